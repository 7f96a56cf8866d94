/*
 * Holds the settings of a generic REST connector, each exposed as an annotated getter/setter pair.
 * The settings cover the server address and one of several authentication schemes, plus proxy,
 * timeout, header, parser and attribute-mapping options. The validate method checks them in
 * stages: the five properties marked required, then proxy consistency, then the fields the chosen
 * authentication type needs. It gathers every problem into one list before throwing a single
 * ConnectorException. Validation also writes state. It replaces customAuthClassName with the class
 * tied to each handled authentication type except CUSTOM, and it fills a default parser class name
 * when none is set. Because of this, getters read after validate may return values other than
 * those that were set.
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
 * Fields keep Java's zero values unless given a default; only tokenLifespan and the two HTTP
 * header fields have one. An unset proxyPort therefore reads as 0, which validateProxyDetails
 * takes to mean no proxy port.
 */
public class GenericRESTConfiguration extends AbstractConfiguration {

    /**
     * Static and shared by all instances; validate logs its entry and its exit through it, and
     * logs the joined error list before throwing.
     */
    private static Log log = Log.getLog(GenericRESTConfiguration.class);

    /*****************************************
     * PREREQUISITE CONFIGURATION PROPERTIES
     *****************************************/

    /** server address */
    private String host;
    /**
     * Not marked required and never checked by validate, so it stays 0 when unset.
     */
    private int port;
    /**
     * Free text that validateAuthParameters passes to GenericRESTUtil.getAuthType to choose a case
     * of AuthenticationTypes. When it is blank, it is reported as missing and the authentication
     * checks are skipped entirely.
     */
    private String authenticationType;

    // User Password Auth

    private String username;
    /**
     * Shared by the BASIC_AUTH and RESOURCE_OWNER_PWD checks. They count it as missing when it is
     * null or when its decrypted text is blank.
     */
    private GuardedString password;

    /**
     * The fields from here through privateKeyFormat are checked only when the type resolves to
     * JWT; scope is the one among them that validate never checks.
     */
    private String sub;
    private String iss;
    private String scope;
    private String aud;
    /**
     * Defaults to 3600, so JWT validation passes without it being set. The check is equality with
     * 0 only, and any other int is accepted.
     */
    private int tokenLifespan = 3600;
    private String privateKeyLocation;
    private GuardedString privateKeySecret;
    private String privateKeyFormat;
    private String signatureAlgorithm;
    /**
     * clientId and clientSecret are checked only for CLIENT_CRED, and are reported under the
     * labels client_id and client_secret.
     */
    private String clientId;
    private String clientSecret;
    /**
     * Not checked by validate for any authentication type.
     */
    private String authenticationServerUrl;

    /** Proxy properties */
    private String proxyHost;
    /**
     * A value of 0 means no port to validateProxyDetails, so a proxy host paired with 0 is
     * reported as an error rather than falling back to a default.
     */
    private int proxyPort;
    private String proxyUser;
    /**
     * The proxy checks test only whether this is non-null and never read its content, unlike the
     * authentication passwords, which are decrypted and tested for blank.
     */
    private GuardedString proxyPassword;

    /** Connectivity details */
    private String httpHeaderContentType = "application/json";
    /**
     * Both headers default to application/json, and validate never checks them, so a null set here
     * stays null.
     */
    private String httpHeaderAccept = "application/json";
    private int connectionTimeOut;
    private int socketTimeOut;
    /**
     * Used as set only for the CUSTOM type. For BASIC_AUTH, JWT, CLIENT_CRED, RESOURCE_OWNER_PWD
     * and OTHER, validate overwrites it with that type's own class name.
     */
    private String customAuthClassName;
    private String[] customAuthConfigParams;
    /**
     * Must hold at least one entry when the type resolves to OTHER; in every other case validate
     * ignores it.
     */
    private String[] customAuthHeaders;

    /** Configuration Parameters */
    private String[] simpleMultivaluedAttributes;
    /**
     * relURIs, nameAttributes and uidAttributes must each be non-empty arrays. validate reports
     * null or length 0 but does not look inside the entries.
     */
    private String[] relURIs;
    private String[] opTypes;
    private String[] nameAttributes;
    private String[] uidAttributes;

    /** Special Attributes : status, password etc *****/
    private String[] statusAttributes;
    private String statusEnableValue;
    private String statusDisableValue;

    private String passwordAttribute;
    private String[] specialAttributeHandling;
    private String[] specialAttributeTargetFormat;
    private String[] customPayload;
    private String[] targetObjectIdentifier;
    /**
     * Custom Headers
     */
    private String[] customHeaders;
    private boolean enableEmptyString;

