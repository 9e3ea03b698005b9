package com.ixravio.system.i18n.bundle.locales;

/**
 * The program's message bundle. Its texts are the keys of every class path file
 * <code>com/ixravio/system/i18n/bundle/locales/ResourceBundle.properties</code>; each part ships its own.
 */
public class ResourceBundle extends com.ixravio.system.i18n.bundle.ResourceBundle {
}
