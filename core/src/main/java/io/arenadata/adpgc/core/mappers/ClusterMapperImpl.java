/*
 * Implements ClusterMapper with field-by-field copies from ClusterRecord and switches that pair
 * enum constants by name. toCluster and toClusterDetails share the protected type and status
 * helpers and the interface's default methods for the upgrade message and available actions. Each
 * switch throws IllegalArgumentException for an unmatched constant, and a null enum maps to null.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.Cluster;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.ClusterDetails;
import io.arenadata.adpgc.core.model.enums.ClusterStatus;
import io.arenadata.adpgc.core.model.enums.ClusterType;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClusterMapperImpl implements ClusterMapper {

  @Override
  public Cluster toCluster(ClusterRecord clusterRecord) {
    if ( clusterRecord == null ) {
      return null;
    }

    Cluster cluster = new Cluster();

    // The message comes from the upgrade list: null when nothing needs upgrading, otherwise one
    // sentence naming the components.
    cluster.setMessage( map( clusterRecord.getServicesToUpgrade() ) );
    cluster.setId( clusterRecord.getId() );
    cluster.setName( clusterRecord.getName() );
    cluster.setType( clusterTypeToClusterType( clusterRecord.getType() ) );
    cluster.setStatus( clusterStatusToClusterStatus( clusterRecord.getStatus() ) );
    cluster.setPgMinorVersion( clusterRecord.getPgMinorVersion() );
    cluster.setBundleVersion( clusterRecord.getBundleVersion() );
    cluster.setPatroniMinorVersion( clusterRecord.getPatroniMinorVersion() );
    // The record's ADBM flag is copied as is, so a null flag stays null.
    cluster.setAdbmEnabled( clusterRecord.getAdbmEnabled() );

    return cluster;
  }

  @Override
  public ClusterType map(io.arenadata.adpgc.core.api.model.ClusterType clusterType) {
    if ( clusterType == null ) {
      return null;
    }

    ClusterType clusterType1;

    switch ( clusterType ) {
      case EE: clusterType1 = ClusterType.EE;
      break;
      case EE_1C: clusterType1 = ClusterType.EE_1C;
      break;
      case ADPG_X: clusterType1 = ClusterType.ADPG_X;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + clusterType );
    }

    return clusterType1;
  }

  @Override
  public ClusterStatus map(io.arenadata.adpgc.core.api.model.ClusterStatus clusterStatus) {
    if ( clusterStatus == null ) {
      return null;
    }

    ClusterStatus clusterStatus1;

    switch ( clusterStatus ) {
      case UP: clusterStatus1 = ClusterStatus.UP;
      break;
      case DOWN: clusterStatus1 = ClusterStatus.DOWN;
      break;
      case PAUSED: clusterStatus1 = ClusterStatus.PAUSED;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + clusterStatus );
    }

    return clusterStatus1;
  }

  @Override
  public ClusterDetails toClusterDetails(ClusterRecord clusterRecord, Map<ActionKind.Type, List<ActionKind>> availableActions, List<ClusterAction> activeActions) {
    // This returns null only when all three arguments are null. With a null record but some
    // actions, the result carries only the action lists.
    if ( clusterRecord == null && availableActions == null && activeActions == null ) {
      return null;
    }

    ClusterDetails clusterDetails = new ClusterDetails();

    if ( clusterRecord != null ) {
      // The record fields are copied only when a record is present, so the action lists can still
      // be filled without one.
      clusterDetails.setMessage( map( clusterRecord.getServicesToUpgrade() ) );
      clusterDetails.setId( clusterRecord.getId() );
      clusterDetails.setName( clusterRecord.getName() );
      clusterDetails.setType( clusterTypeToClusterType( clusterRecord.getType() ) );
      clusterDetails.setStatus( clusterStatusToClusterStatus( clusterRecord.getStatus() ) );
      clusterDetails.setPgMinorVersion( clusterRecord.getPgMinorVersion() );
      clusterDetails.setBundleVersion( clusterRecord.getBundleVersion() );
      clusterDetails.setPatroniMinorVersion( clusterRecord.getPatroniMinorVersion() );
      clusterDetails.setAdbmEnabled( clusterRecord.getAdbmEnabled() );
    }
    // This runs even for a null map, which then yields an empty list, so availableActions is never
    // null on the result.
    clusterDetails.setAvailableActions( map( availableActions ) );
    if ( activeActions != null ) {
      // The active actions are copied into a new list, so later changes to the caller's list do
      // not alter the details. The ClusterAction elements themselves are shared.
      clusterDetails.setActiveActions( new ArrayList<ClusterAction>( activeActions ) );
    }

    return clusterDetails;
  }

  @Override
  public ClusterActionType map(ActionKind.Type actionType) {
    if ( actionType == null ) {
      return null;
    }

    ClusterActionType clusterActionType;

    switch ( actionType ) {
      case TOPOLOGY: clusterActionType = ClusterActionType.TOPOLOGY;
      break;
      case ADBM: clusterActionType = ClusterActionType.ADBM;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + actionType );
    }

    return clusterActionType;
  }

  /**
   * This converts the stored type into the API type for toCluster and toClusterDetails.
   */
  protected io.arenadata.adpgc.core.api.model.ClusterType clusterTypeToClusterType(ClusterType clusterType) {
    if ( clusterType == null ) {
      return null;
    }

    io.arenadata.adpgc.core.api.model.ClusterType clusterType1;

    switch ( clusterType ) {
      case EE: clusterType1 = io.arenadata.adpgc.core.api.model.ClusterType.EE;
      break;
      case EE_1C: clusterType1 = io.arenadata.adpgc.core.api.model.ClusterType.EE_1C;
      break;
      case ADPG_X: clusterType1 = io.arenadata.adpgc.core.api.model.ClusterType.ADPG_X;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + clusterType );
    }

    return clusterType1;
  }

  /**
   * This converts the stored status into the API status for toCluster and toClusterDetails.
   */
  protected io.arenadata.adpgc.core.api.model.ClusterStatus clusterStatusToClusterStatus(ClusterStatus clusterStatus) {
    if ( clusterStatus == null ) {
      return null;
    }

    io.arenadata.adpgc.core.api.model.ClusterStatus clusterStatus1;

    switch ( clusterStatus ) {
      case UP: clusterStatus1 = io.arenadata.adpgc.core.api.model.ClusterStatus.UP;
      break;
      case DOWN: clusterStatus1 = io.arenadata.adpgc.core.api.model.ClusterStatus.DOWN;
      break;
      case PAUSED: clusterStatus1 = io.arenadata.adpgc.core.api.model.ClusterStatus.PAUSED;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + clusterStatus );
    }

    return clusterStatus1;
  }
}
