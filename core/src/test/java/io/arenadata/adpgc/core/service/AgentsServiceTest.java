package io.arenadata.adpgc.core.service;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryClient;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryProperties;

class AgentsServiceTest {

    private static final UUID FAILING_OVER = UUID.randomUUID();
    private static final UUID OTHER = UUID.randomUUID();

    @Test
    void twoLeadersOfOneClusterDuringFailoverLeaveLeaderLookupsWorking() {
        SimpleDiscoveryProperties discovery = new SimpleDiscoveryProperties();
        discovery.setInstances(Map.of("adpgc-agent",
                List.of(leader(FAILING_OVER, "node1"), leader(FAILING_OVER, "node2"), leader(OTHER, "node3"))));
        AgentsService service = new AgentsService(new SimpleDiscoveryClient(discovery), new AgentsServiceProperties());

        assertThat(service.getLeader(FAILING_OVER).getInstanceId()).isEqualTo("node1");
        assertThat(service.getLeader(OTHER).getInstanceId()).isEqualTo("node3");
    }

    private static DefaultServiceInstance leader(UUID clusterId, String nodeName) {
        return new DefaultServiceInstance(nodeName, "adpgc-agent", "localhost", 50051, false,
                Map.of("cluster_id", clusterId.toString(), "node_name", nodeName, "is_leader", "true"));
    }
}
