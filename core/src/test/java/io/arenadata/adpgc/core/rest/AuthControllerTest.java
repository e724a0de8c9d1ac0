package io.arenadata.adpgc.core.rest;

import static org.assertj.core.api.Assertions.assertThat;

import io.arenadata.adpgc.core.ApplicationTestBase;
import io.arenadata.adpgc.core.api.model.CurrentUser;
import io.arenadata.adpgc.core.api.model.LoginRequest;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class AuthControllerTest extends ApplicationTestBase {

    @Test
    void sessionSignInNeedsCsrfHeaderForChanges() {
        ResponseEntity<CurrentUser> login = rest.postForEntity(API + "/login", new LoginRequest("admin", "admin"), CurrentUser.class);
        assertThat(login.getBody().getUsername()).isEqualTo("admin");
        Map<String, String> cookies = login.getHeaders().getOrEmpty(HttpHeaders.SET_COOKIE).stream()
                .flatMap(header -> HttpCookie.parse(header).stream())
                .collect(Collectors.toMap(HttpCookie::getName, HttpCookie::getValue));
        HttpHeaders session = new HttpHeaders();
        session.add(HttpHeaders.COOKIE, "JSESSIONID=" + cookies.get("JSESSIONID") + "; XSRF-TOKEN=" + cookies.get("XSRF-TOKEN"));

        assertThat(rest.exchange(API + "/currentUser", HttpMethod.GET, new HttpEntity<>(session), CurrentUser.class)
                .getBody().getUsername()).isEqualTo("admin");

        String cluster = "{\"id\":\"%s\",\"name\":\"s\",\"type\":\"EE\",\"pgMinorVersion\":\"16.4\",\"bundleVersion\":\"16.4.1\"}"
                .formatted(UUID.randomUUID());
        session.setContentType(org.springframework.http.MediaType.APPLICATION_JSON);
        assertThat(rest.exchange(API + "/clusters", HttpMethod.POST, new HttpEntity<>(cluster, session), String.class)
                .getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);

        session.add("X-XSRF-TOKEN", cookies.get("XSRF-TOKEN"));
        assertThat(rest.exchange(API + "/clusters", HttpMethod.POST, new HttpEntity<>(cluster, session), String.class)
                .getStatusCode()).isEqualTo(HttpStatus.CREATED);

        assertThat(rest.exchange(API + "/logout", HttpMethod.POST, new HttpEntity<>(session), Void.class).getStatusCode())
                .isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(rest.exchange(API + "/currentUser", HttpMethod.GET, new HttpEntity<>(session), String.class)
                .getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
    }

    @Test
    void basicAuthWorksAndWrongPasswordIsRefused() {
        assertThat(admin().getForEntity(API + "/clusters", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(rest.withBasicAuth("admin", "wrong").getForEntity(API + "/clusters", String.class).getStatusCode())
                .isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(rest.postForEntity(API + "/login", new LoginRequest("admin", "wrong"), String.class).getStatusCode())
                .isEqualTo(HttpStatus.UNAUTHORIZED);
    }
}
