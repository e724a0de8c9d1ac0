/*
 * Pairs a workflow's protobuf response with the status to store on its parent action.
 */
package io.arenadata.adpgc.core.workflow.engine;

import com.google.protobuf.MessageOrBuilder;

import io.arenadata.adpgc.core.model.enums.ActionStatus;

public record ActionResult(MessageOrBuilder response, ActionStatus actionStatus) {}
