package com.ixravio.careaware.ibus.connection.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method as the handler of one transaction. The method takes the request model
 * and returns the transaction's reply.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HandleTransaction {
    /** The transaction class that the method handles. */
    Class<?> value();
}
