/*
 * Holds the settings for reaching ADBM, bound from configuration.
 */
package io.arenadata.adpgc.core.adbm;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from adpgc.core.adbm. Without a username ADBM is called with no credentials.
 */
@Data
@Component
@ConfigurationProperties(prefix = "adpgc.core.adbm")
@NoArgsConstructor
@AllArgsConstructor
public class AdbmConfigProperties {
    /**
     * Defaults to false; AdbmSupportDisabled is active both when this is false and when the
     * property is missing.
     */
    private boolean enabled;
    private String username;
    private String password;
    /**
     * Used as 3 when the property is absent.
     */
    private long clustersSyncRetryIntervalSeconds = 3;
}
