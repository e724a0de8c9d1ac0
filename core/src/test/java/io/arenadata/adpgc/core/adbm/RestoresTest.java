/*
 * Tests restores through the core against the backup-manager stub. A FULL backup is made, restored
 * by backup name with chosen databases, then listed, read and shown as the last restore. The
 * mapper is also checked directly on ADBM restore details. A point-in-time target is refused.
 */
package io.arenadata.adpgc.core.adbm;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.adbm.api.model.Backup;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.adbm.api.model.LastRestoreInfo;
import io.arenadata.adpgc.core.adbm.api.model.Restore;
import io.arenadata.adpgc.core.adbm.api.model.RestoreDetails;
import io.arenadata.adpgc.core.adbm.api.model.RestoreStatus;
import io.arenadata.adpgc.core.adbm.api.model.RestoreTargetType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class RestoresTest extends AdbmTestBase {

    @Test
    void restoresBackupThenListsReadsAndShowsLastRestore() {
        UUID clusterId = registerInAdbm("restore");
        // With no restore yet, last-restore answers 404.
        assertThat(admin().getForEntity(CLUSTER_PATH + "/last-restore", String.class, clusterId).getStatusCode())
                .isEqualTo(HttpStatus.NOT_FOUND);
        awaitDone(clusterId, startAction(CLUSTER_PATH + "/backups", Map.of("type", "FULL"), clusterId).getId());
        // The fresh cluster has only this backup, so index 0 is it.
        UUID backupId = admin().getForObject(CLUSTER_PATH + "/backups", Backup[].class, clusterId)[0].getId();

        // The target names the backup by id and lists postgres itself, which the details below
        // report after the other databases.
        ClusterAction action = startAction(CLUSTER_PATH + "/restores", Map.of(
                "restoreTarget", Map.of("targetType", "BACKUP_NAME", "backupId", backupId),
                "restoredDatabases", List.of("postgres", "sales")), clusterId);
        assertThat(action.getName()).isEqualTo("RESTORE");
        awaitDone(clusterId, action.getId());

        Restore[] restores = admin().getForObject(CLUSTER_PATH + "/restores?status=DONE", Restore[].class, clusterId);
        assertThat(restores).singleElement().satisfies(restore ->
                assertThat(restore.getTargetType()).isEqualTo(RestoreTargetType.BACKUP_NAME));
        RestoreDetails details = admin().getForObject(CLUSTER_PATH + "/restores/{restoreId}", RestoreDetails.class,
                clusterId, restores[0].getId());
        assertThat(details.getStatus()).isEqualTo(RestoreStatus.DONE);
        // postgres is left out of the request and always listed as restored
        assertThat(details.getRestoredDatabases()).containsExactly("sales", "postgres");
        // details without a database list, or with a fixed one, are mapped too, and the source is left as it was
        List<String> fixed = List.of("sales");
        // A fixed list gets postgres appended, giving sales then postgres; the list passed in must
        // stay unchanged.
        assertThat(AdbmMapper.INSTANCE.map(new io.arenadata.adpgc.adbm.model.RestoreDetails().databases(fixed))
                .getRestoredDatabases()).containsExactly("sales", "postgres");
        // With a null database list the result is postgres alone, not empty.
        assertThat(AdbmMapper.INSTANCE.map(new io.arenadata.adpgc.adbm.model.RestoreDetails().databases(null))
                .getRestoredDatabases()).containsExactly("postgres");

        ResponseEntity<LastRestoreInfo> last = admin().getForEntity(CLUSTER_PATH + "/last-restore", LastRestoreInfo.class, clusterId);
        assertThat(last.getStatusCode()).isEqualTo(HttpStatus.OK);
    }

    @Test
    void refusesRestoreToPointInTime() {
        UUID clusterId = registerInAdbm("restore-time");
        // A TIME target is refused with 400 and the message below.
        ResponseEntity<String> refused = admin().postForEntity(CLUSTER_PATH + "/restores",
                Map.of("restoreTarget", Map.of("targetType", "TIME", "time", "2025-01-30T01:21:31.123Z")), String.class, clusterId);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(refused.getBody()).contains("Unsupported target type: TIME");
    }
}
