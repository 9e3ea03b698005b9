package com.ixravio.system.i18n.util;

import com.ixravio.system.i18n.I18nContext;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the texts of the bundle {@value #BUNDLE_BASE_NAME}, which merges every class path file
 * <code>com/ixravio/system/i18n/bundle/locales/ResourceBundle.properties</code>.
 */
public final class ResourceAssistant {

    /** The base name of the bundle that holds the texts. */
    public static final String BUNDLE_BASE_NAME = "com.ixravio.system.i18n.bundle.locales.ResourceBundle";

    /**
     * Looks up a text in the locale of the {@link I18nContext}.
     * 
     * @return the text, or null if the bundle holds no such key
     */
    public static String getString(String key) {
        return getString(key, I18nContext.getLocale());
    }

    /**
     * Looks up a text in the given locale.
     * 
     * @return the text, or null if the bundle holds no such key
     */
    public static String getString(String key, Locale locale) {
        try {
            return ResourceBundle.getBundle(BUNDLE_BASE_NAME, locale).getString(key);
        }
        catch (MissingResourceException e) {
            return null;
        }
    }

    private ResourceAssistant() {}
}
