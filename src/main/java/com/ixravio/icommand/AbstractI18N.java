package com.ixravio.icommand;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

/**
 * Translation and error reporting for an owner class, keyed by the default text itself: the
 * bundle key of a text is the owner's class name, a dot and the text.
 */
public class AbstractI18N {

    private final I18N i18n;

    public AbstractI18N(final Class<?> owner) {
        i18n = I18NFactory.createI18N(owner);
    }

    /**
     * Translates the text and fills in the arguments ({0}, {1}, ...).
     */
    public String I18N(final String text, final Object[] arguments) {
        return i18n.translate(text, text, arguments);
    }

    /**
     * Reports the text as an error with its cause.
     */
    public void errorI18N(final String text, final Throwable throwable) {
        i18n.error(text, text, throwable);
    }
}
