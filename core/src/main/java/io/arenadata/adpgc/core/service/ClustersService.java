/*
 * Manages cluster rows through jOOQ: it reads, upserts and deletes them, and keeps the ADBM id and
 * enabled flag in step. It derives the actions a cluster may run from two things: whether any
 * components are listed for upgrade, and the cluster's row in the lock table. A lock hides the
 * actions that map to the same lock type. Any lock blocks deletion. Creation hands the upserted
 * row to AdbmSupport, and deletion calls AdbmSupport before the delete transaction starts.
 */
package io.arenadata.adpgc.core.service;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.AdbmSupport;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.api.model.PostClusterRequest;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.mappers.ClusterMapper;
import io.arenadata.adpgc.core.mappers.RecordMapper;
import io.arenadata.adpgc.core.model.enums.ClusterLockType;
import io.arenadata.adpgc.core.model.tables.Action;
import io.arenadata.adpgc.core.model.tables.ClusterLock;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterLockRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.text.MessageFormat;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.Result;
import org.springframework.stereotype.Service;

import static io.arenadata.adpgc.core.model.tables.Cluster.CLUSTER;
import static org.jooq.impl.DSL.excluded;

@Service
@Slf4j
@RequiredArgsConstructor
public class ClustersService {

    /**
     * Mappers come from static singletons with initializers, so the Lombok constructor injects
     * only dsl, adbmSupport and clock.
     */
    private final ClusterMapper clusterMapper = ClusterMapper.INSTANCE;
    private final RecordMapper recordMapper = RecordMapper.INSTANCE;
    private final ActionMapper actionMapper = ActionMapper.INSTANCE;

    private final DSLContext dsl;
    private final AdbmSupport adbmSupport;
    /**
     * registeredAt is computed from this clock and its zone, not from the system default.
     */
    private final Clock clock;

    public List<Cluster> getClusters() {
        return getClusterRecords().stream()
                .map(clusterMapper::toCluster)
                .toList();
    }

    /**
     * @throws ResourceNotFoundException if cluster is not found.
     */
    public ClusterRecord getClusterRecord(UUID clusterId) {
        // fetchOne yields null when no row matches, which becomes the not-found exception below.
        var clusterRecord = dsl.selectFrom(CLUSTER).where(CLUSTER.ID.eq(clusterId)).fetchOne();
        if (clusterRecord == null) {
            throw new ResourceNotFoundException("Cluster [%s] was not found".formatted(clusterId));
        } else {
            return clusterRecord;
        }
    }

    /**
     * @throws ResourceNotFoundException if cluster is not found
     *                                   or ADBM is not enabled for this cluster.
     */
    public Integer getClusterAdbmId(UUID clusterId) {
        // getClusterRecord already throws for a missing cluster, so null here means only that no
        // ADBM id is stored.
        Integer adbmId = getClusterRecord(clusterId).getAdbmId();
        if (adbmId == null) {
            throw new ResourceNotFoundException("ADBM is not enabled for cluster [%s]".formatted(clusterId));
        }
        return adbmId;
    }

    public Cluster getCluster(UUID clusterId) {
        return clusterMapper.toCluster(getClusterRecord(clusterId));
    }

    public ClusterDetails getClusterDetails(UUID clusterId) {
        var cluster = getClusterRecord(clusterId);
        // Compatibility is computed once and reused both to filter actions and for the ADBM
        // enrichment.
        boolean isCompatible = isClusterVersionCompatible(cluster);

        // Groups the allowed kinds by their action type, so each type key maps to the list of
        // kinds that are still allowed.
        var availableActionsByActionType = getAvailableActions(clusterId, isCompatible)
                .stream()
                .collect(Collectors.groupingBy(ActionKind::getActionType));

        var activeActions = getClusterLockingActions(clusterId);
        var result = clusterMapper.toClusterDetails(cluster, availableActionsByActionType, activeActions);

        // The mapped result and the same grouped actions are handed to AdbmSupport after mapping.
        adbmSupport.enrichClusterDetails(cluster, result, isCompatible, availableActionsByActionType);

        return result;
    }

