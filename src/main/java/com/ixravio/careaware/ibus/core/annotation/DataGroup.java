package com.ixravio.careaware.ibus.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Data groups: named sets of configuration values.
 */
public final class DataGroup {

    private DataGroup() {
    }

    /**
     * Binds the configuration of the data group named {@link #value()} into the ContextData of the
     * annotated service.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Bind {

        String value();
    }
}
