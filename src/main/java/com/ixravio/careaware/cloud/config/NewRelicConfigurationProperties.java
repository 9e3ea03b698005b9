/*
 * Binds ibus.new-relic properties: URI patterns that ActuatorConfiguration uses as the New Relic
 * filter's URL mappings, transaction settings, and event and error collector settings.
 * ErrorCollector holds class sets and per-key message lists. It also holds two derived maps in
 * which each key's message list is joined into one regex alternation string. The derived maps are
 * rebuilt only by setIgnoreMessages and setExpectedMessages, so they track the raw maps only when
 * those setters supply the data.
 */
package com.ixravio.careaware.cloud.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Configuration bindings for New Relic. Here we provide the ability for Spring Boot to automatically map configurations
 * to pre-built structures for setting up New Relic reporting.
 */
@ConfigurationProperties("ibus.new-relic")
public class NewRelicConfigurationProperties {
    /**
     * No setter; binding adds patterns to this list through the getter.
     */
    private List<String> ignoredUriPatterns = new ArrayList<String>();
    private TransactionConfig transaction = new TransactionConfig();
    private ErrorCollector errorCollector = new ErrorCollector();
    private EventCollector eventCollector = new EventCollector();

    public List<String> getIgnoredUriPatterns() {
        return ignoredUriPatterns;
    }

    public ErrorCollector getErrorCollector() {
        return errorCollector;
    }

    public void setErrorCollector(ErrorCollector errorCollector) {
        this.errorCollector = errorCollector;
    }

    public EventCollector getEventCollector() {
        return eventCollector;
    }

    public void setEventCollector(EventCollector eventCollector) {
        this.eventCollector = eventCollector;
    }

    public TransactionConfig getTransaction() {
        return transaction;
    }

    public NewRelicConfigurationProperties setTransaction(TransactionConfig transaction) {
        this.transaction = transaction;
        return this;
    }

    /**
     * Nested class for event collector
     */
    public static class EventCollector {
        /**
         * Defaults to false, as does ErrorCollector.enabled.
         */
        boolean enabled = false;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Nested class for error collector
     */
    public static class ErrorCollector {
        boolean enabled = false;
        Set<String> ignoreClasses = new HashSet<>();
        Set<String> expectedClasses = new HashSet<>();
        /**
         * Editing these maps through their getters leaves the pattern maps below unchanged; only
         * the setters rebuild them.
         */
        Map<String, List<String>> ignoreMessages = new HashMap<>();
        Map<String, List<String>> expectedMessages = new HashMap<>();
        /**
         * Final, so the setters clear and refill the same map, and the getters hand out that live
         * map.
         */
        private final Map<String, String> ignoreMessagePatterns = new HashMap<>();
        private final Map<String, String> expectedMessagePatterns = new HashMap<>();

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Set<String> getIgnoreClasses() {
            return ignoreClasses;
        }

        public void setIgnoreClasses(Set<String> ignoreClasses) {
            this.ignoreClasses = ignoreClasses;
        }

        public Set<String> getExpectedClasses() {
            return expectedClasses;
        }

        public void setExpectedClasses(Set<String> expectedClasses) {
            this.expectedClasses = expectedClasses;
        }

        public Map<String, List<String>> getExpectedMessages() {
            return expectedMessages;
        }

        public void setExpectedMessages(Map<String, List<String>> expectedMessages) {
            this.expectedMessages = expectedMessages;
            // Clearing first removes keys that are absent from the new map.
            expectedMessagePatterns.clear();
            // Join the patterns of each entry into a single alternation pattern.
            for (Map.Entry<String, List<String>> entry : expectedMessages.entrySet()) {
                // Example: a key mapping to ["timeout", "refused"] becomes "(timeout|refused)",
                // and an empty list becomes "()". A null element becomes the text null through
                // String.valueOf, while a null list or a null map throws NullPointerException.
                String expectedPatterns = entry.getValue().stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining("|", "(", ")"));
                expectedMessagePatterns.put(entry.getKey(), expectedPatterns);
            }
        }

        public Map<String, List<String>> getIgnoreMessages() {
            return ignoreMessages;
        }

        public void setIgnoreMessages(Map<String, List<String>> ignoreMessages) {
            this.ignoreMessages = ignoreMessages;
            // Uses the same clearing and joining as setExpectedMessages, applied to the ignore
            // maps; the two sets of patterns are independent.
            this.ignoreMessagePatterns.clear();
            // Join the patterns of each entry into a single alternation pattern.
            for (Map.Entry<String, List<String>> entry : ignoreMessages.entrySet()) {
                String ignoredPatterns = entry.getValue().stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining("|", "(", ")"));
                this.ignoreMessagePatterns.put(entry.getKey(), ignoredPatterns);
            }
        }

        /**
         * Callers get the live map, so changes they make show up for every other caller.
         */
        public Map<String,String> getIgnoreMessagePatterns() {
            return this.ignoreMessagePatterns;
        }

        public Map<String,String> getExpectedMessagePatterns() {
            return this.expectedMessagePatterns;
        }
    }
    
}
