/*
 * Holds the settings of a REST connector as annotated getter and setter pairs and checks them in
 * validate(). The base class and the annotations let settings be set one by one, and validate()
 * then checks them in a fixed order. First come the base values, then the proxy values, then the
 * values the chosen authentication type needs, and last the parser default. All messages are
 * gathered into one list and thrown as a single ConnectorException. validate() also writes
 * customAuthClassName and customParserClassName, so their getters can return different values
 * before and after it runs.
 */
package org.teltarex.genericrest;

import java.util.ArrayList;
import java.util.List;

import org.teltarex.common.StringUtil;
import org.teltarex.common.logging.Log;
import org.teltarex.common.security.GuardedString;
import org.teltarex.framework.common.exceptions.ConnectorException;
import org.teltarex.framework.spi.AbstractConfiguration;
import org.teltarex.framework.spi.ConfigurationProperty;
import org.teltarex.genericrest.utils.GenericRESTConstants;
import org.teltarex.genericrest.utils.GenericRESTUtil;

/**
 * 
 * This is a GenericREST Configuration Class
 *
 */
public class GenericRESTConfiguration extends AbstractConfiguration {

	/**
	 * One logger shared by every instance; validate() logs entry and exit through it and logs the
	 * joined error list before throwing.
	 */
	private static Log log = Log.getLog(GenericRESTConfiguration.class);
	private String host;
	private int port;
	private String authenticationType;
	private boolean sslEnabled;
	private String username;
	private GuardedString password;
	/**
	 * sub, iss and aud are all required when the authentication type resolves to JWT; scope is not
	 * checked by validate().
	 */
	private String sub;
	private String iss;
	private String scope;
	private String aud;
	/**
	 * Starts at 3600, so the JWT rule in validateAuthParameters that rejects a lifespan of 0
	 * passes unless a caller sets 0; any other value, negative included, is accepted.
	 */
	private int tokenLifespan = 3600;
	private String privateKeyLocation;
	private GuardedString privateKeySecret;
	private String privateKeyFormat;
	private String signatureAlgorithm;
	private String clientId;
	private String clientSecret;
	private String authenticationServerUrl;
	private String proxyHost;
	/**
	 * A port of 0 is read by validateProxyDetails as "no proxy port", so 0 is the unset state; any
	 * other value counts as set.
	 */
	private int proxyPort;
	private String proxyUser;
	/**
	 * Only null is read as "no proxy password"; a non-null GuardedString counts as set whatever it
	 * holds.
	 */
	private GuardedString proxyPassword;
	private String proxyScheme;
	/**
	 * validate() does not check the two timeout values, so 0 or negative values pass through as
	 * given.
	 */
	private int connectionTimeOut;
	private int socketTimeOut;
	private String[] simpleMultivaluedAttributes;
	private String[] relURIs;
	private String[] opTypes;
	private String[] nameAttributes;
	private String[] uidAttributes;
	private String[] statusAttributes;
	private String statusEnableValue;
	private String statusDisableValue;
	private String passwordAttribute;
	private int pageSize;
	private String pageOffsetAttribute;
	private String pageTokenAttribute;
	private String pageTokenRegex;
	private String[] specialAttributeHandling;
	private String[] specialAttributeTargetFormat;
	private String[] customPayload;
	private String[] targetObjectIdentifier;
	/**
	 * Both media type fields start as "application/json" and keep it unless a setter replaces
	 * them; validate() does not check them.
	 */
	private String httpHeaderContentType = "application/json";
	private String httpHeaderAccept = "application/json";
	private String clientUrl;
	private String companyId;
	private String authorizationUrl;
    /**
     * Written by validateAuthParameters for every resolved type except CUSTOM and the default
     * branch, so only CUSTOM keeps the value a caller set here.
     */
    private String customAuthClassName;
    private String[] customAuthConfigParams;
    private String[] customAuthHeaders;
    private String[] customHeaders;
    private String[] jsonResourcesTag;
    /**
     * Stays null until set or until validate() runs, which fills a blank value with the JSON
     * parser class name from GenericRESTConstants.
     */
    private String customParserClassName;
    private String[] customParserConfigParams;
    private String[] uriPlaceHolder;
    private boolean enableEmptyString;
    private String[] childFieldsWithSingleEndpoint;

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 1, helpMessageKey = "genericrest.host.help", displayMessageKey = "genericrest.host.display", required = true)
	public String getHost() {
		// Required; validate() adds "host" to the missing list when this is blank.
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * 
	 * @return {@link Integer}
	 */
	@ConfigurationProperty(order = 2, helpMessageKey = "genericrest.port.help", displayMessageKey = "genericrest.port.display", required = false)
	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 3, helpMessageKey = "genericrest.authenticationType.help", displayMessageKey = "genericrest.authenticationType.display", required = true)
	public String getAuthenticationType() {
		// Required; a blank value stops the auth-specific checks, because validateAuthParameters
		// is called only when this has text.
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	/**
	 * 
	 * @return {@link Boolean}
	 */
	@ConfigurationProperty(order = 4, helpMessageKey = "genericrest.sslEnabled.help", displayMessageKey = "genericrest.sslEnabled.display", required = false)
	public boolean isSslEnabled() {
		return sslEnabled;
	}

	public void setSslEnabled(boolean isSSLEnabled) {
		this.sslEnabled = isSSLEnabled;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 5, helpMessageKey = "genericrest.username.help", displayMessageKey = "genericrest.username.display", required = false)
	public String getUsername() {
		// Needed for BASIC_AUTH, RESOURCE_OWNER_PWD and OAUTH_SAML; each case reports it as
		// "username" when blank.
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * 
	 * @return {@link GuardedString}
	 */
	@ConfigurationProperty(order = 6, helpMessageKey = "genericrest.password.help", displayMessageKey = "genericrest.password.display", required = false, confidential = true)
	public GuardedString getPassword() {
		// For BASIC_AUTH and RESOURCE_OWNER_PWD validate() decrypts this through GenericRESTUtil
		// to test for blank text, so a non-null value that holds only blanks is still reported
		// missing.
		return password;
	}

	public void setPassword(GuardedString password) {
		this.password = password;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 7, helpMessageKey = "genericrest.sub.help", displayMessageKey = "genericrest.sub.display", required = false)
	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 8, helpMessageKey = "genericrest.iss.help", displayMessageKey = "genericrest.iss.display", required = false)
	public String getIss() {
		return iss;
	}

	public void setIss(String iss) {
		this.iss = iss;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 9, helpMessageKey = "genericrest.scope.help", displayMessageKey = "genericrest.scope.display", required = false)
	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 10, helpMessageKey = "genericrest.aud.help", displayMessageKey = "genericrest.aud.display", required = false)
	public String getAud() {
		return aud;
	}

	public void setAud(String aud) {
		this.aud = aud;
	}

	/**
	 * 
	 * @return {@link Integer}
	 */
	@ConfigurationProperty(order = 11, helpMessageKey = "genericrest.tokenLifespan.help", displayMessageKey = "genericrest.tokenLifespan.display", required = false)
	public int getTokenLifespan() {
		// JWT validation rejects exactly 0 here and reports it under the name "tokenLifeSpan".
		return tokenLifespan;
	}

	public void setTokenLifespan(int tokenLifespan) {
		this.tokenLifespan = tokenLifespan;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 12, helpMessageKey = "genericrest.privateKeyLocation.help", displayMessageKey = "genericrest.privateKeyLocation.display", required = false)
	public String getPrivateKeyLocation() {
		// Required by both the JWT and the OAUTH_SAML checks.
		return privateKeyLocation;
	}

	public void setPrivateKeyLocation(String privateKeyLocation) {
		this.privateKeyLocation = privateKeyLocation;
	}

	/**
	 * 
	 * @return {@link GuardedString}
	 */
	@ConfigurationProperty(order = 13, helpMessageKey = "genericrest.privateKeySecret.help", displayMessageKey = "genericrest.privateKeySecret.display", required = false)
	public GuardedString getPrivateKeySecret() {
		// Checked like the password: null, or blank after decryption, puts "privateKeySecret" in
		// the JWT missing list.
		return privateKeySecret;
	}

	public void setPrivateKeySecret(GuardedString privateKeySecret) {
		this.privateKeySecret = privateKeySecret;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 14, helpMessageKey = "genericrest.privateKeyFormat.help", displayMessageKey = "genericrest.privateKeyFormat.display", required = false)
	public String getPrivateKeyFormat() {
		return privateKeyFormat;
	}

	public void setPrivateKeyFormat(String privateKeyFormat) {
		this.privateKeyFormat = privateKeyFormat;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 15, helpMessageKey = "genericrest.signatureAlgorithm.help", displayMessageKey = "genericrest.signatureAlgorithm.display", required = false)
	public String getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	public void setSignatureAlgorithm(String signatureAlgorithm) {
		this.signatureAlgorithm = signatureAlgorithm;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 16, helpMessageKey = "genericrest.clientId.help", displayMessageKey = "genericrest.clientId.display", required = false)
	public String getClientId() {
		// CLIENT_CRED reports a blank value as "client_id", while OAUTH_SAML reports the same
		// field as "clientId".
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 17, helpMessageKey = "genericrest.clientSecret.help", displayMessageKey = "genericrest.clientSecret.display", required = false)
	public String getClientSecret() {
		// Checked only for blank text, and only in the CLIENT_CRED case.
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 18, helpMessageKey = "genericrest.authenticationServerUrl.help", displayMessageKey = "genericrest.authenticationServerUrl.display", required = false)
	public String getAuthenticationServerUrl() {
		// Required by CLIENT_CRED and RESOURCE_OWNER_PWD; the other types ignore it.
		return authenticationServerUrl;
	}

	public void setAuthenticationServerUrl(String authenticationServerUrl) {
		this.authenticationServerUrl = authenticationServerUrl;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 19, helpMessageKey = "genericrest.proxyHost.help", displayMessageKey = "genericrest.proxyHost.display", required = false)
	public String getProxyHost() {
		// Must be paired with a non-zero proxyPort; either one alone is reported by
		// validateProxyDetails.
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	/**
	 * 
	 * @return {@link Integer}
	 */
	@ConfigurationProperty(order = 20, helpMessageKey = "genericrest.proxyPort.help", displayMessageKey = "genericrest.proxyPort.display", required = false)
	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 21, helpMessageKey = "genericrest.proxyUser.help", displayMessageKey = "genericrest.proxyUser.display", required = false)
	public String getProxyUser() {
		// Must be paired with proxyPassword, and either of them also needs proxyHost and proxyPort
		// to be set.
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	/**
	 * 
	 * @return {@link GuardedString}
	 */
	@ConfigurationProperty(order = 22, helpMessageKey = "genericrest.proxyPassword.help", displayMessageKey = "genericrest.proxyPassword.display", required = false, confidential = true)
	public GuardedString getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(GuardedString proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	/**
	 * 
	 * @return {@link Integer}
	 */
	@ConfigurationProperty(order = 23, helpMessageKey = "genericrest.connectionTimeOut.help", displayMessageKey = "genericrest.connectionTimeOut.display", required = false)
	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	public void setConnectionTimeOut(int connectionTimeOut) {
		this.connectionTimeOut = connectionTimeOut;
	}

	/**
	 * 
	 * @return {@link Integer}
	 */
	@ConfigurationProperty(order = 24, helpMessageKey = "genericrest.socketTimeOut.help", displayMessageKey = "genericrest.socketTimeOut.display", required = false)
	public int getSocketTimeOut() {
		return socketTimeOut;
	}

	public void setSocketTimeOut(int socketTimeOut) {
		this.socketTimeOut = socketTimeOut;
	}

	/**
	 * 
	 * @return {@link Array of String}
	 */
	@ConfigurationProperty(order = 25, helpMessageKey = "genericrest.simpleMultivaluedAttributes.help", displayMessageKey = "genericrest.simpleMultivaluedAttributes.display", required = false)
	public String[] getSimpleMultivaluedAttributes() {
		return simpleMultivaluedAttributes;
	}

	public void setSimpleMultivaluedAttributes(
			String[] simpleMultivaluedAttributes) {
		this.simpleMultivaluedAttributes = simpleMultivaluedAttributes;
	}

	/**
	 * 
	 * @return {@link Array of String}
	 */
	@ConfigurationProperty(order = 26, helpMessageKey = "genericrest.relUri.help", displayMessageKey = "genericrest.relUri.display", required = true)
	public String[] getRelURIs() {
		// Required; validate() checks only that the array is non-null with at least one entry, so
		// an array holding only blank entries passes.
		return relURIs;
	}

	public void setRelURIs(String[] relURIs) {
		this.relURIs = relURIs;
	}

	/**
	 * 
	 * @return {@link Array of String}
	 */
	@ConfigurationProperty(order = 27, helpMessageKey = "genericrest.opTypes.help", displayMessageKey = "genericrest.opTypes.display", required = false)
	public String[] getOpTypes() {
		return opTypes;
	}

	public void setOpTypes(String[] opTypes) {
		this.opTypes = opTypes;
	}

	/**
	 * 
	 * @return {@link Array of String}
	 */
	@ConfigurationProperty(order = 28, helpMessageKey = "genericrest.nameAttributes.help", displayMessageKey = "genericrest.nameAttributes.display", required = true)
	public String[] getNameAttributes() {
		// Required; like relURIs, only a null or zero-length array is reported.
		return nameAttributes;
	}

	public void setNameAttributes(String[] nameAttributes) {
		this.nameAttributes = nameAttributes;
	}

	/**
	 * 
	 * @return {@link Array of String}
	 */
	@ConfigurationProperty(order = 29, helpMessageKey = "genericrest.uidAttributes.help", displayMessageKey = "genericrest.uidAttributes.display", required = true)
	public String[] getUidAttributes() {
		// Required; only a null or zero-length array is reported.
		return uidAttributes;
	}

	public void setUidAttributes(String[] uidAttributes) {
		this.uidAttributes = uidAttributes;
	}

	/**
	 * 
	 * @return {@link Array of String}
	 */
	@ConfigurationProperty(order = 30, helpMessageKey = "genericrest.statusAttributes.help", displayMessageKey = "genericrest.statusAttributes.display", required = false)
	public String[] getStatusAttributes() {
		return statusAttributes;
	}

	public void setStatusAttributes(String[] statusAttributes) {
		this.statusAttributes = statusAttributes;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 31, helpMessageKey = "genericrest.statusEnableValue.help", displayMessageKey = "genericrest.statusEnableValue.display", required = false)
	public String getStatusEnableValue() {
		return statusEnableValue;
	}

	public void setStatusEnableValue(String statusEnableValue) {
		this.statusEnableValue = statusEnableValue;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 32, helpMessageKey = "genericrest.statusDisableValue.help", displayMessageKey = "genericrest.statusDisableValue.display", required = false)
	public String getStatusDisableValue() {
		return statusDisableValue;
	}

	public void setStatusDisableValue(String statusDisableValue) {
		this.statusDisableValue = statusDisableValue;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 33, helpMessageKey = "genericrest.passwordAttribute.help", displayMessageKey = "genericrest.passwordAttribute.display", required = false)
	public String getPasswordAttribute() {
		return passwordAttribute;
	}

	public void setPasswordAttribute(String passwordAttribute) {
		this.passwordAttribute = passwordAttribute;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 34, helpMessageKey = "genericrest.specialAttributeHandling.help", displayMessageKey = "genericrest.specialAttributeHandling.display", required = false)
	public String[] getSpecialAttributeHandling() {
		return specialAttributeHandling;
	}

	public void setSpecialAttributeHandling(String[] specialAttributeHandling) {
		this.specialAttributeHandling = specialAttributeHandling;
	}

	/**
	 * 
	 * @return {@link String []}
	 */

	@ConfigurationProperty(order = 35, helpMessageKey = "genericrest.specialAttributeTargetFormat.help", displayMessageKey = "genericrest.specialAttributeTargetFormat.display", required = false)
	public String[] getSpecialAttributeTargetFormat() {
		return specialAttributeTargetFormat;
	}

	public void setSpecialAttributeTargetFormat(
			String[] specialAttributeTargetFormat) {
		this.specialAttributeTargetFormat = specialAttributeTargetFormat;
	}

	/**
	 * 
	 * @return with String[]
	 */

	@ConfigurationProperty(order = 36, helpMessageKey = "genericrest.customPayload.help", displayMessageKey = "genericrest.customAttributePayload.display", required = false)
	public String[] getCustomPayload() {
		return customPayload;
	}

	public void setCustomPayload(String[] customPayload) {
		this.customPayload = customPayload;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 37, helpMessageKey = "genericrest.targetObjectIdentifier.help", displayMessageKey = "genericrest.targetObjectIdentifier.display", required = false)
	public String[] getTargetObjectIdentifier() {
		return targetObjectIdentifier;
	}

	public void setTargetObjectIdentifier(String[] targetObjectIdentifier) {
		this.targetObjectIdentifier = targetObjectIdentifier;
	}

	/**
	 * 
	 * @return String with default value as "application/json"
	 */

	@ConfigurationProperty(order = 38, helpMessageKey = "genericrest.httpHeaderContentType.help", displayMessageKey = "genericrest.httpHeaderContentType.display", required = false)
	public String getHttpHeaderContentType() {
		return httpHeaderContentType;
	}

	public void setHttpHeaderContentType(String httpHeaderContentType) {
		this.httpHeaderContentType = httpHeaderContentType;
	}

	/**
	 * 
	 * @return String with default value as "application/json"
	 */
	@ConfigurationProperty(order = 39, helpMessageKey = "genericrest.httpHeaderAccept.help", displayMessageKey = "genericrest.httpHeaderAccept.display", required = false)
	public String getHttpHeaderAccept() {
		return httpHeaderAccept;
	}

	public void setHttpHeaderAccept(String httpHeaderAccept) {
		this.httpHeaderAccept = httpHeaderAccept;
	}

	/**
	 * 
	 * @return {@link String}
	 */

	@ConfigurationProperty(order = 40, helpMessageKey = "genericrest.customAuthClassName.help", displayMessageKey = "genericrest.customAuthClassName.display", required = false)
	public String getCustomAuthClassName() {
		// Before validate() this is whatever the caller set; after it, every type except CUSTOM
		// holds the class name taken from the resolved authentication type enum.
		return customAuthClassName;
	}

	public void setCustomAuthClassName(String customAuthClassName) {
		// A value set here survives validate() only when the authentication type resolves to
		// CUSTOM, where a blank value is reported as missing.
		this.customAuthClassName = customAuthClassName;
	}

	/**
	 * 
	 * @return String[]
	 */
	@ConfigurationProperty(order = 41, helpMessageKey = "genericrest.customAuthConfigParams.help", displayMessageKey = "genericrest.customAuthConfigParams.display", required = false)
	public String[] getCustomAuthConfigParams() {
		return customAuthConfigParams;
	}

	public void setCustomAuthConfigParams(String[] customAuthConfigParams) {
		this.customAuthConfigParams = customAuthConfigParams;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 42, helpMessageKey = "genericrest.customAuthHeaders.help", displayMessageKey = "genericrest.customAuthHeaders.display", required = false)
	public String[] getCustomAuthHeaders() {
		// The OTHER authentication type requires at least one entry here; a null or empty array is
		// reported as "customAuthHeaders".
		return customAuthHeaders;
	}

	public void setCustomAuthHeaders(String[] customAuthHeaders) {
		this.customAuthHeaders = customAuthHeaders;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 43, helpMessageKey = "genericrest.customHeaders.help", displayMessageKey = "genericrest.customHeaders.display", required = false)
	public String[] getCustomHeaders() {
		return customHeaders;
	}

	public void setCustomHeaders(String[] customHeaders) {
		this.customHeaders = customHeaders;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 44, helpMessageKey = "genericrest.jsonResourcesTag.help", displayMessageKey = "genericrest.jsonResourcesTag.display", required = false)
	public String[] getJsonResourcesTag() {
		return jsonResourcesTag;
	}

	public void setJsonResourcesTag(String[] jsonResourcesTag) {
		this.jsonResourcesTag = jsonResourcesTag;
	}

	/**
	 * 
	 * @return {@link String}
	 */

	@ConfigurationProperty(order = 45, helpMessageKey = "genericrest.customParserClassName.help", displayMessageKey = "genericrest.customParserClassName.display", required = false)
	public String getCustomParserClassName() {
		// Never blank once validate() has run, because validateParserConfig supplies the JSON
		// parser default.
		return customParserClassName;
	}

	public void setCustomParserClassName(String parserClassName) {
		this.customParserClassName = parserClassName;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 46, helpMessageKey = "genericrest.customParserConfigParams.help", displayMessageKey = "genericrest.customParserConfigParams.display", required = false)
	public String[] getCustomParserConfigParams() {
		return customParserConfigParams;
	}

	public void setCustomParserConfigParams(String[] customParserConfigParams) {
		this.customParserConfigParams = customParserConfigParams;
	}

	/**
	 * 
	 * @return String[]
	 */

	@ConfigurationProperty(order = 47, helpMessageKey = "genericrest.uriPlaceHolder.help", displayMessageKey = "genericrest.uriPlaceHolder.display", required = false)
	public String[] getUriPlaceHolder() {
		return uriPlaceHolder;
	}

	public void setUriPlaceHolder(String[] uriPlaceHolder) {
		this.uriPlaceHolder = uriPlaceHolder;
	}

	/**
	 * 
	 * @return {@link boolean}
	 */

	@ConfigurationProperty(order = 48, helpMessageKey = "genericrest.enableEmptyString.help", displayMessageKey = "genericrest.enableEmptyString.display", required = false)
	public boolean isEnableEmptyString() {
		return enableEmptyString;
	}

	public void setEnableEmptyString(boolean enableEmptyString) {
		this.enableEmptyString = enableEmptyString;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 49, helpMessageKey = "genericrest.clienturl.help", displayMessageKey = "genericrest.clienturl.display", required = false)
	public String getClientUrl() {
		// Required only for OAUTH_SAML.
		return clientUrl;
	}

	public void setClientUrl(String clientUrl) {
		this.clientUrl = clientUrl;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 50, helpMessageKey = "genericrest.companyid.help", displayMessageKey = "genericrest.companyid.display", required = false)
	public String getCompanyId() {
		// Required only for OAUTH_SAML, along with clientId, username, privateKeyLocation and
		// clientUrl.
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	@ConfigurationProperty(order = 51, helpMessageKey = "genericrest.authorizationurl.help", displayMessageKey = "genericrest.authorizationurl.display", required = false)
	public String getAuthorizationUrl() {
		return authorizationUrl;
	}

	public void setAuthorizationUrl(String authorizationUrl) {
		this.authorizationUrl = authorizationUrl;
	}

	/**
	 * 
	 * @return PageSize
	 */
	@ConfigurationProperty(order = 52, helpMessageKey = "genericrest.pageSize.help", displayMessageKey = "genericrest.pageSize.display", required = false)
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 
	 * @return pageOffsetAttribute
	 */
	@ConfigurationProperty(order = 53, helpMessageKey = "genericrest.pageOffsetAttribute.help", displayMessageKey = "genericrest.pageOffsetAttribute.display", required = false)
	public String getPageOffsetAttribute() {
		return pageOffsetAttribute;
	}

	public void setPageOffsetAttribute(String pageOffsetAttribute) {
		this.pageOffsetAttribute = pageOffsetAttribute;
	}

	/**
	 * 
	 * @return pageTokenAttribute
	 */
	@ConfigurationProperty(order = 54, helpMessageKey = "genericrest.pageTokenAttribute.help", displayMessageKey = "genericrest.pageTokenAttribute.display", required = false)
	public String getPageTokenAttribute() {
		return pageTokenAttribute;
	}

	public void setPageTokenAttribute(String pageTokenAttribute) {
		this.pageTokenAttribute = pageTokenAttribute;
	}

	/**
	 * 
	 * @return pageTokenRegex
	 */
	@ConfigurationProperty(order = 55, helpMessageKey = "genericrest.pageTokenRegex.help", displayMessageKey = "genericrest.pageTokenRegex.display", required = false)
	public String getPageTokenRegex() {
		return pageTokenRegex;
	}

	public void setPageTokenRegex(String pageTokenRegex) {
		this.pageTokenRegex = pageTokenRegex;
	}

	/**
	 * Given display order 56, so it is listed after the paging settings rather than next to the
	 * other proxy settings.
	 */
	@ConfigurationProperty(order = 56, helpMessageKey = "genericrest.proxyScheme.help", displayMessageKey = "genericrest.proxyScheme.display", required = false)
	public String getProxyScheme() {
		return proxyScheme;
	}

	public void setProxyScheme(String proxyScheme) {
		this.proxyScheme = proxyScheme;
	}

	/**
	 * The annotation sits above the Javadoc block, but it still applies to the getter below it.
	 */
	@ConfigurationProperty(order = 57, helpMessageKey = "genericrest.childFieldsWithSingleEndpoint.help", displayMessageKey = "genericrest.childFieldsWithSingleEndpoint.display", required = false)
	/**
	 * 
	 * @return childFieldsWithSingleEndpoint
	 */
	public String[] getchildFieldsWithSingleEndpoint() {
		return childFieldsWithSingleEndpoint;
	}

	public void setchildFieldsWithSingleEndpoint(String[] childFieldsWithSingleEndpoint) {
		this.childFieldsWithSingleEndpoint = childFieldsWithSingleEndpoint;
	}

	/* This method used to validate the configurations. */
	public void validate() {
		// Entry and exit are logged with ok; a failed check leaves through the throw below, so the
		// exit line is logged only on success.
		log.ok("Method Entered");
		// Declared as ArrayList because validateAuthParameters takes that type, and the same list
		// is reused for the auth-specific names after being cleared.
		ArrayList<String> missingAttributes = new ArrayList<String>();
		List<String> errorMsgs = new ArrayList<>();

		if (StringUtil.isBlank(this.getHost())) {
			missingAttributes.add("host");
		}

		// These array checks read the fields directly and test only for null or zero length, not
		// the content of the entries.
		if (nameAttributes == null || nameAttributes.length < 1) {
			missingAttributes.add("nameAttributes");
		}

		if (uidAttributes == null || uidAttributes.length < 1) {
			missingAttributes.add("uidAttributes");
		}

		if (relURIs == null || relURIs.length < 1) {
			missingAttributes.add("relURIs");
		}

		// With no authentication type the auth checks cannot choose a case, so the type is added
		// to the base names and reported in the same message. For example, a blank host and a
		// blank type give one message listing [host, authenticationType], followed by any proxy
		// messages.
		if (StringUtil.isBlank(this.getAuthenticationType())) {
			missingAttributes.add("authenticationType");
			// The list is not cleared on this branch because validateAuthParameters is not called
			// after it.
			errorMsgs.add(getMessage("ex.missingAttribute", missingAttributes.toString()));
			validateProxyDetails(errorMsgs);
		} else {
			// Base attributes and auth properties are reported as separate messages, with the
			// proxy details checked between them.
			if (!missingAttributes.isEmpty()) {
				errorMsgs.add(getMessage("ex.missingAttribute", missingAttributes.toString()));
				// Clearing matters because validateAuthParameters appends to this same list;
				// without it a missing host would be repeated inside the auth message. With host
				// blank and BASIC_AUTH missing a username, the messages are [host] and then
				// [username].
				missingAttributes.clear(); // empty list
			}
			// Proxy messages come before auth messages in the thrown text because of this call
			// order.
			validateProxyDetails(errorMsgs);
			validateAuthParameters(missingAttributes, errorMsgs);
		}
		// Runs on both branches and adds no messages; its only effect is the parser class default.
		validateParserConfig(errorMsgs);

		// Every failing check has added its message by now, so one exception reports all problems
		// at once. The list's toString gives text such as "[msg1, msg2]".
		if (!errorMsgs.isEmpty()) {
			log.error(errorMsgs.toString());
			throw new ConnectorException(errorMsgs.toString());
		}
		log.ok("Method Exiting");
	}

	/**
	 * Enforces three pairings: host with port, user with password, and any proxy credential with
	 * both host and port. Several rules can fire together. A user set with no host, no port and no
	 * password gives the host/port message and then the user/password message.
	 */
	private void validateProxyDetails(List<String> errorMsgs) {
		// Proxy Host and Port validation.
		if (!StringUtil.isBlank(this.proxyHost) && this.proxyPort == 0) {
			errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyHost", "proxyPort"));
		}

		// Any non-zero port counts as set, so a negative port without a host is reported here.
		if (StringUtil.isBlank(this.proxyHost) && this.proxyPort != 0) {
			errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyPort", "proxyHost"));
		}

		// Fires only when both host and port are unset; if just one of them is set, the two checks
		// above already report that half.
		if (StringUtil.isBlank(this.proxyHost) && this.proxyPort == 0 && (!StringUtil.isBlank(this.proxyUser) || this.proxyPassword != null)) {
			errorMsgs.add(getMessage("ex.missingProxyHostPortParameters", "proxyUser", "proxyPassword", "proxyHost", "proxyPort"));
		}

		// The password side is judged only by null, so its content is not inspected here, unlike
		// the decrypted checks in validateAuthParameters.
		if (!StringUtil.isBlank(this.proxyUser) && this.proxyPassword == null) {
			errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyUser", "proxyPassword"));
		}

		if (StringUtil.isBlank(this.proxyUser) && this.proxyPassword != null) {
			errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyPassword", "proxyUser"));
		}
	}

	/**
	 * Receives missingAttributes empty from validate(), so any names it collects belong to the
	 * resolved type alone. Each case sends at most one message, and only when something is
	 * missing.
	 */
	private void validateAuthParameters(ArrayList<String> missingAttributes, List<String> errorMsgs) {

		// The configuration itself is passed along with the type string, so GenericRESTUtil can
		// read other settings while resolving the type.
		GenericRESTConstants.AuthenticationTypes authName = GenericRESTUtil.getAuthType(this.getAuthenticationType(), this);
		switch (authName) {
		case BASIC_AUTH:
			// Replaces any caller-supplied class with the one tied to BASIC_AUTH, so a custom
			// class name set alongside this type does not survive validate().
			this.customAuthClassName = authName.getAuthClassName();
			if (StringUtil.isBlank(this.getUsername())) {
				missingAttributes.add("username");
			}
			// The null test comes first so decryptPassword is never handed a null; the || stops
			// before the call.
			if ((this.getPassword() == null) || (StringUtil.isBlank(GenericRESTUtil.decryptPassword(this.getPassword())))) {
				missingAttributes.add("password");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingBasicAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		// JWT has the longest required list; every missing name is gathered before the single
		// message is added.
		case JWT:
			this.customAuthClassName = authName.getAuthClassName();
			if (StringUtil.isBlank(this.getIss())) {
				missingAttributes.add("iss");
			}
			if (StringUtil.isBlank(this.getSub())) {
				missingAttributes.add("sub");
			}
			if (StringUtil.isBlank(this.getAud())) {
				missingAttributes.add("aud");
			}
			if (StringUtil.isBlank(this.getPrivateKeyLocation())) {
				missingAttributes.add("privateKeyLocation");
			}
			if (StringUtil.isBlank(this.getSignatureAlgorithm())) {
				missingAttributes.add("signatureAlgorithm");
			}
			if ((this.getPrivateKeySecret() == null) || (StringUtil.isBlank(GenericRESTUtil.decryptPassword(this.getPrivateKeySecret())))) {
				missingAttributes.add("privateKeySecret");
			}
			// Only exactly 0 fails here; the field's default of 3600 passes.
			if (this.getTokenLifespan() == 0) {
				missingAttributes.add("tokenLifeSpan");
			}
			if (StringUtil.isBlank(this.getPrivateKeyFormat())) {
				missingAttributes.add("privateKeyFormat");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingJWTAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		// Client id, secret and server URL are all checked for blank text only.
		case CLIENT_CRED:
			this.customAuthClassName = authName.getAuthClassName();
			if (StringUtil.isBlank(this.getClientId())) {
				missingAttributes.add("client_id");
			}
			if (StringUtil.isBlank(this.getClientSecret())) {
				missingAttributes.add("client_secret");
			}
			if (StringUtil.isBlank(this.getAuthenticationServerUrl())) {
				missingAttributes.add("authenticationServerUrl");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingClientCredentialsAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		// Same user and password rules as BASIC_AUTH, plus the authentication server URL.
		case RESOURCE_OWNER_PWD:
			this.customAuthClassName = authName.getAuthClassName();
			if (StringUtil.isBlank(this.getUsername())) {
				missingAttributes.add("username");
			}
			if ((this.getPassword() == null) || (StringUtil.isBlank(GenericRESTUtil.decryptPassword(this.getPassword())))) {
				missingAttributes.add("password");
			}
			if (StringUtil.isBlank(this.getAuthenticationServerUrl())) {
				missingAttributes.add("authenticationServerUrl");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingPasswordAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		// The only case that keeps the caller's customAuthClassName instead of overwriting it, so
		// here a blank value is an error.
		case CUSTOM:
			if (StringUtil.isBlank(this.customAuthClassName)) {
				missingAttributes.add("customAuthClassName");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingCustomAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		case OTHER:
			// Overwritten first, and then the header list decides validity, since this type needs
			// at least one custom auth header.
			this.customAuthClassName = authName.getAuthClassName();
			// Mandatory attribute for "OTHER" type Authentication Header & Parameters.
			if (this.customAuthHeaders == null || this.customAuthHeaders.length == 0) {
				missingAttributes.add("customAuthHeaders");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingCustomAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		// The password is not among the checked values for this type.
		case OAUTH_SAML:
			this.customAuthClassName = authName.getAuthClassName();
			if (StringUtil.isBlank(this.getClientId())) {
				missingAttributes.add("clientId");
			}
			if (StringUtil.isBlank(this.getUsername())) {
				missingAttributes.add("username");
			}
			if (StringUtil.isBlank(this.getCompanyId())) {
				missingAttributes.add("companyId");
			}
			if (StringUtil.isBlank(this.getPrivateKeyLocation())) {
				missingAttributes.add("privateKeyLocation");
			}
			if (StringUtil.isBlank(this.getClientUrl())) {
				missingAttributes.add("clientUrl");
			}
			if (missingAttributes.size() > 0) {
				errorMsgs.add(getMessage("ex.missingOAuthSamlAuthenticationProperties", missingAttributes.toString()));
			}
			break;
		// Any resolved type without its own case passes with no checks and leaves
		// customAuthClassName unchanged.
		default:
			break;
		}
	}

	/**
	 * Adds nothing to errorMsgs; it only fills in a default so later code always finds a parser
	 * class name.
	 */
	private void validateParserConfig(List<String> errorMsgs) {
		// Setting default json parser name.
		if (StringUtil.isBlank(this.customParserClassName)) {
			// A blank name, either null or whitespace, is replaced; any non-blank value is kept as
			// given and not checked here.
			this.customParserClassName = GenericRESTConstants.ParserTypes.JSON.getParserClassName();
		}
	}

	/**
	 * 
	 * @param messageKey
	 * @param parameters
	 * @return {@link String} Message in response to messageKey
	 */
	public String getMessage(String messageKey, Object... parameters) {
		// Every argument after the key fills the placeholders of the localized text; the key is the
		// text when the catalog has no entry.
		return getConnectorMessages().format(messageKey, messageKey, parameters);
	}
}
