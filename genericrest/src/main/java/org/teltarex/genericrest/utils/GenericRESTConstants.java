package org.teltarex.genericrest.utils;

/**
 * Names that the configuration is checked against: the authentication types a user can write in
 * authenticationType, and the parser types.
 */
public final class GenericRESTConstants {

	private GenericRESTConstants() {
	}

	/**
	 * Each type with the name written in authenticationType and the class that handles it; CUSTOM
	 * has none, since its class is the configured customAuthClassName.
	 */
	public enum AuthenticationTypes {
		BASIC_AUTH("basic", "org.teltarex.genericrest.auth.BasicAuthentication"),
		JWT("jwt", "org.teltarex.genericrest.auth.JWTAuthentication"),
		CLIENT_CRED("client_credentials", "org.teltarex.genericrest.auth.ClientCredentialsAuthentication"),
		RESOURCE_OWNER_PWD("resource_owner_password", "org.teltarex.genericrest.auth.ResourceOwnerPasswordAuthentication"),
		CUSTOM("custom", null),
		OTHER("other", "org.teltarex.genericrest.auth.OtherAuthentication"),
		OAUTH_SAML("oauth_saml", "org.teltarex.genericrest.auth.OAuthSAMLAuthentication");

		private final String typeName;
		private final String authClassName;

		AuthenticationTypes(String typeName, String authClassName) {
			this.typeName = typeName;
			this.authClassName = authClassName;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getAuthClassName() {
			return authClassName;
		}
	}

	public enum ParserTypes {
		JSON("org.teltarex.genericrest.parser.JSONParser");

		private final String parserClassName;

		ParserTypes(String parserClassName) {
			this.parserClassName = parserClassName;
		}

		public String getParserClassName() {
			return parserClassName;
		}
	}
}
