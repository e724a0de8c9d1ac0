package io.arenadata.adpgc.core.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;

class BashExecutorServiceTest {

    private final BashExecutorService service = new BashExecutorService();

    @Test
    void returnsTrimmedOutput() {
        assertThat(service.execute("echo '  hello  '; echo world >&2")).isEqualTo("hello  \nworld");
    }

    @Test
    void failingCommandReportsExitCodeAndOutput() {
        assertThatThrownBy(() -> service.execute("echo broken; exit 3"))
                .hasMessageContaining("Exit code: 3")
                .hasMessageContaining("broken");
    }
}
