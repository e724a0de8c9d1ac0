/*
 * Builds API cluster views from stored cluster records and translates cluster type, status and
 * action type enums. The list of components that need upgrading becomes a single human-readable
 * message, and the action lists grouped by type become a list of API items. toClusterDetails
 * combines a record with available and active actions, which the caller supplies.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.AvailableActionsItem;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.model.enums.ClusterComponent;
import io.arenadata.adpgc.core.model.enums.ClusterStatus;
import io.arenadata.adpgc.core.model.enums.ClusterType;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface ClusterMapper {
    ClusterMapper INSTANCE = Mappers.getMapper(ClusterMapper.class);

    /**
     * The message is built from the servicesToUpgrade array by the map(ClusterComponent[]) method
     * below.
     */
    @Mapping(target = "message", source = "servicesToUpgrade")
    Cluster toCluster(ClusterRecord clusterRecord);

    ClusterType map(io.arenadata.adpgc.core.api.model.ClusterType clusterType);

    ClusterStatus map(io.arenadata.adpgc.core.api.model.ClusterStatus clusterStatus);

    default String map(ClusterComponent[] values) {
        // Components with literals X and Y give "The cluster has unsupported X, Y version(s)". A
        // null or empty array gives null, so no message is shown.
        if (values == null || values.length == 0) {
            return null;
        } else {
            String components = Arrays.stream(values).map(ClusterComponent::getLiteral).collect(Collectors.joining(", "));
            return "The cluster has unsupported %s version(s)".formatted(components);
        }
    }

    /**
     * The ADBM data is not taken from the record and is left for the caller to set.
     */
    @Mappings({
            @Mapping(target = "message", source = "clusterRecord.servicesToUpgrade"),
            @Mapping(target = "adbmClusterData", ignore = true)
    })
    ClusterDetails toClusterDetails(ClusterRecord clusterRecord,
                                    Map<ActionKind.Type, List<ActionKind>> availableActions,
                                    List<ClusterAction> activeActions);

    default List<AvailableActionsItem> map(Map<ActionKind.Type, List<ActionKind>> input) {
        // A null or empty map gives an empty, unmodifiable list rather than null.
        if (input == null || input.isEmpty()) {
            return List.of();
        }
        List<AvailableActionsItem> result = new ArrayList<>();
        // Each entry becomes one item that holds the converted type and the enum names of its
        // actions, in the map's iteration order.
        input.forEach((type, actions) ->
                result.add(new AvailableActionsItem()
                        .actionType(map(type))
                        .actions(actions.stream().map(Enum::name).toList())));

        return result;
    }

    ClusterActionType map(ActionKind.Type type);
}
