/*
 * Converts between this service's cluster, action, backup, storage, backup-config and restore
 * models and the backup-manager client models, in both directions. The interface is a MapStruct
 * mapper: the generated implementation fills the abstract methods field by field. Where field
 * types differ, it picks the default methods declared here (enum switches, time conversions,
 * exclude-path joins) or methods of CommonMapper. Several methods map a whole object as a nested
 * source, so one call builds a request or details object from several pieces. The methods keep no
 * state, so calls may come in any order.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.adbm.model.ActionDetails;
import io.arenadata.adpgc.adbm.model.AvailableClusterAction;
import io.arenadata.adpgc.adbm.model.BackupConfig;
import io.arenadata.adpgc.adbm.model.BackupGeneralOption;
import io.arenadata.adpgc.adbm.model.BackupReferences;
import io.arenadata.adpgc.adbm.model.BackupRequest;
import io.arenadata.adpgc.adbm.model.BackupRow;
import io.arenadata.adpgc.adbm.model.BackupStatus;
import io.arenadata.adpgc.adbm.model.BackupStorage;
import io.arenadata.adpgc.adbm.model.BackupType;
import io.arenadata.adpgc.adbm.model.BufferSize;
import io.arenadata.adpgc.adbm.model.ClusterAction;
import io.arenadata.adpgc.adbm.model.ClusterBackupConfig;
import io.arenadata.adpgc.adbm.model.ClusterProgress;
import io.arenadata.adpgc.adbm.model.ClusterType;
import io.arenadata.adpgc.adbm.model.CreateBackupConfigRequest;
import io.arenadata.adpgc.adbm.model.CreateBackupStorageRequest;
import io.arenadata.adpgc.adbm.model.CreateClusterRequestV2;
import io.arenadata.adpgc.adbm.model.CreateSchedule;
import io.arenadata.adpgc.adbm.model.FastStart;
import io.arenadata.adpgc.adbm.model.Restore;
import io.arenadata.adpgc.adbm.model.RestoreRequestAdpg;
import io.arenadata.adpgc.adbm.model.RestoreStatus;
import io.arenadata.adpgc.adbm.model.RestoreTarget;
import io.arenadata.adpgc.adbm.model.S3StorageRequest;
import io.arenadata.adpgc.adbm.model.SegmentProgress;
import io.arenadata.adpgc.adbm.model.StorageOptions;
import io.arenadata.adpgc.adbm.model.UpdateBackupStorageRequest;
import io.arenadata.adpgc.adbm.model.UpdateClusterRequestV2;
import io.arenadata.adpgc.adbm.model.UpdateS3StorageRequest;
import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.api.model.ActionProgress;
import io.arenadata.adpgc.core.adbm.api.model.Backup;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigCompressionOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigGeneralOps;
import io.arenadata.adpgc.core.adbm.api.model.BackupConfigReference;
import io.arenadata.adpgc.core.adbm.api.model.BackupDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupStorageDetails;
import io.arenadata.adpgc.core.adbm.api.model.BackupStorageStatus;
import io.arenadata.adpgc.core.adbm.api.model.CreateBackupRequest;
import io.arenadata.adpgc.core.adbm.api.model.CreateRestoreRequest;
import io.arenadata.adpgc.core.adbm.api.model.NewS3StorageOps;
import io.arenadata.adpgc.core.adbm.api.model.RestoreDetails;
import io.arenadata.adpgc.core.adbm.api.model.RestoreTargetBackup;
import io.arenadata.adpgc.core.adbm.api.model.RestoreType;
import io.arenadata.adpgc.core.adbm.api.model.S3StorageOps;
import io.arenadata.adpgc.core.adbm.api.model.Schedule;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterDetailsAdbmClusterData;
import io.arenadata.adpgc.core.mappers.CommonMapper;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import lombok.Getter;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingConstants;
import org.mapstruct.MappingTarget;
import org.mapstruct.Named;
import org.mapstruct.ValueMapping;
import org.mapstruct.factory.Mappers;

/**
 * CommonMapper supplies extra conversions to the generated code, including the method named
 * fromJsonNullableToValueOrNull that the S3 create mapping relies on.
 */
@Mapper(uses = CommonMapper.class)
public interface AdbmMapper {

    /**
     * Shared mapper obtained from MapStruct's factory; code outside dependency injection calls the
     * methods through this single instance.
     */
    AdbmMapper INSTANCE = Mappers.getMapper(AdbmMapper.class);
    /**
     * Separator used both to split a stored exclude-path string into a list and to join a list
     * back into one string, so the two directions stay symmetric.
     */
    String EXCLUDE_PATH_SEPARATOR = ";";

