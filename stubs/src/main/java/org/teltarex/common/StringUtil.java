/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.common;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null, empty and whitespace-only text. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
