package com.ixravio.management.configuration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Settings of this JVM read from a configuration file: a properties file whose path is given by the
 * system property {@value #FILE_PROPERTY}. The file is read once; without it every value is null.
 */
public final class JVMConfiguration {

    /** The system property that names the configuration file. */
    public static final String FILE_PROPERTY = "com.ixravio.management.configuration";

    private static Properties properties;

    private JVMConfiguration() {
    }

    /**
     * @param key the name of the setting
     * @return its value in the configuration file, or null
     */
    public static String getString(String key) {
        return load().getProperty(key);
    }

    private static synchronized Properties load() {
        if (properties == null) {
            properties = new Properties();
            String path = System.getProperty(FILE_PROPERTY);
            if (path != null) {
                try (InputStream in = new FileInputStream(path)) {
                    properties.load(in);
                } catch (IOException e) {
                    Logger.getLogger(JVMConfiguration.class.getName()).log(Level.CONFIG,
                            "Unable to read the JVM configuration file " + path, e);
                }
            }
        }
        return properties;
    }
}
