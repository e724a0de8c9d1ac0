/*
 * Runs a switchover as two ordered sub-actions: start the switchover with a request built from the
 * API payload, then wait for the cluster to be ready. Each sub-action call throws a retry until
 * its child finishes. The readiness wait is therefore only issued after the switchover child has
 * ended without failing. The action is DONE only if both children report ACTION_DONE.
 */
package io.arenadata.adpgc.core.workflow;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.PostSwitchoverRequest;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.workflow.engine.ActionResult;
import io.arenadata.adpgc.core.workflow.engine.Workflow;
import io.arenadata.adpgc.core.workflow.engine.WorkflowWithSubActions;
import io.arenadata.adpgc.grpc.common.Common;

import java.util.UUID;

import lombok.SneakyThrows;

@WorkflowWithSubActions
public class SwitchoverWorkflow extends Workflow {

    public SwitchoverWorkflow(UUID parentActionId) {
        super(parentActionId);
    }

    @Override
    public ActionResult run(String requestJson) {
        Common.SwitchoverRequest switchoverRequest = mapRequest(requestJson);
        Common.SwitchoverResponse switchoverResponse = callSwitchoverAction(switchoverRequest);
        Common.AwaitClusterReadyResponse clusterReadyResponse = callAwaitClusterReady();

        ActionStatus finalStatus = allDone(
                switchoverResponse.getActionState(),
                clusterReadyResponse.getActionState()
        ) ? ActionStatus.DONE : ActionStatus.FAILED;

        // The switchover response is returned with its action state replaced by one holding only
        // the parent action id, so callers see the parent action instead of the child's state.
        return new ActionResult(
                switchoverResponse.toBuilder()
                        .setActionState(Common.ActionState.newBuilder()
                                .setActionId(getParentActionId().toString()))
                        .build(),
                finalStatus
        );
    }

    public Common.SwitchoverResponse callSwitchoverAction(Common.SwitchoverRequest request) {
        return getWorkflowEngine().callSubAction(getParentActionId(), request, ActionKind.START_SWITCHOVER);
    }

    public Common.AwaitClusterReadyResponse callAwaitClusterReady() {
        return getWorkflowEngine().callSubAction(
                getParentActionId(),
                Common.AwaitClusterReadyRequest.getDefaultInstance(),
                ActionKind.AWAIT_CLUSTER_READY
        );
    }

    @SneakyThrows
    public Common.SwitchoverRequest mapRequest(String requestJson) {
        PostSwitchoverRequest request = getObjectMapper().readValue(requestJson, PostSwitchoverRequest.class);

        // Using the parent id here keeps the argument JSON the same on every retry, so the engine
        // derives the same sub-action id each pass.
        Common.SwitchoverRequest.Builder requestBuilder = Common.SwitchoverRequest.newBuilder()
                .setActionId(getParentActionId().toString())
                .setCurrentLeader(request.getLeaderName());

        // The candidate is optional; when absent, the field stays unset in the request.
        if (request.getCandidateName() != null) {
            requestBuilder.setCandidate(request.getCandidateName());
        }
        return requestBuilder.build();
    }
}
