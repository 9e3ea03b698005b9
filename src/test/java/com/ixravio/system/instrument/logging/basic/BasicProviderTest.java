/*
 * Checks that the logging manager lookup returns the basic manager when the only provider file for
 * LoggerManager names it, and that its logger prints a resolved message together with the thread's
 * diagnostic context to standard output. The test writes that provider file under a temporary
 * directory and builds a PickingLoader over the program's code roots. It then calls Picked.run
 * reflectively inside that loader, so LoggerManager and its lookup run as classes defined there.
 * Picked.run captures standard output, logs one message and returns the manager's class name
 * followed by the captured text, which the test checks.
 */
package com.ixravio.system.instrument.logging.basic;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.diagnosticcontext.DiagnosticContextManager;
import com.ixravio.system.instrument.diagnosticcontext.KeyValueDiagnosticContext;
import com.ixravio.system.instrument.logging.LoggerManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Where a deployment registers the basic provider instead of the SLF4J one, the provider lookup picks it and it
 * prints resolved texts with the thread's diagnostic context. The program is loaded into a class loader of its own
 * whose META-INF/services for the logging managers name the basic managers only.
 */
class BasicProviderTest {

    @Test
    void basicProviderPrintsWhereItIsPicked(@TempDir Path services) throws Exception {
        // The temporary directory acts as a class path root, so the provider file must sit at
        // META-INF/services/<interface name> below it.
        Path dir = Files.createDirectories(services.resolve("META-INF/services"));
        Files.writeString(dir.resolve(LoggerManager.class.getName()), BasicLoggerManager.class.getName());
        // try-with-resources closes the services loader as well, through the overridden close.
        try (URLClassLoader loader = new PickingLoader(services, codeRoots())) {
            // Picked is loaded by name and not called directly, so that this loader defines Picked
            // and every program class it touches; run is static, hence invoke(null), and the
            // String it returns is a JDK class shared by both loaders, so the cast works.
            Object output = loader.loadClass(Picked.class.getName()).getMethod("run").invoke(null);
            // run puts the manager's class name before the first newline, so startsWith proves
            // which manager the lookup chose; the rest must hold the logger name, the resolved
            // text and the context.
            assertThat((String) output)
                    .startsWith(BasicLoggerManager.class.getName())
                    .contains("[LOG]", "[test.basic.job]", "+ Message: The resource b.txt is missing or empty.",
                            "+ Diagnostic Text: request=42");
        }
    }

    /** Runs inside the separate class loader. */
    public static class Picked {
        public static String run() {
            PrintStream out = System.out;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // System is a JDK class shared by all loaders, so this redirects output for the whole
            // process until the finally block restores it.
            System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
            try {
                // The context is put before logging so that the logger has it to print as
                // request=42.
                DiagnosticContextManager.getManager().put("request", new KeyValueDiagnosticContext("request", 42));
                LoggerManager manager = LoggerManager.getManager();
                // The key is resolved from the program's message bundles with b.txt as its
                // argument, which gives the expected text about b.txt.
                manager.getLogger("test.basic.job").log("com.ixravio.careaware.core.CareAwareResourceLoader.error.nullResource", "b.txt");
                return manager.getClass().getName() + "\n" + buffer.toString(StandardCharsets.UTF_8);
            }
            finally {
                // Clearing the context and restoring System.out in finally keeps a failing log
                // call from leaving either behind on this thread.
                DiagnosticContextManager.getManager().clear();
                System.setOut(out);
            }
        }
    }

    /** The code and resource roots that the program and this test are loaded from. */
    private static URL[] codeRoots() throws IOException {
        // A LinkedHashSet drops a root that several of the classes share and keeps the listed
        // order.
        Set<URL> roots = new LinkedHashSet<>();
        for (Class<?> c : new Class<?>[] {LoggerManager.class, BasicLoggerManager.class, ResourceAssistant.class,
                com.ixravio.system.util.lang.ClassAssistant.class, com.ixravio.system.util.io.IOAssistant.class,
                BasicProviderTest.class}) {
            // The code source location is the jar or directory that each class was loaded from.
            roots.add(c.getProtectionDomain().getCodeSource().getLocation());
        }
        for (String resource : new String[] {"com/ixravio/system/i18n/bundle/locales/ResourceBundle.properties",
                "com/ixravio/system/instrument/logging/messages.properties"}) {
            // The resource URL ends with the resource path, so cutting off that suffix leaves its
            // root; for example,
            // file:/x/classes/com/ixravio/system/instrument/logging/messages.properties becomes
            // file:/x/classes/.
            String url = BasicProviderTest.class.getClassLoader().getResource(resource).toString();
            roots.add(new URL(url.substring(0, url.length() - resource.length())));
        }
        return roots.toArray(new URL[0]);
    }

    /** Loads every class itself and takes the logging managers' provider files from the first root only. */
    private static final class PickingLoader extends URLClassLoader {
        /**
         * This loader holds only the temporary directory, and its null parent means that it sees
         * nothing of the application class path.
         */
        private final URLClassLoader services;

        PickingLoader(Path services, URL[] roots) throws IOException {
            // With the platform loader as parent, the application class path is not searched
            // first, so the program classes come from these roots.
            super(roots, ClassLoader.getPlatformClassLoader());
            this.services = new URLClassLoader(new URL[] {services.toUri().toURL()}, null);
        }

        @Override
        public Enumeration<URL> findResources(String name) throws IOException {
            // Services files of the logging package, such as LoggerManager's, come only from the
            // temporary directory, while every other resource still comes from the code roots.
            if (name.startsWith("META-INF/services/com.ixravio.system.instrument.logging.")) {
                return services.findResources(name);
            }
            return super.findResources(name);
        }

        @Override
        public void close() throws IOException {
            // Both loaders hold open files, so both are closed.
            services.close();
            super.close();
        }
    }
}
