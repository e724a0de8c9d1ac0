/*
 * Implements the topology conversions by copying fields one by one into new REST model objects.
 * Protobuf getters return defaults rather than null, so only the outer message is checked for
 * null.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.core.api.model.InstanceMetrics;
import io.arenadata.adpgc.core.api.model.InstanceSyncState;
import io.arenadata.adpgc.core.api.model.TopologyLagThresholds;
import io.arenadata.adpgc.core.api.model.TopologyMember;
import io.arenadata.adpgc.grpc.common.Common;

/**
 * Implementation of TopologyMapper. A null input gives null.
 */
public class TopologyMapperImpl implements TopologyMapper {

  @Override
  public TopologyMember toTopologyMember(Common.TopologyMember member) {
    if ( member == null ) {
      return null;
    }

    TopologyMember topologyMember = new TopologyMember();

    topologyMember.setName( member.getName() );
    topologyMember.setHost( member.getHost() );
    // Stores the proto enum's constant name as the state text; an enum number this build does not
    // know gives "UNRECOGNIZED".
    topologyMember.setState( member.getState().name() );

    return topologyMember;
  }

  /**
   * Matches the enum's wire value, e.g. "sync" gives SYNC. An unknown text throws
   * IllegalArgumentException.
   */
  @Override
  public InstanceSyncState toInstanceSyncState(String syncState) {
    // Protobuf leaves an unset string empty rather than null, so an empty string is treated as
    // absent instead of being passed to fromValue.
    if ( syncState == null || syncState.isEmpty() ) {
      return null;
    }

    return InstanceSyncState.fromValue( syncState );
  }

  @Override
  public InstanceMetrics toMetrics(Common.InstanceMetrics metrics) {
    if ( metrics == null ) {
      return null;
    }

    InstanceMetrics instanceMetrics = new InstanceMetrics();

    // An unset metric arrives as the protobuf default, 0, rather than null.
    instanceMetrics.setCpuUsage( metrics.getCpuUsage() );
    instanceMetrics.setMemoryUsage( metrics.getMemoryUsage() );
    instanceMetrics.setDiskUsage( metrics.getDiskUsage() );

    return instanceMetrics;
  }

  @Override
  public TopologyLagThresholds toLagThresholds(Common.GlobalConfig globalConfig) {
    if ( globalConfig == null ) {
      return null;
    }

    TopologyLagThresholds topologyLagThresholds = new TopologyLagThresholds();

    // Both limits are copied as given, with no unit conversion.
    topologyLagThresholds.setMaximumLagOnFailover( globalConfig.getMaximumLagOnFailover() );
    topologyLagThresholds.setMaximumLagOnSyncnode( globalConfig.getMaximumLagOnSyncnode() );

    return topologyLagThresholds;
  }
}
