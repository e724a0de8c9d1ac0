/*
 * Drives open actions from a timer. Each run loads the active actions, looks up the handler for
 * each kind, and then either fails an action whose timeout has passed or lets its handler take one
 * step. A step that throws RetryActionException leaves the stored row as it was for the next run.
 * Any other exception is stored as a failed action.
 */
package io.arenadata.adpgc.core.jobs;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.ActionService;
import io.arenadata.adpgc.core.workflow.ActionHandler;
import io.arenadata.adpgc.core.workflow.ActionHandlerSupplier;
import io.arenadata.adpgc.core.workflow.CommonActionHandler;
import io.arenadata.adpgc.core.workflow.engine.RetryActionException;

import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Moves every action that is not final one step on: its handler's retry is called once per run,
 * and the record it returns is stored. An action past the timeout is failed instead.
 */
@Slf4j
@Component
@RequiredArgsConstructor
public class ActionExecutorJob {

    private final ActionService actionService;
    private final ActionHandlerSupplier actionHandlerSupplier;
    private final CommonActionHandler common;

    /**
     * A fixed delay is counted from the end of a run, so runs never overlap; the default is 1000
     * ms.
     */
    @Scheduled(fixedDelayString = "${adpgc.core.actions.executor-interval-millis:1000}", timeUnit = TimeUnit.MILLISECONDS)
    public void executeActions() {
        for (ActionRecord action : actionService.getActiveActions()) {
            // Caught per action, so one bad row, such as a name ActionKind.valueOf rejects, does
            // not stop the actions after it.
            try {
                execute(action);
            } catch (Exception e) {
                log.error("Failed to process action [{}]", action.getId(), e);
            }
        }
    }

    private void execute(ActionRecord action) {
        // Kinds without a handler, such as AWAIT_CLUSTER_HEALTH, are left as they are.
        ActionHandler handler = actionHandlerSupplier.getActionHandler(ActionKind.valueOf(action.getName()));
        if (handler == null) {
            return;
        }
        ActionRecord result;
        try {
            // The timeout is checked before retry, so an expired action is failed without its
            // handler being called at all.
            result = common.isTimeoutExpired(action.getId(), action.getStartTime())
                    ? common.toFailedAction(action, "Action timeout expired")
                    : handler.retry(action);
        } catch (RetryActionException e) {
            log.debug("Action [{}] will be retried", action.getId());
            return;
        } catch (Exception e) {
            log.error("Action [{}] failed", action.getId(), e);
            // The exception's message becomes the failure reason, in the same slot the timeout
            // branch fills with its fixed text.
            result = common.toFailedAction(action, e.getMessage());
        }
        // Reached from the timeout, success and error branches alike; only the retry branch skips
        // the store.
        actionService.updateAction(result);
    }
}
