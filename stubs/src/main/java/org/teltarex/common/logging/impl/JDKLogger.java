/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.common.logging.impl;

import java.util.logging.Logger;

import org.teltarex.common.logging.Log;

/** Hands each line on to java.util.logging under the logging class's name. */
public class JDKLogger extends Log {
    private final Logger logger;

    public JDKLogger(Class<?> clazz) {
        logger = Logger.getLogger(clazz.getName());
    }

    @Override
    protected void log(Level level, String message, Object... args) {
        java.util.logging.Level jdkLevel = level == Level.OK ? java.util.logging.Level.FINE
                : level == Level.INFO ? java.util.logging.Level.INFO : java.util.logging.Level.SEVERE;
        logger.logp(jdkLevel, logger.getName(), null, message, args);
    }
}
