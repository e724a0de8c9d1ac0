/*
 * Wraps the agents' metrics call: AgentsService returns the first agent's answer, and the
 * per-instance map is unpacked from the reply. The cluster id is used only in the warning.
 */
package io.arenadata.adpgc.core.service;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.grpc.common.Common;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Service;

/**
 * Reads the metrics of a cluster's instances from its agents.
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class MetricService {

    private final AgentsService agentsService;

    /**
     * Asks the agents in list order until one answers. Keys are instance hosts or node names, as
     * the agent reports them. Empty when no agent answers.
     */
    public Optional<Map<String, Common.InstanceMetrics>> tryGetMetricsByInstance(UUID clusterId, List<ServiceInstance> agents) {
        // map leaves an empty Optional empty, so "no agent answered" never turns into an empty
        // map.
        Optional<Map<String, Common.InstanceMetrics>> metrics = agentsService.tryCallFirstAgent(agents,
                        stub -> stub.getInstancesMetrics(Empty.getDefaultInstance()))
                .map(Common.InstancesMetrics::getMetricsByInstanceMap);
        // Only logs; the caller still receives the empty Optional and decides what to do with it.
        if (metrics.isEmpty()) {
            log.warn("Couldn't get metrics for the cluster [{}]", clusterId);
        }
        return metrics;
    }
}
