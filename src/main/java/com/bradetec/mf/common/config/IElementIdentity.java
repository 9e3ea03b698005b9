package com.bradetec.mf.common.config;

import java.io.Serializable;

/**
 * Name, type and versions of a directory element. The version is the storage version that the
 * directory raises on every change; 0 means the element was never stored.
 */
public interface IElementIdentity extends Serializable
{
    String getName();

    String getType();

    long getVersion();

    String getReleaseVersion();

    long getCreationTimestamp();
}
