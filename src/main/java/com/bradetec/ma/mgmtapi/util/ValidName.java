package com.bradetec.ma.mgmtapi.util;

import com.bradetec.ma.mgmtapi.config.MgmtException;

/**
 * Checks names that management beans give to configured objects.
 */
public final class ValidName
{
    /** A routing node name, which routing and ACL resource names put before "::". */
    public static final int ROUTING_NODE_NAME = 9;

    private ValidName()
    {
    }

    /**
     * A name must not be empty, nor start or end with a blank, nor hold '/' (which separates the
     * folders of configuration names). A routing node name also holds none of the characters that
     * resource names give a meaning: ':', '*', '#', '$' and '\'.
     *
     * @param kind the kind of name, ROUTING_NODE_NAME for a routing node name
     * @throws MgmtException if the name is not valid
     */
    public static void validate(String name, int kind) throws MgmtException
    {
        if (name == null || name.length() == 0)
        {
            throw new MgmtException("A name must be given");
        }
        if (!name.equals(name.trim()))
        {
            throw new MgmtException("The name '" + name + "' starts or ends with a blank");
        }
        String reserved = kind == ROUTING_NODE_NAME ? "/:*#$\\" : "/";
        for (int i = 0; i < name.length(); i++)
        {
            if (reserved.indexOf(name.charAt(i)) >= 0 || Character.isISOControl(name.charAt(i)))
            {
                throw new MgmtException("The name '" + name + "' may not hold '" + name.charAt(i) + "'");
            }
        }
    }
}
