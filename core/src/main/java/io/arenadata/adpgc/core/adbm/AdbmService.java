/*
 * Wraps calls to the external ADBM service behind a factory that hands out its sub-APIs: clusters,
 * control panel, actions and backup configs. Each method fetches the sub-API it needs. Where the
 * factory returns it as an Optional and it is absent, the method returns empty, an empty list or
 * does nothing. getBackupTemplate combines the clock, the cluster's ADBM details and its backup
 * configs into a named backup template. deleteCluster first asks a cluster agent to clean up
 * archive settings and then removes the cluster from ADBM.
 */
package io.arenadata.adpgc.core.adbm;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.adbm.model.Action;
import io.arenadata.adpgc.adbm.model.ActionDetails;
import io.arenadata.adpgc.adbm.model.Cluster;
import io.arenadata.adpgc.adbm.model.ClusterAction;
import io.arenadata.adpgc.common.utils.DateTimeUtil;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigReference;
import io.arenadata.adpgc.core.adbm.api.model.BackupTemplate;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;
import io.arenadata.adpgc.core.service.AgentsService;

import java.text.MessageFormat;
import java.time.Clock;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.TimeZone;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
public class AdbmService {

    /**
     * {0} takes the cluster ID as text and {1} takes the current time as digits, giving names like
     * backup_<id>_ followed by eight date digits, an underscore and six time digits.
     */
    private static final String BACKUP_NAME_PATTERN = "backup_{0}_{1,time,yyyyMMdd_HHmmss}";

    private final AdbmApiFactory api;
    private final Clock clock;
    private final AdbmMapper mapper = AdbmMapper.INSTANCE;
    private final MessageFormat backupNameTemplate;
    private final AgentsService agentsService;

    public AdbmService(AdbmApiFactory api, Clock clock, AgentsService agentsService) {
        this.api = api;
        this.clock = clock;
        this.agentsService = agentsService;
        // The formatter uses the clock's zone, so the time in the backup name matches the
        // createTime set in getBackupTemplate, which uses the same zone.
        this.backupNameTemplate = DateTimeUtil.setTimeZone(new MessageFormat(BACKUP_NAME_PATTERN), TimeZone.getTimeZone(clock.getZone()));
    }

    /**
     * Create new cluster in ADBM.
     * Return cluster ID.
     */
    public Optional<Integer> createCluster(ClusterRecord cluster) {
        // Any exception, from the remote call or from the mapping, is logged and turned into
        // empty. Callers therefore see a failed call the same way as a missing cluster API.
        try {
            return api.getClusterApi().map(clusterApi -> {
                Cluster adbmCluster = clusterApi.postClustersV2(
                        cluster.getRegisteredBy(),
                        mapper.toCreateClusterRequest(cluster)
                );
                return adbmCluster.getId();
            });
        } catch (Exception e) {
            log.error("Failed to create cluster [%s] in ADBM".formatted(cluster.getId()), e);
            return Optional.empty();
        }
    }

    /**
     * Returns empty without a remote call when the cluster has no ADBM id. Otherwise it fetches
     * every control-panel cluster visible to the user and picks the one whose id matches, so each
     * call loads the whole list.
     */
    public Optional<ClusterAction> getClusterDetails(Integer adbmId, String authorUsername) {
        if (adbmId == null) {
            return Optional.empty();
        }
        return api.getControlPanelApiOpt().flatMap(controlPanelApi -> {
            var clusters = controlPanelApi.getCPClusters(authorUsername, null, null);
            return clusters.stream().filter(cluster -> adbmId.equals(cluster.getId())).findFirst();
        });
    }

    public Optional<ActionDetails> getAction(UUID actionId, String authorUsername) {
        String skipResultNonFailedActions = null;
        Boolean isAllActionDetails = true;
        // isAllActionDetails is passed as true. The result is empty only when the factory offers
        // no actions API.
        return api.getActionsApi().map(actionsApi -> actionsApi.getActionDetails(
                actionId,
                authorUsername,
                skipResultNonFailedActions,
                isAllActionDetails
        ));
    }

    public BackupTemplate getBackupTemplate(ClusterRecord cluster, String authenticationName) {
        var now = clock.instant();
        var clusterId = cluster.getId();
        // MessageFormat is not thread-safe, so each call formats with its own copy.
        var backupName = ((MessageFormat) backupNameTemplate.clone()).format(new Object[]{clusterId, Date.from(now)});
        // Chain: ADBM cluster details, then its backup config id, then the configs listed for that
        // ADBM id, then the config with a matching id. An empty result at any step, including a
        // null ADBM id, ends in ResourceNotFoundException.
        var backupConfig = getClusterDetails(cluster.getAdbmId(), authenticationName)
                .flatMap(it -> Optional.ofNullable(it.getBackupConfigId()))
                .flatMap(backupConfigId -> api.getBackupConfigApi().getBackupConfigsByClusterName(
                                cluster.getAdbmId(), authenticationName).stream()
                        .filter(it -> Objects.equals(it.getBackupConfigId(), backupConfigId))
                        .findFirst()
                )
                .orElseThrow(() -> new ResourceNotFoundException("Backup config not found for cluster [%s]".formatted(clusterId)));

        return new BackupTemplate()
                .backupName(backupName)
                .createTime(OffsetDateTime.ofInstant(now, clock.getZone()))
                .backupConfig(new BackupConfigReference()
                        .id(backupConfig.getBackupConfigId())
                        .version(backupConfig.getVersion())
                        .clusterId(clusterId)
                );
    }

    /**
     * Requests only root actions, at most 1000 of them, filtered by this ADBM cluster id. Returns
     * an empty list when no actions API is available.
     */
    public List<Action> getActions(int adbmClusterId, String authorUsername) {
        String clusterId = String.valueOf(adbmClusterId);
        String username = null;
        String actionStatus = null;
        String actionName = null;
        String startOptions = null;
        Boolean isOnlyRootActions = true;
        Integer limit = 1000;
        Integer offset = null;
        return api.getActionsApi()
                .map(actionsApi -> actionsApi.getActions(
                        authorUsername,
                        clusterId,
                        username,
                        actionStatus,
                        actionName,
                        startOptions,
                        isOnlyRootActions,
                        limit,
                        offset
                ))
                .orElse(List.of());
    }

    public void deleteCluster(int clusterAdbmId, String registeredBy, UUID clusterId) {
        // Archive cleanup runs first and only when an agent is found for the cluster; with no
        // agent it is skipped silently.
        agentsService.getAgentWithLeaderPreferred(clusterId)
                .ifPresent(agent -> agentsService.callAgent(agent, stub -> stub.cleanupArchiveSettings(Empty.getDefaultInstance())));
        // The delete result is discarded; without a cluster API nothing is deleted in ADBM.
        api.getClusterApi().map(clusterApi -> clusterApi.deleteCluster(clusterAdbmId, registeredBy));
    }
}
