/*
 * Smoke test of a booted application: the migration has seeded exactly one system-settings row,
 * the API rejects anonymous calls with 401, and a non-API path such as /clusters/abc is answered
 * with the HTML page.
 */
package io.arenadata.adpgc.core;

import static io.arenadata.adpgc.core.model.tables.SystemSettings.SYSTEM_SETTINGS;
import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ApplicationStartTest extends ApplicationTestBase {

    @Test
    void startsWithMigrationAppliedAndSecuredApi() {
        assertThat(dsl.fetchCount(SYSTEM_SETTINGS)).isEqualTo(1);

        assertThat(rest.getForEntity(API + "/clusters", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);

        // Sent without credentials, yet still expected to return 200, unlike the API path above.
        ResponseEntity<String> page = rest.getForEntity("/clusters/abc", String.class);
        assertThat(page.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(page.getBody()).contains("<html");
    }
}
