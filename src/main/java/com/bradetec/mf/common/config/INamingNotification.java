package com.bradetec.mf.common.config;

/**
 * The directory's notice of a change to a name: a folder, a rename, meta-attributes or a removed
 * element.
 */
public interface INamingNotification
{
    String getName();
}
