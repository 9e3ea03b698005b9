package com.ixravio.careaware.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifies service handler methods within service implementations. An object representing the request is the single
 * accepted parameter value to the method. An object representing the reply is the single return value from the method.
 * The parameter type is required to find the implemented parameter method as there are no restrictions on how many
 * methods can exist that have the same name.
 *
 * @deprecated The interface of a service will be exposed using strong interfaces. It is the responsibility
 * of the Service Gateway to map between strong types and Ixravio Messages.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface ServiceMethod
{}
