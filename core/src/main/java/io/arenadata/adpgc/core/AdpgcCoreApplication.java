/*
 * Starts the Spring Boot core service; without EnableScheduling, the @Scheduled jobs such as
 * ActionExecutorJob and ClusterStatusJob would never run.
 */
package io.arenadata.adpgc.core;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class AdpgcCoreApplication {

    public static void main(String[] args) {
        SpringApplication.run(AdpgcCoreApplication.class, args);
    }
}
