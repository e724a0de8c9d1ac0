/*
 * Builds a new ClusterRecord from a cluster creation request. It copies the id, name, versions and
 * ADBM flag, and converts the API cluster type to the stored type by constant name.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.core.api.model.PostClusterRequest;
import io.arenadata.adpgc.core.model.enums.ClusterType;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

public class RecordMapperImpl implements RecordMapper {

  @Override
  public ClusterRecord map(PostClusterRequest postClusterRequest) {
    if ( postClusterRequest == null ) {
      return null;
    }

    ClusterRecord clusterRecord = new ClusterRecord();

    clusterRecord.setId( postClusterRequest.getId() );
    clusterRecord.setName( postClusterRequest.getName() );
    clusterRecord.setType( clusterTypeToClusterType( postClusterRequest.getType() ) );
    clusterRecord.setPgMinorVersion( postClusterRequest.getPgMinorVersion() );
    clusterRecord.setBundleVersion( postClusterRequest.getBundleVersion() );
    clusterRecord.setPatroniMinorVersion( postClusterRequest.getPatroniMinorVersion() );
    clusterRecord.setAdbmEnabled( postClusterRequest.getAdbmEnabled() );

    return clusterRecord;
  }

  protected ClusterType clusterTypeToClusterType(io.arenadata.adpgc.core.api.model.ClusterType clusterType) {
    // EE, EE_1C and ADPG_X pair by name. A null type gives null, and any other constant throws
    // IllegalArgumentException.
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
}
