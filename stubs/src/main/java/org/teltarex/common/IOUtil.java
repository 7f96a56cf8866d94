/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.common;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtil {
    private IOUtil() {
    }

    /** Closes the stream, if any, and ignores a failure to close. */
    public static void quietClose(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // nothing to do: the caller is done with the stream
        }
    }
}
