/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

public class AttributeInfoBuilder {
    private final AttributeInfo info = new AttributeInfo();

    public AttributeInfoBuilder() {
    }

    public AttributeInfoBuilder(String name) {
        info.name = name;
    }

    public AttributeInfoBuilder setName(String name) {
        info.name = name;
        return this;
    }

    public AttributeInfoBuilder setType(Class<?> type) {
        info.type = type;
        return this;
    }

    public AttributeInfoBuilder setObjectClassName(String objectClassName) {
        info.objectClassName = objectClassName;
        return this;
    }

    public AttributeInfoBuilder setRequired(boolean required) {
        info.required = required;
        return this;
    }

    public AttributeInfoBuilder setMultiValued(boolean multiValued) {
        info.multiValued = multiValued;
        return this;
    }

    public AttributeInfoBuilder setReadable(boolean readable) {
        info.readable = readable;
        return this;
    }

    public AttributeInfoBuilder setCreateable(boolean createable) {
        info.createable = createable;
        return this;
    }

    public AttributeInfoBuilder setUpdateable(boolean updateable) {
        info.updateable = updateable;
        return this;
    }

    public AttributeInfoBuilder setReturnedByDefault(boolean returnedByDefault) {
        info.returnedByDefault = returnedByDefault;
        return this;
    }

    public AttributeInfo build() {
        return info;
    }
}
