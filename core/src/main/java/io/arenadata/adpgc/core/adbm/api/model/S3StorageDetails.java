/*
 * Holds the connection settings of an S3 storage as a mutable bean that Jackson serializes and the
 * OpenAPI schema describes. It covers bucket, endpoint, region, key and URI types, an optional
 * certificate file name, an encryption type, a TLS flag and an upload chunk size. Values come in
 * through the no-argument constructor plus setters, through the seven-argument constructor, or
 * through chainable methods that set one field and return this. The validation constraints sit on
 * the getters, so they take effect only when a validator inspects an instance; the setters and
 * constructors accept any value. Equality, hashing and the text form all cover the same nine
 * fields.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * Null properties are left out of the JSON output. serverSideEncryptionType and caFile start null
 * and neither constructor sets them, so they are omitted until a caller sets them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "S3StorageDetails", description = "S3 storage details")
public class S3StorageDetails {

  private ServerSideEncryptionType serverSideEncryptionType;
  private String bucket;
  private String endpoint;
  private String region;
  private S3StorageKeyType keyType;
  private S3StorageUriType uriType;
  private String caFile;
  /**
   * This default holds only for the no-argument constructor; the seven-argument constructor
   * overwrites it with whatever it is given, including null.
   */
  private Boolean isTlsVerificationRequired = false;
  /**
   * 5242880 bytes = 5 × 1024 × 1024, the 5 MiB default named in the schema. It lies inside the
   * 65536..1099511627776 range the getter declares.
   */
  private Long uploadChunkSize = 5242880L;

  public S3StorageDetails() {}

  public S3StorageDetails(String bucket, String endpoint, String region, S3StorageKeyType keyType,
                          S3StorageUriType uriType, Boolean isTlsVerificationRequired, Long uploadChunkSize) {
    this.bucket = bucket;
    this.endpoint = endpoint;
    this.region = region;
    this.keyType = keyType;
    this.uriType = uriType;
    this.isTlsVerificationRequired = isTlsVerificationRequired;
    this.uploadChunkSize = uploadChunkSize;
  }

  /**
   * Each chainable method stores its argument and returns this, so calls can be strung together.
   * The matching plain setter does the same but returns nothing.
   */
  public S3StorageDetails serverSideEncryptionType(ServerSideEncryptionType serverSideEncryptionType) {
    this.serverSideEncryptionType = serverSideEncryptionType;
    return this;
  }

  @Valid
  @Schema(name = "serverSideEncryptionType", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("serverSideEncryptionType")
  public ServerSideEncryptionType getServerSideEncryptionType() {
    return serverSideEncryptionType;
  }

  public void setServerSideEncryptionType(ServerSideEncryptionType serverSideEncryptionType) {
    this.serverSideEncryptionType = serverSideEncryptionType;
  }

  public S3StorageDetails bucket(String bucket) {
    this.bucket = bucket;
    return this;
  }

  @NotNull
  @Schema(name = "bucket", description = "S3 storage bucket.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("bucket")
  public String getBucket() {
    return bucket;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public S3StorageDetails endpoint(String endpoint) {
    this.endpoint = endpoint;
    return this;
  }

  @NotNull
  @Schema(name = "endpoint", description = "S3 storage endpoint.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("endpoint")
  public String getEndpoint() {
    return endpoint;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }

  public S3StorageDetails region(String region) {
    this.region = region;
    return this;
  }

  @NotNull
  @Schema(name = "region", description = "S3 storage region.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("region")
  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public S3StorageDetails keyType(S3StorageKeyType keyType) {
    this.keyType = keyType;
    return this;
  }

  @NotNull
  @Valid
  @Schema(name = "keyType", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("keyType")
  public S3StorageKeyType getKeyType() {
    return keyType;
  }

  public void setKeyType(S3StorageKeyType keyType) {
    this.keyType = keyType;
  }

  public S3StorageDetails uriType(S3StorageUriType uriType) {
    this.uriType = uriType;
    return this;
  }

  @NotNull
  @Valid
  @Schema(name = "uriType", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("uriType")
  public S3StorageUriType getUriType() {
    return uriType;
  }

  public void setUriType(S3StorageUriType uriType) {
    this.uriType = uriType;
  }

  public S3StorageDetails caFile(String caFile) {
    this.caFile = caFile;
    return this;
  }

  /**
   * Optional, and not checked by any constraint.
   */
  @Schema(name = "caFile", description = "SSL certificate name.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("caFile")
  public String getCaFile() {
    return caFile;
  }

  public void setCaFile(String caFile) {
    this.caFile = caFile;
  }

  public S3StorageDetails isTlsVerificationRequired(Boolean isTlsVerificationRequired) {
    this.isTlsVerificationRequired = isTlsVerificationRequired;
    return this;
  }

  @NotNull
  @Schema(name = "isTlsVerificationRequired",
          description = "Enable/disable verification of the S3 storage server TLS certificate.",
          requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("isTlsVerificationRequired")
  public Boolean getIsTlsVerificationRequired() {
    return isTlsVerificationRequired;
  }

  public void setIsTlsVerificationRequired(Boolean isTlsVerificationRequired) {
    this.isTlsVerificationRequired = isTlsVerificationRequired;
  }

  public S3StorageDetails uploadChunkSize(Long uploadChunkSize) {
    this.uploadChunkSize = uploadChunkSize;
    return this;
  }

  @NotNull
  @Min(65536L)
  @Max(1099511627776L)
  @Schema(name = "uploadChunkSize", example = "5242880", description = "Upload chunk size, bytes (64KiB - 1TiB, default 5Mib).", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("uploadChunkSize")
  public Long getUploadChunkSize() {
    return uploadChunkSize;
  }

  public void setUploadChunkSize(Long uploadChunkSize) {
    this.uploadChunkSize = uploadChunkSize;
  }

  /**
   * The getClass comparison means a subclass instance never equals a plain instance.
   * Objects.equals counts two null fields as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    S3StorageDetails s3StorageDetails = (S3StorageDetails) o;
    return Objects.equals(serverSideEncryptionType, s3StorageDetails.serverSideEncryptionType) &&
        Objects.equals(bucket, s3StorageDetails.bucket) &&
        Objects.equals(endpoint, s3StorageDetails.endpoint) &&
        Objects.equals(region, s3StorageDetails.region) &&
        Objects.equals(keyType, s3StorageDetails.keyType) &&
        Objects.equals(uriType, s3StorageDetails.uriType) &&
        Objects.equals(caFile, s3StorageDetails.caFile) &&
        Objects.equals(isTlsVerificationRequired, s3StorageDetails.isTlsVerificationRequired) &&
        Objects.equals(uploadChunkSize, s3StorageDetails.uploadChunkSize);
  }

  /**
   * Hashes exactly the nine fields that equals compares, so equal instances always get equal
   * hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(serverSideEncryptionType, bucket, endpoint, region, keyType, uriType, caFile, isTlsVerificationRequired, uploadChunkSize);
  }

  /**
   * Builds a multi-line text with one field per line, indented four spaces. Null fields print as
   * "null".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class S3StorageDetails {\n");
    sb.append("    serverSideEncryptionType: ").append(toIndentedString(serverSideEncryptionType)).append("\n");
    sb.append("    bucket: ").append(toIndentedString(bucket)).append("\n");
    sb.append("    endpoint: ").append(toIndentedString(endpoint)).append("\n");
    sb.append("    region: ").append(toIndentedString(region)).append("\n");
    sb.append("    keyType: ").append(toIndentedString(keyType)).append("\n");
    sb.append("    uriType: ").append(toIndentedString(uriType)).append("\n");
    sb.append("    caFile: ").append(toIndentedString(caFile)).append("\n");
    sb.append("    isTlsVerificationRequired: ").append(toIndentedString(isTlsVerificationRequired)).append("\n");
    sb.append("    uploadChunkSize: ").append(toIndentedString(uploadChunkSize)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Pushes continuation lines of a nested value's text four spaces to the right so they line up
   * under its field. For example, "a\nb" becomes "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
