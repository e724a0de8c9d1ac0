/*
 * Stands in for ADBM when the integration is off: every hook returns at once and changes nothing,
 * so callers can make the same calls whichever way the property is set.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.util.List;
import java.util.Map;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Active while adpgc.core.adbm.enabled is not set: ADBM is never called.
 */
@Component
@ConditionalOnProperty(value = "adpgc.core.adbm.enabled", havingValue = "false", matchIfMissing = true)
public class AdbmSupportDisabled implements AdbmSupport {

    @Override
    public void syncCluster(ClusterRecord cluster) {
    }

    /**
     * result keeps exactly what the caller put in it, so no ADBM fields or ADBM actions appear in
     * the cluster details.
     */
    @Override
    public void enrichClusterDetails(ClusterRecord cluster, ClusterDetails result,
                                     boolean isCompatible, Map<ActionKind.Type, List<ActionKind>> availableActionsByActionType) {
    }

    /**
     * The action view carries no ADBM data.
     */
    @Override
    public void enrichActionDetails(ClusterActionDetails action) {
    }

    /**
     * Deleting a cluster touches no ADBM state.
     */
    @Override
    public void deleteCluster(ClusterRecord cluster) {
    }
}
