/*
 * Active only when adpgc.core.adbm.enabled is set, it implements AdbmSupport on top of
 * AdbmService. Registering a cluster creates it in ADBM and stores the returned id both on the
 * record and in the CLUSTER table through jOOQ. The enrich methods fill API response objects with
 * ADBM data when ADBM returns any. The list of offered actions is narrowed to the ADBM actions the
 * caller allows.
 */
package io.arenadata.adpgc.core.adbm;

import static io.arenadata.adpgc.core.model.tables.Cluster.CLUSTER;

import io.arenadata.adpgc.adbm.model.ClusterAction;
import io.arenadata.adpgc.adbm.model.ServiceStatus;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.AvailableActionsItem;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.mappers.ClusterMapper;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@ConditionalOnProperty("adpgc.core.adbm.enabled")
@Slf4j
public class AdbmSupportEnabled implements AdbmSupport {

    private final DSLContext dsl;
    private final AdbmService adbmService;
    private final AdbmMapper adbmMapper = AdbmMapper.INSTANCE;
    private final ClusterMapper clusterMapper = ClusterMapper.INSTANCE;

    @Override
    public void syncCluster(ClusterRecord cluster) {
        // Clusters with ADBM disabled are never registered.
        if (!cluster.getAdbmEnabled()) {
            return;
        }
        var adbmId = this.adbmService.createCluster(cluster);
        // createCluster reports failure as empty, so the cluster keeps a null adbm id.
        if (adbmId.isEmpty()) {
            log.error("Failed to sync cluster to ADBM: cluster_id=[{}]", cluster.getId());
            return;
        }
        // The id is set on the in-memory record so callers holding it, such as the sync job, see
        // the cluster as registered in the same pass.
        cluster.setAdbmId(adbmId.get());
        int executed = this.dsl.update(CLUSTER)
                .set(CLUSTER.ADBM_ID, adbmId.get())
                .where(CLUSTER.ID.eq(cluster.getId()))
                .execute();
        // Matching by primary key should touch exactly one row; any other count is logged as a
        // failure.
        if (executed != 1) {
            log.error("Failed to update adbm_id for cluster: cluster_id=[{}]", cluster.getId());
        } else {
            log.info("Cluster registered in ADBM successfully: cluster_id=[{}], adbm_id=[{}]", cluster.getId(), adbmId.get());
        }
    }

    @Override
    public void enrichClusterDetails(ClusterRecord cluster, ClusterDetails result,
                                     boolean isCompatible, Map<ActionKind.Type, List<ActionKind>> availableActionsByActionType) {
        // When ADBM returns no data for the cluster, result is left unchanged.
        adbmService.getClusterDetails(cluster.getAdbmId(), cluster.getRegisteredBy()).ifPresent(adbmClusterData -> {
            result.setAvailableActions(getAvailableActions(adbmClusterData, isCompatible, availableActionsByActionType));
            result.setAdbmClusterData(adbmMapper.toAdbmClusterData(adbmClusterData));
        });
    }

    @Override
    public void enrichActionDetails(ClusterActionDetails action) {
        // Only ADBM child actions, those with a parent id, are enriched; top-level and non-ADBM
        // actions are left as they are.
        if (action.getType() != ClusterActionType.ADBM ||
                action.getParentId() == null) {
            return;
        }
        adbmService.getAction(action.getId(), action.getUsername())
                .ifPresent(adbmAction -> {
                    var result = adbmMapper.toActionDetails(adbmAction);
                    // The parent id is copied onto the mapped result before the copy, so it
                    // survives the overwrite of action.
                    result.setParentId(action.getParentId());
                    adbmMapper.copy(result, action);
                });
    }

    @Override
    public void deleteCluster(ClusterRecord cluster) {
        if (cluster == null || cluster.getAdbmId() == null) {
            return;
        }
        adbmService.deleteCluster(cluster.getAdbmId(), cluster.getRegisteredBy(), cluster.getId());
    }

    /**
     * Mutates the caller's map by replacing its ADBM entry, then maps the whole map to response
     * items. The entry becomes empty when the cluster is not UP, is incompatible, lists no
     * actions, or the map had no ADBM entry. Otherwise it keeps ADBM's order and drops kinds that
     * cannot be mapped or are not allowed. Example: ADBM offers backup, restore and an unmapped
     * kind, and the map allows BACKUP only; the result is [BACKUP].
     */
    private List<AvailableActionsItem> getAvailableActions(ClusterAction adbmClusterData, boolean isCompatible, Map<ActionKind.Type, List<ActionKind>> availableActionsByActionType) {
        if (adbmClusterData.getStatus() != ServiceStatus.UP ||
                !isCompatible ||
                adbmClusterData.getAvailableActions() == null ||
                !availableActionsByActionType.containsKey(ActionKind.Type.ADBM)) {
            availableActionsByActionType.put(ActionKind.Type.ADBM, List.of());
        } else {
            var availableActionsFilter = Set.copyOf(availableActionsByActionType.get(ActionKind.Type.ADBM));
            var availableActions = adbmClusterData.getAvailableActions().stream()
                    .map(adbmMapper::toActionKind)
                    .flatMap(Optional::stream)
                    .filter(availableActionsFilter::contains)
                    .collect(Collectors.toList());
            availableActionsByActionType.put(ActionKind.Type.ADBM, availableActions);
        }
        return clusterMapper.map(availableActionsByActionType);
    }
}
