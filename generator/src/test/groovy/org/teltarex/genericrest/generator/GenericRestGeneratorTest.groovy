/*
 * Runs GenericRestGenerator end to end against a config block written to a temporary folder, with
 * a bundle jar named by the bundleJar system property. Most tests build the generator through
 * configured, which calls parse and then feeds its result to configure. The remaining tests drive
 * main directly, with stderr or stdin swapped and restored around the call, and then inspect the
 * zip file or the connector directory left in the folder.
 */
package org.teltarex.genericrest.generator

import static org.junit.Assert.assertThrows

import java.util.jar.JarOutputStream
import java.util.zip.ZipFile

import groovy.xml.XmlSlurper

import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.teltarex.common.security.GuardedString
import org.teltarex.genericrest.utils.GenericRESTUtil

class GenericRestGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder()

	/**
	 * Target directory that the config block names; it is expected to be gone once the zip is
	 * written.
	 */
	private File connectorDir() {
		return new File(tmp.root, 'TestRest')
	}

	/** A config block named `test`; `block` overrides its keys, `config` adds to its config map. */
	private String writeConfig(String block = '', String config = '') {
		File file = new File(tmp.root, 'test.config')
		// The escaped \$ keeps a literal $ in the written file, where the single-quoted string
		// leaves $(__UID__)$ unexpanded.
		file.text = """test {
	itResourceDefName = 'TestRest'
	connectorDir = '${connectorDir().path}'
	bundleJar = '${System.getProperty('bundleJar')}'
	alias = [userName: 'User Login']
	prepopulate = [department: 'Engineering']
	lookupAttributeList = ['department', 'groups']
	entitlementAttributeList = ['groups', 'roles']
	dateAttributeList = ['lastLogin']
	${block}
	config = [host: 'rest.example.com', authenticationType: 'basic', username: 'admin', password: 'secret',
		relURIs: '__ACCOUNT__=/users, __ACCOUNT__.emails=/users/\$(__UID__)\$/emails',
		nameAttributes: '__ACCOUNT__.userName',
		schemaFile: 'sample/schema.properties', ${config}]
}"""
		return file.path
	}

	/**
	 * The gen field of the returned generator holds the connector info and configuration
	 * properties under test.
	 */
	private GenericRestGenerator configured(String block = '', String config = '') {
		def generator = new GenericRestGenerator(configFile: writeConfig(block, config), configName: 'test')
		generator.configure(generator.parse())
		return generator
	}

	@Test
	void generatesZippedPackageFromConfigBlockAndBundle() {
		GenericRestGenerator.main(writeConfig(), 'test')
		// main is expected to delete the connector directory once its contents are zipped.
		assert !connectorDir().exists()
		def zip = new ZipFile(new File(tmp.root, 'TestRest.zip'))
		// Exactly three files are expected, all under a top folder named after itResourceDefName.
		assert zip.entries().findAll { !it.directory }*.name.sort() == ['TestRest/configuration/TestRest-CI.xml',
			'TestRest/resources/genericrest-generator.properties', 'TestRest/xml/TestRest-ConnectorConfig.xml']
		def read = { name -> new XmlSlurper().parse(zip.getInputStream(zip.getEntry(name))) }
		def ci = read('TestRest/configuration/TestRest-CI.xml')
		def xml = read('TestRest/xml/TestRest-ConnectorConfig.xml')
		zip.close()
		assert ci.filecopy.destination.file == 'genericrest-generator.properties'
		assert ci.configuration.source.file == 'TestRest-ConnectorConfig.xml'
		assert xml.@itResourceName == 'TestRest' && xml.@appInstanceName == 'TestRest'
		assert xml.bundle.@connectorClass == 'org.teltarex.genericrest.GenericRESTConnector'
		def parameter = { name -> xml.parameters.parameter.find { it.@name == name } }
		assert parameter('host').text() == 'rest.example.com' && parameter('host').@displayName == 'Host'
		// A confidential property is marked encrypted and written with an empty text.
		assert parameter('password').@encrypted == 'true' && parameter('password').text() == ''
		// The comma-separated config value, which the generator splits into a String[], is joined
		// again with ", " in the XML.
		assert parameter('relURIs').text() == '__ACCOUNT__=/users, __ACCOUNT__.emails=/users/$(__UID__)$/emails'
		def account = xml.forms.form.find { it.@objectClass == '__ACCOUNT__' }
		def field = { name -> account.field.find { it.@name == name } }
		// userName takes its alias as the label; id has no alias, so its label is its own name.
		assert field('userName').@label == 'User Login' && field('id').@label == 'id'
		// The lookup code has the form Lookup.<itResourceDefName>.<attribute>.
		assert field('groups').@lookup == 'Lookup.TestRest.groups' && field('groups').@entitlement == 'true'
		assert field('department').@prepopulate == 'Engineering' && field('lastLogin').@date == 'true'
		assert field('emails').@embeddedClass == 'email'
		assert xml.forms.form.find { it.@objectClass == 'email' }.@child == 'true'
		// roles appears only in the entitlement list yet is expected as a lookup after the two
		// lookup attributes.
		assert xml.lookups.lookup.collect { it.@attribute.text() } == ['department', 'groups', 'roles']
	}

	@Test
	void wrongArgumentCountPrintsUsage() {
		def err = new ByteArrayOutputStream()
		def saved = System.err
		System.setErr(new PrintStream(err, true))
		try {
			// One argument instead of two is expected to print only the usage line on stderr.
			GenericRestGenerator.main('only-one')
		} finally {
			System.setErr(saved)
		}
		assert err.toString().trim() == 'usage: GenericRestGenerator [configFile] [configName]'
	}

	@Test
	void answeringNoLeavesExistingConnectorDirectoryAlone() {
		connectorDir().mkdirs()
		def config = writeConfig()
		def saved = System.in
		System.setIn(new ByteArrayInputStream('N\n'.bytes))
		try {
			GenericRestGenerator.main(config, 'test')
		} finally {
			System.setIn(saved)
		}
		// After the refusal the existing directory stays empty and no zip is made.
		assert connectorDir().list().length == 0
		assert !new File(tmp.root, 'TestRest.zip').exists()
	}

	@Test
	void bundleExposesOneConnectorWhosePropertiesTheGeneratorSets() {
		def gen = configured().gen
		assert gen.connectorInfo.bundleName == 'org.teltarex.genericrest.genericrest'
		assert gen.connectorInfo.connectorDisplayName == 'Generic REST Connector'
		def properties = gen.configurationProperties
		// The bundle is expected to expose 57 properties, in a fixed order starting with host,
		// port and authenticationType.
		assert properties.propertyNames.size() == 57
		assert properties.propertyNames[0..2] == ['host', 'port', 'authenticationType']
		def property = { name -> properties.getProperty(name) }
		assert property('host').value == 'rest.example.com' && property('host').required
		assert property('host').displayName == 'Host' && property('port').type == int
		// Neither value comes from the config block, so both are the defaults the bundle supplies.
		assert property('tokenLifespan').value == 3600 && property('httpHeaderAccept').value == 'application/json'
		assert property('relURIs').value == ['__ACCOUNT__=/users', '__ACCOUNT__.emails=/users/$(__UID__)$/emails'] as String[]
		// The password is stored encrypted, and decrypting it gives back the configured text.
		assert property('password').confidential && GenericRESTUtil.decryptPassword(property('password').value) == 'secret'
	}

	@Test
	void propertiesLeftOutStayUnsetUnlessRequiredOrConfidential() {
		// customHeaders is passed as a String[] so its single element, which contains a comma, is
		// kept whole rather than split.
		def properties = configured('', "customHeaders: ['A=1, B=2'] as String[]").gen.configurationProperties
		// An unset uidAttributes is expected as an empty array and an unset proxyPassword as an
		// encrypted empty string, while opTypes stays null.
		assert properties.getProperty('uidAttributes').value == [] as String[]
		assert properties.getProperty('customHeaders').value == ['A=1, B=2'] as String[]
		assert GenericRESTUtil.decryptPassword(properties.getProperty('proxyPassword').value) == ''
		assert properties.getProperty('opTypes').value == null
	}

	@Test
	void namesFallBackAlongTheDefaultsChain() {
		// With itResourceDefName blank, all three names fall back to Generic Rest.
		def generator = new GenericRestGenerator(configFile: writeConfig("itResourceDefName = ''"), configName: 'test')
		generator.parse()
		assert [generator.itResourceDefName, generator.itResourceName, generator.appInstanceName] == ['Generic Rest'] * 3
		// Setting only itResourceName makes appInstanceName follow it, while itResourceDefName
		// keeps its configured value.
		generator = new GenericRestGenerator(configFile: writeConfig("itResourceName = 'Res'"), configName: 'test')
		generator.parse()
		assert [generator.itResourceDefName, generator.itResourceName, generator.appInstanceName] == ['TestRest', 'Res', 'Res']
	}

	@Test
	void configKeyMatchingNoPropertyFails() {
		// hostName matches no bundle property, so configure is expected to fail an assertion.
		assertThrows(AssertionError) { configured('', "hostName: 'x'") }
	}

	@Test
	void bundleWithoutExactlyOneConnectorFails() {
		File jar = tmp.newFile('empty.jar')
		// An empty jar holds no connector, which gives the IllegalArgumentException checked below.
		new JarOutputStream(new FileOutputStream(jar)).close()
		def thrown = assertThrows(IllegalArgumentException) { configured("bundleJar = '${jar.path}'") }
		assert thrown.message == 'Bundle count != 1'
	}
}
