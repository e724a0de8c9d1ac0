/*
 * Tests backup schedules and the VERIFY and CLEANUP actions through a cluster registered in the
 * backup-manager stub. A new cluster's schedule is read empty, then set, and read back with the
 * user who set it. Verify and cleanup each start a named action that must reach DONE.
 */
package io.arenadata.adpgc.core.adbm;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.adbm.api.model.Schedule;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ScheduleVerifyCleanupTest extends AdbmTestBase {

    @Test
    void readsAndSetsSchedule() {
        UUID clusterId = registerInAdbm("schedule");
        // Before anything is set, the schedule is still returned for the cluster's GUID, with null
        // crons.
        Schedule empty = admin().getForObject(CLUSTER_PATH + "/schedule", Schedule.class, clusterId);
        assertThat(empty.getClusterGuid()).isEqualTo(clusterId);
        assertThat(empty.getBackupFullCron()).isNull();

        // Setting the schedule answers 201 and returns the schedule itself, not an action.
        ResponseEntity<Schedule> set = admin().postForEntity(CLUSTER_PATH + "/schedule",
                Map.of("backupFullCron", "0 0 1 * * *", "cleanupCron", "0 0 3 * * *"), Schedule.class, clusterId);
        assertThat(set.getStatusCode()).isEqualTo(HttpStatus.CREATED);

        Schedule schedule = admin().getForObject(CLUSTER_PATH + "/schedule", Schedule.class, clusterId);
        assertThat(schedule.getBackupFullCron()).isEqualTo("0 0 1 * * *");
        assertThat(schedule.getCleanupCron()).isEqualTo("0 0 3 * * *");
        // The user is recorded from the admin credentials of the call.
        assertThat(schedule.getUsername()).isEqualTo("admin");
    }

    @Test
    void verifyAndCleanupStartActionsThatReachDone() {
        UUID clusterId = registerInAdbm("verify");
        // Both actions take no body, so null is posted.
        ClusterAction verify = startAction(CLUSTER_PATH + "/verify", null, clusterId);
        assertThat(verify.getName()).isEqualTo("VERIFY");
        awaitDone(clusterId, verify.getId());

        ClusterAction cleanup = startAction(CLUSTER_PATH + "/cleanup", null, clusterId);
        assertThat(cleanup.getName()).isEqualTo("CLEANUP");
        awaitDone(clusterId, cleanup.getId());
    }
}
