/*
 * Validates one tenant name in three ordered steps: blank, then length, then pattern. The first
 * failing step adds its own message to the context and returns false, so each failure yields
 * exactly one custom message.
 */
package com.ixravio.careaware.cloud.config.tenant.validation;

import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Ensure that the tenant name is not blank, does not exceed the max length and matches the tenant name pattern.
 */
class TenantNameValidator implements ConstraintValidator<ValidTenantName, String> {

    /**
     * Matches two or more characters from A–Z, 0–9 and underscore, with the first and last not an
     * underscore; the lookahead rejects any pair of adjacent underscores, so "AB_C" passes while
     * "A", "A_" and "A__B" fail.
     */
    private static final Pattern TENANT_NAME_PATTERN = Pattern.compile("(?!.*([_])\\1)[A-Z0-9]+[A-Z0-9_]*[A-Z0-9]+");

    /**
     * Read once at class load from the system property, falling back to 18 when it is unset or not
     * an integer.
     */
    static final int MAX_LENGTH = Integer.getInteger("ibus.tenant.name.maxLength", 18);

    @Override
    public boolean isValid(String name, ConstraintValidatorContext constraintValidatorContext) {
        if (IBusUtils.isBlank(name)) {
            constraintValidatorContext.buildConstraintViolationWithTemplate("Tenant name cannot be blank")
                    .addConstraintViolation();
            return false;
        }

        // The pattern check comes after this, so an over-long name is reported for its length even
        // if its characters are also invalid.
        if (name.length() > MAX_LENGTH) {
            constraintValidatorContext.buildConstraintViolationWithTemplate(
                    "Tenant name \"" + name + "\" was " + name.length() + " which exceeds max length " + MAX_LENGTH)
                    .addConstraintViolation();
            return false;
        }

        if (!TENANT_NAME_PATTERN.matcher(name).matches()) {
            constraintValidatorContext.buildConstraintViolationWithTemplate(
                    "Tenant name \"" + name + "\" is invalid, tenant names must only contain capital letters, numbers and underscores and must start with a letter and not end with an underscore")
                    .addConstraintViolation();
            return false;
        }

        return true;
    }
}
