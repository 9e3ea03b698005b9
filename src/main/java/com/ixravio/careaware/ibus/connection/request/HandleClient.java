package com.ixravio.careaware.ibus.connection.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service as the handler of the transactions of a client class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HandleClient {
    /** The client class whose transactions the service handles. */
    Class<?> value();
}
