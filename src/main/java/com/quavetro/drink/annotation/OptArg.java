package com.quavetro.drink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents an option argument.
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface OptArg {
    /**
     * The key for that parameter's argument input
     *
     * @return The argument key
     */
    String value() default "";
}
