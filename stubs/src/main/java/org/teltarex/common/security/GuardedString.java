/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.common.security;

/** Keeps a secret apart from ordinary strings; its clear text is handed out only through access. */
public final class GuardedString {
    /** Receives the clear characters of a GuardedString. */
    public interface Accessor {
        void access(char[] clearChars);
    }

    private final char[] chars;

    public GuardedString(char[] clearChars) {
        chars = clearChars.clone();
    }

    public void access(Accessor accessor) {
        accessor.access(chars.clone());
    }
}
