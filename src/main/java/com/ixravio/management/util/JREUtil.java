package com.ixravio.management.util;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Tells what kind of runtime this JVM is.
 */
public final class JREUtil {

    private static Boolean j2ee;

    private JREUtil() {
    }

    /**
     * @return true if the code runs inside a J2EE container, that is, if the container's naming
     *         environment java:comp/env can be looked up; decided once
     */
    public static synchronized boolean isJ2EE() {
        if (j2ee == null) {
            boolean found;
            try {
                InitialContext context = new InitialContext();
                try {
                    context.lookup("java:comp/env");
                    found = true;
                } finally {
                    context.close();
                }
            } catch (NamingException e) {
                found = false;
            }
            j2ee = Boolean.valueOf(found);
        }
        return j2ee.booleanValue();
    }
}
