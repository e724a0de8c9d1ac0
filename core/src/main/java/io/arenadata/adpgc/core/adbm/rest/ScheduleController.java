/*
 * Reads and creates the backup schedule of a cluster by forwarding to the remote schedule API.
 * Both endpoints first turn the cluster id into its ADBM id through ClustersService and pass the
 * authenticated user's name from RestUtil. They use the shared AdbmMapper to convert between the
 * local API models and the remote ones. The bean exists only when adpgc.core.adbm.enabled is set
 * to a value other than false.
 */
package io.arenadata.adpgc.core.adbm.rest;

import io.arenadata.adpgc.core.adbm.AdbmApiFactory;
import io.arenadata.adpgc.core.adbm.AdbmMapper;
import io.arenadata.adpgc.core.adbm.api.ScheduleApi;
import io.arenadata.adpgc.core.adbm.api.model.CreateSchedule;
import io.arenadata.adpgc.core.adbm.api.model.Schedule;
import io.arenadata.adpgc.core.service.ClustersService;
import io.arenadata.adpgc.core.utils.RestUtil;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
@Controller
@ConditionalOnProperty("adpgc.core.adbm.enabled")
public class ScheduleController implements ScheduleApi {
    AdbmApiFactory api;
    AdbmMapper mapper = AdbmMapper.INSTANCE;
    ClustersService clustersService;

    @Override
    public ResponseEntity<Schedule> getSchedule(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId) {
        var clusterAdbmId = clustersService.getClusterAdbmId(clusterId);
        // The remote schedule is mapped to the API Schedule and answered with 200.
        var result = mapper.map(api.getScheduleApi().getSchedule(clusterAdbmId, RestUtil.getAuthenticationName()));
        return new ResponseEntity<>(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<Schedule> postSchedule(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId, CreateSchedule createSchedule) {
        var clusterAdbmId = clustersService.getClusterAdbmId(clusterId);
        // The CreateSchedule body is mapped to the remote model before sending, and the schedule
        // the remote API returns is mapped back and answered with 201 Created.
        var result = mapper.map(api.getScheduleApi().postSchedule(
                clusterAdbmId,
                RestUtil.getAuthenticationName(),
                mapper.map(createSchedule)
        ));
        return new ResponseEntity<>(result, HttpStatus.CREATED);
    }

}
