/*
 * Starts a cleanup action for a cluster over REST and answers 201 Created with the resulting
 * ClusterAction. The controller is a Spring bean only when the adpgc.core.adbm.enabled property is
 * set to a value other than false. The work goes through AdbmActionTemplate.start, which gets the
 * action kind, the cluster id, no request object and a callback that sends the cleanup to the
 * control-panel API under the authenticated user's name.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.adbm.model.CleanupRequestAdpg;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.AdbmActionTemplate;
import io.arenadata.adpgc.core.adbm.AdbmApiFactory;
import io.arenadata.adpgc.core.adbm.api.CleanupApi;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.utils.RestUtil;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
@Controller
@ConditionalOnProperty("adpgc.core.adbm.enabled")
public class CleanupController implements CleanupApi {
    AdbmApiFactory api;
    AdbmActionTemplate adbmActionTemplate;

    @Override
    public ResponseEntity<ClusterAction> postCleanup(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        // The request slot is null because cleanup takes no input, and the callback sends an empty
        // CleanupRequestAdpg, so no cleanup options are set.
        var result = adbmActionTemplate.start(
                ActionKind.CLEANUP,
                clusterId,
                null,
                clusterAdbmId -> api.getControlPanelApi().postClusterCleanupAdpg(clusterAdbmId, RestUtil.getAuthenticationName(), new CleanupRequestAdpg())
        );

        return new ResponseEntity<>(result, HttpStatus.CREATED);
    }
}
