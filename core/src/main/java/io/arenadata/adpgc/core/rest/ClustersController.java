/*
 * Exposes listing, registering, showing and removing clusters over REST and hands all the work to
 * ClustersService. Registration passes the signed-in user's name, read through RestUtil, along
 * with the request.
 */
package io.arenadata.adpgc.core.rest;

import io.arenadata.adpgc.core.api.ClustersApi;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.api.model.PostClusterRequest;
import io.arenadata.adpgc.core.service.ClustersService;
import io.arenadata.adpgc.core.utils.RestUtil;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

/**
 * REST entry points for registered clusters. Registering an id that exists updates it.
 */
@Controller
@RequiredArgsConstructor
public class ClustersController implements ClustersApi {

    private final ClustersService clustersService;

    @Override
    public ResponseEntity<List<Cluster>> getClusters() {
        return ResponseEntity.ok(clustersService.getClusters());
    }

    @Override
    public ResponseEntity<Cluster> postCluster(PostClusterRequest postClusterRequest) {
        // The status is fixed here, so the answer is 201 even when an existing id was updated.
        Cluster cluster = clustersService.createCluster(postClusterRequest, RestUtil.getAuthenticationName());
        return new ResponseEntity<>(cluster, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<ClusterDetails> getClusterDetails(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        // If the service throws ResourceNotFoundException, RestExceptionHandler answers 404.
        return ResponseEntity.ok(clustersService.getClusterDetails(clusterId));
    }

    @Override
    public ResponseEntity<Void> deleteCluster(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        // Refused with IllegalArgumentException while an action holds the cluster's lock.
        clustersService.deleteCluster(clusterId);
        // Answers 204 with no body once the service returns without throwing.
        return ResponseEntity.noContent().build();
    }
}
