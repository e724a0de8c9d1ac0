/*
 * Builds the cluster topology shown to clients from what the cluster's agents report over gRPC.
 * The raw topology comes from one agent and replication lists come from all agents, together with
 * metrics, replication delays and lag thresholds from other services. tryGetClusterTopology
 * gathers these and turns each reported member into an API member. It sets sync state and upstream
 * from replication data and nests members under their upstream or the leader. Agents whose node
 * name is not a topology member are appended in the OUT_OF_PATRONI state. Results are cached per
 * cluster id in "clustersTopologyCache", which getClusterTopology fills on a miss and
 * refreshTopologyCache overwrites.
 */
package io.arenadata.adpgc.core.service;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.common.ApplicationInfoMetadataProperties;
import io.arenadata.adpgc.core.api.model.InstanceGeneralState;
import io.arenadata.adpgc.core.api.model.Topology;
import io.arenadata.adpgc.core.api.model.TopologyLagThresholds;
import io.arenadata.adpgc.core.api.model.TopologyMember;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.mappers.TopologyMapper;
import io.arenadata.adpgc.grpc.common.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class TopologyService {

    /**
     * One mapper instance is shared by every call, including the static applyReplications.
     */
    private static final TopologyMapper topologyMapper = TopologyMapper.INSTANCE;

    private final ClustersService clustersService;
    private final MetricService metricService;
    private final ParametersService parametersService;
    private final CacheManager cacheManager;
    /**
     * Supplies the field used to match topology members to metric entries; see the generic
     * getMetrics.
     */
    private final TopologyServiceProperties properties;
    private final AgentsService agentsService;

    /**
     * An empty result is turned into an exception, so Spring caches nothing for that cluster and
     * the next call tries again.
     */
    @Cacheable("clustersTopologyCache")
    public Topology getClusterTopology(UUID clusterId) {
        return tryGetClusterTopology(clusterId)
                .orElseThrow(() -> new IllegalStateException("Couldn't get topology for the cluster [%s]".formatted(clusterId)));
    }

    /**
     * Writes into the same cache that getClusterTopology reads, so callers get the fresh topology
     * without a cache miss. On failure the previous entry stays in place, and if the cache manager
     * has no such cache nothing is stored.
     */
    public void refreshTopologyCache(UUID clusterId) {
        Optional<Topology> topology = tryGetClusterTopology(clusterId);
        if (topology.isPresent()) {
            Cache cache = cacheManager.getCache("clustersTopologyCache");
            if (cache != null) {
                cache.put(clusterId, topology.get());
            }
        } else {
            log.warn("Couldn't update topology for the cluster [{}]", clusterId);
        }
    }

    public Optional<Topology> tryGetClusterTopology(UUID clusterId) {
        // Every exception, including a failed cluster validation, is logged and reported as an
        // empty Optional, so callers cannot tell the causes apart.
        try {

            clustersService.validateClusterExistsAndCompatible(clusterId);

            // Agents come leader first, so the single-agent topology call prefers the leader's
            // view.
            List<ServiceInstance> agents = agentsService.getAllAgentsLeaderFirst(clusterId);
            if (agents.isEmpty()) {
                return Optional.empty();
            }

            return tryGetTopology(agents)
                    .map(topology -> {
                                final List<Common.TopologyMember> members = topology.getMembersList();
                                // Replications are requested from all agents and joined before the
                                // tree is built; one agent's failure only leaves that agent's list
                                // empty.
                                final Map<String, Common.Replications> replicationsByNodeName = tryGetReplicationsByNodeName(agents);

                                // Active agents are those whose node name appears in the topology;
                                // the rest become orphans, and only active agents supply lag
                                // thresholds.
                                final List<ServiceInstance> activeClusterAgents = getActiveClusterAgents(agents, members);

                                final Map<String, Common.InstanceMetrics> metricsByInstance = metricService.tryGetMetricsByInstance(clusterId, agents)
                                        .orElse(Map.of());
                                final Map<String, String> delayByNodeName = parametersService.getDelayByNodeName(agents);

                                // Collectors.toMap throws on two members with the same name, and
                                // the catch below then turns the whole call into an empty result.
                                final var membersByName = members.stream()
                                        .map(fromMember -> toTopologyMember(fromMember, metricsByInstance, delayByNodeName))
                                        .collect(Collectors.toMap(TopologyMember::getName, Function.identity()));

                                // Must run after membersByName exists, because it writes sync
                                // states into those same member objects before they are linked
                                // into the tree.
                                final var replicateFromByName = applyReplications(members, replicationsByNodeName, membersByName);
                                final List<TopologyMember> orphanMembers = getOrphanMembers(agents, activeClusterAgents);
                                final List<TopologyMember> tree = buildTree(topology, membersByName, orphanMembers, replicateFromByName);
                                return new Topology().members(tree)
                                        .lagThresholds(getLagThresholds(activeClusterAgents));
                            }
                    )
                    .or(
                            // No topology available: every agent is reported as an orphan member
                            () -> {
                                // This branch yields a topology rather than an empty Optional, so
                                // a caller still gets a list of members while the topology call
                                // fails.
                                return Optional.of(
                                                new Topology()
                                                        .members(getOrphanMembers(agents, List.of()))
                                                        .lagThresholds(getLagThresholds(List.of()))
                                        )
                                        ;
                            }
                    );
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
            return Optional.empty();
        }
    }

    /**
     * Sets the sync state of known replicas and returns the upstream node name for each replica name.
     */
    private static Map<String, String> applyReplications(List<Common.TopologyMember> members, Map<String, Common.Replications> replicationsByNodeName, Map<String, TopologyMember> membersByName) {
        // For example, if node "a" reports replica "b" and "b" is a known member, the map gets b→a
        // and b's sync state is set. Replicas with unknown names are skipped. If two nodes list
        // the same replica, the member that comes later in the topology wins.
        Map<String, String> replicateFromByName = new HashMap<>();
        for (Common.TopologyMember member : members) {
            var nodeName = member.getName();
            Common.Replications replications = replicationsByNodeName.get(nodeName);
            if (replications != null) {
                for (Common.ReplicationMember replica : replications.getMembersList()) {
                    TopologyMember replicaMember = membersByName.get(replica.getReplicaName());
                    if (replicaMember != null) {
                        replicateFromByName.put(replica.getReplicaName(), nodeName);
                        replicaMember.setSyncState(topologyMapper.toInstanceSyncState(replica.getSyncState()));
                    }
                }
            }
        }
        return replicateFromByName;
    }

    /**
     * Each pair holds a member and the replications keyed by its name. The second element is null
     * when the map has no entry for that name.
     */
    public List<Pair<Common.TopologyMember, Common.Replications>> getTopologyMembers(UUID clusterId) {
        List<ServiceInstance> agents = agentsService.getAllAgentsLeaderFirst(clusterId);
        if (agents.isEmpty()) {
            return Collections.emptyList();
        }

        Map<String, Common.Replications> replicationsByNodeName = tryGetReplicationsByNodeName(agents);

        Optional<Common.Topology> topology = tryGetTopology(agents);
        // Without an active topology, members are taken from the nodes that reported replications
        if (topology.isEmpty() || topology.get().getProcessPaused()) {
            return replicationsByNodeName.entrySet().stream()
                    .map(
                            entry -> Pair.of(
                                    Common.TopologyMember.newBuilder().setName(entry.getKey()).build(),
                                    entry.getValue()
                            )
                    )
                    .toList();
        }

        return topology
                .map(Common.Topology::getMembersList)
                .map(
                        topologyMembers -> topologyMembers.stream()
                                .map(
                                        member -> Pair.of(
                                                member,
                                                replicationsByNodeName.get(member.getName())
                                        )
                                )
                                .toList()
                )
                .orElse(Collections.emptyList());
    }

    public Common.Topology getTopology(UUID clusterId) {
        // Unlike tryGetTopology, this asks only the leader agent and has no fallback to other
        // agents.
        var leader = agentsService.getLeader(clusterId);
        return getTopology(leader);
    }

    private Common.Topology getTopology(ServiceInstance agent) {
        return agentsService.callAgent(agent, stub -> stub.getTopology(Empty.getDefaultInstance()));
    }

    private Optional<Common.Topology> tryGetTopology(List<ServiceInstance> agents) {
        return agentsService.tryCallFirstAgent(agents, stub -> stub.getTopology(Empty.getDefaultInstance()));
    }

    private Map<String, Common.Replications> tryGetReplicationsByNodeName(List<ServiceInstance> agents) {
        // join blocks until every agent has answered or failed. The handler replaces a failed
        // agent's answer with an empty Replications, so the future itself does not fail because of
        // one agent.
        return agentsService.callAllAgentsFuture(
                agents,
                stub -> stub.getReplications(Empty.getDefaultInstance()),
                (instance, ex) -> {
                    log.warn("Failed to get replications on agent [%s]".formatted(instance.getHost()), ex);
                    return Common.Replications.getDefaultInstance();
                }
        ).join();
    }

    public CompletableFuture<Common.TopologyMember> getClusterLeaderAsync(UUID clusterId) {
        // supplyAsync without an executor runs on the common ForkJoinPool. A missing leader
        // completes the future exceptionally with ResourceNotFoundException.
        return CompletableFuture.supplyAsync(() -> getClusterLeader(clusterId));
    }

    public Common.TopologyMember getClusterLeader(UUID clusterId) {
        return getTopology(clusterId)
                .getMembersList()
                .stream()
                .filter(member -> member.getRole().equals(Common.TopologyMemberRole.LEADER))
                .findFirst()
                .orElseThrow(() -> new ResourceNotFoundException("Leader for cluster [%s] was not found".formatted(clusterId)));
    }


    /**
     * Roots are the members whose upstream is not a known member and who are not replicas attached
     * to the leader, kept in topology order, followed by orphans. Example: leader L, replica R1
     * with no upstream, and R2 replicating from R1. L becomes a root, R1 goes under L, and R2 goes
     * under R1.
     */
    private List<TopologyMember> buildTree(Common.Topology topology,
                                           Map<String, TopologyMember> membersByName,
                                           List<TopologyMember> orphanMembers,
                                           Map<String, String> replicateFromByName) {
        // Null when the topology has no LEADER member or its name is missing from the map;
        // replicas without a known upstream then become roots.
        final TopologyMember leader = topology.getMembersList()
                .stream()
                .filter(m -> m.getRole() == Common.TopologyMemberRole.LEADER)
                .findFirst()
                .map(Common.TopologyMember::getName)
                .map(membersByName::get)
                .orElse(null);

        List<TopologyMember> tree = new ArrayList<>();
        for (final Common.TopologyMember memberFrom : topology.getMembersList()) {
            final TopologyMember member = membersByName.get(memberFrom.getName());

            // Replication data takes precedence over the upstream name reported in the topology
            String replicateFromName = memberFrom.getReplicateFromName();
            if (replicateFromByName.containsKey(memberFrom.getName())) {
                replicateFromName = replicateFromByName.get(memberFrom.getName());
            }

            final TopologyMember replicateFrom = membersByName.get(replicateFromName);

            // The member is attached to the upstream object itself, so children added to it later
            // in the loop still appear in the finished tree.
            if (replicateFrom != null) {
                replicateFrom.addChildMembersItem(member);
            } else if (leader != null && memberFrom.getRole() == Common.TopologyMemberRole.REPLICA) {
                leader.addChildMembersItem(member);
            } else {
                tree.add(member);
            }
        }

        if (!orphanMembers.isEmpty()) {
            tree.addAll(orphanMembers);
        }

        return tree;
    }

    /**
     * The mapper output is then enriched. An UNKNOWN general state overwrites the state text with
     * the agent's unknown-state text. Metrics are added when a matching entry exists.
     */
    private TopologyMember toTopologyMember(Common.TopologyMember fromMember, Map<String, Common.InstanceMetrics> metricsByInstance, Map<String, String> delayByNodeName) {
        final TopologyMember member = topologyMapper.toTopologyMember(fromMember);

        String nodeName = member.getName();
        InstanceGeneralState generalState = getGeneralState(fromMember.getState());
        member.setGeneralState(generalState);

        if (generalState == InstanceGeneralState.UNKNOWN) {
            member.setState(fromMember.getUnknownStateText());
        }


        Common.InstanceMetrics metrics = getMetrics(metricsByInstance, member);
        if (metrics != null) {
            member.setMetrics(topologyMapper.toMetrics(metrics));
        }

        String delay = delayByNodeName.get(nodeName);
        // A delay is shown only for non-leader members, even if the parameters service reports one
        // for the leader.
        if (delay != null && !fromMember.getRole().equals(Common.TopologyMemberRole.LEADER)) {
            member.setDelay(delay);
        }

        return member;
    }

    /**
     * This overload and the next one share one lookup rule for API members and raw gRPC members,
     * so metrics match the same way in both.
     */
    public Common.InstanceMetrics getMetrics(Map<String, Common.InstanceMetrics> metricsByInstance,
                                             TopologyMember member) {
        return getMetrics(
                metricsByInstance,
                member,
                TopologyMember::getHost,
                TopologyMember::getName
        );
    }

    public Common.InstanceMetrics getMetrics(Map<String, Common.InstanceMetrics> metricsByInstance,
                                             Common.TopologyMember member) {
        return getMetrics(
                metricsByInstance,
                member,
                Common.TopologyMember::getHost,
                Common.TopologyMember::getName
        );
    }

    private <MemberType> Common.InstanceMetrics getMetrics(Map<String, Common.InstanceMetrics> metricsByInstance,
                                                           MemberType member,
                                                           Function<MemberType, String> hostGetter,
                                                           Function<MemberType, String> nameGetter) {
        Common.InstanceMetrics metrics;

        switch (properties.getMemberToMetricsMappingField()) {
            case HOST -> metrics = metricsByInstance.get(hostGetter.apply(member));
            case NAME -> metrics = metricsByInstance.get(nameGetter.apply(member));
            case HOST_OR_NAME -> metrics = Optional.ofNullable(metricsByInstance.get(hostGetter.apply(member)))
                    .orElse(metricsByInstance.get(nameGetter.apply(member)));
            default -> throw new IllegalArgumentException();
        }

        return metrics;
    }

    private TopologyLagThresholds getLagThresholds(List<ServiceInstance> agents) {
        // Without a global config the thresholds object is empty rather than null.
        var globalConfig = parametersService.tryGetGlobalConfig(agents);
        return globalConfig
                .map(topologyMapper::toLagThresholds)
                .orElseGet(TopologyLagThresholds::new);
    }

    public InstanceGeneralState getGeneralState(Common.TopologyMemberState state) {
        if (state == null) {
            return null;
        }

        // This switch expression has no default, so a new state constant must be placed in a group
        // here before the code compiles.
        return switch (state) {
            case RUNNING, STREAMING -> InstanceGeneralState.RUNNING;
            case STOPPING -> InstanceGeneralState.STOPPING;
            case STARTING, RESTARTING, INITIALIZING_NEW_CLUSTER, RUNNING_CUSTOM_BOOTSTRAP_SCRIPT, CREATING_REPLICA,
                    IN_ARCHIVE_RECOVERY -> InstanceGeneralState.INITIALIZING;
            case STOPPED -> InstanceGeneralState.STOPPED;
            case STOP_FAILED, CRASHED, START_FAILED, RESTART_FAILED, INITDB_FAILED, CUSTOM_BOOTSTRAP_FAILED ->
                InstanceGeneralState.FAILED;
            case UNRECOGNIZED, TOPOLOGY_MEMBER_STATE_UNKNOWN -> InstanceGeneralState.UNKNOWN;
        };
    }

    /**
     * Agents without node name metadata never count as members.
     */
    private List<ServiceInstance> getActiveClusterAgents(List<ServiceInstance> allAgents, List<Common.TopologyMember> members) {
        Set<String> memberNodes = members.stream()
                .map(Common.TopologyMember::getName)
                .collect(Collectors.toSet());

        return allAgents.stream()
                .filter(agent -> isClusterMember(memberNodes, agent))
                .toList();
    }

    private boolean isClusterMember(Set<String> members, ServiceInstance instance) {
        final String nodeName = ApplicationInfoMetadataProperties.NODE_NAME.from(instance.getMetadata());
        return nodeName != null && members.contains(nodeName);
    }

    /**
     * Agents are matched with List.contains and so with ServiceInstance equality. Name and host
     * both take the node name, which may be null. Example: agents A (node "n1") and B (node "n9")
     * with members {"n1"} give one orphan, named "n9".
     */
    private List<TopologyMember> getOrphanMembers(List<ServiceInstance> allAgents, List<ServiceInstance> activeAgents) {
        return allAgents.stream()
                .filter(agent -> !activeAgents.contains(agent))
                .map(instance -> new TopologyMember()
                        .name(ApplicationInfoMetadataProperties.NODE_NAME.from(instance.getMetadata()))
                        .host(ApplicationInfoMetadataProperties.NODE_NAME.from(instance.getMetadata()))
                        .generalState(InstanceGeneralState.OUT_OF_PATRONI))
                .toList();
    }
}
