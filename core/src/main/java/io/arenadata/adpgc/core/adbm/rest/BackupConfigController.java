/*
 * Exposes a cluster's ADBM backup configurations over REST. It translates between this service's
 * models and ADBM's with AdbmMapper and calls ADBM through the client from AdbmApiFactory under
 * the current user's name. Reads, lists and deletes call ADBM directly. Creates and updates go
 * through AdbmActionTemplate, which is given an action kind, the path cluster id, the original
 * request and a callback that receives the cluster's ADBM id and makes the ADBM call. Every
 * operation that names a config id first checks that the id belongs to the path cluster. The bean
 * exists only when adpgc.core.adbm.enabled is set.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.AdbmActionTemplate;
import io.arenadata.adpgc.core.adbm.AdbmApiFactory;
import io.arenadata.adpgc.core.adbm.AdbmMapper;
import io.arenadata.adpgc.core.adbm.api.BackupConfigApi;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfig;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigDetails;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.service.ClustersService;
import io.arenadata.adpgc.core.utils.RestUtil;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Controller
@RequiredArgsConstructor
@ConditionalOnProperty("adpgc.core.adbm.enabled")
public class BackupConfigController implements BackupConfigApi {

    private final ClustersService clustersService;
    private final AdbmApiFactory api;
    private final AdbmActionTemplate adbmActionTemplate;

    /**
     * Taken from the mapper's static instance rather than injected, so it is not part of the
     * generated constructor.
     */
    private final AdbmMapper mapper = AdbmMapper.INSTANCE;

    @Override
    public ResponseEntity<BackupConfigDetails> getBackupConfig(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                               Integer backupConfigId) {
        // The ownership check runs before the fetch, so a config id belonging to another cluster
        // yields 404 instead of that cluster's data.
        validateBackupConfigOfCluster(clustersService.getClusterAdbmId(clusterId), backupConfigId);
        var adbmResult = api.getBackupConfigApi()
                .getBackupConfigById(backupConfigId, RestUtil.getAuthenticationName());
        var result = mapper.map(adbmResult);
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<Void> deleteBackupConfig(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                   Integer backupConfigId) {
        validateBackupConfigOfCluster(clustersService.getClusterAdbmId(clusterId), backupConfigId);
        var result = api.getBackupConfigApi()
                .deleteBackupConfigByIdWithHttpInfo(backupConfigId, RestUtil.getAuthenticationName());
        var statusCode = result.getStatusCode();
        // ADBM's 200 is reported to the caller as 204 No Content; any other status ADBM returns is
        // passed through unchanged.
        if (statusCode == HttpStatus.OK)
            statusCode = HttpStatus.NO_CONTENT;
        return new ResponseEntity<>(statusCode);
    }

    @Override
    public ResponseEntity<ClusterAction> updateBackupConfig(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                            Integer backupConfigId,
                                                            CreateBackupConfigRequest updateBackupConfigRequest) {
        var adbmRequest = mapper.map(updateBackupConfigRequest);
        // The mapped archive command is always replaced with this fixed literal, whatever the
        // client sent; this requires the mapper to produce non-null storage ops.
        adbmRequest.getStorageOps().setArchiveCommand("$archiveCommand");
        // Mapping and the archive-command override happen before the template starts, so a mapping
        // failure surfaces before any action begins; the resulting ClusterAction is answered with
        // 201 Created.
        var result = adbmActionTemplate.start(
                ActionKind.APPLY_BACKUP_CONFIG,
                clusterId,
                updateBackupConfigRequest,
                clusterAdbmId -> {
                    // The check runs inside the callback with the ADBM id the template supplies,
                    // so it validates against the same id that the patch call uses.
                    validateBackupConfigOfCluster(clusterAdbmId, backupConfigId);
                    return api.getBackupConfigApi()
                            .patchBackupConfigAdpg(
                                    backupConfigId,
                                    RestUtil.getAuthenticationName(),
                                    adbmRequest);
                }
        );

        return new ResponseEntity<>(result, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<List<BackupConfig>> getBackupConfigs(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        // No ownership check is needed here, because ADBM is queried with this cluster's own ADBM
        // id and returns only its configs.
        var clusterAdbmId = clustersService.getClusterAdbmId(clusterId);
        var adbmResult = api.getBackupConfigApi()
                .getBackupConfigsByClusterName(clusterAdbmId, RestUtil.getAuthenticationName());
        var result = mapper.mapBackupConfig(adbmResult);
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<ClusterAction> postBackupConfig(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                          CreateBackupConfigRequest createBackupConfigRequest) {
        var adbmRequest = mapper.map(createBackupConfigRequest);
        adbmRequest.getStorageOps().setArchiveCommand("$archiveCommand");

        var actionResponse = adbmActionTemplate.start(
                ActionKind.APPLY_BACKUP_CONFIG,
                clusterId,
                createBackupConfigRequest,
                clusterAdbmId -> {
                    // No ownership check here: a new config has no id yet, and it is created under
                    // the ADBM id the template passes in.
                    return api.getBackupConfigApi()
                            .createBackupConfigAdpg(
                                    clusterAdbmId,
                                    RestUtil.getAuthenticationName(),
                                    adbmRequest);
                }
        );

        return new ResponseEntity<>(actionResponse, HttpStatus.CREATED);
    }

    /**
     * ADBM finds a backup config by its id alone, so the id must be one of the path cluster's
     * configs.
     */
    private void validateBackupConfigOfCluster(Integer clusterAdbmId, Integer backupConfigId) {
        // Fetches the cluster's whole config list on every check, so each guarded operation costs
        // one extra ADBM call before its real one.
        var configs = api.getBackupConfigApi().getBackupConfigsByClusterName(clusterAdbmId, RestUtil.getAuthenticationName());
        // Example: the cluster has configs 3 and 7 and backupConfigId is 5, so nothing matches and
        // the caller gets 404; a null backupConfigId matches only a config whose id is also null.
        if (configs.stream().noneMatch(it -> Objects.equals(it.getBackupConfigId(), backupConfigId))) {
            throw new ResourceNotFoundException("Backup config [%s] was not found in this cluster".formatted(backupConfigId));
        }
    }
}
