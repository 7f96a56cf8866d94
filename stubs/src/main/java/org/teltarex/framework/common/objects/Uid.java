/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

public final class Uid {
    public static final String NAME = "__UID__";

    private Uid() {
    }
}
