package com.bradetec.security.ssl;

import java.applet.Applet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/** *
 * Common SSL utility routines.
 * @see java.applet.Applet
 *
 */

public final class SSLUtil
{

    /**
     * Retrieves specified key value from a properties object (supports either a hashtable,
     * a hashmap, an Applet or the system properties).
     * @param properties properties object - can be a hashtable, a hashmap, a system properties or an applet
     * @param key property name
     * @param defaultValue default property value
     * @return property value, defaultValue if key not found
     */
    public static String getProperty(Object properties, String key, String defaultValue)
    {
        String retValue = null;

        // With no properties object, only system properties are read, and the default is applied
        // there. A SecurityException leaves retValue null, and the default is then applied below.
        if( properties == null )
        {
            // retrieve from default system properties
            try
            {
                retValue = System.getProperty(key, defaultValue);
            }
            catch( SecurityException ex )
            {
                //ignore
            }
        }
        else if( properties instanceof Hashtable )
        {
            // retrieve from the hashtable
            retValue = (String)((Hashtable)properties).get(key);
        }
        else if( properties instanceof HashMap )
        {
            // retrieve from the hashmap
            retValue = (String)((HashMap)properties).get(key);
        }
        else if( properties instanceof Applet )
        {
            // Properties extends Hashtable, so it takes the Hashtable branch above. Values in
            // either map must be Strings, otherwise the cast throws ClassCastException. Any other
            // object type skips straight to the system property.
            retValue = ((Applet)properties).getParameter(key);
        }

        // add potential system property
        if( retValue == null && properties != null )
        {
            // retrieve from default system properties
            try
            {
                // A value found in the supplied object always wins. The system property is only a
                // fallback for a missing key.
                retValue = System.getProperty(key);
            }
            catch( SecurityException ex )
            {
                //ignore
            }
        }

        if( retValue ==null )
        {
            retValue = defaultValue;
        }

        return retValue;
    } // end of getProperty()


    /**
     * Retrieves specified key value from a properties object (supports either a hashtable,
     * a hashmap, an Applet or the system properties). The value in the hashtable can be a String or
     * a Boolean.
     * @param properties properties object - can be a hashtable, a hashmap, an applet or a system properties
     * @param key property name
     * @param defaultValue default property value
     * @return property value, defaultValue if key not found
     */
    public static Boolean getBooleanProperty(Object properties, String key, Boolean defaultValue)
    {
        Boolean retValue = null;

        if( properties == null )
        {
            // retrieve from default system properties
            try
            {
                String s = System.getProperty(key);
                // A trimmed, case-insensitive "true" or "false" yields TRUE or FALSE. Any other
                // string leaves retValue null, so the default applies.
                if( s != null && s.trim().equalsIgnoreCase("true") )
                {
                    retValue = Boolean.TRUE;
                }
                else if( s != null && s.trim().equalsIgnoreCase("false") )
                {
                    retValue = Boolean.FALSE;
                }
            }
            catch( SecurityException ex )
            {
                //ignore
            }            
        }
        else if( properties instanceof Hashtable )
        {
            // retrieve from the hashtable
            Object o = ((Hashtable)properties).get(key);
            if( o != null )
            {
                if( o instanceof String )
                {
                    String s = (String) o;
                    if( s != null && s.trim().equalsIgnoreCase("true") )
                    {
                        retValue = Boolean.TRUE;
                    }
                    else if( s != null && s.trim().equalsIgnoreCase("false") )
                    {
                        retValue = Boolean.FALSE;
                    }
                }
                else if( o instanceof Boolean )
                {
                    // A Boolean value is returned as is, so Boolean.FALSE overrides a TRUE default
                    // just as the string "false" does.
                    retValue = (Boolean) o;
                }                
            }
        }
        else if( properties instanceof HashMap )
        {
            // retrieve from the hashmap
            Object o = ((HashMap)properties).get(key);
            if( o != null )
            {
                if( o instanceof String )
                {
                    String s = (String) o;
                    if( s != null && s.trim().equalsIgnoreCase("true") )
                    {
                        retValue = Boolean.TRUE;
                    }
                    else if( s != null && s.trim().equalsIgnoreCase("false") )
                    {
                        retValue = Boolean.FALSE;
                    }
                }
                else if( o instanceof Boolean )
                {
                    retValue = (Boolean) o;
                }
            }
        }
        else if( properties instanceof Applet )
        {
            // retrieve from the applet parameters
            Object o = ((Applet)properties).getParameter(key);
            if( o != null )
            {
                if( o instanceof String )
                {
                    String s = (String) o;
                    if( s != null && s.trim().equalsIgnoreCase("true") )
                    {
                        retValue = Boolean.TRUE;
                    }
                    else if( s != null && s.trim().equalsIgnoreCase("false") )
                    {
                        retValue = Boolean.FALSE;
                    }
                }
                else if( o instanceof Boolean )
                {
                    retValue = (Boolean) o;
                }
            }
        }

        // add potential system property
        if( retValue == null && properties != null )
        {
            // retrieve from default system properties
            try
            {
                // The system property is consulted only when the supplied object gave no
                // "true", "false" or Boolean. Again only "true" and "false" count.
                String s = System.getProperty(key);
                if( s != null && s.trim().equalsIgnoreCase("true") )
                {
                    retValue = Boolean.TRUE;
                }
                else if( s != null && s.trim().equalsIgnoreCase("false") )
                {
                    retValue = Boolean.FALSE;
                }
            }
            catch( SecurityException ex )
            {
                //ignore
            }
        }

        if( retValue ==null )
        {
            retValue = defaultValue;
        }

        return retValue;

    } // end of getBooleanProperty()


