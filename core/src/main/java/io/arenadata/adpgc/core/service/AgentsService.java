package io.arenadata.adpgc.core.service;

import com.google.common.collect.Maps;

import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.grpc.agent.AdpgcAgentServiceGrpc;
import io.arenadata.adpgc.grpc.agent.AdpgcAgentServiceGrpc.AdpgcAgentServiceBlockingStub;
import io.grpc.ManagedChannel;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import jakarta.validation.constraints.NotNull;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.stereotype.Service;

import static io.arenadata.adpgc.common.ApplicationInfoMetadataProperties.CLUSTER_ID;
import static io.arenadata.adpgc.common.ApplicationInfoMetadataProperties.GRPC_PORT;
import static io.arenadata.adpgc.common.ApplicationInfoMetadataProperties.IS_LEADER;
import static io.arenadata.adpgc.common.ApplicationInfoMetadataProperties.NODE_NAME;
import static io.arenadata.adpgc.common.Applications.AGENT;
import static java.util.concurrent.CompletableFuture.supplyAsync;
import static java.util.function.Function.identity;
import static java.util.stream.Collectors.toMap;

/**
 * Finds agent instances through the discovery client by their metadata and talks to each one over
 * gRPC. Every call opens its own plaintext channel and closes it when the call ends.
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class AgentsService {

    private final DiscoveryClient discoveryClient;
    private final AgentsServiceProperties properties;

    /**
     * Anything that Boolean.parseBoolean does not read as "true" counts as not leader. That
     * includes a missing value.
     */
    public static boolean isLeader(ServiceInstance instance) {
        return Boolean.parseBoolean(IS_LEADER.from(instance.getMetadata()));
    }

    // TODO: Cashing?
    public Map<String, ServiceInstance> getLeaderByClusterIdMap() {
        // When two instances report themselves leader of one cluster, as during a failover, the
        // first one listed is kept.
        return discoveryClient.getInstances(AGENT.getApplicationName()).stream()
                // TODO: looks like .findFirst() is enough?
                .filter(AgentsService::isLeader)
                .collect(Collectors.toMap(instance -> CLUSTER_ID.from(instance.getMetadata()), identity(), (first, second) -> first));
    }

    /**
     * Call all {@link ServiceInstance} in provides {@link List} in async mode.
     *
     * @param instances {@link List<ServiceInstance>}.
     * @param body calling action {@link Function<AdpgcAgentServiceBlockingStub, R>}.
     * @param exceptionally handler when we have the exception.
     * @return {@link CompletableFuture<Map<String, R>>} where {@link Map<String, R>}
     * have the node name key and instance response body value.
     */
    // TODO: Do we need the converter to R?
    // TODO: Need to check usages and replace with callAgent() when possible
    public <R> CompletableFuture<Map<String, R>> callAllAgentsFuture(
            List<ServiceInstance> instances,
            Function<AdpgcAgentServiceBlockingStub, R> body,
            BiFunction<ServiceInstance, Throwable, R> exceptionally
    ) {
        // Collectors.toMap throws IllegalStateException on duplicate node names. supplyAsync has
        // no executor here, so the calls run on the common ForkJoinPool. Each failure is replaced
        // by the result of exceptionally, so allOf below fails only if that handler itself throws.
        Map<String, CompletableFuture<R>> resultFutureByNode = instances.stream().collect(
                toMap(
                        instance -> NODE_NAME.from(instance.getMetadata()),
                        instance -> supplyAsync(() -> callAgent(instance, body))
                                .exceptionally(ex -> exceptionally.apply(instance, ex))
                )
        );
        // we need to have all completed futures
        // resultFutureByNode.values().toArray(new CompletableFuture[0]) converts the above Collection to Array
        // and allOf() completes when every element in the array is completed
        // need to have this step because of exceptionally(),
        // so we will not lose the completed after exception in the middle futures
        return CompletableFuture.allOf(resultFutureByNode.values().toArray(new CompletableFuture[0]))
                // when we have all completed futures we can join() them
                .thenApply(unused -> Maps.transformValues(resultFutureByNode, CompletableFuture::join));
    }

    /**
     * Call {@link ServiceInstance}s in provided {@link List} one by one until the first successful call.
     *
     * @param agents {@link List<ServiceInstance>}.
     * @param body calling action {@link Function<AdpgcAgentServiceBlockingStub, R>}.
     * @return {@link Optional<R>} response body from one gRPC call which was successfully finished.
     */
    public <R> Optional<R> tryCallFirstAgent(
            List<ServiceInstance> agents,
            Function<AdpgcAgentServiceBlockingStub, R> body
    ) {
        // Stays null, and so gives an empty Optional, when the list is empty, when every call
        // throws, or when a call succeeds but returns null.
        R result = null;
        for (ServiceInstance agent : agents) {
            // TODO: Maybe there should be an exception thrown, instead of returning null?
            try {
                result = callAgent(agent, body);
            } catch (Exception e) {
                log.warn("Failed to call agent [%s]".formatted(agent.getHost()), e);
                continue;
            }
            // Reached only after a call that did not throw. A null result from that call still
            // ends the loop.
            break;
        }
        return Optional.ofNullable(result);
    }

    // TODO: body is oddly named
    public <R> R callAgent(ServiceInstance instance, Function<AdpgcAgentServiceBlockingStub, R> body) {
        // The channel is shut down in finally, even when body throws. body must not keep the stub
        // past its return.
        var channel = newManagedChannel(instance);
        try {
            var stub = AdpgcAgentServiceGrpc.newBlockingStub(channel);
            // withDeadlineAfter fixes the deadline when it is set, so every RPC inside body shares
            // it. With 30 configured, all of body's calls together get 30 seconds. With null there
            // is no deadline at all.
            if (properties.getCallDeadlineTimeoutSeconds() != null) {
                stub = stub.withDeadlineAfter(properties.getCallDeadlineTimeoutSeconds(), TimeUnit.SECONDS);
            }
            return body.apply(stub);
        } finally {
            shutdownChannel(channel);
        }
    }

    private String getTarget(ServiceInstance instance) {
        // Builds a "host:port" target. The port comes from the instance metadata, not from
        // ServiceInstance.getPort().
        return instance.getHost() + ":" + GRPC_PORT.from(instance.getMetadata());
    }

    private ManagedChannel newManagedChannel(ServiceInstance instance) {
        return newManagedChannel(getTarget(instance));
    }

    private ManagedChannel newManagedChannel(String target) {
        return NettyChannelBuilder.forTarget(target).usePlaintext().build();
    }

    private void shutdownChannel(ManagedChannel channel) {
        if (channel == null) {
            return;
        }
        try {
            // shutdownNow cancels in-flight calls and does not wait for them to terminate. Errors
            // are only logged, so they never replace body's result or its exception.
            channel.shutdownNow();
        } catch (Exception e) {
            log.error("Error during shutdown of gRPC channel", e);
        }
    }

    public Stream<ServiceInstance> getAllAgentsWithNodeNameStream(UUID clusterId) {
        // Drops instances without a node name. Callers use the node name as the result map key or
        // match on it.
        return getAllAgentsStream(clusterId)
                .filter(instance -> NODE_NAME.from(instance.getMetadata()) != null);
    }

    public Stream<ServiceInstance> getAllAgentsStream(UUID clusterId) {
        String clusterIdString = clusterId.toString();
        // UUID.toString gives lowercase canonical form. The cluster id in the metadata must be
        // written the same way, or the agent is not matched.
        return discoveryClient.getInstances(AGENT.getApplicationName()).stream()
                .filter(instance -> clusterIdString.equals(CLUSTER_ID.from(instance.getMetadata())));
    }

    public Optional<ServiceInstance> getAgentWithLeaderPreferred(UUID clusterId) {
        // The leader is returned even without a node name. The fallback only picks agents that
        // have one.
        return getLeaderOptional(clusterId).or(() -> getAnyAgent(clusterId));
    }

    public Optional<ServiceInstance> getAnyAgent(UUID clusterId) {
        return getAllAgentsWithNodeNameStream(clusterId).findFirst();
    }

    public Optional<ServiceInstance> getAgent(UUID clusterId, @NotNull String instanceName) {
        return getAllAgentsWithNodeNameStream(clusterId)
                .filter(instance -> instanceName.equals(NODE_NAME.from(instance.getMetadata())))
                .findFirst();
    }

    /**
     * Get all {@link ServiceInstance}s starting with leader
     * @param clusterId {@link UUID} cluster id
     * @return {@link List} of all {@link ServiceInstance}s
     */
    // TODO: Try to return the same type
    // TODO: Pay attention to the implementation. Can we use the same mapping and getLeaderByClusterIdMap().get(clusterId.toString())?
    public List<ServiceInstance> getAllAgentsLeaderFirst(UUID clusterId) {
        // Moves leaders ahead of the rest. sorted() is stable on this ordered stream, so
        // non-leaders keep their discovery order.
        return getAllAgentsStream(clusterId)
                .sorted((agent1, agent2) -> isLeader(agent1) ? -1 : isLeader(agent2) ? 1 : 0)
                .toList();
    }


    // TODO: use this method instead of getLeader() in places where "leader might not be found"
    public Optional<ServiceInstance> getLeaderOptional(UUID clusterId) {
        // Empty when the cluster has no leader in discovery.
        return Optional.ofNullable(getLeaderByClusterIdMap().get(clusterId.toString()));
    }

    /**
     * Gets leader {@link ServiceInstance}.
     *
     * @throws ResourceNotFoundException if leader not found
     */
    public ServiceInstance getLeader(UUID clusterId) {
        var serviceInstance = getLeaderByClusterIdMap().get(clusterId.toString());
        if (serviceInstance == null) {
            throw new ResourceNotFoundException("Leader for cluster [%s] was not found".formatted(clusterId));
        }
        return serviceInstance;
    }
}
