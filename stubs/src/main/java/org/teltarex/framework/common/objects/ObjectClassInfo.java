/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

import java.util.Collections;
import java.util.Set;

/** An object class with its attributes, as ObjectClassInfoBuilder built it. */
public class ObjectClassInfo {
    private final String type;
    private final boolean embedded;
    private final Set<AttributeInfo> attributeInfo;

    ObjectClassInfo(String type, boolean embedded, Set<AttributeInfo> attributeInfo) {
        this.type = type;
        this.embedded = embedded;
        this.attributeInfo = Collections.unmodifiableSet(attributeInfo);
    }

    public String getType() {
        return type;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public Set<AttributeInfo> getAttributeInfo() {
        return attributeInfo;
    }
}
