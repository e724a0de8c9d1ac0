/*
 * Declares MapStruct conversions from the agent's gRPC messages to the REST topology, sync state,
 * metrics and lag-threshold models. TopologyMapperImpl holds the code, and callers reach it
 * through INSTANCE.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.core.api.model.InstanceMetrics;
import io.arenadata.adpgc.core.api.model.InstanceSyncState;
import io.arenadata.adpgc.core.api.model.TopologyLagThresholds;
import io.arenadata.adpgc.core.api.model.TopologyMember;
import io.arenadata.adpgc.grpc.common.Common;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

/**
 * Maps the agent's topology messages to the REST topology model.
 */
@Mapper
public interface TopologyMapper {
    TopologyMapper INSTANCE = Mappers.getMapper(TopologyMapper.class);

    /**
     * Only name, host and state are copied; TopologyService fills in the rest.
     */
    @Mapping(target = "generalState", ignore = true)
    @Mapping(target = "delay", ignore = true)
    @Mapping(target = "syncState", ignore = true)
    @Mapping(target = "metrics", ignore = true)
    @Mapping(target = "childMembers", ignore = true)
    TopologyMember toTopologyMember(Common.TopologyMember member);

    /**
     * The agent reports pg_stat_replication's sync_state text. An empty text gives null.
     */
    InstanceSyncState toInstanceSyncState(String syncState);

    /**
     * Copies CPU, memory and disk usage one field at a time.
     */
    InstanceMetrics toMetrics(Common.InstanceMetrics metrics);

    /**
     * Keeps only the two lag limits of the global config: the maximum lag on failover and the
     * maximum lag on the sync node.
     */
    TopologyLagThresholds toLagThresholds(Common.GlobalConfig globalConfig);
}
