/*
 * Tests an I18N created for CareAwareResourceLoader: translate formats the bundle text when the
 * key exists and the fallback text when it does not. error logs the formatted bundle message at
 * ERROR level. A logback ListAppender is attached to the owner's logger only for the duration of
 * the test.
 */
package com.ixravio.common.i18n;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.ixravio.careaware.core.CareAwareResourceLoader;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/**
 * The messages of an I18N resolve through the program's bundle under the owner's class name, and fall back to the
 * given text where the bundle holds no such key.
 */
class I18NTest {

    @Test
    void messagesResolveThroughTheBundle() {
        // Keys are resolved under the owner's class name, so "error.nullResource" is looked up for
        // CareAwareResourceLoader.
        I18N i18n = I18NFactory.createI18N(CareAwareResourceLoader.class);
        // The cast to the logback Logger is needed to attach an appender that captures events in
        // memory.
        ch.qos.logback.classic.Logger target = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(CareAwareResourceLoader.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        target.addAppender(appender);
        try {
            // The bundle text replaces the fallback, and "c.txt" fills {0}.
            assertThat(i18n.translate("error.nullResource", "Resource {0} missing", "c.txt"))
                    .isEqualTo("The resource c.txt is missing or empty.");
            // This key is not in the bundle, so the fallback is formatted with the same argument.
            assertThat(i18n.translate(".error.unknownKey", "Fallback for {0}", "c.txt")).isEqualTo("Fallback for c.txt");

            // The log message comes from the bundle, with both arguments filled in; the fallback
            // text and the exception do not change it.
            i18n.error("error.loadResource", "Could not read {0}", new IllegalStateException("disk"), "d.txt", "disk");
            assertThat(appender.list).extracting(ILoggingEvent::getLevel, ILoggingEvent::getFormattedMessage)
                    .containsExactly(org.assertj.core.groups.Tuple.tuple(Level.ERROR, "Unable to read the resource d.txt: disk"));
        }
        finally {
            // The appender is detached in finally so it does not keep collecting events for other
            // tests.
            target.detachAppender(appender);
        }
        // A blank key is refused with IllegalArgumentException.
        assertThatThrownBy(() -> i18n.translate(" ", "text")).isInstanceOf(IllegalArgumentException.class);
    }
}
