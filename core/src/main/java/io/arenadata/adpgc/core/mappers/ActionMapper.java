/*
 * Converts stored action records into API action views and translates action statuses, types and
 * lock kinds between the database, API, gRPC and common enums. toDto copies the record's fields,
 * wraps progress through mapProgress and converts times through CommonMapper. It then runs
 * setTopologyNodeName on the finished object, which reads the node name from the stored JSON
 * request of reinit actions. The hand-written switches throw when a constant has no matching case.
 */
package io.arenadata.adpgc.core.mappers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.ActionProgress;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.PostReinitRequest;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.enums.ActionType;
import io.arenadata.adpgc.core.model.enums.ClusterLockType;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.grpc.common.Common;

import org.jooq.JSONB;
import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Named;
import org.mapstruct.factory.Mappers;

@Mapper(uses = CommonMapper.class)
public interface ActionMapper {
    /**
     * Mappers.getMapper loads the implementing class by MapStruct's naming convention,
     * ActionMapperImpl here.
     */
    ActionMapper INSTANCE = Mappers.getMapper(ActionMapper.class);
    /**
     * Interface fields are implicitly static and final, so this one ObjectMapper is shared by
     * every call of setTopologyNodeName.
     */
    ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    @Mapping(target = "progress", source = "progress", qualifiedByName = "mapProgress")
    ClusterAction toDto(ActionRecord actionRecord);

    @Named("mapProgress")
    default ActionProgress mapProgress(Double progressValue) {
        // A missing progress stays null rather than becoming an ActionProgress that wraps null.
        if (progressValue == null) {
            return null;
        }
        return new ActionProgress(progressValue);
    }

    @AfterMapping
    default void setTopologyNodeName(@MappingTarget ClusterAction actionResult, ActionRecord action) {
        // Enum valueOf throws for a name that is not an ActionKind constant, so such a record
        // makes the whole toDto call fail, not just this step.
        ActionKind actionKind = ActionKind.valueOf(action.getName());
        if (actionKind == ActionKind.REINIT) {
            try {
                // For reinit records the request column must be present, because its JSON text is
                // parsed into PostReinitRequest to read the instance name.
                PostReinitRequest request = OBJECT_MAPPER.readValue(action.getRequest().toString(), PostReinitRequest.class);
                actionResult.setTopologyNodeName(request.getInstanceName());
            } catch (JsonProcessingException e) {
                // an unparsable request leaves the node name unset
            }
        }
    }

    ActionType map(ClusterActionType source);

    ActionStatus map(ClusterActionStatus actionStatus);

    ActionType map(ActionKind.Type actionType);

    /**
     * Child actions are left unset so the caller can attach them separately.
     */
    @Mapping(target = "childActions", ignore = true)
    ClusterActionDetails toActionDetails(ActionRecord actionRecord);

    default String map(JSONB source) {
        return source == null ? null : source.toString();
    }

    default ActionStatus map(Common.ActionStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            // Protobuf reports status numbers this build does not know as UNRECOGNIZED, so they
            // are treated the same as an explicit unknown status.
            case ACTION_STATUS_UNKNOWN, UNRECOGNIZED -> {
                return ActionStatus.UNKNOWN;
            }
            case ACTION_INITIATED -> {
                return ActionStatus.INITIATED;
            }
            case ACTION_RUNNING -> {
                return ActionStatus.RUNNING;
            }
            case ACTION_FAILED -> {
                return ActionStatus.FAILED;
            }
            case ACTION_DONE -> {
                return ActionStatus.DONE;
            }
            default -> throw new IncompatibleClassChangeError();
        }
    }

    /**
     * The argument must be non-null, because switching on a null enum throws NullPointerException.
     */
    default io.arenadata.adpgc.common.ActionStatus toCommonActionStatus(ActionStatus actionStatus) {
        switch (actionStatus) {
            case RUNNING -> {
                return io.arenadata.adpgc.common.ActionStatus.RUNNING;
            }
            case DONE -> {
                return io.arenadata.adpgc.common.ActionStatus.DONE;
            }
            case FAILED -> {
                return io.arenadata.adpgc.common.ActionStatus.FAILED;
            }
            case INITIATED -> {
                return io.arenadata.adpgc.common.ActionStatus.INITIATED;
            }
            case UNKNOWN -> {
                // The common enum names its unknown constant STATUS_UNKNOWN, so the constant names
                // differ here.
                return io.arenadata.adpgc.common.ActionStatus.STATUS_UNKNOWN;
            }
            default -> throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Every kind whose type is TOPOLOGY or ADBM takes the EXEC_COMMON lock, and any other type
     * throws, so a new type needs its own case here.
     */
    default ClusterLockType toLockType(ActionKind actionKind) {
        switch (actionKind.getActionType()) {
            case TOPOLOGY, ADBM -> {
                return ClusterLockType.EXEC_COMMON;
            }
            default -> throw new IncompatibleClassChangeError();
        }
    }

    ActionStatus toActionStatus(ClusterActionStatus actionStatus);
}
