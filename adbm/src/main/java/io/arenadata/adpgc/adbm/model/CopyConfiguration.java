/*
 * Describes one data transfer (copy) setup between a source and a target cluster, with its stream,
 * restore type, auto-start rules and group, and maps it to and from JSON through Jackson. Each
 * field has a chainable method that returns this, plus an annotated getter and setter pair that
 * Jackson binds to; the three list fields also get an add…Item method that creates the list on
 * first use. Six properties (id, the two cluster ids and names, and username) are marked ALWAYS
 * and are written even when null, while the rest fall back to the class-level NON_NULL rule and
 * are dropped when null. equals, hashCode and toString all walk the same sixteen fields.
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
 * specific data transfer (copy) definitions between two clusters
 */
@JsonPropertyOrder({
  // Jackson writes the sixteen keys in this order, the source block before the target block,
  // regardless of declaration order.
  CopyConfiguration.JSON_PROPERTY_ID,
  CopyConfiguration.JSON_PROPERTY_SOURCE_CLUSTER_ID,
  CopyConfiguration.JSON_PROPERTY_SOURCE_CLUSTER_GUID,
  CopyConfiguration.JSON_PROPERTY_SOURCE_CLUSTER_NAME,
  CopyConfiguration.JSON_PROPERTY_SOURCE_CLUSTER_ISSUES,
  CopyConfiguration.JSON_PROPERTY_TARGET_CLUSTER_ID,
  CopyConfiguration.JSON_PROPERTY_TARGET_CLUSTER_GUID,
  CopyConfiguration.JSON_PROPERTY_TARGET_CLUSTER_NAME,
  CopyConfiguration.JSON_PROPERTY_TARGET_CLUSTER_ISSUES,
  CopyConfiguration.JSON_PROPERTY_STREAM_ID,
  CopyConfiguration.JSON_PROPERTY_STREAM_STATUS,
  CopyConfiguration.JSON_PROPERTY_RESTORE_TYPE,
  CopyConfiguration.JSON_PROPERTY_USERNAME,
  CopyConfiguration.JSON_PROPERTY_IS_AUTO_START,
  CopyConfiguration.JSON_PROPERTY_AUTO_START_BACKUP_TYPES,
  CopyConfiguration.JSON_PROPERTY_CLUSTER_GROUP
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CopyConfiguration {
  // Key constants feed both @JsonPropertyOrder and the accessor annotations, so each JSON name
  // lives in one place.
  public static final String JSON_PROPERTY_ID = "id";
  private Integer id;

  public static final String JSON_PROPERTY_SOURCE_CLUSTER_ID = "sourceClusterId";
  private Integer sourceClusterId;

  public static final String JSON_PROPERTY_SOURCE_CLUSTER_GUID = "sourceClusterGuid";
  private UUID sourceClusterGuid;

  public static final String JSON_PROPERTY_SOURCE_CLUSTER_NAME = "sourceClusterName";
  private String sourceClusterName;

  public static final String JSON_PROPERTY_SOURCE_CLUSTER_ISSUES = "sourceClusterIssues";
  // Null rather than empty by default, so an object that never received issues omits
  // sourceClusterIssues from the JSON; an empty list would instead be written as [].
  private List<ClusterIssue> sourceClusterIssues = null;

  public static final String JSON_PROPERTY_TARGET_CLUSTER_ID = "targetClusterId";
  private Integer targetClusterId;

  public static final String JSON_PROPERTY_TARGET_CLUSTER_GUID = "targetClusterGuid";
  private UUID targetClusterGuid;

  public static final String JSON_PROPERTY_TARGET_CLUSTER_NAME = "targetClusterName";
  private String targetClusterName;

  public static final String JSON_PROPERTY_TARGET_CLUSTER_ISSUES = "targetClusterIssues";
  private List<ClusterIssue> targetClusterIssues = null;

  public static final String JSON_PROPERTY_STREAM_ID = "streamId";
  private Integer streamId;

  public static final String JSON_PROPERTY_STREAM_STATUS = "streamStatus";
  // Defaults to INIT, which survives deserialization when the JSON has no streamStatus key; only
  // an explicit null replaces it.
  private StreamStatus streamStatus = StreamStatus.INIT;

  public static final String JSON_PROPERTY_RESTORE_TYPE = "restoreType";
  // Unlike the ids and names, restoreType has no default and is left out of the JSON until set.
  private RestoreType restoreType;

  public static final String JSON_PROPERTY_USERNAME = "username";
  private String username;

  public static final String JSON_PROPERTY_IS_AUTO_START = "isAutoStart";
  private Boolean isAutoStart;

  public static final String JSON_PROPERTY_AUTO_START_BACKUP_TYPES = "autoStartBackupTypes";
  // Stays null until set or until the first addAutoStartBackupTypesItem call.
  private List<BackupType> autoStartBackupTypes = null;

  public static final String JSON_PROPERTY_CLUSTER_GROUP = "clusterGroup";
  private ClusterGroupShortInfo clusterGroup;


  public CopyConfiguration id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * identifier for the streaming configuration
   * @return id
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Integer getId() {
    // Marked @Nonnull, but nothing in this class rejects null; with ALWAYS, a null id is still
    // serialized as "id": null instead of being dropped.
    return id;
  }


  // ALWAYS here overrides the class-level NON_NULL for this one property.
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setId(Integer id) {
    this.id = id;
  }


  public CopyConfiguration sourceClusterId(Integer sourceClusterId) {
    this.sourceClusterId = sourceClusterId;
    return this;
  }

   /**
   * source cluster identifier
   * @return sourceClusterId
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Integer getSourceClusterId() {
    return sourceClusterId;
  }


  // Like setId, ALWAYS keeps sourceClusterId in the output even when null.
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setSourceClusterId(Integer sourceClusterId) {
    this.sourceClusterId = sourceClusterId;
  }


  public CopyConfiguration sourceClusterGuid(UUID sourceClusterGuid) {
    this.sourceClusterGuid = sourceClusterGuid;
    return this;
  }

   /**
   * source cluster unique identifier (guid) which matches the guid in underlying cluster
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


  public CopyConfiguration sourceClusterName(String sourceClusterName) {
    this.sourceClusterName = sourceClusterName;
    return this;
  }

   /**
   * name of source cluster
   * @return sourceClusterName
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public String getSourceClusterName() {
    return sourceClusterName;
  }


  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setSourceClusterName(String sourceClusterName) {
    this.sourceClusterName = sourceClusterName;
  }


  // Stores the caller's list itself, not a copy, so later changes the caller makes to that list
  // show up here and in equals and hashCode.
  public CopyConfiguration sourceClusterIssues(List<ClusterIssue> sourceClusterIssues) {
    this.sourceClusterIssues = sourceClusterIssues;
    return this;
  }

  public CopyConfiguration addSourceClusterIssuesItem(ClusterIssue sourceClusterIssuesItem) {
    // Creates an ArrayList on the first add, so calling this on a fresh object with issue X yields
    // the one-element list [X] instead of a NullPointerException; later calls append to whatever
    // list is held, including one passed in through sourceClusterIssues or the setter.
    if (this.sourceClusterIssues == null) {
      this.sourceClusterIssues = new ArrayList<ClusterIssue>();
    }
    this.sourceClusterIssues.add(sourceClusterIssuesItem);
    return this;
  }

   /**
   * list of issues preventing the cluster from use
   * @return sourceClusterIssues
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ISSUES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<ClusterIssue> getSourceClusterIssues() {
    return sourceClusterIssues;
  }


  // USE_DEFAULTS falls back to NON_NULL: a null list is omitted, but an empty list is still
  // written.
  @JsonProperty(JSON_PROPERTY_SOURCE_CLUSTER_ISSUES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setSourceClusterIssues(List<ClusterIssue> sourceClusterIssues) {
    // Replaces the whole list, dropping any items collected through addSourceClusterIssuesItem.
    this.sourceClusterIssues = sourceClusterIssues;
  }


  public CopyConfiguration targetClusterId(Integer targetClusterId) {
    this.targetClusterId = targetClusterId;
    return this;
  }

   /**
   * target cluster identifier
   * @return targetClusterId
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Integer getTargetClusterId() {
    return targetClusterId;
  }


  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setTargetClusterId(Integer targetClusterId) {
    this.targetClusterId = targetClusterId;
  }


  public CopyConfiguration targetClusterGuid(UUID targetClusterGuid) {
    this.targetClusterGuid = targetClusterGuid;
    return this;
  }

   /**
   * target cluster unique identifier (guid) which matches the guid in underlying cluster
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


  public CopyConfiguration targetClusterName(String targetClusterName) {
    this.targetClusterName = targetClusterName;
    return this;
  }

   /**
   * name of target cluster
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


  public CopyConfiguration targetClusterIssues(List<ClusterIssue> targetClusterIssues) {
    this.targetClusterIssues = targetClusterIssues;
    return this;
  }

  // Same lazy creation as the source list: the first call makes the list, each later call appends,
  // duplicates included.
  public CopyConfiguration addTargetClusterIssuesItem(ClusterIssue targetClusterIssuesItem) {
    if (this.targetClusterIssues == null) {
      this.targetClusterIssues = new ArrayList<ClusterIssue>();
    }
    this.targetClusterIssues.add(targetClusterIssuesItem);
    return this;
  }

   /**
   * list of issues preventing the cluster from use
   * @return targetClusterIssues
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ISSUES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<ClusterIssue> getTargetClusterIssues() {
    return targetClusterIssues;
  }


  @JsonProperty(JSON_PROPERTY_TARGET_CLUSTER_ISSUES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setTargetClusterIssues(List<ClusterIssue> targetClusterIssues) {
    // Replaces the whole list, dropping any items collected through addTargetClusterIssuesItem.
    this.targetClusterIssues = targetClusterIssues;
  }


  // streamId and streamStatus are set independently, so an object can carry a status of INIT with
  // no stream id, or the reverse.
  public CopyConfiguration streamId(Integer streamId) {
    this.streamId = streamId;
    return this;
  }

   /**
   * identifier of the associated stream
   * @return streamId
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_STREAM_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getStreamId() {
    return streamId;
  }


  @JsonProperty(JSON_PROPERTY_STREAM_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setStreamId(Integer streamId) {
    this.streamId = streamId;
  }


  // Passing null here discards the INIT default, and the key then disappears from serialized
  // output.
  public CopyConfiguration streamStatus(StreamStatus streamStatus) {
    this.streamStatus = streamStatus;
    return this;
  }

   /**
   * Stream status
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


  public CopyConfiguration restoreType(RestoreType restoreType) {
    this.restoreType = restoreType;
    return this;
  }

   /**
   * type of the restore procedure used for the cluster:  Full - objects from scratch;  Incremental - just difference between source and target
   * @return restoreType
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public RestoreType getRestoreType() {
    return restoreType;
  }


  @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRestoreType(RestoreType restoreType) {
    this.restoreType = restoreType;
  }


  public CopyConfiguration username(String username) {
    this.username = username;
    return this;
  }

   /**
   * login of the user, who created the replication configuration
   * @return username
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_USERNAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public String getUsername() {
    return username;
  }


  // With ALWAYS, an unset username is written as null, like the other @Nonnull-marked properties.
  @JsonProperty(JSON_PROPERTY_USERNAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setUsername(String username) {
    this.username = username;
  }


  // Boxed Boolean, so three states exist: true, false, and null, which is omitted from the JSON; a
  // caller unboxing getIsAutoStart must handle null first.
  public CopyConfiguration isAutoStart(Boolean isAutoStart) {
    this.isAutoStart = isAutoStart;
    return this;
  }

   /**
   * Flag that defines if autoMode is on or off
   * @return isAutoStart
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_IS_AUTO_START)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Boolean getIsAutoStart() {
    return isAutoStart;
  }


  @JsonProperty(JSON_PROPERTY_IS_AUTO_START)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIsAutoStart(Boolean isAutoStart) {
    this.isAutoStart = isAutoStart;
  }


  public CopyConfiguration autoStartBackupTypes(List<BackupType> autoStartBackupTypes) {
    this.autoStartBackupTypes = autoStartBackupTypes;
    return this;
  }

  // Lazily creates the backup-type list; adding the same BackupType twice stores it twice, since a
  // List, not a set, is used.
  public CopyConfiguration addAutoStartBackupTypesItem(BackupType autoStartBackupTypesItem) {
    if (this.autoStartBackupTypes == null) {
      this.autoStartBackupTypes = new ArrayList<BackupType>();
    }
    this.autoStartBackupTypes.add(autoStartBackupTypesItem);
    return this;
  }

   /**
   * backup types that define backups that should start restore operation
   * @return autoStartBackupTypes
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_AUTO_START_BACKUP_TYPES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<BackupType> getAutoStartBackupTypes() {
    return autoStartBackupTypes;
  }


  @JsonProperty(JSON_PROPERTY_AUTO_START_BACKUP_TYPES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setAutoStartBackupTypes(List<BackupType> autoStartBackupTypes) {
    // Replaces the whole list, dropping any items collected through addAutoStartBackupTypesItem.
    this.autoStartBackupTypes = autoStartBackupTypes;
  }


  // Holds the given group object by reference; its own equals and hashCode take part in this
  // class's comparison and hash.
  public CopyConfiguration clusterGroup(ClusterGroupShortInfo clusterGroup) {
    this.clusterGroup = clusterGroup;
    return this;
  }

   /**
   * short info about ADBM cluster group.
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


  // Field-by-field equality over all sixteen fields; the getClass test means a subclass instance
  // never equals a plain CopyConfiguration.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CopyConfiguration copyConfiguration = (CopyConfiguration) o;
    // Lists compare by contents and order through List.equals, so a null list and an empty list
    // are not equal, and [A, B] differs from [B, A].
    return Objects.equals(this.id, copyConfiguration.id) &&
        Objects.equals(this.sourceClusterId, copyConfiguration.sourceClusterId) &&
        Objects.equals(this.sourceClusterGuid, copyConfiguration.sourceClusterGuid) &&
        Objects.equals(this.sourceClusterName, copyConfiguration.sourceClusterName) &&
        Objects.equals(this.sourceClusterIssues, copyConfiguration.sourceClusterIssues) &&
        Objects.equals(this.targetClusterId, copyConfiguration.targetClusterId) &&
        Objects.equals(this.targetClusterGuid, copyConfiguration.targetClusterGuid) &&
        Objects.equals(this.targetClusterName, copyConfiguration.targetClusterName) &&
        Objects.equals(this.targetClusterIssues, copyConfiguration.targetClusterIssues) &&
        Objects.equals(this.streamId, copyConfiguration.streamId) &&
        Objects.equals(this.streamStatus, copyConfiguration.streamStatus) &&
        Objects.equals(this.restoreType, copyConfiguration.restoreType) &&
        Objects.equals(this.username, copyConfiguration.username) &&
        Objects.equals(this.isAutoStart, copyConfiguration.isAutoStart) &&
        Objects.equals(this.autoStartBackupTypes, copyConfiguration.autoStartBackupTypes) &&
        Objects.equals(this.clusterGroup, copyConfiguration.clusterGroup);
  }

  @Override
  public int hashCode() {
    // Mirrors the fields equals uses so equal objects hash alike; the lists are held by reference
    // and mutable, so adding an item changes the hash of an object already stored in a hash-based
    // collection.
    return Objects.hash(id, sourceClusterId, sourceClusterGuid, sourceClusterName, sourceClusterIssues, targetClusterId, targetClusterGuid, targetClusterName, targetClusterIssues, streamId, streamStatus, restoreType, username, isAutoStart, autoStartBackupTypes, clusterGroup);
  }

  @Override
  public String toString() {
    // Prints one labeled line per field between a class header line and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class CopyConfiguration {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    sourceClusterId: ").append(toIndentedString(sourceClusterId)).append("\n");
    sb.append("    sourceClusterGuid: ").append(toIndentedString(sourceClusterGuid)).append("\n");
    sb.append("    sourceClusterName: ").append(toIndentedString(sourceClusterName)).append("\n");
    // A list prints through its own toString, e.g. [A, B]; any line breaks inside the element text
    // are re-indented by toIndentedString.
    sb.append("    sourceClusterIssues: ").append(toIndentedString(sourceClusterIssues)).append("\n");
    sb.append("    targetClusterId: ").append(toIndentedString(targetClusterId)).append("\n");
    sb.append("    targetClusterGuid: ").append(toIndentedString(targetClusterGuid)).append("\n");
    sb.append("    targetClusterName: ").append(toIndentedString(targetClusterName)).append("\n");
    sb.append("    targetClusterIssues: ").append(toIndentedString(targetClusterIssues)).append("\n");
    sb.append("    streamId: ").append(toIndentedString(streamId)).append("\n");
    sb.append("    streamStatus: ").append(toIndentedString(streamStatus)).append("\n");
    sb.append("    restoreType: ").append(toIndentedString(restoreType)).append("\n");
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    sb.append("    isAutoStart: ").append(toIndentedString(isAutoStart)).append("\n");
    sb.append("    autoStartBackupTypes: ").append(toIndentedString(autoStartBackupTypes)).append("\n");
    sb.append("    clusterGroup: ").append(toIndentedString(clusterGroup)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field shows as the text null instead of failing on toString.
    if (o == null) {
      return "null";
    }
    // Shifts each line after the first right by four spaces, so a nested clusterGroup whose
    // toString spans several lines stays inside this block's indentation.
    return o.toString().replace("\n", "\n    ");
  }

}
