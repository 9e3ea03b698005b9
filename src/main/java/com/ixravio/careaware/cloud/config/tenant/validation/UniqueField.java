package com.ixravio.careaware.cloud.config.tenant.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * No two tenants of the map may share a value in any of the named fields.
 */
@Documented
@Constraint(validatedBy = UniqueFieldValidator.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UniqueField {
    /**
     * The names of the fields that must be unique.
     */
    String[] value();

    String message() default "Tenant fields must be unique";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
