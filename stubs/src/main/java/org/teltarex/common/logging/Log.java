/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.common.logging;

import org.teltarex.common.logging.impl.JDKLogger;

/** Logging front: each Log is an instance of the SPI class, built for the class that logs. */
public abstract class Log {
    public enum Level { OK, INFO, ERROR }

    private static Class<?> spiClass = JDKLogger.class;

    public static void setSpiClass(Class<?> clazz) {
        spiClass = clazz;
    }

    public static Log getLog(Class<?> clazz) {
        try {
            return (Log) spiClass.getConstructor(Class.class).newInstance(clazz);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create logger " + spiClass, e);
        }
    }

    protected abstract void log(Level level, String message, Object... args);

    public void ok(String message, Object... args) {
        log(Level.OK, message, args);
    }

    public void info(String message, Object... args) {
        log(Level.INFO, message, args);
    }

    public void error(String message, Object... args) {
        log(Level.ERROR, message, args);
    }
}
