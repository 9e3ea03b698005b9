package com.ixravio.careaware.dataaccess.jdbc.annotation;

import com.ixravio.careaware.ibus.core.bind.annotation.InjectableAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Resolves the datadef from the schema of a liquibase managed database.
 */
@Documented
@Inherited
@InjectableAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface LiquibaseManaged {

    /**
     * The name of the database being worked with.
     * @return the database name.
     */
    String databaseName() default "";
}