    private String[] jsonResourcesTag;

    /**
     * When this is blank, validateParserConfig fills it during validate with the JSON parser class
     * name from GenericRESTConstants.
     */
    private String customParserClassName;

    private String[] customParserConfigParams;

    private String[] uriPlaceHolder;

    /**
     * getHost
     */
    @ConfigurationProperty(order = 1, helpMessageKey = "genericrest.host.help", displayMessageKey = "genericrest.host.display", required = true)

    public String getHost() {
        // Marked required and rechecked by validate, which rejects a blank value.
        return host;
    }

    /**
     * setHost
     *
     * @param host
     */
    public void setHost(String host) {
        // Stored exactly as given; a blank host is caught only later, by validate.
        this.host = host;
    }

    /**
     * getPort
     */
    @ConfigurationProperty(order = 2, helpMessageKey = "genericrest.port.help", displayMessageKey = "genericrest.port.display", required = false)
    public int getPort() {
        return port;
    }

    /**
     * setPort
     *
     * @param port
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * getAuthenticationType
     */
    @ConfigurationProperty(order = 3, helpMessageKey = "genericrest.authenticationType.help", displayMessageKey = "genericrest.authenticationType.display", required = true)
    public String getAuthenticationType() {
        return authenticationType;
    }

    /**
     * setAuthenticationType
     *
     * @param authenticationType
     */
    public void setAuthenticationType(String authenticationType) {
        // Not resolved here. Resolution happens in validateAuthParameters on each validate call,
        // so a change takes effect on the next validation.
        this.authenticationType = authenticationType;
    }

    /**
     * getSslEnabled
     */
    @ConfigurationProperty(order = 4, helpMessageKey = "genericrest.sslEnabled.help", displayMessageKey = "genericrest.sslEnabled.display", required = false)
    public boolean isSslEnabled() {
        // Reads the field declared further down beside the JWT properties; it is false until
        // setSslEnabled is called.
        return sslEnabled;
    }

    /**
     * setSslEnabled
     *
     * @param isSSLEnabled
     */
    public void setSslEnabled(boolean isSSLEnabled) {
        this.sslEnabled = isSSLEnabled;
    }

    /**
     * getUsername
     * @return
     */
    @ConfigurationProperty(order = 5, helpMessageKey = "genericrest.username.help", displayMessageKey = "genericrest.username.display", required = false)
    public String getUsername() {
        return username;
    }

    /**
     * setUsername
     *
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * getPassword
     *
     * @return password
     */
    @ConfigurationProperty(order = 6, helpMessageKey = "genericrest.password.help", displayMessageKey = "genericrest.password.display", required = false, confidential = true)
    public GuardedString getPassword() {
        return password;
    }

    /**
     * setPassword
     *
     * @param password
     */
    public void setPassword(final GuardedString password) {
        this.password = password;
    }

    /**
     * Declared after its accessors, which Java allows; validate never reads it.
     */
    private boolean sslEnabled;

