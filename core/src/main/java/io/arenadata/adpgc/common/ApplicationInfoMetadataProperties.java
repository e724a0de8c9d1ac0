/*
 * Names the metadata keys an agent publishes in its discovery entry and maps each constant to its
 * lowercase key string.
 */
package io.arenadata.adpgc.common;

import java.util.Map;

/**
 * Metadata keys an agent registers in discovery.
 */
public enum ApplicationInfoMetadataProperties {
    CLUSTER_ID("cluster_id"),
    NODE_NAME("node_name"),
    GRPC_PORT("grpc_port"),
    IS_LEADER("is_leader"),
    AGENT_VERSION("agent_version"),
    UNSUPPORTED_COMPONENTS("unsupported_components");

    private final String key;

    ApplicationInfoMetadataProperties(String key) {
        this.key = key;
    }

    /**
     * The value of this key in the metadata, or null when absent.
     */
    public String from(Map<String, String> metadata) {
        // Every value comes back as a String, so ports and flags such as GRPC_PORT or IS_LEADER
        // arrive as text.
        return metadata.get(key);
    }
}
