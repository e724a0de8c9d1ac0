/*
 * Converts between the adbm.model request and response types and this application's core api
 * models, adbm.api models and stored records, in both directions. Each public mapper builds a new
 * target object, copies fields across and returns null for a null source. The two-argument mappers
 * return null only when both arguments are null. Enum values go through switch helpers that throw
 * IllegalArgumentException for any constant without a case. Nested objects, lists and child
 * actions are handled by calling the other mappers of the class. The class holds no state except
 * the shared CommonMapper, so its methods need no particular call order.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.adbm.model.ActionData;
import io.arenadata.adpgc.adbm.model.ActionDetails;
import io.arenadata.adpgc.adbm.model.BackupCompressionOption;
import io.arenadata.adpgc.adbm.model.BackupCompressionType;
import io.arenadata.adpgc.adbm.model.BackupConfig;
import io.arenadata.adpgc.adbm.model.BackupGeneralOption;
import io.arenadata.adpgc.adbm.model.BackupReferences;
import io.arenadata.adpgc.adbm.model.BackupRequest;
import io.arenadata.adpgc.adbm.model.BackupRow;
import io.arenadata.adpgc.adbm.model.BackupRunOption;
import io.arenadata.adpgc.adbm.model.BackupStatus;
import io.arenadata.adpgc.adbm.model.BackupStorage;
import io.arenadata.adpgc.adbm.model.BackupTimeoutOption;
import io.arenadata.adpgc.adbm.model.BackupType;
import io.arenadata.adpgc.adbm.model.BufferSizeUnit;
import io.arenadata.adpgc.adbm.model.BundleLimitUnit;
import io.arenadata.adpgc.adbm.model.BundleSizeUnit;
import io.arenadata.adpgc.adbm.model.ClusterAction;
import io.arenadata.adpgc.adbm.model.ClusterBackupConfig;
import io.arenadata.adpgc.adbm.model.CreateBackupConfigRequest;
import io.arenadata.adpgc.adbm.model.CreateBackupStorageRequest;
import io.arenadata.adpgc.adbm.model.CreateClusterRequestV2;
import io.arenadata.adpgc.adbm.model.CreateSchedule;
import io.arenadata.adpgc.adbm.model.FileLogLevel;
import io.arenadata.adpgc.adbm.model.MirrorRestoreMode;
import io.arenadata.adpgc.adbm.model.Restore;
import io.arenadata.adpgc.adbm.model.RestoreRequestAdpg;
import io.arenadata.adpgc.adbm.model.RestoreStatus;
import io.arenadata.adpgc.adbm.model.RestoreTarget;
import io.arenadata.adpgc.adbm.model.S3KeyType;
import io.arenadata.adpgc.adbm.model.S3Storage;
import io.arenadata.adpgc.adbm.model.S3StorageRequest;
import io.arenadata.adpgc.adbm.model.S3UriType;
import io.arenadata.adpgc.adbm.model.ServiceStatus;
import io.arenadata.adpgc.adbm.model.StorageOptions;
import io.arenadata.adpgc.adbm.model.UpdateBackupStorageRequest;
import io.arenadata.adpgc.adbm.model.UpdateClusterRequestV2;
import io.arenadata.adpgc.adbm.model.UpdateS3StorageRequest;
import io.arenadata.adpgc.core.adbm.api.model.ActionProgress;
import io.arenadata.adpgc.core.adbm.api.model.Backup;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigArchiveOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigCompressionOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigGeneralOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigRunOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigStatus;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigTimeoutOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupStorageDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupStorageStatus;
import io.arenadata.adpgc.core.adbm.api.model.BackupStorageType;
import io.arenadata.adpgc.core.adbm.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.adbm.api.model.CreateBackupRequest;
import io.arenadata.adpgc.core.adbm.api.model.CreateRestoreRequest;
import io.arenadata.adpgc.core.adbm.api.model.NewS3StorageOps;
import io.arenadata.adpgc.core.adbm.api.model.RestoreDetails;
import io.arenadata.adpgc.core.adbm.api.model.RestoreTargetBackup;
import io.arenadata.adpgc.core.adbm.api.model.RestoreTargetType;
import io.arenadata.adpgc.core.adbm.api.model.RestoreType;
import io.arenadata.adpgc.core.adbm.api.model.S3StorageDetails;
import io.arenadata.adpgc.core.adbm.api.model.S3StorageKeyType;
import io.arenadata.adpgc.core.adbm.api.model.S3StorageOps;
import io.arenadata.adpgc.core.adbm.api.model.S3StorageUriType;
import io.arenadata.adpgc.core.adbm.api.model.Schedule;
import io.arenadata.adpgc.core.adbm.api.model.ServerSideEncryptionType;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.ClusterDetailsAdbmClusterData;
import io.arenadata.adpgc.core.api.model.ClusterStatus;
import io.arenadata.adpgc.core.mappers.CommonMapper;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.enums.ActionType;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Every method either returns a fresh object or, in the two in-place helpers and copy, writes into
 * a caller-supplied target. Overloads named map are picked by the static argument type, so
 * changing a parameter type can silently send a call to a different overload.
 */
public class AdbmMapperImpl implements AdbmMapper {
    /**
     * Shared CommonMapper singleton used for two jobs: unwrapping the nullable kmsKeyId and
     * sseCustomerKey values on the create-storage path, and converting ActionRecord start and
     * update times.
     */
    private final CommonMapper commonMapper = CommonMapper.INSTANCE;

    /**
     * Builds the adbm create-cluster payload from a stored cluster record. The record id becomes
     * the guid and bundleVersion becomes version, so the adbm side identifies the cluster by the
     * same id the record holds.
     */
    @Override
    public CreateClusterRequestV2 toCreateClusterRequest(ClusterRecord cluster) {
        if (cluster == null) {
            return null;
        }

        CreateClusterRequestV2 createClusterRequestV2 = new CreateClusterRequestV2();

        createClusterRequestV2.setGuid(cluster.getId());
        createClusterRequestV2.setVersion(cluster.getBundleVersion());
        createClusterRequestV2.setName(cluster.getName());
        // The record's type is translated by toAdbmClusterType, which is shared with the update
        // mapper below so both payloads encode the type the same way.
        createClusterRequestV2.setType(toAdbmClusterType(cluster.getType()));

        return createClusterRequestV2;
    }

    /**
     * Same field selection as toCreateClusterRequest (guid, version, name, type), producing the
     * update payload instead; a change to one of the two mappers should normally be mirrored in
     * the other.
     */
    @Override
    public UpdateClusterRequestV2 toUpdateClusterRequestV2(ClusterRecord cluster) {
        if (cluster == null) {
            return null;
        }

        UpdateClusterRequestV2 updateClusterRequestV2 = new UpdateClusterRequestV2();

        updateClusterRequestV2.setGuid(cluster.getId());
        updateClusterRequestV2.setVersion(cluster.getBundleVersion());
        updateClusterRequestV2.setName(cluster.getName());
        updateClusterRequestV2.setType(toAdbmClusterType(cluster.getType()));

        return updateClusterRequestV2;
    }

    /**
     * Turns an adbm ClusterAction into the cluster details' adbm section, copying id, name,
     * version and backupConfigId and translating the service status.
     */
    @Override
    public ClusterDetailsAdbmClusterData toAdbmClusterData(ClusterAction cluster) {
        if (cluster == null) {
            return null;
        }

        ClusterDetailsAdbmClusterData clusterDetailsAdbmClusterData = new ClusterDetailsAdbmClusterData();

        clusterDetailsAdbmClusterData.setId(cluster.getId());
        clusterDetailsAdbmClusterData.setName(cluster.getName());
        clusterDetailsAdbmClusterData.setVersion(cluster.getVersion());
        clusterDetailsAdbmClusterData.setBackupConfigId(cluster.getBackupConfigId());
        // Only UP and DOWN have cases in serviceStatusToClusterStatus; a null status gives a null
        // cluster status, and any other constant throws IllegalArgumentException.
        clusterDetailsAdbmClusterData.setStatus(serviceStatusToClusterStatus(cluster.getStatus()));

        return clusterDetailsAdbmClusterData;
    }

    /**
     * Overwrites every field of to with the value from from, including nulls, so fields missing in
     * from are cleared in to rather than kept.
     */
    @Override
    public void copy(ClusterActionDetails from, ClusterActionDetails to) {
        // A null from leaves to untouched. When from is not null, to must not be null, because the
        // first setter call would otherwise throw a NullPointerException.
        if (from == null) {
            return;
        }

        to.setId(from.getId());
        to.setParentId(from.getParentId());
        to.setName(from.getName());
        to.setType(from.getType());
        to.setStatus(from.getStatus());
        to.setUsername(from.getUsername());
        to.setHostname(from.getHostname());
        to.setStartTime(from.getStartTime());
        to.setUpdateTime(from.getUpdateTime());
        to.setRequest(from.getRequest());
        to.setResult(from.getResult());
        // If to already owns a child list, that same list instance is cleared and refilled, so
        // anyone holding a reference to it sees the new children. The child elements themselves
        // are shared with from, not copied.
        if (to.getChildActions() != null) {
            List<ClusterActionDetails> list = from.getChildActions();
            if (list != null) {
                to.getChildActions().clear();
                to.getChildActions().addAll(list);
            } else {
                // A null child list in from replaces to's list with null instead of leaving it
                // empty.
                to.setChildActions(null);
            }
        } else {
            List<ClusterActionDetails> list = from.getChildActions();
            if (list != null) {
                // When to had no list, a new ArrayList is built from from's children, so later
                // changes to from's list do not reach to, although the elements are still shared.
                to.setChildActions(new ArrayList<ClusterActionDetails>(list));
            }
        }
    }