    /**
     * The record's id becomes the request guid and its bundle version becomes the version; the
     * backup config, timeline and proxy port delta fields and their JsonNullable companions stay
     * unset.
     */
    @Mapping(target = "guid", source = "id")
    @Mapping(target = "version", source = "bundleVersion")
    @Mapping(target = "backupConfigId", ignore = true)
    @Mapping(target = "backupConfigId_JsonNullable", ignore = true)
    @Mapping(target = "timelineId", ignore = true)
    @Mapping(target = "timelineId_JsonNullable", ignore = true)
    @Mapping(target = "icProxyPortDelta", ignore = true)
    @Mapping(target = "icProxyPortDelta_JsonNullable", ignore = true)
    CreateClusterRequestV2 toCreateClusterRequest(ClusterRecord clusterData);

    /**
     * Same shape as the create mapping, but the update request also has a logical backup config
     * id, which is left unset together with its JsonNullable companion.
     */
    @Mapping(target = "guid", source = "id")
    @Mapping(target = "version", source = "bundleVersion")
    @Mapping(target = "backupConfigId", ignore = true)
    @Mapping(target = "backupConfigId_JsonNullable", ignore = true)
    @Mapping(target = "logicalBackupConfigId", ignore = true)
    @Mapping(target = "logicalBackupConfigId_JsonNullable", ignore = true)
    @Mapping(target = "timelineId", ignore = true)
    @Mapping(target = "timelineId_JsonNullable", ignore = true)
    @Mapping(target = "icProxyPortDelta", ignore = true)
    @Mapping(target = "icProxyPortDelta_JsonNullable", ignore = true)
    UpdateClusterRequestV2 toUpdateClusterRequestV2(ClusterRecord clusterData);

    /**
     * All three supported local types collapse to the single ADPG type on the backup-manager side;
     * any other constant throws, and a null argument fails with NullPointerException at the
     * switch.
     */
    default ClusterType toAdbmClusterType(io.arenadata.adpgc.core.model.enums.ClusterType clusterType) {
        switch (clusterType) {
            case EE:
            case EE_1C:
            case ADPG_X:
                return ClusterType.ADPG;
            default:
                throw new IllegalArgumentException("Unsupported cluster type: " + clusterType);
        }
    }

    ClusterDetailsAdbmClusterData toAdbmClusterData(ClusterAction clusterAction);

    void copy(ClusterActionDetails src, @MappingTarget ClusterActionDetails dest);

    /**
     * Reads the number as epoch milliseconds and fixes the offset at UTC; for example 1500 becomes
     * 1.5 seconds past the epoch at offset zero, and null stays null.
     */
    default OffsetDateTime map(Long dateTime) {
        return (dateTime == null)
                ? null
                : Instant.ofEpochMilli(dateTime).atOffset(ZoneOffset.UTC);
    }

    /**
     * Returns epoch seconds, truncating the milliseconds: an instant 1999 ms past the epoch gives
     * 1. Null stays null.
     */
    default Long map(OffsetDateTime dateTime) {
        return (dateTime == null)
                ? null
                : TimeUnit.MILLISECONDS.toSeconds(dateTime.toInstant().toEpochMilli());
    }

    /**
     * Action fields come from the nested actionData, the update time from the end time, and the
     * request from the start options; the type is always the constant ADBM, and parentId and
     * hostname stay unset.
     */
    @Mapping(target = "id", source = "actionData.id")
    @Mapping(target = "name", source = "actionData.name")
    @Mapping(target = "type", constant = "ADBM")
    @Mapping(target = "status", source = "actionData.status")
    @Mapping(target = "username", source = "actionData.username")
    @Mapping(target = "updateTime", source = "endTime")
    @Mapping(target = "request", source = "actionData.startOptions")
    @Mapping(target = "parentId", ignore = true)
    @Mapping(target = "hostname", ignore = true)
    ClusterActionDetails toActionDetails(ActionDetails details);

