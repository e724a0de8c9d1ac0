/*
 * Unchecked not-found signal; records no stack trace or suppressed exceptions.
 */
package io.arenadata.adpgc.core.exception;

public class ResourceNotFoundException extends RuntimeException {
    public ResourceNotFoundException(String message) {
        super(message, null, false, false);
    }
}
