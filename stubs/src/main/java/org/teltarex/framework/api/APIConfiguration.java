/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.api;

public class APIConfiguration {
    private final ConfigurationProperties configurationProperties;

    APIConfiguration(ConfigurationProperties configurationProperties) {
        this.configurationProperties = configurationProperties;
    }

    public ConfigurationProperties getConfigurationProperties() {
        return configurationProperties;
    }
}
