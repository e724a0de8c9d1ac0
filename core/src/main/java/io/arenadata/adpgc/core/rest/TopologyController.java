/*
 * Exposes HTTP endpoints for reading a cluster's topology and for starting cluster actions:
 * switchover, failover, reinit, resume and pause. The topology read delegates to TopologyService
 * and answers 200 with its result. Each of the five action handlers takes the caller's name from
 * the Spring Security context and passes the cluster id, a fixed ActionKind and the request body
 * (or null) to ActionService.startNewAction. It then answers 201 with the created action.
 */
package io.arenadata.adpgc.core.rest;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.TopologyApi;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.PostFailoverRequest;
import io.arenadata.adpgc.core.api.model.PostReinitRequest;
import io.arenadata.adpgc.core.api.model.PostSwitchoverRequest;
import io.arenadata.adpgc.core.api.model.Topology;
import io.arenadata.adpgc.core.service.ActionService;
import io.arenadata.adpgc.core.service.TopologyService;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;

@Controller
@RequiredArgsConstructor
public class TopologyController implements TopologyApi {

    private final TopologyService topologyService;

    private final ActionService actionService;

    @Override
    public ResponseEntity<Topology> getClusterTopology(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        Topology clusterTopology = topologyService.getClusterTopology(clusterId);
        return ResponseEntity.ok(clusterTopology);
    }

    @Override
    public ResponseEntity<ClusterAction> postSwitchover(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId, PostSwitchoverRequest postSwitchoverRequest) {
        // The name of the authenticated principal is stored as the action's username, so the
        // action history shows who started it.
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // startNewAction throws IllegalArgumentException when the cluster already holds a lock of
        // the kind's lock type, so no action row survives in that case.
        ClusterAction action = actionService.startNewAction(clusterId, ActionKind.SWITCHOVER, postSwitchoverRequest, auth.getName());
        // 201 rather than 200, because every call inserts a new action record.
        return new ResponseEntity<>(action, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<ClusterAction> postFailover(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId, PostFailoverRequest postFailoverRequest) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        ClusterAction action = actionService.startNewAction(clusterId, ActionKind.FAILOVER, postFailoverRequest, auth.getName());
        return new ResponseEntity<>(action, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<ClusterAction> postReinit(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId, PostReinitRequest postReinitRequest) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        ClusterAction action = actionService.startNewAction(clusterId, ActionKind.REINIT, postReinitRequest, auth.getName());
        return new ResponseEntity<>(action, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<ClusterAction> postResume(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // Resume has no body; a null request is serialized by Jackson as the JSON literal null in
        // the stored request column.
        ClusterAction action = actionService.startNewAction(clusterId, ActionKind.RESUME, null, auth.getName());
        return new ResponseEntity<>(action, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<ClusterAction> postPause(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // Pause uses the PAUSE_CLUSTER kind, whose lock type comes from ActionMapper.toLockType
        // like the other kinds.
        ClusterAction action = actionService.startNewAction(clusterId, ActionKind.PAUSE_CLUSTER, null, auth.getName());
        return new ResponseEntity<>(action, HttpStatus.CREATED);
    }
}
