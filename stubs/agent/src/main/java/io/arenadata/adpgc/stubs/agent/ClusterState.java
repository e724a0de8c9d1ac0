// Stand-in for the per-node agent (not the real agent): the in-memory state of the one cluster that
// every node of the stand-in shares. All methods synchronize on this object.
package io.arenadata.adpgc.stubs.agent;

import io.arenadata.adpgc.grpc.common.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.logging.Logger;

/**
 * Members node1..nodeN in name order. Initially node1 is the leader, node2 a sync replica and the
 * others async replicas, all streaming from node1; async replicas apply with a delay of 5min.
 */
class ClusterState {

    static final String APPLY_DELAY_PARAMETER = "recovery_min_apply_delay";
    static final long MAXIMUM_LAG_ON_FAILOVER = 1048576L;
    static final long MAXIMUM_LAG_ON_SYNCNODE = -1L;

    private static final Logger log = Logger.getLogger(ClusterState.class.getName());

    private static class Member {
        final String name;
        final String host;
        final String applyDelay;
        final Common.InstanceMetrics metrics;
        Common.TopologyMemberRole role;
        Common.TopologyMemberState state;
        String replicateFrom;
        String syncState;

        Member(String name, String applyDelay, Common.InstanceMetrics metrics) {
            this.name = name;
            this.host = name;
            this.applyDelay = applyDelay;
            this.metrics = metrics;
        }
    }

    private final UUID clusterId;
    private final List<String> nodeNames;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Common.ActionState> actions = new HashMap<>();
    private final Set<String> processedActions = new HashSet<>();
    private boolean paused;
    private int archiveCleanups;

    ClusterState(UUID clusterId, List<String> nodeNames) {
        this.clusterId = clusterId;
        this.nodeNames = List.copyOf(nodeNames);
        reset();
    }

    /**
     * Back to the initial state; recorded actions are forgotten.
     */
    synchronized void reset() {
        members.clear();
        actions.clear();
        processedActions.clear();
        paused = false;
        archiveCleanups = 0;
        for (int i = 0; i < nodeNames.size(); i++) {
            String syncState = i == 0 ? null : i == 1 ? "sync" : "async";
            Member member = new Member(
                    nodeNames.get(i),
                    "async".equals(syncState) ? "5min" : "0",
                    Common.InstanceMetrics.newBuilder()
                            .setCpuUsage(10.5 + 10 * i)
                            .setMemoryUsage(30.25 + 10 * i)
                            .setDiskUsage(50.75 + 10 * i)
                            .build());
            if (i == 0) {
                member.role = Common.TopologyMemberRole.LEADER;
                member.state = Common.TopologyMemberState.RUNNING;
                member.replicateFrom = "";
            } else {
                member.role = Common.TopologyMemberRole.REPLICA;
                member.state = Common.TopologyMemberState.STREAMING;
                member.replicateFrom = nodeNames.get(0);
            }
            member.syncState = syncState;
            members.put(member.name, member);
        }
    }

    synchronized Common.Topology getTopology() {
        Common.Topology.Builder topology = Common.Topology.newBuilder().setProcessPaused(paused);
        for (Member member : members.values()) {
            topology.addMembers(Common.TopologyMember.newBuilder()
                    .setName(member.name)
                    .setHost(member.host)
                    .setRole(member.role)
                    .setState(member.state)
                    .setReplicateFromName(member.replicateFrom));
        }
        return topology.build();
    }

    /**
     * The replicas streaming from the given node.
     */
    synchronized Common.Replications getReplications(String nodeName) {
        Common.Replications.Builder replications = Common.Replications.newBuilder().setPause(paused);
        for (Member member : members.values()) {
            if (nodeName.equals(member.replicateFrom)) {
                replications.addMembers(Common.ReplicationMember.newBuilder()
                        .setReplicaName(member.name)
                        .setSyncState(member.syncState));
            }
        }
        return replications.build();
    }

    synchronized Common.InstancesMetrics getInstancesMetrics() {
        Common.InstancesMetrics.Builder metrics = Common.InstancesMetrics.newBuilder();
        members.values().forEach(member -> metrics.putMetricsByInstance(member.name, member.metrics));
        return metrics.build();
    }

    /**
     * The requested parameters this node knows; all of them when none is named.
     */
    synchronized Common.Parameters getParameters(String nodeName, List<String> names) {
        Map<String, String> known = Map.of(APPLY_DELAY_PARAMETER, members.get(nodeName).applyDelay);
        Common.Parameters.Builder parameters = Common.Parameters.newBuilder();
        known.forEach((name, value) -> {
            if (names.isEmpty() || names.contains(name)) {
                parameters.putValues(name, value);
            }
        });
        return parameters.build();
    }

    Common.GlobalConfig getGlobalConfig() {
        return Common.GlobalConfig.newBuilder()
                .setMaximumLagOnFailover(MAXIMUM_LAG_ON_FAILOVER)
                .setMaximumLagOnSyncnode(MAXIMUM_LAG_ON_SYNCNODE)
                .build();
    }

