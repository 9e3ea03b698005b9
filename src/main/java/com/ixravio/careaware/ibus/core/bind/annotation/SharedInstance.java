package com.ixravio.careaware.ibus.core.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One instance of the annotated class is made and shared by all ObjectLoaders in which the binding named
 * {@link #value()} has the same value (for example one per environment).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SharedInstance {

    /** The name of the binding whose value identifies the shared instance. */
    String value();
}
