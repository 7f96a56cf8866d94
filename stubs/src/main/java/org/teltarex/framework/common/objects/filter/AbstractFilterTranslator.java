/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects.filter;

import java.util.ArrayList;
import java.util.List;

/** Turns a filter into the connector's native queries; an expression a subclass does not build is null. */
public abstract class AbstractFilterTranslator<T> {

    public final List<T> translate(AttributeFilter filter) {
        T query = filter instanceof EqualsFilter ? createEqualsExpression((EqualsFilter) filter, false)
                : createGreaterThanExpression((GreaterThanFilter) filter, false);
        List<T> queries = new ArrayList<T>();
        if (query != null) {
            queries.add(query);
        }
        return queries;
    }

    protected T createEqualsExpression(EqualsFilter filter, boolean not) {
        return null;
    }

    protected T createGreaterThanExpression(GreaterThanFilter filter, boolean not) {
        return null;
    }
}
