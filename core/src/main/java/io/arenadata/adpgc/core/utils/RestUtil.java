/*
 * Reads the current user's name from Spring Security's thread-bound context; it must be called
 * within an authenticated request.
 */
package io.arenadata.adpgc.core.utils;

import org.springframework.security.core.context.SecurityContextHolder;

public final class RestUtil {

    private RestUtil() {
    }

    /**
     * The name of the authenticated user of the current request.
     */
    public static String getAuthenticationName() {
        return SecurityContextHolder.getContext().getAuthentication().getName();
    }
}