    private List<ActionKind> getAvailableActions(UUID clusterId, boolean isCompatible) {
        // An incompatible cluster offers no actions at all, even when it has no lock.
        if (!isCompatible) {
            return Collections.emptyList();
        }
        // fetchOptional fails if more than one lock row exists for the cluster, so at most one
        // lock is expected here.
        Optional<ClusterLockRecord> clusterLock = dsl.selectFrom(ClusterLock.CLUSTER_LOCK)
                .where(ClusterLock.CLUSTER_LOCK.CLUSTER_ID.eq(clusterId))
                .fetchOptional();

        List<ActionKind> allActions = Arrays.stream(ActionKind.values()).toList();

        // With a lock of type T, every kind whose mapped lock type equals T is removed and the
        // rest stay. With no lock, all kinds are returned.
        return clusterLock.map(record -> {
                    ClusterLockType lockType = record.getLockType();
                    return allActions.stream()
                            .filter(actionKind -> actionMapper.toLockType(actionKind) != lockType)
                            .toList();
                })
                .orElse(allActions);
    }

    public Cluster createCluster(PostClusterRequest request, String username) {
        ClusterRecord record = recordMapper.map(request);

        // The stored time is the wall-clock time in the clock's zone, converted from the current
        // instant.
        LocalDateTime now = clock.instant().atZone(clock.getZone()).toLocalDateTime();
        record.setRegisteredAt(now);
        record.setRegisteredBy(username);

        // This is an upsert. On a key conflict only the listed columns take the incoming values,
        // so columns such as adbm_id and adbm_enabled keep their stored values. returning() gives
        // back the row as stored.
        ClusterRecord result = dsl.insertInto(CLUSTER)
                .set(record)
                .onDuplicateKeyUpdate()
                .set(CLUSTER.NAME, excluded(CLUSTER.NAME))
                .set(CLUSTER.TYPE, excluded(CLUSTER.TYPE))
                .set(CLUSTER.PG_MINOR_VERSION, excluded(CLUSTER.PG_MINOR_VERSION))
                .set(CLUSTER.BUNDLE_VERSION, excluded(CLUSTER.BUNDLE_VERSION))
                .set(CLUSTER.PATRONI_MINOR_VERSION, excluded(CLUSTER.PATRONI_MINOR_VERSION))
                .set(CLUSTER.REGISTERED_AT, excluded(CLUSTER.REGISTERED_AT))
                .set(CLUSTER.REGISTERED_BY, excluded(CLUSTER.REGISTERED_BY))
                .returning()
                .fetchOne();
        // The sync receives the row as persisted, including merged values after a conflict.
        adbmSupport.syncCluster(result);
        return clusterMapper.toCluster(result);
    }

    /**
     * Delete cluster with performing checks of lock.
     *
     * @param clusterId id of cluster
     * @throws IllegalArgumentException  if lock is found
     * @throws ResourceNotFoundException if cluster not found
     */
    public void deleteCluster(UUID clusterId) {
        // A missing cluster fails here, before any lock check or ADBM call.
        var cluster = getClusterRecord(clusterId);

        // Checking first keeps a locked cluster from being removed in ADBM.
        checkClusterLock(clusterId);
        adbmSupport.deleteCluster(cluster);
        dsl.transaction(configuration -> {
            // The lock is checked again inside the transaction, because a lock may appear after
            // the first check.
            checkClusterLock(clusterId);
            // Action rows for the cluster are removed before the cluster row itself.
            dsl.deleteFrom(Action.ACTION)
                    .where(Action.ACTION.CLUSTER_ID.eq(clusterId))
                    .execute();
            dsl.deleteFrom(CLUSTER)
                    .where(CLUSTER.ID.eq(clusterId))
                    .execute();
        });
    }

