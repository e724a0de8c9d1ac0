/*
 * Tests backup configs and backups through the core's cluster endpoints against the backup-manager
 * stub. A config is applied as an action, then listed, read and offered in the backup template,
 * and configs of other clusters are not reachable through this cluster. A backup is followed to
 * DONE, filtered, read and deleted through a further action.
 */
package io.arenadata.adpgc.core.adbm;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.adbm.api.model.Backup;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfig;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigStatus;
import io.arenadata.adpgc.core.adbm.api.model.BackupDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupStatus;
import io.arenadata.adpgc.core.adbm.api.model.BackupTemplate;
import io.arenadata.adpgc.core.adbm.api.model.BackupType;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterDetails;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class BackupsTest extends AdbmTestBase {

    @Test
    void appliesListsAndReadsBackupConfigAndOffersItInTemplate() {
        UUID clusterId = registerInAdbm("config");
        // Before any config exists, the template endpoint answers 404.
        ResponseEntity<String> noConfig = admin().getForEntity(CLUSTER_PATH + "/backup-template", String.class, clusterId);
        assertThat(noConfig.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);

        // Applying a config is asynchronous: the POST returns an action named APPLY_BACKUP_CONFIG,
        // not the config.
        ClusterAction action = startAction(CLUSTER_PATH + "/backup-configs", configRequest("main"), clusterId);
        assertThat(action.getName()).isEqualTo("APPLY_BACKUP_CONFIG");
        awaitDone(clusterId, action.getId());

        BackupConfig[] configs = admin().getForObject(CLUSTER_PATH + "/backup-configs", BackupConfig[].class, clusterId);
        // The single config is the current one and has reached APPLIED.
        assertThat(configs).singleElement().satisfies(config -> {
            assertThat(config.getIsCurrent()).isTrue();
            assertThat(config.getStatus()).isEqualTo(BackupConfigStatus.APPLIED);
        });
        int configId = configs[0].getBackupConfigId();
        BackupConfigDetails details = admin().getForObject(CLUSTER_PATH + "/backup-configs/{configId}",
                BackupConfigDetails.class, clusterId, configId);
        assertThat(details.getArchiveOps().getStanzaName()).isEqualTo("main");
        assertThat(details.getGeneralOps().getStorageRelativePath()).isEqualTo("/pg/main");
        // The cluster details take up the applied config's id.
        assertThat(admin().getForObject(CLUSTER_PATH, ClusterDetails.class, clusterId).getAdbmClusterData().getBackupConfigId())
                .isEqualTo(configId);

        BackupTemplate template = admin().getForObject(CLUSTER_PATH + "/backup-template", BackupTemplate.class, clusterId);
        // The generated name is backup_, then the cluster id, then a suffix not checked here.
        assertThat(template.getBackupName()).startsWith("backup_" + clusterId + "_");
        assertThat(template.getBackupConfig().getId()).isEqualTo(configId);
        // The first config applied to a cluster is version 1.
        assertThat(template.getBackupConfig().getVersion()).isEqualTo(1);

        // another cluster's config is neither read, changed nor deleted through this cluster
        UUID otherId = registerInAdbm("other-config");
        int otherConfigId = createBackupConfig(otherId);
        String otherConfig = CLUSTER_PATH + "/backup-configs/" + otherConfigId;
        // Read, update and delete each answer 404 rather than acting on the other cluster's
        // config.
        assertThat(admin().getForEntity(otherConfig, String.class, clusterId).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(admin().exchange(otherConfig, HttpMethod.PUT, new HttpEntity<>(configRequest("main")), String.class, clusterId)
                .getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(admin().exchange(otherConfig, HttpMethod.DELETE, null, String.class, clusterId).getStatusCode())
                .isEqualTo(HttpStatus.NOT_FOUND);
        // The same config is still readable through its own cluster, so the 404s above come from
        // the cluster check and not from a missing config.
        assertThat(admin().getForEntity(otherConfig, String.class, otherId).getStatusCode()).isEqualTo(HttpStatus.OK);
    }

    @Test
    void followsBackupToDoneThenListsReadsAndDeletesIt() {
        UUID clusterId = registerInAdbm("backup");
        int configId = createBackupConfig(clusterId);

        // The custom prefix replaces the default backup_ start of the name, as the nightly_ check
        // below shows.
        ClusterAction action = startAction(CLUSTER_PATH + "/backups", Map.of("type", "FULL", "customBackupNamePrefix", "nightly"), clusterId);
        assertThat(action.getName()).isEqualTo("BACKUP");
        ClusterActionDetails done = awaitDone(clusterId, action.getId());
        // the backup manager's action, read from it
        assertThat(done.getChildActions()).singleElement()
                .satisfies(child -> assertThat(child.getStatus()).isEqualTo(ClusterActionStatus.DONE));
        // Fully qualified because this file's imported ClusterAction is the ADBM model, not the
        // core's action list item.
        io.arenadata.adpgc.core.api.model.ClusterAction[] actions = admin().getForObject(CLUSTER_PATH + "/actions",
                io.arenadata.adpgc.core.api.model.ClusterAction[].class, clusterId);
        // A finished BACKUP action reports 100 percent total progress in the list.
        assertThat(actions).filteredOn(a -> a.getName().equals("BACKUP")).singleElement()
                .satisfies(a -> assertThat(a.getProgress().getTotalProgress()).isEqualTo(100.0));

        // Name and status filters together still find the one backup; a DIFF filter below finds
        // none, since the backup is FULL.
        Backup[] backups = admin().getForObject(CLUSTER_PATH + "/backups?backupName=nightly&backupStatus=DONE", Backup[].class, clusterId);
        assertThat(backups).singleElement().satisfies(backup -> {
            assertThat(backup.getName()).startsWith("nightly_");
            assertThat(backup.getType()).isEqualTo(BackupType.FULL);
        });
        assertThat(admin().getForObject(CLUSTER_PATH + "/backups?backupType=DIFF", Backup[].class, clusterId)).isEmpty();

        UUID backupId = backups[0].getId();
        BackupDetails backup = admin().getForObject(CLUSTER_PATH + "/backups/{backupId}", BackupDetails.class, clusterId, backupId);
        assertThat(backup.getStatus()).isEqualTo(BackupStatus.DONE);
        assertThat(backup.getProgress().getTotalProgress()).isEqualTo(100.0);
        // The backup records the config that was current when it ran.
        assertThat(backup.getBackupConfig().getId()).isEqualTo(configId);

        ResponseEntity<ClusterAction> deleted = admin().exchange(CLUSTER_PATH + "/backups/{backupId}", HttpMethod.DELETE, null,
                ClusterAction.class, clusterId, backupId);
        // Deleting a backup answers 201 with a DELETE_BACKUP action rather than removing it at
        // once; the list is only empty after that action is DONE.
        assertThat(deleted.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(deleted.getBody().getName()).isEqualTo("DELETE_BACKUP");
        awaitDone(clusterId, deleted.getBody().getId());
        assertThat(admin().getForObject(CLUSTER_PATH + "/backups", Backup[].class, clusterId)).isEmpty();
    }
}
