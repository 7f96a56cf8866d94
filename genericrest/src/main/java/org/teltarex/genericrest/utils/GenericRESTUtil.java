package org.teltarex.genericrest.utils;

import org.teltarex.common.security.GuardedString;
import org.teltarex.framework.common.exceptions.ConnectorException;
import org.teltarex.genericrest.GenericRESTConfiguration;

public final class GenericRESTUtil {

	private GenericRESTUtil() {
	}

	/**
	 * The authentication type whose name, case ignored, is the one configured; an unknown name
	 * throws a ConnectorException with the configuration's message.
	 */
	public static GenericRESTConstants.AuthenticationTypes getAuthType(String authenticationType,
			GenericRESTConfiguration configuration) {
		for (GenericRESTConstants.AuthenticationTypes type : GenericRESTConstants.AuthenticationTypes.values()) {
			if (type.getTypeName().equalsIgnoreCase(authenticationType)) {
				return type;
			}
		}
		throw new ConnectorException(configuration.getMessage("ex.invalidAuthenticationType", authenticationType));
	}

	/** The clear text of a guarded secret. */
	public static String decryptPassword(GuardedString password) {
		StringBuilder clearText = new StringBuilder();
		password.access(clearChars -> clearText.append(clearChars));
		return clearText.toString();
	}
}
