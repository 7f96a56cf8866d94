/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.teltarex.framework.spi.AbstractConfiguration;

/** The annotated bean properties of a configuration, in their order, with its values as defaults. */
public class ConfigurationProperties {
    private final Map<String, ConfigurationProperty> properties = new LinkedHashMap<String, ConfigurationProperty>();

    ConfigurationProperties(AbstractConfiguration configuration) throws ReflectiveOperationException {
        List<Method> getters = new ArrayList<Method>();
        for (Method method : configuration.getClass().getMethods()) {
            if (method.isAnnotationPresent(org.teltarex.framework.spi.ConfigurationProperty.class)) {
                getters.add(method);
            }
        }
        getters.sort(Comparator.comparingInt(
                m -> m.getAnnotation(org.teltarex.framework.spi.ConfigurationProperty.class).order()));
        for (Method getter : getters) {
            org.teltarex.framework.spi.ConfigurationProperty mark =
                    getter.getAnnotation(org.teltarex.framework.spi.ConfigurationProperty.class);
            String bare = getter.getName().replaceFirst("^(get|is)", "");
            String name = Character.toLowerCase(bare.charAt(0)) + bare.substring(1);
            properties.put(name, new ConfigurationProperty(name, getter.getReturnType(), getter.invoke(configuration),
                    mark.required(), mark.confidential(),
                    configuration.getConnectorMessages().format(mark.displayMessageKey(), name)));
        }
    }

    public List<String> getPropertyNames() {
        return new ArrayList<String>(properties.keySet());
    }

    public ConfigurationProperty getProperty(String name) {
        return properties.get(name);
    }
}
