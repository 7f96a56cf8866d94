/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

public final class AttributeUtil {
    private AttributeUtil() {
    }

    /** The attribute's single value as text; null when it has none. */
    public static String getStringValue(Attribute attribute) {
        if (attribute.getValue().size() > 1) {
            throw new IllegalArgumentException(attribute.getName() + " has more than one value");
        }
        return attribute.getValue().isEmpty() || attribute.getValue().get(0) == null ? null
                : attribute.getValue().get(0).toString();
    }
}
