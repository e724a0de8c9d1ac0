/*
 * Holds the full set of system settings as a JSON data object: an ADBM display flag, password
 * length limits, a UI timezone, metrics thresholds and an action timeout. Each field has a fluent
 * method that sets it and returns this for chaining, plus a plain getter and setter. Jackson reads
 * and writes the fields through the @JsonProperty getters and leaves null fields out of its
 * output. The getters carry Bean Validation constraints that make all six fields required, so a
 * validated instance has no nulls and both password lengths lie in 8..72. equals, hashCode and
 * toString all cover the same six fields.
 */
package io.arenadata.adpgc.core.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * System settings information
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SystemSettings   {

  private Boolean isAdbmEnabled;

  /**
   * The 8..72 bound comes only from the annotations on the getter, so the field itself holds any
   * Integer, including null, until a validator runs.
   */
  private Integer minPwdLen;

  private Integer maxPwdLen;

  private UiTimezoneEnum uiTimezone;

  private SystemSettingsBaseMetricsThresholds metricsThresholds;

  /**
   * Kept as text and not parsed here; the schema example PT60M is an ISO-8601 duration of sixty
   * minutes.
   */
  private String actionTimeout;

  /**
   * Default constructor
   */
  public SystemSettings() {
    // Leaves every field null, so the instance fails validation until all six fields are set.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  public SystemSettings(Boolean isAdbmEnabled, Integer minPwdLen, Integer maxPwdLen, UiTimezoneEnum uiTimezone, SystemSettingsBaseMetricsThresholds metricsThresholds, String actionTimeout) {
    // Assigns the arguments exactly as given with no checks; null and range rules apply only when
    // the object is validated.
    this.isAdbmEnabled = isAdbmEnabled;
    this.minPwdLen = minPwdLen;
    this.maxPwdLen = maxPwdLen;
    this.uiTimezone = uiTimezone;
    this.metricsThresholds = metricsThresholds;
    this.actionTimeout = actionTimeout;
  }

  /**
   * Fluent form of setIsAdbmEnabled, so calls chain, e.g. new
   * SystemSettings().isAdbmEnabled(false).minPwdLen(8).maxPwdLen(72).
   */
  public SystemSettings isAdbmEnabled(Boolean isAdbmEnabled) {
    this.isAdbmEnabled = isAdbmEnabled;
    return this;
  }

  /**
   * Whether to display functionality and information from ADBM.
   * @return isAdbmEnabled
   */
  @NotNull 
  @Schema(name = "isAdbmEnabled", example = "false", description = "Whether to display functionality and information from ADBM.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("isAdbmEnabled")
  public Boolean getIsAdbmEnabled() {
    return isAdbmEnabled;
  }

  public void setIsAdbmEnabled(Boolean isAdbmEnabled) {
    this.isAdbmEnabled = isAdbmEnabled;
  }

  public SystemSettings minPwdLen(Integer minPwdLen) {
    this.minPwdLen = minPwdLen;
    return this;
  }

  /**
   * Minimum length of user password for authorization in the system
   * minimum: 8
   * maximum: 72
   * @return minPwdLen
   */
  @NotNull @Min(8) @Max(72) 
  @Schema(name = "minPwdLen", example = "8", description = "Minimum length of user password for authorization in the system", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("minPwdLen")
  public Integer getMinPwdLen() {
    return minPwdLen;
  }

  public void setMinPwdLen(Integer minPwdLen) {
    this.minPwdLen = minPwdLen;
  }

  public SystemSettings maxPwdLen(Integer maxPwdLen) {
    this.maxPwdLen = maxPwdLen;
    return this;
  }

  /**
   * Maximum length of user password for authorization in the system
   * minimum: 8
   * maximum: 72
   * @return maxPwdLen
   */
  @NotNull @Min(8) @Max(72) 
  @Schema(name = "maxPwdLen", example = "72", description = "Maximum length of user password for authorization in the system", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("maxPwdLen")
  public Integer getMaxPwdLen() {
    return maxPwdLen;
  }

  /**
   * Each length is bounded on its own to 8..72 by a validator; this setter accepts any value,
   * including null.
   */
  public void setMaxPwdLen(Integer maxPwdLen) {
    this.maxPwdLen = maxPwdLen;
  }

  public SystemSettings uiTimezone(UiTimezoneEnum uiTimezone) {
    this.uiTimezone = uiTimezone;
    return this;
  }

  /**
   * Get uiTimezone
   * @return uiTimezone
   */
  @NotNull @Valid 
  @Schema(name = "uiTimezone", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("uiTimezone")
  public UiTimezoneEnum getUiTimezone() {
    return uiTimezone;
  }

  public void setUiTimezone(UiTimezoneEnum uiTimezone) {
    this.uiTimezone = uiTimezone;
  }

  public SystemSettings metricsThresholds(SystemSettingsBaseMetricsThresholds metricsThresholds) {
    this.metricsThresholds = metricsThresholds;
    return this;
  }

  /**
   * Get metricsThresholds
   * @return metricsThresholds
   */
  @NotNull @Valid 
  @Schema(name = "metricsThresholds", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("metricsThresholds")
  public SystemSettingsBaseMetricsThresholds getMetricsThresholds() {
    // @Valid makes a validator cascade into the thresholds object's own constraints, while
    // @NotNull rejects a missing one.
    return metricsThresholds;
  }

  public void setMetricsThresholds(SystemSettingsBaseMetricsThresholds metricsThresholds) {
    this.metricsThresholds = metricsThresholds;
  }

  public SystemSettings actionTimeout(String actionTimeout) {
    this.actionTimeout = actionTimeout;
    return this;
  }

  /**
   * Action timeout duration
   * @return actionTimeout
   */
  @NotNull 
  @Schema(name = "actionTimeout", example = "PT60M", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("actionTimeout")
  public String getActionTimeout() {
    return actionTimeout;
  }

  public void setActionTimeout(String actionTimeout) {
    this.actionTimeout = actionTimeout;
  }

  @Override
  public boolean equals(Object o) {
    // Returns true for the same reference before any field is compared.
    if (this == o) {
      return true;
    }
    // The getClass test means a subclass instance never equals a SystemSettings, even when every
    // field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SystemSettings systemSettings = (SystemSettings) o;
    // Objects.equals counts two null fields as equal, so two default-constructed instances are
    // equal.
    return Objects.equals(this.isAdbmEnabled, systemSettings.isAdbmEnabled) &&
        Objects.equals(this.minPwdLen, systemSettings.minPwdLen) &&
        Objects.equals(this.maxPwdLen, systemSettings.maxPwdLen) &&
        Objects.equals(this.uiTimezone, systemSettings.uiTimezone) &&
        Objects.equals(this.metricsThresholds, systemSettings.metricsThresholds) &&
        Objects.equals(this.actionTimeout, systemSettings.actionTimeout);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal objects give equal hash codes.
    return Objects.hash(isAdbmEnabled, minPwdLen, maxPwdLen, uiTimezone, metricsThresholds, actionTimeout);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SystemSettings {\n");
    
    sb.append("    isAdbmEnabled: ").append(toIndentedString(isAdbmEnabled)).append("\n");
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
    // A null field prints as the word null instead of causing an exception.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first, e.g. the text a, newline, b becomes a, newline, four
    // spaces, b, so a nested object's lines sit under its field name.
    return o.toString().replace("\n", "\n    ");
  }
}
