package com.ixravio.careaware.ibus.data.serialize.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * Makes the XStream instances of the XML marshalling of service messages. XStream reads only the
 * types it is allowed to: here null, primitives and their wrappers, String, arrays, the program's
 * own classes (com.ixravio) and the value and collection classes of java.util, java.math, java.sql
 * and java.time.
 */
public final class XStream131Serializer {

    private static final String[] ALLOWED_TYPES = {"com.ixravio.**", "java.util.*", "java.math.*", "java.sql.*",
            "java.time.**"};

    private XStream131Serializer() {
    }

    public static XStream newXStream() {
        XStream xstream = new XStream();
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.addPermission(ArrayTypePermission.ARRAYS);
        xstream.allowTypes(new Class[] {String.class});
        xstream.allowTypesByWildcard(ALLOWED_TYPES);
        return xstream;
    }
}
