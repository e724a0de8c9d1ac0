// Stand-in for the per-node agent (not the real agent): serves the agent gRPC service for the nodes
// of one cluster, one server per node, all answering from one shared in-memory cluster state.
package io.arenadata.adpgc.stubs.agent;

import io.grpc.Server;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Node i (from 1) is named "node" + i, serves on the i-th port and reports the host "node" + i.
 * Port 0 picks a free port; {@link #getPorts()} gives the bound ones.
 *
 * <pre>
 * java -jar stubs/agent/target/adpgc-agent-stub-1.0.0-SNAPSHOT-all.jar [--cluster-id=UUID] [--ports=50051,50052,50053]
 * </pre>
 */
public final class AgentStub implements AutoCloseable {

    public static final UUID DEFAULT_CLUSTER_ID = UUID.fromString("ef24aefb-51ca-4989-92d5-81e56b63cc95");
    public static final List<Integer> DEFAULT_PORTS = List.of(50051, 50052, 50053);

    private final UUID clusterId;
    private final List<String> nodeNames;
    private final ClusterState state;
    private final List<Server> servers = new ArrayList<>();
    private List<Integer> ports = List.of();

    private AgentStub(UUID clusterId, List<String> nodeNames) {
        this.clusterId = clusterId;
        this.nodeNames = nodeNames;
        this.state = new ClusterState(clusterId, nodeNames);
    }

    /**
     * Starts one node per port: node1 (the leader) on the first port, and so on.
     */
    public static AgentStub start(UUID clusterId, List<Integer> ports) throws IOException {
        List<String> nodeNames = new ArrayList<>();
        for (int i = 1; i <= ports.size(); i++) {
            nodeNames.add("node" + i);
        }
        AgentStub stub = new AgentStub(clusterId, List.copyOf(nodeNames));
        try {
            for (int i = 0; i < ports.size(); i++) {
                stub.servers.add(NettyServerBuilder.forPort(ports.get(i))
                        .addService(new NodeService(nodeNames.get(i), stub.state))
                        .build()
                        .start());
            }
        } catch (IOException | RuntimeException e) {
            stub.stop();
            throw e;
        }
        stub.ports = stub.servers.stream().map(Server::getPort).toList();
        return stub;
    }

    public UUID getClusterId() {
        return clusterId;
    }

    public List<String> getNodeNames() {
        return nodeNames;
    }

    /**
     * The bound port of each node, in the order of {@link #getNodeNames()}; still known after
     * {@link #stop()}, so a new stand-in can start on the same ports.
     */
    public List<Integer> getPorts() {
        return ports;
    }

    /**
     * Back to the initial state (node1 the leader, not paused), forgetting every action.
     */
    public void reset() {
        state.reset();
    }

    public void stop() {
        servers.forEach(Server::shutdown);
        for (Server server : servers) {
            try {
                if (!server.awaitTermination(5, TimeUnit.SECONDS)) {
                    server.shutdownNow();
                }
            } catch (InterruptedException e) {
                server.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void close() {
        stop();
    }

    /**
     * Arguments: --cluster-id=UUID and --ports=P1,P2,P3 (defaults: the example cluster id and
     * 50051,50052,50053).
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        UUID clusterId = DEFAULT_CLUSTER_ID;
        List<Integer> ports = DEFAULT_PORTS;
        for (String arg : args) {
            if (arg.startsWith("--cluster-id=")) {
                clusterId = UUID.fromString(arg.substring("--cluster-id=".length()));
            } else if (arg.startsWith("--ports=")) {
                ports = Arrays.stream(arg.substring("--ports=".length()).split(","))
                        .map(String::trim)
                        .map(Integer::valueOf)
                        .toList();
            } else {
                throw new IllegalArgumentException("Unknown argument [%s]; expected --cluster-id=UUID or --ports=P1,P2,P3".formatted(arg));
            }
        }

        AgentStub stub = start(clusterId, ports);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        List<Integer> boundPorts = stub.getPorts();
        for (int i = 0; i < boundPorts.size(); i++) {
            System.out.printf("Agent stand-in: cluster %s, node %s on port %d%n", clusterId, stub.nodeNames.get(i), boundPorts.get(i));
        }
        for (Server server : stub.servers) {
            server.awaitTermination();
        }
    }
}
