package io.arenadata.adpgc.core.jobs;

import static io.arenadata.adpgc.core.model.tables.Action.ACTION;
import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;

import org.junit.jupiter.api.Test;

class ActionExecutorJobTest extends ApplicationTestBase {

    @Test
    void failsActionPastTheTimeout() {
        registerCluster(CLUSTER_ID, "timeout");
        ActionRecord action = insertAction(CLUSTER_ID, null, ActionKind.PAUSE_CLUSTER, ActionStatus.RUNNING, 120);

        await().until(() -> dsl.fetchOne(ACTION, ACTION.ID.eq(action.getId())).getStatus() == ActionStatus.FAILED);

        assertThat(dsl.fetchOne(ACTION, ACTION.ID.eq(action.getId())).getResult().data()).contains("timeout expired");
    }
}
