/*
 * Bean Validation constraint for a field, checked by TenantNameValidator.
 */
package com.ixravio.careaware.cloud.config.tenant.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The tenant name must be a valid tenant short name.
 */
@Documented
@Constraint(validatedBy = TenantNameValidator.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidTenantName {
    /**
     * With groups left empty the check runs in the Default group, and payload carries no data by
     * default.
     */
    String message() default "Invalid tenant name";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
