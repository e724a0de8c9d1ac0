/*
 * Builds ADBM REST API clients on demand. Each getter runs a fresh discovery lookup and builds a
 * new ApiClient with its own RestTemplate, then wraps it in the requested API type; nothing is
 * cached between calls. The Optional getters return empty when no ADBM instance is registered. The
 * others throw IllegalArgumentException carrying ADBM_NOT_AVAILABLE_ERROR, the same message
 * AdbmActionTemplate uses for connection failures.
 */
package io.arenadata.adpgc.core.adbm;

import com.google.common.base.Strings;

import io.arenadata.adpgc.adbm.api.ActionsApi;
import io.arenadata.adpgc.adbm.api.BackupConfigApi;
import io.arenadata.adpgc.adbm.api.BackupStorageApi;
import io.arenadata.adpgc.adbm.api.BackupsApi;
import io.arenadata.adpgc.adbm.api.ClusterApi;
import io.arenadata.adpgc.adbm.api.ControlPanelApi;
import io.arenadata.adpgc.adbm.api.RestoresApi;
import io.arenadata.adpgc.adbm.api.ScheduleApi;
import io.arenadata.adpgc.adbm.client.ApiClient;
import io.arenadata.adpgc.common.Applications;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.openapitools.jackson.nullable.JsonNullableModule;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class AdbmApiFactory {
    /**
     * AdbmActionTemplate also uses this message, so both an absent service and a failed connection
     * surface with identical text.
     */
    public static final String ADBM_NOT_AVAILABLE_ERROR = "ADBM is not available";

    private final DiscoveryClient discoveryClient;
    private final AdbmConfigProperties properties;

    public Optional<ClusterApi> getClusterApi() {
        return getApiClient()
                .map(ClusterApi::new);
    }

    public Optional<ControlPanelApi> getControlPanelApiOpt() {
        return getApiClient()
                .map(ControlPanelApi::new);
    }

    public ControlPanelApi getControlPanelApi() {
        return getApiClient()
                .map(ControlPanelApi::new)
                .orElseThrow(this::getNotAvailableException);
    }

    public Optional<ActionsApi> getActionsApi() {
        return getApiClient()
                .map(ActionsApi::new);
    }

    public ScheduleApi getScheduleApi() {
        return getApiClient()
                .map(ScheduleApi::new)
                .orElseThrow(this::getNotAvailableException);
    }

    public BackupStorageApi getBackupStorageApi() {
        return getApiClient()
                .map(BackupStorageApi::new)
                .orElseThrow(this::getNotAvailableException);
    }

    public BackupConfigApi getBackupConfigApi() {
        return getApiClient()
                .map(BackupConfigApi::new)
                .orElseThrow(this::getNotAvailableException);
    }

    public BackupsApi getBackupApi() {
        return getApiClient()
                .map(BackupsApi::new)
                .orElseThrow(this::getNotAvailableException);
    }

    public RestoresApi getRestoresApi() {
        return getApiClient()
                .map(RestoresApi::new)
                .orElseThrow(this::getNotAvailableException);
    }

    private Optional<ApiClient> getApiClient() {
        // Only the first registered instance is used; any others are ignored.
        Optional<ServiceInstance> adbmOptional = discoveryClient.getInstances(Applications.ADBM.getApplicationName()).stream()
                .findFirst();

        if (adbmOptional.isEmpty()) {
            log.error("Could not find ADBM service");
            return Optional.empty();
        }

        ServiceInstance adbm = adbmOptional.get();
        log.debug("ADBM service found: {}:{}", adbm.getHost(), adbm.getPort());

        // messageConverters replaces the builder's converter list, so this Jackson converter with
        // JsonNullable support is the only one the client has.
        ApiClient client = new ApiClient(new RestTemplateBuilder()
                .messageConverters(
                        new MappingJackson2HttpMessageConverter(new Jackson2ObjectMapperBuilder()
                                .modules(new JsonNullableModule())
                                .build()))
                .build());
        client.setBasePath(
                "http://%s:%s".formatted(adbm.getHost(), adbm.getPort())
        );

        // Credentials are set only when a username is configured. A null password is then set as
        // an empty string, not as null.
        if (!Strings.isNullOrEmpty(properties.getUsername())) {
            client.setUsername(properties.getUsername());
            client.setPassword(Strings.nullToEmpty(properties.getPassword()));
        }

        return Optional.of(client);
    }

    /**
     * Used as an orElseThrow supplier, so each failing call gets a new exception instance.
     */
    private IllegalArgumentException getNotAvailableException() {
        return new IllegalArgumentException(ADBM_NOT_AVAILABLE_ERROR);
    }
}
