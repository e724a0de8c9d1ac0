/*
 * Stores sub-actions as child action records and reads back their results for the engine. Lookups
 * report only finished children, so a child that is still running looks the same as one never
 * inserted.
 */
package io.arenadata.adpgc.core.workflow.engine;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.common.ActionStatus;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.ActionService;

import java.util.Optional;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class SubActionStorage {

    private final ActionService actionService;
    private final ActionMapper actionMapper = ActionMapper.INSTANCE;

    public Optional<ActionResult> getOptionalResult(UUID subActionID) {
        return actionService.getActionRecord(subActionID)
                .map(actionRecord -> new ActionResult(
                        getResultJson(actionRecord),
                        actionMapper.toCommonActionStatus(actionRecord.getStatus())
                ))
                .filter(it -> it.actionStatus().isFinal());
    }

    public void insertSubAction(UUID parentActionId, UUID subActionID, ActionKind actionKind, String argumentJson) {
        // The parent must already exist, or orElseThrow raises NoSuchElementException. The child
        // takes the parent's cluster id and username.
        ActionRecord parentAction = actionService.getActionRecord(parentActionId).orElseThrow();
        actionService.tryInsertChildAction(
                parentAction.getClusterId(),
                actionKind,
                parentActionId,
                subActionID,
                parentAction.getUsername(),
                argumentJson
        );
    }

    private String getResultJson(ActionRecord actionRecord) {
        String resultJson = null;
        // A record with no result yields null JSON rather than failing.
        if (actionRecord != null && actionRecord.getResult() != null) {
            resultJson = actionRecord.getResult().data();
        }
        return resultJson;
    }

    /**
     * Separate from the engine's ActionResult: it carries raw result JSON and the common status
     * enum, not a protobuf message.
     */
    public record ActionResult(String resultJson, ActionStatus actionStatus) {
    }
}
