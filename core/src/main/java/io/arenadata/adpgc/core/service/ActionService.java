/*
 * Records cluster actions as rows of the ACTION table through jOOQ, and guards them with rows in
 * CLUSTER_LOCK keyed by cluster and lock type. Starting an action inserts the action row and a
 * lock row in one transaction, and fails if a lock of that type is already present. updateAction
 * removes the action's lock once its status becomes final, then tells the agent on the action's
 * host that the action was processed. Child actions point to a parent through PARENT_ID;
 * getActionsHierarchy reads such a tree with a recursive CTE, and getActionDetails rebuilds it as
 * nested DTOs. Separately, per-cluster in-memory ReentrantLocks let callers run manipulation
 * blocks one at a time per cluster within this process.
 */
package io.arenadata.adpgc.core.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.adbm.AdbmSupport;
import io.arenadata.adpgc.core.api.model.ActionsSortColumn;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.api.model.DateTimeRange;
import io.arenadata.adpgc.core.api.model.TableSortDirection;
import io.arenadata.adpgc.core.exception.ResourceNotFoundException;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.mappers.CommonMapper;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.enums.ActionType;
import io.arenadata.adpgc.core.model.enums.ClusterLockType;
import io.arenadata.adpgc.core.model.tables.Action;
import io.arenadata.adpgc.core.model.tables.ClusterLock;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.model.tables.records.ClusterLockRecord;
import io.arenadata.adpgc.core.utils.SqlUtil;
import io.arenadata.adpgc.grpc.common.Common;

