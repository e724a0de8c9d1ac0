/*
 * Sends a resume-Patroni request to every agent of the cluster, waits for all replies and folds
 * them into one action status. Each agent's reply, or a FAILED state built from its error, is
 * stored by map key in a ResumePatroniResponses result, which is merged with what earlier calls
 * stored. The action stays RUNNING until every reply is DONE or FAILED.
 */
package io.arenadata.adpgc.core.workflow;

import static io.arenadata.adpgc.core.model.enums.ActionStatus.DONE;
import static io.arenadata.adpgc.core.model.enums.ActionStatus.FAILED;
import static io.arenadata.adpgc.core.model.enums.ActionStatus.RUNNING;
import static io.arenadata.adpgc.grpc.common.Common.ActionStatus.ACTION_DONE;
import static io.arenadata.adpgc.grpc.common.Common.ActionStatus.ACTION_FAILED;

import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.AgentsService;
import io.arenadata.adpgc.grpc.common.Common;
import io.arenadata.adpgc.grpc.common.Common.ActionState;
import io.arenadata.adpgc.grpc.common.Common.CommonActionRequest;
import io.arenadata.adpgc.grpc.common.Common.ResumePatroniResponse;
import io.arenadata.adpgc.grpc.common.Common.ResumePatroniResponses;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import lombok.val;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class ResumePatroniActionHandler implements ActionHandler {
    private final CommonActionHandler common;
    private final AgentsService agentsService;

    @Override
    @SneakyThrows
    public ActionRecord retry(ActionRecord action) {
        val clusterId = action.getClusterId();
        // Unlike the single-agent handlers, this one pins no hostname: all agents are listed,
        // leader first, on every call.
        List<ServiceInstance> agents = agentsService.getAllAgentsLeaderFirst(clusterId);
        if (agents.isEmpty()) {
            return common.toFailedAction(action, "No available agents were found");
        }
        CommonActionRequest request = CommonActionRequest.newBuilder()
                .setActionId(action.getId().toString())
                .build();
        Map<String, ResumePatroniResponse> responses = agentsService.<ResumePatroniResponse>callAllAgentsFuture(
                agents,
                stub -> stub.processResumePatroniAction(request),
                (agent, err) -> ResumePatroniResponse.newBuilder()
                        .setActionState(ActionState.newBuilder()
                                .setStatus(ACTION_FAILED)
                                .setMessage(err.getMessage())
                                .build())
                        .build()
        ).join();

        List<Common.ActionStatus> actionStatuses = responses.values().stream()
                .map(ResumePatroniResponse::getActionState)
                .map(ActionState::getStatus)
                .toList();
        val status = aggregateStatus(actionStatuses);
        // The cast relies on ResumePatroniResponses being the builder that newResponseBuilder
        // creates for this action's kind. putResponses overwrites the entry of a node that
        // answered earlier, so each node keeps only its latest reply.
        return common.updateActionStatus(action, status, response -> {
            responses.forEach((nodeName, nodeResponse) ->
                    ((ResumePatroniResponses.Builder) response).putResponses(nodeName, nodeResponse));
            return response;
        });
    }

    // Done once every agent has finished and at least one of them succeeded
    private static ActionStatus aggregateStatus(List<Common.ActionStatus> actionStatuses) {
        val isAllCompleted = actionStatuses.stream()
                .allMatch(actionStatus -> actionStatus == ACTION_DONE || actionStatus == ACTION_FAILED);
        // Worked cases: [DONE, FAILED] gives DONE, [FAILED, FAILED] gives FAILED, and [DONE,
        // RUNNING] gives RUNNING. An empty list gives FAILED, because allMatch is true and
        // anyMatch false.
        return isAllCompleted
                ? actionStatuses.stream().anyMatch(actionStatus -> actionStatus == ACTION_DONE) ? DONE : FAILED
                : RUNNING;
    }

}
