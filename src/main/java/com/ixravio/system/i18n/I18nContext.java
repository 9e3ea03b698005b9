package com.ixravio.system.i18n;

import java.util.Locale;

/**
 * The locale that messages are translated into.
 */
public final class I18nContext {

    /**
     * @return the locale of this context, which is the JVM's default locale at the time of the call
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    private I18nContext() {}
}
