/*
 * Holds four optional cron expressions for scheduling differential backups, full backups,
 * incremental backups and the cleanup of extra backups. Jackson carries these expressions as JSON,
 * and Swagger annotations describe them for OpenAPI. Each value can be set with a chainable method
 * that returns this or with a plain setter, and neither one checks the cron syntax. The
 * class-level include rule leaves null fields out of serialized JSON, and equals, hashCode and
 * toString all read the same four fields.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Information about schedule
 */

@Schema(name = "CreateSchedule", description = "Information about schedule")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class CreateSchedule   {
  /**
   * Stored exactly as given, and nothing in this class parses or validates the expression, so any
   * string is accepted.
   */
  private String backupDiffCron;

  private String backupFullCron;

  private String backupIncrCron;

  private String cleanupCron;

  /**
   * Fluent form of the setter that returns this so calls can chain, e.g. new
   * CreateSchedule().backupFullCron(a).cleanupCron(b) sets two fields in one expression.
   */
  public CreateSchedule backupDiffCron(String backupDiffCron) {
    this.backupDiffCron = backupDiffCron;
    return this;
  }

  /**
   * Schedule for differential backup
   * @return backupDiffCron
   */

  @Schema(name = "backupDiffCron", example = "0 30 0 ? * SUN,MON,TUE,WED,THU,FRI *", description = "Schedule for differential backup", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("backupDiffCron")
  public String getBackupDiffCron() {
    return backupDiffCron;
  }

  /**
   * Has the same effect as backupDiffCron(String) but returns nothing, so it cannot be chained.
   */
  public void setBackupDiffCron(String backupDiffCron) {
    this.backupDiffCron = backupDiffCron;
  }

  public CreateSchedule backupFullCron(String backupFullCron) {
    this.backupFullCron = backupFullCron;
    return this;
  }

  /**
   * Schedule for full backup
   * @return backupFullCron
   */

  @Schema(name = "backupFullCron", example = "0 30 0 ? * SAT *", description = "Schedule for full backup", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("backupFullCron")
  public String getBackupFullCron() {
    return backupFullCron;
  }

  public void setBackupFullCron(String backupFullCron) {
    this.backupFullCron = backupFullCron;
  }

  public CreateSchedule backupIncrCron(String backupIncrCron) {
    this.backupIncrCron = backupIncrCron;
    return this;
  }

  /**
   * Schedule for incremental backup
   * @return backupIncrCron
   */

  @Schema(name = "backupIncrCron", example = "0 30 12 * * ?", description = "Schedule for incremental backup", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("backupIncrCron")
  public String getBackupIncrCron() {
    return backupIncrCron;
  }

  public void setBackupIncrCron(String backupIncrCron) {
    this.backupIncrCron = backupIncrCron;
  }

  public CreateSchedule cleanupCron(String cleanupCron) {
    this.cleanupCron = cleanupCron;
    return this;
  }

  /**
   * Schedule for deleting extra backups
   * @return cleanupCron
   */

  @Schema(name = "cleanupCron", example = "0 0 20 * * ?", description = "Schedule for deleting extra backups", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("cleanupCron")
  public String getCleanupCron() {
    return cleanupCron;
  }

  public void setCleanupCron(String cleanupCron) {
    this.cleanupCron = cleanupCron;
  }


  @Override
  public boolean equals(Object o) {
    // A reference to the same object short-circuits to true before any field is compared.
    if (this == o) {
      return true;
    }
    // Uses an exact class match rather than instanceof, so a subclass instance never equals a
    // CreateSchedule even when its four fields are identical.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateSchedule createSchedule = (CreateSchedule) o;
    // Objects.equals treats two nulls as equal, so two schedules with no fields set compare equal.
    return Objects.equals(this.backupDiffCron, createSchedule.backupDiffCron) &&
        Objects.equals(this.backupFullCron, createSchedule.backupFullCron) &&
        Objects.equals(this.backupIncrCron, createSchedule.backupIncrCron) &&
        Objects.equals(this.cleanupCron, createSchedule.cleanupCron);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the four fields that equals compares, so equal objects always get equal hash
    // codes.
    return Objects.hash(backupDiffCron, backupFullCron, backupIncrCron, cleanupCron);
  }

  @Override
  public String toString() {
    // Builds one labelled line per field in declaration order, and a field that is null prints as
    // the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateSchedule {\n");
    
    sb.append("    backupDiffCron: ").append(toIndentedString(backupDiffCron)).append("\n");
    sb.append("    backupFullCron: ").append(toIndentedString(backupFullCron)).append("\n");
    sb.append("    backupIncrCron: ").append(toIndentedString(backupIncrCron)).append("\n");
    sb.append("    cleanupCron: ").append(toIndentedString(cleanupCron)).append("\n");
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
    // Indents every line after the first, e.g. a value "x\ny" becomes "x\n    y" so its second
    // line sits under the field label; a value without newlines is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
