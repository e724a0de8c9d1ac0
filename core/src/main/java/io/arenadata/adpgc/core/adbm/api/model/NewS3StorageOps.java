/*
 * Carries the settings for creating an S3-backed storage: credentials, bucket, endpoint, region,
 * key and URI types, TLS options, an optional CA certificate, optional server-side encryption
 * keys, a bucket size and an upload chunk size. Jackson maps the object to and from JSON, and
 * Swagger annotations describe it. Jakarta Validation annotations on the getters mark the required
 * fields and bound the chunk size, but they only take effect when a validator checks the object.
 * The two encryption key fields use JsonNullable, which keeps a value that was never set distinct
 * from one explicitly set, including one set to null. equals and hashCode compare the certificate
 * by array contents and the JsonNullable fields through dedicated helpers.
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
 * S3 storage options when creating
 */

@Schema(name = "NewS3StorageOps", description = "S3 storage options when creating")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class NewS3StorageOps   {
  /**
   * The setter and the getter both pass the same array reference through. equals and hashCode
   * compare this array by its contents using Arrays.
   */
  private byte[] caCertificate;

  private String key;

  private String keySecret;

  /**
   * Starts as undefined rather than null. The fluent kmsKeyId(String) wraps any argument with
   * JsonNullable.of, so kmsKeyId(null) gives a present wrapper holding null, not an undefined one.
   */
  private JsonNullable<String> kmsKeyId = JsonNullable.undefined();

  /**
   * Follows the same undefined starting value and the same wrapping rule as kmsKeyId.
   */
  private JsonNullable<String> sseCustomerKey  = JsonNullable.undefined();

  /**
   * Defaults to -1 when never set, and both constructors leave that default in place.
   */
  private Long bucketSize = -1L;

  private String bucket;

  private String endpoint;

  private String region;

  private S3StorageKeyType keyType;

  private S3StorageUriType uriType;

  private String caFile;

  /**
   * Defaults to false. The required-argument constructor overwrites it with whatever is passed,
   * including null.
   */
  private Boolean isTlsVerificationRequired = false;

  /**
   * The default of 5242880 bytes is 5 × 1024 × 1024 (5 MiB), which lies inside the 65536 to
   * 1099511627776 range declared on the getter.
   */
  private Long uploadChunkSize = 5242880L;

  /**
   * Default constructor
   */
  public NewS3StorageOps() {
    // Leaves every field at its initializer: the two JsonNullable fields undefined, bucketSize -1,
    // isTlsVerificationRequired false, uploadChunkSize 5242880 and the rest null.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  public NewS3StorageOps(String key, String keySecret, String bucket, String endpoint, String region, S3StorageKeyType keyType, S3StorageUriType uriType, Boolean isTlsVerificationRequired, Long uploadChunkSize) {
    // Takes every field whose getter carries @NotNull, while caCertificate, kmsKeyId,
    // sseCustomerKey, bucketSize and caFile keep their initial values. Arguments are assigned
    // without checks, so a null uploadChunkSize or isTlsVerificationRequired replaces the non-null
    // default.
    this.key = key;
    this.keySecret = keySecret;
    this.bucket = bucket;
    this.endpoint = endpoint;
    this.region = region;
    this.keyType = keyType;
    this.uriType = uriType;
    this.isTlsVerificationRequired = isTlsVerificationRequired;
    this.uploadChunkSize = uploadChunkSize;
  }

  /**
   * Fluent counterpart of setCaCertificate that stores the same array reference and returns this.
   */
  public NewS3StorageOps caCertificate(byte[] caCertificate) {
    this.caCertificate = caCertificate;
    return this;
  }

  /**
   * SSL certificate contents
   * @return caCertificate
   */

  @Schema(name = "caCertificate", description = "SSL certificate contents", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("caCertificate")
  public byte[] getCaCertificate() {
    return caCertificate;
  }

  public void setCaCertificate(byte[] caCertificate) {
    this.caCertificate = caCertificate;
  }

  public NewS3StorageOps key(String key) {
    this.key = key;
    return this;
  }

  /**
   * S3 repository access key
   * @return key
  */
  @NotNull
  @Schema(name = "key", description = "S3 repository access key", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("key")
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public NewS3StorageOps keySecret(String keySecret) {
    this.keySecret = keySecret;
    return this;
  }

  /**
   * S3 repository secret access key
   * @return keySecret
  */
  @NotNull
  @Schema(name = "keySecret", description = "S3 repository secret access key", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("keySecret")
  public String getKeySecret() {
    return keySecret;
  }

  public void setKeySecret(String keySecret) {
    this.keySecret = keySecret;
  }

  public NewS3StorageOps kmsKeyId(String kmsKeyId) {
    // Wraps even a null argument as a present value. To return the field to undefined, call
    // setKmsKeyId(JsonNullable.undefined()) instead.
    this.kmsKeyId = JsonNullable.of(kmsKeyId);
    return this;
  }

  /**
   * Enable S3 server-side encryption using the specified AWS key management service key
   * @return kmsKeyId
   */

  @Schema(name = "kmsKeyId", description = "Enable S3 server-side encryption using the specified AWS key management service key", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("kmsKeyId")
  public JsonNullable<String> getKmsKeyId() {
    return kmsKeyId;
  }

  /**
   * Takes the wrapper itself, so the caller picks undefined, present-null or present-value
   * directly.
   */
  public void setKmsKeyId(JsonNullable<String> kmsKeyId) {
    this.kmsKeyId = kmsKeyId;
  }

  public NewS3StorageOps sseCustomerKey(String sseCustomerKey) {
    // Wraps even a null argument as a present value, exactly as kmsKeyId(String) does.
    this.sseCustomerKey = JsonNullable.of(sseCustomerKey);
    return this;
  }

  /**
   * Enable S3 server-side encryption using the specified customer key.
   * @return sseCustomerKey
   */

  @Schema(name = "sseCustomerKey", description = "Enable S3 server-side encryption using the specified customer key.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("sseCustomerKey")
  public JsonNullable<String> getSseCustomerKey() {
    return sseCustomerKey;
  }

  public void setSseCustomerKey(JsonNullable<String> sseCustomerKey) {
    // Stores the wrapper as given. A null wrapper is kept as null, and the equals and hashCode
    // helpers treat that case separately from undefined.
    this.sseCustomerKey = sseCustomerKey;
  }

  public NewS3StorageOps bucketSize(Long bucketSize) {
    this.bucketSize = bucketSize;
    return this;
  }

  /**
   * Bucket size limit (for checking status)
   * @return bucketSize
   */

  @Schema(name = "bucketSize", description = "Bucket size limit (for checking status)", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("bucketSize")
  public Long getBucketSize() {
    return bucketSize;
  }

  public void setBucketSize(Long bucketSize) {
    // Overwrites the -1 default, and null is accepted here too.
    this.bucketSize = bucketSize;
  }

  public NewS3StorageOps bucket(String bucket) {
    this.bucket = bucket;
    return this;
  }

  /**
   * S3 storage bucket.
   * @return bucket
   */
  @NotNull
  @Schema(name = "bucket", description = "S3 storage bucket.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("bucket")
  public String getBucket() {
    return bucket;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public NewS3StorageOps endpoint(String endpoint) {
    this.endpoint = endpoint;
    return this;
  }

  /**
   * S3 storage endpoint.
   * @return endpoint
   */
  @NotNull
  @Schema(name = "endpoint", description = "S3 storage endpoint.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("endpoint")
  public String getEndpoint() {
    return endpoint;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }

  public NewS3StorageOps region(String region) {
    this.region = region;
    return this;
  }

  /**
   * S3 storage region.
   * @return region
   */
  @NotNull
  @Schema(name = "region", description = "S3 storage region.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("region")
  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public NewS3StorageOps keyType(S3StorageKeyType keyType) {
    this.keyType = keyType;
    return this;
  }

  /**
   * Get keyType
   * @return keyType
   */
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

  public NewS3StorageOps uriType(S3StorageUriType uriType) {
    this.uriType = uriType;
    return this;
  }

  /**
   * Get uriType
   * @return uriType
   */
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

  public NewS3StorageOps caFile(String caFile) {
    this.caFile = caFile;
    return this;
  }

  /**
   * SSL certificate name.
   * @return caFile
   */

  @Schema(name = "caFile", description = "SSL certificate name.", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
  @JsonProperty("caFile")
  public String getCaFile() {
    return caFile;
  }

  public void setCaFile(String caFile) {
    this.caFile = caFile;
  }

  public NewS3StorageOps isTlsVerificationRequired(Boolean isTlsVerificationRequired) {
    this.isTlsVerificationRequired = isTlsVerificationRequired;
    return this;
  }

  /**
   * Enable/disable verification of the S3 storage server TLS certificate.
   * @return isTlsVerificationRequired
   */
  @NotNull
  @Schema(name = "isTlsVerificationRequired", description = "Enable/disable verification of the S3 storage server TLS certificate.", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("isTlsVerificationRequired")
  public Boolean getIsTlsVerificationRequired() {
    return isTlsVerificationRequired;
  }

  public void setIsTlsVerificationRequired(Boolean isTlsVerificationRequired) {
    this.isTlsVerificationRequired = isTlsVerificationRequired;
  }

  public NewS3StorageOps uploadChunkSize(Long uploadChunkSize) {
    this.uploadChunkSize = uploadChunkSize;
    return this;
  }

  /**
   * Upload chunk size, bytes (64KiB - 1TiB, default 5Mib).
   * @return uploadChunkSize
   */
  @NotNull
  @Min(65536L) @Max(1099511627776L)
  @Schema(name = "uploadChunkSize", example = "5242880", description = "Upload chunk size, bytes (64KiB - 1TiB, default 5Mib).", requiredMode = Schema.RequiredMode.REQUIRED)
  @JsonProperty("uploadChunkSize")
  public Long getUploadChunkSize() {
    // The @Min and @Max bounds are inclusive: 65536 bytes is 64 KiB and 1099511627776 bytes is
    // 2^40, or 1 TiB. Neither the setters nor the constructors enforce these bounds on assignment.
    return uploadChunkSize;
  }

  public void setUploadChunkSize(Long uploadChunkSize) {
    this.uploadChunkSize = uploadChunkSize;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never equals this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NewS3StorageOps newS3StorageOps = (NewS3StorageOps) o;
    // Arrays.equals compares the certificate bytes element by element, so two distinct arrays with
    // the same contents count as equal, and a null array equals only another null.
    return Arrays.equals(this.caCertificate, newS3StorageOps.caCertificate) &&
        Objects.equals(this.key, newS3StorageOps.key) &&
        Objects.equals(this.keySecret, newS3StorageOps.keySecret) &&
        equalsNullable(this.kmsKeyId, newS3StorageOps.kmsKeyId) &&
        equalsNullable(this.sseCustomerKey, newS3StorageOps.sseCustomerKey) &&
        Objects.equals(this.bucketSize, newS3StorageOps.bucketSize) &&
        Objects.equals(this.bucket, newS3StorageOps.bucket) &&
        Objects.equals(this.endpoint, newS3StorageOps.endpoint) &&
        Objects.equals(this.region, newS3StorageOps.region) &&
        Objects.equals(this.keyType, newS3StorageOps.keyType) &&
        Objects.equals(this.uriType, newS3StorageOps.uriType) &&
        Objects.equals(this.caFile, newS3StorageOps.caFile) &&
        Objects.equals(this.isTlsVerificationRequired, newS3StorageOps.isTlsVerificationRequired) &&
        Objects.equals(this.uploadChunkSize, newS3StorageOps.uploadChunkSize);
  }

  /**
   * Two wrappers match when they are the same reference, or when both are present and their
   * contents are deep-equal. An undefined wrapper never matches a present one, while two present
   * wrappers holding null do match because deepEquals(null, null) is true.
   */
  private static <T> boolean equalsNullable(JsonNullable<T> a, JsonNullable<T> b) {
    return a == b || (a != null && b != null && a.isPresent() && b.isPresent() && Objects.deepEquals(a.get(), b.get()));
  }

  @Override
  public int hashCode() {
    // Hashes the certificate with Arrays.hashCode and each JsonNullable with hashCodeNullable, so
    // the hash follows the same content-based rules as equals.
    return Objects.hash(Arrays.hashCode(caCertificate), key, keySecret, hashCodeNullable(kmsKeyId), hashCodeNullable(sseCustomerKey), bucketSize, bucket, endpoint, region, keyType, uriType, caFile, isTlsVerificationRequired, uploadChunkSize);
  }

  private static <T> int hashCodeNullable(JsonNullable<T> a) {
    // A null wrapper hashes to 1, while an undefined wrapper falls through to 31 below.
    if (a == null) {
      return 1;
    }
    // For a present value v, the deepHashCode of the one-element array is 31 + hash(v). For
    // example, present "a" gives 31 + 97 = 128, and present null gives 31 + 0 = 31, the same as
    // undefined; the hashes match but equals still tells the two apart.
    return a.isPresent() ? Arrays.deepHashCode(new Object[]{a.get()}) : 31;
  }

  @Override
  public String toString() {
    // Writes one labelled line per field in declaration order. Each value passes through
    // toIndentedString, so multi-line values stay indented and null fields print as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class NewS3StorageOps {\n");
    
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
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces, e.g. "x\ny" becomes "x\n    y"; a value
    // without newlines is returned as its plain toString.
    return o.toString().replace("\n", "\n    ");
  }
}
