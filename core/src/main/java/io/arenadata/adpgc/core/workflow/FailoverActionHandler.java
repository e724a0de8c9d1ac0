/*
 * Runs the START_FAILOVER step. It rebuilds the gRPC FailoverRequest from the JSON stored on the
 * action and sends it to the pinned or leader-preferred agent. It then copies the agent's response
 * and mapped status into the action. Once the agent reports a final status, the cluster's topology
 * cache is refreshed so that it reflects the roles after failover.
 */
package io.arenadata.adpgc.core.workflow;

import com.google.protobuf.util.JsonFormat;

import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.core.service.TopologyService;
import io.arenadata.adpgc.grpc.common.Common.FailoverRequest;
import io.arenadata.adpgc.grpc.common.Common.FailoverResponse;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.val;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class FailoverActionHandler implements ActionHandler {
    private final CommonActionHandler common;
    private final AgentsService agentsService;
    private final TopologyService topologyService;

    @Override
    @SneakyThrows
    public ActionRecord retry(ActionRecord action) {
        FailoverRequest request = mapRequest(action);
        val agent = common.getOrDetermineAgent(action);
        // A missing agent is terminal here: the action is marked FAILED straight away.
        if (agent.isEmpty()) {
            return common.toFailedAction(action, "No available agents were found");
        }
        FailoverResponse response = agentsService.callAgent(agent.get(), stub -> stub.processFailoverAction(request));
        if (common.getStatus(response.getActionState()).isFinal()) {
            topologyService.refreshTopologyCache(action.getClusterId());
        }
        return common.updateActionStatus(action, response, response.getActionState());
    }

    @SneakyThrows
    private FailoverRequest mapRequest(ActionRecord action) {
        String requestJson = action.getRequest().toString();
        FailoverRequest.Builder builder = FailoverRequest.newBuilder();
        JsonFormat.parser().merge(requestJson, builder);
        return builder.build();
    }

}
