/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.api;

import java.util.List;

public class ConnectorInfoManager {
    private final List<ConnectorInfo> connectorInfos;

    ConnectorInfoManager(List<ConnectorInfo> connectorInfos) {
        this.connectorInfos = connectorInfos;
    }

    public List<ConnectorInfo> getConnectorInfos() {
        return connectorInfos;
    }
}
