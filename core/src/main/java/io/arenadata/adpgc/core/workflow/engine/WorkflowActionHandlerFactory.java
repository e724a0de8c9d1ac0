/*
 * Wraps a workflow factory in an ActionHandler so each retry of an action re-runs its workflow
 * from the start. Every retry builds a fresh workflow keyed by the action's id and hands it the
 * shared engine. It then turns the run's result or exception into the action's next stored status.
 */
package io.arenadata.adpgc.core.workflow.engine;

import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.workflow.ActionHandler;
import io.arenadata.adpgc.core.workflow.CommonActionHandler;

import java.util.UUID;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@Slf4j
@RequiredArgsConstructor
@WorkflowWithSubActions
public class WorkflowActionHandlerFactory {

    private final CommonActionHandler common;
    private final WorkflowEngine workflowEngine;

    public ActionHandler getWorkflowActionHandler(Function<UUID, Workflow> workflowSupplier) {
        return new ActionHandler() {
            @Override
            @SneakyThrows
            public ActionRecord retry(ActionRecord actionRecord) {
                Workflow workflow = workflowSupplier.apply(actionRecord.getId());
                // This must come before run, since every sub-action call goes through this engine.
                workflow.setWorkflowEngine(workflowEngine);

                String requestJson = actionRecord.getRequest().toString();

                try {
                    ActionResult result = workflow.run(requestJson);
                    return common.updateActionStatus(actionRecord, result.response(), result.actionStatus());
                } catch (RetryActionException e) {
                    log.debug("Action [{}] retried", actionRecord.getId());
                    // A retry signal is normal progress: a sub-action was just inserted or is
                    // still running, so the action stays RUNNING for the next pass.
                    return common.updateActionStatus(actionRecord, ActionStatus.RUNNING);
                } catch (FailedActionException e) {
                    log.info("Action [{}] failed by sub-action", actionRecord.getId(), e);
                    return common.toFailedAction(actionRecord, e.getMessage());
                } catch (Exception e) {
                    log.error("Action [{}] failed unexpectedly", actionRecord.getId(), e);
                    return common.toFailedAction(actionRecord, e.getMessage());
                }
            }
        };
    }
}
