/*
 * Describes a backup creation request as a JSON-bound object with three fields: a required type, a
 * boolean flag and an optional name prefix. Jackson builds it through the no-argument constructor
 * and setters, so an omitted isDelta keeps its default of false. Null fields are left out when it
 * is written back to JSON. The @NotNull and @Size rules on the getters apply only when a Bean
 * Validation validator checks the object. equals, hashCode and toString all cover the same three
 * fields.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "CreateBackupRequest", description = "Backup creation")
public class CreateBackupRequest {

  private BackupType type;

  private Boolean isDelta = false;

  private String customBackupNamePrefix;

  public CreateBackupRequest() {
  }

  /**
   * Sets only the required field; isDelta stays false and the prefix stays null.
   */
  public CreateBackupRequest(BackupType type) {
    this.type = type;
  }

  /**
   * Chaining setter: it returns this, so a request can be built as new
   * CreateBackupRequest(t).isDelta(true).customBackupNamePrefix("nightly").
   */
  public CreateBackupRequest type(BackupType type) {
    this.type = type;
    return this;
  }

  /**
   * Get type
   * @return type
  */
  @NotNull @Valid 
  @Schema(name = "type", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("type")
  public BackupType getType() {
    return type;
  }

  public void setType(BackupType type) {
    this.type = type;
  }

  public CreateBackupRequest isDelta(Boolean isDelta) {
    this.isDelta = isDelta;
    return this;
  }

  /**
   * The need to use checksums during backup.
   * @return isDelta
  */
  
  @Schema(name = "isDelta", example = "false", description = "The need to use checksums during backup.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("isDelta")
  public Boolean getIsDelta() {
    return isDelta;
  }

  public void setIsDelta(Boolean isDelta) {
    this.isDelta = isDelta;
  }

  public CreateBackupRequest customBackupNamePrefix(String customBackupNamePrefix) {
    this.customBackupNamePrefix = customBackupNamePrefix;
    return this;
  }

  /**
   * Optional custom part for backup name
   * @return customBackupNamePrefix
  */
  @Size(max = 16) 
  @Schema(name = "customBackupNamePrefix", description = "Optional custom part for backup name", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("customBackupNamePrefix")
  public String getCustomBackupNamePrefix() {
    return customBackupNamePrefix;
  }

  public void setCustomBackupNamePrefix(String customBackupNamePrefix) {
    this.customBackupNamePrefix = customBackupNamePrefix;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateBackupRequest createBackupRequest = (CreateBackupRequest) o;
    // Compares all three fields with null-safe equality. A request with isDelta null differs from
    // one with isDelta false.
    return Objects.equals(this.type, createBackupRequest.type) &&
        Objects.equals(this.isDelta, createBackupRequest.isDelta) &&
        Objects.equals(this.customBackupNamePrefix, createBackupRequest.customBackupNamePrefix);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares. Changing a field changes the hash, which
    // matters if the object sits in a hash-based collection.
    return Objects.hash(type, isDelta, customBackupNamePrefix);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateBackupRequest {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    isDelta: ").append(toIndentedString(isDelta)).append("\n");
    sb.append("    customBackupNamePrefix: ").append(toIndentedString(customBackupNamePrefix)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints null fields as the text "null" instead of throwing, so toString works on a request
    // that is only partly filled in.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
