/*
 * Checks that a registry built for a class loader reads the site file that this loader adds,
 * together with the registry files already on the test class path, and that it returns one cached
 * instance per loader. The test writes config.ixravio under a temporary properties folder and
 * wraps it in a URLClassLoader whose parent is the test's loader. It then resolves relative,
 * absolute, case-differing and missing paths through that registry. The last assertion uses the
 * test's own loader, to show that the site entries appear only for a loader that sees the file.
 */
package com.ixravio.system.registry;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Registry.registry(loader) reads the class path files properties/web.ixravio (root Default) and
 * properties/config.ixravio (root Config) that the loader sees, and answers lookups under both roots.
 */
class RegistryTest {

    /**
     * A subtree expected in the registry files already on the test class path, not in the site
     * file.
     */
    private static final String MODELS = "System/CareAware/Services/DataAccess/Models";
    /** a subtree of the site file that no other class path registry file holds */
    private static final String SITE = "System/RegistryTest/Models";

    @Test
    void registryAnswersUnderDefaultAndConfig(@TempDir Path site) throws Exception {
        Path properties = Files.createDirectories(site.resolve("properties"));
        // The site file gives DefaultModelImplPackage one value and Patient/Class a list of two
        // values, which are later read back as elements.
        Files.writeString(properties.resolve("config.ixravio"),
                SITE + " { DefaultModelImplPackage = \"impl.test\"\n Patient/Class = \"a.b.PatientDao\", \"x\" }\n");
        try (URLClassLoader loader = new URLClassLoader(new URL[] {site.toUri().toURL()}, getClass().getClassLoader())) {
            Registry registry = Registry.registry(loader);
            // A second call with the same loader must give the same instance.
            assertThat(Registry.registry(loader)).isSameAs(registry);

            assertThat(registry.lookup("Default/System/CareAware/Services/Service/Bindings/Class").value().get())
                    .isEqualTo("com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceBindings2");
            assertThat(registry.lookup("Default/" + MODELS + "/DefaultModelImplPackage").value().get()).isEqualTo("impl.mysql");
            // The root and path differ from the file only in letter case, so this lookup shows
            // that matching ignores case.
            assertThat(registry.lookup("config/" + SITE.toLowerCase() + "/defaultmodelimplpackage").value().get())
                    .isEqualTo("impl.test");
            Registry.Context patient = registry.lookup("Config/" + SITE + "/Patient");
            assertThat(patient.path()).isEqualTo("Config/" + SITE + "/Patient");
            assertThat(patient.value("Class").elements()).containsExactly("a.b.PatientDao", "x");
            // an absolute path walks from the top, whichever context it is looked up in
            assertThat(registry.lookup("/Config/" + SITE + "/Patient")).isSameAs(patient);
            assertThat(patient.value("/Default/" + MODELS + "/DefaultModelImplPackage").get()).isEqualTo("impl.mysql");
            assertThat(registry.contexts("Config/" + SITE)).extracting(Registry.Context::name)
                    .containsExactly("DefaultModelImplPackage", "Patient");
            // A missing context gives null, and a missing parent gives an empty list, not an
            // exception.
            assertThat(registry.lookup("Config/" + SITE + "/Missing")).isNull();
            assertThat(registry.contexts("Config/Missing")).isEmpty();
            // Values read from the files cannot be set.
            assertThatThrownBy(() -> patient.value("Class").set("c")).isInstanceOf(ContextUnmodifiableException.class);
        }
        // The test's own loader does not see the temporary file, so its registry has no site
        // subtree.
        assertThat(Registry.registry(getClass().getClassLoader()).lookup("Config/" + SITE + "/Patient")).isNull();
    }
}
