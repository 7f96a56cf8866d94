/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.exceptions;

public class ConnectorException extends RuntimeException {
    public ConnectorException(String message) {
        super(message);
    }
}
