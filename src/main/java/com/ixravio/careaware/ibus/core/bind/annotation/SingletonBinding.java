package com.ixravio.careaware.ibus.core.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One instance of the annotated class is made and kept in the ObjectLoader that holds the binding named
 * {@link #value()}, or in the root loader when no name is given, so all loaders below it share it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SingletonBinding {

    /** The name of the binding whose loader keeps the instance; empty keeps it in the root loader. */
    String value() default "";
}
