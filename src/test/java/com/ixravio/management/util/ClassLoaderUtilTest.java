/*
 * Checks how parseVersion orders versions: each part is compared as a number, so 1.2.10 sorts
 * after 1.2.9. Missing trailing parts count as zero, a -SNAPSHOT sorts before its release, and
 * surrounding whitespace is ignored.
 */
package com.ixravio.management.util;

import static com.ixravio.management.util.ClassLoaderUtil.parseVersion;
import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class ClassLoaderUtilTest {

    @Test
    void versionsCompareByNumberAndASnapshotComesBeforeItsRelease() {
        assertThat(parseVersion("1.2.10").compareTo(parseVersion("1.2.9"))).isPositive();
        assertThat(parseVersion("1.0").compareTo(parseVersion("1.0.0"))).isZero();
        assertThat(parseVersion("1.0.0-SNAPSHOT").compareTo(parseVersion("1.0.0"))).isNegative();
        assertThat(parseVersion(" 1.0.0-SNAPSHOT\n").compareTo(parseVersion("0"))).isPositive();
        // Unreplaced build placeholders in either syntax parse to null rather than throwing.
        assertThat(parseVersion("@project.version@")).isNull();
        assertThat(parseVersion("${project.version}")).isNull();
    }
}
