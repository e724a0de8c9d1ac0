package io.arenadata.adpgc.core.rest;

import static io.arenadata.adpgc.core.model.tables.ClusterLock.CLUSTER_LOCK;
import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.enums.ClusterLockType;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterLockRecord;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ClustersControllerTest extends ApplicationTestBase {

    @Test
    void registersUpsertsListsAndShowsDetails() {
        registerCluster(CLUSTER_ID, "first");
        Cluster again = registerCluster(CLUSTER_ID, "renamed");
        assertThat(again.getId()).isEqualTo(CLUSTER_ID);

        Cluster[] clusters = admin().getForObject(API + "/clusters", Cluster[].class);
        assertThat(clusters).extracting(Cluster::getId, Cluster::getName).containsExactly(
                org.assertj.core.groups.Tuple.tuple(CLUSTER_ID, "renamed"));

        ClusterDetails details = admin().getForObject(API + "/clusters/" + CLUSTER_ID, ClusterDetails.class);
        assertThat(details.getName()).isEqualTo("renamed");
        assertThat(details.getAvailableActions()).isNotEmpty();
    }

    @Test
    void deletesUnlockedClusterOnly() {
        UUID locked = UUID.randomUUID();
        registerCluster(locked, "locked");
        ActionRecord action = insertAction(locked, null, ActionKind.AWAIT_CLUSTER_HEALTH, ActionStatus.RUNNING, 0);
        dsl.executeInsert(new ClusterLockRecord(locked, ClusterLockType.EXEC_COMMON, action.getId()));

        ResponseEntity<String> refused = admin().exchange(API + "/clusters/" + locked, HttpMethod.DELETE, null, String.class);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(refused.getBody()).contains("was locked by action [" + action.getId() + "]");

        dsl.deleteFrom(CLUSTER_LOCK).execute();
        assertThat(admin().exchange(API + "/clusters/" + locked, HttpMethod.DELETE, null, Void.class).getStatusCode())
                .isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(admin().getForEntity(API + "/clusters/" + locked, String.class).getStatusCode())
                .isEqualTo(HttpStatus.NOT_FOUND);
    }
}
