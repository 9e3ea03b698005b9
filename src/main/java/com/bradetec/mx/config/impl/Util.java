package com.bradetec.mx.config.impl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.xerces.impl.dv.util.HexBin;

/**
 * Helpers shared by the configuration classes.
 */
public final class Util
{
    private Util()
    {
    }

    /**
     * @return a copy of the meta-attributes, or null for null
     */
    public static Map splitToolMetaAttributes(Map metaAttributes)
    {
        return metaAttributes == null ? null : new HashMap(metaAttributes);
    }

    public static HashMap mapToHashMap(Map map)
    {
        return new HashMap(map);
    }

    /**
     * @return the XML Schema lexical form of a value: hex for bytes, a UTC dateTime for dates, the
     *         element name for a reference
     */
    public static String toString(Object value)
    {
        if (value instanceof BigDecimal)
        {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof byte[])
        {
            return HexBin.encode((byte[]) value);
        }
        if (value instanceof Date)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format((Date) value);
        }
        if (value instanceof ConfigReference)
        {
            return ((ConfigReference) value).getElementName();
        }
        return String.valueOf(value);
    }

    /**
     * Takes the element name out of a reference URL: "scheme:///a/b" gives "/a/b"; a plain name
     * stays as it is.
     */
    public static String url2Name(String url)
    {
        int idx = url.indexOf("://");
        if (idx < 0)
        {
            return url;
        }
        String name = url.substring(idx + 3);
        return name.startsWith("/") ? name : "/" + name;
    }

    /**
     * Converts a validated date of the form year, month, day, hour, minute, second, millisecond,
     * all in UTC.
     */
    public static Date convertToDate(int[] date)
    {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(date[0], date[1] - 1, date[2], date[3], date[4], date[5]);
        calendar.set(Calendar.MILLISECOND, date[6]);
        return calendar.getTime();
    }
}
