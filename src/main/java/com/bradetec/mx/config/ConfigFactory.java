package com.bradetec.mx.config;

import com.bradetec.mx.config.impl.ConfigPathImpl;

import java.util.UUID;

/**
 * Creates configuration paths and unique names.
 */
public final class ConfigFactory
{
    private ConfigFactory()
    {
    }

    /**
     * @param path components separated by '/', for example "A/B(name='x')/C"
     */
    public static IConfigPath createConfigPath(String path)
    {
        return new ConfigPathImpl(path);
    }

    /**
     * @return a copy of the path, which can be changed without changing the original
     */
    public static IConfigPath createConfigPath(IConfigPath path)
    {
        return new ConfigPathImpl(path);
    }

    /**
     * @return a new globally unique name, usable as a name component
     */
    public static String createGUID()
    {
        return UUID.randomUUID().toString();
    }
}
