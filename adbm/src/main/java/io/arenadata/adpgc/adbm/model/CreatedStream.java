/*
 * Mutable data holder for the result of creating a stream from a source cluster to a target
 * cluster, which Jackson serializes to JSON and reads back from it. Each of its 23 properties has
 * a public JSON name constant, a private field, a chainable method that sets the field and returns
 * this, and an annotated getter/setter pair that Jackson binds through. The class-level NON_NULL
 * rule drops null properties from output, except those whose getter is marked ALWAYS, which are
 * written as explicit nulls. Several fields start with defaults that survive unless overwritten,
 * and equals, hashCode and toString all cover the same full field set.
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

/**
 * Результаты создания стрима
 */

@JsonPropertyOrder({
        // Jackson writes properties in exactly this order whatever the field or method order; this
        // list names all 23 constants, and a property left out of it would still be serialized,
        // only after the listed ones.
        CreatedStream.JSON_PROPERTY_ID,
        CreatedStream.JSON_PROPERTY_SOURCE_CLUSTER_ID,
        CreatedStream.JSON_PROPERTY_SOURCE_CLUSTER_GUID,
        CreatedStream.JSON_PROPERTY_SOURCE_CLUSTER_NAME,
        CreatedStream.JSON_PROPERTY_TARGET_CLUSTER_ID,
        CreatedStream.JSON_PROPERTY_TARGET_CLUSTER_GUID,
        CreatedStream.JSON_PROPERTY_TARGET_CLUSTER_NAME,
        CreatedStream.JSON_PROPERTY_STREAM_STATUS,
        CreatedStream.JSON_PROPERTY_START_TIME,
        CreatedStream.JSON_PROPERTY_RESTORE_POINT_ID,
        CreatedStream.JSON_PROPERTY_RESTORE_TYPE,
        CreatedStream.JSON_PROPERTY_DATABASES,
        CreatedStream.JSON_PROPERTY_IS_DELTA,
        CreatedStream.JSON_PROPERTY_IS_FORCE_RESTORE,
        CreatedStream.JSON_PROPERTY_IS_FORCE,
        CreatedStream.JSON_PROPERTY_PROCESS_MAX,
        CreatedStream.JSON_PROPERTY_USERNAME,
        CreatedStream.JSON_PROPERTY_ACTION_DATA,
        CreatedStream.JSON_PROPERTY_MIRROR_RESTORE_MODE,
        CreatedStream.JSON_PROPERTY_ERROR_HANDLING_MODE,
        CreatedStream.JSON_PROPERTY_RESUME_HANDLER,
        CreatedStream.JSON_PROPERTY_IS_RUN_VERIFY,
        CreatedStream.JSON_PROPERTY_CLUSTER_GROUP
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreatedStream {

    // Each JSON_PROPERTY_ constant is both the key in @JsonProperty and the entry in the order
    // list above, so changing its text renames the JSON key in both places at once while the Java
    // field name stays as it is.
    public static final String JSON_PROPERTY_ID = "id";
    // No default: a new instance has a null id, and because its getter is marked ALWAYS,
    // serialization then writes "id": null instead of omitting the key.
    private Integer id;

    public static final String JSON_PROPERTY_SOURCE_CLUSTER_ID = "sourceClusterId";
    // Its getter uses USE_DEFAULTS, which falls back to the class-level NON_NULL rule, so a null
    // id here simply leaves the key out of the output.
    private Integer sourceClusterId;

    public static final String JSON_PROPERTY_SOURCE_CLUSTER_GUID = "sourceClusterGuid";
    // Jackson converts this UUID to and from its standard hyphenated text form; when null it is
    // omitted from output like the other USE_DEFAULTS properties.
    private UUID sourceClusterGuid;

    public static final String JSON_PROPERTY_SOURCE_CLUSTER_NAME = "sourceClusterName";
    // Marked ALWAYS on its getter, so a name that was never set still appears in JSON as an
    // explicit null.
    private String sourceClusterName;

    public static final String JSON_PROPERTY_TARGET_CLUSTER_ID = "targetClusterId";
    private Integer targetClusterId;

    public static final String JSON_PROPERTY_TARGET_CLUSTER_GUID = "targetClusterGuid";
    private UUID targetClusterGuid;

    public static final String JSON_PROPERTY_TARGET_CLUSTER_NAME = "targetClusterName";
    private String targetClusterName;

    public static final String JSON_PROPERTY_STREAM_STATUS = "streamStatus";
    // Starts as INIT, so an instance built in code, or read from JSON that lacks streamStatus,
    // reports INIT; only an explicit JSON null or a null passed to a setter clears it, and the
    // ALWAYS rule then writes that null.
    private StreamStatus streamStatus = StreamStatus.INIT;

    public static final String JSON_PROPERTY_START_TIME = "startTime";
    // A plain Long whose unit this class does not fix; a null start time is omitted from JSON.
    private Long startTime;

    public static final String JSON_PROPERTY_RESTORE_POINT_ID = "restorePointId";
    private Integer restorePointId;

    public static final String JSON_PROPERTY_RESTORE_TYPE = "restoreType";
    // Unlike the mode fields further down it has no default, so with the ALWAYS rule it serializes
    // as "restoreType": null until set.
    private StreamingRestoreType restoreType;

    public static final String JSON_PROPERTY_DATABASES = "databases";
    // Stays null until it is set or addDatabasesItem creates it; a null list is omitted from JSON,
    // whereas an empty list is written as [].
    private List<String> databases;

    public static final String JSON_PROPERTY_IS_DELTA = "isDelta";
    // No default and marked ALWAYS, so an unset delta flag is written as null, not false.
    private Boolean isDelta;

    public static final String JSON_PROPERTY_IS_FORCE_RESTORE = "isForceRestore";
    // Defaults to false rather than null, so the key appears in output as false unless a caller
    // explicitly stores null, in which case it is dropped.
    private Boolean isForceRestore = false;

    public static final String JSON_PROPERTY_IS_FORCE = "isForce";
    // Unlike isForceRestore this flag has no default, so it is null until set and, being ALWAYS,
    // is written as null.
    private Boolean isForce;

    public static final String JSON_PROPERTY_PROCESS_MAX = "processMax";
    // Omitted from JSON when null; no range is enforced here, so any Integer, including zero or a
    // negative value, is stored and serialized as given.
    private Integer processMax;

    public static final String JSON_PROPERTY_USERNAME = "username";
    private String username;

    public static final String JSON_PROPERTY_ACTION_DATA = "actionData";
    // Nested object; this class's equals, hashCode and toString delegate to its own
    // implementations of those methods.
    private ActionData actionData;

    public static final String JSON_PROPERTY_MIRROR_RESTORE_MODE = "mirrorRestoreMode";
    // Defaults to NO and is marked ALWAYS, so the mode is always present in output, even when a
    // caller has set it to null.
    private MirrorRestoreMode mirrorRestoreMode = MirrorRestoreMode.NO;

    public static final String JSON_PROPERTY_ERROR_HANDLING_MODE = "errorHandlingMode";
    // Defaults to NO, but its getter uses USE_DEFAULTS, so setting it to null drops the key from
    // JSON instead of writing null.
    private StreamingErrorHandlingMode errorHandlingMode = StreamingErrorHandlingMode.NO;

    public static final String JSON_PROPERTY_RESUME_HANDLER = "resumeHandler";
    // Defaults to NOOP; the same null-drops-the-key rule as errorHandlingMode applies.
    private StreamingResumeHandler resumeHandler = StreamingResumeHandler.NOOP;

    public static final String JSON_PROPERTY_IS_RUN_VERIFY = "isRunVerify";
    // Defaults to false, so a stream read from JSON without this key has verification off rather
    // than unknown.
    private Boolean isRunVerify = false;

    public static final String JSON_PROPERTY_CLUSTER_GROUP = "clusterGroup";
    private ClusterGroupShortInfo clusterGroup;

    // Chainable counterpart of setId: the same assignment, but returning this so calls can be
    // strung together, e.g. new CreatedStream().id(5).sourceClusterName("a"). Jackson ignores
    // these unprefixed methods and binds through the annotated setters instead.
    public CreatedStream id(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Идентификатор стрима
     *
     * @return id
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_ID)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getId() {
        // Returns the field as stored; a null here is still emitted because of the ALWAYS rule on
        // this getter.
        return id;
    }

    @JsonProperty(JSON_PROPERTY_ID)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setId(Integer id) {
        // This annotated setter is what Jackson calls when it reads the "id" key; a missing key
        // leaves the field untouched.
        this.id = id;
    }


    public CreatedStream sourceClusterId(Integer sourceClusterId) {
        this.sourceClusterId = sourceClusterId;
        return this;
    }

    /**
     * Id бэкапного кластера
     *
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


    public CreatedStream sourceClusterGuid(UUID sourceClusterGuid) {
        this.sourceClusterGuid = sourceClusterGuid;
        return this;
    }

    /**
     * GUID бэкапного кластера
     *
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


    public CreatedStream sourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
        return this;
    }

    /**
     * Наименование бэкапного кластера
     *
     * @return sourceClusterName
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getSourceClusterName() {
        // Returns null until a name is set, since the field has no default.
        return sourceClusterName;
    }

    @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setSourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
    }


    public CreatedStream targetClusterId(Integer targetClusterId) {
        this.targetClusterId = targetClusterId;
        return this;
    }

    /**
     * Id целевого кластера
     *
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


    public CreatedStream targetClusterGuid(UUID targetClusterGuid) {
        this.targetClusterGuid = targetClusterGuid;
        return this;
    }

    /**
     * GUID целевого кластера
     *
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


    public CreatedStream targetClusterName(String targetClusterName) {
        this.targetClusterName = targetClusterName;
        return this;
    }

    /**
     * Наименование целевого кластера
     *
     * @return targetClusterName
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_NAME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getTargetClusterName() {
        return targetClusterName;
    }

    @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_NAME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTargetClusterName(String targetClusterName) {
        this.targetClusterName = targetClusterName;
    }


    // Passing null here overrides the INIT default.
    public CreatedStream streamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
        return this;
    }

    /**
     * Get streamStatus
     *
     * @return streamStatus
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_STREAM_STATUS)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public StreamStatus getStreamStatus() {
        // Returns INIT on a fresh instance because of the field initializer.
        return streamStatus;
    }

    @JsonProperty(JSON_PROPERTY_STREAM_STATUS)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setStreamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
    }


    public CreatedStream startTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Время старта
     *
     * @return startTime
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_START_TIME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Long getStartTime() {
        return startTime;
    }

    @JsonProperty(JSON_PROPERTY_START_TIME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setStartTime(Long startTime) {
        // Jackson calls this with the JSON number converted to Long; an explicit JSON null stores
        // null.
        this.startTime = startTime;
    }


    public CreatedStream restorePointId(Integer restorePointId) {
        this.restorePointId = restorePointId;
        return this;
    }

    /**
     * Id точки восстановления
     *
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


    public CreatedStream restoreType(StreamingRestoreType restoreType) {
        this.restoreType = restoreType;
        return this;
    }

    /**
     * Get restoreType
     *
     * @return restoreType
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public StreamingRestoreType getRestoreType() {
        return restoreType;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setRestoreType(StreamingRestoreType restoreType) {
        this.restoreType = restoreType;
    }


    // Stores the caller's list reference as is, so later changes to that list, including items
    // appended through addDatabasesItem, are seen by both this object and the caller.
    public CreatedStream databases(List<String> databases) {
        this.databases = databases;
        return this;
    }

    // Lazily creates an ArrayList on first use so items can be appended without calling
    // databases() first; each call appends and duplicates are kept, so on a fresh instance
    // addDatabasesItem("a").addDatabasesItem("a") leaves [a, a].
    public CreatedStream addDatabasesItem(String databasesItem) {
        // Only a null list is replaced; a list set earlier is appended to in place.
        if (this.databases == null) {
            this.databases = new ArrayList<String>();
        }
        this.databases.add(databasesItem);
        return this;
    }

    /**
     * Список восстанавливаемых БД
     *
     * @return databases
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_DATABASES)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public List<String> getDatabases() {
        // Returns the stored list itself, so a caller that modifies it changes this object's state
        // and its equals and hashCode results.
        return databases;
    }

    @JsonProperty(JSON_PROPERTY_DATABASES)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setDatabases(List<String> databases) {
        // Jackson builds the list from the JSON array and hands it here, replacing any earlier
        // list rather than merging with it.
        this.databases = databases;
    }


    public CreatedStream isDelta(Boolean isDelta) {
        this.isDelta = isDelta;
        return this;
    }

    /**
     * Признак дельта копии
     *
     * @return isDelta
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_IS_DELTA)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Boolean getIsDelta() {
        return isDelta;
    }

    @JsonProperty(JSON_PROPERTY_IS_DELTA)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setIsDelta(Boolean isDelta) {
        this.isDelta = isDelta;
    }


    public CreatedStream isForceRestore(Boolean isForceRestore) {
        // Passing null overrides the false default, and the key is then omitted from JSON.
        this.isForceRestore = isForceRestore;
        return this;
    }

    /**
     * Признак принудительной инициации процедуры восстановления
     *
     * @return isForceRestore
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_FORCE_RESTORE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Boolean getIsForceRestore() {
        // Returns false on a fresh instance because of the field initializer, not null.
        return isForceRestore;
    }

    @JsonProperty(JSON_PROPERTY_IS_FORCE_RESTORE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsForceRestore(Boolean isForceRestore) {
        this.isForceRestore = isForceRestore;
    }


    public CreatedStream isForce(Boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * Признак принудительной инициализации создания стрима
     *
     * @return isForce
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_IS_FORCE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Boolean getIsForce() {
        return isForce;
    }

    @JsonProperty(JSON_PROPERTY_IS_FORCE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setIsForce(Boolean isForce) {
        this.isForce = isForce;
    }


    public CreatedStream processMax(Integer processMax) {
        this.processMax = processMax;
        return this;
    }

    /**
     * Количество потоков восстановления
     *
     * @return processMax
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getProcessMax() {
        // Returns null when the count was never set; callers must handle that case themselves.
        return processMax;
    }

    @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setProcessMax(Integer processMax) {
        this.processMax = processMax;
    }


    public CreatedStream username(String username) {
        this.username = username;
        return this;
    }

    /**
     * Имя пользователя
     *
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


    public CreatedStream actionData(ActionData actionData) {
        this.actionData = actionData;
        return this;
    }

    /**
     * Get actionData
     *
     * @return actionData
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_ACTION_DATA)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public ActionData getActionData() {
        // Returns the nested object itself, so changes made through it alter this instance.
        return actionData;
    }

    @JsonProperty(JSON_PROPERTY_ACTION_DATA)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setActionData(ActionData actionData) {
        this.actionData = actionData;
    }


    public CreatedStream mirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
        this.mirrorRestoreMode = mirrorRestoreMode;
        return this;
    }

    /**
     * Get mirrorRestoreMode
     *
     * @return mirrorRestoreMode
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public MirrorRestoreMode getMirrorRestoreMode() {
        return mirrorRestoreMode;
    }

    @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setMirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
        this.mirrorRestoreMode = mirrorRestoreMode;
    }


    public CreatedStream errorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
        this.errorHandlingMode = errorHandlingMode;
        return this;
    }

    /**
     * Get errorHandlingMode
     *
     * @return errorHandlingMode
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public StreamingErrorHandlingMode getErrorHandlingMode() {
        // Returns NO on a fresh instance; only an explicit null makes it return null.
        return errorHandlingMode;
    }

    @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setErrorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
        this.errorHandlingMode = errorHandlingMode;
    }


    public CreatedStream resumeHandler(StreamingResumeHandler resumeHandler) {
        this.resumeHandler = resumeHandler;
        return this;
    }

    /**
     * Get resumeHandler
     *
     * @return resumeHandler
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESUME_HANDLER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public StreamingResumeHandler getResumeHandler() {
        // Returns NOOP on a fresh instance; only an explicit null makes it return null.
        return resumeHandler;
    }

    @JsonProperty(JSON_PROPERTY_RESUME_HANDLER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setResumeHandler(StreamingResumeHandler resumeHandler) {
        this.resumeHandler = resumeHandler;
    }


    public CreatedStream isRunVerify(Boolean isRunVerify) {
        this.isRunVerify = isRunVerify;
        return this;
    }

    /**
     * Признак запуска Verify
     *
     * @return isRunVerify
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Boolean getIsRunVerify() {
        // Returns false on a fresh instance, so callers that unbox it fail only after an explicit
        // null was stored.
        return isRunVerify;
    }

    @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsRunVerify(Boolean isRunVerify) {
        this.isRunVerify = isRunVerify;
    }


    public CreatedStream clusterGroup(ClusterGroupShortInfo clusterGroup) {
        this.clusterGroup = clusterGroup;
        return this;
    }

    /**
     * Краткая информация о группе кластеров
     *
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


    @Override
    public boolean equals(Object o) {
        // Identity shortcut, which also makes an object equal to itself even when all its fields
        // are null.
        if (this == o) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass is never equal to a CreatedStream,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail here because the class check above has already passed.
        CreatedStream createdStream = (CreatedStream) o;
        // Compares all 23 fields with Objects.equals, which treats two nulls as equal; databases
        // uses List.equals, so the same names in a different order make the objects unequal, and a
        // null list differs from an empty one.
        return Objects.equals(this.id, createdStream.id) &&
                Objects.equals(this.sourceClusterId, createdStream.sourceClusterId) &&
                Objects.equals(this.sourceClusterGuid, createdStream.sourceClusterGuid) &&
                Objects.equals(this.sourceClusterName, createdStream.sourceClusterName) &&
                Objects.equals(this.targetClusterId, createdStream.targetClusterId) &&
                Objects.equals(this.targetClusterGuid, createdStream.targetClusterGuid) &&
                Objects.equals(this.targetClusterName, createdStream.targetClusterName) &&
                Objects.equals(this.streamStatus, createdStream.streamStatus) &&
                Objects.equals(this.startTime, createdStream.startTime) &&
                Objects.equals(this.restorePointId, createdStream.restorePointId) &&
                Objects.equals(this.restoreType, createdStream.restoreType) &&
                Objects.equals(this.databases, createdStream.databases) &&
                Objects.equals(this.isDelta, createdStream.isDelta) &&
                Objects.equals(this.isForceRestore, createdStream.isForceRestore) &&
                Objects.equals(this.isForce, createdStream.isForce) &&
                Objects.equals(this.processMax, createdStream.processMax) &&
                Objects.equals(this.username, createdStream.username) &&
                Objects.equals(this.actionData, createdStream.actionData) &&
                Objects.equals(this.mirrorRestoreMode, createdStream.mirrorRestoreMode) &&
                Objects.equals(this.errorHandlingMode, createdStream.errorHandlingMode) &&
                Objects.equals(this.resumeHandler, createdStream.resumeHandler) &&
                Objects.equals(this.isRunVerify, createdStream.isRunVerify) &&
                Objects.equals(this.clusterGroup, createdStream.clusterGroup);
    }

    @Override
    public int hashCode() {
        // Hashes the same 23 fields as equals, so equal objects share a hash; because the fields
        // are mutable, changing one after the object is put into a hash-based collection leaves it
        // under its old hash there.
        return Objects.hash(id, sourceClusterId, sourceClusterGuid, sourceClusterName, targetClusterId, targetClusterGuid, targetClusterName, streamStatus, startTime, restorePointId, restoreType, databases, isDelta, isForceRestore, isForce, processMax, username, actionData, mirrorRestoreMode, errorHandlingMode, resumeHandler, isRunVerify, clusterGroup);
    }

    @Override
    public String toString() {
        // Builds a multi-line description with one labelled line per field, in the same order as
        // the JSON property list.
        StringBuilder sb = new StringBuilder();
        sb.append("class CreatedStream {\n");
        // Each value goes through toIndentedString, so a null prints as null and a multi-line
        // nested value stays aligned under its label.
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
        sb.append("    restoreType: ").append(toIndentedString(restoreType)).append("\n");
        sb.append("    databases: ").append(toIndentedString(databases)).append("\n");
        sb.append("    isDelta: ").append(toIndentedString(isDelta)).append("\n");
        sb.append("    isForceRestore: ").append(toIndentedString(isForceRestore)).append("\n");
        sb.append("    isForce: ").append(toIndentedString(isForce)).append("\n");
        sb.append("    processMax: ").append(toIndentedString(processMax)).append("\n");
        sb.append("    username: ").append(toIndentedString(username)).append("\n");
        sb.append("    actionData: ").append(toIndentedString(actionData)).append("\n");
        sb.append("    mirrorRestoreMode: ").append(toIndentedString(mirrorRestoreMode)).append("\n");
        sb.append("    errorHandlingMode: ").append(toIndentedString(errorHandlingMode)).append("\n");
        sb.append("    resumeHandler: ").append(toIndentedString(resumeHandler)).append("\n");
        sb.append("    isRunVerify: ").append(toIndentedString(isRunVerify)).append("\n");
        sb.append("    clusterGroup: ").append(toIndentedString(clusterGroup)).append("\n");
        // The closing brace has no indent and no trailing newline, so nesting this object inside
        // another toString lines up with the caller's label.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Checked first so that o.toString() is never called on null; the result is the text
        // "null", matching how the other fields print.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every newline, so a nested "class X {\n    a: 1\n}" becomes
        // "class X {\n        a: 1\n    }", pushing its body one level deeper than this object's
        // fields.
        return o.toString().replace("\n", "\n    ");
    }
}
