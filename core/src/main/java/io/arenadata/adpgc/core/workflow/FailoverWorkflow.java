/*
 * Orchestrates a failover as two sequential sub-actions under one parent action: START_FAILOVER,
 * then AWAIT_CLUSTER_READY. The user's request becomes a gRPC FailoverRequest tagged with the
 * parent action id, and each step goes through the workflow engine's callSubAction. The final
 * status is DONE only if the states of both steps pass the allDone check. The returned result is
 * the failover response with its action state replaced.
 */
package io.arenadata.adpgc.core.workflow;

import static io.arenadata.adpgc.common.ActionKind.AWAIT_CLUSTER_READY;
import static io.arenadata.adpgc.common.ActionKind.START_FAILOVER;

import io.arenadata.adpgc.core.api.model.PostFailoverRequest;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.workflow.engine.ActionResult;
import io.arenadata.adpgc.core.workflow.engine.Workflow;
import io.arenadata.adpgc.core.workflow.engine.WorkflowWithSubActions;
import io.arenadata.adpgc.grpc.common.Common;
import io.arenadata.adpgc.grpc.common.Common.AwaitClusterReadyResponse;
import io.arenadata.adpgc.grpc.common.Common.FailoverRequest;
import io.arenadata.adpgc.grpc.common.Common.FailoverResponse;

import java.util.UUID;

import lombok.SneakyThrows;

@WorkflowWithSubActions
public class FailoverWorkflow extends Workflow {
    public FailoverWorkflow(UUID parentActionId) {
        super(parentActionId);
    }

    @Override
    public ActionResult run(String requestJson) {
        FailoverRequest request = mapRequest(requestJson);
        FailoverResponse response = callFailoverAction(request);
        AwaitClusterReadyResponse clusterReadyResponse = callAwaitClusterReady();
        ActionStatus finalStatus = allDone(response.getActionState(), clusterReadyResponse.getActionState())
                ? ActionStatus.DONE
                : ActionStatus.FAILED;
        // setActionState replaces the whole state with one that holds just the parent id, so the
        // sub-action's status and message are dropped from the returned response. The outcome is
        // carried by finalStatus instead.
        return new ActionResult(response.toBuilder()
                .setActionState(Common.ActionState.newBuilder().setActionId(getParentActionId().toString()))
                .build(),
                finalStatus);
    }

    public FailoverResponse callFailoverAction(FailoverRequest request) {
        return getWorkflowEngine().callSubAction(getParentActionId(), request, START_FAILOVER);
    }

    public AwaitClusterReadyResponse callAwaitClusterReady() {
        return getWorkflowEngine().callSubAction(getParentActionId(),
                Common.AwaitClusterReadyRequest.getDefaultInstance(), AWAIT_CLUSTER_READY);
    }

    @SneakyThrows
    public FailoverRequest mapRequest(String requestJson) {
        PostFailoverRequest request = getObjectMapper().readValue(requestJson, PostFailoverRequest.class);
        FailoverRequest.Builder builder = FailoverRequest.newBuilder()
                .setActionId(getParentActionId().toString());
        if (request.getCandidateName() != null) {
            builder.setCandidate(request.getCandidateName());
        }
        return builder.build();
    }
}
