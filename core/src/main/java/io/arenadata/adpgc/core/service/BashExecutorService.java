/*
 * Runs a command string through bash as a login shell and returns its combined stdout and stderr
 * as one trimmed string. A nonzero exit code or an I/O failure is rethrown as an unchecked
 * RuntimeException, and on a nonzero exit that exception carries the collected output.
 */
package io.arenadata.adpgc.core.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
public class BashExecutorService {

    public String execute(String command) {
        try {
            log.debug("Start running bash command: {}", command);

            // Merging stderr into stdout lets one reader drain both streams, so the process cannot
            // stall on a full error pipe that nobody reads.
            Process process = new ProcessBuilder()
                    .redirectErrorStream(true)
                    .command("/bin/bash", "-l", "-c", command)
                    .start();

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder output = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append("\n");
                }

                // The wait happens only after the reader hits end of stream, so by then the
                // process has closed its output.
                int exitCode = getProcessExitCode(process);

                if (exitCode != 0) {
                    throw new RuntimeException("Bash command failed. Exit code: %s. %s".formatted(exitCode, output));
                } else {
                    log.debug("Bash command finished with success. Exit code: {}", exitCode);
                    // The trim drops the newline added after the last line, so output "a\nb\n" is
                    // returned as "a\nb".
                    return output.toString().trim();
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Bash command failed: " + e.getMessage(), e);
        }
    }

    /**
     * The checked InterruptedException from waitFor is rethrown undeclared, so execute only needs
     * to catch IOException.
     */
    @SneakyThrows
    private int getProcessExitCode(Process process) {
        return process.waitFor();
    }
}
