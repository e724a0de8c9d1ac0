/*
 * Holds the details of one replication stream as a mutable object that Jackson writes and reads
 * through its annotated getters and setters. Each of the thirty properties has a name constant, a
 * private field, a fluent method that sets the field and returns the same instance, and a getter
 * and setter pair bound to that constant. The class-wide NON_NULL rule leaves null properties out
 * of the JSON, but getters marked ALWAYS write their property even when it is null. The three list
 * properties also have add methods that create the list on first use. Equality, hashing and the
 * text form all cover the same thirty fields in the same order.
 */
package io.arenadata.adpgc.adbm.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings({"checkstyle:disable MethodCountCheck"})
@JsonPropertyOrder({
  // Sets the order in which Jackson writes the properties, which is the same as the field order
  // below. A new property needs its constant listed here as well as a field. Otherwise Jackson
  // writes it after all the listed ones.
  StreamDetails.JSON_PROPERTY_ID,
  StreamDetails.JSON_PROPERTY_SOURCE_CLUSTER_ID,
  StreamDetails.JSON_PROPERTY_SOURCE_CLUSTER_GUID,
  StreamDetails.JSON_PROPERTY_SOURCE_CLUSTER_NAME,
  StreamDetails.JSON_PROPERTY_TARGET_CLUSTER_ID,
  StreamDetails.JSON_PROPERTY_TARGET_CLUSTER_GUID,
  StreamDetails.JSON_PROPERTY_TARGET_CLUSTER_NAME,
  StreamDetails.JSON_PROPERTY_STREAM_STATUS,
  StreamDetails.JSON_PROPERTY_START_TIME,
  StreamDetails.JSON_PROPERTY_RESTORE_POINT_ID,
  StreamDetails.JSON_PROPERTY_RESTORE_POINT_NAME,
  StreamDetails.JSON_PROPERTY_RESTORE_TYPE,
  StreamDetails.JSON_PROPERTY_DATABASES,
  StreamDetails.JSON_PROPERTY_IS_DELTA,
  StreamDetails.JSON_PROPERTY_IS_FORCE_RESTORE,
  StreamDetails.JSON_PROPERTY_IS_FORCE,
  StreamDetails.JSON_PROPERTY_PROCESS_MAX,
  StreamDetails.JSON_PROPERTY_RESTORE_ID,
  StreamDetails.JSON_PROPERTY_USERNAME,
  StreamDetails.JSON_PROPERTY_REPOSITORY_PATH,
  StreamDetails.JSON_PROPERTY_ACTION_DATA,
  StreamDetails.JSON_PROPERTY_STREAM_STATUS_HISTORY,
  StreamDetails.JSON_PROPERTY_REPLICATION_LAG,
  StreamDetails.JSON_PROPERTY_RESTORE_POINT_LOG,
  StreamDetails.JSON_PROPERTY_MIRROR_RESTORE_MODE,
  StreamDetails.JSON_PROPERTY_ERROR_HANDLING_MODE,
  StreamDetails.JSON_PROPERTY_RESUME_HANDLER,
  StreamDetails.JSON_PROPERTY_IS_RUN_VERIFY,
  StreamDetails.JSON_PROPERTY_CLUSTER_GROUP,
  StreamDetails.JSON_PROPERTY_IS_GROUP_PROMOTE
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StreamDetails {
    // The constant is used in the order list, on the getter and on the setter, so renaming a JSON
    // key means changing only this string. The id getter is marked ALWAYS, which overrides the
    // class-wide NON_NULL rule, so an unset id is written as an explicit null.
    public static final String JSON_PROPERTY_ID = "id";
    private Integer id;

    // Properties whose getter is marked USE_DEFAULTS, like this one, fall back to the class-wide
    // NON_NULL rule. The key is therefore absent from output while the field is null.
    public static final String JSON_PROPERTY_SOURCE_CLUSTER_ID = "sourceClusterId";
    private Integer sourceClusterId;

    public static final String JSON_PROPERTY_SOURCE_CLUSTER_GUID = "sourceClusterGuid";
    private UUID sourceClusterGuid;

    public static final String JSON_PROPERTY_SOURCE_CLUSTER_NAME = "sourceClusterName";
    private String sourceClusterName;

    public static final String JSON_PROPERTY_TARGET_CLUSTER_ID = "targetClusterId";
    private Integer targetClusterId;

    public static final String JSON_PROPERTY_TARGET_CLUSTER_GUID = "targetClusterGuid";
    private UUID targetClusterGuid;

    public static final String JSON_PROPERTY_TARGET_CLUSTER_NAME = "targetClusterName";
    private String targetClusterName;

    public static final String JSON_PROPERTY_STREAM_STATUS = "streamStatus";
    // Starts as INIT, so a new instance, or one read from JSON that has no streamStatus key,
    // reports INIT. Because the getter uses USE_DEFAULTS, the key disappears from output only when
    // null is set explicitly.
    private StreamStatus streamStatus = StreamStatus.INIT;

    public static final String JSON_PROPERTY_START_TIME = "startTime";
    // Has no default, and its getter is marked ALWAYS. A new instance therefore writes startTime
    // as null until a value is set.
    private Long startTime;

    public static final String JSON_PROPERTY_RESTORE_POINT_ID = "restorePointId";
    private Integer restorePointId;

    public static final String JSON_PROPERTY_RESTORE_POINT_NAME = "restorePointName";
    private String restorePointName;

    public static final String JSON_PROPERTY_RESTORE_TYPE = "restoreType";
    private StreamingRestoreType restoreType;

    public static final String JSON_PROPERTY_DATABASES = "databases";
    // Starts as an empty list rather than null. A new instance then serializes an empty array, and
    // addDatabasesItem finds a list ready to append to.
    private List<String> databases = new ArrayList<>();

    public static final String JSON_PROPERTY_IS_DELTA = "isDelta";
    // Like isForce, this flag has no default while its getter is marked ALWAYS. A new instance
    // writes both flags as null rather than omitting them.
    private Boolean isDelta;

    public static final String JSON_PROPERTY_IS_FORCE_RESTORE = "isForceRestore";
    private Boolean isForceRestore;

    public static final String JSON_PROPERTY_IS_FORCE = "isForce";
    private Boolean isForce;

    public static final String JSON_PROPERTY_PROCESS_MAX = "processMax";
    private Integer processMax;

    public static final String JSON_PROPERTY_RESTORE_ID = "restoreId";
    private Integer restoreId;

    public static final String JSON_PROPERTY_USERNAME = "username";
    private String username;

    public static final String JSON_PROPERTY_REPOSITORY_PATH = "repositoryPath";
    // The getter is marked ALWAYS, so the key is present in every serialized instance, as null
    // when unset.
    private String repositoryPath;

    public static final String JSON_PROPERTY_ACTION_DATA = "actionData";
    private ActionData actionData;

    public static final String JSON_PROPERTY_STREAM_STATUS_HISTORY = "streamStatusHistory";
    // Starts empty, like databases. The getter is marked ALWAYS, so output shows an empty array
    // until history items are added.
    private List<StreamStatusHistory> streamStatusHistory = new ArrayList<>();

    public static final String JSON_PROPERTY_REPLICATION_LAG = "replicationLag";
    private Long replicationLag;

    public static final String JSON_PROPERTY_RESTORE_POINT_LOG = "restorePointLog";
    // Unlike the other two lists, this one starts null, and its getter uses USE_DEFAULTS. The key
    // is therefore missing from output until a list is set or an item is added.
    private List<RestorePointRecord> restorePointLog;

    public static final String JSON_PROPERTY_MIRROR_RESTORE_MODE = "mirrorRestoreMode";
    // Defaults to NO, and its getter is marked ALWAYS. The key is written on every instance, and
    // it is written as null only if null is set explicitly.
    private MirrorRestoreMode mirrorRestoreMode = MirrorRestoreMode.NO;

    public static final String JSON_PROPERTY_ERROR_HANDLING_MODE = "errorHandlingMode";
    // Defaults to NO, as resumeHandler defaults to NOOP. Both getters use USE_DEFAULTS, so each
    // key is written unless the field is set to null.
    private StreamingErrorHandlingMode errorHandlingMode = StreamingErrorHandlingMode.NO;

    public static final String JSON_PROPERTY_RESUME_HANDLER = "resumeHandler";
    private StreamingResumeHandler resumeHandler = StreamingResumeHandler.NOOP;

    public static final String JSON_PROPERTY_IS_RUN_VERIFY = "isRunVerify";
    // Defaults to false rather than null, so a new instance writes isRunVerify as false.
    private Boolean isRunVerify = false;

    public static final String JSON_PROPERTY_CLUSTER_GROUP = "clusterGroup";
    private ClusterGroupShortInfo clusterGroup;

    public static final String JSON_PROPERTY_IS_GROUP_PROMOTE = "isGroupPromote";
    // Has no default and a USE_DEFAULTS getter, so the key is omitted until a value is set.
    private Boolean isGroupPromote;


    // Fluent form of setId: it stores the value and returns this same instance, so properties can
    // be set in one chain, such as new StreamDetails().id(7).sourceClusterName("a"). Every fluent
    // method follows this pattern and none of them checks its argument.
    public StreamDetails id(Integer id) {
        this.id = id;
        return this;
    }

    /**
    * Идентификатор потока репликации.
    * @return id
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_ID)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public Integer getId() {
        // Returns the field as stored. On a new instance it is null until a setter or fluent
        // method runs.
        return id;
    }

    // Jackson calls this setter when it reads the id key. The setter and getter share one
    // constant, so the key name is the same for writing and reading.
    @JsonProperty(JSON_PROPERTY_ID)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setId(Integer id) {
        this.id = id;
    }


    // The same value may be set here or through setSourceClusterId; both assign the field directly
    // with no check.
    public StreamDetails sourceClusterId(Integer sourceClusterId) {
        this.sourceClusterId = sourceClusterId;
        return this;
    }

    /**
    * Идентификатор кластера-источника.
    * @return sourceClusterId
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getSourceClusterId() {
        return sourceClusterId;
    }

    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setSourceClusterId(Integer sourceClusterId) {
        this.sourceClusterId = sourceClusterId;
    }


    public StreamDetails sourceClusterGuid(UUID sourceClusterGuid) {
        this.sourceClusterGuid = sourceClusterGuid;
        return this;
    }

    /**
    * Глобальный идентификатор кластера-источника.
    * @return sourceClusterGuid
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_GUID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public UUID getSourceClusterGuid() {
        return sourceClusterGuid;
    }

    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_GUID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setSourceClusterGuid(UUID sourceClusterGuid) {
        this.sourceClusterGuid = sourceClusterGuid;
    }


    // The getter is marked ALWAYS, so the source name is written even while it is null. The target
    // name behaves the same way.
    public StreamDetails sourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
        return this;
    }

    /**
    * Имя кластера-источника.
    * @return sourceClusterName
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String getSourceClusterName() {
        return sourceClusterName;
    }

    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setSourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
    }


    public StreamDetails targetClusterId(Integer targetClusterId) {
        this.targetClusterId = targetClusterId;
        return this;
    }

    /**
    * Идентификатор кластера-приемника.
    * @return targetClusterId
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getTargetClusterId() {
        return targetClusterId;
    }

    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setTargetClusterId(Integer targetClusterId) {
        this.targetClusterId = targetClusterId;
    }


    public StreamDetails targetClusterGuid(UUID targetClusterGuid) {
        this.targetClusterGuid = targetClusterGuid;
        return this;
    }

    /**
    * Глобальный идентификатор кластера-приемника.
    * @return targetClusterGuid
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_GUID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public UUID getTargetClusterGuid() {
        return targetClusterGuid;
    }

    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_GUID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setTargetClusterGuid(UUID targetClusterGuid) {
        this.targetClusterGuid = targetClusterGuid;
    }


    public StreamDetails targetClusterName(String targetClusterName) {
        this.targetClusterName = targetClusterName;
        return this;
    }

    /**
    * Имя кластера-приемника.
    * @return targetClusterName
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_NAME)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String getTargetClusterName() {
        return targetClusterName;
    }

    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_NAME)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setTargetClusterName(String targetClusterName) {
        this.targetClusterName = targetClusterName;
    }


    // Passing null here replaces the INIT default. The streamStatus key is then dropped from
    // output because its getter uses USE_DEFAULTS.
    public StreamDetails streamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
        return this;
    }

    /**
    * Статус потока репликации.
    * @return streamStatus
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_STREAM_STATUS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public StreamStatus getStreamStatus() {
        return streamStatus;
    }

    @JsonProperty(JSON_PROPERTY_STREAM_STATUS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setStreamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
    }


    public StreamDetails startTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
    * Метка времени с момента создания потока реплики.
    * @return startTime
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_START_TIME)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public Long getStartTime() {
        return startTime;
    }

    @JsonProperty(JSON_PROPERTY_START_TIME)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }


    public StreamDetails restorePointId(Integer restorePointId) {
        this.restorePointId = restorePointId;
        return this;
    }

    /**
    * Идентификатор точки восстановления.
    * @return restorePointId
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getRestorePointId() {
        return restorePointId;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setRestorePointId(Integer restorePointId) {
        this.restorePointId = restorePointId;
    }


    public StreamDetails restorePointName(String restorePointName) {
        this.restorePointName = restorePointName;
        return this;
    }

    /**
    * Имя точки восстановления.
    * @return restorePointName
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_NAME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public String getRestorePointName() {
        return restorePointName;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_NAME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setRestorePointName(String restorePointName) {
        this.restorePointName = restorePointName;
    }


    public StreamDetails restoreType(StreamingRestoreType restoreType) {
        this.restoreType = restoreType;
        return this;
    }

    /**
    * Получить значение restoreType
    * @return restoreType
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public StreamingRestoreType getRestoreType() {
        return restoreType;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setRestoreType(StreamingRestoreType restoreType) {
        this.restoreType = restoreType;
    }


    // Stores the caller's list itself, not a copy, so later changes made through either reference
    // are seen by both. If the list passed in is unmodifiable, as from List.of, a later
    // addDatabasesItem call throws UnsupportedOperationException.
    public StreamDetails databases(List<String> databases) {
        this.databases = databases;
        return this;
    }

    // Appends one item to the end of the list, first creating an empty list if the field was set
    // to null. Duplicates and null items are appended as given, so adding "db1" twice yields [db1,
    // db1].
    public StreamDetails addDatabasesItem(String databasesItem) {
        if (this.databases == null) {
            this.databases = new ArrayList<>();
        }
        this.databases.add(databasesItem);
        return this;
    }

    /**
    * Список ссылок на базы данных.
    * @return databases
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_DATABASES)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public List<String> getDatabases() {
        // Returns the stored list itself, so a caller who adds to it changes this object, its
        // equality and its hash.
        return databases;
    }

    // When the JSON has a databases array, the list Jackson builds replaces the default empty one.
    // An explicit JSON null stores null, which is then written back as null because the getter is
    // marked ALWAYS.
    @JsonProperty(JSON_PROPERTY_DATABASES)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setDatabases(List<String> databases) {
        this.databases = databases;
    }


    public StreamDetails isDelta(Boolean isDelta) {
        this.isDelta = isDelta;
        return this;
    }

    /**
    * Получить значение isDelta
    * @return isDelta
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_IS_DELTA)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public Boolean getIsDelta() {
        return isDelta;
    }

    // Reading JSON without an isDelta key never calls this setter, so the field keeps its null
    // default.
    @JsonProperty(JSON_PROPERTY_IS_DELTA)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setIsDelta(Boolean isDelta) {
        this.isDelta = isDelta;
    }


    public StreamDetails isForceRestore(Boolean isForceRestore) {
        this.isForceRestore = isForceRestore;
        return this;
    }

    /**
    * Получить значение isForceRestore
    * @return isForceRestore
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_FORCE_RESTORE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Boolean getIsForceRestore() {
        return isForceRestore;
    }

    @JsonProperty(JSON_PROPERTY_IS_FORCE_RESTORE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsForceRestore(Boolean isForceRestore) {
        this.isForceRestore = isForceRestore;
    }


    public StreamDetails isForce(Boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
    * Получить значение isForce
    * @return isForce
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_IS_FORCE)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public Boolean getIsForce() {
        return isForce;
    }

    @JsonProperty(JSON_PROPERTY_IS_FORCE)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setIsForce(Boolean isForce) {
        this.isForce = isForce;
    }


    public StreamDetails processMax(Integer processMax) {
        this.processMax = processMax;
        return this;
    }

    /**
    * Получить значение processMax
    * @return processMax
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getProcessMax() {
        return processMax;
    }

    @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setProcessMax(Integer processMax) {
        this.processMax = processMax;
    }


    public StreamDetails restoreId(Integer restoreId) {
        this.restoreId = restoreId;
        return this;
    }

    /**
    * Получить значение restoreId
    * @return restoreId
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESTORE_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getRestoreId() {
        return restoreId;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setRestoreId(Integer restoreId) {
        this.restoreId = restoreId;
    }


    public StreamDetails username(String username) {
        this.username = username;
        return this;
    }

    /**
    * Получить значение username
    * @return username
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_USERNAME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public String getUsername() {
        return username;
    }

    @JsonProperty(JSON_PROPERTY_USERNAME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setUsername(String username) {
        this.username = username;
    }


    public StreamDetails repositoryPath(String repositoryPath) {
        this.repositoryPath = repositoryPath;
        return this;
    }

    /**
    * Получить значение repositoryPath
    * @return repositoryPath
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_REPOSITORY_PATH)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String getRepositoryPath() {
        return repositoryPath;
    }

    @JsonProperty(JSON_PROPERTY_REPOSITORY_PATH)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setRepositoryPath(String repositoryPath) {
        this.repositoryPath = repositoryPath;
    }


    // Holds the nested object by reference. equals, hashCode and toString of this class delegate
    // to that object's own methods.
    public StreamDetails actionData(ActionData actionData) {
        this.actionData = actionData;
        return this;
    }

    /**
    * Получить значение actionData
    * @return actionData
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_ACTION_DATA)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public ActionData getActionData() {
        return actionData;
    }

    @JsonProperty(JSON_PROPERTY_ACTION_DATA)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setActionData(ActionData actionData) {
        this.actionData = actionData;
    }


    // Keeps the given list without copying it, so items later added through
    // addStreamStatusHistoryItem also appear in the caller's list.
    public StreamDetails streamStatusHistory(List<StreamStatusHistory> streamStatusHistory) {
        this.streamStatusHistory = streamStatusHistory;
        return this;
    }

    // Appends to the end, so the history stays in insertion order. Because list equality depends
    // on order, two instances with the same entries added in a different order are not equal.
    public StreamDetails addStreamStatusHistoryItem(StreamStatusHistory streamStatusHistoryItem) {
        if (this.streamStatusHistory == null) {
            this.streamStatusHistory = new ArrayList<>();
        }
        this.streamStatusHistory.add(streamStatusHistoryItem);
        return this;
    }

    /**
    * История статусов потока репликации.
    * @return streamStatusHistory
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_STREAM_STATUS_HISTORY)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public List<StreamStatusHistory> getStreamStatusHistory() {
        return streamStatusHistory;
    }

    @JsonProperty(JSON_PROPERTY_STREAM_STATUS_HISTORY)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setStreamStatusHistory(List<StreamStatusHistory> streamStatusHistory) {
        this.streamStatusHistory = streamStatusHistory;
    }


    public StreamDetails replicationLag(Long replicationLag) {
        this.replicationLag = replicationLag;
        return this;
    }

    /**
    * Отставание репликации.
    * @return replicationLag
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_REPLICATION_LAG)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Long getReplicationLag() {
        return replicationLag;
    }

    @JsonProperty(JSON_PROPERTY_REPLICATION_LAG)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setReplicationLag(Long replicationLag) {
        this.replicationLag = replicationLag;
    }


    // Setting a non-null list here is one of the two ways, with addRestorePointLogItem, to make
    // restorePointLog appear in output.
    public StreamDetails restorePointLog(List<RestorePointRecord> restorePointLog) {
        this.restorePointLog = restorePointLog;
        return this;
    }

    // On a new instance the first call creates the list, so one call yields a one-element list
    // that is then serialized. The same null check also recovers after the list was set to null.
    public StreamDetails addRestorePointLogItem(RestorePointRecord restorePointLogItem) {
        if (this.restorePointLog == null) {
            this.restorePointLog = new ArrayList<>();
        }
        this.restorePointLog.add(restorePointLogItem);
        return this;
    }

    /**
    * Список созданных точек восстановления
    * @return restorePointLog
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_LOG)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public List<RestorePointRecord> getRestorePointLog() {
        // May return null, which is its default, so callers must check before iterating.
        return restorePointLog;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_LOG)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setRestorePointLog(List<RestorePointRecord> restorePointLog) {
        this.restorePointLog = restorePointLog;
    }


    // Setting null here replaces the NO default. Because the getter is marked ALWAYS, the key is
    // then written as null rather than omitted.
    public StreamDetails mirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
        this.mirrorRestoreMode = mirrorRestoreMode;
        return this;
    }

    /**
    * Получить значение mirrorRestoreMode
    * @return mirrorRestoreMode
    **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public MirrorRestoreMode getMirrorRestoreMode() {
        return mirrorRestoreMode;
    }

    @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public void setMirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
        this.mirrorRestoreMode = mirrorRestoreMode;
    }


    // Setting null here replaces the NO default and, through the USE_DEFAULTS getter, removes the
    // key from output.
    public StreamDetails errorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
        this.errorHandlingMode = errorHandlingMode;
        return this;
    }

    /**
    * Получить значение errorHandlingMode
    * @return errorHandlingMode
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public StreamingErrorHandlingMode getErrorHandlingMode() {
        return errorHandlingMode;
    }

    @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setErrorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
        this.errorHandlingMode = errorHandlingMode;
    }


    // Setting null here replaces the NOOP default and removes the key from output, as with
    // errorHandlingMode.
    public StreamDetails resumeHandler(StreamingResumeHandler resumeHandler) {
        this.resumeHandler = resumeHandler;
        return this;
    }

    /**
    * Получить значение resumeHandler
    * @return resumeHandler
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESUME_HANDLER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public StreamingResumeHandler getResumeHandler() {
        return resumeHandler;
    }

    @JsonProperty(JSON_PROPERTY_RESUME_HANDLER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setResumeHandler(StreamingResumeHandler resumeHandler) {
        this.resumeHandler = resumeHandler;
    }


    // Passing null replaces the false default, and the key then leaves the output.
    public StreamDetails isRunVerify(Boolean isRunVerify) {
        this.isRunVerify = isRunVerify;
        return this;
    }

    /**
    * Указывает на возможность запуска процесса верификации
    * @return isRunVerify
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Boolean getIsRunVerify() {
        return isRunVerify;
    }

    @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsRunVerify(Boolean isRunVerify) {
        this.isRunVerify = isRunVerify;
    }


    // Stored by reference, so changes to the nested group object after this call are reflected
    // here and in this object's hash.
    public StreamDetails clusterGroup(ClusterGroupShortInfo clusterGroup) {
        this.clusterGroup = clusterGroup;
        return this;
    }

    /**
    * Информация о группе, в которую входит кластер-источник.
    * @return clusterGroup
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_CLUSTER_GROUP)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public ClusterGroupShortInfo getClusterGroup() {
        return clusterGroup;
    }

    @JsonProperty(JSON_PROPERTY_CLUSTER_GROUP)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setClusterGroup(ClusterGroupShortInfo clusterGroup) {
        this.clusterGroup = clusterGroup;
    }


    // The last property in both the field order and the JSON order list. A property added after it
    // must be appended in both places and in equals, hashCode and toString.
    public StreamDetails isGroupPromote(Boolean isGroupPromote) {
        this.isGroupPromote = isGroupPromote;
        return this;
    }

    /**
    * Указывает на возможность запуска групповой переноса на кластер-источник.
    * @return isGroupPromote
    **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_GROUP_PROMOTE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Boolean getIsGroupPromote() {
        return isGroupPromote;
    }

    @JsonProperty(JSON_PROPERTY_IS_GROUP_PROMOTE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsGroupPromote(Boolean isGroupPromote) {
        this.isGroupPromote = isGroupPromote;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an instance of a subclass never equals a
        // StreamDetails even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        StreamDetails streamDetails = (StreamDetails) o;
        // Compares all thirty fields with the null-safe Objects.equals. Lists match only with
        // equal elements in the same order, and a null list never equals an empty one, so a fresh
        // instance differs from one whose databases was set to null.
        return Objects.equals(this.id, streamDetails.id) &&
            Objects.equals(this.sourceClusterId, streamDetails.sourceClusterId) &&
            Objects.equals(this.sourceClusterGuid, streamDetails.sourceClusterGuid) &&
            Objects.equals(this.sourceClusterName, streamDetails.sourceClusterName) &&
            Objects.equals(this.targetClusterId, streamDetails.targetClusterId) &&
            Objects.equals(this.targetClusterGuid, streamDetails.targetClusterGuid) &&
            Objects.equals(this.targetClusterName, streamDetails.targetClusterName) &&
            Objects.equals(this.streamStatus, streamDetails.streamStatus) &&
            Objects.equals(this.startTime, streamDetails.startTime) &&
            Objects.equals(this.restorePointId, streamDetails.restorePointId) &&
            Objects.equals(this.restorePointName, streamDetails.restorePointName) &&
            Objects.equals(this.restoreType, streamDetails.restoreType) &&
            Objects.equals(this.databases, streamDetails.databases) &&
            Objects.equals(this.isDelta, streamDetails.isDelta) &&
            Objects.equals(this.isForceRestore, streamDetails.isForceRestore) &&
            Objects.equals(this.isForce, streamDetails.isForce) &&
            Objects.equals(this.processMax, streamDetails.processMax) &&
            Objects.equals(this.restoreId, streamDetails.restoreId) &&
            Objects.equals(this.username, streamDetails.username) &&
            Objects.equals(this.repositoryPath, streamDetails.repositoryPath) &&
            Objects.equals(this.actionData, streamDetails.actionData) &&
            Objects.equals(this.streamStatusHistory, streamDetails.streamStatusHistory) &&
            Objects.equals(this.replicationLag, streamDetails.replicationLag) &&
            Objects.equals(this.restorePointLog, streamDetails.restorePointLog) &&
            Objects.equals(this.mirrorRestoreMode, streamDetails.mirrorRestoreMode) &&
            Objects.equals(this.errorHandlingMode, streamDetails.errorHandlingMode) &&
            Objects.equals(this.resumeHandler, streamDetails.resumeHandler) &&
            Objects.equals(this.isRunVerify, streamDetails.isRunVerify) &&
            Objects.equals(this.clusterGroup, streamDetails.clusterGroup) &&
            Objects.equals(this.isGroupPromote, streamDetails.isGroupPromote);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirty fields that equals compares, so equal instances get equal hashes.
        // Every field is mutable, so changing one after the instance is put in a HashSet or used
        // as a HashMap key leaves it under its old hash and lookups miss it.
        return Objects.hash(id, sourceClusterId, sourceClusterGuid, sourceClusterName, targetClusterId, targetClusterGuid, targetClusterName, streamStatus, startTime, restorePointId, restorePointName, restoreType, databases, isDelta, isForceRestore, isForce, processMax, restoreId, username, repositoryPath, actionData, streamStatusHistory, replicationLag, restorePointLog, mirrorRestoreMode, errorHandlingMode, resumeHandler, isRunVerify, clusterGroup, isGroupPromote);
    }

    @Override
    public String toString() {
        // Prints one labelled line per property between a header and a closing brace, listing all
        // thirty fields including nulls, unlike the JSON form.
        StringBuilder sb = new StringBuilder();
        sb.append("class StreamDetails {\n");
        // Each value passes through toIndentedString, so a nested object's own multi-line text
        // lines up one level deeper than this object's fields.
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    sourceClusterId: ").append(toIndentedString(sourceClusterId)).append("\n");
        sb.append("    sourceClusterGuid: ").append(toIndentedString(sourceClusterGuid)).append("\n");
        sb.append("    sourceClusterName: ").append(toIndentedString(sourceClusterName)).append("\n");
        sb.append("    targetClusterId: ").append(toIndentedString(targetClusterId)).append("\n");
        sb.append("    targetClusterGuid: ").append(toIndentedString(targetClusterGuid)).append("\n");
        sb.append("    targetClusterName: ").append(toIndentedString(targetClusterName)).append("\n");
        sb.append("    streamStatus: ").append(toIndentedString(streamStatus)).append("\n");
        sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
        sb.append("    restorePointId: ").append(toIndentedString(restorePointId)).append("\n");
        sb.append("    restorePointName: ").append(toIndentedString(restorePointName)).append("\n");
        sb.append("    restoreType: ").append(toIndentedString(restoreType)).append("\n");
        sb.append("    databases: ").append(toIndentedString(databases)).append("\n");
        sb.append("    isDelta: ").append(toIndentedString(isDelta)).append("\n");
        sb.append("    isForceRestore: ").append(toIndentedString(isForceRestore)).append("\n");
        sb.append("    isForce: ").append(toIndentedString(isForce)).append("\n");
        sb.append("    processMax: ").append(toIndentedString(processMax)).append("\n");
        sb.append("    restoreId: ").append(toIndentedString(restoreId)).append("\n");
        sb.append("    username: ").append(toIndentedString(username)).append("\n");
        sb.append("    repositoryPath: ").append(toIndentedString(repositoryPath)).append("\n");
        sb.append("    actionData: ").append(toIndentedString(actionData)).append("\n");
        sb.append("    streamStatusHistory: ").append(toIndentedString(streamStatusHistory)).append("\n");
        sb.append("    replicationLag: ").append(toIndentedString(replicationLag)).append("\n");
        sb.append("    restorePointLog: ").append(toIndentedString(restorePointLog)).append("\n");
        sb.append("    mirrorRestoreMode: ").append(toIndentedString(mirrorRestoreMode)).append("\n");
        sb.append("    errorHandlingMode: ").append(toIndentedString(errorHandlingMode)).append("\n");
        sb.append("    resumeHandler: ").append(toIndentedString(resumeHandler)).append("\n");
        sb.append("    isRunVerify: ").append(toIndentedString(isRunVerify)).append("\n");
        sb.append("    clusterGroup: ").append(toIndentedString(clusterGroup)).append("\n");
        sb.append("    isGroupPromote: ").append(toIndentedString(isGroupPromote)).append("\n");
        // The closing brace has no trailing newline. When this text is itself nested, the brace
        // ends up indented under the parent's label.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value prints as the text null instead of failing on a toString call.
        if (o == null) {
            return "null";
        }
        // Only line breaks inside the value gain four spaces, and the first line follows the label
        // directly. A nested text of three lines, "class A {", "    x: 1" and "}", comes out as
        // "class A {", "        x: 1" and "    }".
        return o.toString().replace("\n", "\n    ");
    }

}
