/*
 * Reads settings from the agents: every agent's replication apply delay through one combined
 * future, and the global config from the first agent that answers.
 */
package io.arenadata.adpgc.core.service;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.grpc.common.Common;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Service;

/**
 * Reads PostgreSQL parameters and the cluster's global config from the agents.
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class ParametersService {

    /**
     * The PostgreSQL standby setting that holds back replay of WAL on a replica.
     */
    public static final String APPLY_DELAY_PARAMETER = "recovery_min_apply_delay";

    private final AgentsService agentsService;

    /**
     * The replication apply delay of each node, keyed by node name. A node whose agent fails or
     * does not report the parameter maps to null.
     */
    public Map<String, String> getDelayByNodeName(List<ServiceInstance> agents) {
        // Built once and reused for every agent call.
        Common.GetParametersRequest request = Common.GetParametersRequest.newBuilder()
                .addNames(APPLY_DELAY_PARAMETER)
                .build();
        return agentsService.callAllAgentsFuture(
                agents,
                stub -> stub.getParameters(request).getValuesMap().get(APPLY_DELAY_PARAMETER),
                (instance, ex) -> {
                    log.warn("Failed to get parameters on agent [%s]".formatted(instance.getHost()), ex);
                    return null;
                }
        ).join();
    }

    /**
     * Asks the agents in list order until one answers; empty for an empty list.
     */
    public Optional<Common.GlobalConfig> tryGetGlobalConfig(List<ServiceInstance> agents) {
        // Unlike MetricService, nothing is logged here; the empty Optional is the only sign that
        // every agent failed.
        return agentsService.tryCallFirstAgent(agents, stub -> stub.getGlobalConfig(Empty.getDefaultInstance()));
    }
}
