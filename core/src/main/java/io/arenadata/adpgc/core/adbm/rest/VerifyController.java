/*
 * Starts a backup verification for a cluster and answers 201 Created with the ClusterAction
 * returned by AdbmActionTemplate, and the bean exists only when adpgc.core.adbm.enabled is set to
 * a value other than false.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.AdbmActionTemplate;
import io.arenadata.adpgc.core.adbm.AdbmApiFactory;
import io.arenadata.adpgc.core.adbm.api.VerifyApi;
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
public class VerifyController implements VerifyApi {
    AdbmApiFactory api;
    AdbmActionTemplate adbmActionTemplate;

    @Override
    public ResponseEntity<ClusterAction> postVerify(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        // Verification takes no input, so the request slot is null. The callback takes the id the
        // template hands it and asks the control panel to verify that cluster's backups under the
        // authenticated user's name.
        var result = adbmActionTemplate.start(
                ActionKind.VERIFY,
                clusterId,
                null,
                clusterAdbmId -> api.getControlPanelApi()
                        .postClusterBackupsVerifyAdpg(clusterAdbmId, RestUtil.getAuthenticationName())
        );

        return new ResponseEntity<>(result, HttpStatus.CREATED);
    }
}
