/*
 * Helpers for the backup-manager tests, layered on the application base: they register a cluster
 * and check its ADBM id, read that id straight from the table, start an action through a cluster
 * path and expect 201, and wait until the action is DONE. createBackupConfig chains these calls so
 * a test can begin with a cluster that already has an applied config.
 */
package io.arenadata.adpgc.core.adbm;

import static io.arenadata.adpgc.core.model.tables.Cluster.CLUSTER;
import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfig;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;

import java.util.Map;
import java.util.UUID;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Helpers of the backup-manager tests. Each test registers a cluster of its own, since the stand-in
 * keeps its clusters and actions across tests while the core's tables are cleaned.
 */
abstract class AdbmTestBase extends ApplicationTestBase {

    protected static final String CLUSTER_PATH = API + "/clusters/{id}";

    /** Registers a new cluster, which the core registers in the backup manager at once. */
    protected UUID registerInAdbm(String name) {
        UUID clusterId = UUID.randomUUID();
        registerCluster(clusterId, name);
        // A null id here means registration in the backup manager did not happen.
        assertThat(adbmId(clusterId)).isNotNull();
        return clusterId;
    }

    protected Integer adbmId(UUID clusterId) {
        // fetchOne gives null both when the cluster row is missing and when the column is empty.
        return dsl.select(CLUSTER.ADBM_ID).from(CLUSTER).where(CLUSTER.ID.eq(clusterId)).fetchOne(CLUSTER.ADBM_ID);
    }

    /** POSTs to a path of the cluster that starts an action; expects 201. */
    protected ClusterAction startAction(String path, Object body, UUID clusterId) {
        // The path holds the {id} placeholder, which is filled with clusterId.
        ResponseEntity<ClusterAction> response = admin().postForEntity(path, body, ClusterAction.class, clusterId);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        return response.getBody();
    }

    /** Waits until the executor has followed the action to a final state, which must be DONE. */
    protected ClusterActionDetails awaitDone(UUID clusterId, UUID actionId) {
        ClusterActionDetails details = awaitFinal(clusterId, actionId);
        // The details are shown in the failure message, so a FAILED action shows why.
        assertThat(details.getStatus()).as(details.toString()).isEqualTo(ClusterActionStatus.DONE);
        return details;
    }

    /**
     * Minimal config body; the stanza name also forms the storage path, so configRequest("main")
     * stores under /pg/main.
     */
    protected static Map<String, Object> configRequest(String stanza) {
        return Map.of("archiveOps", Map.of("stanzaName", stanza),
                "generalOps", Map.of("storageId", 1, "storageRelativePath", "/pg/" + stanza));
    }

    /** Applies a backup config and returns its id. */
    protected int createBackupConfig(UUID clusterId) {
        // The apply action must reach DONE before the list is read; otherwise the config may not
        // be listed yet.
        awaitDone(clusterId, startAction(CLUSTER_PATH + "/backup-configs", configRequest("main"), clusterId).getId());
        BackupConfig[] configs = admin().getForObject(CLUSTER_PATH + "/backup-configs", BackupConfig[].class, clusterId);
        // Expects a fresh cluster, whose only config is the one just applied.
        assertThat(configs).hasSize(1);
        return configs[0].getBackupConfigId();
    }
}
