/*
 * Bean Validation constraint for a whole type, checked by IncludeTenantGroupValidator; message,
 * groups and payload are the three members that every constraint annotation must declare.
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
 * When tenant groups are configured, every tenant must name one of them.
 */
@Documented
@Constraint(validatedBy = IncludeTenantGroupValidator.class)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface IncludeTenantGroup {
    /**
     * Reported against the annotated object itself, because the constraint targets types.
     */
    String message() default "Every tenant must belong to one of the configured tenant groups";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
