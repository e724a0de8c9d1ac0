/*
 * Maps each application to the service id it registers under in discovery, for example AGENT to
 * adpgc-agent.
 */
package io.arenadata.adpgc.common;

/**
 * Service ids under which the applications register in discovery.
 */
public enum Applications {
    AGENT("adpgc-agent"),
    ADBM("adbm");

    private final String applicationName;

    Applications(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }
}
