/*
 * Ends a workflow run while a sub-action is unfinished, keeping the action RUNNING.
 */
package io.arenadata.adpgc.core.workflow.engine;

public class RetryActionException extends RuntimeException {
}
