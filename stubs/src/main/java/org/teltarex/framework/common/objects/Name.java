/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

public final class Name {
    public static final String NAME = "__NAME__";

    private Name() {
    }
}
