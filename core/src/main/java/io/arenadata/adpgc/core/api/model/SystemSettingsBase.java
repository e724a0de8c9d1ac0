/*
 * Carries the same settings as SystemSettings minus the ADBM flag, with every field optional, so a
 * JSON body may hold any subset of them. Fluent methods, getters and setters work the same way,
 * and null fields are left out of JSON output. When a value is present, Bean Validation still
 * bounds each password length to 8..72 and cascades into the timezone and thresholds; a null value
 * passes. equals, hashCode and toString cover all five fields.
 */
package io.arenadata.adpgc.core.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;

import java.util.Objects;

/**
 * System settings information
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "SystemSettingsBase", description = "System settings information")
public class SystemSettingsBase   {

  private Integer minPwdLen;

  private Integer maxPwdLen;

  private UiTimezoneEnum uiTimezone;

  private SystemSettingsBaseMetricsThresholds metricsThresholds;

  /**
   * The getter carries no constraint, so any string or null passes validation.
   */
  private String actionTimeout;

  /**
   * Fluent form of setMinPwdLen that returns this, so several fields can be set in one expression.
   */
  public SystemSettingsBase minPwdLen(Integer minPwdLen) {
    this.minPwdLen = minPwdLen;
    return this;
  }

  /**
   * Minimum length of user password for authorization in the system
   * minimum: 8
   * maximum: 72
   * @return minPwdLen
   */
  @Min(8) @Max(72) 
  @Schema(name = "minPwdLen", example = "8", description = "Minimum length of user password for authorization in the system", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("minPwdLen")
  public Integer getMinPwdLen() {
    return minPwdLen;
  }

  public void setMinPwdLen(Integer minPwdLen) {
    this.minPwdLen = minPwdLen;
  }

  public SystemSettingsBase maxPwdLen(Integer maxPwdLen) {
    this.maxPwdLen = maxPwdLen;
    return this;
  }

  /**
   * Maximum length of user password for authorization in the system
   * minimum: 8
   * maximum: 72
   * @return maxPwdLen
   */
  @Min(8) @Max(72) 
  @Schema(name = "maxPwdLen", example = "72", description = "Maximum length of user password for authorization in the system", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("maxPwdLen")
  public Integer getMaxPwdLen() {
    return maxPwdLen;
  }

  public void setMaxPwdLen(Integer maxPwdLen) {
    this.maxPwdLen = maxPwdLen;
  }

  public SystemSettingsBase uiTimezone(UiTimezoneEnum uiTimezone) {
    this.uiTimezone = uiTimezone;
    return this;
  }

  /**
   * Get uiTimezone
   * @return uiTimezone
   */
  @Valid 
  @Schema(name = "uiTimezone", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("uiTimezone")
  public UiTimezoneEnum getUiTimezone() {
    return uiTimezone;
  }

  public void setUiTimezone(UiTimezoneEnum uiTimezone) {
    this.uiTimezone = uiTimezone;
  }

  public SystemSettingsBase metricsThresholds(SystemSettingsBaseMetricsThresholds metricsThresholds) {
    this.metricsThresholds = metricsThresholds;
    return this;
  }

  /**
   * Get metricsThresholds
   * @return metricsThresholds
   */
  @Valid 
  @Schema(name = "metricsThresholds", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("metricsThresholds")
  public SystemSettingsBaseMetricsThresholds getMetricsThresholds() {
    // With @Valid alone a null value passes, and a present object is validated against its own
    // constraints.
    return metricsThresholds;
  }

  public void setMetricsThresholds(SystemSettingsBaseMetricsThresholds metricsThresholds) {
    this.metricsThresholds = metricsThresholds;
  }

  public SystemSettingsBase actionTimeout(String actionTimeout) {
    this.actionTimeout = actionTimeout;
    return this;
  }

  /**
   * Action timeout duration
   * @return actionTimeout
   */
  
  @Schema(name = "actionTimeout", example = "PT60M", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("actionTimeout")
  public String getActionTimeout() {
    return actionTimeout;
  }

  public void setActionTimeout(String actionTimeout) {
    this.actionTimeout = actionTimeout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // SystemSettings does not extend this class, so an instance never equals a SystemSettings that
    // holds the same values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SystemSettingsBase systemSettingsBase = (SystemSettingsBase) o;
    // Objects.equals counts two null fields as equal, so two empty instances are equal.
    return Objects.equals(this.minPwdLen, systemSettingsBase.minPwdLen) &&
        Objects.equals(this.maxPwdLen, systemSettingsBase.maxPwdLen) &&
        Objects.equals(this.uiTimezone, systemSettingsBase.uiTimezone) &&
        Objects.equals(this.metricsThresholds, systemSettingsBase.metricsThresholds) &&
        Objects.equals(this.actionTimeout, systemSettingsBase.actionTimeout);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects give equal hash codes.
    return Objects.hash(minPwdLen, maxPwdLen, uiTimezone, metricsThresholds, actionTimeout);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SystemSettingsBase {\n");
    
    sb.append("    minPwdLen: ").append(toIndentedString(minPwdLen)).append("\n");
    sb.append("    maxPwdLen: ").append(toIndentedString(maxPwdLen)).append("\n");
    sb.append("    uiTimezone: ").append(toIndentedString(uiTimezone)).append("\n");
    sb.append("    metricsThresholds: ").append(toIndentedString(metricsThresholds)).append("\n");
    sb.append("    actionTimeout: ").append(toIndentedString(actionTimeout)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A field that was never set prints as null.
    if (o == null) {
      return "null";
    }
    // Shifts the continuation lines of a nested multi-line value four spaces right so they line up
    // inside the braces.
    return o.toString().replace("\n", "\n    ");
  }
}
