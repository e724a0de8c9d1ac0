/*
 * Implements ActionMapper's abstract methods with field-by-field copies and switches that pair
 * enum constants by name. toDto and toActionDetails build API objects from an ActionRecord,
 * converting times through the shared CommonMapper and statuses and types through the protected
 * helpers at the end. toDto also calls the interface's default methods, mapProgress and
 * setTopologyNodeName. Every switch throws IllegalArgumentException for a constant without a
 * counterpart, and a null input yields null.
 */
package io.arenadata.adpgc.core.mappers;

import io.arenadata.adpgc.common.ActionKind;
import io.arenadata.adpgc.core.api.model.ClusterAction;
import io.arenadata.adpgc.core.api.model.ClusterActionDetails;
import io.arenadata.adpgc.core.api.model.ClusterActionStatus;
import io.arenadata.adpgc.core.api.model.ClusterActionType;
import io.arenadata.adpgc.core.model.enums.ActionStatus;
import io.arenadata.adpgc.core.model.enums.ActionType;
import io.arenadata.adpgc.core.model.tables.records.ActionRecord;

public class ActionMapperImpl implements ActionMapper {

  /**
   * This is the single CommonMapper instance, used to turn the record's LocalDateTime values into
   * OffsetDateTime values.
   */
  private final CommonMapper commonMapper = CommonMapper.INSTANCE;

  @Override
  public ClusterAction toDto(ActionRecord actionRecord) {
    if ( actionRecord == null ) {
      return null;
    }

    ClusterAction clusterAction = new ClusterAction();

    // Progress goes through mapProgress, so a null value stays null instead of becoming an empty
    // wrapper.
    clusterAction.setProgress( mapProgress( actionRecord.getProgress() ) );
    clusterAction.setId( actionRecord.getId() );
    clusterAction.setName( actionRecord.getName() );
    clusterAction.setType( actionTypeToClusterActionType( actionRecord.getType() ) );
    clusterAction.setStatus( actionStatusToClusterActionStatus( actionRecord.getStatus() ) );
    clusterAction.setUsername( actionRecord.getUsername() );
    clusterAction.setHostname( actionRecord.getHostname() );
    // The stored local time is read as UTC, so 10:00 becomes 10:00Z.
    clusterAction.setStartTime( commonMapper.map( actionRecord.getStartTime() ) );
    clusterAction.setUpdateTime( commonMapper.map( actionRecord.getUpdateTime() ) );

    // This runs after every field is copied. It can throw for an action name that is not an
    // ActionKind constant, and for reinit actions it adds the node name from the request.
    setTopologyNodeName( clusterAction, actionRecord );

    return clusterAction;
  }

  @Override
  public ActionType map(ClusterActionType source) {
    if ( source == null ) {
      return null;
    }

    ActionType actionType;

    switch ( source ) {
      case TOPOLOGY: actionType = ActionType.TOPOLOGY;
      break;
      case ADBM: actionType = ActionType.ADBM;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + source );
    }

    return actionType;
  }

  @Override
  public ActionStatus map(ClusterActionStatus actionStatus) {
    if ( actionStatus == null ) {
      return null;
    }

    ActionStatus actionStatus1;

    switch ( actionStatus ) {
      case RUNNING: actionStatus1 = ActionStatus.RUNNING;
      break;
      case DONE: actionStatus1 = ActionStatus.DONE;
      break;
      case FAILED: actionStatus1 = ActionStatus.FAILED;
      break;
      case INITIATED: actionStatus1 = ActionStatus.INITIATED;
      break;
      case UNKNOWN: actionStatus1 = ActionStatus.UNKNOWN;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + actionStatus );
    }

    return actionStatus1;
  }

  @Override
  public ActionType map(ActionKind.Type actionType) {
    if ( actionType == null ) {
      return null;
    }

    ActionType actionType1;

    switch ( actionType ) {
      case TOPOLOGY: actionType1 = ActionType.TOPOLOGY;
      break;
      case ADBM: actionType1 = ActionType.ADBM;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + actionType );
    }

    return actionType1;
  }

  @Override
  public ClusterActionDetails toActionDetails(ActionRecord actionRecord) {
    if ( actionRecord == null ) {
      return null;
    }

    ClusterActionDetails clusterActionDetails = new ClusterActionDetails();

    clusterActionDetails.setId( actionRecord.getId() );
    clusterActionDetails.setParentId( actionRecord.getParentId() );
    clusterActionDetails.setName( actionRecord.getName() );
    clusterActionDetails.setType( actionTypeToClusterActionType( actionRecord.getType() ) );
    clusterActionDetails.setStatus( actionStatusToClusterActionStatus( actionRecord.getStatus() ) );
    clusterActionDetails.setUsername( actionRecord.getUsername() );
    clusterActionDetails.setHostname( actionRecord.getHostname() );
    clusterActionDetails.setStartTime( commonMapper.map( actionRecord.getStartTime() ) );
    clusterActionDetails.setUpdateTime( commonMapper.map( actionRecord.getUpdateTime() ) );

    // The JSONB overload returns the JSON text, or null when the column is empty.
    clusterActionDetails.setRequest( map( actionRecord.getRequest() ) );
    clusterActionDetails.setResult( map( actionRecord.getResult() ) );

    return clusterActionDetails;
  }

  @Override
  public ActionStatus toActionStatus(ClusterActionStatus actionStatus) {
    if ( actionStatus == null ) {
      return null;
    }

    ActionStatus actionStatus1;

    switch ( actionStatus ) {
      case RUNNING: actionStatus1 = ActionStatus.RUNNING;
      break;
      case DONE: actionStatus1 = ActionStatus.DONE;
      break;
      case FAILED: actionStatus1 = ActionStatus.FAILED;
      break;
      case INITIATED: actionStatus1 = ActionStatus.INITIATED;
      break;
      case UNKNOWN: actionStatus1 = ActionStatus.UNKNOWN;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + actionStatus );
    }

    return actionStatus1;
  }

  /**
   * This helper is used by both toDto and toActionDetails to expose the stored type as the API
   * type.
   */
  protected ClusterActionType actionTypeToClusterActionType(ActionType actionType) {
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
   * This helper is used by both toDto and toActionDetails, so a new stored status must be added
   * here too.
   */
  protected ClusterActionStatus actionStatusToClusterActionStatus(ActionStatus actionStatus) {
    if ( actionStatus == null ) {
      return null;
    }

    ClusterActionStatus clusterActionStatus;

    switch ( actionStatus ) {
      case RUNNING: clusterActionStatus = ClusterActionStatus.RUNNING;
      break;
      case DONE: clusterActionStatus = ClusterActionStatus.DONE;
      break;
      case FAILED: clusterActionStatus = ClusterActionStatus.FAILED;
      break;
      case INITIATED: clusterActionStatus = ClusterActionStatus.INITIATED;
      break;
      case UNKNOWN: clusterActionStatus = ClusterActionStatus.UNKNOWN;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + actionStatus );
    }

    return clusterActionStatus;
  }
}
