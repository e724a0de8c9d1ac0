/*
 * Resumes a cluster through two sub-actions: a Patroni resume whose failure is ignored, then a
 * cluster resume whose outcome decides the result. Each run replays both calls from the top. A
 * finished sub-action returns its stored result, and an unfinished one ends the run with a retry.
 */
package io.arenadata.adpgc.core.workflow;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.workflow.engine.ActionResult;
import io.arenadata.adpgc.core.workflow.engine.FailedActionException;
import io.arenadata.adpgc.core.workflow.engine.Workflow;
import io.arenadata.adpgc.core.workflow.engine.WorkflowWithSubActions;
import io.arenadata.adpgc.grpc.common.Common;

import java.util.UUID;

@WorkflowWithSubActions
public class ResumeWorkflow extends Workflow {

    public ResumeWorkflow(UUID parentActionId) {
        super(parentActionId);
    }

    @Override
    public ActionResult run(String requestJson) {
        try {
            callResumePatroniAction();
        } catch (FailedActionException ignored) {
            // A failed Patroni resume does not stop the cluster resume
        }
        // This call is reached only after the Patroni sub-action is final. If the cluster
        // sub-action ended FAILED, the call throws out of run and fails the whole action rather
        // than returning FAILED.
        boolean resumeClusterActionOk = callResumeClusterAction();
        return new ActionResult(
                Empty.getDefaultInstance(),
                resumeClusterActionOk ? ActionStatus.DONE : ActionStatus.FAILED
        );
    }

    public void callResumePatroniAction() {
        getWorkflowEngine().callSubAction(
                getParentActionId(),
                Empty.getDefaultInstance(),
                ActionKind.RESUME_PATRONI
        );
    }

    public boolean callResumeClusterAction() {
        Common.ResumeClusterResponse response = getWorkflowEngine().callSubAction(
                getParentActionId(),
                Empty.getDefaultInstance(),
                ActionKind.RESUME_CLUSTER
        );
        // A finished, non-failed sub-action whose status is not ACTION_DONE still gives false, so
        // the workflow ends FAILED.
        return response.getActionState().getStatus() == Common.ActionStatus.ACTION_DONE;
    }
}
