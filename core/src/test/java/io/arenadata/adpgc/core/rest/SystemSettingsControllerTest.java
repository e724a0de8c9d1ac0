package io.arenadata.adpgc.core.rest;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.api.model.EditSystemSettingsRequest;
import io.arenadata.adpgc.core.api.model.SystemSettings;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class SystemSettingsControllerTest extends ApplicationTestBase {

    @Test
    void readsAndEditsSettings() {
        SystemSettings settings = admin().getForObject(API + "/settings", SystemSettings.class);
        assertThat(settings.getIsAdbmEnabled()).isTrue();

        ResponseEntity<SystemSettings> edited = admin().exchange(API + "/settings", HttpMethod.PATCH,
                new HttpEntity<>(new EditSystemSettingsRequest().minPwdLen(10)), SystemSettings.class);

        assertThat(edited.getBody().getMinPwdLen()).isEqualTo(10);
        assertThat(edited.getBody().getActionTimeout()).isEqualTo(settings.getActionTimeout());
        assertThat(admin().getForObject(API + "/settings", SystemSettings.class).getMinPwdLen()).isEqualTo(10);
    }

    @Test
    void refusesTooShortMinimumPasswordLength() {
        ResponseEntity<String> refused = admin().exchange(API + "/settings", HttpMethod.PATCH,
                new HttpEntity<>(new EditSystemSettingsRequest().minPwdLen(3)), String.class);

        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
