/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

public final class OperationalAttributes {
    public static final String ENABLE_NAME = "__ENABLE__";
    public static final String PASSWORD_NAME = "__PASSWORD__";

    private OperationalAttributes() {
    }
}
