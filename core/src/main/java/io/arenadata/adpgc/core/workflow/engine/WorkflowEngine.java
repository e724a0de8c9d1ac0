/*
 * Runs sub-actions idempotently by giving each call a deterministic id and replaying stored
 * results. For each call it derives the id and returns the stored response if that child has
 * finished. Otherwise it records the child and throws a retry, or throws a failure if the child
 * ended FAILED.
 */
package io.arenadata.adpgc.core.workflow.engine;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.common.ActionStatus;

import java.util.Optional;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.apache.commons.codec.binary.StringUtils;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkflowEngine {

    private final SubActionStorage subActionStorage;

    @SneakyThrows
    public UUID generateSubActionId(UUID parentActionId, String argumentJson) {
        int subActionCallLineNumber = findSubActionCallLineNumber(Thread.currentThread().getStackTrace());

        // The id is a name-based UUID of the parent id, the argument JSON and the call's source
        // line, so re-running a workflow finds the same children. Moving a call to another source
        // line gives it a new id, and two calls with equal arguments on one line share an id.
        return UUID.nameUUIDFromBytes(
                StringUtils.getBytesUtf8(parentActionId + argumentJson + subActionCallLineNumber)
        );
    }

    @SneakyThrows
    private int findSubActionCallLineNumber(StackTraceElement[] stackTrace) {
        // Frames run innermost first, past this engine's own methods, so the first annotated class
        // found is the workflow that called callSubAction.
        for (StackTraceElement stackTraceElement : stackTrace) {
            String className = stackTraceElement.getClassName();

            if (Class.forName(className).getAnnotation(WorkflowWithSubActions.class) != null) {
                return stackTraceElement.getLineNumber();
            }
        }

        throw new RuntimeException("Could not find any class with `WorkflowWithSubActions` annotation");
    }

    @SneakyThrows
    public <R extends MessageOrBuilder> R callSubAction(UUID parentActionId, MessageOrBuilder argument, ActionKind actionKind) {
        String argumentJson = JsonFormat.printer().print(argument);
        UUID subActionID = generateSubActionId(parentActionId, argumentJson);

        Optional<SubActionStorage.ActionResult> subActionResult = subActionStorage.getOptionalResult(subActionID);

        if (subActionResult.isEmpty()) {
            subActionStorage.insertSubAction(parentActionId, subActionID, actionKind, argumentJson);
            throw new RetryActionException();
        } else if (subActionResult.get().actionStatus() == ActionStatus.FAILED) {
            throw new FailedActionException();
        }

        Message.Builder responseBuilder = actionKind.newResponseBuilder();
        // For a final, non-failed child, the stored JSON is parsed into the response type that the
        // action kind supplies.
        JsonFormat.parser().merge(subActionResult.get().resultJson(), responseBuilder);

        //noinspection unchecked
        return (R) responseBuilder.build();
    }
}
