/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects.filter;

import org.teltarex.framework.common.objects.Attribute;

public class EqualsFilter extends AttributeFilter {
    public EqualsFilter(Attribute attribute) {
        super(attribute);
    }
}
