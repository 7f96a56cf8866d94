/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects.filter;

import org.teltarex.framework.common.objects.Attribute;

/** A filter that compares one attribute with its value. */
public abstract class AttributeFilter {
    private final Attribute attribute;

    protected AttributeFilter(Attribute attribute) {
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }
}
