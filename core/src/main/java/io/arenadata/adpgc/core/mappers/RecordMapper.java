/*
 * MapStruct mapper that turns a cluster registration request into a ClusterRecord; callers reach
 * it through INSTANCE, not through Spring injection.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.core.api.model.PostClusterRequest;
import io.arenadata.adpgc.core.model.tables.records.ClusterRecord;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface RecordMapper {
    RecordMapper INSTANCE = Mappers.getMapper(RecordMapper.class);

    ClusterRecord map(PostClusterRequest postClusterRequest);
}
