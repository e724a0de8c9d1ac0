/*
 * Shared helpers that action handlers use to pick the agent to call and to write status, progress,
 * result and update time into an ActionRecord. The agent lookups pin the chosen node by writing
 * its name into the record's hostname, so any later call that sees a hostname goes straight to
 * that node. Every update method mutates the given record in place and returns the same instance;
 * nothing is persisted here. Times come from the injected Clock, converted to a LocalDateTime in
 * the clock's zone.
 */
package io.arenadata.adpgc.core.workflow;

import static io.arenadata.adpgc.common.ApplicationInfoMetadataProperties.NODE_NAME;
import static io.arenadata.adpgc.core.model.enums.ActionStatus.FAILED;
import static org.jooq.JSONB.jsonb;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.core.service.SystemSettingsService;
import io.arenadata.adpgc.grpc.common.Common;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import lombok.val;

import org.jooq.JSONB;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class CommonActionHandler {

    private final AgentsService agentsService;
    private final SystemSettingsService settingsService;
    private final Clock clock;
    /**
     * Initialised from the mapper's static instance, so Lombok's required-args constructor does
     * not take it as a parameter.
     */
    private final ActionMapper actionMapper = ActionMapper.INSTANCE;

    /**
     * If a hostname is already recorded, that node's agent is returned even if it is no longer the
     * leader. Otherwise the current leader is looked up and, when found, its node name from the
     * metadata is written into the action as a side effect. An empty result leaves hostname null.
     */
    public Optional<ServiceInstance> getOrDetermineLeader(ActionRecord action) {
        val clusterId = action.getClusterId();
        if (action.getHostname() != null) {
            return agentsService.getAgent(clusterId, action.getHostname());
        }
        return agentsService.getLeaderOptional(clusterId).map(leader -> {
            action.setHostname(NODE_NAME.from(leader.getMetadata()));
            return leader;
        });
    }

    /**
     * Works like getOrDetermineLeader, but on the first pass it accepts any agent and prefers the
     * leader.
     */
    public Optional<ServiceInstance> getOrDetermineAgent(ActionRecord action) {
        val clusterId = action.getClusterId();
        if (action.getHostname() != null) {
            return agentsService.getAgent(clusterId, action.getHostname());
        }
        return agentsService.getAgentWithLeaderPreferred(clusterId).map(leader -> {
            action.setHostname(NODE_NAME.from(leader.getMetadata()));
            return leader;
        });
    }

    /**
     * Sets only the status and the time; the null response leaves any stored result untouched.
     */
    public ActionRecord updateActionStatus(ActionRecord action, ActionStatus actionStatus)
            throws InvalidProtocolBufferException {
        return updateActionStatus(action, null, actionStatus);
    }

    /**
     * Converts the gRPC status through the mapper, then delegates.
     */
    public ActionRecord updateActionStatus(ActionRecord action,
                                           MessageOrBuilder response,
                                           Common.ActionState actionState) throws InvalidProtocolBufferException {
        ActionStatus actionStatus = actionMapper.map(actionState.getStatus());
        return updateActionStatus(action, response, actionStatus);
    }

    public ActionRecord updateActionStatus(ActionRecord action,
                                           MessageOrBuilder response,
                                           ActionStatus actionStatus) throws InvalidProtocolBufferException {
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());

        action.setStatus(actionStatus);
        action.setUpdateTime(now);
        // The response, printed as protobuf JSON, replaces any earlier result instead of merging
        // with it.
        if (response != null) {
            action.setResult(jsonb(JsonFormat.printer().print(response)));
        }

        return action;
    }

    /**
     * Performs a read-modify-write of the stored result. It creates an empty response builder for
     * the action's kind; the record name must match an ActionKind constant, or valueOf throws
     * IllegalArgumentException. It then merges the previously stored JSON into that builder, lets
     * the updater add to it, and prints whatever the updater returns back into the record. Results
     * can therefore accumulate across calls, as the per-node responses in
     * ResumePatroniActionHandler do.
     */
    public ActionRecord updateActionStatus(ActionRecord action,
                                           ActionStatus actionStatus,
                                           Function<MessageOrBuilder, MessageOrBuilder> responseUpdater) throws InvalidProtocolBufferException {
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());

        action.setStatus(actionStatus);
        action.setUpdateTime(now);
        ActionKind actionKind = ActionKind.valueOf(action.getName());
        Message.Builder response = actionKind.newResponseBuilder();
        JSONB result = action.getResult();
        if (result != null) {
            // The parse throws InvalidProtocolBufferException if the stored JSON holds fields that
            // the kind's response type lacks.
            JsonFormat.parser().merge(result.data(), response);
        }
        MessageOrBuilder updatedResponse = responseUpdater.apply(response);
        action.setResult(jsonb(JsonFormat.printer().print(updatedResponse)));
        return action;
    }

    /**
     * Stores the progress as given; no range check happens here, and status and result are left
     * alone.
     */
    public ActionRecord updateActionProgress(ActionRecord action, double actionProgress) {
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());
        action.setProgress(actionProgress);
        action.setUpdateTime(now);
        return action;
    }

    /**
     * Sets FAILED, replaces any stored result with an object holding only the error message, and
     * stamps the update time.
     */
    public ActionRecord toFailedAction(ActionRecord action, String errMsg) {
        action.setStatus(FAILED);
        action.setResult(JSONB.jsonb("""
                {
                  "error": "%s"
                }
                """.formatted(errMsg)));
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());
        action.setUpdateTime(now);
        return action;
    }

    /**
     * Reads the timeout from system settings on each call as an ISO-8601 duration; a malformed
     * value makes Duration.parse throw. For example, with a setting of PT5M and a startTime of
     * 10:00:00, the timeout is expired at 10:05:01 but not at exactly 10:05:00, because isAfter is
     * strict.
     */
    public boolean isTimeoutExpired(UUID actionId, LocalDateTime startTime) {
        Duration actionTimeout = Duration.parse(settingsService.getSettings().getActionTimeout());
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());
        boolean isTimeoutExpired = now.isAfter(startTime.plus(actionTimeout));
        if (isTimeoutExpired) {
            log.error("Action %s has exceeded the timeout of %s seconds".formatted(actionId, actionTimeout.toSeconds()));
        }
        return isTimeoutExpired;
    }

    /**
     * Translates the gRPC status to the common status by way of the core enum. If either mapping
     * step yields null, it falls back to STATUS_UNKNOWN, so callers such as FailoverActionHandler
     * can call isFinal without a null check.
     */
    public io.arenadata.adpgc.common.ActionStatus getStatus(Common.ActionState actionState) {
        ActionStatus actionStatus = actionMapper.map(actionState.getStatus());
        if (actionStatus == null) {
            return io.arenadata.adpgc.common.ActionStatus.STATUS_UNKNOWN;
        }
        io.arenadata.adpgc.common.ActionStatus status = actionMapper.toCommonActionStatus(actionStatus);
        if (status == null) {
            return io.arenadata.adpgc.common.ActionStatus.STATUS_UNKNOWN;
        }
        return status;
    }

}
