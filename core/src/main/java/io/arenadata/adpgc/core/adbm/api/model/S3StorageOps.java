/*
 * Carries S3 storage settings together with access material. Besides the connection fields
 * (bucket, endpoint, region, key and URI types, certificate name, TLS flag, chunk size), it holds
 * certificate bytes, an access key and secret, a bucket size and two server-side encryption keys.
 * It is a mutable Jackson/OpenAPI bean, filled through setters, the seven-argument constructor, or
 * chainable methods that return this. The two encryption keys are JsonNullable wrappers, so a
 * field missing from the input (undefined) can be told apart from one sent as null. The private
 * helpers equalsNullable and hashCodeNullable handle those wrappers and Arrays helpers handle the
 * byte array, keeping equals and hashCode in step.
 */
package io.arenadata.adpgc.core.adbm.api.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.Arrays;
import java.util.Objects;

import org.openapitools.jackson.nullable.JsonNullable;

/**
 * Null properties are omitted from the JSON output. Fields with non-null defaults, such as
 * bucketSize, are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Schema(name = "S3StorageOps", description = "S3 storage options")
public class S3StorageOps {

  /**
   * Holds the certificate contents, while caFile holds only a name. Because it is an array, equals
   * and hashCode use Arrays helpers to compare it by content rather than by identity.
   */
  private byte[] caCertificate;
  private String key;
  private String keySecret;
  /**
   * Starts undefined, meaning "not supplied". JsonNullable.of(null) instead means an explicit
   * null, and equals treats the two states differently.
   */
  private JsonNullable<String> kmsKeyId = JsonNullable.undefined();
  private JsonNullable<String> sseCustomerKey = JsonNullable.undefined();
  /**
   * Defaults to -1 rather than null, so this field is written to JSON unless it is set to null.
   */
  private Long bucketSize = -1L;
  private String bucket;
  private String endpoint;
  private String region;
  private S3StorageKeyType keyType;
  private S3StorageUriType uriType;
  private String caFile;
  /**
   * The no-argument constructor gives false, but the seven-argument constructor overwrites it,
   * even with null.
   */
  private Boolean isTlsVerificationRequired = false;
  /**
   * 5242880 = 5 × 1024 × 1024 bytes, inside the range declared on the getter.
   */
  private Long uploadChunkSize = 5242880L;

  public S3StorageOps() {}

  /**
   * Sets only the seven required fields. The certificate, key, secret and caFile stay null, the
   * two encryption keys stay undefined, and bucketSize stays at -1.
   */
  public S3StorageOps(String bucket, String endpoint, String region, S3StorageKeyType keyType,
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
   * Stores the caller's array reference, so later writes to that array show up in this object.
   * Each chainable method here sets one field and returns this.
   */
  public S3StorageOps caCertificate(byte[] caCertificate) {
    this.caCertificate = caCertificate;
    return this;
  }

  /**
   * Jackson writes a byte array as a Base64 string by default.
   */
  @Schema(name = "caCertificate", description = "SSL certificate contents", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("caCertificate")
  public byte[] getCaCertificate() {
    return caCertificate;
  }

  public void setCaCertificate(byte[] caCertificate) {
    this.caCertificate = caCertificate;
  }

  public S3StorageOps key(String key) {
    this.key = key;
    return this;
  }

  @Schema(name = "key", description = "S3 repository access key", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("key")
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public S3StorageOps keySecret(String keySecret) {
    this.keySecret = keySecret;
    return this;
  }

  @Schema(name = "keySecret", description = "S3 repository secret access key", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("keySecret")
  public String getKeySecret() {
    return keySecret;
  }

  public void setKeySecret(String keySecret) {
    this.keySecret = keySecret;
  }

  /**
   * Always wraps the argument with JsonNullable.of, so a null argument becomes a present null, not
   * undefined. To go back to "not supplied", pass JsonNullable.undefined() to setKmsKeyId.
   */
  public S3StorageOps kmsKeyId(String kmsKeyId) {
    this.kmsKeyId = JsonNullable.of(kmsKeyId);
    return this;
  }

  @Schema(name="kmsKeyId", description="Enable S3 server-side encryption using the specified AWS key management service key", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("kmsKeyId")
  public JsonNullable<String> getKmsKeyId() {
    return kmsKeyId;
  }

  public void setKmsKeyId(JsonNullable<String> kmsKeyId) {
    this.kmsKeyId = kmsKeyId;
  }

  /**
   * Like kmsKeyId, a null argument yields a present null rather than undefined.
   */
  public S3StorageOps sseCustomerKey(String sseCustomerKey) {
    this.sseCustomerKey = JsonNullable.of(sseCustomerKey);
    return this;
  }

  @Schema(name="sseCustomerKey", description="Enable S3 server-side encryption using the specified customer key.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("sseCustomerKey")
  public JsonNullable<String> getSseCustomerKey() {
    return sseCustomerKey;
  }

  public void setSseCustomerKey(JsonNullable<String> sseCustomerKey) {
    this.sseCustomerKey = sseCustomerKey;
  }

  /**
   * No constraint applies, so any value, including negatives and null, is accepted.
   */
  public S3StorageOps bucketSize(Long bucketSize) {
    this.bucketSize = bucketSize;
    return this;
  }

  @Schema(name="bucketSize", description="Bucket size limit (for checking status)", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bucketSize")
  public Long getBucketSize() {
    return bucketSize;
  }

  public void setBucketSize(Long bucketSize) {
    this.bucketSize = bucketSize;
  }

  public S3StorageOps bucket(String bucket) {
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

  public S3StorageOps endpoint(String endpoint) {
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

  public S3StorageOps region(String region) {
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

  public S3StorageOps keyType(S3StorageKeyType keyType) {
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

  public S3StorageOps uriType(S3StorageUriType uriType) {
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

  public S3StorageOps caFile(String caFile) {
    this.caFile = caFile;
    return this;
  }

  @Schema(name = "caFile", description = "SSL certificate name.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("caFile")
  public String getCaFile() {
    return caFile;
  }

  public void setCaFile(String caFile) {
    this.caFile = caFile;
  }

  public S3StorageOps isTlsVerificationRequired(Boolean isTlsVerificationRequired) {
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

  public S3StorageOps uploadChunkSize(Long uploadChunkSize) {
    this.uploadChunkSize = uploadChunkSize;
    return this;
  }

  /**
   * Both bounds are inclusive: 65536 (64 KiB) to 1099511627776 (1 TiB). For example, 65535 fails
   * and 65536 passes.
   */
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
   * getClass excludes subclasses from equality. caCertificate is compared byte by byte, and the
   * two JsonNullable fields go through equalsNullable.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    S3StorageOps s3StorageOps = (S3StorageOps) o;
    return Arrays.equals(caCertificate, s3StorageOps.caCertificate) &&
        Objects.equals(key, s3StorageOps.key) &&
        Objects.equals(keySecret, s3StorageOps.keySecret) &&
        equalsNullable(kmsKeyId, s3StorageOps.kmsKeyId) &&
        equalsNullable(sseCustomerKey, s3StorageOps.sseCustomerKey) &&
        Objects.equals(bucketSize, s3StorageOps.bucketSize) &&
        Objects.equals(bucket, s3StorageOps.bucket) &&
        Objects.equals(endpoint, s3StorageOps.endpoint) &&
        Objects.equals(region, s3StorageOps.region) &&
        Objects.equals(keyType, s3StorageOps.keyType) &&
        Objects.equals(uriType, s3StorageOps.uriType) &&
        Objects.equals(caFile, s3StorageOps.caFile) &&
        Objects.equals(isTlsVerificationRequired, s3StorageOps.isTlsVerificationRequired) &&
        Objects.equals(uploadChunkSize, s3StorageOps.uploadChunkSize);
  }

  /**
   * Returns true for the same reference, including two null wrappers. Otherwise both wrappers must
   * be non-null and present with deep-equal contents. So a present value never equals an undefined
   * one, and a null wrapper never equals a non-null one.
   */
  private static<T> boolean equalsNullable(JsonNullable<T> a, JsonNullable<T> b) {
    return a == b || (a != null && b != null && a.isPresent() && b.isPresent() && Objects.deepEquals(a.get(), b.get()));
  }

  /**
   * The certificate array is first reduced to a content hash so that equal byte contents hash
   * alike. The wrappers go through hashCodeNullable so that hashing matches the equality rules.
   */
  @Override
  public int hashCode() {
    return Objects.hash(Arrays.hashCode(caCertificate), key, keySecret, hashCodeNullable(kmsKeyId), hashCodeNullable(sseCustomerKey), bucketSize, bucket, endpoint, region, keyType, uriType, caFile, isTlsVerificationRequired, uploadChunkSize);
  }

  /**
   * A null wrapper gives 1 and an undefined one gives 31. A present value v gives deepHashCode of
   * a one-element array, which is 31 × 1 + hash(v); for example, a hash of 5 yields 36. A present
   * null also gives 31, the same as undefined, which is allowed because unequal objects may share
   * a hash.
   */
  private static<T> int hashCodeNullable(JsonNullable<T> a) {
    if (a == null) {
      return 1;
    }
    return a.isPresent() ? Arrays.deepHashCode(new Object[]{a.get()}) : 31;
  }

  /**
   * Prints all fourteen fields as stored, one per line. The byte array prints through its default
   * toString, which is a type-and-identity text rather than the bytes. The JsonNullable fields
   * print through their own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class S3StorageOps {\n");
    sb.append("    caCertificate: ").append(toIndentedString(caCertificate)).append("\n");
    sb.append("    key: ").append(toIndentedString(key)).append("\n");
    sb.append("    keySecret: ").append(toIndentedString(keySecret)).append("\n");
    sb.append("    kmsKeyId: ").append(toIndentedString(kmsKeyId)).append("\n");
    sb.append("    sseCustomerKey: ").append(toIndentedString(sseCustomerKey)).append("\n");
    sb.append("    bucketSize: ").append(toIndentedString(bucketSize)).append("\n");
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
   * Pushes continuation lines of a nested value's text four spaces right. Null prints as "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
