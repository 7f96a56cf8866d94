/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ObjectClassInfoBuilder {
    private String type;
    private boolean embedded;
    private final Set<AttributeInfo> attributeInfo = new LinkedHashSet<AttributeInfo>();

    public ObjectClassInfoBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public ObjectClassInfoBuilder setEmbedded(boolean embedded) {
        this.embedded = embedded;
        return this;
    }

    public ObjectClassInfoBuilder addAttributeInfo(AttributeInfo info) {
        attributeInfo.add(info);
        return this;
    }

    public ObjectClassInfoBuilder addAllAttributeInfo(Collection<AttributeInfo> infos) {
        attributeInfo.addAll(infos);
        return this;
    }

    public ObjectClassInfo build() {
        return new ObjectClassInfo(type, embedded, new LinkedHashSet<AttributeInfo>(attributeInfo));
    }
}
