/*
 * Turns java.util.logging records into text with the level, the short logger name and the
 * formatted message on one line, followed by the stack trace of any attached throwable.
 */
package org.teltarex.genericrest.generator

import java.security.AccessController
import java.util.logging.Formatter
import java.util.logging.LogRecord

import sun.security.action.GetPropertyAction

/**
 * Log formatter writing the level, the simple logger name and the message on one line,
 * followed by the stack trace of a thrown exception if there is one.
 */
class GenericRestGeneratorFormatter extends Formatter {

    /**
     * Read once per formatter under doPrivileged, so the lookup can succeed even when calling code
     * lacks property permission.
     */
    private String lineSeparator = AccessController
    .doPrivileged(new GetPropertyAction("line.separator"))

    @Override
    synchronized String format(LogRecord record) {
        def buffer = new StringBuffer()
        // A logger named a.b.Gen at INFO gives "INFO Gen: "; a name without a dot keeps all of it,
        // since lastIndexOf returns -1.
        buffer.append(record.level.localizedName)
        buffer.append(' ')
        // only the last segment of the logger name
        buffer.append(
            record.loggerName.substring(record.loggerName.lastIndexOf('.') + 1)
        )
        buffer.append(': ')
        String message = formatMessage(record)
        buffer.append(message)
        buffer.append(lineSeparator)
        if (record.thrown != null) {
            try {
                def stringWriter = new StringWriter()
                def printWriter = new PrintWriter(stringWriter)
                record.thrown.printStackTrace(printWriter)
                // Closing flushes the PrintWriter, so the StringWriter holds the whole trace
                // before it is appended.
                printWriter.close()
                buffer.append(stringWriter.toString())
            }
            catch (Exception ex) {
                // the stack trace is left out if it cannot be written
            }
        }
        return buffer.toString()
    }

}
