/*
 * Recomputes a cluster's stored status and its list of services to upgrade from the current
 * topology, asynchronously and one run at a time per cluster. A per-id lock from a shared
 * concurrent map is taken with tryLock, so a call that arrives while another run for the same
 * cluster holds the lock returns at once with a warning. Inside the lock it refreshes the topology
 * cache, reads the members, derives PAUSED, UP or DOWN, asks the compatibility service which
 * components to upgrade, and writes the record only if either value changed. Any exception is
 * logged, and the lock is released in finally.
 */
package io.arenadata.adpgc.core.jobs;

import io.arenadata.adpgc.core.api.model.InstanceGeneralState;
import io.arenadata.adpgc.core.model.enums.ClusterComponent;
import io.arenadata.adpgc.core.model.enums.ClusterStatus;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;
import io.arenadata.adpgc.core.service.CompatibilityService;
import io.arenadata.adpgc.core.service.TopologyService;
import io.arenadata.adpgc.grpc.common.Common;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.util.Pair;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
@EnableAsync
public class ClusterUpdateStatusService {

    private final TopologyService topologyService;
    private final CompatibilityService compatibilityService;

    private final ConcurrentHashMap<UUID, ReentrantLock> locksByClusterId = new ConcurrentHashMap<>();

    @Async
    public void updateClusterStatus(final ClusterRecord clusterRecord) {
        // computeIfAbsent creates the lock atomically on first use, so concurrent calls for one id
        // share a single lock.
        ReentrantLock lock = locksByClusterId.computeIfAbsent(clusterRecord.getId(), uuid -> new ReentrantLock());

        if (!lock.tryLock()) {
            log.warn("Update status job for cluster [{}] is still running", clusterRecord.getId());
            return;
        }

        log.debug("Updating status for cluster [{}]", clusterRecord.getId());
        try {
            topologyService.refreshTopologyCache(clusterRecord.getId());

            List<Pair<Common.TopologyMember, Common.Replications>> topologyMembers = topologyService.getTopologyMembers(
                    clusterRecord.getId()
            );

            boolean isClusterUp = topologyMembers.stream()
                    .map(member -> topologyService.getGeneralState(member.getFirst().getState()))
                    .anyMatch(InstanceGeneralState.RUNNING::equals);

            boolean isClusterInPause = topologyMembers
                    .stream()
                    .anyMatch(member -> member.getSecond().getPause());

            // Pause takes priority over running: one RUNNING member plus one paused member gives
            // PAUSED, and an empty member list gives DOWN.
            ClusterStatus newStatus = isClusterInPause ? ClusterStatus.PAUSED :
                    isClusterUp ? ClusterStatus.UP :
                            ClusterStatus.DOWN;

            boolean needUpdateStatus = !clusterRecord.getStatus().equals(newStatus);
            if (needUpdateStatus) {
                clusterRecord.setStatus(newStatus);
            }

            ClusterComponent[] servicesToUpgrade = compatibilityService.getServicesToUpgrade(clusterRecord.getId());
            // Arrays.equals compares elements in order, so the same components in a different
            // order count as a change.
            boolean needUpdateServicesToUpgrade = !Arrays.equals(servicesToUpgrade, clusterRecord.getServicesToUpgrade());
            if (needUpdateServicesToUpgrade) {
                clusterRecord.setServicesToUpgrade(servicesToUpgrade);
            }

            // A single store call covers both changes, and nothing is written when neither value
            // changed.
            if (needUpdateStatus || needUpdateServicesToUpgrade) {
                clusterRecord.store();
            }
        } catch (Exception e) {
            log.error("Failed to update status for cluster [{}]", clusterRecord.getId(), e);
        } finally {
            lock.unlock();
        }
    }
}
