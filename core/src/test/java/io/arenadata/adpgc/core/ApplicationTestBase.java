/*
 * Shared base of the integration tests. The agent and backup-manager stubs start in static
 * initializers, so they exist before the Spring context is built. Their ports are then published
 * as simple-discovery instances, and the scheduler intervals are shortened so the executor and
 * status loops run within test time. Before each test the lock, action and cluster tables are
 * emptied, the main agent stub is reset and every cache is cleared, so each test starts with no
 * clusters. The helpers register clusters as admin, poll an action until it is final, and write
 * action rows straight to the database.
 */
package io.arenadata.adpgc.core;

import static io.arenadata.adpgc.core.model.tables.Action.ACTION;
import static io.arenadata.adpgc.core.model.tables.Cluster.CLUSTER;
import static io.arenadata.adpgc.core.model.tables.ClusterLock.CLUSTER_LOCK;

import io.arenadata.adpgc.stubs.adbm.AdbmStub;
import io.arenadata.adpgc.stubs.agent.AgentStub;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterType;
import io.arenadata.adpgc.core.api.model.PostClusterRequest;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.enums.ActionType;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.UUID;

import org.jooq.DSLContext;
import org.jooq.JSONB;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Runs the whole service on a random port against the local PostgreSQL, with the agent and
 * backup-manager stand-ins started in-process on free ports and found through simple discovery.
 * Cluster CLUSTER_ID has three agents of the core's own version; OLD_AGENT_CLUSTER_ID has one
 * agent of a version outside the compatible set.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApplicationTestBase {

    protected static final String API = "/adpgc/api/v1";
    protected static final UUID CLUSTER_ID = AgentStub.DEFAULT_CLUSTER_ID;
    protected static final UUID OLD_AGENT_CLUSTER_ID = UUID.fromString("0b7c3f6e-93a5-4c1f-8a5e-2d6f0c9e1a44");

    /**
     * Each 0 in the list is one node on a free port, so AGENT has three nodes and OLD_AGENT one.
     */
    protected static final AgentStub AGENT = startAgent(CLUSTER_ID, List.of(0, 0, 0));
    protected static final AgentStub OLD_AGENT = startAgent(OLD_AGENT_CLUSTER_ID, List.of(0));
    /**
     * Not final, unlike the agent fields; it is also started with port 0 and its actual port is
     * read through port().
     */
    protected static AdbmStub adbm = AdbmStub.start(0);

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected DSLContext dsl;

    @Autowired
    private CacheManager cacheManager;

    /**
     * Static field initializers cannot throw checked exceptions, so the IOException is rethrown
     * unchecked.
     */
    private static AgentStub startAgent(UUID clusterId, List<Integer> ports) {
        try {
            return AgentStub.start(clusterId, ports);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        // i runs across both stubs, so the four nodes become adpgc-agent[0] to [3]; OLD_AGENT's
        // single node gets index 3.
        int i = 0;
        for (AgentStub agent : List.of(AGENT, OLD_AGENT)) {
            for (int node = 0; node < agent.getPorts().size(); node++, i++) {
                String prefix = "spring.cloud.discovery.client.simple.instances.adpgc-agent[%d].".formatted(i);
                int port = agent.getPorts().get(node);
                // The loop variable port is captured by value in each supplier, so every instance
                // keeps its own port.
                registry.add(prefix + "uri", () -> "http://localhost:" + port);
                registry.add(prefix + "metadata.cluster_id", agent.getClusterId()::toString);
                registry.add(prefix + "metadata.node_name", agent.getNodeNames().get(node)::toString);
                registry.add(prefix + "metadata.grpc_port", () -> port);
                // Only the stub's first port is marked as leader: node 0 reports true and the
                // others false.
                registry.add(prefix + "metadata.is_leader", () -> String.valueOf(port == agent.getPorts().get(0)));
                // Reference comparison picks the version string by stub: every AGENT node reports
                // 1.0.0 and the OLD_AGENT node 0.9.0.
                registry.add(prefix + "metadata.agent_version", () -> agent == AGENT ? "1.0.0" : "0.9.0");
            }
        }
        registry.add("spring.cloud.discovery.client.simple.instances.adbm[0].uri", () -> "http://localhost:" + adbm.port());
        // Enabled so every registered cluster goes to the backup-manager stub, which the adbm
        // tests rely on.
        registry.add("adpgc.core.adbm.enabled", () -> "true");
        registry.add("adpgc.core.adbm.clusters-sync-retry-interval-seconds", () -> "1");
        // Short intervals let asynchronous work finish within the polling in awaitFinal.
        registry.add("adpgc.core.actions.executor-interval-millis", () -> "200");
        registry.add("adpgc.core.clusters.status-interval-seconds", () -> "1");
    }

    @BeforeEach
    void cleanState() {
        dsl.deleteFrom(CLUSTER_LOCK).execute();
        dsl.deleteFrom(ACTION).execute();
        dsl.deleteFrom(CLUSTER).execute();
        // Only AGENT is reset; OLD_AGENT keeps its state across tests.
        AGENT.reset();
        // Cached values built for a previous test's clusters would otherwise be served to the next
        // test.
        cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).clear());
    }

    protected TestRestTemplate admin() {
        // Basic credentials for every admin call; rest on its own sends none and is treated as
        // anonymous.
        return rest.withBasicAuth("admin", "admin");
    }

    protected Cluster registerCluster(UUID clusterId, String name) {
        // Always an EE cluster with fixed versions; any status other than 201 fails the calling
        // test.
        PostClusterRequest request = new PostClusterRequest(clusterId, name, ClusterType.EE, "16.4", "16.4.1");
        ResponseEntity<Cluster> response = admin().postForEntity(API + "/clusters", request, Cluster.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        return response.getBody();
    }

    /**
     * Waits until the executor has taken the action to DONE or FAILED, and returns its details.
     */
    protected ClusterActionDetails awaitFinal(UUID clusterId, UUID actionId) {
        // Polls with Awaitility's default interval and timeout; if neither DONE nor FAILED is
        // reached in time, the test fails with a timeout.
        return await().until(
                () -> admin().getForObject(API + "/clusters/{id}/actions/{actionId}", ClusterActionDetails.class, clusterId, actionId),
                details -> details.getStatus() == ClusterActionStatus.DONE || details.getStatus() == ClusterActionStatus.FAILED);
    }

    /**
     * Stores an action row as the service does, with a start time the given minutes ago.
     */
    protected ActionRecord insertAction(UUID clusterId, UUID parentId, ActionKind kind, ActionStatus status, long minutesAgo) {
        // Written straight through jOOQ, so nothing in the API runs for this row.
        ActionRecord action = dsl.newRecord(ACTION);
        action.setId(UUID.randomUUID());
        action.setParentId(parentId);
        action.setClusterId(clusterId);
        // The name is the kind's enum name, the type is always TOPOLOGY, and the request JSON is
        // null.
        action.setName(kind.name());
        action.setType(ActionType.TOPOLOGY);
        action.setStatus(status);
        action.setUsername("admin");
        // UTC now minus the given minutes; minutesAgo 30 dates the start half an hour back.
        action.setStartTime(LocalDateTime.now(ZoneOffset.UTC).minusMinutes(minutesAgo));
        action.setRequest(JSONB.jsonb("null"));
        action.store();
        return action;
    }
}
