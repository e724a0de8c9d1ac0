/*
 * Works out which cluster components need an upgrade by reading the metadata that each discovered
 * agent of a cluster publishes. getServicesToUpgrade fetches the agents once and passes the same
 * list to two checks. The first compares agent versions with this service's build version and a
 * configured allow-list. The second reads each agent's JSON list of unsupported components. Each
 * failed check adds its component, agent first, so the result holds zero, one or two entries.
 */
package io.arenadata.adpgc.core.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.arenadata.adpgc.common.ApplicationInfoMetadataProperties;
import io.arenadata.adpgc.common.ComponentMismatchType;
import io.arenadata.adpgc.core.model.enums.ClusterComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.info.BuildProperties;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class CompatibilityService {

    private static final String VERSION_PARTS_SEPARATOR = "-";
    private final ObjectMapper mapper = new ObjectMapper();

    private final BuildProperties buildProperties;
    private final AgentsService agentsService;

    private final Set<String> adpgcAgentVersions;

    /**
     * The allowed agent versions are read from the properties bean once, at construction, and
     * logged.
     */
    public CompatibilityService(BuildProperties buildProperties,
                                AgentsService agentsService, CompatibilityServiceProperties compatibilityProperties) {
        this.buildProperties = buildProperties;
        this.agentsService = agentsService;

        this.adpgcAgentVersions = compatibilityProperties.getAdpgcAgent();
        log.info("ADPGC Agent compatible versions: {}", adpgcAgentVersions);
    }

    public ClusterComponent[] getServicesToUpgrade(UUID clusterId) {
        List<ClusterComponent> clusterComponents = new ArrayList<>();

        // An empty agent list passes both checks because allMatch on an empty stream is true, so
        // the result is then an empty array.
        List<ServiceInstance> agents = agentsService.getAllAgentsStream(clusterId).toList();

        if (!isAgentVersionCompatible(agents)) {
            clusterComponents.add(ClusterComponent.ADPGC_AGENT);
        }

        if (!isAdpgServicesCompatible(agents)) {
            clusterComponents.add(ClusterComponent.ADPG);
        }

        return clusterComponents.toArray(ClusterComponent[]::new);
    }

    /**
     * Only the text before the first hyphen is compared: core "2.1.0-SNAPSHOT" and agent
     * "2.1.0-rc1" both become "2.1.0" and match. If the build version is null, the core prefix is
     * empty and never equals an agent's non-empty prefix, so only the allow-list decides.
     */
    private boolean isAgentVersionCompatible(List<ServiceInstance> agents) {
        final String coreVersion = getMajorVersion(buildProperties.getVersion());

        // Agents without a reported version are not checked
        return agents.stream()
                .map(agent -> ApplicationInfoMetadataProperties.AGENT_VERSION.from(agent.getMetadata()))
                .filter(StringUtils::isNotEmpty)
                .map(this::getMajorVersion)
                .allMatch(version -> coreVersion.equals(version) || adpgcAgentVersions.contains(version));
    }

    private boolean isAdpgServicesCompatible(List<ServiceInstance> agents) {
        return agents.stream()
                .map(agent -> ApplicationInfoMetadataProperties.UNSUPPORTED_COMPONENTS.from(agent.getMetadata()))
                .allMatch(this::isUnsupportedListEmpty);
    }

    /**
     * Agent metadata holds a JSON array of ComponentMismatchType values, and missing metadata
     * counts as compatible. Text that fails to parse is logged and also treated as empty, so it
     * does not flag ADPG for upgrade.
     */
    private boolean isUnsupportedListEmpty(String components) {
        if (components == null) {
            return true;
        }
        try {
            List<ComponentMismatchType> unsupportedComponents = mapper.readValue(components, new TypeReference<>() {
            });

            return unsupportedComponents.isEmpty();
        } catch (JsonProcessingException ex) {
            log.warn(ex.getMessage());
            return true;
        }
    }

    /**
     * The split limit of 2 stops at the first "-", and a version without a hyphen comes back
     * whole, so "3.0" stays "3.0".
     */
    private String getMajorVersion(String version) {
        if (version == null) {
            return StringUtils.EMPTY;
        }

        return version.split(VERSION_PARTS_SEPARATOR, 2)[0];
    }

}
