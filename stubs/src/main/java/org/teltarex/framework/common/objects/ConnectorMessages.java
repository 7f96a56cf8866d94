/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

import java.text.MessageFormat;
import java.util.Properties;

/** A bundle's message catalog. */
public class ConnectorMessages {
    private final Properties catalog;

    public ConnectorMessages(Properties catalog) {
        this.catalog = catalog;
    }

    /** The catalog's text for key, else dflt, else the key, with args filled in. */
    public String format(String key, String dflt, Object... args) {
        String text = catalog.getProperty(key, dflt == null ? key : dflt);
        return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
