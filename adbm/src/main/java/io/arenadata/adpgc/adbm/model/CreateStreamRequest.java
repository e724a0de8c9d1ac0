/*
 * Carries the parameters of a request to start streaming a restore and maps them to and from JSON
 * through Jackson. Each property pairs a fluent method returning this with a getter and setter
 * that Jackson binds under the named constant; databases also has addDatabasesItem for appending
 * one entry. Most optional settings start with defaults (delta on, force off, one process, both
 * modes NO, verify and group promote off), so a request built or read without them still carries
 * concrete values. copyConfigId, restoreType, databases, isDelta and repositoryPath are written
 * even when null, while the others are dropped when null. equals, hashCode and toString cover all
 * twelve fields.
 */
package io.arenadata.adpgc.adbm.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Запрос на запуск стриминга.
 */
@JsonPropertyOrder({
        // The order listed here fixes the order of keys when Jackson writes the object, regardless
        // of field order.
        CreateStreamRequest.JSON_PROPERTY_COPY_CONFIG_ID,
        CreateStreamRequest.JSON_PROPERTY_RESTORE_TYPE,
        CreateStreamRequest.JSON_PROPERTY_RESTORE_POINT_ID,
        CreateStreamRequest.JSON_PROPERTY_DATABASES,
        CreateStreamRequest.JSON_PROPERTY_IS_DELTA,
        CreateStreamRequest.JSON_PROPERTY_IS_FORCE,
        CreateStreamRequest.JSON_PROPERTY_PROCESS_MAX,
        CreateStreamRequest.JSON_PROPERTY_REPOSITORY_PATH,
        CreateStreamRequest.JSON_PROPERTY_MIRROR_RESTORE_MODE,
        CreateStreamRequest.JSON_PROPERTY_ERROR_HANDLING_MODE,
        CreateStreamRequest.JSON_PROPERTY_IS_RUN_VERIFY,
        CreateStreamRequest.JSON_PROPERTY_IS_GROUP_PROMOTE
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateStreamRequest {
    // Boxed Integer without a default: until set it is null and, because its getter uses ALWAYS,
    // serialises as "copyConfigId": null.
    public static final String JSON_PROPERTY_COPY_CONFIG_ID = "copyConfigId";
    private Integer copyConfigId;

    public static final String JSON_PROPERTY_RESTORE_TYPE = "restoreType";
    // No default, unlike the modes below; a request left without a restore type still writes the
    // key, as null.
    private RestoreType restoreType;

    public static final String JSON_PROPERTY_RESTORE_POINT_ID = "restorePointId";
    // Optional id with no default; its getter defers to NON_NULL, so when unset the key is omitted
    // from output.
    private Integer restorePointId;

    public static final String JSON_PROPERTY_DATABASES = "databases";
    // Starts as an empty list rather than null, so addDatabasesItem can append at once and an
    // untouched request writes "databases": [].
    private List<String> databases = new ArrayList<>();

    public static final String JSON_PROPERTY_IS_DELTA = "isDelta";
    // Defaults to true and is always written; a JSON body that omits isDelta keeps true, while an
    // explicit null sets it to null and is then written as null.
    private Boolean isDelta = true;

    public static final String JSON_PROPERTY_IS_FORCE = "isForce";
    // false by default; like the other boxed settings null is a third state here, and a null value
    // is left out of the JSON.
    private Boolean isForce = false;

    public static final String JSON_PROPERTY_PROCESS_MAX = "processMax";
    // Defaults to one process; any Integer, including null, is stored exactly as given.
    private Integer processMax = 1;

    public static final String JSON_PROPERTY_REPOSITORY_PATH = "repositoryPath";
    private String repositoryPath;

    public static final String JSON_PROPERTY_MIRROR_RESTORE_MODE = "mirrorRestoreMode";
    // Both mode enums start at NO, so a caller who sets neither sends NO for each rather than
    // omitting them.
    private MirrorRestoreMode mirrorRestoreMode = MirrorRestoreMode.NO;

    public static final String JSON_PROPERTY_ERROR_HANDLING_MODE = "errorHandlingMode";
    private StreamingErrorHandlingMode errorHandlingMode = StreamingErrorHandlingMode.NO;

    public static final String JSON_PROPERTY_IS_RUN_VERIFY = "isRunVerify";
    private Boolean isRunVerify = false;

    public static final String JSON_PROPERTY_IS_GROUP_PROMOTE = "isGroupPromote";
    private Boolean isGroupPromote = false;

    // Fluent setter: assigns and returns this so calls chain, e.g. new
    // CreateStreamRequest().copyConfigId(1).repositoryPath(p); Jackson uses setCopyConfigId
    // instead.
    public CreateStreamRequest copyConfigId(Integer copyConfigId) {
        this.copyConfigId = copyConfigId;
        return this;
    }

    /**
     * Конфигурация копирования
     *
     * @return copyConfigId
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_COPY_CONFIG_ID)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public Integer getCopyConfigId() {
        return copyConfigId;
    }

    // @JsonProperty on the setter binds the copyConfigId key when reading JSON; JsonInclude only
    // affects writing, so it does nothing on input.
    @JsonProperty(JSON_PROPERTY_COPY_CONFIG_ID)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setCopyConfigId(Integer copyConfigId) {
        this.copyConfigId = copyConfigId;
    }

    public CreateStreamRequest restoreType(RestoreType restoreType) {
        this.restoreType = restoreType;
        return this;
    }

    /**
     * Тип восстановления
     *
     * @return restoreType
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public RestoreType getRestoreType() {
        return restoreType;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_TYPE)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setRestoreType(RestoreType restoreType) {
        this.restoreType = restoreType;
    }

    public CreateStreamRequest restorePointId(Integer restorePointId) {
        this.restorePointId = restorePointId;
        return this;
    }

    /**
     * Идентификатор точки восстановления
     *
     * @return restorePointId
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public Integer getRestorePointId() {
        return restorePointId;
    }

    @JsonProperty(JSON_PROPERTY_RESTORE_POINT_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setRestorePointId(Integer restorePointId) {
        this.restorePointId = restorePointId;
    }

    // Stores the caller's list itself, not a copy, so later changes to that list show up in this
    // request and in equals and hashCode.
    public CreateStreamRequest databases(List<String> databases) {
        this.databases = databases;
        return this;
    }

    // Recreates the list when databases was set to null, then appends; e.g. after databases(null),
    // addDatabasesItem("db1") leaves ["db1"]. If the held list came from a caller and is
    // unmodifiable, such as List.of(...), add throws UnsupportedOperationException.
    public CreateStreamRequest addDatabasesItem(String databasesItem) {
        if (this.databases == null) {
            this.databases = new ArrayList<>();
        }
        this.databases.add(databasesItem);
        return this;
    }

    /**
     * Базы данных
     *
     * @return databases
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_DATABASES)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public List<String> getDatabases() {
        // Returns the held list itself, so a caller that modifies it changes this request.
        return databases;
    }

    @JsonProperty(JSON_PROPERTY_DATABASES)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setDatabases(List<String> databases) {
        this.databases = databases;
    }

    public CreateStreamRequest isDelta(Boolean isDelta) {
        this.isDelta = isDelta;
        return this;
    }

    /**
     * Дельта-восстановление
     *
     * @return isDelta
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_IS_DELTA)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public Boolean getIsDelta() {
        // The getter uses ALWAYS despite the class-level NON_NULL, so this key is present in every
        // serialised request.
        return isDelta;
    }

    @JsonProperty(JSON_PROPERTY_IS_DELTA)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setIsDelta(Boolean isDelta) {
        this.isDelta = isDelta;
    }

    public CreateStreamRequest isForce(Boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * Переписывать все не зависимо от delta
     *
     * @return isForce
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_FORCE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public Boolean getIsForce() {
        // USE_DEFAULTS falls back to the class-level NON_NULL: with the default false the key is
        // written, and only a null value drops it.
        return isForce;
    }

    @JsonProperty(JSON_PROPERTY_IS_FORCE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsForce(Boolean isForce) {
        this.isForce = isForce;
    }

    public CreateStreamRequest processMax(Integer processMax) {
        this.processMax = processMax;
        return this;
    }

    /**
     * Число параллельных потоков
     *
     * @return processMax
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public Integer getProcessMax() {
        return processMax;
    }

    @JsonProperty(JSON_PROPERTY_PROCESS_MAX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setProcessMax(Integer processMax) {
        this.processMax = processMax;
    }

    public CreateStreamRequest repositoryPath(String repositoryPath) {
        this.repositoryPath = repositoryPath;
        return this;
    }

    /**
     * Путь к бэкапу
     *
     * @return repositoryPath
     **/
    @Nonnull
    @JsonProperty(JSON_PROPERTY_REPOSITORY_PATH)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)

    public String getRepositoryPath() {
        // Marked @Nonnull but never defaulted, so it is null until set and then written as
        // "repositoryPath": null; the annotation is only a marker.
        return repositoryPath;
    }

    @JsonProperty(JSON_PROPERTY_REPOSITORY_PATH)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setRepositoryPath(String repositoryPath) {
        this.repositoryPath = repositoryPath;
    }

    public CreateStreamRequest mirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
        this.mirrorRestoreMode = mirrorRestoreMode;
        return this;
    }

    /**
     * Режим восстановления зеркальных бэкапов
     *
     * @return mirrorRestoreMode
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public MirrorRestoreMode getMirrorRestoreMode() {
        return mirrorRestoreMode;
    }

    @JsonProperty(JSON_PROPERTY_MIRROR_RESTORE_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setMirrorRestoreMode(MirrorRestoreMode mirrorRestoreMode) {
        this.mirrorRestoreMode = mirrorRestoreMode;
    }

    public CreateStreamRequest errorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
        this.errorHandlingMode = errorHandlingMode;
        return this;
    }

    /**
     * Режим обработки ошибок
     *
     * @return errorHandlingMode
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public StreamingErrorHandlingMode getErrorHandlingMode() {
        return errorHandlingMode;
    }

    @JsonProperty(JSON_PROPERTY_ERROR_HANDLING_MODE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setErrorHandlingMode(StreamingErrorHandlingMode errorHandlingMode) {
        this.errorHandlingMode = errorHandlingMode;
    }

    public CreateStreamRequest isRunVerify(Boolean isRunVerify) {
        this.isRunVerify = isRunVerify;
        return this;
    }

    /**
     *  Включить проверку после стриминга
     *
     * @return isRunVerify
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public Boolean getIsRunVerify() {
        return isRunVerify;
    }

    @JsonProperty(JSON_PROPERTY_IS_RUN_VERIFY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsRunVerify(Boolean isRunVerify) {
        this.isRunVerify = isRunVerify;
    }

    public CreateStreamRequest isGroupPromote(Boolean isGroupPromote) {
        this.isGroupPromote = isGroupPromote;
        return this;
    }

    /**
     *  Включить групповое промоутирование
     *
     * @return isGroupPromote
     **/
    @Nullable
    @JsonProperty(JSON_PROPERTY_IS_GROUP_PROMOTE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    public Boolean getIsGroupPromote() {
        return isGroupPromote;
    }

    @JsonProperty(JSON_PROPERTY_IS_GROUP_PROMOTE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setIsGroupPromote(Boolean isGroupPromote) {
        this.isGroupPromote = isGroupPromote;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison keeps subclass instances unequal to this class, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateStreamRequest createStreamRequest = (CreateStreamRequest) o;
        // Compares field by field with Objects.equals, so two nulls match; databases compares by
        // List.equals, which depends on order, so ["a","b"] and ["b","a"] differ.
        return Objects.equals(this.copyConfigId, createStreamRequest.copyConfigId) &&
                Objects.equals(this.restoreType, createStreamRequest.restoreType) &&
                Objects.equals(this.restorePointId, createStreamRequest.restorePointId) &&
                Objects.equals(this.databases, createStreamRequest.databases) &&
                Objects.equals(this.isDelta, createStreamRequest.isDelta) &&
                Objects.equals(this.isForce, createStreamRequest.isForce) &&
                Objects.equals(this.processMax, createStreamRequest.processMax) &&
                Objects.equals(this.repositoryPath, createStreamRequest.repositoryPath) &&
                Objects.equals(this.mirrorRestoreMode, createStreamRequest.mirrorRestoreMode) &&
                Objects.equals(this.errorHandlingMode, createStreamRequest.errorHandlingMode) &&
                Objects.equals(this.isRunVerify, createStreamRequest.isRunVerify) &&
                Objects.equals(this.isGroupPromote, createStreamRequest.isGroupPromote);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields equals checks, so equal requests hash alike; because
        // databases is held by reference, changing that list changes the hash code.
        return Objects.hash(copyConfigId, restoreType, restorePointId, databases, isDelta, isForce, processMax, repositoryPath, mirrorRestoreMode, errorHandlingMode, isRunVerify, isGroupPromote);
    }

    @Override
    public String toString() {

        // Builds one key per line; each value passes through toIndentedString so any extra lines
        // of a nested value line up under its key.
        StringBuilder sb = new StringBuilder();
        sb.append("class CreateStreamRequest {\n");
        sb.append("    copyConfigId: ").append(toIndentedString(copyConfigId)).append("\n");
        sb.append("    restoreType: ").append(toIndentedString(restoreType)).append("\n");
        sb.append("    restorePointId: ").append(toIndentedString(restorePointId)).append("\n");
        // An ArrayList prints through its own toString on one line, e.g. [db1, db2].
        sb.append("    databases: ").append(toIndentedString(databases)).append("\n");
        sb.append("    isDelta: ").append(toIndentedString(isDelta)).append("\n");
        sb.append("    isForce: ").append(toIndentedString(isForce)).append("\n");
        sb.append("    processMax: ").append(toIndentedString(processMax)).append("\n");
        sb.append("    repositoryPath: ").append(toIndentedString(repositoryPath)).append("\n");
        sb.append("    mirrorRestoreMode: ").append(toIndentedString(mirrorRestoreMode)).append("\n");
        sb.append("    errorHandlingMode: ").append(toIndentedString(errorHandlingMode)).append("\n");
        sb.append("    isRunVerify: ").append(toIndentedString(isRunVerify)).append("\n");
        sb.append("    isGroupPromote: ").append(toIndentedString(isGroupPromote)).append("\n");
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
        // Adds four spaces after each newline, so a value whose text is "x\ny" prints as "x\n
        // y", one level deeper than its key.
        return o.toString().replace("\n", "\n    ");
    }

}
