/*
 * Reports throwables published through Observers to New Relic's error collector, filtered by
 * configuration keyed on the exception's canonical class name. A throwable is dropped if its class
 * is in the ignore list or its message fully matches that class's ignore pattern. Otherwise it is
 * reported, and it is flagged as expected when its class is in the expected list or its message
 * fully matches that class's expected pattern.
 */
package com.ixravio.careaware.cloud.observable;

import com.ixravio.careaware.cloud.config.NewRelicConfigurationProperties;
import com.ixravio.careaware.ibus.core.observable.Observers;
import com.newrelic.api.agent.NewRelic;

import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewRelicExceptionObserver implements Observers.Observer<Throwable> {

    private static final Logger log = LoggerFactory.getLogger(NewRelicExceptionObserver.class);

    private final NewRelicConfigurationProperties newRelicConfigurationProperties;

    public NewRelicExceptionObserver(final NewRelicConfigurationProperties newRelicConfigurationProperties) {
        this.newRelicConfigurationProperties = newRelicConfigurationProperties;
        Observers.add(this);
    }

    @Override
    public void notify(final Throwable observed) {
        if (observed != null && newRelicConfigurationProperties.getErrorCollector().isEnabled()) {

            // Canonical names are the lookup keys, and they use dots for nested classes, so
            // configuration must name a nested class as a.B.C rather than a.B$C.
            final String className = observed.getClass().getCanonicalName();
            // A null message becomes the literal NULL so the patterns can still be matched; an
            // ignore pattern of NULL therefore suppresses that class's message-less exceptions.
            final String message = (observed.getMessage() == null) ? "NULL" : observed.getMessage();

            final boolean isClassIgnored = newRelicConfigurationProperties.getErrorCollector().getIgnoreClasses()
                    .contains(className);
            final String ignoredMessagePattern = newRelicConfigurationProperties.getErrorCollector()
                    .getIgnoreMessagePatterns().get(className);

            // Pattern.matches needs the whole message to match, so the pattern timeout does not
            // match the message read timeout, while .*timeout.* does.
            if (!isClassIgnored
                    && (ignoredMessagePattern == null || !Pattern.matches(ignoredMessagePattern, message))) {

                final boolean isClassExpected = newRelicConfigurationProperties.getErrorCollector()
                        .getExpectedClasses().contains(className);
                final String expectedMessagePattern = newRelicConfigurationProperties.getErrorCollector()
                        .getExpectedMessagePatterns().get(className);

                if (isClassExpected
                        || (expectedMessagePattern != null && Pattern.matches(expectedMessagePattern, message))) {

                    log.trace("Marked observed exception as expected: {}::{}",
                            observed.getClass().getName(),
                            observed.getMessage());

                    // The second argument tells New Relic the error is expected.
                    NewRelic.noticeError(observed, true);
                } else {

                    log.trace("Marked observed exception as unexpected: {}::{}",
                            observed.getClass().getName(),
                            observed.getMessage());

                    NewRelic.noticeError(observed, false);
                }
            } else {

                log.trace("Ignoring Exception: {}::{}", observed.getClass().getName(), observed.getMessage());
            }
        }
    }

    @Override
    public Class<Throwable> getObservableType() {
        return Throwable.class;
    }
}