import java.time.Clock;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.jooq.CommonTableExpression;
import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.JSONB;
import org.jooq.SelectWhereStep;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class ActionService {

    private final DSLContext dsl;
    private final Clock clock;
    private final ClustersService clustersService;
    private final AdbmSupport adbmSupport;
    private final AgentsService agentsService;

    private final ActionMapper actionMapper = ActionMapper.INSTANCE;
    private final CommonMapper commonMapper = CommonMapper.INSTANCE;

    /**
     * Serializes arbitrary request objects into the JSON text stored in the REQUEST column.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Built once when the bean is created, by mapping each database status to the common status
     * and keeping the non-final ones. It must stay declared after actionMapper, because field
     * initializers run in textual order and would otherwise see a null mapper.
     */
    private final Set<ActionStatus> notFinalStatuses = Arrays.stream(ActionStatus.values())
            .filter(it -> actionMapper.toCommonActionStatus(it).isNotFinal())
            .collect(Collectors.toSet());

    /**
     * Keyed by an int cluster id rather than the UUID. Locks are created on first use through
     * computeIfAbsent and are kept afterwards.
     */
    private final ConcurrentHashMap<Integer, ReentrantLock> actionsManipulationLockByClusterId = new ConcurrentHashMap<>();

    /**
     * Same as startNewActionRecord with no post-insert callback; the stored record is converted to
     * the API DTO.
     */
    public ClusterAction startNewAction(UUID clusterId, ActionKind actionKind, Object request, String username) {
        ActionRecord record = startNewActionRecord(clusterId, actionKind, request, username, null);
        return actionMapper.toDto(record);
    }

    @SneakyThrows
    public ActionRecord startNewActionRecord(UUID clusterId, ActionKind actionKind, Object request, String username, @Nullable Consumer<ActionRecord> afterActionInsert) {
        // Validation comes first, so an unknown or incompatible cluster fails before any row is
        // written.
        clustersService.validateClusterExistsAndCompatible(clusterId);
        UUID actionId = UUID.randomUUID();
        // Time comes from the injected Clock in its own zone, which lets a fixed clock control
        // start times.
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());
        ActionRecord record = new ActionRecord();

        record.setId(actionId);
        record.setName(actionKind.name());
        record.setType(actionMapper.map(actionKind.getActionType()));
        record.setStatus(ActionStatus.INITIATED);
        record.setUsername(username);
        record.setStartTime(now);
        // A null request becomes the JSON literal null rather than a SQL NULL.
        record.setRequest(JSONB.jsonb(objectMapper.writeValueAsString(request)));
        record.setClusterId(clusterId);

        // The action insert and the lock insert share one transaction, so an action row never
        // outlives a refused lock.
        Boolean result = dsl.transactionResult(configuration -> {
            dsl.insertInto(Action.ACTION)
                    .set(record)
                    .onConflict()
                    .doNothing()
                    .execute();
            boolean locked = tryLockCluster(clusterId, actionMapper.toLockType(actionKind), actionId);
            if (!locked) {
                // Issues ROLLBACK so the freshly inserted action row is discarded; the callback is
                // not invoked on this path.
                dsl.rollback().execute();
            } else if (afterActionInsert != null) {
                // Any database work in the callback commits or rolls back together with the action
                // and lock rows, and an exception thrown here undoes both.
                afterActionInsert.accept(record);
            }
            return locked;
        });

        // For example, if a SWITCHOVER lock row already exists for the cluster, a second
        // switchover gets false here and the caller sees "cluster locked".
        if (!result) {
            throw new IllegalArgumentException("Could not start new action, cluster locked.");
        }

        return record;
    }

    /**
     * Lets callers check in advance whether the lock type for this kind is taken, without
     * inserting anything.
     */
    public boolean isClusterLocked(UUID clusterId, ActionKind actionKind) {
        return isClusterLocked(clusterId, actionMapper.toLockType(actionKind));
    }

    /**
     * Lists top-level actions of one cluster; children are excluded by the PARENT_ID IS NULL
     * condition. Each non-null filter adds one more AND term. Name and username match
     * case-insensitively through SqlUtil.likeParam, and both time ranges are inclusive, with each
     * bound optional.
     */
    public List<ClusterAction> getActionsList(UUID clusterId, Integer limit, Integer offset,
                                              TableSortDirection sortDirection, ActionsSortColumn sortColumn,
                                              String name, ClusterActionType type, ClusterActionStatus status,
                                              String username, DateTimeRange startTime, DateTimeRange updateTime) {
        clustersService.validateClusterExists(clusterId);

        SelectWhereStep<ActionRecord> query = dsl.selectFrom(Action.ACTION);
        Condition condition = Action.ACTION.CLUSTER_ID.eq(clusterId)
                .and(Action.ACTION.PARENT_ID.isNull());

        if (clusterId != null) {
            condition = condition.and(Action.ACTION.CLUSTER_ID.eq(clusterId));
        }

        if (name != null) {
            condition = condition.and(Action.ACTION.NAME.likeIgnoreCase(SqlUtil.likeParam(name)));
        }

        if (type != null) {
            condition = condition.and(Action.ACTION.TYPE.eq(actionMapper.map(type)));
        }

        if (status != null) {
            condition = condition.and(Action.ACTION.STATUS.eq(actionMapper.map(status)));
        }

        if (username != null) {
            condition = condition.and(Action.ACTION.USERNAME.likeIgnoreCase(SqlUtil.likeParam(username)));
        }

        if (startTime != null) {
            if (startTime.getFrom() != null) {
                condition = condition.and(Action.ACTION.START_TIME.greaterOrEqual(commonMapper.map(startTime.getFrom())));
            }
            if (startTime.getTo() != null) {
                condition = condition.and(Action.ACTION.START_TIME.lessOrEqual(commonMapper.map(startTime.getTo())));
            }
        }

        if (updateTime != null) {
            if (updateTime.getFrom() != null) {
                condition = condition.and(Action.ACTION.UPDATE_TIME.greaterOrEqual(commonMapper.map(updateTime.getFrom())));
            }
            if (updateTime.getTo() != null) {
                condition = condition.and(Action.ACTION.UPDATE_TIME.lessOrEqual(commonMapper.map(updateTime.getTo())));
            }
        }

        // With no sort column the list is empty, and the query has no explicit ORDER BY.
        List<SortField<?>> sortFields = getSortFields(sortDirection, sortColumn);

        // Paging is applied last by SqlUtil.applyLimitOffset, after the filters and the ordering.
        return SqlUtil.applyLimitOffset(query.where(condition).orderBy(sortFields), limit, offset).fetch().map(actionMapper::toDto);
    }

    /**
     * Spans all clusters and includes child actions: any row whose status is in notFinalStatuses.
     */
    public List<ActionRecord> getActiveActions() {
        return dsl.selectFrom(Action.ACTION)
                .where(Action.ACTION.STATUS.in(notFinalStatuses))
                .fetch();
    }

    /**
     * Returns the requested action with its whole subtree nested under it, each node enriched by
     * AdbmSupport. An unknown id, or one belonging to another cluster, yields
     * ResourceNotFoundException.
     */
    public ClusterActionDetails getActionDetails(UUID clusterId, UUID actionId) {
        clustersService.validateClusterExists(clusterId);

        List<ActionRecord> actions = getActionsHierarchy(actionId);
        if (actions.isEmpty()) {
            throw new ResourceNotFoundException("Action [%s] not found".formatted(actionId));
        }

        // The cluster check uses the cluster id of the first row returned by the hierarchy query.
        if (!actions.get(0).getClusterId().equals(clusterId))
            throw new ResourceNotFoundException("Action [%s] not found in cluster [%s]".formatted(actionId, clusterId));

        // Sorting by start time before linking means each parent receives its children in
        // chronological order.
        List<ClusterActionDetails> actionsDetails = actions.stream()
                .map(actionMapper::toActionDetails)
                .sorted(Comparator.comparing(ClusterActionDetails::getStartTime))
                .toList();

        // Collectors.toMap throws IllegalStateException if an id appears twice in the list.
        Map<UUID, ClusterActionDetails> actionById = actionsDetails.stream()
                .collect(Collectors.toMap(ClusterActionDetails::getId, Function.identity()));

        // Children are attached by reference, so enriching an action here also changes the copy
        // nested in its parent. For example, with rows A, B (parent A) and C (parent B), B is
        // added under A, C under B, and A is returned.
        for (ClusterActionDetails action : actionsDetails) {
            if (action.getParentId() != null) {
                ClusterActionDetails parent = actionById.get(action.getParentId());
                // when match of UUIDs is not found in the map, parent is null
                if (parent != null) {
                    parent.addChildActionsItem(action);
                }
            }
            adbmSupport.enrichActionDetails(action);
        }
        // The requested action is looked up by id rather than taken as the first element, because
        // the list is sorted by time.
        ClusterActionDetails result = actionById.get(actionId);
        if (result == null) {
            // in case result excluded from resultset earlier
            throw new ResourceNotFoundException("Action [%s] not found".formatted(actionId));
        }
        return result;
    }

    // Recursive CTE: the action itself plus all of its descendants
    public List<ActionRecord> getActionsHierarchy(UUID parentActionId) {
        // Inside the recursive member, the name "parents" refers to the rows the CTE has produced
        // so far.
        String parents = "parents";
        Table<org.jooq.Record> parentsTable = DSL.table(DSL.name(parents));
        // The column is qualified as parents.id, so the join compares child PARENT_ID values with
        // ids already collected.
        Field<UUID> parentsId = DSL.field(DSL.name(parents, Action.ACTION.ID.getName()), Action.ACTION.ID.getDataType());

        // The anchor selects the one row with the given id. The recursive member repeatedly adds
        // ACTION rows whose PARENT_ID matches a collected id, and stops when a level adds nothing.
        // An unknown id gives an empty list.
        CommonTableExpression<org.jooq.Record> cte =
                DSL.name(parents)
                        .as(
                                DSL.select(Action.ACTION.fields())
                                        .from(Action.ACTION)
                                        .where(Action.ACTION.ID.eq(parentActionId))
                                        .unionAll(
                                                DSL.select(Action.ACTION.fields())
                                                        .from(parentsTable)
                                                        .join(Action.ACTION).on(Action.ACTION.PARENT_ID.eq(parentsId))
                                        )

                        );

        // The CTE carries exactly the ACTION columns, so fetchInto maps each row straight onto
        // ActionRecord.
        return dsl.withRecursive(cte).selectFrom(cte).fetchInto(ActionRecord.class);
    }

    public Optional<ActionRecord> getActionRecord(UUID actionId) {
        return dsl.selectFrom(Action.ACTION)
                .where(Action.ACTION.ID.eq(actionId))
                .fetchOptional();
    }

    /**
     * A null column means no sorting. A null direction defaults to ascending. For example,
     * UPDATETIME with DESC gives update_time DESC.
     */
    private static List<SortField<?>> getSortFields(TableSortDirection sortDirection, ActionsSortColumn sortColumn) {
        List<SortField<?>> sortFields = List.of();
        if (sortColumn != null) {
            TableField<ActionRecord, LocalDateTime> field = switch (sortColumn) {
                case STARTTIME -> Action.ACTION.START_TIME;
                case UPDATETIME -> Action.ACTION.UPDATE_TIME;
            };
            SortField<LocalDateTime> sortField = field.asc();
            if (sortDirection != null) {
                sortField = switch (sortDirection) {
                    case ASC -> field.asc();
                    case DESC -> field.desc();
                };
            }
            sortFields = List.of(sortField);
        }
        return sortFields;
    }

    /**
     * Returns false at once if a lock row of the same type exists. Otherwise it inserts one with
     * ON CONFLICT DO NOTHING, and treats an insert count of 1 as success and 0 as a conflicting
     * row written in between.
     */
    private boolean tryLockCluster(UUID clusterId, ClusterLockType lockType, UUID actionId) {
        if (isClusterLocked(clusterId, lockType)) {
            return false;
        }
        int count = dsl.insertInto(ClusterLock.CLUSTER_LOCK)
                .set(new ClusterLockRecord(clusterId, lockType, actionId))
                .onConflict().doNothing().execute();
        return count == 1;
    }

    /**
     * Only the presence of a row matters; which action holds the lock is not examined.
     */
    private boolean isClusterLocked(UUID clusterId, ClusterLockType lockType) {
        Optional<ClusterLockRecord> clusterLockRecord = dsl.selectFrom(ClusterLock.CLUSTER_LOCK)
                .where(ClusterLock.CLUSTER_LOCK.CLUSTER_ID.eq(clusterId)
                        .and(ClusterLock.CLUSTER_LOCK.LOCK_TYPE.eq(lockType)))
                .fetchOptional();
        return clusterLockRecord.isPresent();
    }

    /**
     * Deletes every lock row of this cluster held by the given action, whatever its type. If there
     * is none, nothing happens.
     */
    private void unLockCluster(UUID clusterId, UUID actionId) {
        dsl.deleteFrom(ClusterLock.CLUSTER_LOCK)
                .where(ClusterLock.CLUSTER_LOCK.CLUSTER_ID.eq(clusterId)
                        .and(ClusterLock.CLUSTER_LOCK.ACTION_ID.eq(actionId))).execute();
    }

    /**
     * Overwrites the stored row with the whole record. When the mapped status is final, the lock
     * release is committed in the same transaction. Afterwards the agent on the record's host is
     * notified through gRPC setActionProcessed; a missing hostname or an agent that cannot be
     * found ends the method quietly, the latter with a warning.
     */
    public void updateAction(ActionRecord record) {
        UUID actionId = record.getId();
        UUID clusterId = record.getClusterId();
        // The status is taken from the record passed in, so the caller decides finality by the
        // status it sets.
        io.arenadata.adpgc.common.ActionStatus status = actionMapper.toCommonActionStatus(record.getStatus());
        dsl.transaction(configuration -> {
                    dsl.update(Action.ACTION)
                            .set(record)
                            .where(Action.ACTION.ID.eq(actionId))
                            .execute();
                    if (status.isFinal()) {
                        unLockCluster(clusterId, actionId);
                    }
                }
        );
        // The agent call happens after the transaction commits, so a failure reaching the agent
        // cannot undo the status update or the lock release.
        if (status.isFinal()) {
            String hostname = record.getHostname();
            if (hostname == null) {
                return;
            }
            Optional<ServiceInstance> agent = agentsService.getAgent(clusterId, hostname);
            if (agent.isEmpty()) {
                log.warn("No agent found for the instance name [%s]".formatted(hostname));
                return;
            }
            agentsService.callAgent(agent.get(), stub -> stub.setActionProcessed(Common.SetActionProcessedRequest.newBuilder()
                    .setActionId(actionId.toString())
                    .build()));
        }
    }

    /**
     * Builds a child row that copies name, type, username and start time from the parent, with the
     * given status and no request body. An existing id is not overwritten; it is only logged.
     */
    public void insertChildAction(UUID clusterId, ActionRecord parentAction, UUID childActionId, ActionStatus actionStatus) {
        ActionRecord record = new ActionRecord();

        record.setParentId(parentAction.getId());
        record.setId(childActionId);
        record.setName(parentAction.getName());
        record.setType(parentAction.getType());
        record.setStatus(actionStatus);
        record.setUsername(parentAction.getUsername());
        record.setStartTime(parentAction.getStartTime());
        record.setClusterId(clusterId);

        int insertedRecordsCount = dsl.insertInto(Action.ACTION)
                .set(record)
                .onConflictDoNothing()
                .execute();
        if (insertedRecordsCount == 0) {
            log.warn("Action record [{}] alredy exists", childActionId);
        }
    }

    /**
     * Unlike insertChildAction, this stamps the current time, status INITIATED and the given JSON
     * as the request. A duplicate id is logged at debug level only.
     */
    public void tryInsertChildAction(UUID clusterId, ActionKind actionKind, UUID parentActionId, UUID childActionId,
                                     String username, String argumentJson) {

        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());

        ActionRecord record = new ActionRecord();

        record.setParentId(parentActionId);
        record.setId(childActionId);
        record.setName(actionKind.name());
        record.setType(actionMapper.map(actionKind.getActionType()));
        record.setStatus(ActionStatus.INITIATED);
        record.setUsername(username);
        record.setStartTime(now);
        record.setRequest(JSONB.jsonb(argumentJson));
        record.setClusterId(clusterId);

        int insertedRecordsCount = dsl.insertInto(Action.ACTION)
                .set(record)
                .onConflictDoNothing()
                .execute();
        if (insertedRecordsCount == 0) {
            log.debug("Action record [{}] already exists", childActionId);
        }
    }

    /**
     * Creates a new parent with a random id plus a child with the given id and status UNKNOWN,
     * both in one transaction. The actionStatus argument only decides whether an EXEC_COMMON lock
     * is taken for the parent; the result of that lock attempt is ignored.
     */
    public void insertParentAndChildActions(UUID clusterId, ActionKind actionKind, String username,
                                            UUID childActionId, io.arenadata.adpgc.common.ActionStatus actionStatus) {

        UUID actionId = UUID.randomUUID();
        LocalDateTime now = LocalDateTime.ofInstant(clock.instant(), clock.getZone());

        ActionRecord parentAction = new ActionRecord();
        parentAction.setId(actionId);
        parentAction.setName(actionKind.name());
        parentAction.setType(actionMapper.map(actionKind.getActionType()));
        parentAction.setStatus(ActionStatus.INITIATED);
        parentAction.setUsername(username);
        parentAction.setStartTime(now);
        parentAction.setClusterId(clusterId);

        ActionRecord childAction = new ActionRecord();
        childAction.setParentId(parentAction.getId());
        childAction.setId(childActionId);
        childAction.setName(parentAction.getName());
        childAction.setType(parentAction.getType());
        childAction.setStatus(ActionStatus.UNKNOWN);
        childAction.setUsername(parentAction.getUsername());
        childAction.setStartTime(parentAction.getStartTime());
        childAction.setClusterId(clusterId);

        dsl.transaction(configuration -> {
            dsl.insertInto(Action.ACTION)
                    .set(parentAction)
                    .onConflict()
                    .doNothing()
                    .execute();

            // This insert has no conflict clause, so a constraint violation propagates and rolls
            // back the parent insert too.
            dsl.insertInto(Action.ACTION)
                    .set(childAction)
                    .execute();

            if (!actionStatus.isFinal()) {
                tryLockCluster(clusterId, ClusterLockType.EXEC_COMMON, actionId);
            }
        });
    }

    /**
     * Returns one child row of the parent, or empty when it has none; no ordering is applied.
     */
    public Optional<ActionRecord> getFirstChildAction(UUID parentActionId) {
        return dsl.selectFrom(Action.ACTION)
                .where(Action.ACTION.PARENT_ID.eq(parentActionId))
                .limit(1)
                .fetchOptional();
    }

    /**
     * Only child ADBM actions of the cluster are returned, those started at or after the clipping
     * timestamp.
     */
    public List<ActionRecord> getRecentAdbmActions(UUID clusterId, LocalDateTime clippingTimestamp) {
        return dsl.selectFrom(Action.ACTION)
                .where(Action.ACTION.CLUSTER_ID.eq(clusterId))
                .and(Action.ACTION.TYPE.eq(ActionType.ADBM))
                .and(Action.ACTION.PARENT_ID.isNotNull())
                .and(Action.ACTION.START_TIME.greaterOrEqual(clippingTimestamp))
                .fetch();
    }

    /**
     * Non-blocking: if another thread holds this cluster's lock, the runnable is skipped silently.
     * The lock is reentrant, so the holding thread may nest calls.
     */
    public void tryActionsManipulation(int clusterId, Runnable runnable) {
        ReentrantLock lock = actionsManipulationLockByClusterId.computeIfAbsent(clusterId, ignored -> new ReentrantLock());
        if (!lock.tryLock()) {
            return;
        }

        try {
            runnable.run();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Blocking counterpart of tryActionsManipulation. It waits for the cluster's lock, returns the
     * supplier's value, and releases the lock even if the supplier throws.
     */
    public <T> T actionsManipulation(int clusterId, Supplier<T> supplier) {
        ReentrantLock lock = actionsManipulationLockByClusterId.computeIfAbsent(clusterId, ignored -> new ReentrantLock());
        lock.lock();

        try {
            return supplier.get();
        } finally {
            lock.unlock();
        }
    }
}
