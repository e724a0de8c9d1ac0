/*
 * Forwards a resume-cluster action to a single agent and records the agent's response and mapped
 * status on the action. The agent is chosen as in the other single-agent handlers: the pinned
 * hostname first, otherwise the leader-preferred agent. The action fails at once when no agent is
 * available.
 */
package io.arenadata.adpgc.core.workflow;

import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.grpc.common.Common.CommonActionRequest;
import io.arenadata.adpgc.grpc.common.Common.ResumeClusterResponse;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import lombok.val;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class ResumeClusterActionHandler implements ActionHandler {
    private final CommonActionHandler common;
    private final AgentsService agentsService;

    @Override
    @SneakyThrows
    public ActionRecord retry(ActionRecord action) {
        val agent = common.getOrDetermineAgent(action);
        if (agent.isEmpty()) {
            return common.toFailedAction(action, "No available agents were found");
        }
        // The only payload is the action id taken from the record, so repeated calls identify the
        // same action to the agent.
        CommonActionRequest request = CommonActionRequest.newBuilder()
                .setActionId(action.getId().toString())
                .build();
        ResumeClusterResponse response = agentsService.callAgent(agent.get(), stub -> stub.processResumeClusterAction(request));
        return common.updateActionStatus(action, response, response.getActionState());
    }

}
