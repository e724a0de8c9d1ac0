/*
 * Scheduled job, enabled by adpgc.core.adbm.enabled, that runs asynchronously at a fixed rate
 * (default every 3 seconds). A lock keeps runs from overlapping. Each run registers ADBM-enabled
 * clusters that still lack an ADBM id, once a cooldown has passed. It then imports, for every
 * cluster with an ADBM id, the ADBM root actions not yet stored locally as parent and child
 * actions.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.adbm.model.Action;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;
import io.arenadata.adpgc.core.service.ActionService;
import io.arenadata.adpgc.core.service.ClustersService;

import java.time.Clock;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@ConditionalOnProperty("adpgc.core.adbm.enabled")
@EnableAsync
@Slf4j
public class SyncAdbmJob {

    private final ClustersService clustersService;
    private final ActionService actionService;
    private final AdbmSupport adbmSupport;
    private final AdbmConfigProperties adbmConfigProperties;
    private final Clock clock;
    private final AdbmService adbmService;
    private final ActionMapper actionMapper = ActionMapper.INSTANCE;
    private final ReentrantLock lock = new ReentrantLock();
    private final AdbmMapper adbmMapper = AdbmMapper.INSTANCE;

    @Scheduled(
            fixedRateString = "${adpgc.core.adbm.clusters-sync-retry-interval-seconds:3}",
            timeUnit = TimeUnit.SECONDS
    )
    @Async
    @SuppressWarnings("checkstyle:IllegalCatch")
    public void clustersSyncRetry() {
        // tryLock returns at once, so a tick that arrives while an earlier @Async run still holds
        // the lock is skipped, not queued.
        if (!lock.tryLock()) {
            log.warn("Sync ADBM job is still running");
            return;
        }
        try {
            log.debug("Sync ADBM job started");
            var clusters = clustersService.getClusterRecords();
            // Registration runs first. Because AdbmSupportEnabled sets the new id on the record,
            // clusters registered here also get their actions synced in the same run.
            syncClusters(clusters);
            clusters.stream()
                    .filter(cluster -> cluster.getAdbmId() != null)
                    .forEach(this::syncActions);
        } catch (Exception e) {
            // Errors are only logged; the next scheduled tick retries everything.
            log.error("Sync ADBM job failed", e);
        } finally {
            lock.unlock();
        }
    }

    public void syncClusters(List<ClusterRecord> clusters) {
        var now = clock.instant()
                .atZone(clock.getZone())
                .toLocalDateTime();
        // The cooldown equals the retry interval. Example: with interval 3 and now at 12:00:10,
        // only clusters registered before 12:00:07 are registered in ADBM.
        var cooldownThreshold = now.minusSeconds(adbmConfigProperties.getClustersSyncRetryIntervalSeconds());

        clusters.stream()
                .filter(ClusterRecord::getAdbmEnabled)
                .filter(cluster -> cluster.getAdbmId() == null)
                .filter(cluster -> cluster.getRegisteredAt().isBefore(cooldownThreshold))
                .forEach(adbmSupport::syncCluster);
    }

    public void syncActions(ClusterRecord cluster) {
        actionService.tryActionsManipulation(cluster.getAdbmId(), () -> {
            var adbmActions = adbmService.getActions(cluster.getAdbmId(), cluster.getRegisteredBy());
            var recentAdbmActions = getRecentAdbmActions(cluster, adbmActions);

            // Actions already present locally are skipped, as are actions whose type maps to no
            // ActionKind. The ADBM status is converted through three mappers into the common
            // action status.
            adbmActions.stream()
                    .filter(action -> !recentAdbmActions.containsKey(action.getActionData().getId()))
                    .filter(action -> getActionKind(action) != null)
                    .forEach(action -> actionService.insertParentAndChildActions(cluster.getId(), getActionKind(action), action.getActionData().getUsername(), action.getActionData().getId(), actionMapper.toCommonActionStatus(actionMapper.toActionStatus(adbmMapper.toClusterActionStatus(action.getActionData().getStatus())))));
        });
    }

    private Map<UUID, ActionRecord> getRecentAdbmActions(ClusterRecord cluster, List<Action> adbmActions) {
        if (adbmActions.isEmpty()) {
            return Map.of();
        }

        // The start time of the last element in the ADBM list, minus one minute, sets how far back
        // local actions are loaded. Example: a start time of 10:05 loads local ADBM actions from
        // 10:04 on. Only actions in that window count as already imported.
        var firstAction = adbmActions.get(adbmActions.size() - 1);
        var clippingTimestamp = adbmMapper.map(firstAction.getStartTime()).toLocalDateTime().minusMinutes(1);
        var actions = actionService.getRecentAdbmActions(cluster.getId(), clippingTimestamp);
        // Collectors.toMap throws IllegalStateException if two records share an id.
        return actions.stream().collect(Collectors.toMap(
                ActionRecord::getId,
                Function.identity()
        ));
    }

    /**
     * Returns null for unknown types, and for JOB_START with missing or unknown start options;
     * syncActions skips such actions.
     */
    private ActionKind getActionKind(Action action) {
        var actionData = action.getActionData();
        var startOptions = actionData.getStartOptions();
        return switch (actionData.getType()) {
            case "ADPG_APPLY_BACKUP_CONFIG" -> ActionKind.APPLY_BACKUP_CONFIG;
            case "ADPG_START_BACKUP" -> ActionKind.BACKUP;
            case "ADPG_START_RESTORE" -> ActionKind.RESTORE;
            case "JOB_START" -> {
                if (startOptions == null) {
                    yield null;
                }
                yield switch (startOptions) {
                    case "ADPG_START_BACKUP" -> ActionKind.BACKUP_JOB;
                    case "ADPG_VERIFY_AND_CLEANUP_BACKUPS" -> ActionKind.CLEANUP_JOB;
                    default -> null;
                };
            }
            default -> null;
        };
    }
}