    synchronized void setActionProcessed(String nodeName, String actionId) {
        processedActions.add(actionId);
        log.info("%s: action %s processed".formatted(nodeName, actionId));
    }

    synchronized void cleanupArchiveSettings(String nodeName) {
        archiveCleanups++;
        log.info("%s: archive settings cleaned up".formatted(nodeName));
    }

    synchronized Common.ActionState switchover(String actionId, String currentLeader, String candidate) {
        return runAction(actionId, "switchover", () -> {
            Member leader = getLeader();
            if (leader == null || !leader.name.equals(currentLeader)) {
                return "Member [%s] is not the leader of cluster [%s]".formatted(currentLeader, clusterId);
            }
            return promote(candidate);
        });
    }

    synchronized Common.ActionState failover(String actionId, String candidate) {
        return runAction(actionId, "failover", () -> promote(candidate));
    }

    synchronized Common.ActionState reinit(String actionId, String instanceName) {
        return runAction(actionId, "reinit of " + instanceName, () -> {
            Member member = members.get(instanceName);
            if (member == null) {
                return "Member [%s] is not a member of cluster [%s]".formatted(instanceName, clusterId);
            }
            Member leader = getLeader();
            if (member == leader) {
                return "Member [%s] is the leader and can not be reinitialized".formatted(instanceName);
            }
            member.state = Common.TopologyMemberState.STREAMING;
            member.replicateFrom = leader.name;
            return null;
        });
    }

    synchronized Common.ActionState pause(String actionId) {
        return runAction(actionId, "pause", () -> {
            paused = true;
            return null;
        });
    }

    synchronized Common.ActionState resumeCluster(String actionId) {
        return runAction(actionId, "resume of the cluster", () -> {
            paused = false;
            return null;
        });
    }

    /**
     * Every member runs again: the leader RUNNING, the replicas STREAMING.
     */
    synchronized Common.ActionState resumePatroni(String actionId) {
        return runAction(actionId, "resume of Patroni", () -> {
            for (Member member : members.values()) {
                member.state = member.role == Common.TopologyMemberRole.LEADER
                        ? Common.TopologyMemberState.RUNNING
                        : Common.TopologyMemberState.STREAMING;
            }
            return null;
        });
    }

    /**
     * The first call with an action id runs the operation (an error message fails it and must
     * leave the state unchanged) and stores its state; later calls return the stored state.
     */
    private Common.ActionState runAction(String actionId, String description, Supplier<String> operation) {
        Common.ActionState stored = actions.get(actionId);
        if (stored != null) {
            return stored;
        }
        String error = operation.get();
        Common.ActionState.Builder state = Common.ActionState.newBuilder().setActionId(actionId);
        if (error == null) {
            state.setStatus(Common.ActionStatus.ACTION_DONE).setMessage(description + " done");
        } else {
            state.setStatus(Common.ActionStatus.ACTION_FAILED).setMessage(error);
        }
        Common.ActionState actionState = state.build();
        actions.put(actionId, actionState);
        log.info("action %s (%s): %s %s".formatted(actionId, description, actionState.getStatus(), actionState.getMessage()));
        return actionState;
    }

    /**
     * Makes the candidate (or, when none is named, the sync replica, else the first replica) the
     * leader. The old leader becomes a replica taking over the candidate's sync state, and every
     * replica streams from the new leader. Returns an error message, or null when done.
     */
    private String promote(String candidateName) {
        Member leader = getLeader();
        Member candidate;
        if (candidateName.isEmpty()) {
            List<Member> replicas = new ArrayList<>(members.values());
            replicas.removeIf(member -> member.role != Common.TopologyMemberRole.REPLICA);
            candidate = replicas.stream()
                    .filter(member -> "sync".equals(member.syncState))
                    .findFirst()
                    .or(() -> replicas.stream().findFirst())
                    .orElse(null);
            if (candidate == null) {
                return "Cluster [%s] has no replica to promote".formatted(clusterId);
            }
        } else {
            candidate = members.get(candidateName);
            if (candidate == null) {
                return "Candidate [%s] is not a member of cluster [%s]".formatted(candidateName, clusterId);
            }
            if (candidate == leader) {
                return "Candidate [%s] is already the leader".formatted(candidateName);
            }
        }

        if (leader != null) {
            leader.role = Common.TopologyMemberRole.REPLICA;
            leader.state = Common.TopologyMemberState.STREAMING;
            leader.syncState = candidate.syncState;
        }
        candidate.role = Common.TopologyMemberRole.LEADER;
        candidate.state = Common.TopologyMemberState.RUNNING;
        candidate.replicateFrom = "";
        candidate.syncState = null;
        for (Member member : members.values()) {
            if (member != candidate) {
                member.replicateFrom = candidate.name;
            }
        }
        return null;
    }

    private Member getLeader() {
        return members.values().stream()
                .filter(member -> member.role == Common.TopologyMemberRole.LEADER)
                .findFirst()
                .orElse(null);
    }
}
