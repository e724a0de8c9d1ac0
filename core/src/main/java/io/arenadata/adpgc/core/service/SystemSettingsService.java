/*
 * Serves the single system-settings row as the API model and applies partial edits to it. Both
 * reads and edits load the row with jOOQ's fetchSingle, so the table must hold exactly one row;
 * with none or several, that call throws. toSettings is the only conversion path. It adds the ADBM
 * flag from configuration and parses the stored thresholds JSONB into the model class. An edit
 * changes the fetched record in place, stores it and converts that same record, so what it returns
 * is what was written.
 */
package io.arenadata.adpgc.core.service;

import static io.arenadata.adpgc.core.model.tables.SystemSettings.SYSTEM_SETTINGS;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.arenadata.adpgc.core.adbm.AdbmConfigProperties;
import io.arenadata.adpgc.core.api.model.EditSystemSettingsRequest;
import io.arenadata.adpgc.core.api.model.SystemSettings;
import io.arenadata.adpgc.core.api.model.SystemSettingsBaseMetricsThresholds;
import io.arenadata.adpgc.core.api.model.UiTimezoneEnum;
import io.arenadata.adpgc.core.model.tables.records.SystemSettingsRecord;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.jooq.DSLContext;
import org.jooq.JSONB;
import org.springframework.stereotype.Service;

/**
 * Reads and edits the one row of system settings. isAdbmEnabled is not stored: it reports
 * adpgc.core.adbm.enabled.
 */
@Service
@RequiredArgsConstructor
public class SystemSettingsService {

    private final DSLContext dsl;
    private final AdbmConfigProperties adbmConfigProperties;
    /**
     * Built here rather than injected, so it uses Jackson's default settings for both writing and
     * reading the thresholds JSON.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    public SystemSettings getSettings() {
        return toSettings(dsl.fetchSingle(SYSTEM_SETTINGS));
    }

    /**
     * Only the fields present in the request are changed.
     */
    @SneakyThrows
    public SystemSettings editSettings(EditSystemSettingsRequest request) {
        // A null request field means "keep the stored value", so there is no way to clear a column
        // through this method.
        SystemSettingsRecord record = dsl.fetchSingle(SYSTEM_SETTINGS);
        if (request.getMinPwdLen() != null) {
            record.setMinPwdLen(request.getMinPwdLen());
        }
        if (request.getMaxPwdLen() != null) {
            record.setMaxPwdLen(request.getMaxPwdLen());
        }
        if (request.getUiTimezone() != null) {
            // The enum is stored as its string value and turned back into the enum with fromValue
            // in toSettings.
            record.setUiTimezone(request.getUiTimezone().getValue());
        }
        if (request.getMetricsThresholds() != null) {
            // The whole thresholds object is serialized and replaces the stored JSON; nested
            // fields are not merged with the old value.
            record.setMetricsThresholds(JSONB.jsonb(objectMapper.writeValueAsString(request.getMetricsThresholds())));
        }
        if (request.getActionTimeout() != null) {
            record.setActionTimeout(request.getActionTimeout());
        }
        // The record came from fetchSingle, so store updates that existing row rather than
        // inserting a new one.
        record.store();
        // Built from the in-memory record without a second read, so values come back as set here.
        return toSettings(record);
    }

    /**
     * Lets the checked Jackson exception from readValue escape unchecked, as editSettings does for
     * writeValueAsString.
     */
    @SneakyThrows
    private SystemSettings toSettings(SystemSettingsRecord record) {
        return new SystemSettings(
                adbmConfigProperties.isEnabled(),
                record.getMinPwdLen(),
                record.getMaxPwdLen(),
                UiTimezoneEnum.fromValue(record.getUiTimezone()),
                objectMapper.readValue(record.getMetricsThresholds().data(), SystemSettingsBaseMetricsThresholds.class),
                record.getActionTimeout()
        );
    }
}
