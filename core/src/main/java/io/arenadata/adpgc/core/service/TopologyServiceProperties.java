/*
 * Holds the topology setting that chooses which member field keys agent-reported metrics; Spring
 * binds it from configuration.
 */
package io.arenadata.adpgc.core.service;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from adpgc.core.topology. memberToMetricsMappingField tells which member field keys the
 * metrics that agents report: the host, the node name, or the host with the name as fallback.
 */
@Data
@Component
@ConfigurationProperties(prefix = "adpgc.core.topology")
@NoArgsConstructor
@AllArgsConstructor
public class TopologyServiceProperties {

    /**
     * Used when the property is not set: the host is tried first and the node name is the
     * fallback.
     */
    private MemberToMetricsMappingField memberToMetricsMappingField = MemberToMetricsMappingField.HOST_OR_NAME;

    public enum MemberToMetricsMappingField {
        HOST, NAME, HOST_OR_NAME
    }
}
