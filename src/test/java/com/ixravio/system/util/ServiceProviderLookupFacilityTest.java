/*
 * Writes a services file for Shape into each of two temporary roots and looks providers up through
 * a loader over both, so that the result shows how the lines are merged and filtered. The first
 * file adds a comment line, a trailing comment, a blank line and an unknown class name. The second
 * adds String, which is no Shape, a repeat of Square, and Circle. Only Square and Circle must
 * remain, in order of first appearance.
 */
package com.ixravio.system.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Providers are read from every META-INF/services file of the service, once each, skipping comments and names that
 * are missing or of another type.
 */
class ServiceProviderLookupFacilityTest {

    public interface Shape {
    }

    public static class Square implements Shape {
    }

    public static class Circle implements Shape {
    }

    @Test
    void providersComeFromEveryServicesFile(@TempDir Path first, @TempDir Path second) throws Exception {
        String file = "META-INF/services/" + Shape.class.getName();
        Files.createDirectories(first.resolve(file).getParent());
        Files.createDirectories(second.resolve(file).getParent());
        Files.writeString(first.resolve(file), "# shapes\n" + Square.class.getName() + "  # the first\n\nno.such.Shape\n");
        Files.writeString(second.resolve(file), String.class.getName() + "\n" + Square.class.getName() + "\n" + Circle.class.getName() + "\n");
        try (URLClassLoader loader = new URLClassLoader(new URL[] {first.toUri().toURL(), second.toUri().toURL()},
                getClass().getClassLoader())) {
            assertThat((Object[]) ServiceProviderLookupFacility.lookupServiceProviders(Shape.class, loader))
                    .containsExactly(Square.class, Circle.class);
        }
        // Without the temporary roots, the test's loader finds no Shape file and gets an empty
        // result.
        assertThat(ServiceProviderLookupFacility.lookupServiceProviders(Shape.class, getClass().getClassLoader())).isEmpty();
        // With no provider visible, constructing one throws IllegalStateException instead of
        // returning null.
        assertThatThrownBy(() -> ServiceProviderLookupFacility.constructServiceProvider(Shape.class))
                .isInstanceOf(IllegalStateException.class);
    }
}
