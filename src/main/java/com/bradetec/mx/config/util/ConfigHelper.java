package com.bradetec.mx.config.util;

import com.bradetec.mf.common.config.query.FromFolder;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigServer;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Helpers for the tools and beans that work on configuration elements.
 */
public final class ConfigHelper
{
    private ConfigHelper()
    {
    }

    /**
     * Makes a Java name from a directory name: the parts between '_', '-', '.' and blanks are
     * joined, each with a capital first letter; an all-capital part is lowered after its first
     * letter. "BROKER_NAME" gives "BrokerName", "QueueParametersType" stays.
     *
     * @return null if the result is no Java identifier
     */
    public static String generateName(String name)
    {
        if (name == null)
        {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        StringTokenizer tokens = new StringTokenizer(name, "_-. ");
        while (tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            if (token.equals(token.toUpperCase()))
            {
                token = token.toLowerCase();
            }
            buffer.append(Character.toUpperCase(token.charAt(0))).append(token.substring(1));
        }
        String result = buffer.toString();
        if (result.length() == 0 || !Character.isJavaIdentifierStart(result.charAt(0)))
        {
            return null;
        }
        for (int i = 1; i < result.length(); i++)
        {
            if (!Character.isJavaIdentifierPart(result.charAt(i)))
            {
                return null;
            }
        }
        return result;
    }

    /**
     * @param beanName the name of the element being checked, which is not compared with itself;
     *            its full name or its last name component
     * @return false if another element in the folder has all the attributes at the given values
     */
    public static boolean isAttrsValuesUniqueWithinFolder(IConfigServer configServer, String folder, String beanName,
        String[] attrNames, String[] attrValues) throws ConfigServiceException
    {
        Iterator elements = configServer.loadConfigElements(new Query().setFrom(new FromFolder(folder))).iterator();
        while (elements.hasNext())
        {
            IConfigElement element = (IConfigElement) elements.next();
            String name = element.getName();
            if (name.equals(beanName) || name.substring(name.lastIndexOf('/') + 1).equals(beanName))
            {
                continue;
            }
            boolean same = true;
            for (int i = 0; i < attrNames.length && same; i++)
            {
                Object value = element.getAttribute(attrNames[i]);
                same = attrValues[i] == null ? value == null : value != null && attrValues[i].equals(value.toString());
            }
            if (same)
            {
                return false;
            }
        }
        return true;
    }
}
