/*
 * Stand-in for the installation of config types into the directory service behind the
 * configuration server API: a domain's directory holds the types that the products of the domain
 * installed, and that directory cannot be had here (stubs/directory stands in for it). This class
 * puts the types of the MQ configuration beans and of the authentication domain beans, as their
 * configTypes.properties resources describe them, into the stand-in.
 */
package stubs.mq;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.impl.ConfigServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import stubs.directory.ConfigTypeDefinition;

/**
 * Reads config types from properties resources on the class path and stores into the directory
 * each type whose folder for the resource's _VERSION is not there yet. Each key that has no
 * leading underscore and no slash becomes a type named key plus "Type". Its value lists
 * comma-separated name:kind or name:kind=default entries; for example, "port:int=80" gives an
 * Integer attribute whose default is 80. A map kind recurses into the key path/name, and any kind
 * that is not known falls back to string.
 */
public final class MQConfigTypes
{
    public static final String MQ_TYPES = "com/bradetec/mq/mgmtapi/config/configTypes.properties";

    public static final String MF_TYPES = "com/bradetec/mf/mgmtapi/config/configTypes.properties";

    private MQConfigTypes()
    {
    }

    /**
     * Stores the MQ and the authentication domain config types in the directory, those it does not
     * hold yet.
     */
    public static void install(IDirectoryFileSystemService ds) throws IOException, ConfigException
    {
        install(ds, MF_TYPES);
        install(ds, MQ_TYPES);
    }

    public static void install(IDirectoryFileSystemService ds, String resource) throws IOException, ConfigException
    {
        Properties types = new Properties();
        try (InputStream in = MQConfigTypes.class.getClassLoader().getResourceAsStream(resource))
        {
            if (in == null)
            {
                throw new IOException("No resource " + resource);
            }
            types.load(in);
        }
        String version = types.getProperty("_VERSION");
        for (Iterator it = types.stringPropertyNames().iterator(); it.hasNext();)
        {
            String type = (String) it.next();
            if (!type.startsWith("_") && type.indexOf('/') < 0 && !ds.exists(ConfigServer.CONFIG_TYPES_FOLDER + "/" + type + "/" + version))
            {
                ConfigTypeDefinition.store(ds, ConfigTypeDefinition.type(type, version, type + "Type", attributes(types, type)));
            }
        }
    }

    private static ConfigTypeDefinition[] attributes(Properties types, String path)
    {
        ArrayList attributes = new ArrayList();
        String[] entries = types.getProperty(path, "").split(",");
        for (int i = 0; i < entries.length; i++)
        {
            String entry = entries[i].trim();
            if (entry.length() == 0)
            {
                continue;
            }
            int colon = entry.indexOf(':');
            int equals = entry.indexOf('=');
            String name = entry.substring(0, colon);
            String kind = entry.substring(colon + 1, equals < 0 ? entry.length() : equals);
            String value = equals < 0 ? null : entry.substring(equals + 1);
            ConfigTypeDefinition attribute;
            if (kind.equals("map"))
            {
                attribute = ConfigTypeDefinition.map(name, name + "Type", attributes(types, path + "/" + name));
            }
            else if (kind.equals("int"))
            {
                attribute = ConfigTypeDefinition.simple(name, Integer.class, "int");
            }
            else if (kind.equals("long"))
            {
                attribute = ConfigTypeDefinition.simple(name, Long.class, "long");
            }
            else if (kind.equals("boolean"))
            {
                attribute = ConfigTypeDefinition.simple(name, Boolean.class, "boolean");
            }
            else if (kind.equals("decimal"))
            {
                attribute = ConfigTypeDefinition.simple(name, BigDecimal.class, "decimal");
            }
            else if (kind.equals("reference"))
            {
                attribute = ConfigTypeDefinition.simple(name, IConfigElement.class, "string");
            }
            else
            {
                attribute = ConfigTypeDefinition.simple(name, String.class, "string");
            }
            if (value != null)
            {
                attribute.with(IAttributeDescription.DEFAULT_PROPERTY, defaultValue(kind, value));
            }
            attributes.add(attribute);
        }
        return (ConfigTypeDefinition[]) attributes.toArray(new ConfigTypeDefinition[attributes.size()]);
    }

    private static Object defaultValue(String kind, String value)
    {
        if (kind.equals("int"))
        {
            return Integer.valueOf(value);
        }
        if (kind.equals("long"))
        {
            return Long.valueOf(value);
        }
        if (kind.equals("boolean"))
        {
            return Boolean.valueOf(value);
        }
        return value;
    }
}
