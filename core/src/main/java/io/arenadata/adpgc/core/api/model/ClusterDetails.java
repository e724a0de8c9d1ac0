/*
 * A mutable data model holding a cluster's detailed state, written to and read from JSON by
 * Jackson and described for OpenAPI by the Swagger annotations on its getters. Every property has
 * a fluent setter that returns this for chaining, a plain setter and a getter; the two list
 * properties also have add-item methods that create their list on first use. Bean Validation
 * constraints sit on the getters, so they are checked only when a validator runs on the object,
 * never in the constructors or setters. Because of the class-level NON_NULL rule, null properties
 * are left out of the JSON, and equals, hashCode and toString all cover the same twelve fields.
 */
package io.arenadata.adpgc.core.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * ClusterDetails
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "ClusterDetails", description = "Cluster detailed info")
public class ClusterDetails {

  private UUID id;

  private String name;

  private ClusterType type;

  private ClusterStatus status;

  private String pgMinorVersion;

  private String bundleVersion;

  private String patroniMinorVersion;

  private String message;

  @Valid
  private List<@Valid AvailableActionsItem> availableActions;

  private ClusterDetailsAdbmClusterData adbmClusterData;

  private Boolean adbmEnabled = true;

  @Valid
  private List<@Valid ClusterAction> activeActions;

  /**
   * Leaves every field null except adbmEnabled, which keeps its initializer value of true.
   */
  public ClusterDetails() {
  }

