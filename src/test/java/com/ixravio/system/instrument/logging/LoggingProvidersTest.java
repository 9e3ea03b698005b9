/*
 * Checks that LoggerManager, TracerManager and ErrorReporterManager resolve to their SLF4J-backed
 * implementations. Messages sent through them land on a Logback logger, where a ListAppender
 * records them. Logger and error reporter messages are resource keys, resolved and filled with
 * their arguments. The tracer formats its own pattern, and an unknown key is logged as a
 * placeholder text rather than failing.
 */
package com.ixravio.system.instrument.logging;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/**
 * Logging, tracing and error reporting through the managers reach the SLF4J provider that the provider lookup finds
 * (META-INF/services of the SLF4J provider), with resource keys resolved through the program's bundle.
 */
class LoggingProvidersTest {

    @Test
    void managersReachSlf4jWithResolvedTexts() {
        assertThat(LoggerManager.getManager().getClass().getSimpleName()).isEqualTo("Slf4jLoggerManager");
        assertThat(TracerManager.getManager().getClass().getSimpleName()).isEqualTo("Slf4jTracerManager");
        assertThat(ErrorReporterManager.getManager().getClass().getSimpleName()).isEqualTo("Slf4jErrorReporterManager");

        // The cast holds because Logback is the SLF4J backend here. DEBUG is set so the tracer's
        // DEBUG event is not dropped.
        ch.qos.logback.classic.Logger target = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("test.logging.job");
        target.setLevel(Level.DEBUG);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        // A ListAppender records events only after it is started.
        appender.start();
        target.addAppender(appender);

        IllegalStateException cause = new IllegalStateException("boom");
        // The logger logs at INFO, filling the argument "a.txt" into the resolved text.
        LoggerManager.getManager().getLogger("test.logging.job")
                .log("com.ixravio.careaware.core.CareAwareResourceLoader.error.nullResource", "a.txt");
        ErrorReporterManager.getManager().getErrorReporter("test.logging.job")
                .report("com.ixravio.careaware.encryption.Cypher.ERROR.encrypting", cause);
        // The {0} placeholder is filled with 7, giving "traced 7" at DEBUG.
        TracerManager.getManager().getTracer("test.logging.job").trace("traced {0}", 7);
        LoggerManager.getManager().getLogger("test.logging.job").log("no.such.key");

        // Events are recorded in call order: INFO, ERROR, DEBUG, then INFO for the missing key.
        assertThat(appender.list).extracting(ILoggingEvent::getLevel, ILoggingEvent::getFormattedMessage).containsExactly(
                org.assertj.core.groups.Tuple.tuple(Level.INFO, "The resource a.txt is missing or empty."),
                org.assertj.core.groups.Tuple.tuple(Level.ERROR, "Unable to encrypt the data."),
                org.assertj.core.groups.Tuple.tuple(Level.DEBUG, "traced 7"),
                org.assertj.core.groups.Tuple.tuple(Level.INFO, "{ERROR - MISSING RESOURCE}{RESOURCE KEY - no.such.key}"));
        // The reported exception is attached to the ERROR event, not folded into its message.
        assertThat(appender.list.get(1).getThrowableProxy().getMessage()).isEqualTo("boom");
    }
}