    private void checkClusterLock(UUID clusterId) {
        Result<ClusterLockRecord> lockRecords = dsl.selectFrom(ClusterLock.CLUSTER_LOCK)
                .where(ClusterLock.CLUSTER_LOCK.CLUSTER_ID.eq(clusterId))
                .fetch();
        if (!lockRecords.isEmpty()) {
            dsl.rollback().execute();
            // Only the first lock's action id is reported, even when several lock rows exist.
            throw new IllegalArgumentException("Cluster [%s] was locked by action [%s]"
                    .formatted(clusterId, lockRecords.get(0).getActionId()));
        }
    }

    public void validateClusterExists(UUID clusterId) {
        // selectOne tests existence without loading the row's columns.
        var record = dsl.selectOne()
                .from(CLUSTER)
                .where(CLUSTER.ID.eq(clusterId))
                .fetchOne();

        if (record == null) {
            throw new ResourceNotFoundException("Cluster [%s] was not found".formatted(clusterId));
        }
    }

    public void validateClusterExistsAndCompatible(UUID clusterId) {
        // The full row is needed because compatibility reads servicesToUpgrade.
        var record = dsl.selectFrom(CLUSTER)
                .where(CLUSTER.ID.eq(clusterId))
                .fetchOptional();

        if (record.isEmpty()) {
            throw new ResourceNotFoundException("Cluster [%s] was not found".formatted(clusterId));
        }

        if (!isClusterVersionCompatible(record.get())) {
            throw new IllegalStateException("Cluster [%s] has incompatible component version(s)".formatted(clusterId));
        }
    }

    private boolean isClusterVersionCompatible(ClusterRecord cluster) {
        var components = cluster.getServicesToUpgrade();
        // A null or empty component list means compatible. Any listed component, for example one
        // entry, makes the cluster incompatible.
        boolean isCompatible = components == null || components.length == 0;

        if (!isCompatible) {
            log.warn("Cluster [{}] has incompatible component version(s)", cluster.getId());
        }

        return isCompatible;
    }

    public List<ClusterRecord> getClusterRecords() {
        return dsl.fetch(CLUSTER);
    }

    public void setClusterAdbmId(UUID clusterId, int adbmId) {
        // Enabling ADBM sets the flag and the id in one statement, so the two cannot diverge.
        int executed = dsl.update(CLUSTER)
                .set(CLUSTER.ADBM_ENABLED, true)
                .set(CLUSTER.ADBM_ID, adbmId)
                .where(CLUSTER.ID.eq(clusterId))
                .execute();

        // Zero updated rows means no cluster with this id. Any count other than one is reported as
        // an IllegalStateException.
        if (executed != 1) {
            throw new IllegalStateException(
                    MessageFormat.format(
                            "Failed to update adbm_id for cluster: cluster_id=[{0}]",
                            clusterId
                    )
            );
        }
    }

    public void removeAdbmId(UUID clusterId) {
        // Reverses setClusterAdbmId by clearing the flag and nulling the id together.
        int executed = dsl.update(CLUSTER)
                .set(CLUSTER.ADBM_ENABLED, false)
                .setNull(CLUSTER.ADBM_ID)
                .where(CLUSTER.ID.eq(clusterId))
                .execute();

        if (executed != 1) {
            throw new IllegalStateException(
                    MessageFormat.format(
                            "Failed to update `adbm_enabled` for cluster: cluster_id=[{0}]",
                            clusterId
                    )
            );
        }
    }

    private List<ClusterAction> getClusterLockingActions(UUID clusterId) {
        // An inner join from lock rows to actions returns the actions that currently hold a lock
        // on this cluster. A lock whose action id matches no action row contributes nothing.
        List<ActionRecord> actions = dsl.select(Action.ACTION.fields())
                .from(ClusterLock.CLUSTER_LOCK)
                .join(Action.ACTION)
                .on(Action.ACTION.ID.eq(ClusterLock.CLUSTER_LOCK.ACTION_ID))
                .where(ClusterLock.CLUSTER_LOCK.CLUSTER_ID.eq(clusterId))
                .fetchInto(ActionRecord.class);

        return actions.stream().map(actionMapper::toDto).toList();
    }
}