  /**
   * Sets the five required properties in one call; adbmEnabled is taken as given, so passing null
   * replaces the default true, and the optional fields and both lists stay null.
   */
  public ClusterDetails(UUID id, String name, ClusterType type, ClusterStatus status, Boolean adbmEnabled) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.status = status;
    this.adbmEnabled = adbmEnabled;
  }

  /**
   * Fluent form of setId: it returns this instance, so calls can chain, as in new
   * ClusterDetails().id(u).name("a").type(t).
   */
  public ClusterDetails id(UUID id) {
    this.id = id;
    return this;
  }

  @NotNull @Valid
  @Schema(name = "id", description = "Cluster uuid", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("id")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  public ClusterDetails name(String name) {
    this.name = name;
    return this;
  }

  @NotNull 
  @Schema(name = "name", description = "Cluster name", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ClusterDetails type(ClusterType type) {
    this.type = type;
    return this;
  }

  @NotNull @Valid
  @Schema(name = "type", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("type")
  public ClusterType getType() {
    return type;
  }

  public void setType(ClusterType type) {
    this.type = type;
  }

  public ClusterDetails status(ClusterStatus status) {
    this.status = status;
    return this;
  }

  @NotNull @Valid
  @Schema(name = "status", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("status")
  public ClusterStatus getStatus() {
    return status;
  }

  public void setStatus(ClusterStatus status) {
    this.status = status;
  }

  public ClusterDetails pgMinorVersion(String pgMinorVersion) {
    this.pgMinorVersion = pgMinorVersion;
    return this;
  }

  @Schema(name = "pgMinorVersion", description = "PostgreSQL minor version", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("pgMinorVersion")
  public String getPgMinorVersion() {
    return pgMinorVersion;
  }

  public void setPgMinorVersion(String pgMinorVersion) {
    this.pgMinorVersion = pgMinorVersion;
  }

  public ClusterDetails bundleVersion(String bundleVersion) {
    this.bundleVersion = bundleVersion;
    return this;
  }

  @Schema(name = "bundleVersion", description = "Bundle version", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bundleVersion")
  public String getBundleVersion() {
    return bundleVersion;
  }

  public void setBundleVersion(String bundleVersion) {
    this.bundleVersion = bundleVersion;
  }

  public ClusterDetails patroniMinorVersion(String patroniMinorVersion) {
    this.patroniMinorVersion = patroniMinorVersion;
    return this;
  }

  @Schema(name = "patroniMinorVersion", description = "Patroni minor version", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("patroniMinorVersion")
  public String getPatroniMinorVersion() {
    return patroniMinorVersion;
  }

  public void setPatroniMinorVersion(String patroniMinorVersion) {
    this.patroniMinorVersion = patroniMinorVersion;
  }

  public ClusterDetails message(String message) {
    this.message = message;
    return this;
  }

  @Schema(name = "message", description = "Message from Agent", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("message")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Stores the caller's list reference without copying it, so later changes to that list show up
   * here and addAvailableActionsItem appends into the caller's list.
   */
  public ClusterDetails availableActions(List<@Valid AvailableActionsItem> availableActions) {
    this.availableActions = availableActions;
    return this;
  }

  /**
   * Creates an ArrayList on the first call so callers need not initialize the list; if an
   * immutable list such as one from List.of was stored through the setter, the add throws
   * UnsupportedOperationException.
   */
  public ClusterDetails addAvailableActionsItem(AvailableActionsItem availableActionsItem) {
    if (this.availableActions == null) {
      this.availableActions = new ArrayList<>();
    }
    this.availableActions.add(availableActionsItem);
    return this;
  }

  @Valid
  @Schema(name = "availableActions", description = "ADBM and ADPG available cluster actions", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("availableActions")
  public List<@Valid AvailableActionsItem> getAvailableActions() {
    return availableActions;
  }

  public void setAvailableActions(List<@Valid AvailableActionsItem> availableActions) {
    this.availableActions = availableActions;
  }

  public ClusterDetails adbmClusterData(ClusterDetailsAdbmClusterData adbmClusterData) {
    this.adbmClusterData = adbmClusterData;
    return this;
  }

  @Valid
  @Schema(name = "adbmClusterData", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("adbmClusterData")
  public ClusterDetailsAdbmClusterData getAdbmClusterData() {
    return adbmClusterData;
  }

  public void setAdbmClusterData(ClusterDetailsAdbmClusterData adbmClusterData) {
    this.adbmClusterData = adbmClusterData;
  }

  public ClusterDetails adbmEnabled(Boolean adbmEnabled) {
    this.adbmEnabled = adbmEnabled;
    return this;
  }

  @NotNull 
  @Schema(name = "adbmEnabled", example = "true", description = "ADBM functionality is enabled for this cluster", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("adbmEnabled")
  public Boolean getAdbmEnabled() {
    return adbmEnabled;
  }

  public void setAdbmEnabled(Boolean adbmEnabled) {
    this.adbmEnabled = adbmEnabled;
  }

  public ClusterDetails activeActions(List<@Valid ClusterAction> activeActions) {
    this.activeActions = activeActions;
    return this;
  }

  /**
   * Same lazy creation as addAvailableActionsItem: the first call makes an ArrayList, later calls
   * append in order, and a null item is stored as given.
   */
  public ClusterDetails addActiveActionsItem(ClusterAction activeActionsItem) {
    if (this.activeActions == null) {
      this.activeActions = new ArrayList<>();
    }
    this.activeActions.add(activeActionsItem);
    return this;
  }

  @Valid
  @Schema(name = "activeActions", description = "Actions currently being executed on the cluster, if any", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("activeActions")
  public List<@Valid ClusterAction> getActiveActions() {
    return activeActions;
  }

  public void setActiveActions(List<@Valid ClusterAction> activeActions) {
    this.activeActions = activeActions;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means an instance of a subclass never equals a ClusterDetails, even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClusterDetails clusterDetails = (ClusterDetails) o;
    // Objects.equals treats two nulls as equal and compares the lists element by element in order,
    // so [a, b] and [b, a] make the objects differ.
    return Objects.equals(this.id, clusterDetails.id) &&
        Objects.equals(this.name, clusterDetails.name) &&
        Objects.equals(this.type, clusterDetails.type) &&
        Objects.equals(this.status, clusterDetails.status) &&
        Objects.equals(this.pgMinorVersion, clusterDetails.pgMinorVersion) &&
        Objects.equals(this.bundleVersion, clusterDetails.bundleVersion) &&
        Objects.equals(this.patroniMinorVersion, clusterDetails.patroniMinorVersion) &&
        Objects.equals(this.message, clusterDetails.message) &&
        Objects.equals(this.availableActions, clusterDetails.availableActions) &&
        Objects.equals(this.adbmClusterData, clusterDetails.adbmClusterData) &&
        Objects.equals(this.adbmEnabled, clusterDetails.adbmEnabled) &&
        Objects.equals(this.activeActions, clusterDetails.activeActions);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields compared in equals, so equal objects hash alike; since every field
    // is mutable, changing one after the object is put in a HashSet or used as a HashMap key
    // leaves it under the wrong hash.
    return Objects.hash(id, name, type, status, pgMinorVersion, bundleVersion, patroniMinorVersion, message, availableActions, adbmClusterData, adbmEnabled, activeActions);
  }

  @Override
  public String toString() {
    // Builds one line per field, passing each value through toIndentedString so nested multi-line
    // values stay aligned under their field name.
    StringBuilder sb = new StringBuilder();
    sb.append("class ClusterDetails {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    pgMinorVersion: ").append(toIndentedString(pgMinorVersion)).append("\n");
    sb.append("    bundleVersion: ").append(toIndentedString(bundleVersion)).append("\n");
    sb.append("    patroniMinorVersion: ").append(toIndentedString(patroniMinorVersion)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    availableActions: ").append(toIndentedString(availableActions)).append("\n");
    sb.append("    adbmClusterData: ").append(toIndentedString(adbmClusterData)).append("\n");
    sb.append("    adbmEnabled: ").append(toIndentedString(adbmEnabled)).append("\n");
    sb.append("    activeActions: ").append(toIndentedString(activeActions)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Renders a null field as the text null instead of calling toString on it, which would throw
    // NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break: a nested value printed as "class X {\n    a: 1\n}"
    // becomes "class X {\n        a: 1\n    }", one level deeper than its parent.
    return o.toString().replace("\n", "\n    ");
  }
}
