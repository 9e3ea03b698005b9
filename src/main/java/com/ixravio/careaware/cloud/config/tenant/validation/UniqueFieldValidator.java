/*
 * Checks that, across all tenants in the map, the values of each named tenant field are unique.
 * The field names come from the annotation in initialize, which must run before isValid. Each
 * field is read reflectively from every tenant, grouped by value, and any value seen more than
 * once is reported. All listed fields are checked even after one fails, so a single call can add
 * several messages.
 */
package com.ixravio.careaware.cloud.config.tenant.validation;

import com.ixravio.careaware.cloud.config.tenant.SpringTenantConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

class UniqueFieldValidator implements ConstraintValidator<UniqueField, Map<String, SpringTenantConfig>> {

    /**
     * Filled in initialize; isValid loops over it.
     */
    private String[] fields;

    @Override
    public void initialize(UniqueField constraintAnnotation) {
        this.fields = constraintAnnotation.value();
    }

    @Override
    public boolean isValid(Map<String, SpringTenantConfig> tenants, ConstraintValidatorContext constraintValidatorContext) {
        boolean valid = true;

        for (String fieldName : fields) {
            try {
                // getDeclaredField finds only fields declared directly on SpringTenantConfig, not
                // inherited ones; setAccessible lets private fields be read.
                Field field = SpringTenantConfig.class.getDeclaredField(fieldName);
                field.setAccessible(true);

                // Nulls are dropped before grouping, so tenants that leave the field unset never
                // clash; with ports 8080, 8080 and 9090 the result is [8080].
                List<Object> duplicates = tenants
                        .values()
                        .stream()
                        .map((value) -> getField(value, field))
                        .filter(Objects::nonNull)
                        .collect(Collectors.groupingBy(value -> value, Collectors.counting()))
                        .entrySet()
                        .stream()
                        .filter(entry -> entry.getValue() > 1)
                        .map(Map.Entry::getKey)
                        .collect(Collectors.toList());

                if (!duplicates.isEmpty()) {
                    valid = false;
                    // Disabling the default message leaves only the specific messages built here.
                    constraintValidatorContext.disableDefaultConstraintViolation();
                    constraintValidatorContext.buildConstraintViolationWithTemplate(
                            "Found multiple tenants with same " + fieldName + "s: " + duplicates)
                            .addConstraintViolation();
                }
            } catch (NoSuchFieldException e) {
                // A misspelt field name fails validation with its own message instead of throwing.
                valid = false;
                constraintValidatorContext.disableDefaultConstraintViolation();
                constraintValidatorContext.buildConstraintViolationWithTemplate(
                        "Could not find field \"" + fieldName + "\"")
                        .addConstraintViolation();
            }
        }
        return valid;
    }

    private static Object getField(SpringTenantConfig config, Field field) {
        try {
            return field.get(config);
        } catch (IllegalAccessException e) {
            // Reflection failures while reading a value surface as an unchecked exception out of
            // the stream in isValid.
            throw new RuntimeException(e);
        }
    }
}
