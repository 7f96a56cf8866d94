/*
 * Checks the output format of GenericRestGeneratorFormatter: once through a logging configuration
 * read from a string and sent to a captured stderr, and once by formatting a LogRecord directly.
 */
package org.teltarex.genericrest.generator

import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord

import org.junit.Test

class GenericRestGeneratorFormatterTest {

	@Test
	void loggingPropertiesFormatTheGeneratorsLogLines() {
		def err = new ByteArrayOutputStream()
		def saved = System.err
		// ConsoleHandler takes System.err when it is built, so stderr is swapped before
		// readConfiguration creates the handler.
		System.setErr(new PrintStream(err, true))
		try {
			LogManager.logManager.readConfiguration(new ByteArrayInputStream(('handlers=java.util.logging.ConsoleHandler\n'
				+ 'java.util.logging.ConsoleHandler.formatter=org.teltarex.genericrest.generator.GenericRestGeneratorFormatter').bytes))
			GenericRestGenerator.logger.info('Read {0}.config', 'test')
			GenericRestGenerator.logger.ok('not shown at INFO')
		} finally {
			System.setErr(saved)
			// Rereads the default logging configuration so the test handler does not outlive this
			// test.
			LogManager.logManager.readConfiguration()
		}
		// Exactly one line is expected: the {0} parameter is filled in, and the ok call, at the
		// handler's default INFO level, prints nothing.
		assert err.toString() == 'INFO GenericRestGenerator: Read test.config' + System.lineSeparator()
	}

	@Test
	void undottedLoggerNameIsKeptAndStackTraceFollows() {
		def record = new LogRecord(Level.SEVERE, 'failed')
		record.loggerName = 'plain'
		record.thrown = new IllegalStateException('boom')
		def lines = new GenericRestGeneratorFormatter().format(record).readLines()
		assert lines[0..1] == ['SEVERE plain: failed', 'java.lang.IllegalStateException: boom']
	}
}
