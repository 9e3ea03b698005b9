package com.ixravio.careaware.ibus.core.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a constructor: the one the ObjectLoader uses. On a field or parameter: the value to inject, the one bound
 * under {@link #value()} when a name is given, else the one bound to or made for its type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.PARAMETER})
public @interface InjectValue {

    /** The name of the binding to inject; empty injects by type. */
    String value() default "";

    /** Whether a missing binding fails the injection; when false, null is injected instead. */
    boolean required() default true;
}
