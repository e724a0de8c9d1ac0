package io.arenadata.adpgc.core.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.api.model.AvailableActionsItem;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.api.model.ClusterStatus;
import io.arenadata.adpgc.core.api.model.InstanceSyncState;
import io.arenadata.adpgc.core.api.model.PostFailoverRequest;
import io.arenadata.adpgc.core.api.model.PostReinitRequest;
import io.arenadata.adpgc.core.api.model.PostSwitchoverRequest;
import io.arenadata.adpgc.core.api.model.Topology;
import io.arenadata.adpgc.core.api.model.TopologyMember;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class TopologyControllerTest extends ApplicationTestBase {

    @BeforeEach
    void register() {
        registerCluster(CLUSTER_ID, "topology");
    }

    @Test
    void showsLeaderWithReplicasMetricsDelayAndThresholds() {
        Topology topology = topology();

        TopologyMember leader = topology.getMembers().get(0);
        assertThat(topology.getMembers()).hasSize(1);
        assertThat(leader.getName()).isEqualTo("node1");
        assertThat(leader.getDelay()).isNull();
        assertThat(leader.getMetrics().getCpuUsage()).isEqualTo(10.5);
        assertThat(leader.getChildMembers()).extracting(TopologyMember::getName, TopologyMember::getSyncState, TopologyMember::getDelay)
                .containsExactly(
                        org.assertj.core.groups.Tuple.tuple("node2", InstanceSyncState.SYNC, "0"),
                        org.assertj.core.groups.Tuple.tuple("node3", InstanceSyncState.ASYNC, "5min"));
        assertThat(topology.getLagThresholds().getMaximumLagOnFailover()).isEqualTo(1048576L);
    }

    @Test
    void switchoverToCandidateChangesLeader() {
        ClusterAction action = start("switchover", new PostSwitchoverRequest("node1").candidateName("node3"));

        assertThat(awaitFinal(action).getStatus()).isEqualTo(ClusterActionStatus.DONE);
        assertThat(topology().getMembers()).extracting(TopologyMember::getName).containsExactly("node3");
    }

    @Test
    void switchoverNamingWrongLeaderFails() {
        ClusterAction action = start("switchover", new PostSwitchoverRequest("node2").candidateName("node3"));

        assertThat(awaitFinal(action).getStatus()).isEqualTo(ClusterActionStatus.FAILED);
        assertThat(topology().getMembers()).extracting(TopologyMember::getName).containsExactly("node1");
    }

    @Test
    void failoverPromotesCandidate() {
        ClusterAction action = start("failover", new PostFailoverRequest().candidateName("node2"));

        assertThat(awaitFinal(action).getStatus()).isEqualTo(ClusterActionStatus.DONE);
        assertThat(topology().getMembers()).extracting(TopologyMember::getName).containsExactly("node2");
    }

    @Test
    void reinitRunsOnTheMembersAgent() {
        ClusterAction action = start("reinit", new PostReinitRequest("node3"));

        assertThat(action.getTopologyNodeName()).isEqualTo("node3");
        ClusterActionDetails done = awaitFinal(action);
        assertThat(done.getStatus()).isEqualTo(ClusterActionStatus.DONE);
        assertThat(done.getHostname()).isEqualTo("node3");
    }

    @Test
    void pauseAndResumeChangeClusterStatus() {
        awaitStatus(ClusterStatus.UP);

        assertThat(awaitFinal(start("pause", null)).getStatus()).isEqualTo(ClusterActionStatus.DONE);
        awaitStatus(ClusterStatus.PAUSED);

        ClusterActionDetails resume = awaitFinal(start("resume", null));
        assertThat(resume.getStatus()).isEqualTo(ClusterActionStatus.DONE);
        assertThat(resume.getChildActions()).extracting(ClusterActionDetails::getName)
                .containsExactly("RESUME_PATRONI", "RESUME_CLUSTER");
        awaitStatus(ClusterStatus.UP);
    }

    @Test
    void agentOutsideCompatibleVersionsMarksClusterForUpgrade() {
        registerCluster(OLD_AGENT_CLUSTER_ID, "old agent");

        await().until(() -> details(OLD_AGENT_CLUSTER_ID).getMessage() != null);

        ClusterDetails details = details(OLD_AGENT_CLUSTER_ID);
        assertThat(details.getMessage()).contains("ADPGC_AGENT");
        assertThat(details.getAvailableActions()).allSatisfy(item -> assertThat(item.getActions()).isEmpty());
        ResponseEntity<String> refused = admin().postForEntity(API + "/clusters/{id}/topology/pause", null, String.class, OLD_AGENT_CLUSTER_ID);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.CONFLICT);
    }

    private Topology topology() {
        return admin().getForObject(API + "/clusters/{id}/topology", Topology.class, CLUSTER_ID);
    }

    private ClusterDetails details(UUID clusterId) {
        return admin().getForObject(API + "/clusters/{id}", ClusterDetails.class, clusterId);
    }

    private ClusterAction start(String operation, Object request) {
        ResponseEntity<ClusterAction> response = admin().postForEntity(API + "/clusters/{id}/topology/" + operation,
                request, ClusterAction.class, CLUSTER_ID);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        return response.getBody();
    }

    private ClusterActionDetails awaitFinal(ClusterAction action) {
        return awaitFinal(CLUSTER_ID, action.getId());
    }

    private void awaitStatus(ClusterStatus status) {
        await().until(() -> details(CLUSTER_ID).getStatus() == status);
    }
}
