/*
 * Base for workflows. It keeps the parent action id that every sub-action is filed under, its own
 * ObjectMapper for parsing requests, and an engine that must be set before run.
 */
package io.arenadata.adpgc.core.workflow.engine;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.arenadata.adpgc.grpc.common.Common;

import java.util.Arrays;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
public abstract class Workflow {

    private final UUID parentActionId;
    private final ObjectMapper objectMapper;

    @Setter
    private WorkflowEngine workflowEngine;

    public Workflow(UUID parentActionId) {
        objectMapper = new ObjectMapper();
        this.parentActionId = parentActionId;
    }

    public boolean allDone(Common.ActionState ...actionState) {
        // With no states, allMatch returns true; a single state with any status other than
        // ACTION_DONE makes it false.
        return Arrays.stream(actionState)
                .map(Common.ActionState::getStatus)
                .allMatch(Common.ActionStatus.ACTION_DONE::equals);
    }

    public abstract ActionResult run(String requestJson);
}
