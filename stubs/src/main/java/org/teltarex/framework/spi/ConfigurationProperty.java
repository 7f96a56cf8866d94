/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the getter of a configuration property. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigurationProperty {
    int order();

    String helpMessageKey();

    String displayMessageKey();

    boolean required();

    boolean confidential() default false;
}
