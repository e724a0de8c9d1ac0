/*
 * Starts a cluster action that ADBM carries out. It resolves the cluster's ADBM id and, inside
 * actionService.actionsManipulation, checks the lock and runs the caller's ADBM call. It then
 * stores a local action with a child row holding the returned ADBM action id in UNKNOWN status.
 * The result is the stored record mapped to a ClusterAction. ADBMActionHandler.retry later reads
 * that first child to query ADBM.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.adbm.model.Action;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;
import io.arenadata.adpgc.core.service.ActionService;
import io.arenadata.adpgc.core.service.ClustersService;
import io.arenadata.adpgc.core.utils.RestUtil;

import java.util.UUID;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.web.client.ResourceAccessException;

@Slf4j
@Service
@RequiredArgsConstructor
public class AdbmActionTemplate {
    private final ActionService actionService;
    private final ClustersService clustersService;

    private final AdbmMapper adbmMapper = AdbmMapper.INSTANCE;

    /**
     * adbmCall receives ADBM's integer cluster id, not the local UUID, and must return the created
     * ADBM action.
     */
    public ClusterAction start(ActionKind actionKind,
                               UUID clusterId,
                               Object request,
                               Function<Integer, Action> adbmCall) {
        ClusterRecord cluster = clustersService.getClusterRecord(clusterId);
        Integer adbmClusterId = cluster.getAdbmId();

        // The ADBM call runs before the local record is written, so if ADBM fails no local action
        // row is created. The lock check and both steps run inside actionsManipulation, keyed by
        // the ADBM cluster id, so two starts cannot both pass the check.
        return actionService.actionsManipulation(adbmClusterId, () -> {
            // A locked cluster is rejected before ADBM is contacted, so nothing is created on
            // either side.
            if (actionService.isClusterLocked(clusterId, actionKind)) {
                throw new IllegalArgumentException("Could not start new action, cluster locked.");
            }
            UUID adbmActionId = callAdbm(adbmClusterId, adbmCall);

            ActionRecord actionRecord = actionService.startNewActionRecord(clusterId,
                    actionKind,
                    request,
                    RestUtil.getAuthenticationName(),
                    action -> actionService.insertChildAction(clusterId, action, adbmActionId, ActionStatus.UNKNOWN)
            );
            return adbmMapper.map(actionRecord);
        });
    }

    /**
     * Only ResourceAccessException, raised on connection failures and timeouts, is logged and
     * rewrapped with the shared "not available" message. Other exceptions from adbmCall propagate
     * unchanged.
     */
    private static UUID callAdbm(Integer adbmClusterId, Function<Integer, Action> adbmCall) {
        try {
            Action adbmAction = adbmCall.apply(adbmClusterId);
            return adbmAction.getActionData().getId();
        } catch (ResourceAccessException e) {
            log.error(AdbmApiFactory.ADBM_NOT_AVAILABLE_ERROR, e);
            throw new IllegalArgumentException(AdbmApiFactory.ADBM_NOT_AVAILABLE_ERROR, e);
        }
    }
}
