package com.quavetro.drink.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents a sub command, named by the first argument.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {
    String name();

    String desc();

    String usage();
}
