/*
 * Reads and edits the system settings over REST and delegates both to SystemSettingsService.
 */
package io.arenadata.adpgc.core.rest;

import io.arenadata.adpgc.core.api.SystemSettingsApi;
import io.arenadata.adpgc.core.api.model.EditSystemSettingsRequest;
import io.arenadata.adpgc.core.api.model.SystemSettings;
import io.arenadata.adpgc.core.service.SystemSettingsService;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Controller
@RequiredArgsConstructor
public class SystemSettingsController implements SystemSettingsApi {

    private final SystemSettingsService settingsService;

    @Override
    public ResponseEntity<SystemSettings> getSystemSettings() {
        return ResponseEntity.ok(settingsService.getSettings());
    }

    @Override
    public ResponseEntity<SystemSettings> editSystemSettings(EditSystemSettingsRequest editSystemSettingsRequest) {
        // Answers 200 with whatever editSettings returns, not with the request body.
        return ResponseEntity.ok(settingsService.editSettings(editSystemSettingsRequest));
    }
}
