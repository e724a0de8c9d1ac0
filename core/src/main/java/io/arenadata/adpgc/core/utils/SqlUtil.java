/*
 * Helpers for jOOQ queries: escaping user text for a LIKE contains-search, and applying optional
 * paging.
 */
package io.arenadata.adpgc.core.utils;

import org.jooq.Record;
import org.jooq.SelectForUpdateStep;
import org.jooq.SelectLimitStep;

public final class SqlUtil {

    private SqlUtil() {
    }

    /**
     * A "contains" pattern for LIKE: the value's own wildcards and escape character match literally.
     */
    public static String likeParam(String value) {
        // The backslash is escaped first so the backslashes added before % and _ are not doubled;
        // for example a_b becomes %a\_b%.
        return "%" + value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }

    /**
     * A null limit or offset leaves that clause out.
     */
    public static <R extends Record> SelectForUpdateStep<R> applyLimitOffset(SelectLimitStep<R> step, Integer limit, Integer offset) {
        // jOOQ's two-argument limit takes the offset first; limit 10 with offset 20 gives LIMIT 10
        // OFFSET 20.
        if (limit != null && offset != null) {
            return step.limit(offset, limit);
        }
        if (limit != null) {
            return step.limit(limit);
        }
        if (offset != null) {
            return step.offset(offset);
        }
        return step;
    }
}
