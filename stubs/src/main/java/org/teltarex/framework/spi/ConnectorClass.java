/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bundle's connector class and names its configuration class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConnectorClass {
    Class<? extends AbstractConfiguration> configurationClass();

    String displayNameKey();
}
