/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

public final class ObjectClass {
    public static final String ACCOUNT_NAME = "__ACCOUNT__";

    private ObjectClass() {
    }
}