    /**
     * The order values run 1 to 48 across the annotated getters with no gaps or repeats, so a new
     * property needs a number that keeps this sequence.
     */
    @ConfigurationProperty(order = 7, helpMessageKey = "genericrest.sub.help", displayMessageKey = "genericrest.sub.display", required = false)
    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    @ConfigurationProperty(order = 8, helpMessageKey = "genericrest.iss.help", displayMessageKey = "genericrest.iss.display", required = false)
    public String getIss() {
        return iss;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    @ConfigurationProperty(order = 9, helpMessageKey = "genericrest.scope.help", displayMessageKey = "genericrest.scope.display", required = false)
    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @ConfigurationProperty(order = 10, helpMessageKey = "genericrest.aud.help", displayMessageKey = "genericrest.aud.display", required = false)
    public String getAud() {
        return aud;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    @ConfigurationProperty(order = 11, helpMessageKey = "genericrest.tokenLifespan.help", displayMessageKey = "genericrest.tokenLifespan.display", required = false)
    public int getTokenLifespan() {
        return tokenLifespan;
    }

    public void setTokenLifespan(int tokenLifespan) {
        // Accepts any int. Later, 0 is rejected, and only when the type resolves to JWT.
        this.tokenLifespan = tokenLifespan;
    }

    @ConfigurationProperty(order = 12, helpMessageKey = "genericrest.privateKeyLocation.help", displayMessageKey = "genericrest.privateKeyLocation.display", required = false)
    public String getPrivateKeyLocation() {
        return privateKeyLocation;
    }

    public void setPrivateKeyLocation(String privateKeyLocation) {
        this.privateKeyLocation = privateKeyLocation;
    }

    @ConfigurationProperty(order = 13, helpMessageKey = "genericrest.privateKeySecret.help", displayMessageKey = "genericrest.privateKeySecret.display", required = false)
    public GuardedString getPrivateKeySecret() {
        return privateKeySecret;
    }

    public void setPrivateKeySecret(GuardedString privateKeySecret) {
        this.privateKeySecret = privateKeySecret;
    }

    @ConfigurationProperty(order = 14, helpMessageKey = "genericrest.privateKeyFormat.help", displayMessageKey = "genericrest.privateKeyFormat.display", required = false)
    public String getPrivateKeyFormat() {
        return privateKeyFormat;
    }

    public void setPrivateKeyFormat(String privateKeyFormat) {
        this.privateKeyFormat = privateKeyFormat;
    }

    @ConfigurationProperty(order = 15, helpMessageKey = "genericrest.signatureAlgorithm.help", displayMessageKey = "genericrest.signatureAlgorithm.display", required = false)
    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    @ConfigurationProperty(order = 16, helpMessageKey = "genericrest.clientId.help", displayMessageKey = "genericrest.clientId.display", required = false)
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @ConfigurationProperty(order = 17, helpMessageKey = "genericrest.clientSecret.help", displayMessageKey = "genericrest.clientSecret.display", required = false)
    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @ConfigurationProperty(order = 18, helpMessageKey = "genericrest.authenticationServerUrl.help", displayMessageKey = "genericrest.authenticationServerUrl.display", required = false)
    public String getAuthenticationServerUrl() {
        return authenticationServerUrl;
    }

    public void setAuthenticationServerUrl(String authenticationServerUrl) {
        this.authenticationServerUrl = authenticationServerUrl;
    }

    /**
     * getProxyHost
     */
    @ConfigurationProperty(order = 19, helpMessageKey = "genericrest.proxyHost.help", displayMessageKey = "genericrest.proxyHost.display", required = false)
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * setProxyHost
     *
     * @param host
     */
    public void setProxyHost(String host) {
        this.proxyHost = host;
    }

    /**
     * getProxyPort
     */
    @ConfigurationProperty(order = 20, helpMessageKey = "genericrest.proxyPort.help", displayMessageKey = "genericrest.proxyPort.display", required = false)
    public int getProxyPort() {
        return proxyPort;
    }

    /**
     * setProxyPort
     *
     * @param port
     */
    public void setProxyPort(int port) {
        // No range check is done here; 0 is the value validateProxyDetails reads as unset.
        this.proxyPort = port;
    }

    /**
     * getProxyUser
     */
    @ConfigurationProperty(order = 21, helpMessageKey = "genericrest.proxyUser.help", displayMessageKey = "genericrest.proxyUser.display", required = false)
    public String getProxyUser() {
        return proxyUser;
    }

    /**
     * setProxyUser
     *
     * @param user
     */
    public void setProxyUser(String user) {
        this.proxyUser = user;
    }

    /**
     * getProxyPassword
     */
    @ConfigurationProperty(order = 22, helpMessageKey = "genericrest.proxyPassword.help", displayMessageKey = "genericrest.proxyPassword.display", required = false, confidential = true)
    public GuardedString getProxyPassword() {
        return proxyPassword;
    }

    /**
     * setProxyPassword
     *
     * @param password
     */
    public void setProxyPassword(final GuardedString password) {
        this.proxyPassword = password;
    }

    /**
     * getConnectionTimeOut
     */
    @ConfigurationProperty(order = 23, helpMessageKey = "genericrest.connectionTimeOut.help", displayMessageKey = "genericrest.connectionTimeOut.display", required = false)
    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    /**
     * setConnectionTimeOut
     *
     * @param connectionTimeOut
     */
    public void setConnectionTimeOut(int connectionTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
    }

    /**
     * getSocketTimeOut
     */
    @ConfigurationProperty(order = 24, helpMessageKey = "genericrest.socketTimeOut.help", displayMessageKey = "genericrest.socketTimeOut.display", required = false)
    public int getSocketTimeOut() {
        return socketTimeOut;
    }

    /**
     * setSocketTimeOut
     *
     * @param socketTimeOut
     */
    public void setSocketTimeOut(int socketTimeOut) {
        this.socketTimeOut = socketTimeOut;
    }

    /**
     * getSimpleMultivaluedAttributes
     */
    @ConfigurationProperty(order = 25, helpMessageKey = "genericrest.simpleMultivaluedAttributes.help", displayMessageKey = "genericrest.simpleMultivaluedAttributes.display", required = false)
    public String[] getSimpleMultivaluedAttributes() {
        // Array getters return the stored array itself, so a caller that changes its elements
        // changes this configuration too.
        return simpleMultivaluedAttributes;
    }

    /**
     * setSimpleMultivaluedAttributes
     *
     * @param simpleMultivaluedAttributes
     */
    public void setSimpleMultivaluedAttributes(
            String[] simpleMultivaluedAttributes) {
        // Setters keep the caller's array reference with no null or emptiness check, so null
        // arrays reach validate unchanged.
        this.simpleMultivaluedAttributes = simpleMultivaluedAttributes;
    }

    /**
     * getRelURIs
     */
    @ConfigurationProperty(order = 26, helpMessageKey = "genericrest.relUri.help", displayMessageKey = "genericrest.relUri.display", required = true)
    public String[] getRelURIs() {
        return relURIs;
    }

    /**
     * setRelURIs
     *
     * @param relURIs
     */
    public void setRelURIs(String[] relURIs) {
        this.relURIs = relURIs;
    }

    /**
     * getOpTypes
     */
    @ConfigurationProperty(order = 27, helpMessageKey = "genericrest.opTypes.help", displayMessageKey = "genericrest.opTypes.display", required = false)
    public String[] getOpTypes() {
        return opTypes;
    }

    /**
     * setOpTypes
     *
     * @param opTypes
     */
    public void setOpTypes(String[] opTypes) {
        this.opTypes = opTypes;
    }

    /**
     * getNameAttributes
     */
    @ConfigurationProperty(order = 28, helpMessageKey = "genericrest.nameAttributes.help", displayMessageKey = "genericrest.nameAttributes.display", required = true)
    public String[] getNameAttributes() {
        return nameAttributes;
    }

    /**
     * setNameAttributes
     *
     * @param nameAttributes
     */
    public void setNameAttributes(final String[] nameAttributes) {
        this.nameAttributes = nameAttributes;
    }

    /**
     * getUidAttributes
     */
    @ConfigurationProperty(order = 29, helpMessageKey = "genericrest.uidAttributes.help", displayMessageKey = "genericrest.uidAttributes.display", required = true)
    public String[] getUidAttributes() {
        return uidAttributes;
    }

    /**
     * setUidAttributes
     *
     * @param uidAttributes
     */
    public void setUidAttributes(final String[] uidAttributes) {
        this.uidAttributes = uidAttributes;
    }

    /*****************************************
     * OPTIONAL CONFIGURATION PROPERTIES
     *****************************************/

    /**
     * Attribute to denote mapping for status attribute
     */
    @ConfigurationProperty(order = 30, helpMessageKey = "genericrest.statusAttributes.help", displayMessageKey = "genericrest.statusAttributes.display", required = false)
    public String[] getStatusAttributes() {
        // statusAttributes, statusEnableValue and statusDisableValue are stored as given; validate
        // does not check that they are set together.
        return statusAttributes;
    }

    /*
     * @param statusAttributes
     */
    public void setStatusAttributes(String[] statusAttributes) {
        this.statusAttributes = statusAttributes;
    }

    @ConfigurationProperty(order = 31, helpMessageKey = "genericrest.statusEnableValue.help", displayMessageKey = "genericrest.statusEnableValue.display", required = false)
    public String getStatusEnableValue() {
        return statusEnableValue;
    }

    /*
     * @param statusEnableValue
     */
    public void setStatusEnableValue(String statusEnableValue) {
        this.statusEnableValue = statusEnableValue;
    }

    @ConfigurationProperty(order = 32, helpMessageKey = "genericrest.statusDisableValue.help", displayMessageKey = "genericrest.statusDisableValue.display", required = false)
    public String getStatusDisableValue() {
        return statusDisableValue;
    }

    /*
     * @param statusDisableValue
     */
    public void setStatusDisableValue(String statusDisableValue) {
        this.statusDisableValue = statusDisableValue;
    }

    @ConfigurationProperty(order = 33, helpMessageKey = "genericrest.passwordAttribute.help", displayMessageKey = "genericrest.passwordAttribute.display", required = false)
    public String getPasswordAttribute() {
        return passwordAttribute;
    }

    public void setPasswordAttribute(String passwordAttribute) {
        this.passwordAttribute = passwordAttribute;
    }

    /**
     * Attribute to handle special object types.
     */
    @ConfigurationProperty(order = 34, helpMessageKey = "genericrest.specialAttributeHandling.help", displayMessageKey = "genericrest.specialAttributeHandling.display", required = false)
    public String[] getSpecialAttributeHandling() {
        return specialAttributeHandling;
    }

    public void setSpecialAttributeHandling(String[] specialAttributeHandling) {
        this.specialAttributeHandling = specialAttributeHandling;
    }

    @ConfigurationProperty(order = 35, helpMessageKey = "genericrest.specialAttributeTargetFormat.help", displayMessageKey = "genericrest.specialAttributeTargetFormat.display", required = false)
    public String[] getSpecialAttributeTargetFormat() {
        return specialAttributeTargetFormat;
    }

    public void setSpecialAttributeTargetFormat(
            String[] specialAttributeTargetFormat) {
        this.specialAttributeTargetFormat = specialAttributeTargetFormat;
    }

    /**
     * Getter for property 'customPayload'.
     *
     * @return Value for property 'customPayload'.
     */
    @ConfigurationProperty(order = 36, helpMessageKey = "genericrest.customPayload.help", displayMessageKey = "genericrest.customAttributePayload.display", required = false)
    public String[] getCustomPayload() {
        return customPayload;
    }

    /**
     * Setter for property 'customPayload'.
     *
     * @param customPayload Value to set for property 'customPayload'.
     */
    public void setCustomPayload(String[] customPayload) {
        this.customPayload = customPayload;
    }

    @ConfigurationProperty(order = 37, helpMessageKey = "genericrest.targetObjectIdentifier.help", displayMessageKey = "genericrest.targetObjectIdentifier.display", required = false)
    public String[] getTargetObjectIdentifier() {
        return this.targetObjectIdentifier;
    }

    /**
     * Setter for property 'targetObjectIdentifier'.
     *
     * @param targetObjectIdentifier Value to set for property
     *                               'targetObjectIdentifier'.
     */
    public void setTargetObjectIdentifier(String[] targetObjectIdentifier) {
        this.targetObjectIdentifier = targetObjectIdentifier;
    }

    /**
     * Getter for property 'httpHeaderContentType'.
     *
     * @return Value for property 'httpHeaderContentType'.
     */
    @ConfigurationProperty(order = 38, helpMessageKey = "genericrest.httpHeaderContentType.help", displayMessageKey = "genericrest.httpHeaderContentType.display", required = false)
    public String getHttpHeaderContentType() {
        return httpHeaderContentType;
    }

    /**
     * Setter for property 'httpHeaderContentType'.
     *
     * @param httpHeaderContentType Value to set for property
     *                              'httpHeaderContentType'.
     */
    public void setHttpHeaderContentType(String httpHeaderContentType) {
        this.httpHeaderContentType = httpHeaderContentType;
    }

    /**
     * Getter for property 'httpHeaderAccept'.
     *
     * @return Value for property 'httpHeaderAccept'.
     */
    @ConfigurationProperty(order = 39, helpMessageKey = "genericrest.httpHeaderAccept.help", displayMessageKey = "genericrest.httpHeaderAccept.display", required = false)
    public String getHttpHeaderAccept() {
        return httpHeaderAccept;
    }

    /**
     * Setter for property 'httpHeaderAccept'.
     *
     * @param httpHeaderAccept Value to set for property 'httpHeaderAccept'.
     */
    public void setHttpHeaderAccept(String httpHeaderAccept) {
        this.httpHeaderAccept = httpHeaderAccept;
    }

    /**
     * getCustomAuthClassName
     */
    @ConfigurationProperty(order = 40, helpMessageKey = "genericrest.customAuthClassName.help", displayMessageKey = "genericrest.customAuthClassName.display", required = false)
    public String getCustomAuthClassName() {
        // After validate, this returns the class chosen from the authentication type for every
        // handled type except CUSTOM, which may differ from what setCustomAuthClassName stored.
        return customAuthClassName;
    }

    /**
     * setCustomAuthClassName
     *
     * @param customAuthClassName
     */
    public void setCustomAuthClassName(String customAuthClassName) {
        // A value set here survives validate only when the type resolves to CUSTOM or to a case
        // the switch does not handle.
        this.customAuthClassName = customAuthClassName;
    }

    /**
     * getCustomAuthConfigParams
     *
     * @return
     */

    @ConfigurationProperty(order = 41, helpMessageKey = "genericrest.customAuthConfigParams.help", displayMessageKey = "genericrest.customAuthConfigParams.display", required = false)
    public String[] getCustomAuthConfigParams() {
        return customAuthConfigParams;
    }

    /**
     * setCustomAuthConfigParams
     *
     * @param customAuthConfigParams
     */
    public void setCustomAuthConfigParams(String[] customAuthConfigParams) {
        this.customAuthConfigParams = customAuthConfigParams;
    }

    /**
     * getCustomAuthHeaders
     */
    @ConfigurationProperty(order = 42, helpMessageKey = "genericrest.customAuthHeaders.help", displayMessageKey = "genericrest.customAuthHeaders.display", required = false)
    public String[] getCustomAuthHeaders() {
        return customAuthHeaders;
    }

    /**
     * setCustomAuthHeaders
     *
     * @param customAuthHeaders
     */
    public void setCustomAuthHeaders(String[] customAuthHeaders) {
        this.customAuthHeaders = customAuthHeaders;
    }

    /**
     * Getter for property 'customHeaders'.
     *
     * @return Value for property 'customHeaders'.
     */
    @ConfigurationProperty(order = 43, helpMessageKey = "genericrest.customHeaders.help", displayMessageKey = "genericrest.customHeaders.display", required = false)
    public String[] getCustomHeaders() {
        return customHeaders;
    }

    /**
     * Setter for property 'customHeaders'.
     *
     * @param customHeaders Value to set for property 'customHeaders'.
     */
    public void setCustomHeaders(String[] customHeaders) {
        this.customHeaders = customHeaders;
    }

    @ConfigurationProperty(order = 44, helpMessageKey = "genericrest.jsonResourcesTag.help", displayMessageKey = "genericrest.jsonResourcesTag.display", required = false)
    public String[] getJsonResourcesTag() {
        return jsonResourcesTag;
    }

    public void setJsonResourcesTag(String[] jsonResourcesTag) {
        this.jsonResourcesTag = jsonResourcesTag;
    }

    @ConfigurationProperty(order = 45, helpMessageKey = "genericrest.customParserClassName.help", displayMessageKey = "genericrest.customParserClassName.display", required = false)
    public String getCustomParserClassName() {
        // Holds the JSON default only after validate has run on a blank value; before that it
        // returns whatever was set, possibly null.
        return customParserClassName;
    }

    public void setCustomParserClassName(String parserClassName) {
        this.customParserClassName = parserClassName;
    }

    @ConfigurationProperty(order = 46, helpMessageKey = "genericrest.customParserConfigParams.help", displayMessageKey = "genericrest.customParserConfigParams.display", required = false)
    public String[] getCustomParserConfigParams() {
        return customParserConfigParams;
    }

    public void setCustomParserConfigParams(String[] customParserConfigParams) {
        this.customParserConfigParams = customParserConfigParams;
    }

    @ConfigurationProperty(order = 47, helpMessageKey = "genericrest.uriPlaceHolder.help", displayMessageKey = "genericrest.uriPlaceHolder.display", required = false)
    public String[] getUriPlaceHolder() {
        return uriPlaceHolder;
    }

    public void setUriPlaceHolder(String[] uriPlaceHolder) {
        this.uriPlaceHolder = uriPlaceHolder;
    }

    @ConfigurationProperty(order = 48, helpMessageKey = "genericrest.enableEmptyString.help", displayMessageKey = "genericrest.enableEmptyString.display", required = false)
    public boolean isEnableEmptyString() {
        return enableEmptyString;
    }

    /**
     * @param enableEmptyString Value to set for enableEmptyString.
     */
    public void setEnableEmptyString(boolean enableEmptyString) {
        this.enableEmptyString = enableEmptyString;
    }

    /**
     * validation - used to validate stored config
     */

    @Override
    public void validate() {
        // Runs its checks first and throws only at the end, so one exception reports every problem
        // found rather than the first one.
        log.ok("Method Entered");
        // Collects names of missing properties. Its declared type is ArrayList because
        // validateAuthParameters takes that type and appends to the same list.
        final ArrayList<String> missingAttributes = new ArrayList<>();
        // Holds one formatted message per failed group; List.toString joins them into a bracketed
        // list for both the log and the exception.
        final List<String> errorMsgs = new ArrayList<>();

        if (StringUtil.isBlank(getHost())) {
            missingAttributes.add("host");
        }
        // A length below 1 means an empty array, so null and empty are reported the same way.
        if (null == nameAttributes || nameAttributes.length < 1) {
            missingAttributes.add("nameAttributes");
        }
        if (null == uidAttributes || uidAttributes.length < 1) {
            missingAttributes.add("uidAttributes");
        }
        if (null == relURIs || relURIs.length < 1) {
            missingAttributes.add("relURIs");
        }
        // With no authentication type there is no case to check, so authenticationType joins the
        // other missing names in a single message, and only the proxy details are checked besides.
        if (StringUtil.isBlank(getAuthenticationType())) {
            missingAttributes.add("authenticationType");
            errorMsgs.add(getMessage("ex.missingAttribute",
                    missingAttributes.toString()));
            // Proxy checks still run on this path, so their errors appear alongside the
            // missing-property message.
            validateProxyDetails(errorMsgs);
        } else {
            // Example: host is blank, relURIs is empty, and the type resolves to BASIC_AUTH with
            // no username. This emits a message naming [host, relURIs] and clears the list, so the
            // basic-auth message names just [username].
            if (!missingAttributes.isEmpty()) {
                errorMsgs.add(getMessage("ex.missingAttribute",
                        missingAttributes.toString()));
                // The list must be cleared because validateAuthParameters appends to this same
                // list and formats all of it; otherwise the base names would appear again inside
                // the authentication message.
                missingAttributes.clear();
            }
            // Proxy messages are added before authentication messages, and the exception text
            // keeps that order.
            validateProxyDetails(errorMsgs);
            validateAuthParameters(missingAttributes, errorMsgs);
        }
        // Runs on every path, failing ones included, so the parser default is filled in even when
        // validate then throws.
        validateParserConfig(errorMsgs);

        // Throws only if some check added a message; the exception carries the same text that is
        // logged.
        if (!errorMsgs.isEmpty()) {
            log.error(errorMsgs.toString());
            throw new ConnectorException(errorMsgs.toString());
        }
        log.ok("Method Exiting");
    }

    /**
     * @param errorMsgs
     */
    private void validateProxyDetails(List<String> errorMsgs) {
        // CHECK : Either proxyHost or proxyPort is missing

        if (!StringUtil.isBlank(proxyHost) && proxyPort == 0) {
            // A proxy host with proxyPort still 0 is treated as a host without a port.
            errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyHost",
                    "proxyPort"));
        }
        if (StringUtil.isBlank(proxyHost) && proxyPort != 0) {
            // A port without a host. With the check above, exactly one of the two fires when only
            // one half is set, and neither fires when both or neither are set.
            errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyPort",
                    "proxyHost"));
        }
        // CHECK : proxyUser, proxyPassword without Proxy Host, Proxy Port
        if (StringUtil.isBlank(proxyHost) && proxyPort == 0
                && (!StringUtil.isBlank(proxyUser) || proxyPassword != null)) {
            // Credentials with no proxy at all. Example: host blank, port 0, user and password
            // both set; only this message is added, since both pair checks below are satisfied.
            errorMsgs.add(getMessage("ex.missingProxyHostPortParameters",
                    "proxyUser", "proxyPassword", "proxyHost", "proxyPort"));
        }
        // CHECK : Only userName is configured
        if (!StringUtil.isBlank(proxyUser) && proxyPassword == null) {
            // User without password. This runs whatever the host and port are, so a user-only
            // setup with no proxy gets both this message and the previous one.
            errorMsgs.add(getMessage("ex.missingProxyParameters", "proxyUser",
                    "proxyPassword"));
        }
        // CHECK : Only password is configured
        if (StringUtil.isBlank(proxyUser) && proxyPassword != null) {
            // Password without user. As with the previous check, the presence of the GuardedString
            // is enough, and its content is not read.
            errorMsgs.add(getMessage("ex.missingProxyParameters",
                    "proxyPassword", "proxyUser"));
        }

    }

    /**
     * Adds at most one message, for the resolved type, naming every property that type needs but
     * lacks. It relies on validate having cleared missingAttributes so that only authentication
     * names appear. It also overwrites customAuthClassName in every handled case except CUSTOM.
     */
    private void validateAuthParameters(final ArrayList<String> missingAttributes,
                                        final List<String> errorMsgs) {
        // GenericRESTUtil.getAuthType maps the free-text type to an AuthenticationTypes value and
        // is also given this configuration.
        final GenericRESTConstants.AuthenticationTypes authName = GenericRESTUtil
                .getAuthType(getAuthenticationType(),
                        this);
        switch (authName) {
            case BASIC_AUTH:
                // Replaces any value the user set, so getCustomAuthClassName returns this type's
                // class after validate.
                customAuthClassName = authName
                        .getAuthClassName();
                if (StringUtil.isBlank(getUsername())) {
                    missingAttributes.add("username");
                }
                // A GuardedString that is present but decrypts to blank counts as missing, the
                // same as null.
                if (getPassword() == null
                        || StringUtil.isBlank(GenericRESTUtil
                        .decryptPassword(getPassword()))) {
                    missingAttributes.add("password");
                }
                if (missingAttributes.size() > 0) {
                    errorMsgs.add(getMessage(
                            "ex.missingBasicAuthenticationProperties",
                            missingAttributes.toString()));
                }
                break;
            case JWT:
                customAuthClassName = authName
                        .getAuthClassName();
                // All eight JWT checks run before a single message is built, so every missing JWT
                // property is listed together; for example, [iss, privateKeySecret] when only
                // those two are absent.
                if (StringUtil.isBlank(getIss())) {
                    missingAttributes.add("iss");
                }
                if (StringUtil.isBlank(getSub())) {
                    missingAttributes.add("sub");
                }
                if (StringUtil.isBlank(getAud())) {
                    missingAttributes.add("aud");
                }
                if (StringUtil.isBlank(getPrivateKeyLocation())) {
                    missingAttributes.add("privateKeyLocation");
                }
                if (StringUtil.isBlank(getSignatureAlgorithm())) {
                    missingAttributes.add("signatureAlgorithm");
                }
                // As with the passwords, the secret is decrypted only to test whether it is blank.
                if (getPrivateKeySecret() == null || StringUtil
                        .isBlank(GenericRESTUtil.decryptPassword(getPrivateKeySecret()))) {
                    missingAttributes.add("privateKeySecret");
                }
                // Only exactly 0 fails, and the default of 3600 passes. The label added is
                // tokenLifeSpan, with a capital S.
                if (getTokenLifespan() == 0) {
                    missingAttributes.add("tokenLifeSpan");
                }

                if (StringUtil.isBlank(getPrivateKeyFormat())) {
                    missingAttributes.add("privateKeyFormat");
                }

                if (missingAttributes.size() > 0) {
                    errorMsgs.add(getMessage(
                            "ex.missingJWTAuthenticationProperties",
                            missingAttributes.toString()));
                }
                break;

            case CLIENT_CRED:
                customAuthClassName = authName
                        .getAuthClassName();
                // The labels client_id and client_secret differ from the property names clientId
                // and clientSecret.
                if (StringUtil.isBlank(getClientId())) {
                    missingAttributes.add("client_id");
                }
                if (StringUtil.isBlank(getClientSecret())) {
                    missingAttributes.add("client_secret");
                }
                if (missingAttributes.size() > 0) {
                    errorMsgs.add(getMessage(
                            "ex.missingClientCredentialsAuthenticationProperties",
                            missingAttributes.toString()));
                }
                break;

            case RESOURCE_OWNER_PWD:
                customAuthClassName = authName
                        .getAuthClassName();
                // The same username and password checks as BASIC_AUTH, but reported under a
                // different message key.
                if (StringUtil.isBlank(getUsername())) {
                    missingAttributes.add("username");
                }
                if (getPassword() == null
                        || StringUtil.isBlank(GenericRESTUtil
                        .decryptPassword(getPassword()))) {
                    missingAttributes.add("password");
                }
                if (missingAttributes.size() > 0) {
                    errorMsgs.add(getMessage(
                            "ex.missingPasswordAuthenticationProperties",
                            missingAttributes.toString()));
                }
                break;

            case CUSTOM:
                // Unlike the other cases, the class name is not replaced here. It must come from
                // setCustomAuthClassName, and it is the only property this case checks.
                if (StringUtil.isBlank(customAuthClassName)) {
                    missingAttributes.add("customAuthClassName");
                }
                if (missingAttributes.size() > 0) {
                    errorMsgs.add(getMessage(
                            "ex.missingCustomAuthenticationProperties",
                            missingAttributes.toString()));
                }
                break;
            case OTHER:
                customAuthClassName = authName
                        .getAuthClassName();
                // Needs at least one custom auth header; OTHER and CUSTOM report under the same
                // message key.
                if (customAuthHeaders == null || customAuthHeaders.length == 0) {
                    missingAttributes.add("customAuthHeaders");
                }
                if (missingAttributes.size() > 0) {
                    errorMsgs.add(getMessage(
                            "ex.missingCustomAuthenticationProperties",
                            missingAttributes.toString()));
                }
                break;
            // Any other resolved type adds no message and leaves customAuthClassName as it was
            // set.
            default:
                break;
        }
    }

    /**
     * Never adds a message. It only fills customParserClassName with the JSON parser's class name
     * when blank, so a configured custom parser is kept.
     */
    private void validateParserConfig(final List<String> errorMsgs) {
        if (StringUtil.isBlank(customParserClassName)) {
            customParserClassName = GenericRESTConstants.ParserTypes.JSON
                    .getParserClassName();
        }
    }

    /**
     * getMessage - get the message for parameter
     *
     * @param messageKey
     * @param defaultMessage
     * @param parameters
     * @return
     */

    public String getMessage(String messageKey, String defaultMessage,
                             final Object... parameters) {
        // Hands the key to the connector messages formatter. The second argument becomes the
        // default text and any further arguments become the format parameters.
        return getConnectorMessages().format(messageKey, defaultMessage,
                parameters);
    }

}
