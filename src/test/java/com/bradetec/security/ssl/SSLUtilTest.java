/*
 * Checks that SSLUtil.getBooleanProperty lets a false value beat a true default, whether the value
 * is read from a Properties object or, with null properties, from a system property.
 */
package com.bradetec.security.ssl;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class SSLUtilTest {

    @Test
    void stringFalseOverridesATrueDefault() {
        Properties properties = new Properties();
        // The value is padded and capitalised, so a false result needs it trimmed and matched
        // without regard to case.
        properties.setProperty("SSL_FLAG", " False ");
        assertThat(SSLUtil.getBooleanProperty(properties, "SSL_FLAG", Boolean.TRUE)).isFalse();

        System.setProperty("SSLUtilTest.flag", "false");
        try {
            assertThat(SSLUtil.getBooleanProperty(null, "SSLUtilTest.flag", Boolean.TRUE)).isFalse();
        } finally {
            System.clearProperty("SSLUtilTest.flag");
        }
    }
}
