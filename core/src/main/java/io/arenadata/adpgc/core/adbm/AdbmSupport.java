/*
 * Declares the ADBM hooks the core calls over a cluster's life: syncing a record, adding ADBM data
 * to cluster and action views, and removing a cluster. Callers depend on this interface, so they
 * never check the enabled flag themselves.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.util.List;
import java.util.Map;

/**
 * Keeps clusters and actions in step with ADBM. AdbmSupportEnabled talks to ADBM while
 * adpgc.core.adbm.enabled is set; AdbmSupportDisabled does nothing otherwise.
 */
public interface AdbmSupport {

    void syncCluster(ClusterRecord cluster);

    /**
     * result is the details object being built; the void return means any ADBM data is added to it
     * in place. isCompatible and the kinds grouped by Type are inputs.
     */
    void enrichClusterDetails(ClusterRecord cluster, ClusterDetails result,
                              boolean isCompatible, Map<ActionKind.Type, List<ActionKind>> availableActionsByActionType);

    void enrichActionDetails(ClusterActionDetails action);

    void deleteCluster(ClusterRecord cluster);
}
