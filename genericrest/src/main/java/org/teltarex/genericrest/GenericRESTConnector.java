package org.teltarex.genericrest;

import java.util.Map;

import org.teltarex.framework.spi.ConnectorClass;

/**
 * The bundle's connector. It keeps the configuration it is initialised with, hands on its filter
 * translator and keeps the incremental recon parameters that the translator finds.
 */
@ConnectorClass(configurationClass = GenericRESTConfiguration.class, displayNameKey = "genericrest.connector.display")
public class GenericRESTConnector {

	private GenericRESTConfiguration configuration;
	private Map<String, String> incrementalReconParamsMap;

	public void init(GenericRESTConfiguration configuration) {
		this.configuration = configuration;
	}

	public GenericRESTConfiguration getConfiguration() {
		return configuration;
	}

	public GenericRESTFilterTranslator<String> createFilterTranslator() {
		return new GenericRESTFilterTranslator<String>(this, String.class);
	}

	public Map<String, String> getIncrementalReconParamsMap() {
		return incrementalReconParamsMap;
	}

	public void setIncrementalReconParamsMap(Map<String, String> incrementalReconParamsMap) {
		this.incrementalReconParamsMap = incrementalReconParamsMap;
	}
}
