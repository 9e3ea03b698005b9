package com.bradetec.mx.config.tools;

import static org.assertj.core.api.Assertions.assertThat;
import static stubs.directory.ConfigTypeDefinition.list;
import static stubs.directory.ConfigTypeDefinition.map;
import static stubs.directory.ConfigTypeDefinition.simple;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.directory.ConfigTypeDefinition;
import stubs.directory.DirectoryServiceStandIn;

class GenerateBeanTest
{
    @TempDir
    Path dir;

    @Test
    void writesTheSourcesOfAConfigTypeThatCompile() throws Exception
    {
        String url = "file:" + dir.resolve("ds");
        ConfigTypeDefinition.store(DirectoryServiceStandIn.connectTo(url, "Domain1"),
            ConfigTypeDefinition.type("SERVER", "1.0", "ServerType",
                simple("HOST", String.class, "string"),
                simple("PORT", Integer.class, "int"),
                list("ALIASES", "AliasesType", simple("ALIAS", String.class, "string")),
                map("LIMITS", "LimitsType", simple("MAX_CONNECTIONS", Integer.class, "int"))));
        Path out = dir.resolve("out");
        // The test creates the output folders, gen/impl, impl and constants, before the run; the
        // tool writes into them.
        Files.createDirectories(out.resolve("gen/impl"));
        Files.createDirectories(out.resolve("impl"));
        Files.createDirectories(out.resolve("constants"));
        Path properties = dir.resolve("generate.properties");
        // The properties give the directory URL, target package, output folder and the type names
        // to generate. Per-type settings are keys prefixed with the type name, such as
        // SERVER.name.
        Files.write(properties, Arrays.asList("url=" + url, "package=com.example.server.config", "output=" + out,
            "implementation=true", "generate=SERVER", "SERVER.name=Server", "SERVER.cVersion=1.0", "SERVER.pVersion=1.0"));

        Result result = run("-property", properties.toString());

        // On failure the tool's own output becomes the assertion description.
        assertThat(result.exit).as(result.output).isZero();
        assertThat(out.resolve("gen/IAbstractServerBean.java")).exists();
        // The int PORT attribute becomes a primitive int getter that declares MgmtException.
        assertThat(out.resolve("gen/impl/AbstractServerBean.java")).content().contains("public int getPort() throws MgmtException");
        assertThat(out.resolve("constants/IServerConstants.java")).content().contains("PORT_ATTR = \"PORT\"");
        // -proc:none turns off annotation processing. The test's class path lets the generated
        // sources resolve the types they import.
        List<String> compile = new ArrayList<>(Arrays.asList("-proc:none", "-d", dir.resolve("classes").toString(),
            "-cp", classPath()));
        try (Stream<Path> files = Files.walk(out))
        {
            compile.addAll(files.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()));
        }
        // With null streams the compiler uses the standard streams, and a zero result means every
        // file compiled.
        assertThat(ToolProvider.getSystemJavaCompiler().run(null, null, null, compile.toArray(new String[0]))).isZero();
    }

    @Test
    void runWithoutOutputPrintsTheUsage() throws Exception
    {
        Result result = run("-type", "SERVER", "-cVersion", "1.0", "-pVersion", "1.0", "-name", "Server");

        // Without -output the tool ends with status 255 and prints the usage line and the reason
        // together.
        assertThat(result.exit).isEqualTo(255);
        assertThat(result.output).contains("[-output <generated file location>]", "'output' is not specified");
    }

    private static Result run(String... args) throws Exception
    {
        // The child JVM comes from the same java.home as the running test.
        List<String> command = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", classPath(), GenerateBean.class.getName()));
        command.addAll(Arrays.asList(args));
        // Standard error is merged into standard output, and the output is read to its end before
        // waitFor, so the child cannot block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Result(process.waitFor(), output);
    }

    /**
     * The class path of this test, also when a launcher loads the classes itself.
     */
    private static String classPath() throws Exception
    {
        StringBuilder classPath = new StringBuilder(System.getProperty("java.class.path"));
        if (GenerateBeanTest.class.getClassLoader() instanceof URLClassLoader)
        {
            for (URL url : ((URLClassLoader) GenerateBeanTest.class.getClassLoader()).getURLs())
            {
                // Each loader URL is turned into a file path through its URI, so only file: URLs
                // work here; new File(URI) throws for any other scheme.
                classPath.append(File.pathSeparator).append(new File(url.toURI()).getPath());
            }
        }
        return classPath.toString();
    }

    /**
     * Holds the exit status and the merged standard output and error of one tool run.
     */
    private static final class Result
    {
        final int exit;
        final String output;

        Result(int exit, String output)
        {
            this.exit = exit;
            this.output = output;
        }
    }
}