    /**
     * Converts an adbm ActionDetails tree into ClusterActionDetails. Id, name, status, username
     * and request come from the nested ActionData through null-safe helpers, so a missing
     * ActionData yields nulls for those fields rather than an exception.
     */
    @Override
    public ClusterActionDetails toActionDetails(ActionDetails adbmAction) {
        if (adbmAction == null) {
            return null;
        }

        ClusterActionDetails clusterActionDetails = new ClusterActionDetails();

        clusterActionDetails.setId(adbmActionActionDataId(adbmAction));
        clusterActionDetails.setName(adbmActionActionDataName(adbmAction));
        // The status arrives as a string from ActionData and is turned into the cluster action
        // status by toClusterActionStatus. A null ActionData or null status reaches that call as
        // null.
        clusterActionDetails.setStatus(toClusterActionStatus(adbmActionActionDataStatus(adbmAction)));
        clusterActionDetails.setUsername(adbmActionActionDataUsername(adbmAction));
        // The adbm end time is stored as the update time, so a finished action shows its end time
        // as the last update, while the start time is converted the same way on its own line.
        clusterActionDetails.setUpdateTime(map(adbmAction.getEndTime()));
        // The ActionData startOptions string becomes the request field, so the details show the
        // options the action was started with.
        clusterActionDetails.setRequest(adbmActionActionDataStartOptions(adbmAction));
        clusterActionDetails.setStartTime(map(adbmAction.getStartTime()));
        clusterActionDetails.setResult(adbmAction.getResult());
        // Children are converted by actionDetailsListToClusterActionDetailsList, which calls back
        // into this method, so a tree of any depth is converted. A null child list stays null, and
        // a null child becomes a null entry.
        clusterActionDetails.setChildActions(
            actionDetailsListToClusterActionDetailsList(adbmAction.getChildActions())
        );

        // The type is set to ADBM for every action converted here regardless of its source data.
        // parentId and hostname are not set by this mapper.
        clusterActionDetails.setType(ClusterActionType.ADBM);

        return clusterActionDetails;
    }

    /**
     * Copies an adbm schedule into the api Schedule field by field: the four cron expressions, the
     * cluster id, name and guid, and the username.
     */
    @Override
    public Schedule map(io.arenadata.adpgc.adbm.model.Schedule schedule) {
        if (schedule == null) {
            return null;
        }

        Schedule schedule1 = new Schedule();

        schedule1.setBackupDiffCron(schedule.getBackupDiffCron());
        schedule1.setBackupFullCron(schedule.getBackupFullCron());
        schedule1.setBackupIncrCron(schedule.getBackupIncrCron());
        schedule1.setCleanupCron(schedule.getCleanupCron());
        // updateTime is passed as it is, without the map conversion used for time fields in the
        // other mappers, so both Schedule types must agree on the time type.
        schedule1.setUpdateTime(schedule.getUpdateTime());
        schedule1.setClusterId(schedule.getClusterId());
        schedule1.setClusterName(schedule.getClusterName());
        schedule1.setClusterGuid(schedule.getClusterGuid());
        schedule1.setUsername(schedule.getUsername());

        return schedule1;
    }

    /**
     * Copies only the four cron expressions from the api create-schedule into the adbm one.
     * Cluster and user fields are not part of this request and stay unset.
     */
    @Override
    public CreateSchedule map(io.arenadata.adpgc.core.adbm.api.model.CreateSchedule createSchedule) {
        if (createSchedule == null) {
            return null;
        }

        CreateSchedule createSchedule1 = new CreateSchedule();

        createSchedule1.setBackupDiffCron(createSchedule.getBackupDiffCron());
        createSchedule1.setBackupFullCron(createSchedule.getBackupFullCron());
        createSchedule1.setBackupIncrCron(createSchedule.getBackupIncrCron());
        createSchedule1.setCleanupCron(createSchedule.getCleanupCron());

        return createSchedule1;
    }

    /**
     * Maps each storage with map(BackupStorage) into a list presized to the input size. The order
     * is kept, a null list gives null, and a null element becomes a null entry.
     */
    @Override
    public List<io.arenadata.adpgc.core.adbm.api.model.BackupStorage> mapStorages(List<BackupStorage> backupStorages) {
        if (backupStorages == null) {
            return null;
        }

        List<io.arenadata.adpgc.core.adbm.api.model.BackupStorage> list = new ArrayList<io.arenadata.adpgc.core.adbm.api.model.BackupStorage>(backupStorages.size());
        for (BackupStorage backupStorage : backupStorages) {
            list.add(map(backupStorage));
        }

        return list;
    }

    /**
     * Converts an adbm storage summary into the api BackupStorage, translating its type and status
     * enums and its update time.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.BackupStorage map(BackupStorage backupStorage) {
        if (backupStorage == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.BackupStorage backupStorage1 = new io.arenadata.adpgc.core.adbm.api.model.BackupStorage();

        // The adbm backupStorageId becomes the api id; the api model has no separate storage id
        // field.
        backupStorage1.setId(backupStorage.getBackupStorageId());
        backupStorage1.setType(backupStorageTypeToBackupStorageType(backupStorage.getType()));
        backupStorage1.setUpdateTime(map(backupStorage.getUpdateTime()));
        backupStorage1.setStatus(backupStorageStatusToBackupStorageStatus(backupStorage.getStatus()));
        backupStorage1.setName(backupStorage.getName());
        backupStorage1.setPath(backupStorage.getPath());

        return backupStorage1;
    }

    /**
     * Converts full storage details. S3 settings are converted only when present; for a POSIX or
     * CIFS storage a null S3 part stays null.
     */
    @Override
    public BackupStorageDetails map(io.arenadata.adpgc.adbm.model.BackupStorageDetails backupStorageDetails) {
        if (backupStorageDetails == null) {
            return null;
        }

        BackupStorageDetails backupStorageDetails1 = new BackupStorageDetails();

        backupStorageDetails1.setId(backupStorageDetails.getBackupStorageId());
        // The S3 details mapper copies no key, key secret or CA certificate, so these never appear
        // in the returned details.
        backupStorageDetails1.setS3(s3StorageToS3StorageDetails(backupStorageDetails.getS3()));
        backupStorageDetails1.setType(backupStorageTypeToBackupStorageType(backupStorageDetails.getType()));
        backupStorageDetails1.setName(backupStorageDetails.getName());
        backupStorageDetails1.setPath(backupStorageDetails.getPath());

        return backupStorageDetails1;
    }

    /**
     * Builds the adbm create-storage request from the api request: name, path, translated type and
     * S3 options.
     */
    @Override
    public CreateBackupStorageRequest map(io.arenadata.adpgc.core.adbm.api.model.CreateBackupStorageRequest from) {
        if (from == null) {
            return null;
        }

        CreateBackupStorageRequest createBackupStorageRequest = new CreateBackupStorageRequest();

        createBackupStorageRequest.setName(from.getName());
        // Uses backupStorageTypeToBackupStorageType1, the api-to-adbm direction; the variant
        // without the 1 goes the other way and is for responses.
        createBackupStorageRequest.setType(backupStorageTypeToBackupStorageType1(from.getType()));
        createBackupStorageRequest.setPath(from.getPath());
        // Calls map(NewS3StorageOps); a request without S3 options gets a null S3 part.
        createBackupStorageRequest.setS3(map(from.getS3()));

        return createBackupStorageRequest;
    }

    /**
     * Builds the adbm S3 options for a new storage. Connection settings and credentials are copied
     * as they are; key and URI types are translated by the S3 enum helpers.
     */
    @Override
    public S3StorageRequest map(NewS3StorageOps from) {
        if (from == null) {
            return null;
        }

        S3StorageRequest s3StorageRequest = new S3StorageRequest();

        // Both encryption fields are unwrapped through commonMapper.mapFromJsonNullable, because
        // the create request takes plain values.
        s3StorageRequest.setKmsKeyId(commonMapper.mapFromJsonNullable(from.getKmsKeyId()));
        s3StorageRequest.setSseCustomerKey(commonMapper.mapFromJsonNullable(from.getSseCustomerKey()));
        s3StorageRequest.setBucket(from.getBucket());
        s3StorageRequest.setEndpoint(from.getEndpoint());
        s3StorageRequest.setRegion(from.getRegion());
        s3StorageRequest.setKeyType(s3StorageKeyTypeToS3KeyType(from.getKeyType()));
        s3StorageRequest.setKey(from.getKey());
        s3StorageRequest.setKeySecret(from.getKeySecret());
        s3StorageRequest.setCaFile(from.getCaFile());
        // The CA certificate bytes are copied into a new array so the outgoing request does not
        // share the source array. A null certificate leaves the field unset.
        byte[] caCertificate = from.getCaCertificate();
        if (caCertificate != null) {
            s3StorageRequest.setCaCertificate(Arrays.copyOf(caCertificate, caCertificate.length));
        }
        s3StorageRequest.setUriType(s3StorageUriTypeToS3UriType(from.getUriType()));
        // Upload chunk size, the TLS verification flag and bucket size are copied unchanged, with
        // no range checks here.
        s3StorageRequest.setUploadChunkSize(from.getUploadChunkSize());
        s3StorageRequest.setIsTlsVerificationRequired(from.getIsTlsVerificationRequired());
        s3StorageRequest.setBucketSize(from.getBucketSize());

        return s3StorageRequest;
    }

    /**
     * Builds the adbm storage update from the api update: name, path and S3 changes. The storage
     * type is not part of an update and is not copied.
     */
    @Override
    public UpdateBackupStorageRequest map(io.arenadata.adpgc.core.adbm.api.model.UpdateBackupStorageRequest from) {
        if (from == null) {
            return null;
        }

        UpdateBackupStorageRequest updateBackupStorageRequest = new UpdateBackupStorageRequest();

        updateBackupStorageRequest.setName(from.getName());
        updateBackupStorageRequest.setPath(from.getPath());
        // Calls map(S3StorageOps), not the NewS3StorageOps overload, because the update carries
        // S3StorageOps.
        updateBackupStorageRequest.setS3(map(from.getS3()));

        return updateBackupStorageRequest;
    }

    /**
     * Builds the adbm S3 update options. Field for field it matches the create variant except for
     * how the two encryption fields are passed.
     */
    @Override
    public UpdateS3StorageRequest map(S3StorageOps from) {
        if (from == null) {
            return null;
        }

        UpdateS3StorageRequest updateS3StorageRequest = new UpdateS3StorageRequest();

        // The value from getKmsKeyId is handed unchanged to the _JsonNullable setter instead of
        // being unwrapped through commonMapper as on the create path, so the update request
        // receives it in the same form the api model holds it. The same applies to the next line.
        updateS3StorageRequest.setKmsKeyId_JsonNullable(from.getKmsKeyId());
        updateS3StorageRequest.setSseCustomerKey_JsonNullable(from.getSseCustomerKey());
        updateS3StorageRequest.setBucket(from.getBucket());
        updateS3StorageRequest.setEndpoint(from.getEndpoint());
        updateS3StorageRequest.setRegion(from.getRegion());
        updateS3StorageRequest.setKeyType(s3StorageKeyTypeToS3KeyType(from.getKeyType()));
        updateS3StorageRequest.setKey(from.getKey());
        updateS3StorageRequest.setKeySecret(from.getKeySecret());
        updateS3StorageRequest.setCaFile(from.getCaFile());
        // The CA certificate is cloned as in the create variant; null leaves it unset.
        byte[] caCertificate = from.getCaCertificate();
        if (caCertificate != null) {
            updateS3StorageRequest.setCaCertificate(Arrays.copyOf(caCertificate, caCertificate.length));
        }
        updateS3StorageRequest.setUriType(s3StorageUriTypeToS3UriType(from.getUriType()));
        updateS3StorageRequest.setUploadChunkSize(from.getUploadChunkSize());
        updateS3StorageRequest.setIsTlsVerificationRequired(from.getIsTlsVerificationRequired());
        updateS3StorageRequest.setBucketSize(from.getBucketSize());

        return updateS3StorageRequest;
    }

