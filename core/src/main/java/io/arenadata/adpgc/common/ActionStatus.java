/*
 * Lists the states of an action and marks which are final; only RUNNING and INITIATED are still
 * open.
 */
package io.arenadata.adpgc.common;

/**
 * An action in a final status is never run again.
 */
public enum ActionStatus {
    RUNNING(false),
    DONE(true),
    FAILED(true),
    INITIATED(false),
    STATUS_UNKNOWN(true);

    private final boolean isFinal;

    ActionStatus(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public boolean isNotFinal() {
        return !isFinal;
    }
}
