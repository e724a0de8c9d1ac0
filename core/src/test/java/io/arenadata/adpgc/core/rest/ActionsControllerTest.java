package io.arenadata.adpgc.core.rest;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ActionsControllerTest extends ApplicationTestBase {

    @Test
    void listsTopLevelActionsFilteredAndSorted() {
        UUID clusterId = UUID.randomUUID();
        registerCluster(clusterId, "actions");
        ActionRecord older = insertAction(clusterId, null, ActionKind.PAUSE_CLUSTER, ActionStatus.DONE, 30);
        ActionRecord newer = insertAction(clusterId, null, ActionKind.PAUSE_CLUSTER, ActionStatus.DONE, 10);
        insertAction(clusterId, null, ActionKind.REINIT, ActionStatus.FAILED, 20);
        insertAction(clusterId, older.getId(), ActionKind.PAUSE_CLUSTER, ActionStatus.DONE, 30);

        ClusterAction[] actions = admin().getForObject(
                API + "/clusters/{id}/actions?name=pause&status=DONE&sortColumn=startTime&sortDirection=DESC",
                ClusterAction[].class, clusterId);

        assertThat(actions).extracting(ClusterAction::getId).containsExactly(newer.getId(), older.getId());
    }

    @Test
    void showsActionTreeWithChildren() {
        UUID clusterId = UUID.randomUUID();
        registerCluster(clusterId, "tree");
        ActionRecord parent = insertAction(clusterId, null, ActionKind.SWITCHOVER, ActionStatus.DONE, 5);
        ActionRecord child = insertAction(clusterId, parent.getId(), ActionKind.START_SWITCHOVER, ActionStatus.DONE, 4);

        ClusterActionDetails details = admin().getForObject(API + "/clusters/{id}/actions/{actionId}",
                ClusterActionDetails.class, clusterId, parent.getId());

        assertThat(details.getName()).isEqualTo("SWITCHOVER");
        assertThat(details.getChildActions()).extracting(ClusterActionDetails::getId).containsExactly(child.getId());
    }
}
