/*
 * Carries a single cluster UUID as a JSON-bound object with a getter, a plain setter and a
 * chaining setter. It has no default value: the id is null until it is set through the
 * constructor, a setter or JSON, and @NotNull makes validation reject a missing id. equals,
 * hashCode and toString all use that one field.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;
import java.util.UUID;

/**
 * A null clusterGuid is left out of JSON output. The type name below matters to Jackson only where
 * type information is read or written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("createADBMClusterRequest")
public class CreateADBMClusterRequest {

  private UUID clusterGuid;

  public CreateADBMClusterRequest() {
  }

  public CreateADBMClusterRequest(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
  }

  public CreateADBMClusterRequest clusterGuid(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
    return this;
  }

  /**
   * Cluster guid
   * @return clusterGuid
  */
  @NotNull @Valid 
  @Schema(name = "clusterGuid", example = "ef24aefb-51ca-4989-92d5-81e56b63cc95", description = "Cluster guid", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("clusterGuid")
  public UUID getClusterGuid() {
    return clusterGuid;
  }

  public void setClusterGuid(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only objects of exactly this class can be equal, so subclasses are excluded.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateADBMClusterRequest createADBMClusterRequest = (CreateADBMClusterRequest) o;
    // Two requests with null ids are equal, because Objects.equals treats two nulls as equal.
    return Objects.equals(this.clusterGuid, createADBMClusterRequest.clusterGuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(clusterGuid);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateADBMClusterRequest {\n");
    sb.append("    clusterGuid: ").append(toIndentedString(clusterGuid)).append("\n");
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
    // A multi-line value would get four-space indents after each newline, so the printed block
    // stays nested.
    return o.toString().replace("\n", "\n    ");
  }
}
