package com.ixravio.careaware.cloud.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Configuration bindings for the HTTP access log. The access log valve writes one line per request with the
 * configured logback-access pattern; GET requests answered with 200 on the ignored URI patterns are skipped.
 */
@ConfigurationProperties("ibus.access-logging")
public class AccessLoggingConfigurationProperties {

    private boolean enabled = true;

    private boolean logbackQuiet;

    /**
     * A logback-access pattern, e.g. "common" or "combined".
     */
    private String pattern = "common";

    /**
     * The URL patterns the access log skip filters are registered on. There is no setter, so binding fills this
     * list in place.
     */
    private final List<String> ignoredUriPatterns = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLogbackQuiet() {
        return logbackQuiet;
    }

    public void setLogbackQuiet(boolean logbackQuiet) {
        this.logbackQuiet = logbackQuiet;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public List<String> getIgnoredUriPatterns() {
        return ignoredUriPatterns;
    }
}
