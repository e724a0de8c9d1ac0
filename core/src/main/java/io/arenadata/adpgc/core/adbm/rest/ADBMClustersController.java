/*
 * Registers a known cluster with ADBM and removes it again, keeping the cluster record's ADBM id
 * in step. Creation looks the cluster up by GUID, asks AdbmService to create it, and stores the
 * returned id through ClustersService. Deletion requires that stored id, deletes in ADBM first,
 * then clears the id locally. Both endpoints answer 204 No Content.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.core.adbm.AdbmService;
import io.arenadata.adpgc.core.adbm.api.AdbmClustersApi;
import io.arenadata.adpgc.core.adbm.api.model.CreateADBMClusterRequest;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.service.ClustersService;

import java.text.MessageFormat;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Slf4j
@Controller
@RequiredArgsConstructor
public class ADBMClustersController implements AdbmClustersApi {

    private final AdbmService adbmService;
    private final ClustersService clustersService;

    @Override
    public ResponseEntity<Void> createADBMCluster(CreateADBMClusterRequest createADBMClusterRequest) {
        var cluster = clustersService.getClusterRecord(createADBMClusterRequest.getClusterGuid());
        var clusterId = cluster.getId();
        // An empty result from createCluster becomes an IllegalStateException, so an ADBM id is
        // stored only when ADBM actually returned one.
        int adbmId = adbmService
                .createCluster(cluster)
                .orElseThrow(() -> new IllegalStateException(MessageFormat
                        .format("Failed to sync cluster to ADBM: cluster_id=[{0}]", clusterId)));
        clustersService.setClusterAdbmId(clusterId, adbmId);
        log.info("Cluster registered in ADBM successfully: cluster_id=[{}], adbm_id=[{}]", clusterId, adbmId);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @Override
    public ResponseEntity<Void> deleteADBMCluster(UUID clusterId) {
        var cluster = clustersService.getClusterRecord(clusterId);
        // A cluster without an ADBM id is reported as not found, so a second delete of the same
        // cluster stops here instead of calling ADBM.
        if (cluster == null || cluster.getAdbmId() == null) {
            throw new ResourceNotFoundException(MessageFormat.format("ADBM is not enabled for cluster [{0}]", clusterId));
        }
        adbmService.deleteCluster(cluster.getAdbmId(), cluster.getRegisteredBy(), cluster.getId());
        // Runs only after the ADBM delete returns normally; if that call throws, the local id
        // stays set and the same request passes the check above again.
        clustersService.removeAdbmId(clusterId);
        log.info("Cluster successfully removed from ADBM: cluster_id=[{}]", clusterId);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }
}
