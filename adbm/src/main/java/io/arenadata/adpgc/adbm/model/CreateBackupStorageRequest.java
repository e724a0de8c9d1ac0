/*
 * Holds the fields of a request that creates a backup storage and maps them to and from JSON
 * through Jackson. Each property has a fluent method that assigns and returns this for chaining,
 * plus a getter and setter that Jackson binds under the matching name constant. The class-level
 * NON_NULL rule drops null values, but name, type and path override it with ALWAYS, so those three
 * keys appear even when null. equals, hashCode and toString all cover the same five fields.
 */
package io.arenadata.adpgc.adbm.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * DTO для создания Backup Storage.
 */
@JsonPropertyOrder({
        CreateBackupStorageRequest.JSON_PROPERTY_NAME,
        CreateBackupStorageRequest.JSON_PROPERTY_TYPE,
        CreateBackupStorageRequest.JSON_PROPERTY_PATH,
        CreateBackupStorageRequest.JSON_PROPERTY_STORAGE_INFO_ENABLED,
        CreateBackupStorageRequest.JSON_PROPERTY_S3
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateBackupStorageRequest {
    // Property names are public constants so the order list above and every @JsonProperty share
    // one string; changing a constant changes the JSON key everywhere at once.
    public static final String JSON_PROPERTY_NAME = "name";
    private String name;

    public static final String JSON_PROPERTY_TYPE = "type";
    // Defaults to POSIX, so a request built without type(...) or a JSON body without a type key
    // still carries a storage type; an explicit JSON null passes through setType and replaces it
    // with null.
    private BackupStorageType type = BackupStorageType.POSIX;

    public static final String JSON_PROPERTY_PATH = "path";
    private String path;

    public static final String JSON_PROPERTY_STORAGE_INFO_ENABLED = "storageInfoEnabled";
    // Starts as true, so an absent key keeps storage info enabled; being a boxed Boolean it can
    // also be null, and then NON_NULL leaves it out of the output.
    private Boolean storageInfoEnabled = true;

    public static final String JSON_PROPERTY_S3 = "s3";
    private S3StorageRequest s3;

    // Fluent setter: assigns and returns this so calls chain, e.g. new
    // CreateBackupStorageRequest().name(n).path(p); Jackson uses setName instead.
    public CreateBackupStorageRequest name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Наименование хранилища
     *
     * @return name
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_NAME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public String getName() {
        // ALWAYS on this getter overrides the class-level NON_NULL, so a name never set is written
        // as "name": null; @Nonnull is only a marker and does not prevent that.
        return name;
    }

    // @JsonProperty on the setter binds the name key when reading JSON; JsonInclude only affects
    // writing, so it has no effect here on input.
    @JsonProperty(JSON_PROPERTY_NAME)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setName(String name) {
        this.name = name;
    }

    public CreateBackupStorageRequest type(BackupStorageType type) {
        this.type = type;
        return this;
    }

    /**
     * Тип хранилища
     *
     * @return type
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_TYPE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public BackupStorageType getType() {
        return type;
    }

    @JsonProperty(JSON_PROPERTY_TYPE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setType(BackupStorageType type) {
        this.type = type;
    }

    public CreateBackupStorageRequest path(String path) {
        this.path = path;
        return this;
    }

    /**
     * Путь к хранилищу
     *
     * @return path
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_PATH)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public String getPath() {
        return path;
    }

    @JsonProperty(JSON_PROPERTY_PATH)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setPath(String path) {
        this.path = path;
    }

    public CreateBackupStorageRequest storageInfoEnabled(Boolean storageInfoEnabled) {
        this.storageInfoEnabled = storageInfoEnabled;
        return this;
    }

    /**
     * Признак возможности получения информации об используемом месте в хранилище
     *
     * @return storageInfoEnabled
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_STORAGE_INFO_ENABLED)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public Boolean getStorageInfoEnabled() {
        // USE_DEFAULTS defers to the class-level NON_NULL, so a null here omits the key entirely
        // instead of writing null.
        return storageInfoEnabled;
    }

    @JsonProperty(JSON_PROPERTY_STORAGE_INFO_ENABLED)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setStorageInfoEnabled(Boolean storageInfoEnabled) {
        this.storageInfoEnabled = storageInfoEnabled;
    }

    public CreateBackupStorageRequest s3(S3StorageRequest s3) {
        this.s3 = s3;
        return this;
    }

    /**
     * Get s3
     *
     * @return s3
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_S3)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public S3StorageRequest getS3() {
        return s3;
    }

    @JsonProperty(JSON_PROPERTY_S3)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setS3(S3StorageRequest s3) {
        this.s3 = s3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateBackupStorageRequest createBackupStorageRequest = (CreateBackupStorageRequest) o;
        return Objects.equals(this.name, createBackupStorageRequest.name) &&
                Objects.equals(this.type, createBackupStorageRequest.type) &&
                Objects.equals(this.path, createBackupStorageRequest.path) &&
                Objects.equals(this.storageInfoEnabled, createBackupStorageRequest.storageInfoEnabled) &&
                Objects.equals(this.s3, createBackupStorageRequest.s3);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal requests give equal hash codes as
        // hash-based collections require.
        return Objects.hash(name, type, path, storageInfoEnabled, s3);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class CreateBackupStorageRequest {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    storageInfoEnabled: ").append(toIndentedString(storageInfoEnabled)).append("\n");
        sb.append("    s3: ").append(toIndentedString(s3)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as the text null, since calling toString on them would throw
        // NullPointerException.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces, so a nested s3 value whose text is
        // "a\nb" becomes "a\n    b" and lines up under its key.
        return o.toString().replace("\n", "\n    ");
    }

}
