/*
 * Contract that each action kind implements: given the current record, return its updated state.
 */
package io.arenadata.adpgc.core.workflow;

import io.arenadata.adpgc.core.model.tables.records.ActionRecord;

/**
 * One step of an action's processing. The executor calls retry on every pass while the action is
 * not final, and stores the record it returns.
 */
public interface ActionHandler {

    ActionRecord retry(ActionRecord action);
}
