/*
 * Message-only unchecked exception that records no cause, suppressed exceptions or stack trace.
 */
package io.arenadata.adpgc.core.exception;

public class ResourceAlreadyExistsException extends RuntimeException {
    public ResourceAlreadyExistsException(String message) {
        super(message, null, false, false);
    }
}
