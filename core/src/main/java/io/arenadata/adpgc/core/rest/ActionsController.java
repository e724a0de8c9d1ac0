/*
 * Serves a cluster's actions over REST and passes paging, sorting and filter values straight to
 * ActionService, which does the querying. At startup it also registers a String to
 * ActionsSortColumn converter, so the sortColumn query parameter binds by the column's API value.
 */
package io.arenadata.adpgc.core.rest;

import io.arenadata.adpgc.core.api.ActionsApi;
import io.arenadata.adpgc.core.api.model.ActionsSortColumn;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.GetActionsGetActionsFilterParameter;
import io.arenadata.adpgc.core.api.model.TableSortDirection;
import io.arenadata.adpgc.core.service.ActionService;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.annotation.PostConstruct;

import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springdoc.core.annotations.ParameterObject;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.FormatterRegistry;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

/**
 * REST entry points for a cluster's actions: the list of top-level actions and the tree of one.
 */
@Controller
@RequiredArgsConstructor
public class ActionsController implements ActionsApi {

    private final FormatterRegistry registry;
    private final ActionService actionService;

    /**
     * Runs once after injection. The converter goes into the shared FormatterRegistry, so it
     * applies to every request that binds an ActionsSortColumn, not only to this controller.
     */
    @PostConstruct
    public void init() {
        registry.addConverter(new StringToSortColumnConverter());
    }

    @Override
    public ResponseEntity<List<ClusterAction>> getActions(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                          Integer limit,
                                                          Integer offset,
                                                          TableSortDirection sortDirection,
                                                          ActionsSortColumn sortColumn,
                                                          @ParameterObject
                                                          GetActionsGetActionsFilterParameter filter) {
        // The filter fields are unpacked in the order getActionsList takes them: name, type,
        // status, username, start time, update time. limit, offset and the sort values are passed
        // on as received.
        return ResponseEntity.ok(actionService.getActionsList(clusterId, limit, offset, sortDirection, sortColumn,
                filter.getName(), filter.getType(), filter.getStatus(), filter.getUsername(),
                filter.getStartTime(), filter.getUpdateTime()));
    }

    @Override
    public ResponseEntity<ClusterActionDetails> getActionDetails(@Schema(example = "ef24aefb-51ca-4989-92d5-81e56b63cc95") UUID clusterId,
                                                                 UUID actionId) {
        // Both ids go to the service; the controller adds nothing and only wraps the result in
        // 200.
        return ResponseEntity.ok(actionService.getActionDetails(clusterId, actionId));
    }

    /**
     * The sort column is given by its value, e.g. "startTime", not by its constant name.
     */
    public static class StringToSortColumnConverter implements Converter<String, ActionsSortColumn> {
        @Override
        public ActionsSortColumn convert(String source) {
            // Whatever fromValue throws for an unknown text fails the binding of the request
            // parameter.
            return ActionsSortColumn.fromValue(source);
        }
    }
}
