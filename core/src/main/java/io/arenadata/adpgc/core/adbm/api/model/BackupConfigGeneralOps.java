/*
 * Holds the general options of a backup configuration as a mutable object that Jackson reads from
 * and writes to JSON: retention counts, a file log level, two boolean switches, bundle size limits
 * with their units, excluded paths, and a storage id with a relative path. Most fields start with
 * a default, and Jackson builds the object with the no-argument constructor and then calls
 * setters, so a JSON key that is left out keeps its default. Each property has a chaining setter
 * that returns this, a getter and a plain setter. The range and required-field annotations on the
 * getters are checked only when a Bean Validation validator runs, never inside the setters. The
 * three nested enums convert between constants and their JSON strings in both directions, and
 * equals, hashCode and toString all cover the same thirteen fields.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Null properties are left out when writing JSON, so an object whose excludePath was never set
 * produces no "excludePath" key at all, rather than "excludePath": null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "BackupConfigGeneralOps", description = "Backup configuration general options")
public class BackupConfigGeneralOps {

  /**
   * Default of 3 holds until a setter or JSON overwrites it; the getter allows 1 to 999, but the
   * setters accept any Integer, including null, without checking.
   */
  private Integer fullNum = 3;

  /**
   * Unlike the other two counts, this one may be 0 (getter range 0 to 999); the default is 6.
   */
  private Integer diffNum = 6;

  /**
   * Default 40, allowed range 1 to 999 under validation; nothing here checks it against fullNum or
   * diffNum.
   */
  private Integer totalNum = 40;

  /**
   * The JSON form is the lowercase value string, not the constant name: WARN is written as "warn",
   * and reading "warn" gives WARN, while reading "WARN" fails in fromValue.
   */
  public enum FileLogLevelEnum {
    ERROR("error"),
    
    WARN("warn"),
    
    INFO("info"),
    
    DETAIL("detail"),
    
    DEBUG("debug"),
    
    TRACE("trace"),
    
    OFF("off");

    private String value;

    FileLogLevelEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Jackson calls this when reading a JSON string. It scans the constants in declaration order
     * and returns the first whose value equals the argument exactly, so the match is
     * case-sensitive. A null argument matches no constant and ends in the exception below.
     */
    @JsonCreator
    public static FileLogLevelEnum fromValue(String value) {
      for (FileLogLevelEnum b : FileLogLevelEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Unknown strings such as "warning" or "Error" reach here, and Jackson reports the exception
      // as a failed read of the whole object.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  /**
   * Default ERROR is written as "error" in JSON.
   */
  private FileLogLevelEnum fileLogLevel = FileLogLevelEnum.ERROR;

  /**
   * A Boolean wrapper rather than boolean, so a setter or an explicit JSON null can make it null;
   * the default is false.
   */
  private Boolean useBlockIncrementalBackup = false;

  private Boolean useChecksums = false;

  /**
   * Read together with bundleLimitUnit: the defaults give 2 MB. The getter has no range
   * annotation, so zero or negative values pass validation.
   */
  private Integer bundleLimit = 2;

  /**
   * Here the JSON strings equal the constant names, all uppercase, so "mb" is rejected and only
   * "MB" is accepted.
   */
  public enum BundleLimitUnitEnum {
    KB("KB"),
    
    MB("MB"),
    
    GB("GB"),
    
    TB("TB"),
    
    PB("PB");

    private String value;

    BundleLimitUnitEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static BundleLimitUnitEnum fromValue(String value) {
      for (BundleLimitUnitEnum b : BundleLimitUnitEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  private BundleLimitUnitEnum bundleLimitUnit = BundleLimitUnitEnum.MB;

  /**
   * Read together with bundleSizeUnit: the defaults give 100 MB per bundle. Like bundleLimit, it
   * has no range check.
   */
  private Integer bundleSize = 100;

  /**
   * This unit set starts at MB and has no KB, so "KB" is accepted for bundleLimitUnit but rejected
   * by fromValue here.
   */
  public enum BundleSizeUnitEnum {
    MB("MB"),
    
    GB("GB"),
    
    TB("TB"),
    
    PB("PB");

    private String value;

    BundleSizeUnitEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static BundleSizeUnitEnum fromValue(String value) {
      for (BundleSizeUnitEnum b : BundleSizeUnitEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  private BundleSizeUnitEnum bundleSizeUnit = BundleSizeUnitEnum.MB;

  /**
   * Starts null, not empty. Null means the key is left out of JSON output, while an empty list is
   * written as [].
   */
  @Valid
  private List<String> excludePath;

  private Integer storageId;

  private String storageRelativePath;

  public BackupConfigGeneralOps() {
  }

  /**
   * Sets only the two required fields; every other field keeps its declared default.
   */
  public BackupConfigGeneralOps(Integer storageId, String storageRelativePath) {
    this.storageId = storageId;
    this.storageRelativePath = storageRelativePath;
  }

  /**
   * Chaining setter: assigns and returns this, so calls can be joined, e.g. new
   * BackupConfigGeneralOps().fullNum(2).diffNum(0).
   */
  public BackupConfigGeneralOps fullNum(Integer fullNum) {
    this.fullNum = fullNum;
    return this;
  }

  /**
   * Number of full backups
   * minimum: 1
   * maximum: 999
   * @return fullNum
  */
  @Min(value = 1) @Max(value = 999) 
  @Schema(name = "fullNum", example = "3", description = "Number of full backups", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("fullNum")
  public Integer getFullNum() {
    return fullNum;
  }

  public void setFullNum(Integer fullNum) {
    this.fullNum = fullNum;
  }

  public BackupConfigGeneralOps diffNum(Integer diffNum) {
    this.diffNum = diffNum;
    return this;
  }

  /**
   * Number of differential backups
   * minimum: 0
   * maximum: 999
   * @return diffNum
  */
  @Min(value = 0) @Max(value = 999) 
  @Schema(name = "diffNum", example = "6", description = "Number of differential backups", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("diffNum")
  public Integer getDiffNum() {
    return diffNum;
  }

  public void setDiffNum(Integer diffNum) {
    this.diffNum = diffNum;
  }

  public BackupConfigGeneralOps totalNum(Integer totalNum) {
    this.totalNum = totalNum;
    return this;
  }

  /**
   * Number of maximum total backups
   * minimum: 1
   * maximum: 999
   * @return totalNum
  */
  @Min(value = 1) @Max(value = 999) 
  @Schema(name = "totalNum", example = "40", description = "Number of maximum total backups", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("totalNum")
  public Integer getTotalNum() {
    return totalNum;
  }

  public void setTotalNum(Integer totalNum) {
    this.totalNum = totalNum;
  }

  public BackupConfigGeneralOps fileLogLevel(FileLogLevelEnum fileLogLevel) {
    this.fileLogLevel = fileLogLevel;
    return this;
  }

  /**
   * Backup configuration file log level
   * @return fileLogLevel
  */
  
  @Schema(name = "fileLogLevel", example = "error", description = "Backup configuration file log level", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("fileLogLevel")
  public FileLogLevelEnum getFileLogLevel() {
    return fileLogLevel;
  }

  public void setFileLogLevel(FileLogLevelEnum fileLogLevel) {
    this.fileLogLevel = fileLogLevel;
  }

  public BackupConfigGeneralOps useBlockIncrementalBackup(Boolean useBlockIncrementalBackup) {
    this.useBlockIncrementalBackup = useBlockIncrementalBackup;
    return this;
  }

  /**
   * Enable block incremental backup. Block incremental allows for more granular backups by splitting files into blocks that can be backed up independently.
   * @return useBlockIncrementalBackup
  */
  
  @Schema(name = "useBlockIncrementalBackup", description = "Enable block incremental backup. Block incremental allows for more granular backups by splitting files into blocks that can be backed up independently.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("useBlockIncrementalBackup")
  public Boolean getUseBlockIncrementalBackup() {
    return useBlockIncrementalBackup;
  }

  public void setUseBlockIncrementalBackup(Boolean useBlockIncrementalBackup) {
    this.useBlockIncrementalBackup = useBlockIncrementalBackup;
  }

  public BackupConfigGeneralOps useChecksums(Boolean useChecksums) {
    this.useChecksums = useChecksums;
    return this;
  }

  /**
   * During a differential and incremental backup, this option will use checksums instead of the timestamps to determine if files will be copied (Adds `delta=y` option).
   * @return useChecksums
  */
  
  @Schema(name = "useChecksums", example = "false", description = "During a differential and incremental backup, this option will use checksums instead of the timestamps to determine if files will be copied (Adds `delta=y` option).", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("useChecksums")
  public Boolean getUseChecksums() {
    return useChecksums;
  }

  public void setUseChecksums(Boolean useChecksums) {
    this.useChecksums = useChecksums;
  }

  public BackupConfigGeneralOps bundleLimit(Integer bundleLimit) {
    this.bundleLimit = bundleLimit;
    return this;
  }

  /**
   * Size limit for files that will be included in bundles.
   * @return bundleLimit
  */
  
  @Schema(name = "bundleLimit", example = "2", description = "Size limit for files that will be included in bundles.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bundleLimit")
  public Integer getBundleLimit() {
    return bundleLimit;
  }

  public void setBundleLimit(Integer bundleLimit) {
    this.bundleLimit = bundleLimit;
  }

  public BackupConfigGeneralOps bundleLimitUnit(BundleLimitUnitEnum bundleLimitUnit) {
    this.bundleLimitUnit = bundleLimitUnit;
    return this;
  }

  /**
   * Backup configuration bundle limit unit
   * @return bundleLimitUnit
  */
  
  @Schema(name = "bundleLimitUnit", example = "MB", description = "Backup configuration bundle limit unit", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bundleLimitUnit")
  public BundleLimitUnitEnum getBundleLimitUnit() {
    return bundleLimitUnit;
  }

  public void setBundleLimitUnit(BundleLimitUnitEnum bundleLimitUnit) {
    this.bundleLimitUnit = bundleLimitUnit;
  }

  public BackupConfigGeneralOps bundleSize(Integer bundleSize) {
    this.bundleSize = bundleSize;
    return this;
  }

  /**
   * Defines the total size of files that will be added to a single bundle.
   * @return bundleSize
  */
  
  @Schema(name = "bundleSize", example = "100", description = "Defines the total size of files that will be added to a single bundle.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bundleSize")
  public Integer getBundleSize() {
    return bundleSize;
  }

  public void setBundleSize(Integer bundleSize) {
    this.bundleSize = bundleSize;
  }

  public BackupConfigGeneralOps bundleSizeUnit(BundleSizeUnitEnum bundleSizeUnit) {
    this.bundleSizeUnit = bundleSizeUnit;
    return this;
  }

  /**
   * Backup configuration bundle size unit
   * @return bundleSizeUnit
  */
  
  @Schema(name = "bundleSizeUnit", example = "MB", description = "Backup configuration bundle size unit", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bundleSizeUnit")
  public BundleSizeUnitEnum getBundleSizeUnit() {
    return bundleSizeUnit;
  }

  public void setBundleSizeUnit(BundleSizeUnitEnum bundleSizeUnit) {
    this.bundleSizeUnit = bundleSizeUnit;
  }

  /**
   * Stores the caller's list reference without copying it, so later changes to that list show up
   * in this object and in its equals and hashCode results.
   */
  public BackupConfigGeneralOps excludePath(List<String> excludePath) {
    this.excludePath = excludePath;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so the first call works even when the list is null.
   * Duplicates and null items are appended as given. If excludePath was set to an unmodifiable
   * list, add throws UnsupportedOperationException.
   */
  public BackupConfigGeneralOps addExcludePathItem(String excludePathItem) {
    if (this.excludePath == null) {
      this.excludePath = new ArrayList<>();
    }
    this.excludePath.add(excludePathItem);
    return this;
  }

  /**
   * Exclude paths/files from the backup.
   * @return excludePath
  */
  
  @Schema(name = "excludePath", description = "Exclude paths/files from the backup.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("excludePath")
  public List<String> getExcludePath() {
    // Returns the stored list itself, so a caller that changes it changes this object.
    return excludePath;
  }

  public void setExcludePath(List<String> excludePath) {
    this.excludePath = excludePath;
  }

  public BackupConfigGeneralOps storageId(Integer storageId) {
    this.storageId = storageId;
    return this;
  }

  /**
   * Backup storage id
   * @return storageId
  */
  @NotNull 
  @Schema(name = "storageId", description = "Backup storage id", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("storageId")
  public Integer getStorageId() {
    return storageId;
  }

  public void setStorageId(Integer storageId) {
    this.storageId = storageId;
  }

  public BackupConfigGeneralOps storageRelativePath(String storageRelativePath) {
    this.storageRelativePath = storageRelativePath;
    return this;
  }

  /**
   * Backup storage relative path
   * @return storageRelativePath
  */
  @NotNull 
  @Schema(name = "storageRelativePath", description = "Backup storage relative path", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("storageRelativePath")
  public String getStorageRelativePath() {
    return storageRelativePath;
  }

  public void setStorageRelativePath(String storageRelativePath) {
    this.storageRelativePath = storageRelativePath;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
    // of this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackupConfigGeneralOps backupConfigGeneralOps = (BackupConfigGeneralOps) o;
    // Objects.equals treats two nulls as equal. The lists are compared element by element in
    // order, so a null excludePath and an empty list are unequal, as are the lists [a, b] and [b,
    // a].
    return Objects.equals(this.fullNum, backupConfigGeneralOps.fullNum) &&
        Objects.equals(this.diffNum, backupConfigGeneralOps.diffNum) &&
        Objects.equals(this.totalNum, backupConfigGeneralOps.totalNum) &&
        Objects.equals(this.fileLogLevel, backupConfigGeneralOps.fileLogLevel) &&
        Objects.equals(this.useBlockIncrementalBackup, backupConfigGeneralOps.useBlockIncrementalBackup) &&
        Objects.equals(this.useChecksums, backupConfigGeneralOps.useChecksums) &&
        Objects.equals(this.bundleLimit, backupConfigGeneralOps.bundleLimit) &&
        Objects.equals(this.bundleLimitUnit, backupConfigGeneralOps.bundleLimitUnit) &&
        Objects.equals(this.bundleSize, backupConfigGeneralOps.bundleSize) &&
        Objects.equals(this.bundleSizeUnit, backupConfigGeneralOps.bundleSizeUnit) &&
        Objects.equals(this.excludePath, backupConfigGeneralOps.excludePath) &&
        Objects.equals(this.storageId, backupConfigGeneralOps.storageId) &&
        Objects.equals(this.storageRelativePath, backupConfigGeneralOps.storageRelativePath);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects get equal hashes. The
    // fields are mutable, so changing one after the object is stored in a HashSet or used as a
    // HashMap key makes it impossible to find there.
    return Objects.hash(fullNum, diffNum, totalNum, fileLogLevel, useBlockIncrementalBackup, useChecksums, bundleLimit, bundleLimitUnit, bundleSize, bundleSizeUnit, excludePath, storageId, storageRelativePath);
  }

  @Override
  public String toString() {
    // Produces one "name: value" line per field between braces. The output is meant for logs and
    // is not JSON.
    StringBuilder sb = new StringBuilder();
    sb.append("class BackupConfigGeneralOps {\n");
    sb.append("    fullNum: ").append(toIndentedString(fullNum)).append("\n");
    sb.append("    diffNum: ").append(toIndentedString(diffNum)).append("\n");
    sb.append("    totalNum: ").append(toIndentedString(totalNum)).append("\n");
    sb.append("    fileLogLevel: ").append(toIndentedString(fileLogLevel)).append("\n");
    sb.append("    useBlockIncrementalBackup: ").append(toIndentedString(useBlockIncrementalBackup)).append("\n");
    sb.append("    useChecksums: ").append(toIndentedString(useChecksums)).append("\n");
    sb.append("    bundleLimit: ").append(toIndentedString(bundleLimit)).append("\n");
    sb.append("    bundleLimitUnit: ").append(toIndentedString(bundleLimitUnit)).append("\n");
    sb.append("    bundleSize: ").append(toIndentedString(bundleSize)).append("\n");
    sb.append("    bundleSizeUnit: ").append(toIndentedString(bundleSizeUnit)).append("\n");
    // A list prints in List.toString form, e.g. [/tmp, /var/log], and a null list prints as null.
    sb.append("    excludePath: ").append(toIndentedString(excludePath)).append("\n");
    sb.append("    storageId: ").append(toIndentedString(storageId)).append("\n");
    sb.append("    storageRelativePath: ").append(toIndentedString(storageRelativePath)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text "null" for a null field instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines of a nested value: "a\nb" becomes "a\n    b", so multi-line
    // values stay aligned under their field name.
    return o.toString().replace("\n", "\n    ");
  }
}
