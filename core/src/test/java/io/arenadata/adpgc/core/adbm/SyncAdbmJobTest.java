package io.arenadata.adpgc.core.adbm;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.stubs.adbm.AdbmStub;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class SyncAdbmJobTest extends AdbmTestBase {

    @Test
    void importsActionStartedInsideBackupManager() {
        UUID clusterId = registerInAdbm("job");
        UUID adbmActionId = adbm.startJob(adbmId(clusterId), "ADPG_VERIFY_AND_CLEANUP_BACKUPS");

        ClusterAction[] imported = await().until(
                () -> admin().getForObject(CLUSTER_PATH + "/actions", ClusterAction[].class, clusterId), actions -> actions.length > 0);
        assertThat(imported).singleElement().satisfies(action -> {
            assertThat(action.getName()).isEqualTo("CLEANUP_JOB");
            assertThat(action.getUsername()).isEqualTo("adbm");
        });
        ClusterActionDetails details = awaitDone(clusterId, imported[0].getId());
        assertThat(details.getChildActions()).extracting(ClusterActionDetails::getId).containsExactly(adbmActionId);
    }

    @Test
    void withAdbmDownRefusesActionsAndRegistersNewClusterLater() {
        UUID registered = registerInAdbm("before");
        UUID late = UUID.randomUUID();
        int port = adbm.port();
        adbm.stop();
        try {
            ResponseEntity<String> refused = admin().postForEntity(CLUSTER_PATH + "/verify", null, String.class, registered);
            assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
            assertThat(refused.getBody()).contains("ADBM is not available");

            registerCluster(late, "during");
            assertThat(adbmId(late)).isNull();
        } finally {
            adbm = AdbmStub.start(port);
        }
        await().until(() -> adbmId(late) != null);
        assertThat(adbm.clusters()).anyMatch(c -> late.equals(c.getGuid()) && c.getId().equals(adbmId(late)));
    }
}
