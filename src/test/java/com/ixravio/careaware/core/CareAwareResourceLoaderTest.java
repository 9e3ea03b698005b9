package com.ixravio.careaware.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;

/**
 * Resources are read as text through a class loader; a missing one is reported as missing.
 */
class CareAwareResourceLoaderTest {

    @Test
    void readsResourceAndReportsMissingOne() throws CareAwareException {
        ClassLoader loader = getClass().getClassLoader();
        assertThat(CareAwareResourceLoader.getStringResource("properties/web.ixravio", loader)).contains("System {");
        assertThatThrownBy(() -> CareAwareResourceLoader.getStringResource("no/such/resource.txt", loader))
                .isInstanceOf(CareAwareException.class)
                .hasMessageContaining("The resource no/such/resource.txt is missing or empty.");
    }
}
