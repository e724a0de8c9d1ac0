/*
 * Gives Jackson a lenient reader for component names. fromName compares exact, case-sensitive
 * constant names, so "PATRONI" gives PATRONI and "patroni" gives UNKNOWN.
 */
package io.arenadata.adpgc.common;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * A component of a node that the agent reports as unsupported, written by the agent as a JSON
 * array of these names in its UNSUPPORTED_COMPONENTS metadata.
 */
public enum ComponentMismatchType {
    POSTGRESQL,
    PATRONI,
    UNKNOWN;

    /**
     * A name this build does not know still counts as a mismatch, so it reads as UNKNOWN instead
     * of failing the whole list.
     */
    @JsonCreator
    public static ComponentMismatchType fromName(String name) {
        for (ComponentMismatchType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        // A null name also ends up here, because equals with null is false for every constant.
        return UNKNOWN;
    }
}
