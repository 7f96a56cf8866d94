/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.spi;

import org.teltarex.framework.common.objects.ConnectorMessages;

/** Base of a connector's configuration: the framework sets its messages and asks it to validate. */
public abstract class AbstractConfiguration {
    private ConnectorMessages connectorMessages;

    public abstract void validate();

    public ConnectorMessages getConnectorMessages() {
        return connectorMessages;
    }

    public void setConnectorMessages(ConnectorMessages connectorMessages) {
        this.connectorMessages = connectorMessages;
    }
}
