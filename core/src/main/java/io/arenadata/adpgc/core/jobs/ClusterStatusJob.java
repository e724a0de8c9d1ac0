/*
 * Refreshes cluster status on a timer: each run reads all cluster records and hands each one in
 * turn to ClusterUpdateStatusService.
 */
package io.arenadata.adpgc.core.jobs;

import io.arenadata.adpgc.core.service.ClustersService;

import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Starts a status update of every registered cluster on each run.
 */
@Component
@RequiredArgsConstructor
public class ClusterStatusJob {

    private final ClustersService clustersService;
    private final ClusterUpdateStatusService clusterUpdateStatusService;

    /**
     * Runs every 5 seconds by default, counted from the end of the previous pass. If
     * updateClusterStatus throws, forEach stops there and the remaining clusters wait for the next
     * run.
     */
    @Scheduled(fixedDelayString = "${adpgc.core.clusters.status-interval-seconds:5}", timeUnit = TimeUnit.SECONDS)
    public void updateClustersStatus() {
        clustersService.getClusterRecords().forEach(clusterUpdateStatusService::updateClusterStatus);
    }
}
