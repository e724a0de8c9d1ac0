/*
 * Checks the cluster's link to the backup manager both ways. Registering a cluster with ADBM on
 * gives it an ADBM id and a matching stub entry, and its details show the ADBM data and ADBM
 * actions. A cluster registered with ADBM off can be added and removed later through the ADBM
 * endpoints.
 */
package io.arenadata.adpgc.core.adbm;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.adbm.api.model.CreateADBMClusterRequest;
import io.arenadata.adpgc.core.api.model.AvailableActionsItem;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.api.model.ClusterType;
import io.arenadata.adpgc.core.api.model.PostClusterRequest;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class AdbmClustersTest extends AdbmTestBase {

    @Test
    void registersClusterOnRegistrationAndShowsItsDataAndActionsInDetails() {
        // Each test uses a fresh cluster id because the stub keeps its clusters between tests.
        UUID clusterId = registerInAdbm("registered");
        Integer adbmId = adbmId(clusterId);
        // The stub's entry must carry both the cluster's GUID and the same id the core stored,
        // proving that the two sides agree.
        assertThat(adbm.clusters()).anyMatch(c -> clusterId.equals(c.getGuid()) && adbmId.equals(c.getId()));

        ClusterDetails details = admin().getForObject(CLUSTER_PATH, ClusterDetails.class, clusterId);
        assertThat(details.getAdbmClusterData().getId()).isEqualTo(adbmId);
        assertThat(details.getAdbmClusterData().getName()).isEqualTo("registered");
        // Only the ADBM group of available actions is checked, and contains allows it to offer
        // more than these five.
        assertThat(details.getAvailableActions())
                .filteredOn(item -> item.getActionType() == ClusterActionType.ADBM)
                .flatExtracting(AvailableActionsItem::getActions)
                .contains("BACKUP", "RESTORE", "VERIFY", "CLEANUP", "APPLY_BACKUP_CONFIG");
    }

    @Test
    void registersThroughAdbmApiAndRemovesFromIt() {
        UUID clusterId = UUID.randomUUID();
        // adbmEnabled(false) skips registration in the backup manager, so the column stays null.
        PostClusterRequest request = new PostClusterRequest(clusterId, "later", ClusterType.EE, "16.4", "16.4.1").adbmEnabled(false);
        assertThat(admin().postForEntity(API + "/clusters", request, Cluster.class).getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(adbmId(clusterId)).isNull();

        // Adding to ADBM returns 204 with no body and fills in the id afterwards.
        ResponseEntity<Void> created = admin().postForEntity(API + "/adbm/clusters", new CreateADBMClusterRequest(clusterId), Void.class);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        Integer adbmId = adbmId(clusterId);
        assertThat(adbm.clusters()).anyMatch(c -> clusterId.equals(c.getGuid()) && c.getId().equals(adbmId));

        // Removal clears the stored id and deletes the stub's entry for this GUID.
        ResponseEntity<Void> removed = admin().exchange(API + "/adbm/clusters/{id}", HttpMethod.DELETE, null, Void.class, clusterId);
        assertThat(removed.getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(adbmId(clusterId)).isNull();
        assertThat(adbm.clusters()).noneMatch(c -> clusterId.equals(c.getGuid()));

        // A second delete finds no ADBM id and answers 404 with this message, so removing twice is
        // not silent.
        ResponseEntity<String> again = admin().exchange(API + "/adbm/clusters/{id}", HttpMethod.DELETE, null, String.class, clusterId);
        assertThat(again.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(again.getBody()).contains("ADBM is not enabled for cluster");
    }
}
