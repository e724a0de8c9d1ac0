/*
 * Handles restores for one cluster: starting a restore from a named backup, reading the latest
 * restore, reading one restore's details, and listing restores with filters, sorting and paging.
 * The shared AdbmMapper translates the local API models into the remote models and back. Starting
 * a restore goes through AdbmActionTemplate, while the read endpoints call the control-panel API
 * or the restores API directly. Every remote call carries the authenticated user's name from
 * RestUtil. A string-to-sort-column converter is registered at startup so the list endpoint can
 * bind its sortColumn parameter.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.adbm.model.RestoreStatus;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.common.utils.LangUtils;
import io.arenadata.adpgc.core.adbm.AdbmActionTemplate;
import io.arenadata.adpgc.core.adbm.AdbmApiFactory;
import io.arenadata.adpgc.core.adbm.AdbmMapper;
import io.arenadata.adpgc.core.adbm.api.RestoresApi;
import io.arenadata.adpgc.core.adbm.api.model.ClusterAction;
import io.arenadata.adpgc.core.adbm.api.model.CreateRestoreRequest;
import io.arenadata.adpgc.core.adbm.api.model.GetRestoresGetRestoresFilterParameter;
import io.arenadata.adpgc.core.adbm.api.model.LastRestoreInfo;
import io.arenadata.adpgc.core.adbm.api.model.Restore;
import io.arenadata.adpgc.core.adbm.api.model.RestoreDetails;
import io.arenadata.adpgc.core.adbm.api.model.RestoreTargetBackup;
import io.arenadata.adpgc.core.adbm.api.model.RestoreTargetType;
import io.arenadata.adpgc.core.adbm.api.model.RestoreType;
import io.arenadata.adpgc.core.adbm.api.model.RestoresSortColumn;
import io.arenadata.adpgc.core.adbm.api.model.TableSortDirection;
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

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springdoc.core.annotations.ParameterObject;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.FormatterRegistry;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
@Controller
@ConditionalOnProperty("adpgc.core.adbm.enabled")
public class RestoresController implements RestoresApi {
    FormatterRegistry registry;
    ClustersService clustersService;
    AdbmApiFactory api;
    AdbmActionTemplate adbmActionTemplate;
    /**
     * The mapper comes from the AdbmMapper.INSTANCE singleton rather than being injected, and
     * because the field has an initializer Lombok leaves it out of the constructor.
     */
    AdbmMapper mapper = AdbmMapper.INSTANCE;

    /**
     * Runs once after injection and adds the converter to the application's FormatterRegistry, so
     * RestoresSortColumn request parameters are parsed through RestoresSortColumn.fromValue.
     */
    @PostConstruct
    public void init() {
        registry.addConverter(new StringToSortColumnConverter());
    }

    @Override
    public ResponseEntity<ClusterAction> createRestore(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId, CreateRestoreRequest createRestoreRequest) {
        // Only BACKUP_NAME targets can start. TIME and RP_NAME are refused with
        // IllegalArgumentException before anything is sent, and a null target type makes the
        // switch throw NullPointerException.
        return switch (createRestoreRequest.getRestoreTarget().getTargetType()) {
            case TIME -> throw new IllegalArgumentException("Unsupported target type: TIME");
            case RP_NAME -> throw new IllegalArgumentException("Unsupported target type: RP_NAME");
            case BACKUP_NAME -> {
                // The cast expects a BACKUP_NAME request to carry a RestoreTargetBackup instance,
                // and any other subtype raises ClassCastException.
                var restoreTarget = (RestoreTargetBackup) createRestoreRequest.getRestoreTarget();
                var adbmRequest = mapper.map(createRestoreRequest, restoreTarget);
                // The postgres database is removed before sending, so [postgres, sales] becomes
                // [sales], and the filtered list replaces the mapped list on the same request
                // object.
                var restoredDatabases = adbmRequest.getRestoredDatabases().stream()
                        .filter(database -> !"postgres".equals(database))
                        .toList();
                adbmRequest.setRestoredDatabases(restoredDatabases);

                // The template gets the original API request, while the callback sends the
                // filtered remote request.
                var result = adbmActionTemplate.start(
                        ActionKind.RESTORE,
                        clusterId,
                        createRestoreRequest,
                        clusterAdbmId -> api.getControlPanelApi().postClusterRestoreAdpg(clusterAdbmId, RestUtil.getAuthenticationName(), adbmRequest)
                );

                yield new ResponseEntity<>(result, HttpStatus.CREATED);
            }
        };
    }

    @Override
    public ResponseEntity<LastRestoreInfo> getLastRestore(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        // Resolves the cluster record to get its AdbmId, then asks the control panel for the
        // cluster's restore. A null answer becomes a 404 with no body.
        var clusterAdbmId = clustersService.getClusterRecord(clusterId).getAdbmId();
        var restore = api.getControlPanelApi().getClusterRestore(clusterAdbmId, RestUtil.getAuthenticationName());
        if (restore == null) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        // Only the retry flag of the remote restore is copied into the response.
        var result = new LastRestoreInfo();
        result.setIsRetry(restore.getIsRetry());

        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<RestoreDetails> getRestore(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId, Integer restoreId) {
        // The cluster is only checked for existence, and the restore is then fetched by restoreId
        // alone, without the cluster id.
        clustersService.validateClusterExists(clusterId);
        var result = mapper.map(api.getRestoresApi().getRestore(RestUtil.getAuthenticationName(), restoreId));
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    @Parameters({
            @Parameter(name = "targetType", description = "Filter by restore target type"),
            @Parameter(name = "type", description = "Filter by restore type"),
            @Parameter(name = "status", description = "Filter by restore status"),
            @Parameter(name = "name", description = "Filter by restore name"),
            @Parameter(name = "startTime.from", description = "The beginning of the range for the restore start date and time",
                    schema = @Schema(example = "2025-01-30T01:21:31.123Z")),
            @Parameter(name = "startTime.to", description = "The end of the range for the restore start date and time",
                    schema = @Schema(example = "2025-01-31T01:21:31.123Z"))
    })
    public ResponseEntity<List<Restore>> getRestores(
            @Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
            Integer limit,
            Integer offset,
            TableSortDirection sortDirection,
            RestoresSortColumn sortColumn,
            @ParameterObject GetRestoresGetRestoresFilterParameter filter
    ) {
        var clusterAdbmId = clustersService.getClusterAdbmId(clusterId).toString();

        // Each optional filter or sort value is turned into the plain string the remote
        // getRestores call takes, through LangUtils.elvis. The status first goes through the
        // mapper into the remote RestoreStatus.
        var restoreStatus = LangUtils.elvis(
                mapper.map(filter.getStatus()),
                RestoreStatus::getValue
        );

        // The name is URL-encoded as UTF-8 form data, so "nightly backup" is sent as
        // "nightly+backup".
        var name = LangUtils.elvis(
                filter.getName(),
                it -> URLEncoder.encode(it, StandardCharsets.UTF_8)
        );

        // Both bounds stay null when no startTime range is given; otherwise the mapper converts
        // each bound to a Long.
        Long dateTimeFrom = null;
        Long dateTimeTo = null;

        var startTime = filter.getStartTime();
        if (startTime != null) {
            dateTimeFrom = mapper.map(startTime.getFrom());
            dateTimeTo = mapper.map(startTime.getTo());
        }


        var sortColumnValue = LangUtils.elvis(sortColumn, RestoresSortColumn::getValue);
        var sortDirectionValue = LangUtils.elvis(sortDirection, TableSortDirection::getValue);
        var restoreType = LangUtils.elvis(filter.getType(), RestoreType::getValue);
        var targetType = LangUtils.elvis(filter.getTargetType(), RestoreTargetType::getValue);

        // The arguments are positional and must follow the remote method's order: user, cluster,
        // time range, status, offset, limit, sort column, sort direction, name, restore type and
        // target type.
        var restores = api.getRestoresApi()
                .getRestores(
                        RestUtil.getAuthenticationName(),
                        clusterAdbmId,
                        dateTimeFrom,
                        dateTimeTo,
                        restoreStatus,
                        offset,
                        limit,
                        sortColumnValue,
                        sortDirectionValue,
                        name,
                        restoreType,
                        targetType
                );
        // The remote rows are mapped to API Restore objects and returned with 200.
        var result = mapper.mapRestoreRows(restores);
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    /**
     * Used by init, this converter delegates to RestoresSortColumn.fromValue, so the accepted
     * strings and the handling of an unknown string are whatever that method defines.
     */
    public static class StringToSortColumnConverter implements Converter<String, RestoresSortColumn> {

        @Override
        public RestoresSortColumn convert(String source) {
            return RestoresSortColumn.fromValue(source);
        }
    }
}
