package com.ixravio.careaware.ibus.core.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The class the ObjectLoader instantiates for the annotated type when nothing else is bound to it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DefaultBinding {

    Class<?> value();
}
