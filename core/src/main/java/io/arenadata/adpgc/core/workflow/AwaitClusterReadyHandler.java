/*
 * Polls one agent of the cluster for the current topology and reports whether the cluster is
 * ready. The action is marked DONE only when every member's state maps to the RUNNING general
 * state; otherwise it stays RUNNING. The agent is the one named by the action's stored hostname
 * or, on the first pass, the leader-preferred agent that CommonActionHandler records into the
 * action. The stored result is an AwaitClusterReadyResponse whose status mirrors that decision.
 */
package io.arenadata.adpgc.core.workflow;

import static io.arenadata.adpgc.grpc.common.Common.ActionStatus.ACTION_DONE;
import static io.arenadata.adpgc.grpc.common.Common.ActionStatus.ACTION_RUNNING;

import com.google.protobuf.Empty;

import io.arenadata.adpgc.core.api.model.InstanceGeneralState;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.core.service.TopologyService;
import io.arenadata.adpgc.core.workflow.engine.RetryActionException;
import io.arenadata.adpgc.grpc.common.Common;
import io.arenadata.adpgc.grpc.common.Common.AwaitClusterReadyResponse;
import io.arenadata.adpgc.grpc.common.Common.Topology;
import io.arenadata.adpgc.grpc.common.Common.TopologyMember;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import lombok.val;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class AwaitClusterReadyHandler implements ActionHandler {

    private final CommonActionHandler common;
    private final AgentsService agentsService;
    private final TopologyService topologyService;

    @Override
    @SneakyThrows
    public ActionRecord retry(ActionRecord action) {
        val clusterId = action.getClusterId();
        val agent = common.getOrDetermineAgent(action);
        // With no agent found, this handler throws RetryActionException instead of marking the
        // action FAILED as the failover and pause handlers do.
        if (agent.isEmpty()) {
            log.warn("No available agents were found for cluster {}", clusterId);
            throw new RetryActionException();
        }
        val topology = agentsService.<Topology>callAgent(agent.get(), stub ->
            stub.getTopology(Empty.getDefaultInstance()));

        // Each member's raw state is converted through TopologyService before comparison. Because
        // allMatch is true on an empty stream, a topology with no members counts as ready.
        val isClusterReady = topology.getMembersList().stream()
                .map(TopologyMember::getState)
                .map(topologyService::getGeneralState)
                .allMatch(InstanceGeneralState.RUNNING::equals);

        val response = AwaitClusterReadyResponse.newBuilder()
                .setActionState(Common.ActionState.newBuilder().setStatus(isClusterReady ? ACTION_DONE : ACTION_RUNNING))
                .build();
        return common.updateActionStatus(action, response, isClusterReady ? ActionStatus.DONE : ActionStatus.RUNNING);
    }

}
