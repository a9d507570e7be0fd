/*
 * Stand-in for the AndroidEventBus library's annotation (not served by the registries): only what
 * this app calls.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method that receives the events posted with its tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Only a tag is declared here; the library's annotation also carries a thread mode.
     */
    String tag() default "";
}
