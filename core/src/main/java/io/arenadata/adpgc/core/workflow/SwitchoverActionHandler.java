/*
 * Performs a switchover by sending the stored request straight to the cluster leader's agent and
 * recording the agent's reply as the action's state. Each retry resolves the leader and calls the
 * agent again. Once the agent reports a final status, it refreshes the cached topology so later
 * reads see the cluster after the switchover.
 */
package io.arenadata.adpgc.core.workflow;

import com.google.protobuf.util.JsonFormat;

import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.core.service.TopologyService;
import io.arenadata.adpgc.grpc.common.Common;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class SwitchoverActionHandler implements ActionHandler {

    private final CommonActionHandler common;
    private final AgentsService agentsService;
    private final TopologyService topologyService;

    @SneakyThrows
    @Override
    public ActionRecord retry(ActionRecord actionRecord) {
        var switchoverRequest = mapRequest(actionRecord);
        var optionalLeader = common.getOrDetermineLeader(actionRecord);
        // With no leader there is no agent to call, so the action is failed with the cluster id in
        // the message.
        if (optionalLeader.isEmpty()) {
            return common.toFailedAction(
                    actionRecord,
                    "Leader for cluster [%s] was not found".formatted(actionRecord.getClusterId())
            );
        }

        var switchover = agentsService.callAgent(
                optionalLeader.get(),
                stub -> stub.processSwitchoverAction(switchoverRequest)
        );

        // The cache is refreshed only on a final status, so a switchover still in progress leaves
        // the cached topology as it was.
        if (common.getStatus(switchover.getActionState()).isFinal()) {
            topologyService.refreshTopologyCache(actionRecord.getClusterId());
        }

        return common.updateActionStatus(
                actionRecord,
                switchover,
                switchover.getActionState()
        );
    }

    @SneakyThrows
    private Common.SwitchoverRequest mapRequest(ActionRecord actionRecord) {
        // The stored request is read back as JSON text and merged into a fresh builder; parse
        // errors escape unchecked through SneakyThrows.
        String requestJson = actionRecord.getRequest().toString();
        Common.SwitchoverRequest.Builder requestBuilder = Common.SwitchoverRequest.newBuilder();
        JsonFormat.parser().merge(requestJson, requestBuilder);
        return requestBuilder.build();
    }
}
