/*
 * Stand-in for the directory service behind the configuration server API: the directory holds
 * the config types that its administrators installed, which cannot be had here. This builder
 * writes a config type in the form that the config server reads (ConfigTypeImpl), so that tests,
 * examples and GenerateBean can put types into the stand-in.
 */
package stubs.directory;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.dirconfig.DirectoryOperation;
import com.bradetec.mf.common.dirconfig.ElementFactory;
import com.bradetec.mf.common.dirconfig.IDirElement;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.impl.ConfigServer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigTypeDefinition
{
    private final String m_name;

    private final Class m_type;

    private final LinkedHashMap m_properties = new LinkedHashMap();

    private final ConfigTypeDefinition[] m_children;

    private ConfigTypeDefinition(String name, Class type, ConfigTypeDefinition[] children)
    {
        m_name = name;
        m_type = type;
        m_children = children;
    }

    /**
     * @param simpleTypeName the XML Schema type of the values, as "string" or "int"
     */
    public static ConfigTypeDefinition simple(String name, Class type, String simpleTypeName)
    {
        return new ConfigTypeDefinition(name, type, new ConfigTypeDefinition[0])
            .with(IAttributeDescription.SIMPLE_TYPE_NAME, simpleTypeName)
            .with(IAttributeDescription.SCHEMA_TYPE_NAME, simpleTypeName);
    }

    public static ConfigTypeDefinition map(String name, String schemaTypeName, ConfigTypeDefinition... attributes)
    {
        return new ConfigTypeDefinition(name, IAttributeMap.class, attributes)
            .with(IAttributeDescription.SCHEMA_TYPE_NAME, schemaTypeName);
    }

    public static ConfigTypeDefinition list(String name, String schemaTypeName, ConfigTypeDefinition item)
    {
        return new ConfigTypeDefinition(name, IAttributeList.class, new ConfigTypeDefinition[] {item})
            .with(IAttributeDescription.SCHEMA_TYPE_NAME, schemaTypeName);
    }

    /**
     * @param value a String, Long, Integer or Boolean; a String[] becomes a list, as the
     *            enumeration facet is
     */
    public ConfigTypeDefinition with(String property, Object value)
    {
        m_properties.put(property, value);
        return this;
    }

    /**
     * @return the element of the config type, to be stored in the directory
     */
    public static IDirElement type(String name, String version, String schemaTypeName, ConfigTypeDefinition... attributes)
        throws ConfigException
    {
        IDirElement element = ElementFactory.createElement(ConfigServer.CONFIG_TYPES_FOLDER + "/" + name + "/" + version,
            ConfigServer.CONFIG_TYPE_ELEMENT_TYPE, version);
        map(name, schemaTypeName, attributes).write(element.getAttributes());
        return element;
    }

    public static void store(IDirectoryFileSystemService ds, IDirElement type) throws ConfigException
    {
        ds.executeTransaction(new DirectoryOperation[] {DirectoryOperation.storeElement(type)});
    }

    private void write(IAttributeSet set) throws ConfigException
    {
        set.setStringAttribute("type", m_type.getName());
        IAttributeSet properties = set.createAttributeSet("properties");
        for (Iterator it = m_properties.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() instanceof String[])
            {
                com.bradetec.mf.common.config.IAttributeList values = properties.createAttributeList((String) entry.getKey());
                String[] items = (String[]) entry.getValue();
                for (int i = 0; i < items.length; i++)
                {
                    values.addObjectItem(items[i]);
                }
            }
            else
            {
                properties.setObjectAttribute((String) entry.getKey(), entry.getValue());
            }
        }
        IAttributeSet descriptions = set.createAttributeSet("attributeDescriptions");
        for (int i = 0; i < m_children.length; i++)
        {
            m_children[i].write(descriptions.createAttributeSet(m_children[i].m_name));
        }
    }
}
