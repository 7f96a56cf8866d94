/*
 * Does the host's part for the connector bundle: configures it, validates, initialises it and
 * translates two filters. Run from the project root after the build (see README.md).
 */
import java.io.InputStream;
import java.util.Properties;

import org.teltarex.common.security.GuardedString;
import org.teltarex.framework.common.exceptions.ConnectorException;
import org.teltarex.framework.common.objects.Attribute;
import org.teltarex.framework.common.objects.ConnectorMessages;
import org.teltarex.framework.common.objects.Uid;
import org.teltarex.framework.common.objects.filter.EqualsFilter;
import org.teltarex.framework.common.objects.filter.GreaterThanFilter;
import org.teltarex.genericrest.GenericRESTConfiguration;
import org.teltarex.genericrest.GenericRESTConnector;
import org.teltarex.genericrest.GenericRESTFilterTranslator;

public class HostExample {
    public static void main(String[] args) throws Exception {
        Properties catalog = new Properties();
        // validate builds its error texts from this catalog, so the printed messages come from
        // Messages.properties.
        try (InputStream in = GenericRESTConnector.class.getResourceAsStream("Messages.properties")) {
            catalog.load(in);
        }
        GenericRESTConfiguration configuration = new GenericRESTConfiguration();
        configuration.setConnectorMessages(new ConnectorMessages(catalog));
        configuration.setHost("localhost");
        // Matched against the AuthenticationTypes names with case ignored.
        configuration.setAuthenticationType("basic");
        configuration.setRelURIs(new String[] {"__ACCOUNT__=/users"});
        configuration.setNameAttributes(new String[] {"__ACCOUNT__.userName"});
        configuration.setUidAttributes(new String[] {"__ACCOUNT__.id"});
        // Basic authentication needs a username and password, so this first call throws and prints
        // [Missing properties for basic authentication: [username, password]].
        try {
            configuration.validate();
        } catch (ConnectorException e) {
            System.out.println("validate(): " + e.getMessage());
        }
        configuration.setUsername("admin");
        configuration.setPassword(new GuardedString("secret".toCharArray()));
        // With both set, validate passes and fills customAuthClassName with the
        // BasicAuthentication class and customParserClassName with the JSON parser class.
        configuration.validate();
        System.out.println("validate(): passed, auth class " + configuration.getCustomAuthClassName()
                + ", parser " + configuration.getCustomParserClassName());

        GenericRESTConnector connector = new GenericRESTConnector();
        connector.init(configuration);
        GenericRESTFilterTranslator<String> translator = connector.createFilterTranslator();
        // For this filter, the translator test expects the list [__UID__=42].
        System.out.println("Uid equals 42: " + translator.translate(new EqualsFilter(new Attribute(Uid.NAME, "42"))));
        // Returns an empty list, but stores lastModified and 2026-12-01 in the connector as the
        // incremental recon parameters that the last line prints.
        System.out.println("lastModified > 2026-12-01: "
                + translator.translate(new GreaterThanFilter(new Attribute("lastModified", "2026-12-01"))));
        System.out.println("incremental recon parameters: " + connector.getIncrementalReconParamsMap());
    }
}
