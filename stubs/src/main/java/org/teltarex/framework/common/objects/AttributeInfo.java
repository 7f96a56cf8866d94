/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

/** One attribute of an object class, as AttributeInfoBuilder built it. */
public class AttributeInfo {
    String name;
    Class<?> type = String.class;
    String objectClassName;
    boolean required;
    boolean multiValued;
    boolean readable = true;
    boolean createable = true;
    boolean updateable = true;
    boolean returnedByDefault = true;

    AttributeInfo() {
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    /** The embedded object class of an EmbeddedObject attribute. */
    public String getObjectClassName() {
        return objectClassName;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isMultiValued() {
        return multiValued;
    }
}
