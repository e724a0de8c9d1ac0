/*
 * Binds the adpgc.core.compatible-versions.adpgc-agent setting to the set of agent version
 * prefixes that CompatibilityService accepts besides its own.
 */
package io.arenadata.adpgc.core.service;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@NoArgsConstructor
@AllArgsConstructor
@Slf4j
@ConfigurationProperties(prefix = "adpgc.core.compatible-versions")
public class CompatibilityServiceProperties {

    private Set<String> adpgcAgent;

}
