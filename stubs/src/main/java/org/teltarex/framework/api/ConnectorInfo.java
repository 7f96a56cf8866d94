/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.api;

import org.teltarex.framework.common.exceptions.ConnectorException;
import org.teltarex.framework.common.objects.ConnectorMessages;
import org.teltarex.framework.spi.AbstractConfiguration;
import org.teltarex.framework.spi.ConnectorClass;

/** One connector of a bundle. */
public class ConnectorInfo {
    private final Class<?> connectorClass;
    private final ConnectorClass mark;
    private final String bundleName;
    private final String bundleVersion;
    private final ConnectorMessages messages;

    ConnectorInfo(Class<?> connectorClass, ConnectorClass mark, String bundleName, String bundleVersion,
            ConnectorMessages messages) {
        this.connectorClass = connectorClass;
        this.mark = mark;
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
        this.messages = messages;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public String getConnectorClassName() {
        return connectorClass.getName();
    }

    public String getConnectorDisplayName() {
        return messages.format(mark.displayNameKey(), connectorClass.getSimpleName());
    }

    /** A new configuration of the connector, with its messages set, seen through its properties. */
    public APIConfiguration createDefaultAPIConfiguration() {
        try {
            AbstractConfiguration configuration = mark.configurationClass().getDeclaredConstructor().newInstance();
            configuration.setConnectorMessages(messages);
            return new APIConfiguration(new ConfigurationProperties(configuration));
        } catch (ReflectiveOperationException e) {
            throw new ConnectorException("Cannot create " + mark.configurationClass() + ": " + e);
        }
    }

    @Override
    public String toString() {
        return getConnectorClassName() + " (" + bundleName + " " + bundleVersion + ")";
    }
}
