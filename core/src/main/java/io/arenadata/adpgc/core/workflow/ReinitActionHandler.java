/*
 * Drives a reinit action by asking the target member's agent to reinitialize it, then turns the
 * agent's reported state into the action's status. The instance name is read on every pass from
 * the JSON request stored on the action, since the handler keeps no state of its own. The agent is
 * looked up by cluster and instance name. If none matches, the action fails without a call.
 */
package io.arenadata.adpgc.core.workflow;

import io.arenadata.adpgc.core.api.model.PostReinitRequest;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.core.service.TopologyService;
import io.arenadata.adpgc.grpc.common.Common.ReinitRequest;
import io.arenadata.adpgc.grpc.common.Common.ReinitResponse;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.val;

import org.springframework.stereotype.Component;

/**
 * Reinitializes the member named in the stored request, through that member's own agent.
 */
@Component
@RequiredArgsConstructor
public class ReinitActionHandler implements ActionHandler {
    private final CommonActionHandler common;
    private final AgentsService agentsService;
    private final TopologyService topologyService;

    @Override
    @SneakyThrows
    public ActionRecord retry(ActionRecord action) {
        String instanceName = ActionMapper.OBJECT_MAPPER
                .readValue(action.getRequest().toString(), PostReinitRequest.class)
                .getInstanceName();
        // The member's node name pins the action to its agent, which is also told when the
        // action ends.
        action.setHostname(instanceName);
        // An empty result fails the action at once; it is not left for a later pass to retry.
        val agent = agentsService.getAgent(action.getClusterId(), instanceName);
        if (agent.isEmpty()) {
            return common.toFailedAction(action, "No agent was found for the instance [%s]".formatted(instanceName));
        }
        // Every pass sends the same action id and instance name, so a retry repeats the identical
        // request to the agent.
        ReinitRequest request = ReinitRequest.newBuilder()
                .setActionId(action.getId().toString())
                .setInstanceName(instanceName)
                .build();
        ReinitResponse response = agentsService.callAgent(agent.get(), stub -> stub.processReinitAction(request));
        // Runs on any final state, success or failure, and before the action status is updated, so
        // the cached topology is current by the time the action ends.
        if (common.getStatus(response.getActionState()).isFinal()) {
            topologyService.refreshTopologyCache(action.getClusterId());
        }
        return common.updateActionStatus(action, response, response.getActionState());
    }
}
