/*
 * Carries one cluster's backup and cleanup schedules, with who changed them and when, as a JSON
 * and OpenAPI model. Each property has three methods: a fluent method that returns this so calls
 * can be chained, a plain setter, and an annotated getter that fixes the JSON name and schema. The
 * class-level NON_NULL rule makes Jackson drop any property left null when serializing. Only
 * clusterId is marked required and @NotNull, and the one-argument constructor exists to set it.
 * Equality, hashing and the debug text all cover all nine fields.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;
import java.util.UUID;

/**
 * Information about schedule
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "Schedule", description = "Information about schedule")
public class Schedule {
  /**
   * The four cron values are kept as raw strings; nothing here parses or checks their format, so
   * an invalid expression is passed through unchanged.
   */
  private String backupDiffCron;
  private String backupFullCron;
  private String backupIncrCron;
  private String cleanupCron;
  /**
   * Counts in equals and hashCode like every other field, so two schedules with identical crons
   * but different update times are not equal.
   */
  private Long updateTime;
  private Integer clusterId;
  private String clusterName;
  private UUID clusterGuid;
  private String username;

  public Schedule() {
  }

  public Schedule(Integer clusterId) {
    this.clusterId = clusterId;
  }

  /**
   * The fluent methods mutate and return the same instance, so new
   * Schedule(5).backupFullCron(a).cleanupCron(b) yields one object with clusterId, backupFullCron
   * and cleanupCron set.
   */
  public Schedule backupDiffCron(String backupDiffCron) {
    this.backupDiffCron = backupDiffCron;
    return this;
  }

  /**
   * Schedule for differential backup
   * @return backupDiffCron
   */
  
  @Schema(name = "backupDiffCron", description = "Schedule for differential backup", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("backupDiffCron")
  public String getBackupDiffCron() {
    return backupDiffCron;
  }

  public void setBackupDiffCron(String backupDiffCron) {
    this.backupDiffCron = backupDiffCron;
  }

  public Schedule backupFullCron(String backupFullCron) {
    this.backupFullCron = backupFullCron;
    return this;
  }

  /**
   * Schedule for full backup
   * @return backupFullCron
   */
  
  @Schema(name = "backupFullCron", description = "Schedule for full backup", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("backupFullCron")
  public String getBackupFullCron() {
    return backupFullCron;
  }

  public void setBackupFullCron(String backupFullCron) {
    this.backupFullCron = backupFullCron;
  }

  public Schedule backupIncrCron(String backupIncrCron) {
    this.backupIncrCron = backupIncrCron;
    return this;
  }

  /**
   * Schedule for incremental backup
   * @return backupIncrCron
   */
  
  @Schema(name = "backupIncrCron", description = "Schedule for incremental backup", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("backupIncrCron")
  public String getBackupIncrCron() {
    return backupIncrCron;
  }

  public void setBackupIncrCron(String backupIncrCron) {
    this.backupIncrCron = backupIncrCron;
  }

  public Schedule cleanupCron(String cleanupCron) {
    this.cleanupCron = cleanupCron;
    return this;
  }

  /**
   * Schedule for deleting extra backups
   * @return cleanupCron
   */
  
  @Schema(name = "cleanupCron", description = "Schedule for deleting extra backups", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("cleanupCron")
  public String getCleanupCron() {
    return cleanupCron;
  }

  public void setCleanupCron(String cleanupCron) {
    this.cleanupCron = cleanupCron;
  }

  public Schedule updateTime(Long updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  /**
   * Record modification time
   * @return updateTime
   */
  
  @Schema(name = "updateTime", description = "Record modification time", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("updateTime")
  public Long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public Schedule clusterId(Integer clusterId) {
    this.clusterId = clusterId;
    return this;
  }

  /**
   * Cluster id
   * @return clusterId
   */
  @NotNull 
  @Schema(name = "clusterId", description = "Cluster id", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("clusterId")
  public Integer getClusterId() {
    // Can return null, after the no-arg constructor or setClusterId(null); a missing id is
    // reported through the @NotNull above when validated, not by this getter.
    return clusterId;
  }

  public void setClusterId(Integer clusterId) {
    this.clusterId = clusterId;
  }

  public Schedule clusterName(String clusterName) {
    this.clusterName = clusterName;
    return this;
  }

  /**
   * Cluster name
   * @return clusterName
   */
  
  @Schema(name = "clusterName", description = "Cluster name", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("clusterName")
  public String getClusterName() {
    return clusterName;
  }

  public void setClusterName(String clusterName) {
    this.clusterName = clusterName;
  }

  public Schedule clusterGuid(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
    return this;
  }

  /**
   * Cluster guid
   * @return clusterGuid
   */
  @Valid 
  @Schema(name = "clusterGuid", description = "Cluster guid", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("clusterGuid")
  public UUID getClusterGuid() {
    return clusterGuid;
  }

  public void setClusterGuid(UUID clusterGuid) {
    this.clusterGuid = clusterGuid;
  }

  public Schedule username(String username) {
    this.username = username;
    return this;
  }

  /**
   * User who created schedule
   * @return username
   */
  
  @Schema(name = "username", description = "User who created schedule", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("username")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares getClass rather than using instanceof, so an instance of a subclass never equals a
    // plain Schedule, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Schedule schedule = (Schedule) o;
    // Objects.equals treats two nulls as equal, so two schedules that both leave out
    // backupIncrCron still match on that field.
    return Objects.equals(this.backupDiffCron, schedule.backupDiffCron) &&
        Objects.equals(this.backupFullCron, schedule.backupFullCron) &&
        Objects.equals(this.backupIncrCron, schedule.backupIncrCron) &&
        Objects.equals(this.cleanupCron, schedule.cleanupCron) &&
        Objects.equals(this.updateTime, schedule.updateTime) &&
        Objects.equals(this.clusterId, schedule.clusterId) &&
        Objects.equals(this.clusterName, schedule.clusterName) &&
        Objects.equals(this.clusterGuid, schedule.clusterGuid) &&
        Objects.equals(this.username, schedule.username);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the nine fields that equals compares, which keeps the two consistent; because
    // every field is mutable, changing one after the object is used as a map key or set element
    // changes its hash.
    return Objects.hash(backupDiffCron, backupFullCron, backupIncrCron, cleanupCron, updateTime, clusterId, clusterName, clusterGuid, username);
  }

  @Override
  public String toString() {
    // Builds a multi-line debug text with one "name: value" line per field inside braces; each
    // value goes through toIndentedString so that multi-line values stay aligned.
    StringBuilder sb = new StringBuilder();
    sb.append("class Schedule {\n");
    sb.append("    backupDiffCron: ").append(toIndentedString(backupDiffCron)).append("\n");
    sb.append("    backupFullCron: ").append(toIndentedString(backupFullCron)).append("\n");
    sb.append("    backupIncrCron: ").append(toIndentedString(backupIncrCron)).append("\n");
    sb.append("    cleanupCron: ").append(toIndentedString(cleanupCron)).append("\n");
    sb.append("    updateTime: ").append(toIndentedString(updateTime)).append("\n");
    sb.append("    clusterId: ").append(toIndentedString(clusterId)).append("\n");
    sb.append("    clusterName: ").append(toIndentedString(clusterName)).append("\n");
    sb.append("    clusterGuid: ").append(toIndentedString(clusterGuid)).append("\n");
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null becomes the text "null" rather than being left out, unlike the JSON form, which drops
    // null fields.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so a value whose toString is "a\nb"
    // becomes "a\n    b" and its second line sits level with the field lines.
    return o.toString().replace("\n", "\n    ");
  }
}
