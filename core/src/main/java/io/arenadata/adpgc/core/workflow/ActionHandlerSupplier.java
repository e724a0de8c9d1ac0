/*
 * Maps each ActionKind to the ActionHandler that executes it. Single-step kinds resolve to
 * injected singleton handlers. SWITCHOVER, FAILOVER and RESUME instead get a handler that the
 * workflow factory builds from a workflow constructor, so those kinds run as multi-step workflows.
 * The START_FAILOVER and AWAIT_CLUSTER_READY steps that FailoverWorkflow issues as sub-actions map
 * to singleton handlers listed here.
 */
package io.arenadata.adpgc.core.workflow;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.ADBMActionHandler;
import io.arenadata.adpgc.core.workflow.engine.WorkflowActionHandlerFactory;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ActionHandlerSupplier {

    private final SwitchoverActionHandler switchoverActionHandler;
    private final FailoverActionHandler failoverActionHandler;
    private final ReinitActionHandler reinitActionHandler;
    private final ADBMActionHandler adbmActionHandler;
    private final AwaitClusterReadyHandler awaitClusterReadyHandler;
    private final WorkflowActionHandlerFactory workflowActionHandlerFactory;
    private final ResumePatroniActionHandler resumePatroniActionHandler;
    private final ResumeClusterActionHandler resumeClusterActionHandler;
    private final PauseClusterActionHandler pauseClusterActionHandler;

    /**
     * Workflow kinds get a handler from the factory on each call, given a constructor reference
     * that takes the parent action id. All other listed kinds share one Spring bean each.
     * AWAIT_CLUSTER_HEALTH yields null rather than a handler. The eight backup-related kinds all
     * share the single ADBM handler.
     */
    public ActionHandler getActionHandler(ActionKind actionKind) {
        ActionHandler actionHandler;
        switch (actionKind) {
            case START_SWITCHOVER -> actionHandler = switchoverActionHandler;
            case SWITCHOVER -> actionHandler = workflowActionHandlerFactory.getWorkflowActionHandler(SwitchoverWorkflow::new);
            case START_FAILOVER -> actionHandler = failoverActionHandler;
            case AWAIT_CLUSTER_HEALTH -> actionHandler = null;
            case AWAIT_CLUSTER_READY -> actionHandler = awaitClusterReadyHandler;
            case FAILOVER -> actionHandler = workflowActionHandlerFactory.getWorkflowActionHandler(FailoverWorkflow::new);
            case RESUME -> actionHandler = workflowActionHandlerFactory.getWorkflowActionHandler(ResumeWorkflow::new);
            case BACKUP, RESTORE, VERIFY, CLEANUP, DELETE_BACKUP, BACKUP_JOB, CLEANUP_JOB, APPLY_BACKUP_CONFIG -> actionHandler = adbmActionHandler;
            case RESUME_PATRONI -> actionHandler = resumePatroniActionHandler;
            case RESUME_CLUSTER -> actionHandler = resumeClusterActionHandler;
            case PAUSE_CLUSTER -> actionHandler = pauseClusterActionHandler;
            case REINIT -> actionHandler = reinitActionHandler;
            // Any kind not listed above throws IncompatibleClassChangeError instead of returning a
            // handler.
            default -> throw new IncompatibleClassChangeError();
        }
        return actionHandler;
    }
}
