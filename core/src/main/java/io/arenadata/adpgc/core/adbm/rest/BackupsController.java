/*
 * Serves a cluster's ADBM backups over REST: listing with filters, paging and sorting, reading one
 * backup, creating, deleting, and fetching a backup template. Every ADBM call goes through the
 * AdbmApiFactory client under the current user's name. Creating and deleting are wrapped in
 * AdbmActionTemplate, which takes an action kind, the cluster id, a payload and a callback that is
 * given the cluster's ADBM id. Reading or deleting a single backup first checks that ADBM reports
 * the backup under the path cluster's GUID. On start-up the controller registers a converter so
 * that sortColumn query text binds to BackupsSortColumn.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.adbm.model.BackupStatus;
import io.arenadata.adpgc.adbm.model.BackupType;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.common.utils.LangUtils;
import io.arenadata.adpgc.core.adbm.AdbmActionTemplate;
import io.arenadata.adpgc.core.adbm.AdbmApiFactory;
import io.arenadata.adpgc.core.adbm.AdbmMapper;
import io.arenadata.adpgc.core.adbm.AdbmService;
import io.arenadata.adpgc.core.adbm.api.BackupsApi;
import io.arenadata.adpgc.core.adbm.api.model.Backup;
import io.arenadata.adpgc.core.adbm.api.model.BackupDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupTemplate;
import io.arenadata.adpgc.core.adbm.api.model.BackupsSortColumn;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.adbm.api.model.CreateBackupRequest;
import io.arenadata.adpgc.core.adbm.api.model.GetBackupsGetBackupsFilterParameter;
import io.arenadata.adpgc.core.adbm.api.model.TableSortDirection;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.service.ClustersService;
import io.arenadata.adpgc.core.utils.RestUtil;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.annotation.PostConstruct;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springdoc.core.annotations.ParameterObject;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.FormatterRegistry;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Controller
@RequiredArgsConstructor
@ConditionalOnProperty("adpgc.core.adbm.enabled")
public class BackupsController implements BackupsApi {

    /**
     * The converter added in init goes into this shared registry, not into one local to this
     * controller.
     */
    private final FormatterRegistry registry;
    private final ClustersService clustersService;
    private final AdbmApiFactory api;
    private final AdbmMapper mapper = AdbmMapper.INSTANCE;
    private final AdbmService adbmService;
    private final AdbmActionTemplate adbmActionTemplate;

    /**
     * Runs once after injection, so the converter is registered as part of creating this bean.
     */
    @PostConstruct
    public void init() {
        registry.addConverter(new StringToSortColumnConverter());
    }

    @Override
    @Parameters(value = {
            @Parameter(name = "backupName", description = "Filter by backup name"),
            @Parameter(name = "backupType", description = "Filter by backup type"),
            @Parameter(name = "backupStatus", description = "Filter by backup status"),
            @Parameter(name = "startTime.from", description = "The beginning of the range for the backup creation date and time",
                    schema = @Schema(example = "2025-01-30T01:21:31.123Z")),
            @Parameter(name = "startTime.to", description = "The end of the range for the backup creation date and time",
                    schema = @Schema(example = "2025-01-31T01:21:31.123Z"))
    })
    public ResponseEntity<List<Backup>> getBackups(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                   Integer limit,
                                                   Integer offset,
                                                   TableSortDirection sortDirection,
                                                   BackupsSortColumn sortColumn,
                                                   @ParameterObject
                                                   GetBackupsGetBackupsFilterParameter filter) {
        // The ADBM id is turned into the string form that the list call takes; this requires the
        // cluster to have a non-null ADBM id.
        var clusterAdbmId = clustersService.getClusterAdbmId(clusterId).toString();
        var backupType = LangUtils.elvis(mapper.map(filter.getBackupType()), BackupType::getValue);
        var backupStatus = LangUtils.elvis(mapper.map(filter.getBackupStatus()), BackupStatus::getValue);
        // The name filter is URL-encoded as UTF-8 before it reaches the client, so "daily backup"
        // becomes "daily+backup".
        var backupName = LangUtils.elvis(filter.getBackupName(), it -> URLEncoder.encode(it, StandardCharsets.UTF_8));
        // Both bounds stay null unless the filter carries a startTime range; only then are from
        // and to each converted to Long by the mapper.
        Long dateTimeFrom = null;
        Long dateTimeTo = null;

        var startTime = filter.getStartTime();
        if (startTime != null) {
            dateTimeFrom = mapper.map(startTime.getFrom());
            dateTimeTo = mapper.map(startTime.getTo());
        }

        var sortColumnValue = LangUtils.elvis(sortColumn, BackupsSortColumn::getValue);
        var sortDirectionValue = LangUtils.elvis(sortDirection, TableSortDirection::getValue);

        // Argument order follows the client's parameter list; limit and offset are passed exactly
        // as received, including when they are null.
        var backups = api.getBackupApi().getBackups(
                RestUtil.getAuthenticationName(),
                backupType,
                clusterAdbmId,
                dateTimeFrom,
                dateTimeTo,
                backupStatus,
                offset,
                limit,
                sortColumnValue,
                sortDirectionValue,
                backupName
        );
        List<Backup> result = mapper.mapBackupRows(backups);
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<ClusterAction> postBackup(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                    CreateBackupRequest createBackupRequest) {
        var adbmRequest = mapper.map(createBackupRequest);
        // rpName is always set to "-" here, overriding whatever the mapped request held.
        adbmRequest.setRpName("-");
        // The template receives the client's original request as its payload, while the callback
        // posts the mapped ADBM request.
        var actionResponse = adbmActionTemplate.start(
                ActionKind.BACKUP,
                clusterId,
                createBackupRequest,
                clusterAdbmId -> {
                    return api.getControlPanelApi()
                            .postClusterBackupAdpg(
                                    clusterAdbmId,
                                    RestUtil.getAuthenticationName(),
                                    adbmRequest);
                }
        );

        return new ResponseEntity<>(actionResponse, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<BackupDetails> getBackup(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                   UUID backupId) {
        clustersService.validateClusterExists(clusterId);
        var backup = api.getBackupApi().getBackup(backupId, RestUtil.getAuthenticationName());
        // A backup with no cluster GUID, or with another cluster's GUID, is reported as not found
        // in this cluster, exactly like a missing one.
        if (backup.getClusterGuid() == null || !backup.getClusterGuid().equals(clusterId)) {
            throw new ResourceNotFoundException("Backup [%s] was not found in this cluster".formatted(backupId));
        }
        var result = mapper.map(backup);
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<ClusterAction> deleteBackup(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                      UUID backupId) {
        // The same ownership check runs before the action starts, so the template is never invoked
        // for another cluster's backup.
        clustersService.validateClusterExists(clusterId);
        var backup = api.getBackupApi().getBackup(backupId, RestUtil.getAuthenticationName());
        if (backup.getClusterGuid() == null || !backup.getClusterGuid().equals(clusterId)) {
            throw new ResourceNotFoundException("Backup [%s] was not found in this cluster".formatted(backupId));
        }
        var actionResponse = adbmActionTemplate.start(
                ActionKind.DELETE_BACKUP,
                clusterId,
                backupId,
                clusterAdbmId -> {
                    // The callback ignores the ADBM id it is given and deletes by backup id alone,
                    // which is why the GUID check above is required.
                    return api.getControlPanelApi()
                            .deleteBackupAdpg(
                                    RestUtil.getAuthenticationName(),
                                    backupId);
                }
        );

        return new ResponseEntity<>(actionResponse, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<BackupTemplate> getBackupTemplate(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        var cluster = clustersService.getClusterRecord(clusterId);
        // The template is built from the full cluster record together with the caller's name, not
        // from the ADBM id alone.
        var result = adbmService.getBackupTemplate(cluster, RestUtil.getAuthenticationName());
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    /**
     * Static, so init can create it without an outer instance; fromValue maps the query text to an
     * enum constant, and its handling of unknown text decides how a bad sortColumn is answered.
     */
    public static class StringToSortColumnConverter implements Converter<String, BackupsSortColumn> {
        @Override
        public BackupsSortColumn convert(String source) {
            return BackupsSortColumn.fromValue(source);
        }
    }
}
