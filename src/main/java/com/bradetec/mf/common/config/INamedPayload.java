package com.bradetec.mf.common.config;

/**
 * An object together with the name it is mapped under.
 */
public interface INamedPayload
{
    String getName();

    Object getPayload();
}