    /**
     * Builds the adbm backup-config creation request. The api request groups fields differently
     * from the adbm one, so this regroups them: the stanza name comes from archiveOps and the
     * storage fields come from generalOps.
     */
    @Override
    public CreateBackupConfigRequest map(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest from) {
        if (from == null) {
            return null;
        }

        CreateBackupConfigRequest createBackupConfigRequest = new CreateBackupConfigRequest();

        // A missing archiveOps or stanza name gives a null stanza name instead of throwing.
        createBackupConfigRequest.setStanzaName(fromArchiveOpsStanzaName(from));
        // Storage id, exclude paths, relative path and archive timeout are gathered into one
        // StorageOptions by toStorageOptions.
        createBackupConfigRequest.setStorageOps(toStorageOptions(from));
        // The general options mapper copies retention counts, log level, bundle and checksum
        // settings only. Storage-related fields of generalOps go through StorageOptions instead.
        createBackupConfigRequest.setGeneralOps(backupConfigGeneralOpsToBackupGeneralOption(from.getGeneralOps()));
        createBackupConfigRequest.setTimeoutOps(backupConfigTimeoutOpsToBackupTimeoutOption(from.getTimeoutOps()));
        createBackupConfigRequest.setCompressionOps(backupConfigCompressionOpsToBackupCompressionOption(from.getCompressionOps()));

        return createBackupConfigRequest;
    }

    /**
     * Gathers the storage fields of an api create-config request into adbm StorageOptions. Storage
     * id, exclude paths and relative path come from generalOps, and the archive timeout from
     * archiveOps.
     */
    @Override
    public StorageOptions toStorageOptions(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest from) {
        if (from == null) {
            return null;
        }

        StorageOptions storageOptions = new StorageOptions();

        // Example: generalOps with storageId 3 and storageRelativePath "a/b" plus archiveOps with
        // archiveTimeout 60 give StorageOptions with storageId 3, relativePath "a/b" and
        // archiveTimeout 60. A null generalOps leaves the first three fields null.
        storageOptions.setStorageId(fromGeneralOpsStorageId(from));
        // Exclude paths pass through mapExcludePath, which is also used on the reverse path in
        // map(BackupGeneralOption, StorageOptions).
        storageOptions.setExcludePath(mapExcludePath(fromGeneralOpsExcludePath(from)));
        storageOptions.setRelativePath(fromGeneralOpsStorageRelativePath(from));
        storageOptions.setArchiveTimeout(fromArchiveOpsArchiveTimeout(from));

        return storageOptions;
    }

    /**
     * Converts an adbm BackupConfig into api details, reversing the regrouping done on creation:
     * archive timeout and stanza name go back into archiveOps, and storage fields go into general
     * ops.
     */
    @Override
    public BackupConfigDetails map(BackupConfig backupConfig) {
        if (backupConfig == null) {
            return null;
        }

        BackupConfigDetails backupConfigDetails = new BackupConfigDetails();

        // When storage options exist, an archiveOps object is ensured and its archiveTimeout is
        // filled from them. The stanza name is written into the same object next, so both values
        // end in one archiveOps.
        if (backupConfig.getStorageOps() != null) {
            if (backupConfigDetails.getArchiveOps() == null) {
                backupConfigDetails.setArchiveOps(new BackupConfigArchiveOps());
            }
            storageOptionsToBackupConfigArchiveOps(backupConfig.getStorageOps(), backupConfigDetails.getArchiveOps());
        }
        // Ensures archiveOps exists even without storage options, so the result always has an
        // archiveOps holding at least the stanza name.
        if (backupConfigDetails.getArchiveOps() == null) {
            backupConfigDetails.setArchiveOps(new BackupConfigArchiveOps());
        }
        backupConfigToBackupConfigArchiveOps(backupConfig, backupConfigDetails.getArchiveOps());
        // General ops are built by toBackupConfigGeneralOps from the whole config, so that storage
        // fields can be merged with the general options.
        backupConfigDetails.setGeneralOps(toBackupConfigGeneralOps(backupConfig));
        backupConfigDetails.setBackupConfigId(backupConfig.getId());
        backupConfigDetails.setTimeoutOps(backupTimeoutOptionToBackupConfigTimeoutOps(backupConfig.getTimeoutOps()));
        backupConfigDetails.setCompressionOps(backupCompressionOptionToBackupConfigCompressionOps(backupConfig.getCompressionOps()));
        backupConfigDetails.setRunOps(backupRunOptionToBackupConfigRunOps(backupConfig.getRunOps()));
        // The status goes through backupConfigStatusToBackupConfigStatus; any constant without a
        // case throws and stops the whole mapping.
        backupConfigDetails.setStatus(backupConfigStatusToBackupConfigStatus(backupConfig.getStatus()));

        return backupConfigDetails;
    }

    /**
     * Merges adbm general options and storage options into one api BackupConfigGeneralOps, the
     * reverse of the split done by toStorageOptions.
     */
    @Override
    public BackupConfigGeneralOps map(BackupGeneralOption generalOps, StorageOptions storageOps) {
        // Returns null only when both inputs are null; if just one is present, the fields of the
        // other stay unset.
        if (generalOps == null && storageOps == null) {
            return null;
        }

        BackupConfigGeneralOps backupConfigGeneralOps = new BackupConfigGeneralOps();

        // Retention counts, log level, incremental and checksum flags, and bundle limit and size
        // with their units come from generalOps. The unit enums are translated one by one.
        if (generalOps != null) {
            backupConfigGeneralOps.setFullNum(generalOps.getFullNum());
            backupConfigGeneralOps.setDiffNum(generalOps.getDiffNum());
            backupConfigGeneralOps.setTotalNum(generalOps.getTotalNum());
            backupConfigGeneralOps.setFileLogLevel(fileLogLevelToFileLogLevelEnum(generalOps.getFileLogLevel()));
            backupConfigGeneralOps.setUseBlockIncrementalBackup(generalOps.getUseBlockIncrementalBackup());
            backupConfigGeneralOps.setUseChecksums(generalOps.getUseChecksums());
            backupConfigGeneralOps.setBundleLimit(generalOps.getBundleLimit());
            backupConfigGeneralOps.setBundleLimitUnit(bundleLimitUnitToBundleLimitUnitEnum(generalOps.getBundleLimitUnit()));
            backupConfigGeneralOps.setBundleSize(generalOps.getBundleSize());
            backupConfigGeneralOps.setBundleSizeUnit(bundleSizeUnitToBundleSizeUnitEnum(generalOps.getBundleSizeUnit()));
        }
        // Relative path, exclude paths and storage id come from storageOps. The relative path
        // lands in storageRelativePath, a name that differs between the two models.
        if (storageOps != null) {
            backupConfigGeneralOps.setStorageRelativePath(storageOps.getRelativePath());
            backupConfigGeneralOps.setExcludePath(mapExcludePath(storageOps.getExcludePath()));
            backupConfigGeneralOps.setStorageId(storageOps.getStorageId());
        }

        return backupConfigGeneralOps;
    }

    /**
     * Maps each cluster backup config with map(ClusterBackupConfig), keeping order; a null list
     * gives null and a null element becomes a null entry.
     */
    @Override
    public List<io.arenadata.adpgc.core.adbm.api.model.BackupConfig> mapBackupConfig(List<ClusterBackupConfig> from) {
        if (from == null) {
            return null;
        }

        List<io.arenadata.adpgc.core.adbm.api.model.BackupConfig> list = new ArrayList<io.arenadata.adpgc.core.adbm.api.model.BackupConfig>(from.size());
        for (ClusterBackupConfig clusterBackupConfig : from) {
            list.add(map(clusterBackupConfig));
        }

        return list;
    }

