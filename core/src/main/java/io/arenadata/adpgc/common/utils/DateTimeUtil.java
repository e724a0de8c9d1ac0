/*
 * Holds a helper that changes, in place, the time zone of every date and time sub-format of a
 * MessageFormat.
 */
package io.arenadata.adpgc.common.utils;

import java.text.DateFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.util.TimeZone;

public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    /**
     * Sets the time zone on every date and time sub-format of the message format and returns the
     * same format.
     */
    public static MessageFormat setTimeZone(MessageFormat format, TimeZone timeZone) {
        // getFormats lists the sub-formats in pattern order and holds null for placeholders that
        // have no format; null, number and choice entries fail instanceof and stay unchanged.
        for (Format subFormat : format.getFormats()) {
            if (subFormat instanceof DateFormat dateFormat) {
                dateFormat.setTimeZone(timeZone);
            }
        }
        return format;
    }
}