    /**
     * Null passes through as null. Any other string goes through AdbmActionStatus.from, which
     * falls back to UNKNOWN instead of failing. Stopped, terminating and warning count as failures
     * here, and awaiting counts as initiated. All eight enum constants have a case, so the default
     * branch is reached only if a constant is added without a case.
     */
    default ClusterActionStatus toClusterActionStatus(String status) {
        if (status == null) {
            return null;
        }

        AdbmActionStatus adbmActionStatus = AdbmActionStatus.from(status);
        switch (adbmActionStatus) {
            case STARTED:
                return ClusterActionStatus.RUNNING;
            case STOPPED:
            case TERMINATING:
            case FAILED:
            case WARNING:
                return ClusterActionStatus.FAILED;
            case DONE:
                return ClusterActionStatus.DONE;
            case AWAITING:
                return ClusterActionStatus.INITIATED;
            case UNKNOWN:
                return ClusterActionStatus.UNKNOWN;
            default:
                throw new IllegalArgumentException("Unsupported action status: " + adbmActionStatus);
        }
    }

    @Getter
    enum AdbmActionStatus {
        STARTED("started"),
        STOPPED("stopped"),
        DONE("done"),
        FAILED("failed"),
        TERMINATING("terminating"),
        AWAITING("awaiting"),
        UNKNOWN("unknown"),
        WARNING("warning");

        private final String value;

        AdbmActionStatus(String value) {
            this.value = value;
        }