    /**
     * Converts one cluster backup config entry into the api list item: id, version, username, the
     * isCurrent flag and status.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.BackupConfig map(ClusterBackupConfig from) {
        if (from == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.BackupConfig backupConfig = new io.arenadata.adpgc.core.adbm.api.model.BackupConfig();

        // The adbm createdAt timestamp becomes the api updateTime, so the list shows when each
        // config version was created.
        backupConfig.setUpdateTime(map(from.getCreatedAt()));
        backupConfig.setBackupConfigId(from.getBackupConfigId());
        backupConfig.setVersion(from.getVersion());
        backupConfig.setUsername(from.getUsername());
        backupConfig.setIsCurrent(from.getIsCurrent());
        backupConfig.setStatus(backupConfigStatusToBackupConfigStatus(from.getStatus()));

        return backupConfig;
    }

    /**
     * Copies a core api ClusterAction into the adbm.api ClusterAction, translating its type and
     * status enums and its progress.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.ClusterAction map(io.arenadata.adpgc.core.api.model.ClusterAction action) {
        if (action == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.ClusterAction clusterAction = new io.arenadata.adpgc.core.adbm.api.model.ClusterAction();

        clusterAction.setId(action.getId());
        clusterAction.setName(action.getName());
        clusterAction.setType(clusterActionTypeToClusterActionType(action.getType()));
        clusterAction.setStatus(clusterActionStatusToClusterActionStatus(action.getStatus()));
        clusterAction.setUsername(action.getUsername());
        clusterAction.setHostname(action.getHostname());
        // Start and update times are passed as they are, so both ClusterAction models must use the
        // same time type.
        clusterAction.setStartTime(action.getStartTime());
        clusterAction.setUpdateTime(action.getUpdateTime());
        clusterAction.setTopologyNodeName(action.getTopologyNodeName());
        // Progress becomes a new ActionProgress that carries only totalProgress; a null progress
        // stays null.
        clusterAction.setProgress(actionProgressToActionProgress(action.getProgress()));

        return clusterAction;
    }

    /**
     * Api-to-adbm backup type. FULL, INCR and DIFF map to the same names; any other constant
     * throws IllegalArgumentException.
     */
    @Override
    public BackupType map(io.arenadata.adpgc.core.adbm.api.model.BackupType value) {
        if (value == null) {
            return null;
        }

        BackupType backupType;
        switch (value) {
            case FULL:
                backupType = BackupType.FULL;
                break;
            case INCR:
                backupType = BackupType.INCR;
                break;
            case DIFF:
                backupType = BackupType.DIFF;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + value);
        }
        return backupType;
    }

    /**
     * Adbm-to-api backup type, the inverse of the mapper above with the same three constants.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.BackupType map(BackupType value) {
        if (value == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.BackupType backupType;
        switch (value) {
            case FULL:
                backupType = io.arenadata.adpgc.core.adbm.api.model.BackupType.FULL;
                break;
            case INCR:
                backupType = io.arenadata.adpgc.core.adbm.api.model.BackupType.INCR;
                break;
            case DIFF:
                backupType = io.arenadata.adpgc.core.adbm.api.model.BackupType.DIFF;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + value);
        }
        return backupType;
    }

    /**
     * Api-to-adbm backup status. Each of the seven api constants maps to the adbm constant of the
     * same name.
     */
    @Override
    public BackupStatus map(io.arenadata.adpgc.core.adbm.api.model.BackupStatus value) {
        if (value == null) {
            return null;
        }

        BackupStatus backupStatus;
        switch (value) {
            case INIT:
                backupStatus = BackupStatus.INIT;
                break;
            case RUNNING:
                backupStatus = BackupStatus.RUNNING;
                break;
            case INVALID:
                backupStatus = BackupStatus.INVALID;
                break;
            case STOPPED:
                backupStatus = BackupStatus.STOPPED;
                break;
            case FAILED:
                backupStatus = BackupStatus.FAILED;
                break;
            case DONE:
                backupStatus = BackupStatus.DONE;
                break;
            case UNKNOWN:
                backupStatus = BackupStatus.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + value);
        }
        return backupStatus;
    }

    /**
     * Adbm-to-api backup status. The adbm side has two more states than the api, so this mapping
     * is not one-to-one and a round trip can change the value.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.BackupStatus map(BackupStatus value) {
        if (value == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.BackupStatus backupStatus;
        switch (value) {
            // Example: adbm TERMINATING becomes api FAILED, and mapping back gives adbm FAILED,
            // not TERMINATING.
            case TERMINATING:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.FAILED;
                break;
            // RESUME is shown as RUNNING; mapped back it gives RUNNING.
            case RESUME:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.RUNNING;
                break;
            case INIT:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.INIT;
                break;
            case RUNNING:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.RUNNING;
                break;
            case INVALID:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.INVALID;
                break;
            case STOPPED:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.STOPPED;
                break;
            case FAILED:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.FAILED;
                break;
            case DONE:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.DONE;
                break;
            case UNKNOWN:
                backupStatus = io.arenadata.adpgc.core.adbm.api.model.BackupStatus.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + value);
        }
        return backupStatus;
    }

    /**
     * Maps adbm backup rows to api Backups with map(BackupRow), keeping order and size; null list
     * gives null, null row gives null entry.
     */
    @Override
    public List<Backup> mapBackupRows(List<BackupRow> backups) {
        if (backups == null) {
            return null;
        }

        List<Backup> list = new ArrayList<Backup>(backups.size());
        for (BackupRow backupRow : backups) {
            list.add(map(backupRow));
        }

        return list;
    }

    /**
     * Converts one adbm backup row into the api summary, translating type, status, the two times
     * and progress through the matching map overloads.
     */
    @Override
    public Backup map(BackupRow from) {
        if (from == null) {
            return null;
        }

        Backup backup = new Backup();

        // The row's guid, not any numeric id, becomes the api id, so backups are identified by
        // guid.
        backup.setId(from.getGuid());
        backup.setName(from.getBackupName());
        backup.setType(map(from.getType()));
        backup.setStatus(map(from.getStatus()));
        backup.setStartTime(map(from.getStartTime()));
        backup.setUpdateTime(map(from.getUpdateTime()));
        backup.setIsDelta(from.getIsDelta());
        // Progress goes through the map overload for the progress type, which is not one of the
        // ActionProgress helpers in this class.
        backup.setProgress(map(from.getProgress()));

        return backup;
    }

    /**
     * Builds the adbm backup request from the api create request: backup type, delta flag and
     * optional custom name prefix.
     */
    @Override
    public BackupRequest map(CreateBackupRequest createBackupRequest) {
        if (createBackupRequest == null) {
            return null;
        }

        BackupRequest backupRequest = new BackupRequest();

        backupRequest.setBackupType(map(createBackupRequest.getType()));
        backupRequest.setIsDelta(createBackupRequest.getIsDelta());
        backupRequest.setCustomBackupNamePrefix(createBackupRequest.getCustomBackupNamePrefix());
        // rpName is always the fixed string "-", whatever the api request contains; the api create
        // request has no field that sets it.
        backupRequest.setRpName("-");

        return backupRequest;
    }

    /**
     * Converts full adbm backup details into the api BackupDetails. Id, config reference and
     * username come from nested objects through null-safe helpers.
     */
    @Override
    public BackupDetails map(io.arenadata.adpgc.adbm.model.Backup backup) {
        if (backup == null) {
            return null;
        }

        BackupDetails backupDetails = new BackupDetails();

        // The adbm description becomes the api name, and repoSize becomes backupSize; databaseSize
        // is copied under its own name a few lines below.
        backupDetails.setName(backup.getDescription());
        backupDetails.setBackupSize(backup.getRepoSize());
        // The id comes from backupReferences.backupId, so a backup without references gets a null
        // id rather than an exception.
        backupDetails.setId(backupBackupReferencesBackupId(backup));
        backupDetails.setBackupConfig(backupReferencesToBackupConfigReference(backup.getBackupReferences()));
        backupDetails.setType(map(backup.getBackupType()));
        backupDetails.setUsername(backupActionDataUsername(backup));
        // The database list is copied into a new ArrayList so the result does not share the source
        // list; null stays unset.
        List<String> list = backup.getDatabases();
        if (list != null) {
            backupDetails.setDatabases(new ArrayList<String>(list));
        }
        backupDetails.setDatabaseSize(backup.getDatabaseSize());
        backupDetails.setStatus(map(backup.getStatus()));
        backupDetails.setStartTime(map(backup.getStartTime()));
        backupDetails.setUpdateTime(map(backup.getUpdateTime()));
        backupDetails.setIsDelta(backup.getIsDelta());
        backupDetails.setProgress(map(backup.getProgress()));

        return backupDetails;
    }

    /**
     * Converts a stored action record into the adbm.api ClusterAction. Type and status are
     * translated from the record enums, which have cases for TOPOLOGY and ADBM and for the five
     * action states.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.ClusterAction map(ActionRecord actionRecord) {
        if (actionRecord == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.ClusterAction clusterAction = new io.arenadata.adpgc.core.adbm.api.model.ClusterAction();

        clusterAction.setId(actionRecord.getId());
        clusterAction.setName(actionRecord.getName());
        clusterAction.setType(actionTypeToClusterActionType(actionRecord.getType()));
        clusterAction.setStatus(actionStatusToClusterActionStatus(actionRecord.getStatus()));
        clusterAction.setUsername(actionRecord.getUsername());
        clusterAction.setHostname(actionRecord.getHostname());
        // Record timestamps go through commonMapper.map instead of the map overloads used
        // elsewhere, because the record uses its own time type.
        clusterAction.setStartTime(commonMapper.map(actionRecord.getStartTime()));
        clusterAction.setUpdateTime(commonMapper.map(actionRecord.getUpdateTime()));

        return clusterAction;
    }

    /**
     * Api-to-adbm restore status: INIT, RUNNING, FAILED and DONE map one to one; anything else
     * throws.
     */
    @Override
    public RestoreStatus map(io.arenadata.adpgc.core.adbm.api.model.RestoreStatus restoreStatus) {
        if (restoreStatus == null) {
            return null;
        }

        RestoreStatus restoreStatus1;
        switch (restoreStatus) {
            case INIT:
                restoreStatus1 = RestoreStatus.INIT;
                break;
            case RUNNING:
                restoreStatus1 = RestoreStatus.RUNNING;
                break;
            case FAILED:
                restoreStatus1 = RestoreStatus.FAILED;
                break;
            case DONE:
                restoreStatus1 = RestoreStatus.DONE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreStatus);
        }
        return restoreStatus1;
    }

    /**
     * Maps adbm restore rows to api Restores with map(Restore), keeping order; null list gives
     * null and a null element gives a null entry.
     */
    @Override
    public List<io.arenadata.adpgc.core.adbm.api.model.Restore> mapRestoreRows(List<Restore> restores) {
        if (restores == null) {
            return null;
        }

        List<io.arenadata.adpgc.core.adbm.api.model.Restore> list = new ArrayList<io.arenadata.adpgc.core.adbm.api.model.Restore>(restores.size());
        for (Restore restore : restores) {
            list.add(map(restore));
        }

        return list;
    }

    /**
     * Converts one adbm restore summary, translating target type, restore type, status and both
     * times.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.Restore map(Restore restore) {
        if (restore == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.Restore restore1 = new io.arenadata.adpgc.core.adbm.api.model.Restore();

        restore1.setId(restore.getId());
        restore1.setName(restore.getName());
        restore1.setTargetType(restoreTargetTypeToRestoreTargetType(restore.getTargetType()));
        // The restore type goes through map(RestoreType), which throws for every type except
        // SELF_RESTORE, so a restore of another type makes the whole list mapping fail.
        restore1.setType(map(restore.getType()));
        restore1.setStatus(map(restore.getStatus()));
        restore1.setStartTime(map(restore.getStartTime()));
        restore1.setUpdateTime(map(restore.getUpdateTime()));

        return restore1;
    }

    /**
     * Adbm-to-api restore type. Only SELF_RESTORE maps; COPY, STREAMING, TABLE_RESTORE and any
     * constant without a case throw IllegalArgumentException.
     */
    @Override
    public RestoreType map(io.arenadata.adpgc.adbm.model.RestoreType restoreType) {
        if (restoreType == null) {
            return null;
        }

        switch (restoreType) {
            case COPY:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreType);
            case STREAMING:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreType);
            case TABLE_RESTORE:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreType);
            case SELF_RESTORE:
                RestoreType restoreType1 = RestoreType.SELF_RESTORE;
                return restoreType1;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreType);
        }
    }

    /**
     * Adbm-to-api restore status. INIT, RUNNING, FAILED and DONE map one to one.
     */
    @Override
    public io.arenadata.adpgc.core.adbm.api.model.RestoreStatus map(RestoreStatus restoreStatus) {
        if (restoreStatus == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.RestoreStatus restoreStatus1;
        switch (restoreStatus) {
            // STOPPED has no api counterpart, so a stopped restore throws
            // IllegalArgumentException.
            case STOPPED:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreStatus);
            case INIT:
                restoreStatus1 = io.arenadata.adpgc.core.adbm.api.model.RestoreStatus.INIT;
                break;
            case RUNNING:
                restoreStatus1 = io.arenadata.adpgc.core.adbm.api.model.RestoreStatus.RUNNING;
                break;
            case FAILED:
                restoreStatus1 = io.arenadata.adpgc.core.adbm.api.model.RestoreStatus.FAILED;
                break;
            case DONE:
                restoreStatus1 = io.arenadata.adpgc.core.adbm.api.model.RestoreStatus.DONE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreStatus);
        }
        return restoreStatus1;
    }

    /**
     * Converts full adbm restore details into the api RestoreDetails, reading username and target
     * type from nested objects through null-safe helpers.
     */
    @Override
    public RestoreDetails map(io.arenadata.adpgc.adbm.model.RestoreDetails restore) {
        if (restore == null) {
            return null;
        }

        RestoreDetails restoreDetails = new RestoreDetails();

        restoreDetails.setUsername(restoreActionDataUsername(restore));
        // Restored databases are converted by mapRestoredDatabases; the api field is
        // restoredDatabases while the adbm field is databases.
        restoreDetails.setRestoredDatabases(mapRestoredDatabases(restore.getDatabases()));
        restoreDetails.setBackupConfig(backupReferencesToBackupConfigReference(restore.getBackupReferences()));
        // The target type is read from target.type; a missing target or type gives a null api
        // target type rather than an exception.
        restoreDetails.setTargetType(restoreTargetTypeToRestoreTargetType(restoreTargetType(restore)));
        restoreDetails.setId(restore.getId());
        restoreDetails.setName(restore.getName());
        restoreDetails.setType(map(restore.getType()));
        restoreDetails.setStatus(map(restore.getStatus()));
        restoreDetails.setStartTime(map(restore.getStartTime()));
        restoreDetails.setUpdateTime(map(restore.getUpdateTime()));
        restoreDetails.setIsDelta(restore.getIsDelta());
        restoreDetails.setIsForce(restore.getIsForce());
        // isDelta, isForce and processMax are copied unchanged, matching the fields a restore
        // request sets.
        restoreDetails.setProcessMax(restore.getProcessMax());

        return restoreDetails;
    }

    /**
     * Builds the adbm restore request from the api request and the chosen backup target. Returns
     * null only when both are null.
     */
    @Override
    public RestoreRequestAdpg map(CreateRestoreRequest createRestoreRequest, RestoreTargetBackup restoreTargetBackup) {
        if (createRestoreRequest == null && restoreTargetBackup == null) {
            return null;
        }

        RestoreRequestAdpg restoreRequestAdpg = new RestoreRequestAdpg();

        // Request fields are copied only when the api request exists; with just a target, the
        // result has the target and mirror mode and nothing else.
        if (createRestoreRequest != null) {
            List<String> list = createRestoreRequest.getRestoredDatabases();
            if (list != null) {
                // The database list is copied into a new ArrayList so the outgoing request does
                // not share the caller's list.
                restoreRequestAdpg.setRestoredDatabases(new ArrayList<String>(list));
            }
            restoreRequestAdpg.setIsDelta(createRestoreRequest.getIsDelta());
            restoreRequestAdpg.setIsForce(createRestoreRequest.getIsForce());
            restoreRequestAdpg.setProcessMax(createRestoreRequest.getProcessMax());
            restoreRequestAdpg.setIsRetry(createRestoreRequest.getIsRetry());
        }
        // The target comes from map(RestoreTargetBackup); a null target gives a null restore
        // target while the other fields are still filled.
        restoreRequestAdpg.setRestoreTarget(map(restoreTargetBackup));
        // Mirror restore mode is always PARALLEL; no input field selects it.
        restoreRequestAdpg.setMirrorRestoreMode(MirrorRestoreMode.PARALLEL);

        return restoreRequestAdpg;
    }

    /**
     * Builds an adbm RestoreTarget from the api target: the type is translated and the backup id
     * becomes the string value.
     */
    @Override
    public RestoreTarget map(RestoreTargetBackup restoreTargetBackup) {
        if (restoreTargetBackup == null) {
            return null;
        }

        RestoreTarget restoreTarget = new RestoreTarget();

        restoreTarget.setType(restoreTargetTypeToRestoreTargetType1(restoreTargetBackup.getTargetType()));
        // The backup id is turned into a string with toString; a null id leaves value unset
        // instead of setting "null".
        if (restoreTargetBackup.getBackupId() != null) {
            restoreTarget.setValue(restoreTargetBackup.getBackupId().toString());
        }

        return restoreTarget;
    }

    /**
     * Maps adbm service status UP and DOWN to cluster status; null gives null and any other
     * constant throws.
     */
    protected ClusterStatus serviceStatusToClusterStatus(ServiceStatus serviceStatus) {
        if (serviceStatus == null) {
            return null;
        }

        ClusterStatus clusterStatus;
        switch (serviceStatus) {
            case UP:
                clusterStatus = ClusterStatus.UP;
                break;
            case DOWN:
                clusterStatus = ClusterStatus.DOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + serviceStatus);
        }
        return clusterStatus;
    }

    /**
     * Reads actionData.id null-safely: a null details object, ActionData or id each give null.
     */
    private UUID adbmActionActionDataId(ActionDetails actionDetails) {
        if (actionDetails == null) {
            return null;
        }
        ActionData actionData = actionDetails.getActionData();
        if (actionData == null) {
            return null;
        }
        UUID id = actionData.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Reads actionData.name null-safely in the same way as the id helper.
     */
    private String adbmActionActionDataName(ActionDetails actionDetails) {
        if (actionDetails == null) {
            return null;
        }
        ActionData actionData = actionDetails.getActionData();
        if (actionData == null) {
            return null;
        }
        String name = actionData.getName();
        if (name == null) {
            return null;
        }
        return name;
    }

    /**
     * Reads actionData.status null-safely; the raw string is turned into an enum later by
     * toClusterActionStatus.
     */
    private String adbmActionActionDataStatus(ActionDetails actionDetails) {
        if (actionDetails == null) {
            return null;
        }
        ActionData actionData = actionDetails.getActionData();
        if (actionData == null) {
            return null;
        }
        String status = actionData.getStatus();
        if (status == null) {
            return null;
        }
        return status;
    }

    /**
     * Reads actionData.username null-safely; a missing ActionData gives a null username.
     */
    private String adbmActionActionDataUsername(ActionDetails actionDetails) {
        if (actionDetails == null) {
            return null;
        }
        ActionData actionData = actionDetails.getActionData();
        if (actionData == null) {
            return null;
        }
        String username = actionData.getUsername();
        if (username == null) {
            return null;
        }
        return username;
    }

    /**
     * Reads actionData.startOptions null-safely; the string becomes the request field of the
     * action details.
     */
    private String adbmActionActionDataStartOptions(ActionDetails actionDetails) {
        if (actionDetails == null) {
            return null;
        }
        ActionData actionData = actionDetails.getActionData();
        if (actionData == null) {
            return null;
        }
        String startOptions = actionData.getStartOptions();
        if (startOptions == null) {
            return null;
        }
        return startOptions;
    }

    /**
     * Converts a list of adbm actions by calling toActionDetails for each one, which makes child
     * conversion recursive. Null list gives null.
     */
    protected List<ClusterActionDetails> actionDetailsListToClusterActionDetailsList(List<ActionDetails> list) {
        if (list == null) {
            return null;
        }

        List<ClusterActionDetails> list1 = new ArrayList<ClusterActionDetails>(list.size());
        for (ActionDetails actionDetails : list) {
            list1.add(toActionDetails(actionDetails));
        }

        return list1;
    }

    /**
     * Adbm-to-api storage type: POSIX, S3 and CIFS map one to one; anything else throws.
     */
    protected BackupStorageType backupStorageTypeToBackupStorageType(io.arenadata.adpgc.adbm.model.BackupStorageType backupStorageType) {
        if (backupStorageType == null) {
            return null;
        }

        BackupStorageType backupStorageType1;
        switch (backupStorageType) {
            case POSIX:
                backupStorageType1 = BackupStorageType.POSIX;
                break;
            case S3:
                backupStorageType1 = BackupStorageType.S3;
                break;
            case CIFS:
                backupStorageType1 = BackupStorageType.CIFS;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + backupStorageType);
        }
        return backupStorageType1;
    }

    /**
     * Adbm-to-api storage status: DRAFT, SAVED and VERIFIED map one to one; anything else throws.
     */
    protected BackupStorageStatus backupStorageStatusToBackupStorageStatus(io.arenadata.adpgc.adbm.model.BackupStorageStatus backupStorageStatus) {
        if (backupStorageStatus == null) {
            return null;
        }

        BackupStorageStatus backupStorageStatus1;
        switch (backupStorageStatus) {
            case DRAFT:
                backupStorageStatus1 = BackupStorageStatus.DRAFT;
                break;
            case SAVED:
                backupStorageStatus1 = BackupStorageStatus.SAVED;
                break;
            case VERIFIED:
                backupStorageStatus1 = BackupStorageStatus.VERIFIED;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + backupStorageStatus);
        }
        return backupStorageStatus1;
    }

    /**
     * Adbm-to-api server-side encryption type: KMSKEYID and SSECUSTOMERKEY map one to one;
     * anything else throws.
     */
    protected ServerSideEncryptionType serverSideEncryptionTypeToServerSideEncryptionType(io.arenadata.adpgc.adbm.model.ServerSideEncryptionType serverSideEncryptionType) {
        if (serverSideEncryptionType == null) {
            return null;
        }

        ServerSideEncryptionType serverSideEncryptionType1;
        switch (serverSideEncryptionType) {
            case KMSKEYID:
                serverSideEncryptionType1 = ServerSideEncryptionType.KMSKEYID;
                break;
            case SSECUSTOMERKEY:
                serverSideEncryptionType1 = ServerSideEncryptionType.SSECUSTOMERKEY;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + serverSideEncryptionType);
        }
        return serverSideEncryptionType1;
    }

    /**
     * Adbm-to-api S3 key type; SHARED is the only case, so any other constant throws.
     */
    protected S3StorageKeyType s3KeyTypeToS3StorageKeyType(S3KeyType s3KeyType) {
        if (s3KeyType == null) {
            return null;
        }

        switch (s3KeyType) {
            case SHARED:
                S3StorageKeyType s3StorageKeyType = S3StorageKeyType.SHARED;
                return s3StorageKeyType;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + s3KeyType);
        }
    }

    /**
     * Adbm-to-api S3 URI type: HOST and PATH map one to one; anything else throws.
     */
    protected S3StorageUriType s3UriTypeToS3StorageUriType(S3UriType s3UriType) {
        if (s3UriType == null) {
            return null;
        }

        S3StorageUriType s3StorageUriType;
        switch (s3UriType) {
            case HOST:
                s3StorageUriType = S3StorageUriType.HOST;
                break;
            case PATH:
                s3StorageUriType = S3StorageUriType.PATH;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + s3UriType);
        }
        return s3StorageUriType;
    }

    /**
     * Builds api S3 details from adbm S3 storage: bucket, endpoint, region, CA file, TLS flag,
     * chunk size and translated encryption, key and URI types. No credential or certificate field
     * is copied.
     */
    protected S3StorageDetails s3StorageToS3StorageDetails(S3Storage s3Storage) {
        if (s3Storage == null) {
            return null;
        }

        S3StorageDetails s3StorageDetails = new S3StorageDetails();

        s3StorageDetails.setServerSideEncryptionType(serverSideEncryptionTypeToServerSideEncryptionType(s3Storage.getServerSideEncryptionType()));
        s3StorageDetails.setBucket(s3Storage.getBucket());
        s3StorageDetails.setEndpoint(s3Storage.getEndpoint());
        s3StorageDetails.setRegion(s3Storage.getRegion());
        s3StorageDetails.setKeyType(s3KeyTypeToS3StorageKeyType(s3Storage.getKeyType()));
        s3StorageDetails.setUriType(s3UriTypeToS3StorageUriType(s3Storage.getUriType()));
        s3StorageDetails.setCaFile(s3Storage.getCaFile());
        s3StorageDetails.setIsTlsVerificationRequired(s3Storage.getIsTlsVerificationRequired());
        s3StorageDetails.setUploadChunkSize(s3Storage.getUploadChunkSize());

        return s3StorageDetails;
    }

    /**
     * Api-to-adbm storage type, the inverse of backupStorageTypeToBackupStorageType, covering S3,
     * CIFS and POSIX.
     */
    protected io.arenadata.adpgc.adbm.model.BackupStorageType backupStorageTypeToBackupStorageType1(BackupStorageType backupStorageType) {
        if (backupStorageType == null) {
            return null;
        }

        io.arenadata.adpgc.adbm.model.BackupStorageType backupStorageType1;
        switch (backupStorageType) {
            case S3:
                backupStorageType1 = io.arenadata.adpgc.adbm.model.BackupStorageType.S3;
                break;
            case CIFS:
                backupStorageType1 = io.arenadata.adpgc.adbm.model.BackupStorageType.CIFS;
                break;
            case POSIX:
                backupStorageType1 = io.arenadata.adpgc.adbm.model.BackupStorageType.POSIX;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + backupStorageType);
        }
        return backupStorageType1;
    }

    /**
     * Api-to-adbm S3 key type; SHARED is the only case and anything else throws.
     */
    protected S3KeyType s3StorageKeyTypeToS3KeyType(S3StorageKeyType s3StorageKeyType) {
        if (s3StorageKeyType == null) {
            return null;
        }

        switch (s3StorageKeyType) {
            case SHARED:
                S3KeyType s3KeyType = S3KeyType.SHARED;
                return s3KeyType;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + s3StorageKeyType);
        }
    }

    /**
     * Api-to-adbm S3 URI type: HOST and PATH map one to one; anything else throws.
     */
    protected S3UriType s3StorageUriTypeToS3UriType(S3StorageUriType s3StorageUriType) {
        if (s3StorageUriType == null) {
            return null;
        }

        S3UriType s3UriType;
        switch (s3StorageUriType) {
            case HOST:
                s3UriType = S3UriType.HOST;
                break;
            case PATH:
                s3UriType = S3UriType.PATH;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + s3StorageUriType);
        }
        return s3UriType;
    }

    /**
     * Reads archiveOps.stanzaName null-safely from the api create-config request, giving null if
     * the request, archiveOps or name is null.
     */
    private String fromArchiveOpsStanzaName(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest createBackupConfigRequest) {
        if (createBackupConfigRequest == null) {
            return null;
        }
        BackupConfigArchiveOps archiveOps = createBackupConfigRequest.getArchiveOps();
        if (archiveOps == null) {
            return null;
        }
        String stanzaName = archiveOps.getStanzaName();
        if (stanzaName == null) {
            return null;
        }
        return stanzaName;
    }

    /**
     * Api-to-adbm file log level: each of ERROR, WARN, INFO, DETAIL, DEBUG, TRACE and OFF maps to
     * the same adbm name.
     */
    protected FileLogLevel fileLogLevelEnumToFileLogLevel(BackupConfigGeneralOps.FileLogLevelEnum fileLogLevelEnum) {
        if (fileLogLevelEnum == null) {
            return null;
        }

        FileLogLevel fileLogLevel;
        switch (fileLogLevelEnum) {
            case ERROR:
                fileLogLevel = FileLogLevel.ERROR;
                break;
            case WARN:
                fileLogLevel = FileLogLevel.WARN;
                break;
            case INFO:
                fileLogLevel = FileLogLevel.INFO;
                break;
            case DETAIL:
                fileLogLevel = FileLogLevel.DETAIL;
                break;
            case DEBUG:
                fileLogLevel = FileLogLevel.DEBUG;
                break;
            case TRACE:
                fileLogLevel = FileLogLevel.TRACE;
                break;
            case OFF:
                fileLogLevel = FileLogLevel.OFF;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + fileLogLevelEnum);
        }
        return fileLogLevel;
    }

    /**
     * Api-to-adbm bundle limit unit: KB through PB map one to one; anything else throws.
     */
    protected BundleLimitUnit bundleLimitUnitEnumToBundleLimitUnit(BackupConfigGeneralOps.BundleLimitUnitEnum bundleLimitUnitEnum) {
        if (bundleLimitUnitEnum == null) {
            return null;
        }

        BundleLimitUnit bundleLimitUnit;
        switch (bundleLimitUnitEnum) {
            case KB:
                bundleLimitUnit = BundleLimitUnit.KB;
                break;
            case MB:
                bundleLimitUnit = BundleLimitUnit.MB;
                break;
            case GB:
                bundleLimitUnit = BundleLimitUnit.GB;
                break;
            case TB:
                bundleLimitUnit = BundleLimitUnit.TB;
                break;
            case PB:
                bundleLimitUnit = BundleLimitUnit.PB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + bundleLimitUnitEnum);
        }
        return bundleLimitUnit;
    }

    /**
     * Api-to-adbm bundle size unit. Only MB, GB, TB and PB have cases, unlike the limit unit which
     * also has KB; any other constant throws.
     */
    protected BundleSizeUnit bundleSizeUnitEnumToBundleSizeUnit(BackupConfigGeneralOps.BundleSizeUnitEnum bundleSizeUnitEnum) {
        if (bundleSizeUnitEnum == null) {
            return null;
        }

        BundleSizeUnit bundleSizeUnit;
        switch (bundleSizeUnitEnum) {
            case MB:
                bundleSizeUnit = BundleSizeUnit.MB;
                break;
            case GB:
                bundleSizeUnit = BundleSizeUnit.GB;
                break;
            case TB:
                bundleSizeUnit = BundleSizeUnit.TB;
                break;
            case PB:
                bundleSizeUnit = BundleSizeUnit.PB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + bundleSizeUnitEnum);
        }
        return bundleSizeUnit;
    }

    /**
     * Copies the non-storage general options from api to adbm: retention counts, log level, bundle
     * limit and size with units, block-incremental and checksum flags.
     */
    protected BackupGeneralOption backupConfigGeneralOpsToBackupGeneralOption(BackupConfigGeneralOps backupConfigGeneralOps) {
        if (backupConfigGeneralOps == null) {
            return null;
        }

        BackupGeneralOption backupGeneralOption = new BackupGeneralOption();

        backupGeneralOption.setFullNum(backupConfigGeneralOps.getFullNum());
        backupGeneralOption.setDiffNum(backupConfigGeneralOps.getDiffNum());
        backupGeneralOption.setTotalNum(backupConfigGeneralOps.getTotalNum());
        backupGeneralOption.setFileLogLevel(fileLogLevelEnumToFileLogLevel(backupConfigGeneralOps.getFileLogLevel()));
        backupGeneralOption.setBundleLimit(backupConfigGeneralOps.getBundleLimit());
        backupGeneralOption.setBundleLimitUnit(bundleLimitUnitEnumToBundleLimitUnit(backupConfigGeneralOps.getBundleLimitUnit()));
        backupGeneralOption.setBundleSize(backupConfigGeneralOps.getBundleSize());
        backupGeneralOption.setBundleSizeUnit(bundleSizeUnitEnumToBundleSizeUnit(backupConfigGeneralOps.getBundleSizeUnit()));
        backupGeneralOption.setUseBlockIncrementalBackup(backupConfigGeneralOps.getUseBlockIncrementalBackup());
        backupGeneralOption.setUseChecksums(backupConfigGeneralOps.getUseChecksums());

        return backupGeneralOption;
    }

    /**
     * Copies the four timeouts (database, protocol, I/O and job) unchanged from api to adbm; there
     * are no unit or range conversions.
     */
    protected BackupTimeoutOption backupConfigTimeoutOpsToBackupTimeoutOption(BackupConfigTimeoutOps backupConfigTimeoutOps) {
        if (backupConfigTimeoutOps == null) {
            return null;
        }

        BackupTimeoutOption backupTimeoutOption = new BackupTimeoutOption();

        backupTimeoutOption.setDbTimeout(backupConfigTimeoutOps.getDbTimeout());
        backupTimeoutOption.setProtocolTimeout(backupConfigTimeoutOps.getProtocolTimeout());
        backupTimeoutOption.setIoTimeout(backupConfigTimeoutOps.getIoTimeout());
        backupTimeoutOption.setJobTimeout(backupConfigTimeoutOps.getJobTimeout());

        return backupTimeoutOption;
    }

    /**
     * Api-to-adbm compression buffer size unit: MB and KB map one to one; anything else throws.
     */
    protected BufferSizeUnit bufferSizeUnitEnumToBufferSizeUnit(BackupConfigCompressionOps.BufferSizeUnitEnum bufferSizeUnitEnum) {
        if (bufferSizeUnitEnum == null) {
            return null;
        }

        BufferSizeUnit bufferSizeUnit;
        switch (bufferSizeUnitEnum) {
            case MB:
                bufferSizeUnit = BufferSizeUnit.MB;
                break;
            case KB:
                bufferSizeUnit = BufferSizeUnit.KB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + bufferSizeUnitEnum);
        }
        return bufferSizeUnit;
    }

    /**
     * Api-to-adbm compression type: NONE, BZ2, GZ, LZ4 and ZST map one to one; anything else
     * throws.
     */
    protected BackupCompressionType compressTypeEnumToBackupCompressionType(BackupConfigCompressionOps.CompressTypeEnum compressTypeEnum) {
        if (compressTypeEnum == null) {
            return null;
        }

        BackupCompressionType backupCompressionType;
        switch (compressTypeEnum) {
            case NONE:
                backupCompressionType = BackupCompressionType.NONE;
                break;
            case BZ2:
                backupCompressionType = BackupCompressionType.BZ2;
                break;
            case GZ:
                backupCompressionType = BackupCompressionType.GZ;
                break;
            case LZ4:
                backupCompressionType = BackupCompressionType.LZ4;
                break;
            case ZST:
                backupCompressionType = BackupCompressionType.ZST;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + compressTypeEnum);
        }
        return backupCompressionType;
    }

    /**
     * Builds adbm compression options from api ones: buffer size and unit, compression type and
     * level, and the process limit.
     */
    protected BackupCompressionOption backupConfigCompressionOpsToBackupCompressionOption(BackupConfigCompressionOps backupConfigCompressionOps) {
        if (backupConfigCompressionOps == null) {
            return null;
        }

        BackupCompressionOption backupCompressionOption = new BackupCompressionOption();

        // The buffer size goes through the map overload for its type instead of being copied
        // directly, so the two models hold it in different types.
        backupCompressionOption.setBufferSize(map(backupConfigCompressionOps.getBufferSize()));
        backupCompressionOption.setBufferSizeUnit(bufferSizeUnitEnumToBufferSizeUnit(backupConfigCompressionOps.getBufferSizeUnit()));
        backupCompressionOption.setCompressType(compressTypeEnumToBackupCompressionType(backupConfigCompressionOps.getCompressType()));
        backupCompressionOption.setCompressLevel(backupConfigCompressionOps.getCompressLevel());
        backupCompressionOption.setProcessMax(backupConfigCompressionOps.getProcessMax());

        return backupCompressionOption;
    }

    /**
     * Reads generalOps.storageId null-safely for toStorageOptions; a request without generalOps
     * gives a null storage id.
     */
    private Integer fromGeneralOpsStorageId(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest createBackupConfigRequest) {
        if (createBackupConfigRequest == null) {
            return null;
        }
        BackupConfigGeneralOps generalOps = createBackupConfigRequest.getGeneralOps();
        if (generalOps == null) {
            return null;
        }
        Integer storageId = generalOps.getStorageId();
        if (storageId == null) {
            return null;
        }
        return storageId;
    }

    /**
     * Reads generalOps.excludePath null-safely; the list is returned as it is, and mapExcludePath
     * then converts it.
     */
    private List<String> fromGeneralOpsExcludePath(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest createBackupConfigRequest) {
        if (createBackupConfigRequest == null) {
            return null;
        }
        BackupConfigGeneralOps generalOps = createBackupConfigRequest.getGeneralOps();
        if (generalOps == null) {
            return null;
        }
        List<String> excludePath = generalOps.getExcludePath();
        if (excludePath == null) {
            return null;
        }
        return excludePath;
    }

    /**
     * Reads generalOps.storageRelativePath null-safely; in StorageOptions it becomes relativePath.
     */
    private String fromGeneralOpsStorageRelativePath(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest createBackupConfigRequest) {
        if (createBackupConfigRequest == null) {
            return null;
        }
        BackupConfigGeneralOps generalOps = createBackupConfigRequest.getGeneralOps();
        if (generalOps == null) {
            return null;
        }
        String storageRelativePath = generalOps.getStorageRelativePath();
        if (storageRelativePath == null) {
            return null;
        }
        return storageRelativePath;
    }

    /**
     * Reads archiveOps.archiveTimeout null-safely; the timeout is stored in StorageOptions even
     * though the api keeps it in archiveOps.
     */
    private Integer fromArchiveOpsArchiveTimeout(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest createBackupConfigRequest) {
        if (createBackupConfigRequest == null) {
            return null;
        }
        BackupConfigArchiveOps archiveOps = createBackupConfigRequest.getArchiveOps();
        if (archiveOps == null) {
            return null;
        }
        Integer archiveTimeout = archiveOps.getArchiveTimeout();
        if (archiveTimeout == null) {
            return null;
        }
        return archiveTimeout;
    }

    /**
     * Writes the archive timeout from storage options into an existing archiveOps. mappingTarget
     * must not be null when storageOptions is not null.
     */
    protected void storageOptionsToBackupConfigArchiveOps(StorageOptions storageOptions,
        BackupConfigArchiveOps mappingTarget) {
        if (storageOptions == null) {
            return;
        }

        mappingTarget.setArchiveTimeout(storageOptions.getArchiveTimeout());
    }

    /**
     * Writes the config's stanza name into an existing archiveOps, after the archive timeout has
     * been written, so both values share the object.
     */
    protected void backupConfigToBackupConfigArchiveOps(BackupConfig backupConfig,
        BackupConfigArchiveOps mappingTarget) {
        if (backupConfig == null) {
            return;
        }

        mappingTarget.setStanzaName(backupConfig.getStanzaName());
    }

    /**
     * Copies the four timeouts from adbm back to api, the inverse of
     * backupConfigTimeoutOpsToBackupTimeoutOption.
     */
    protected BackupConfigTimeoutOps backupTimeoutOptionToBackupConfigTimeoutOps(BackupTimeoutOption backupTimeoutOption) {
        if (backupTimeoutOption == null) {
            return null;
        }

        BackupConfigTimeoutOps backupConfigTimeoutOps = new BackupConfigTimeoutOps();

        backupConfigTimeoutOps.setDbTimeout(backupTimeoutOption.getDbTimeout());
        backupConfigTimeoutOps.setProtocolTimeout(backupTimeoutOption.getProtocolTimeout());
        backupConfigTimeoutOps.setIoTimeout(backupTimeoutOption.getIoTimeout());
        backupConfigTimeoutOps.setJobTimeout(backupTimeoutOption.getJobTimeout());

        return backupConfigTimeoutOps;
    }

    /**
     * Adbm-to-api compression type, the inverse of compressTypeEnumToBackupCompressionType with
     * the same five constants.
     */
    protected BackupConfigCompressionOps.CompressTypeEnum backupCompressionTypeToCompressTypeEnum(BackupCompressionType backupCompressionType) {
        if (backupCompressionType == null) {
            return null;
        }

        BackupConfigCompressionOps.CompressTypeEnum compressTypeEnum;
        switch (backupCompressionType) {
            case NONE:
                compressTypeEnum = BackupConfigCompressionOps.CompressTypeEnum.NONE;
                break;
            case BZ2:
                compressTypeEnum = BackupConfigCompressionOps.CompressTypeEnum.BZ2;
                break;
            case GZ:
                compressTypeEnum = BackupConfigCompressionOps.CompressTypeEnum.GZ;
                break;
            case LZ4:
                compressTypeEnum = BackupConfigCompressionOps.CompressTypeEnum.LZ4;
                break;
            case ZST:
                compressTypeEnum = BackupConfigCompressionOps.CompressTypeEnum.ZST;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + backupCompressionType);
        }
        return compressTypeEnum;
    }

    /**
     * Adbm-to-api buffer size unit: KB and MB map one to one; anything else throws.
     */
    protected BackupConfigCompressionOps.BufferSizeUnitEnum bufferSizeUnitToBufferSizeUnitEnum(BufferSizeUnit bufferSizeUnit) {
        if (bufferSizeUnit == null) {
            return null;
        }

        BackupConfigCompressionOps.BufferSizeUnitEnum bufferSizeUnitEnum;
        switch (bufferSizeUnit) {
            case KB:
                bufferSizeUnitEnum = BackupConfigCompressionOps.BufferSizeUnitEnum.KB;
                break;
            case MB:
                bufferSizeUnitEnum = BackupConfigCompressionOps.BufferSizeUnitEnum.MB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + bufferSizeUnit);
        }
        return bufferSizeUnitEnum;
    }

    /**
     * Builds api compression options from adbm ones; the buffer size again goes through the
     * matching map overload.
     */
    protected BackupConfigCompressionOps backupCompressionOptionToBackupConfigCompressionOps(BackupCompressionOption backupCompressionOption) {
        if (backupCompressionOption == null) {
            return null;
        }

        BackupConfigCompressionOps backupConfigCompressionOps = new BackupConfigCompressionOps();

        backupConfigCompressionOps.setCompressType(backupCompressionTypeToCompressTypeEnum(backupCompressionOption.getCompressType()));
        backupConfigCompressionOps.setCompressLevel(backupCompressionOption.getCompressLevel());
        backupConfigCompressionOps.setProcessMax(backupCompressionOption.getProcessMax());
        backupConfigCompressionOps.setBufferSize(map(backupCompressionOption.getBufferSize()));
        backupConfigCompressionOps.setBufferSizeUnit(bufferSizeUnitToBufferSizeUnitEnum(backupCompressionOption.getBufferSizeUnit()));

        return backupConfigCompressionOps;
    }

    /**
     * Builds api run options holding only fastStart, converted by the map overload for its type.
     */
    protected BackupConfigRunOps backupRunOptionToBackupConfigRunOps(BackupRunOption backupRunOption) {
        if (backupRunOption == null) {
            return null;
        }

        BackupConfigRunOps backupConfigRunOps = new BackupConfigRunOps();

        backupConfigRunOps.setFastStart(map(backupRunOption.getFastStart()));

        return backupConfigRunOps;
    }

    /**
     * Adbm-to-api backup config status: DRAFT, VERIFIED, APPLIED, VERIFYING and APPLYING map one
     * to one; anything else throws.
     */
    protected BackupConfigStatus backupConfigStatusToBackupConfigStatus(io.arenadata.adpgc.adbm.model.BackupConfigStatus backupConfigStatus) {
        if (backupConfigStatus == null) {
            return null;
        }

        BackupConfigStatus backupConfigStatus1;
        switch (backupConfigStatus) {
            case DRAFT:
                backupConfigStatus1 = BackupConfigStatus.DRAFT;
                break;
            case VERIFIED:
                backupConfigStatus1 = BackupConfigStatus.VERIFIED;
                break;
            case APPLIED:
                backupConfigStatus1 = BackupConfigStatus.APPLIED;
                break;
            case VERIFYING:
                backupConfigStatus1 = BackupConfigStatus.VERIFYING;
                break;
            case APPLYING:
                backupConfigStatus1 = BackupConfigStatus.APPLYING;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + backupConfigStatus);
        }
        return backupConfigStatus1;
    }

    /**
     * Adbm-to-api file log level, the inverse of fileLogLevelEnumToFileLogLevel with the same
     * seven constants.
     */
    protected BackupConfigGeneralOps.FileLogLevelEnum fileLogLevelToFileLogLevelEnum(FileLogLevel fileLogLevel) {
        if (fileLogLevel == null) {
            return null;
        }

        BackupConfigGeneralOps.FileLogLevelEnum fileLogLevelEnum;
        switch (fileLogLevel) {
            case OFF:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.OFF;
                break;
            case ERROR:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.ERROR;
                break;
            case WARN:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.WARN;
                break;
            case INFO:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.INFO;
                break;
            case DETAIL:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.DETAIL;
                break;
            case DEBUG:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.DEBUG;
                break;
            case TRACE:
                fileLogLevelEnum = BackupConfigGeneralOps.FileLogLevelEnum.TRACE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + fileLogLevel);
        }
        return fileLogLevelEnum;
    }

    /**
     * Adbm-to-api bundle limit unit covering KB through PB.
     */
    protected BackupConfigGeneralOps.BundleLimitUnitEnum bundleLimitUnitToBundleLimitUnitEnum(BundleLimitUnit bundleLimitUnit) {
        if (bundleLimitUnit == null) {
            return null;
        }

        BackupConfigGeneralOps.BundleLimitUnitEnum bundleLimitUnitEnum;
        switch (bundleLimitUnit) {
            case KB:
                bundleLimitUnitEnum = BackupConfigGeneralOps.BundleLimitUnitEnum.KB;
                break;
            case MB:
                bundleLimitUnitEnum = BackupConfigGeneralOps.BundleLimitUnitEnum.MB;
                break;
            case GB:
                bundleLimitUnitEnum = BackupConfigGeneralOps.BundleLimitUnitEnum.GB;
                break;
            case TB:
                bundleLimitUnitEnum = BackupConfigGeneralOps.BundleLimitUnitEnum.TB;
                break;
            case PB:
                bundleLimitUnitEnum = BackupConfigGeneralOps.BundleLimitUnitEnum.PB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + bundleLimitUnit);
        }
        return bundleLimitUnitEnum;
    }

    /**
     * Adbm-to-api bundle size unit covering MB through PB; KB has no case here either.
     */
    protected BackupConfigGeneralOps.BundleSizeUnitEnum bundleSizeUnitToBundleSizeUnitEnum(BundleSizeUnit bundleSizeUnit) {
        if (bundleSizeUnit == null) {
            return null;
        }

        BackupConfigGeneralOps.BundleSizeUnitEnum bundleSizeUnitEnum;
        switch (bundleSizeUnit) {
            case MB:
                bundleSizeUnitEnum = BackupConfigGeneralOps.BundleSizeUnitEnum.MB;
                break;
            case GB:
                bundleSizeUnitEnum = BackupConfigGeneralOps.BundleSizeUnitEnum.GB;
                break;
            case TB:
                bundleSizeUnitEnum = BackupConfigGeneralOps.BundleSizeUnitEnum.TB;
                break;
            case PB:
                bundleSizeUnitEnum = BackupConfigGeneralOps.BundleSizeUnitEnum.PB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + bundleSizeUnit);
        }
        return bundleSizeUnitEnum;
    }

    /**
     * Core-to-adbm.api cluster action type: TOPOLOGY and ADBM map one to one; anything else
     * throws.
     */
    protected io.arenadata.adpgc.core.adbm.api.model.ClusterActionType clusterActionTypeToClusterActionType(ClusterActionType clusterActionType) {
        if (clusterActionType == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.ClusterActionType clusterActionType1;
        switch (clusterActionType) {
            case TOPOLOGY:
                clusterActionType1 = io.arenadata.adpgc.core.adbm.api.model.ClusterActionType.TOPOLOGY;
                break;
            case ADBM:
                clusterActionType1 = io.arenadata.adpgc.core.adbm.api.model.ClusterActionType.ADBM;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + clusterActionType);
        }
        return clusterActionType1;
    }

    /**
     * Core-to-adbm.api action status: RUNNING, DONE, FAILED, INITIATED and UNKNOWN map one to one;
     * anything else throws.
     */
    protected ClusterActionStatus clusterActionStatusToClusterActionStatus(io.arenadata.adpgc.core.api.model.ClusterActionStatus clusterActionStatus) {
        if (clusterActionStatus == null) {
            return null;
        }

        ClusterActionStatus clusterActionStatus1;
        switch (clusterActionStatus) {
            case RUNNING:
                clusterActionStatus1 = ClusterActionStatus.RUNNING;
                break;
            case DONE:
                clusterActionStatus1 = ClusterActionStatus.DONE;
                break;
            case FAILED:
                clusterActionStatus1 = ClusterActionStatus.FAILED;
                break;
            case INITIATED:
                clusterActionStatus1 = ClusterActionStatus.INITIATED;
                break;
            case UNKNOWN:
                clusterActionStatus1 = ClusterActionStatus.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + clusterActionStatus);
        }
        return clusterActionStatus1;
    }

    /**
     * Copies only totalProgress into a new adbm.api ActionProgress; null progress gives null.
     */
    protected ActionProgress actionProgressToActionProgress(io.arenadata.adpgc.core.api.model.ActionProgress actionProgress) {
        if (actionProgress == null) {
            return null;
        }

        ActionProgress actionProgress1 = new ActionProgress();

        actionProgress1.setTotalProgress(actionProgress.getTotalProgress());

        return actionProgress1;
    }

    /**
     * Reads backupReferences.backupId null-safely from an adbm backup; it supplies the api
     * BackupDetails id.
     */
    private UUID backupBackupReferencesBackupId(io.arenadata.adpgc.adbm.model.Backup backup) {
        if (backup == null) {
            return null;
        }
        BackupReferences backupReferences = backup.getBackupReferences();
        if (backupReferences == null) {
            return null;
        }
        UUID backupId = backupReferences.getBackupId();
        if (backupId == null) {
            return null;
        }
        return backupId;
    }

    /**
     * Reads actionData.username null-safely from an adbm backup, giving null if the backup,
     * ActionData or username is missing.
     */
    private String backupActionDataUsername(io.arenadata.adpgc.adbm.model.Backup backup) {
        if (backup == null) {
            return null;
        }
        ActionData actionData = backup.getActionData();
        if (actionData == null) {
            return null;
        }
        String username = actionData.getUsername();
        if (username == null) {
            return null;
        }
        return username;
    }

    /**
     * Record action type to adbm.api type: TOPOLOGY and ADBM map one to one; anything else throws.
     */
    protected io.arenadata.adpgc.core.adbm.api.model.ClusterActionType actionTypeToClusterActionType(ActionType actionType) {
        if (actionType == null) {
            return null;
        }

        io.arenadata.adpgc.core.adbm.api.model.ClusterActionType clusterActionType;
        switch (actionType) {
            case TOPOLOGY:
                clusterActionType = io.arenadata.adpgc.core.adbm.api.model.ClusterActionType.TOPOLOGY;
                break;
            case ADBM:
                clusterActionType = io.arenadata.adpgc.core.adbm.api.model.ClusterActionType.ADBM;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + actionType);
        }
        return clusterActionType;
    }

    /**
     * Record action status to adbm.api status with the same five constants as the core api mapping
     * above.
     */
    protected ClusterActionStatus actionStatusToClusterActionStatus(ActionStatus actionStatus) {
        if (actionStatus == null) {
            return null;
        }

        ClusterActionStatus clusterActionStatus;
        switch (actionStatus) {
            case RUNNING:
                clusterActionStatus = ClusterActionStatus.RUNNING;
                break;
            case DONE:
                clusterActionStatus = ClusterActionStatus.DONE;
                break;
            case FAILED:
                clusterActionStatus = ClusterActionStatus.FAILED;
                break;
            case INITIATED:
                clusterActionStatus = ClusterActionStatus.INITIATED;
                break;
            case UNKNOWN:
                clusterActionStatus = ClusterActionStatus.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + actionStatus);
        }
        return clusterActionStatus;
    }

    /**
     * Adbm-to-api restore target type: RP_NAME, BACKUP_NAME and TIME map one to one; anything else
     * throws.
     */
    protected RestoreTargetType restoreTargetTypeToRestoreTargetType(io.arenadata.adpgc.adbm.model.RestoreTargetType restoreTargetType) {
        if (restoreTargetType == null) {
            return null;
        }

        RestoreTargetType restoreTargetType1;
        switch (restoreTargetType) {
            case RP_NAME:
                restoreTargetType1 = RestoreTargetType.RP_NAME;
                break;
            case BACKUP_NAME:
                restoreTargetType1 = RestoreTargetType.BACKUP_NAME;
                break;
            case TIME:
                restoreTargetType1 = RestoreTargetType.TIME;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreTargetType);
        }
        return restoreTargetType1;
    }

    /**
     * Reads actionData.username null-safely from adbm restore details.
     */
    private String restoreActionDataUsername(io.arenadata.adpgc.adbm.model.RestoreDetails restoreDetails) {
        if (restoreDetails == null) {
            return null;
        }
        ActionData actionData = restoreDetails.getActionData();
        if (actionData == null) {
            return null;
        }
        String username = actionData.getUsername();
        if (username == null) {
            return null;
        }
        return username;
    }

    /**
     * Reads target.type null-safely from adbm restore details, giving null if the details, target
     * or type is missing.
     */
    private io.arenadata.adpgc.adbm.model.RestoreTargetType restoreTargetType(io.arenadata.adpgc.adbm.model.RestoreDetails restoreDetails) {
        if (restoreDetails == null) {
            return null;
        }
        RestoreTarget target = restoreDetails.getTarget();
        if (target == null) {
            return null;
        }
        io.arenadata.adpgc.adbm.model.RestoreTargetType type = target.getType();
        if (type == null) {
            return null;
        }
        return type;
    }

    /**
     * Api-to-adbm restore target type, the inverse of restoreTargetTypeToRestoreTargetType with
     * the same three constants.
     */
    protected io.arenadata.adpgc.adbm.model.RestoreTargetType restoreTargetTypeToRestoreTargetType1(RestoreTargetType restoreTargetType) {
        if (restoreTargetType == null) {
            return null;
        }

        io.arenadata.adpgc.adbm.model.RestoreTargetType restoreTargetType1;
        switch (restoreTargetType) {
            case RP_NAME:
                restoreTargetType1 = io.arenadata.adpgc.adbm.model.RestoreTargetType.RP_NAME;
                break;
            case BACKUP_NAME:
                restoreTargetType1 = io.arenadata.adpgc.adbm.model.RestoreTargetType.BACKUP_NAME;
                break;
            case TIME:
                restoreTargetType1 = io.arenadata.adpgc.adbm.model.RestoreTargetType.TIME;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + restoreTargetType);
        }
        return restoreTargetType1;
    }
}
