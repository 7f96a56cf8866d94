/*
 * Checks GenericRESTConfiguration.validate against the exact texts of the ConnectorException it
 * throws. Each test starts from the configuration built in setUp, which has host, relURIs and the
 * name and uid attributes but no authentication type. validate gathers every problem it finds into
 * one bracketed, comma-separated list. The order is fixed: missing mandatory attributes, then
 * missing authentication properties, then proxy problems. On success, validate fills in the auth
 * and parser class names.
 */
package org.teltarex.genericrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.teltarex.common.security.GuardedString;
import org.teltarex.framework.common.exceptions.ConnectorException;
import org.teltarex.framework.common.objects.ConnectorMessages;

public class GenericRESTConfigurationTest {

	private GenericRESTConfiguration configuration;

	@Before
	public void setUp() throws Exception {
		// The expected messages below come from this catalog, read from Messages.properties beside
		// GenericRESTConnector, so changing that file changes what these assertions must say.
		Properties catalog = new Properties();
		try (InputStream in = GenericRESTConnector.class.getResourceAsStream("Messages.properties")) {
			catalog.load(in);
		}
		configuration = new GenericRESTConfiguration();
		configuration.setConnectorMessages(new ConnectorMessages(catalog));
		configuration.setHost("localhost");
		configuration.setRelURIs(new String[] {"__ACCOUNT__=/users"});
		configuration.setNameAttributes(new String[] {"__ACCOUNT__.userName"});
		configuration.setUidAttributes(new String[] {"__ACCOUNT__.id"});
	}

	/**
	 * Returns the text of the exception validate throws. fail throws AssertionError, so the final
	 * return null only satisfies the compiler.
	 */
	private String validateMessage() {
		try {
			configuration.validate();
		} catch (ConnectorException e) {
			return e.getMessage();
		}
		fail("validate() passed");
		return null;
	}

	@Test
	public void basicAuthenticationNamesMissingPropertiesThenPassesAndSetsDefaults() {
		// Upper case is accepted because GenericRESTUtil.getAuthType compares names with
		// equalsIgnoreCase.
		configuration.setAuthenticationType("BASIC");
		assertEquals("[Missing properties for basic authentication: [username, password]]", validateMessage());
		configuration.setUsername("admin");
		configuration.setPassword(new GuardedString("secret".toCharArray()));
		configuration.validate();
		assertEquals("org.teltarex.genericrest.auth.BasicAuthentication", configuration.getCustomAuthClassName());
		assertEquals("org.teltarex.genericrest.parser.JSONParser", configuration.getCustomParserClassName());
	}

	@Test
	public void missingBaseAttributesAreReportedApartFromAuthenticationProperties() {
		// Blank text counts as missing. Here a host of one space, an empty relURIs array and a
		// password of one space are each reported, even though the password is set.
		configuration.setHost(" ");
		configuration.setRelURIs(new String[0]);
		configuration.setAuthenticationType("basic");
		configuration.setUsername("admin");
		configuration.setPassword(new GuardedString(" ".toCharArray()));
		assertEquals("[Missing mandatory attributes: [host, relURIs], Missing properties for basic authentication: [password]]",
				validateMessage());
		// With no type, the authentication check is skipped altogether: the password complaint
		// drops out and authenticationType joins the end of the mandatory list.
		configuration.setAuthenticationType(null);
		assertEquals("[Missing mandatory attributes: [host, relURIs, authenticationType]]", validateMessage());
	}

	@Test
	public void eachAuthenticationTypeChecksItsOwnProperties() {
		// custom first: every other type leaves its class name in customAuthClassName.
		String[][] cases = {
				{"custom", "Missing properties for custom authentication: [customAuthClassName]"},
				{"jwt", "Missing properties for JWT authentication: [iss, sub, aud, privateKeyLocation, signatureAlgorithm, privateKeySecret, privateKeyFormat]"},
				{"client_credentials", "Missing properties for client credentials authentication: [client_id, client_secret, authenticationServerUrl]"},
				{"resource_owner_password", "Missing properties for resource owner password authentication: [username, password, authenticationServerUrl]"},
				{"other", "Missing properties for custom authentication: [customAuthHeaders]"},
				{"oauth_saml", "Missing properties for OAuth SAML authentication: [clientId, username, companyId, privateKeyLocation, clientUrl]"}};
		for (String[] c : cases) {
			configuration.setAuthenticationType(c[0]);
			// The type name is the assertion message, so a failure says which type broke.
			// tokenLifeSpan never appears for jwt here because its default is not zero, as the jwt
			// test shows.
			assertEquals(c[0], "[" + c[1] + "]", validateMessage());
		}
	}

