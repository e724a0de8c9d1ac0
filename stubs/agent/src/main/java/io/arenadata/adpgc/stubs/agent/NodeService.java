// Stand-in for the per-node agent (not the real agent): the agent service of one node, answering
// from the cluster state that all nodes of the stand-in share.
package io.arenadata.adpgc.stubs.agent;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.grpc.agent.AdpgcAgentServiceGrpc;
import io.arenadata.adpgc.grpc.common.Common;
import io.grpc.stub.StreamObserver;

/**
 * Each RPC hands its arguments to the shared ClusterState and wraps the result in the matching
 * response; only replications, action marking, archive cleanup and parameters also pass this
 * node's name, so other calls answer the same on every node, and reply always sends exactly one
 * message and then completes, never signalling an error to the caller.
 */
class NodeService extends AdpgcAgentServiceGrpc.AdpgcAgentServiceImplBase {

    private final String nodeName;
    private final ClusterState state;

    NodeService(String nodeName, ClusterState state) {
        this.nodeName = nodeName;
        this.state = state;
    }

    @Override
    public void getTopology(Empty request, StreamObserver<Common.Topology> responseObserver) {
        reply(responseObserver, state.getTopology());
    }

    @Override
    public void getReplications(Empty request, StreamObserver<Common.Replications> responseObserver) {
        reply(responseObserver, state.getReplications(nodeName));
    }

    @Override
    public void setActionProcessed(Common.SetActionProcessedRequest request, StreamObserver<Empty> responseObserver) {
        state.setActionProcessed(nodeName, request.getActionId());
        reply(responseObserver, Empty.getDefaultInstance());
    }

    @Override
    public void processSwitchoverAction(Common.SwitchoverRequest request,
                                       StreamObserver<Common.SwitchoverResponse> responseObserver) {
        reply(responseObserver, Common.SwitchoverResponse.newBuilder()
                .setActionState(state.switchover(request.getActionId(), request.getCurrentLeader(), request.getCandidate()))
                .build());
    }

    @Override
    public void processFailoverAction(Common.FailoverRequest request,
                                      StreamObserver<Common.FailoverResponse> responseObserver) {
        reply(responseObserver, Common.FailoverResponse.newBuilder()
                .setActionState(state.failover(request.getActionId(), request.getCandidate()))
                .build());
    }

    @Override
    public void processPauseClusterAction(Common.CommonActionRequest request,
                                          StreamObserver<Common.PauseClusterResponse> responseObserver) {
        reply(responseObserver, Common.PauseClusterResponse.newBuilder()
                .setActionState(state.pause(request.getActionId()))
                .build());
    }

    @Override
    public void processResumeClusterAction(Common.CommonActionRequest request,
                                           StreamObserver<Common.ResumeClusterResponse> responseObserver) {
        reply(responseObserver, Common.ResumeClusterResponse.newBuilder()
                .setActionState(state.resumeCluster(request.getActionId()))
                .build());
    }

    @Override
    public void processResumePatroniAction(Common.CommonActionRequest request,
                                           StreamObserver<Common.ResumePatroniResponse> responseObserver) {
        reply(responseObserver, Common.ResumePatroniResponse.newBuilder()
                .setActionState(state.resumePatroni(request.getActionId()))
                .build());
    }

    @Override
    public void cleanupArchiveSettings(Empty request, StreamObserver<Empty> responseObserver) {
        state.cleanupArchiveSettings(nodeName);
        reply(responseObserver, Empty.getDefaultInstance());
    }

    @Override
    public void getInstancesMetrics(Empty request, StreamObserver<Common.InstancesMetrics> responseObserver) {
        reply(responseObserver, state.getInstancesMetrics());
    }

    @Override
    public void getParameters(Common.GetParametersRequest request, StreamObserver<Common.Parameters> responseObserver) {
        reply(responseObserver, state.getParameters(nodeName, request.getNamesList()));
    }

    @Override
    public void getGlobalConfig(Empty request, StreamObserver<Common.GlobalConfig> responseObserver) {
        reply(responseObserver, state.getGlobalConfig());
    }

    @Override
    public void processReinitAction(Common.ReinitRequest request, StreamObserver<Common.ReinitResponse> responseObserver) {
        reply(responseObserver, Common.ReinitResponse.newBuilder()
                .setActionState(state.reinit(request.getActionId(), request.getInstanceName()))
                .build());
    }

    private static <T> void reply(StreamObserver<T> responseObserver, T response) {
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