    /**
     * Gets a vector of string of cipher suites from a cipher suite string.
     * @param sslCipherSuites string of comma-separated cipher suites
     * @return cipher suite(s), null if no cipher suites are specified
     */
    public static Vector getCipherSuites(String sslCipherSuites)
    {
        return getCipherSuites(sslCipherSuites, false);
    }


    /**
     * Gets a vector of string of cipher suites from a cipher suite string.
     * @param sslCipherSuites string of comma-separated cipher suites
     * @param trace whether to print each added cipher suite
     * @return cipher suite(s), null if no cipher suites are specified
     */
    public static Vector getCipherSuites(String sslCipherSuites, boolean trace)
    {

        Vector cs = null;
        // Null or blank input returns null, not an empty Vector.
        if( sslCipherSuites != null && sslCipherSuites.trim().length() != 0 )
        {
            cs = new Vector();

            StringTokenizer st = new StringTokenizer(sslCipherSuites, ",");
            int count = st.countTokens();

            for( int i = 0; i < count; i ++ )
            {
                String cipher = st.nextToken().trim();
                // Tokens that are blank after trimming are skipped. "A, ,B" gives [A, B], and " ,
                // " gives an empty Vector rather than null.
                if( cipher.length() != 0 )
                {
                    if (trace) System.out.println("Adding cipher suites "+ cipher);
                    cs.addElement(cipher);
                }
            }
        }

        return cs;

    } // end of getCipherSuites()


    /**
     * Get the property values from applet's parameters.
     */
    public synchronized Properties getPropertiesFromParams(Applet applet)
    {
        if (applet == null)
        return null;
        Properties props = new Properties();
        // Applet.getParameterInfo() returns null unless overridden. The loop then throws
        // NullPointerException, which the catch swallows, so an empty Properties is returned.
        String [][] paramInfo = applet.getParameterInfo();
        try
        {
            for (int i = 0; i < paramInfo.length; i++)
            {
                String propertyName = paramInfo[i][0];
                String value = applet.getParameter(propertyName);
                // Properties is a Hashtable and rejects null values, so unset parameters are left
                // out.
                if (value != null)
                props.put(propertyName,value);
            }
        }
        catch (Exception e) { }
    return props;
    }

} // end of SSLUtil
