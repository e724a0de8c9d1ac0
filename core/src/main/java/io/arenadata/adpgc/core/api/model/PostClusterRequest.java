/*
 * A request body for creating a cluster, tagged with the Jackson type name postCluster_request.
 * Five properties, id, name, type, pgMinorVersion and bundleVersion, are marked @NotNull and
 * required in the schema, while patroniMinorVersion and adbmEnabled are optional and start with
 * field defaults. Field initializers run before either constructor body, and neither constructor
 * assigns those two fields, so both constructors keep the defaults. Values are set through fluent
 * or plain setters, validation applies only when a validator runs, and equals, hashCode and
 * toString cover all seven fields.
 */
package io.arenadata.adpgc.core.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;
import java.util.UUID;

/**
 * PostClusterRequest
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("postCluster_request")
public class PostClusterRequest {

  private UUID id;

  private String name;

  private ClusterType type;

  private String pgMinorVersion;

  private String bundleVersion;

  /**
   * Defaults to "3.2.1" when the property is absent from the JSON or never set; an explicit null,
   * whether from JSON or a setter, replaces it, and the NON_NULL rule then omits it from output.
   */
  private String patroniMinorVersion = "3.2.1";

  private Boolean adbmEnabled = true;

  /**
   * Leaves the five required fields null, so a request built this way fails validation until they
   * are set; the two defaulted fields keep their initial values.
   */
  public PostClusterRequest() {
  }

  /**
   * Takes the five required properties; patroniMinorVersion stays "3.2.1" and adbmEnabled stays
   * true because this constructor never touches them.
   */
  public PostClusterRequest(UUID id, String name, ClusterType type, String pgMinorVersion, String bundleVersion) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.pgMinorVersion = pgMinorVersion;
    this.bundleVersion = bundleVersion;
  }

  public PostClusterRequest id(UUID id) {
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

  public PostClusterRequest name(String name) {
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

  public PostClusterRequest type(ClusterType type) {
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

  public PostClusterRequest pgMinorVersion(String pgMinorVersion) {
    this.pgMinorVersion = pgMinorVersion;
    return this;
  }

  /**
   * Required here at creation, while the same property is optional in ClusterDetails.
   */
  @NotNull 
  @Schema(name = "pgMinorVersion", description = "PostgreSQL minor version", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("pgMinorVersion")
  public String getPgMinorVersion() {
    return pgMinorVersion;
  }

  public void setPgMinorVersion(String pgMinorVersion) {
    this.pgMinorVersion = pgMinorVersion;
  }

  public PostClusterRequest bundleVersion(String bundleVersion) {
    this.bundleVersion = bundleVersion;
    return this;
  }

  @NotNull 
  @Schema(name = "bundleVersion", description = "Cluster bundle version", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("bundleVersion")
  public String getBundleVersion() {
    return bundleVersion;
  }

  public void setBundleVersion(String bundleVersion) {
    this.bundleVersion = bundleVersion;
  }

  /**
   * Fluent setter that returns this; passing null clears the "3.2.1" default.
   */
  public PostClusterRequest patroniMinorVersion(String patroniMinorVersion) {
    this.patroniMinorVersion = patroniMinorVersion;
    return this;
  }

  @Schema(name = "patroniMinorVersion", example = "3.2.1", description = "Patroni minor version", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("patroniMinorVersion")
  public String getPatroniMinorVersion() {
    return patroniMinorVersion;
  }

  public void setPatroniMinorVersion(String patroniMinorVersion) {
    this.patroniMinorVersion = patroniMinorVersion;
  }

  public PostClusterRequest adbmEnabled(Boolean adbmEnabled) {
    this.adbmEnabled = adbmEnabled;
    return this;
  }

  @Schema(name = "adbmEnabled", example = "true", description = "ADBM functionality is enabled for this cluster", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("adbmEnabled")
  public Boolean getAdbmEnabled() {
    return adbmEnabled;
  }

  public void setAdbmEnabled(Boolean adbmEnabled) {
    this.adbmEnabled = adbmEnabled;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means a subclass instance never equals a PostClusterRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PostClusterRequest postClusterRequest = (PostClusterRequest) o;
    // Compares all seven fields, including the defaulted ones, so two requests differing only in
    // patroniMinorVersion ("3.2.1" against null) are not equal.
    return Objects.equals(this.id, postClusterRequest.id) &&
        Objects.equals(this.name, postClusterRequest.name) &&
        Objects.equals(this.type, postClusterRequest.type) &&
        Objects.equals(this.pgMinorVersion, postClusterRequest.pgMinorVersion) &&
        Objects.equals(this.bundleVersion, postClusterRequest.bundleVersion) &&
        Objects.equals(this.patroniMinorVersion, postClusterRequest.patroniMinorVersion) &&
        Objects.equals(this.adbmEnabled, postClusterRequest.adbmEnabled);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields as equals, so equal requests hash alike; changing a field after
    // the object is used as a hash key moves its hash.
    return Objects.hash(id, name, type, pgMinorVersion, bundleVersion, patroniMinorVersion, adbmEnabled);
  }

  @Override
  public String toString() {
    // Lists each field on its own line through toIndentedString; a null value prints as the text
    // null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PostClusterRequest {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    pgMinorVersion: ").append(toIndentedString(pgMinorVersion)).append("\n");
    sb.append("    bundleVersion: ").append(toIndentedString(bundleVersion)).append("\n");
    sb.append("    patroniMinorVersion: ").append(toIndentedString(patroniMinorVersion)).append("\n");
    sb.append("    adbmEnabled: ").append(toIndentedString(adbmEnabled)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces so a nested multi-line value lines up one
    // level under its field.
    return o.toString().replace("\n", "\n    ");
  }
}
