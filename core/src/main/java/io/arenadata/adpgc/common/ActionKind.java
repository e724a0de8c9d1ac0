/*
 * Lists every action the service can run and ties each constant to a group, TOPOLOGY or ADBM, and
 * to a supplier of its protobuf result builder. newResponseBuilder calls that supplier, so every
 * caller gets a builder of its own.
 */
package io.arenadata.adpgc.common;

import com.google.protobuf.Empty;
import com.google.protobuf.Message;

import io.arenadata.adpgc.grpc.common.Common;

import java.util.function.Supplier;

/**
 * Every action the service runs. The constant name is stored as the action name, and the
 * response type tells how the stored result JSON is parsed.
 */
public enum ActionKind {
    /**
     * The constant names are persisted, so renaming or removing one breaks stored rows:
     * ActionExecutorJob reads them back through ActionKind.valueOf, which throws on an unknown
     * name.
     */
    START_SWITCHOVER(Type.TOPOLOGY, Common.SwitchoverResponse::newBuilder),
    SWITCHOVER(Type.TOPOLOGY, Common.SwitchoverResponse::newBuilder),
    START_FAILOVER(Type.TOPOLOGY, Common.FailoverResponse::newBuilder),
    /**
     * Kinds with nothing to report use Empty, so their stored result parses into a message with no
     * fields.
     */
    AWAIT_CLUSTER_HEALTH(Type.TOPOLOGY, Empty::newBuilder),
    AWAIT_CLUSTER_READY(Type.TOPOLOGY, Common.AwaitClusterReadyResponse::newBuilder),
    FAILOVER(Type.TOPOLOGY, Common.FailoverResponse::newBuilder),
    RESUME(Type.TOPOLOGY, Empty::newBuilder),
    BACKUP(Type.ADBM, Empty::newBuilder),
    RESTORE(Type.ADBM, Empty::newBuilder),
    VERIFY(Type.ADBM, Empty::newBuilder),
    CLEANUP(Type.ADBM, Empty::newBuilder),
    DELETE_BACKUP(Type.ADBM, Empty::newBuilder),
    BACKUP_JOB(Type.ADBM, Empty::newBuilder),
    CLEANUP_JOB(Type.ADBM, Empty::newBuilder),
    APPLY_BACKUP_CONFIG(Type.ADBM, Empty::newBuilder),
    RESUME_PATRONI(Type.TOPOLOGY, Common.ResumePatroniResponses::newBuilder),
    RESUME_CLUSTER(Type.TOPOLOGY, Common.ResumeClusterResponse::newBuilder),
    PAUSE_CLUSTER(Type.TOPOLOGY, Common.PauseClusterResponse::newBuilder),
    REINIT(Type.TOPOLOGY, Common.ReinitResponse::newBuilder);

    /**
     * Callers can bucket kinds by this group, as AdbmSupport's availableActionsByActionType map
     * does.
     */
    public enum Type {
        TOPOLOGY,
        ADBM
    }

    private final Type actionType;
    /**
     * A supplier is kept rather than one builder because builders are mutable, and a shared
     * instance would carry fields from one parse into the next.
     */
    private final Supplier<? extends Message.Builder> responseBuilder;

    ActionKind(Type actionType, Supplier<? extends Message.Builder> responseBuilder) {
        this.actionType = actionType;
        this.responseBuilder = responseBuilder;
    }

    public Type getActionType() {
        return actionType;
    }

    /**
     * A fresh builder of the response message this kind stores as its result.
     */
    public Message.Builder newResponseBuilder() {
        return responseBuilder.get();
    }
}
