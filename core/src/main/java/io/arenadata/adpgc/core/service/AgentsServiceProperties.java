/*
 * Holds settings bound under the adpgc.core.agents prefix. The single value,
 * callDeadlineTimeoutSeconds, may be null, and AgentsService then sets no gRPC call deadline.
 */
package io.arenadata.adpgc.core.service;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "adpgc.core.agents")
@NoArgsConstructor
@AllArgsConstructor
public class AgentsServiceProperties {
    // Optional
    private Long callDeadlineTimeoutSeconds;
}
