/*
 * Holds one stream record as a mutable bean that Jackson turns into JSON and reads back from JSON.
 * The bean has 24 fields. Each field has a fluent setter that returns the instance for chaining,
 * plus a JavaBean getter and setter that carry the JSON key. A class-level rule drops null
 * properties from output, but the getters marked ALWAYS override it so those keys are written even
 * when null. equals, hashCode and toString all walk the same 24 fields in the same order, so a
 * field added to the class must be added to all three and to the property order list.
 */
package io.arenadata.adpgc.adbm.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

@JsonPropertyOrder({
    Stream.JSON_PROPERTY_ID,
    Stream.JSON_PROPERTY_SOURCE_CLUSTER_ID,
    Stream.JSON_PROPERTY_SOURCE_CLUSTER_GUID,
    Stream.JSON_PROPERTY_SOURCE_CLUSTER_NAME,
    Stream.JSON_PROPERTY_TARGET_CLUSTER_ID,
    Stream.JSON_PROPERTY_TARGET_CLUSTER_GUID,
    Stream.JSON_PROPERTY_TARGET_CLUSTER_NAME,
    Stream.JSON_PROPERTY_STREAM_STATUS,
    Stream.JSON_PROPERTY_START_TIME,
    Stream.JSON_PROPERTY_RESTORE_POINT_ID,
    Stream.JSON_PROPERTY_RESTORE_TYPE,
    Stream.JSON_PROPERTY_DATABASES,
    Stream.JSON_PROPERTY_IS_DELTA,
    Stream.JSON_PROPERTY_IS_FORCE_RESTORE,
    Stream.JSON_PROPERTY_IS_FORCE,
    Stream.JSON_PROPERTY_PROCESS_MAX,
    Stream.JSON_PROPERTY_USERNAME,
    Stream.JSON_PROPERTY_ACTION_DATA,
    Stream.JSON_PROPERTY_REPLICATION_LAG,
    Stream.JSON_PROPERTY_MIRROR_RESTORE_MODE,
    Stream.JSON_PROPERTY_ERROR_HANDLING_MODE,
    Stream.JSON_PROPERTY_RESUME_HANDLER,
    Stream.JSON_PROPERTY_IS_RUN_VERIFY,
    Stream.JSON_PROPERTY_CLUSTER_GROUP
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Stream {

  // Each constant is used three times: in the order list, on the getter and on the setter.
  // Changing the literal alters the wire name in both directions at once.
  public static final String JSON_PROPERTY_ID = "id";
  // Boxed so that "no id yet" is representable as null. The getter's ALWAYS rule means an unset id
  // is still written as "id": null.
  private Integer id;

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
  // Starts as INIT, so a freshly built Stream serializes with that status. If incoming JSON has no
  // streamStatus key, the default survives reading. An explicit "streamStatus": null replaces it
  // with null through the setter.
  private StreamStatus streamStatus = StreamStatus.INIT;

  public static final String JSON_PROPERTY_START_TIME = "startTime";
  private Long startTime;

  public static final String JSON_PROPERTY_RESTORE_POINT_ID = "restorePointId";
  private Integer restorePointId;

  public static final String JSON_PROPERTY_RESTORE_TYPE = "restoreType";
  private StreamingRestoreType restoreType;

  public static final String JSON_PROPERTY_DATABASES = "databases";
  // Stays null until databases(...), setDatabases or addDatabasesItem is called. While null, the
  // key is omitted from JSON because its getter uses the class-level NON_NULL rule.
  private List<String> databases;

  public static final String JSON_PROPERTY_IS_DELTA = "isDelta";
  private Boolean isDelta;

  public static final String JSON_PROPERTY_IS_FORCE_RESTORE = "isForceRestore";
  private Boolean isForceRestore;

  public static final String JSON_PROPERTY_IS_FORCE = "isForce";
  private Boolean isForce;

  public static final String JSON_PROPERTY_PROCESS_MAX = "processMax";
  private Integer processMax;

  public static final String JSON_PROPERTY_USERNAME = "username";
  private String username;

  public static final String JSON_PROPERTY_ACTION_DATA = "actionData";
  private ActionData actionData;

  public static final String JSON_PROPERTY_REPLICATION_LAG = "replicationLag";
  private Long replicationLag;

  public static final String JSON_PROPERTY_MIRROR_RESTORE_MODE = "mirrorRestoreMode";
  // Defaults to NO, so with its ALWAYS getter the key is present in every serialized Stream unless
  // a null is stored explicitly.
  private MirrorRestoreMode mirrorRestoreMode = MirrorRestoreMode.NO;

  public static final String JSON_PROPERTY_ERROR_HANDLING_MODE = "errorHandlingMode";
  // Defaults to NO. Unlike mirrorRestoreMode, its getter uses USE_DEFAULTS, so storing null makes
  // the key disappear from output rather than print as null.
  private StreamingErrorHandlingMode errorHandlingMode = StreamingErrorHandlingMode.NO;

  public static final String JSON_PROPERTY_RESUME_HANDLER = "resumeHandler";
  // Defaults to NOOP and follows the same omit-when-null rule as errorHandlingMode.
  private StreamingResumeHandler resumeHandler = StreamingResumeHandler.NOOP;

  public static final String JSON_PROPERTY_IS_RUN_VERIFY = "isRunVerify";
  // Starts as false rather than null, so "isRunVerify": false is written for a new Stream even
  // though null values of this field would be omitted.
  private Boolean isRunVerify = false;

  public static final String JSON_PROPERTY_CLUSTER_GROUP = "clusterGroup";
  private ClusterGroupShortInfo clusterGroup;

  // The no-argument constructor is what Jackson uses to create an instance before calling the
  // annotated setters. It leaves the field defaults above in place.
  public Stream() {
  }

  // Fluent form of setId, allowing chains such as new Stream().id(7).sourceClusterId(3) where each
  // call returns the same object.
  public Stream id(Integer id) {
    
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Integer getId() {
    // Because of ALWAYS, this getter writes "id" even when null, overriding the class-level
    // NON_NULL rule. The Nonnull annotation describes the value but is not checked by any code
    // here.
    return id;
  }


  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setId(Integer id) {
    // The annotation binds the incoming "id" key to this setter during deserialization.
    this.id = id;
  }


  public Stream sourceClusterId(Integer sourceClusterId) {
    
    // Returns this so calls can chain. The value is stored as given, including null.
    this.sourceClusterId = sourceClusterId;
    return this;
  }

   /**
   * Get sourceClusterId
   * @return sourceClusterId
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getSourceClusterId() {
    // USE_DEFAULTS makes this property fall back to the class-level NON_NULL rule, so a null
    // sourceClusterId is left out of the JSON.
    return sourceClusterId;
  }


  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setSourceClusterId(Integer sourceClusterId) {
    this.sourceClusterId = sourceClusterId;
  }


  public Stream sourceClusterGuid(UUID sourceClusterGuid) {
    
    // Stores the UUID object as given. Jackson writes and reads it in its standard string form.
    this.sourceClusterGuid = sourceClusterGuid;
    return this;
  }

   /**
   * Get sourceClusterGuid
   * @return sourceClusterGuid
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_GUID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public UUID getSourceClusterGuid() {
    // Omitted from output when null, like the other USE_DEFAULTS properties.
    return sourceClusterGuid;
  }


  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_GUID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setSourceClusterGuid(UUID sourceClusterGuid) {
    this.sourceClusterGuid = sourceClusterGuid;
  }


  public Stream sourceClusterName(String sourceClusterName) {
    
    // A null passed here is kept and later serialized as "sourceClusterName": null because its
    // getter uses ALWAYS.
    this.sourceClusterName = sourceClusterName;
    return this;
  }

   /**
   * Get sourceClusterName
   * @return sourceClusterName
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public String getSourceClusterName() {
    // ALWAYS: the key is written even when the name is unset.
    return sourceClusterName;
  }


  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setSourceClusterName(String sourceClusterName) {
    this.sourceClusterName = sourceClusterName;
  }


  public Stream targetClusterId(Integer targetClusterId) {
    
    // Chaining setter for the target side. It has the same shape as the source cluster setters and
    // is equally unchecked.
    this.targetClusterId = targetClusterId;
    return this;
  }

   /**
   * Get targetClusterId
   * @return targetClusterId
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getTargetClusterId() {
    // Omitted from JSON when null.
    return targetClusterId;
  }


  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setTargetClusterId(Integer targetClusterId) {
    this.targetClusterId = targetClusterId;
  }


  public Stream targetClusterGuid(UUID targetClusterGuid) {
    
    this.targetClusterGuid = targetClusterGuid;
    return this;
  }

   /**
   * Get targetClusterGuid
   * @return targetClusterGuid
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_GUID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public UUID getTargetClusterGuid() {
    // Omitted from JSON when null.
    return targetClusterGuid;
  }


  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_GUID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setTargetClusterGuid(UUID targetClusterGuid) {
    this.targetClusterGuid = targetClusterGuid;
  }


  public Stream targetClusterName(String targetClusterName) {
    
    // As with the source name, a null stored here is serialized explicitly rather than dropped.
    this.targetClusterName = targetClusterName;
    return this;
  }

   /**
   * Get targetClusterName
   * @return targetClusterName
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public String getTargetClusterName() {
    // ALWAYS: written even when null.
    return targetClusterName;
  }


  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setTargetClusterName(String targetClusterName) {
    this.targetClusterName = targetClusterName;
  }


  public Stream streamStatus(StreamStatus streamStatus) {
    
    // Overwrites the INIT default. A null passed here is stored and then written as
    // "streamStatus": null, since the getter uses ALWAYS.
    this.streamStatus = streamStatus;
    return this;
  }

   /**
   * Get streamStatus
   * @return streamStatus
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_STREAM_STATUS)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public StreamStatus getStreamStatus() {
    // Returns INIT for a new instance until a setter or deserialization replaces it.
    return streamStatus;
  }


  @JsonProperty(JSON_PROPERTY_STREAM_STATUS)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setStreamStatus(StreamStatus streamStatus) {
    this.streamStatus = streamStatus;
  }


  public Stream startTime(Long startTime) {
    
    // Stored as a boxed Long so an unknown start time stays null and is omitted from output.
    this.startTime = startTime;
    return this;
  }

   /**
   * Get startTime
   * @return startTime
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_START_TIME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Long getStartTime() {
    return startTime;
  }


  @JsonProperty(JSON_PROPERTY_START_TIME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setStartTime(Long startTime) {
    this.startTime = startTime;
  }


  public Stream restorePointId(Integer restorePointId) {
    
    // Chaining setter. A null leaves the key out of serialized JSON.
    this.restorePointId = restorePointId;
    return this;
  }

   /**
   * Get restorePointId
   * @return restorePointId
  **/
  @javax.annotation.Nullable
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


  public Stream restoreType(StreamingRestoreType restoreType) {
    
    // No default is assigned to restoreType, so until this is called the ALWAYS getter writes
    // "restoreType": null.
    this.restoreType = restoreType;
    return this;
  }

   /**
   * Get restoreType
   * @return restoreType
  **/
  @javax.annotation.Nonnull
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


  public Stream databases(List<String> databases) {
    
    // Keeps a reference to the caller's list rather than a copy, so later changes to that list are
    // visible through this Stream and affect equals and hashCode.
    this.databases = databases;
    return this;
  }

  // Appends one entry, creating the list on first use. For example, two calls with "a" and "b" on
  // a fresh Stream yield ["a", "b"]. Duplicates are kept.
  public Stream addDatabasesItem(String databasesItem) {
    // The lazy creation is what lets this method be called before any list was assigned. Without
    // it, the first add would throw NullPointerException.
    if (this.databases == null) {
      this.databases = new ArrayList<String>();
    }
    // If a list was supplied earlier through databases(...) or setDatabases, the item goes into
    // that same list. An immutable or fixed-size list supplied that way makes this call throw
    // UnsupportedOperationException.
    this.databases.add(databasesItem);
    return this;
  }

   /**
   * Get databases
   * @return databases
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_DATABASES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<String> getDatabases() {
    // Returns the stored list itself, so callers that modify it modify this Stream.
    return databases;
  }


  @JsonProperty(JSON_PROPERTY_DATABASES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setDatabases(List<String> databases) {
    this.databases = databases;
  }


  public Stream isDelta(Boolean isDelta) {
    
    // No default is assigned to isDelta, so it serializes as null until set.
    this.isDelta = isDelta;
    return this;
  }

   /**
   * Get isDelta
   * @return isDelta
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_IS_DELTA)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Boolean getIsDelta() {
    // ALWAYS: present in JSON even when null.
    return isDelta;
  }


  @JsonProperty(JSON_PROPERTY_IS_DELTA)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setIsDelta(Boolean isDelta) {
    this.isDelta = isDelta;
  }


  public Stream isForceRestore(Boolean isForceRestore) {
    
    this.isForceRestore = isForceRestore;
    return this;
  }

   /**
   * Get isForceRestore
   * @return isForceRestore
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_IS_FORCE_RESTORE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Boolean getIsForceRestore() {
    // Omitted from output when null, unlike isForce, which is always written.
    return isForceRestore;
  }


  @JsonProperty(JSON_PROPERTY_IS_FORCE_RESTORE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIsForceRestore(Boolean isForceRestore) {
    this.isForceRestore = isForceRestore;
  }


  public Stream isForce(Boolean isForce) {
    
    this.isForce = isForce;
    return this;
  }

   /**
   * Get isForce
   * @return isForce
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_IS_FORCE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Boolean getIsForce() {
    // ALWAYS: the key is written whether or not a value was set.
    return isForce;
  }


  @JsonProperty(JSON_PROPERTY_IS_FORCE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setIsForce(Boolean isForce) {
    this.isForce = isForce;
  }


  public Stream processMax(Integer processMax) {
    
    this.processMax = processMax;
    return this;
  }

   /**
   * Get processMax
   * @return processMax
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getProcessMax() {
    // Null means no value was given. No range check is applied to this integer anywhere in this
    // class.
    return processMax;
  }


  @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setProcessMax(Integer processMax) {
    this.processMax = processMax;
  }


  public Stream username(String username) {
    
    this.username = username;
    return this;
  }

   /**
   * Get username
   * @return username
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_USERNAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getUsername() {
    // Omitted from JSON when null.
    return username;
  }


  @JsonProperty(JSON_PROPERTY_USERNAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setUsername(String username) {
    this.username = username;
  }


  public Stream actionData(ActionData actionData) {
    
    // Stores the nested object by reference. Its own serialization and equality come from its own
    // class.
    this.actionData = actionData;
    return this;
  }

   /**
   * Get actionData
   * @return actionData
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_ACTION_DATA)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public ActionData getActionData() {
    // Omitted when null. When present, it is serialized as a nested JSON object.
    return actionData;
  }


  @JsonProperty(JSON_PROPERTY_ACTION_DATA)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setActionData(ActionData actionData) {
    this.actionData = actionData;
  }


  public Stream replicationLag(Long replicationLag) {
    
    this.replicationLag = replicationLag;
    return this;
  }

   /**
   * Get replicationLag
   * @return replicationLag
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_REPLICATION_LAG)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Long getReplicationLag() {
    // Omitted when null.
    return replicationLag;
  }


  @JsonProperty(JSON_PROPERTY_REPLICATION_LAG)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setReplicationLag(Long replicationLag) {
    this.replicationLag = replicationLag;
  }


  public Stream mirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
    
    // Replaces the NO default. Storing null here produces "mirrorRestoreMode": null in output.
    this.mirrorRestoreMode = mirrorRestoreMode;
    return this;
  }

   /**
   * Get mirrorRestoreMode
   * @return mirrorRestoreMode
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public MirrorRestoreMode getMirrorRestoreMode() {
    // ALWAYS: written on every serialization, with NO for an instance that was never changed.
    return mirrorRestoreMode;
  }


  @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setMirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
    this.mirrorRestoreMode = mirrorRestoreMode;
  }


  public Stream errorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
    
    // Replaces the NO default. Storing null removes the key from output because of the getter's
    // USE_DEFAULTS rule.
    this.errorHandlingMode = errorHandlingMode;
    return this;
  }

   /**
   * Get errorHandlingMode
   * @return errorHandlingMode
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public StreamingErrorHandlingMode getErrorHandlingMode() {
    // USE_DEFAULTS together with the NO default means the key is written unless null was stored
    // explicitly.
    return errorHandlingMode;
  }


  @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setErrorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
    this.errorHandlingMode = errorHandlingMode;
  }


  public Stream resumeHandler(StreamingResumeHandler resumeHandler) {
    
    // Replaces the NOOP default. Null removes the key from serialized JSON.
    this.resumeHandler = resumeHandler;
    return this;
  }

   /**
   * Get resumeHandler
   * @return resumeHandler
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_RESUME_HANDLER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public StreamingResumeHandler getResumeHandler() {
    // Returns NOOP for an instance that was never changed.
    return resumeHandler;
  }


  @JsonProperty(JSON_PROPERTY_RESUME_HANDLER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setResumeHandler(StreamingResumeHandler resumeHandler) {
    this.resumeHandler = resumeHandler;
  }


  public Stream isRunVerify(Boolean isRunVerify) {
    
    // Accepts null, which replaces the false default and drops the key from output.
    this.isRunVerify = isRunVerify;
    return this;
  }

   /**
   * Get isRunVerify
   * @return isRunVerify
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Boolean getIsRunVerify() {
    // Returns false for a new instance. It returns null only after null was stored or read from
    // JSON.
    return isRunVerify;
  }


  @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIsRunVerify(Boolean isRunVerify) {
    this.isRunVerify = isRunVerify;
  }


  public Stream clusterGroup(ClusterGroupShortInfo clusterGroup) {
    
    // Stores the nested group object by reference.
    this.clusterGroup = clusterGroup;
    return this;
  }

   /**
   * Get clusterGroup
   * @return clusterGroup
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_CLUSTER_GROUP)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public ClusterGroupShortInfo getClusterGroup() {
    // Omitted when null, otherwise written as a nested object.
    return clusterGroup;
  }


  @JsonProperty(JSON_PROPERTY_CLUSTER_GROUP)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setClusterGroup(ClusterGroupShortInfo clusterGroup) {
    this.clusterGroup = clusterGroup;
  }


  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which also makes a Stream equal to itself when fields hold values whose
    // own equals is unusual.
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class, so an instance of a subclass is never equal to a
    // plain Stream. This keeps the comparison symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Stream stream = (Stream) o;
    // Compares all 24 fields with null-safe Objects.equals. Two fields that are both null count as
    // equal. databases matches only when both lists hold equal elements in the same order. Nested
    // types rely on their own equals.
    return Objects.equals(this.id, stream.id) &&
        Objects.equals(this.sourceClusterId, stream.sourceClusterId) &&
        Objects.equals(this.sourceClusterGuid, stream.sourceClusterGuid) &&
        Objects.equals(this.sourceClusterName, stream.sourceClusterName) &&
        Objects.equals(this.targetClusterId, stream.targetClusterId) &&
        Objects.equals(this.targetClusterGuid, stream.targetClusterGuid) &&
        Objects.equals(this.targetClusterName, stream.targetClusterName) &&
        Objects.equals(this.streamStatus, stream.streamStatus) &&
        Objects.equals(this.startTime, stream.startTime) &&
        Objects.equals(this.restorePointId, stream.restorePointId) &&
        Objects.equals(this.restoreType, stream.restoreType) &&
        Objects.equals(this.databases, stream.databases) &&
        Objects.equals(this.isDelta, stream.isDelta) &&
        Objects.equals(this.isForceRestore, stream.isForceRestore) &&
        Objects.equals(this.isForce, stream.isForce) &&
        Objects.equals(this.processMax, stream.processMax) &&
        Objects.equals(this.username, stream.username) &&
        Objects.equals(this.actionData, stream.actionData) &&
        Objects.equals(this.replicationLag, stream.replicationLag) &&
        Objects.equals(this.mirrorRestoreMode, stream.mirrorRestoreMode) &&
        Objects.equals(this.errorHandlingMode, stream.errorHandlingMode) &&
        Objects.equals(this.resumeHandler, stream.resumeHandler) &&
        Objects.equals(this.isRunVerify, stream.isRunVerify) &&
        Objects.equals(this.clusterGroup, stream.clusterGroup);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields compared in equals, so equal Streams get equal hash codes. Since
    // every field is mutable, changing one after placing a Stream in a hash-based collection
    // leaves it filed under its old hash.
    return Objects.hash(id, sourceClusterId, sourceClusterGuid, sourceClusterName, targetClusterId, targetClusterGuid, targetClusterName, streamStatus, startTime, restorePointId, restoreType, databases, isDelta, isForceRestore, isForce, processMax, username, actionData, replicationLag, mirrorRestoreMode, errorHandlingMode, resumeHandler, isRunVerify, clusterGroup);
  }

  @Override
  public String toString() {
    // Builds a multi-line text form with one field per line. It is used for display, not for JSON.
    StringBuilder sb = new StringBuilder();
    sb.append("class Stream {\n");
    // Each value passes through toIndentedString, so a nested object whose own text spans several
    // lines stays indented under its field name.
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
    sb.append("    replicationLag: ").append(toIndentedString(replicationLag)).append("\n");
    sb.append("    mirrorRestoreMode: ").append(toIndentedString(mirrorRestoreMode)).append("\n");
    sb.append("    errorHandlingMode: ").append(toIndentedString(errorHandlingMode)).append("\n");
    sb.append("    resumeHandler: ").append(toIndentedString(resumeHandler)).append("\n");
    sb.append("    isRunVerify: ").append(toIndentedString(isRunVerify)).append("\n");
    sb.append("    clusterGroup: ").append(toIndentedString(clusterGroup)).append("\n");
    // Closes the block without a trailing newline, so an enclosing toString can add its own.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field is shown as the literal text null rather than causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces. For example, "a\nb" becomes "a\n    b",
    // which lines up a nested object's lines under the enclosing field.
    return o.toString().replace("\n", "\n    ");
  }
}