	@Test
	public void customKeepsItsClassNameWhereOtherTypesReplaceIt() {
		configuration.setAuthenticationType("custom");
		configuration.setCustomAuthClassName("com.example.MyAuth");
		configuration.setCustomParserClassName("com.example.MyParser");
		configuration.validate();
		assertEquals("com.example.MyAuth", configuration.getCustomAuthClassName());
		assertEquals("com.example.MyParser", configuration.getCustomParserClassName());
		// Setting a different type replaces the class name kept from custom; here it becomes the
		// OtherAuthentication class once its customAuthHeaders are given.
		configuration.setAuthenticationType("other");
		configuration.setCustomAuthHeaders(new String[] {"X-Key=1"});
		configuration.validate();
		assertEquals("org.teltarex.genericrest.auth.OtherAuthentication", configuration.getCustomAuthClassName());
	}

	@Test
	public void jwtTokenLifespanCountsAsMissingOnlyWhenZero() {
		configuration.setAuthenticationType("jwt");
		configuration.setIss("i");
		configuration.setSub("s");
		configuration.setAud("a");
		configuration.setPrivateKeyLocation("/key.pem");
		configuration.setSignatureAlgorithm("RS256");
		configuration.setPrivateKeySecret(new GuardedString("k".toCharArray()));
		configuration.setPrivateKeyFormat("pem");
		// All seven jwt properties are set and tokenLifespan is left at its default, so this
		// passes.
		configuration.validate();
		// Zero is the only value that makes the lifespan count as missing. The message spells the
		// property tokenLifeSpan.
		configuration.setTokenLifespan(0);
		assertEquals("[Missing properties for JWT authentication: [tokenLifeSpan]]", validateMessage());
	}

	@Test
	public void proxyDetailsComeInPairs() {
		configuration.setAuthenticationType("basic");
		configuration.setUsername("admin");
		configuration.setPassword(new GuardedString("secret".toCharArray()));
		configuration.setProxyHost("proxy");
		assertEquals("[proxyHost is set, but proxyPort is missing]", validateMessage());
		// With the type unset, the mandatory list comes first and the proxy complaint follows it
		// in the same message.
		configuration.setAuthenticationType(null);
		configuration.setProxyHost("proxy");
		assertEquals("[Missing mandatory attributes: [authenticationType], proxyHost is set, but proxyPort is missing]",
				validateMessage());
		configuration.setProxyHost(null);
		configuration.setProxyPort(3128);
		assertEquals("[Missing mandatory attributes: [authenticationType], proxyPort is set, but proxyHost is missing]",
				validateMessage());
		// A port of 0 counts as unset, so the host and port pair is now missing entirely.
		configuration.setProxyPort(0);
		// A proxy user alone raises two problems: no host and port, and no password.
		configuration.setProxyUser("proxyUser");
		assertEquals("[Missing mandatory attributes: [authenticationType], "
				+ "proxyUser or proxyPassword is set, but proxyHost and proxyPort are missing, "
				+ "proxyUser is set, but proxyPassword is missing]", validateMessage());
		configuration.setProxyUser(null);
		// Even an empty GuardedString counts as a set proxy password here, unlike the blank basic
		// password earlier.
		configuration.setProxyPassword(new GuardedString(new char[0]));
		assertEquals("[Missing mandatory attributes: [authenticationType], "
				+ "proxyUser or proxyPassword is set, but proxyHost and proxyPort are missing, "
				+ "proxyPassword is set, but proxyUser is missing]", validateMessage());
	}

	@Test
	public void unknownAuthenticationTypeIsRejectedAndParserDefaultIsNotReached() {
		configuration.setAuthenticationType("kerberos");
		try {
			configuration.validate();
			fail("validate() passed");
		} catch (ConnectorException e) {
			// This message has no brackets: an unknown type is thrown on its own, through
			// ex.invalidAuthenticationType, rather than collected with other problems.
			assertEquals("Unknown authentication type: kerberos", e.getMessage());
		}
		// The throw ends validate before the parser default is filled in, so the parser class name
		// stays null.
		assertNull(configuration.getCustomParserClassName());
	}
}
