/*
 * Signals a sub-action that finished FAILED, aborting the workflow run unless caught.
 */
package io.arenadata.adpgc.core.workflow.engine;

public class FailedActionException extends RuntimeException {
}
