/*
 * Holds one cluster's membership record within a group and maps it to and from JSON through
 * Jackson. Each field can be set through a chainable method that returns this, or through the
 * annotated setter that Jackson binds to; both write the same private field. Each property's
 * USE_DEFAULTS falls back to the class-level NON_NULL rule, so null fields are dropped when
 * serializing. equals, hashCode and toString all read the same five fields, so a new field must be
 * added to each of them and to the @JsonPropertyOrder list.
 */
package io.arenadata.adpgc.adbm.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * definition of a cluster member of a group
 */
@JsonPropertyOrder({
  // Jackson writes the keys in this fixed order instead of its default ordering.
  ClusterGroupElement.JSON_PROPERTY_CLUSTER_ID,
  ClusterGroupElement.JSON_PROPERTY_CLUSTER_GUID,
  ClusterGroupElement.JSON_PROPERTY_CLUSTER_NAME,
  ClusterGroupElement.JSON_PROPERTY_GROUP_STATE,
  ClusterGroupElement.JSON_PROPERTY_LAST_RESTORE_POINT_ID
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ClusterGroupElement {
  // Each key constant is shared by @JsonPropertyOrder and the accessor annotations, so a JSON name
  // is changed in one place.
  public static final String JSON_PROPERTY_CLUSTER_ID = "clusterId";
  private Integer clusterId;

  public static final String JSON_PROPERTY_CLUSTER_GUID = "clusterGuid";
  private UUID clusterGuid;

  public static final String JSON_PROPERTY_CLUSTER_NAME = "clusterName";
  private String clusterName;

  public static final String JSON_PROPERTY_GROUP_STATE = "groupState";
  // Starts at INIT, so a new object, or one read from JSON with no groupState key, reports INIT;
  // an explicit null in the JSON reaches the setter and clears it, and NON_NULL then omits the key
  // on output.
  private ClusterGroupState groupState = ClusterGroupState.INIT;

  public static final String JSON_PROPERTY_LAST_RESTORE_POINT_ID = "lastRestorePointId";
  private Integer lastRestorePointId;


  // Chainable form of setClusterId, e.g. new ClusterGroupElement().clusterId(7).clusterName("a")
  // sets both fields and returns the same instance.
  public ClusterGroupElement clusterId(Integer clusterId) {
    this.clusterId = clusterId;
    return this;
  }

   /**
   * ADBM cluster identifier
   * @return clusterId
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getClusterId() {
    return clusterId;
  }


  // USE_DEFAULTS defers to the class-level NON_NULL, so a null clusterId is left out of the JSON
  // instead of being written as null.
  @JsonProperty(JSON_PROPERTY_CLUSTER_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setClusterId(Integer clusterId) {
    this.clusterId = clusterId;
  }


  public ClusterGroupElement clusterGuid(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
    return this;
  }

   /**
   * ADBM cluster unique identifier (guid) which matches the guid in underlying clusters
   * @return clusterGuid
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_CLUSTER_GUID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public UUID getClusterGuid() {
    return clusterGuid;
  }


  @JsonProperty(JSON_PROPERTY_CLUSTER_GUID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setClusterGuid(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
  }


  public ClusterGroupElement clusterName(String clusterName) {
    this.clusterName = clusterName;
    return this;
  }

   /**
   * name of ADBM cluster
   * @return clusterName
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getClusterName() {
    return clusterName;
  }


  @JsonProperty(JSON_PROPERTY_CLUSTER_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setClusterName(String clusterName) {
    this.clusterName = clusterName;
  }


  public ClusterGroupElement groupState(ClusterGroupState groupState) {
    this.groupState = groupState;
    return this;
  }

   /**
   * Cluster group state
   * @return groupState
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_GROUP_STATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public ClusterGroupState getGroupState() {
    return groupState;
  }


  @JsonProperty(JSON_PROPERTY_GROUP_STATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setGroupState(ClusterGroupState groupState) {
    this.groupState = groupState;
  }


  public ClusterGroupElement lastRestorePointId(Integer lastRestorePointId) {
    this.lastRestorePointId = lastRestorePointId;
    return this;
  }

   /**
   * Cluster group restore point identifier
   * @return lastRestorePointId
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_LAST_RESTORE_POINT_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getLastRestorePointId() {
    return lastRestorePointId;
  }


  @JsonProperty(JSON_PROPERTY_LAST_RESTORE_POINT_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setLastRestorePointId(Integer lastRestorePointId) {
    this.lastRestorePointId = lastRestorePointId;
  }


  // Compares all five fields with Objects.equals, so two nulls match; the getClass check means a
  // subclass instance never equals a plain ClusterGroupElement.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClusterGroupElement clusterGroupElement = (ClusterGroupElement) o;
    return Objects.equals(this.clusterId, clusterGroupElement.clusterId) &&
        Objects.equals(this.clusterGuid, clusterGroupElement.clusterGuid) &&
        Objects.equals(this.clusterName, clusterGroupElement.clusterName) &&
        Objects.equals(this.groupState, clusterGroupElement.groupState) &&
        Objects.equals(this.lastRestorePointId, clusterGroupElement.lastRestorePointId);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, so equal objects hash alike; every field is mutable,
    // so changing one after storing the object in a hash-based collection makes it unfindable
    // there.
    return Objects.hash(clusterId, clusterGuid, clusterName, groupState, lastRestorePointId);
  }

  @Override
  public String toString() {
    // Builds one labeled line per field, passing each value through toIndentedString so nested
    // line breaks keep the block's indent.
    StringBuilder sb = new StringBuilder();
    sb.append("class ClusterGroupElement {\n");

    sb.append("    clusterId: ").append(toIndentedString(clusterId)).append("\n");
    sb.append("    clusterGuid: ").append(toIndentedString(clusterGuid)).append("\n");
    sb.append("    clusterName: ").append(toIndentedString(clusterName)).append("\n");
    sb.append("    groupState: ").append(toIndentedString(groupState)).append("\n");
    sb.append("    lastRestorePointId: ").append(toIndentedString(lastRestorePointId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of failing on toString.
    if (o == null) {
      return "null";
    }
    // A value whose toString is "x: 1", a line break, then "y: 2" comes out with the "y: 2" line
    // shifted four spaces right, lining up under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
