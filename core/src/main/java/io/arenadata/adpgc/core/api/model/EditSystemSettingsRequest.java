/*
 * A request body for changing system settings in which every property is optional: there are no
 * required constraints, only the default constructor, and every field starts null. Under the
 * class-level NON_NULL rule, any unset property is left out of the serialized JSON. Values are set
 * through fluent or plain setters, range and cascade constraints sit on the getters and apply only
 * when a validator runs, and equals, hashCode and toString cover all five fields.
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
 * EditSystemSettingsRequest
 */

@JsonInclude(JsonInclude.Include.NON_NULL)

public class EditSystemSettingsRequest {

  private Integer minPwdLen;

  private Integer maxPwdLen;

  private UiTimezoneEnum uiTimezone;

  private SystemSettingsBaseMetricsThresholds metricsThresholds;

  private String actionTimeout;

  public EditSystemSettingsRequest minPwdLen(Integer minPwdLen) {
    this.minPwdLen = minPwdLen;
    return this;
  }

  /**
   * Checks 8 to 72 inclusive on this value alone: 8 and 72 pass, 7 and 73 fail.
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

  public EditSystemSettingsRequest maxPwdLen(Integer maxPwdLen) {
    this.maxPwdLen = maxPwdLen;
    return this;
  }

  /**
   * Same 8 to 72 inclusive range as minPwdLen, checked only on this field's own value.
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

  public EditSystemSettingsRequest uiTimezone(UiTimezoneEnum uiTimezone) {
    this.uiTimezone = uiTimezone;
    return this;
  }

  @Valid
  @Schema(name = "uiTimezone", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("uiTimezone")
  public UiTimezoneEnum getUiTimezone() {
    return uiTimezone;
  }

  public void setUiTimezone(UiTimezoneEnum uiTimezone) {
    this.uiTimezone = uiTimezone;
  }

  public EditSystemSettingsRequest metricsThresholds(SystemSettingsBaseMetricsThresholds metricsThresholds) {
    this.metricsThresholds = metricsThresholds;
    return this;
  }

  @Valid
  @Schema(name = "metricsThresholds", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("metricsThresholds")
  public SystemSettingsBaseMetricsThresholds getMetricsThresholds() {
    return metricsThresholds;
  }

  public void setMetricsThresholds(SystemSettingsBaseMetricsThresholds metricsThresholds) {
    this.metricsThresholds = metricsThresholds;
  }

  public EditSystemSettingsRequest actionTimeout(String actionTimeout) {
    this.actionTimeout = actionTimeout;
    return this;
  }

  /**
   * Held as a plain String with no pattern constraint, so any text passes validation; the schema
   * example has the ISO-8601 duration form, here sixty minutes.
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
    // The exact-class check means a subclass instance never equals an EditSystemSettingsRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EditSystemSettingsRequest editSystemSettingsRequest = (EditSystemSettingsRequest) o;
    // Objects.equals counts two nulls as equal, so two empty requests with all fields unset are
    // equal.
    return Objects.equals(this.minPwdLen, editSystemSettingsRequest.minPwdLen) &&
        Objects.equals(this.maxPwdLen, editSystemSettingsRequest.maxPwdLen) &&
        Objects.equals(this.uiTimezone, editSystemSettingsRequest.uiTimezone) &&
        Objects.equals(this.metricsThresholds, editSystemSettingsRequest.metricsThresholds) &&
        Objects.equals(this.actionTimeout, editSystemSettingsRequest.actionTimeout);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals so equal requests hash alike; changing a field after the
    // object is used as a hash key moves its hash.
    return Objects.hash(minPwdLen, maxPwdLen, uiTimezone, metricsThresholds, actionTimeout);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EditSystemSettingsRequest {\n");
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
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so nested multi-line values line up under
    // their field in toString.
    return o.toString().replace("\n", "\n    ");
  }
}
