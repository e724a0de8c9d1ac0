/*
 * Holds a null-propagating helper; for example elvis(null, String::length) gives null and the
 * function is never called.
 */
package io.arenadata.adpgc.common.utils;

import java.util.function.Function;

public final class LangUtils {

    private LangUtils() {
    }

    /**
     * Applies the function to a non-null value; a null value gives null.
     */
    public static <T, R> R elvis(T value, Function<? super T, ? extends R> function) {
        return value == null ? null : function.apply(value);
    }
}
