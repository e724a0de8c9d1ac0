/*
 * Brings a local action record in line with its ADBM counterpart on retry. It takes the record's
 * first child action and asks ADBM for that child's id as the record's user. ADBM's status is
 * mapped into a local status and stored, and local progress is raised when ADBM reports more. A
 * missing child marks the action failed, while an unreachable or unknown ADBM action leaves the
 * record untouched.
 */
package io.arenadata.adpgc.core.adbm;

import io.arenadata.adpgc.adbm.model.ActionDetails;
import io.arenadata.adpgc.core.mappers.ActionMapper;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;
import io.arenadata.adpgc.core.service.ActionService;
import io.arenadata.adpgc.core.workflow.ActionHandler;
import io.arenadata.adpgc.core.workflow.CommonActionHandler;

import java.math.BigDecimal;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class ADBMActionHandler implements ActionHandler {
    private final ActionService actionService;
    private final CommonActionHandler common;
    private final AdbmService adbmService;

    private final AdbmMapper adbmMapper = AdbmMapper.INSTANCE;
    private final ActionMapper actionMapper = ActionMapper.INSTANCE;

    @Override
    @SneakyThrows
    public ActionRecord retry(ActionRecord record) {
        Optional<ActionRecord> adbmActionRecord = actionService.getFirstChildAction(record.getId());
        if (adbmActionRecord.isEmpty()) {
            return common.toFailedAction(record, "ADBM action not found");
        } else {
            // An empty result leaves the record as it was, rather than marking it failed.
            Optional<ActionDetails> adbmAction = adbmService.getAction(adbmActionRecord.get().getId(), record.getUsername());
            if (adbmAction.isEmpty()) {
                log.warn("Cannot get ADBM action [{}]", adbmActionRecord.get().getId());
                return record;
            } else {
                // The mapping goes in two steps, from ADBM status to cluster action status and
                // then to the local ActionStatus.
                ActionStatus actionStatus = actionMapper.toActionStatus(
                        adbmMapper.toClusterActionStatus(
                                adbmAction.get().getActionData().getStatus()));
                record = common.updateActionStatus(record, actionStatus);

                BigDecimal adbmProgress = adbmAction.get().getActionData().getProgress();
                // Progress only moves forward. With local 40.0, ADBM 30 changes nothing and ADBM
                // 55 sets 55.0; a null local progress takes any non-null ADBM value.
                if (adbmProgress != null && (record.getProgress() == null || adbmProgress.doubleValue() > record.getProgress())) {
                    common.updateActionProgress(record, adbmProgress.doubleValue());
                }
                return record;
            }
        }
    }
}
