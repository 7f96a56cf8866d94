/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.api;

/** One configuration property: its description and the value it is given. */
public class ConfigurationProperty {
    private final String name;
    private final Class<?> type;
    private final boolean required;
    private final boolean confidential;
    private final String displayName;
    private Object value;

    ConfigurationProperty(String name, Class<?> type, Object value, boolean required, boolean confidential,
            String displayName) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.required = required;
        this.confidential = confidential;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isConfidential() {
        return confidential;
    }

    public String getDisplayName() {
        return displayName;
    }
}