        /**
         * Scans the constants for an exact, case-sensitive match, so "Started" and null both yield
         * UNKNOWN rather than an exception.
         */
        public static AdbmActionStatus from(String name) {
            for (AdbmActionStatus value : values()) {
                if (value.getValue().equals(name)) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    Schedule map(io.arenadata.adpgc.adbm.model.Schedule schedule);

    /**
     * Cron strings copy over directly; every JsonNullable companion is ignored.
     */
    @Mapping(target = "backupDiffCron_JsonNullable", ignore = true)
    @Mapping(target = "backupFullCron_JsonNullable", ignore = true)
    @Mapping(target = "backupIncrCron_JsonNullable", ignore = true)
    @Mapping(target = "restorePointCron_JsonNullable", ignore = true)
    @Mapping(target = "cleanupCron_JsonNullable", ignore = true)
    CreateSchedule map(io.arenadata.adpgc.core.adbm.api.model.CreateSchedule createSchedule);

    /**
     * Turns the enum's string value into lowercase text; a null status gives null.
     */
    default String map(BackupStorageStatus status) {
        if (status == null) {
            return null;
        }
        return status.getValue().toLowerCase();
    }

    /**
     * Maps each element through the single-storage method below; the storage's backupStorageId
     * becomes the id.
     */
    List<io.arenadata.adpgc.core.adbm.api.model.BackupStorage> mapStorages(List<BackupStorage> ls);

    @Mapping(target = "id", source = "backupStorageId")
    io.arenadata.adpgc.core.adbm.api.model.BackupStorage map(BackupStorage storage);

    /**
     * Update time and status have no source in the client details and stay unset.
     */
    @Mapping(target = "id", source = "backupStorageId")
    @Mapping(target = "updateTime", ignore = true)
    @Mapping(target = "status", ignore = true)
    BackupStorageDetails map(io.arenadata.adpgc.adbm.model.BackupStorageDetails details);

    CreateBackupStorageRequest map(io.arenadata.adpgc.core.adbm.api.model.CreateBackupStorageRequest request);

    /**
     * kmsKeyId and sseCustomerKey are unwrapped from JsonNullable to their value or null for the
     * create request; caPath stays unset.
     */
    @Mapping(target = "caPath", ignore = true)
    @Mapping(target = "kmsKeyId", qualifiedByName = "fromJsonNullableToValueOrNull")
    @Mapping(target = "sseCustomerKey", qualifiedByName = "fromJsonNullableToValueOrNull")
    S3StorageRequest map(NewS3StorageOps storageOps);

    UpdateBackupStorageRequest map(io.arenadata.adpgc.core.adbm.api.model.UpdateBackupStorageRequest request);

    /**
     * Unlike the create mapping, the keys go into the JsonNullable companion fields, so an omitted
     * key and an explicit null remain distinguishable on update; the plain fields and caPath are
     * ignored.
     */
    @Mapping(target = "caPath", ignore = true)
    @Mapping(target = "kmsKeyId_JsonNullable", source = "kmsKeyId")
    @Mapping(target = "kmsKeyId", ignore = true)
    @Mapping(target = "sseCustomerKey_JsonNullable", source = "sseCustomerKey")
    @Mapping(target = "sseCustomerKey", ignore = true)
    UpdateS3StorageRequest map(S3StorageOps storageOps);

    /**
     * The source "." passes the whole request to toStorageOptions below to build storageOps, while
     * the stanza name is lifted out of archiveOps.
     */
    @Mapping(target = "stanzaName", source = "archiveOps.stanzaName")
    @Mapping(target = "storageOps", source = ".")
    @Mapping(target = "workspaceOps", ignore = true)
    CreateBackupConfigRequest map(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest request);

    /**
     * Collects storage settings scattered across the general and archive parts of the request; the
     * exclude-path list is joined with the separator, e.g. [a, b] becomes "a;b". archiveCommand
     * stays unset.
     */
    @Mapping(target = "storageId", source = "generalOps.storageId")
    @Mapping(target = "excludePath", source = "generalOps.excludePath", qualifiedByName = "mapExcludePath")
    @Mapping(target = "relativePath", source = "generalOps.storageRelativePath")
    @Mapping(target = "archiveTimeout", source = "archiveOps.archiveTimeout")
    @Mapping(target = "archiveCommand", ignore = true)
    StorageOptions toStorageOptions(io.arenadata.adpgc.core.adbm.api.model.CreateBackupConfigRequest request);

    /**
     * One-to-one conversion by number; a constant without a case throws, and null fails at the
     * switch.
     */
    default BufferSize map(BackupConfigCompressionOps.BufferSizeEnum bufferSize) {
        switch (bufferSize) {
            case NUMBER_1:
                return BufferSize._1;
            case NUMBER_2:
                return BufferSize._2;
            case NUMBER_4:
                return BufferSize._4;
            case NUMBER_8:
                return BufferSize._8;
            case NUMBER_16:
                return BufferSize._16;
            case NUMBER_32:
                return BufferSize._32;
            case NUMBER_64:
                return BufferSize._64;
            case NUMBER_128:
                return BufferSize._128;
            case NUMBER_256:
                return BufferSize._256;
            case NUMBER_512:
                return BufferSize._512;
            default:
                throw new IllegalArgumentException("Unknown buffer size " + bufferSize);
        }
    }

    /**
     * Exact inverse of the conversion above, with the same behaviour for unhandled or null input.
     */
    default BackupConfigCompressionOps.BufferSizeEnum map(BufferSize bufferSize) {
        switch (bufferSize) {
            case _1:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_1;
            case _2:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_2;
            case _4:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_4;
            case _8:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_8;
            case _16:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_16;
            case _32:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_32;
            case _64:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_64;
            case _128:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_128;
            case _256:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_256;
            case _512:
                return BackupConfigCompressionOps.BufferSizeEnum.NUMBER_512;
            default:
                throw new IllegalArgumentException("Unknown buffer size " + bufferSize);
        }
    }

    /**
     * The reverse of the create mapping: the archive timeout comes back out of storageOps, the id
     * becomes backupConfigId, and the source "." hands the whole config to
     * toBackupConfigGeneralOps to build generalOps.
     */
    @Mapping(target = "archiveOps.archiveTimeout", source = "storageOps.archiveTimeout")
    @Mapping(target = "archiveOps.stanzaName", source = "stanzaName")
    @Mapping(target = "generalOps", source = ".")
    @Mapping(target = "backupConfigId", source = "id")
    BackupConfigDetails map(BackupConfig backupConfig);

    /**
     * Merges the general options with the storage options, because the relative path and exclude
     * paths live in storageOps; a null config throws NullPointerException.
     */
    default BackupConfigGeneralOps toBackupConfigGeneralOps(BackupConfig backupConfig) {
        return map(backupConfig.getGeneralOps(), backupConfig.getStorageOps());
    }

    /**
     * Fields come from both sources; the stored exclude-path string is split back into a list.
     */
    @Mapping(target = "storageRelativePath", source = "storageOps.relativePath")
    @Mapping(target = "excludePath", source = "storageOps.excludePath", qualifiedByName = "mapExcludePath")
    BackupConfigGeneralOps map(BackupGeneralOption generalOptions, StorageOptions storageOps);

    /**
     * Splits on the separator using String.split, which drops trailing empty pieces: "a;b;" gives
     * [a, b], and "a;;b" gives [a, , b]. The result of Stream.toList cannot be modified. A path
     * that itself contains ";" comes back as two entries.
     */
    @Named("mapExcludePath")
    default List<String> mapExcludePath(String excludePaths) {
        if (excludePaths == null) {
            return null;
        }
        return Arrays.stream(excludePaths.split(EXCLUDE_PATH_SEPARATOR)).toList();
    }

    /**
     * Joins with the separator; an empty list gives an empty string, null gives null.
     */
    @Named("mapExcludePath")
    default String mapExcludePath(List<String> excludePaths) {
        if (excludePaths == null) {
            return null;
        }
        return String.join(EXCLUDE_PATH_SEPARATOR, excludePaths);
    }

    /**
     * Converts the two-valued FastStart enum to a Boolean; any other constant throws, and null
     * fails at the switch.
     */
    default Boolean map(FastStart fastStart) {
        switch (fastStart) {
            case TRUE:
                return Boolean.TRUE;
            case FALSE:
                return Boolean.FALSE;
            default:
                throw new IllegalArgumentException("Unknown fast start " + fastStart);
        }
    }

    List<io.arenadata.adpgc.core.adbm.api.model.BackupConfig> mapBackupConfig(List<ClusterBackupConfig> ls);

    /**
     * The config's creation time is exposed as its update time.
     */
    @Mapping(target = "updateTime", source = "createdAt")
    io.arenadata.adpgc.core.adbm.api.model.BackupConfig map(ClusterBackupConfig backupConfig);

    io.arenadata.adpgc.core.adbm.api.model.ClusterAction map(
            io.arenadata.adpgc.core.api.model.ClusterAction action);

    BackupType map(io.arenadata.adpgc.core.adbm.api.model.BackupType type);

    io.arenadata.adpgc.core.adbm.api.model.BackupType map(BackupType type);

    BackupStatus map(io.arenadata.adpgc.core.adbm.api.model.BackupStatus status);

    /**
     * Names that match map to themselves; TERMINATING is reported as FAILED and RESUME as RUNNING,
     * since the local status has no such values.
     */
    @ValueMapping(source = "TERMINATING", target = "FAILED")
    @ValueMapping(source = "RESUME", target = "RUNNING")
    io.arenadata.adpgc.core.adbm.api.model.BackupStatus map(BackupStatus status);

    List<Backup> mapBackupRows(List<BackupRow> backupRows);

    /**
     * The backup's guid becomes the id and its backupName the name.
     */
    @Mapping(target = "id", source = "guid")
    @Mapping(target = "name", source = "backupName")
    Backup map(BackupRow backupRow);

    /**
     * Averages the per-segment percentages, so each segment counts equally whatever its size. For
     * example, 50 of 100 and 0 of 200 give 50 and 0, and the average is 25. An empty list gives 0,
     * and a missing progress object or segment list gives null.
     */
    default ActionProgress map(ClusterProgress progress) {
        if (progress == null || progress.getSegmentProgress() == null) {
            return null;
        }

        double totalProgress = progress.getSegmentProgress().stream()
                .mapToDouble(this::calculateHostProgress)
                .average()
                .orElse(0);

        return new ActionProgress(totalProgress);
    }

    /**
     * Any null, a total of zero or a completed count of zero gives 0, which avoids dividing by
     * zero. Otherwise it returns a percentage: 3 of 4 gives 75.0.
     */
    default Double calculateHostProgress(SegmentProgress segmentProgress) {
        if (segmentProgress == null
                || segmentProgress.getTotal() == null
                || segmentProgress.getComplete() == null
                || segmentProgress.getTotal().longValue() == 0
                || segmentProgress.getComplete().longValue() == 0) {
            return 0d;
        }
        return (double) segmentProgress.getComplete() / segmentProgress.getTotal() * 100d;
    }

    /**
     * The local type becomes backupType, and rpName is always the constant "-".
     */
    @Mapping(target = "backupType", source = "type")
    @Mapping(target = "rpName", constant = "-")
    BackupRequest map(CreateBackupRequest request);

    /**
     * Description becomes the name, repoSize the size, the backup id is taken from the references,
     * and those same references go through backupReferencesToBackupConfigReference to fill
     * backupConfig.
     */
    @Mapping(target = "name", source = "description")
    @Mapping(target = "backupSize", source = "repoSize")
    @Mapping(target = "id", source = "backupReferences.backupId")
    @Mapping(target = "backupConfig", source = "backupReferences")
    @Mapping(target = "type", source = "backupType")
    @Mapping(target = "username", source = "actionData.username")
    BackupDetails map(io.arenadata.adpgc.adbm.model.Backup backup);

    /**
     * Five actions have local kinds; resume, terminate, table restore and restore point yield an
     * empty Optional. Any other constant throws, and null fails at the switch.
     */
    default Optional<ActionKind> toActionKind(AvailableClusterAction action) {
        ActionKind actionKind;
        switch (action) {
            case BACKUP:
                actionKind = ActionKind.BACKUP;
                break;
            case VERIFY:
                actionKind = ActionKind.VERIFY;
                break;
            case APPLY_BACKUP_CONFIG:
                actionKind = ActionKind.APPLY_BACKUP_CONFIG;
                break;
            case RESTORE:
                actionKind = ActionKind.RESTORE;
                break;
            case CLEANUP:
                actionKind = ActionKind.CLEANUP;
                break;
            case RESUME:
            case TERMINATE:
            case RESTORE_TABLE:
            case CREATE_RESTORE_POINT:
                actionKind = null;
                break;
            default:
                throw new IllegalArgumentException("Unexpected action: " + action);
        }
        return Optional.ofNullable(actionKind);
    }

    /**
     * Progress stays unset because the stored action record has no matching data.
     */
    @Mapping(target = "progress", ignore = true)
    io.arenadata.adpgc.core.adbm.api.model.ClusterAction map(ActionRecord actionRecord);

    RestoreStatus map(io.arenadata.adpgc.core.adbm.api.model.RestoreStatus restoreStatus);

    List<io.arenadata.adpgc.core.adbm.api.model.Restore> mapRestoreRows(List<Restore> restores);

    io.arenadata.adpgc.core.adbm.api.model.Restore map(Restore restore);

    /**
     * MapStruct's THROW_EXCEPTION makes these three restore types raise IllegalArgumentException;
     * the others map by name.
     */
    @ValueMapping(source = "TABLE_RESTORE", target = MappingConstants.THROW_EXCEPTION)
    @ValueMapping(source = "STREAMING", target = MappingConstants.THROW_EXCEPTION)
    @ValueMapping(source = "COPY", target = MappingConstants.THROW_EXCEPTION)
    RestoreType map(io.arenadata.adpgc.adbm.model.RestoreType restoreType);

    /**
     * A STOPPED restore throws IllegalArgumentException; other statuses map by name.
     */
    @ValueMapping(source = "STOPPED", target = MappingConstants.THROW_EXCEPTION)
    io.arenadata.adpgc.core.adbm.api.model.RestoreStatus map(RestoreStatus restoreStatus);

    /**
     * Databases pass through mapRestoredDatabases, backupConfig is built from the references, and
     * the target type is read from the nested target.
     */
    @Mapping(target = "username", source = "actionData.username")
    @Mapping(target = "restoredDatabases", source = "databases", qualifiedByName = "mapRestoredDatabases")
    @Mapping(target = "backupConfig", source = "backupReferences")
    @Mapping(target = "targetType", source = "target.type")
    RestoreDetails map(io.arenadata.adpgc.adbm.model.RestoreDetails restoreDetails);

    /**
     * Returns null when the references or their config id are missing, so a restore or backup with
     * no config reference has no backupConfig; a null version is copied as is.
     */
    default BackupConfigReference backupReferencesToBackupConfigReference(BackupReferences backupReferences) {
        if (backupReferences == null) {
            return null;
        }

        if (backupReferences.getBackupConfigId() == null) {
            return null;
        }

        BackupConfigReference backupConfigReference = new BackupConfigReference();

        backupConfigReference.setId(backupReferences.getBackupConfigId());
        backupConfigReference.setVersion(backupReferences.getBackupConfigVersion());

        return backupConfigReference;
    }

    // Adds the "postgres" database to a copy of the list of restored databases.
    @Named("mapRestoredDatabases")
    default List<String> mapRestoredDatabases(List<String> databases) {
        // Copying leaves the caller's list unchanged. A null list gives just [postgres], and a
        // list that already holds "postgres" ends up with it twice.
        var restoredDatabases = databases == null ? new ArrayList<String>() : new ArrayList<>(databases);
        restoredDatabases.add("postgres");
        return restoredDatabases;
    }

    /**
     * Combines two sources: the restore request fields, plus a restore target built by the method
     * below. The mirror restore mode is always PARALLEL.
     */
    @Mapping(target = "mirrorRestoreMode", constant = "PARALLEL")
    @Mapping(target = "restoreTarget", source = "restoreTargetBackup")
    RestoreRequestAdpg map(CreateRestoreRequest createRestoreRequest, RestoreTargetBackup restoreTargetBackup);

    /**
     * The target type becomes type and the backup id becomes value.
     */
    @Mapping(target = "type", source = "targetType")
    @Mapping(target = "value", source = "backupId")
    RestoreTarget map(RestoreTargetBackup restoreTargetBackup);
}
