package com.ixravio.careaware.container.endpoint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;

/**
 * {@link Endpoint} for serving the {@link #DEPENDENCY_TREE_FILE_PATH}
 */
@Endpoint(id = "dependencytree")
public class DependencyTreeEndpoint {
    /**
     * Classpath location of the dependency tree file.
     */
    private static final String DEPENDENCY_TREE_FILE_PATH = "/dependency-tree.txt";

    /**
     * Lines are rejoined with BufferedWriter.newLine, so the output uses the platform line
     * separator.
     */
    @ReadOperation(produces = "text/plain;charset=UTF-8")
    // Exposed as an actuator read operation; the response is a plain text String.
    public String getDependencyTree() {
        // Get the dependency tree file
        InputStream inputStream = this.getClass().getResourceAsStream(DEPENDENCY_TREE_FILE_PATH);
        // A missing file yields explanatory text rather than an error.
        if (inputStream != null) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringWriter stringWriter = new StringWriter();
            BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);
            // Read the contents of the file and write to the response string
            try (bufferedReader) {
                String line;
                while((line = bufferedReader.readLine()) != null) {
                    bufferedWriter.write(line);
                    bufferedWriter.newLine();
                }
                // Closing flushes the buffered writer into the StringWriter; without it the tail
                // of the file could be missing.
                bufferedWriter.close();
            } catch (IOException e) {
                // A read failure is returned as the response body.
                return e.getMessage();
            }
            return stringWriter.toString();
        } else {
            return DEPENDENCY_TREE_FILE_PATH + " was not found in the application jar.";
        }
    }
}
