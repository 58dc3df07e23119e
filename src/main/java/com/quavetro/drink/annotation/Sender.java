package com.quavetro.drink.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents the one who typed the command.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Sender {
}
