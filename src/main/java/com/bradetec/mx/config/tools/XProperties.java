package com.bradetec.mx.config.tools;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Properties with typed reads.
 */
public class XProperties extends Properties
{
    private static final long serialVersionUID = 1L;

    /**
     * @return true only for the value "true", in any case; false when missing
     */
    public boolean getBooleanProperty(String key)
    {
        return getBooleanProperty(key, false);
    }

    public boolean getBooleanProperty(String key, boolean defaultValue)
    {
        String value = getProperty(key);
        return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
    }

    /**
     * @return the items of a list separated by commas or blanks; empty when missing
     */
    public String[] getStringArrayProperty(String key)
    {
        ArrayList items = new ArrayList();
        String value = getProperty(key);
        if (value != null)
        {
            StringTokenizer tokens = new StringTokenizer(value, ", \t");
            while (tokens.hasMoreTokens())
            {
                items.add(tokens.nextToken());
            }
        }
        return (String[]) items.toArray(new String[items.size()]);
    }
}
