package com.bradetec.mx.util;

/**
 * Helpers for addresses in URLs.
 */
public final class URLUtil
{
    private URLUtil()
    {
    }

    /**
     * Takes an IPv6 address out of the brackets that a URL puts it in: "[::1]" gives "::1". Any
     * other address is returned as it is.
     */
    public static String unwrapIPv6Address(String address)
    {
        if (address != null && address.length() > 1 && address.startsWith("[") && address.endsWith("]"))
        {
            return address.substring(1, address.length() - 1);
        }
        return address;
    }
}
