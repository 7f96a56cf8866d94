/*
 * Turns one named block of a ConfigSlurper file into a zipped connector package. `main` must call
 * `parse`, `configure` and `generate` in that order. `parse` fills the fields and `cs`, and
 * returns the block's `config` map. `configure` loads the single connector in the bundle JAR, sets
 * its configuration properties from that map, loads the schema and builds `gen`. `generate` uses
 * `cs` and `gen` to write the XML, CI and properties files into a directory tree, zips that tree
 * beside it, then deletes the tree.
 */
package org.teltarex.genericrest.generator

import java.util.logging.LogManager
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.teltarex.common.logging.Log
import org.teltarex.common.security.GuardedString
import org.teltarex.framework.api.APIConfiguration
import org.teltarex.framework.api.ConfigurationProperty
import org.teltarex.framework.api.ConnectorInfoManager
import org.teltarex.framework.api.ConnectorInfoManagerFactory

/**
 * main() for GenericRestGenerator.
 * 
 */
class GenericRestGenerator {
	static final String LOG_PROPERTIES = "logging.properties"

	static Log logger

	static {
		// The SPI class is set before `getLog` so that `logger` is bound to the JDK logging
		// implementation.
		Log.setSpiClass(Class.forName("org.teltarex.common.logging.impl.JDKLogger"))
		logger = Log.getLog(GenericRestGenerator.class)
		// The properties file is looked up relative to the working directory, and logging is
		// reconfigured only if it exists and has bytes available.
		def propsFile = new File(LOG_PROPERTIES)
		if (propsFile.exists()) {
			def fis = new FileInputStream(LOG_PROPERTIES)
			if (fis.available() > 0) {
				LogManager.getLogManager().readConfiguration(fis)
			}
			fis.close()
		}
	}

	/**
	 * Usage GenericRestGenerator <configFile> <configName>
	 */
	public static void main(String ... args) {
		// Anything other than exactly two arguments prints usage and stops before any file is
		// read.
		if ( args.size() != 2 ) {
			System.err.println("usage: GenericRestGenerator [configFile] [configName]")
			return
		}
		assert args[0]
		assert args[1]

		// Groovy's named-argument constructor sets the two properties that `parse` asserts on.
		def generator = new GenericRestGenerator(configFile:args[0], configName:args[1])

		def config = generator.parse()
		generator.configure(config)
		generator.generate()
	}

	/**
	 * Configuration file name.
	 */
	String configFile
	/**
	 * Key into configuration file.
	 */
	String configName

	/**
	 * The actual configuration.
	 */
	def cs
	/**
	 * The generator.
	 */
	GenericRestConfigurationGenerator gen

	/**
	 * The path to the bundle.
	 */
	String bundleJar

	/** 
	 * The schema
	 */
	def schema
	/**
	 * The attribute aliases.
	 */
	Map alias
	/**
	 * Prepopulated sets.
	 */
	Map prepopulate
	/**
	 * Use a trusted connection.
	 */
	boolean trusted = false

	/**
	 * The name of IT Resource
	 */
	String itResourceName = "Generic Rest"

	/**
	 * The name of the IT Resource Definition
	 */
	String itResourceDefName = "Generic Rest"

	/**
	 * The name of the Application Instance
	 */
	String appInstanceName

	/**
	 * Starts as the configured lookup attributes; `parse` then appends every entitlement attribute
	 * not already in it.
	 */
	List lookupAttributeList

	/**
	 * Read from the `entitlementAttributeList` key; empty when absent.
	 */
	List entitlementList

	/**
	 * Read from `dateAttributeList`; empty when absent.
	 */
	List dateAttrList

	/**
	 * Parse the configuration
	 */
	def parse() {
		logger.info("The Configuration File ${configFile}")
		assert configFile
		def file = new File(configFile)
		assert configName
		assert file.isFile()
		logger.ok("Parse The Configuration File ${configFile}")
		// Reading a missing key from the slurped block yields an empty ConfigObject, which is
		// falsy, so the `if (!x)` lines below apply their defaults.
		cs = new ConfigSlurper().parse(file.toURL())

		// itResourceDefName
		logger.ok("Read ${configName}.itResourceDefName")
		def defName = cs["${configName}"].itResourceDefName
		// Defaults chain: with only `itResourceDefName = "Foo"` set, the resource name and the
		// application instance name both become "Foo".
		if (!defName) defName = "Generic Rest"
		itResourceDefName = defName
		logger.info("${configName}.itResourceDefName: ${itResourceDefName}")
		assert(itResourceDefName.size() > 0)

		// itResourceName
		logger.ok("Read ${configName}.itResourceName")
		def resName = cs["${configName}"].itResourceName
		if (!resName) resName = "${itResourceDefName}"
		itResourceName = resName
		logger.info("${configName}.itResourceName: ${itResourceName}")
		assert(itResourceName.size() > 0)

		// config
		logger.ok("Read ${configName}.config")
		def config = cs["${configName}"].config
		// Must be a non-empty map; its keys are matched against the connector's property names in
		// `configure`.
		assert config.size() > 0
		logger.info("${configName}.config: ${config}")

		// alias
		logger.ok("Read ${configName}.alias")
		// Not defaulted, so `alias` and `prepopulate` become empty maps when their keys are
		// absent.
		alias = cs["${configName}"].alias
		logger.info("${configName}.alias: ${alias}")

		// prepopulate
		logger.ok("Read ${configName}.prepopulate")
		prepopulate = cs["${configName}"].prepopulate
		logger.info("${configName}.prepopulate: ${prepopulate}")

		// bundleJar
		logger.ok("Read ${configName}.bundleJar")
		bundleJar = cs["${configName}"].bundleJar
		// The bundle path must be configured; `configure` then checks the file itself.
		assert bundleJar.size() > 0

		logger.info("${configName}.bundleJar: ${bundleJar}")

		// trusted
		logger.ok("Read ${configName}.trusted")
		def trustedValue = cs["${configName}"].trusted
		if (!trustedValue) trustedValue = false
		// Groovy truth: any falsy configured value leaves `trusted` false.
		trusted = trustedValue
		logger.info("${configName}.trusted: ${trusted}")

		// ApplicationInstanceName
		logger.ok("Read ${configName}.applicationInstanceName")
		def appName = cs["${configName}"].applicationInstanceName
		if (!appName) appName = "${itResourceName}"
		appInstanceName = appName
		assert appInstanceName.size() > 0
		logger.info("${configName}.applicationInstanceName: ${appInstanceName}")

		// lookupAttributes
		logger.ok("Read ${configName}.lookupAttributeList")
		def lookupList = cs["${configName}"].lookupAttributeList
		if (!lookupList) lookupList = []
		lookupAttributeList = lookupList
		logger.info("${configName}.lookupAttributeList: ${lookupAttributeList}")

		// entitlementAttributes
		logger.ok("Read ${configName}.entitlementList")
		def entList = cs["${configName}"].entitlementAttributeList
		if (!entList) entList = []
		entitlementList = entList
		logger.info("${configName}.entitlementAttributeList: ${entitlementList}")

		// Include any Enitlement attribute with the Lookup Attributes
		// Entitlement attributes also get lookups; duplicates are skipped. For example, lookup [a]
		// with entitlements [a, b] gives [a, b]. The list from the config is changed in place.
		for (item in entitlementList) {
			if ( !lookupAttributeList.contains(item) ) {
				lookupAttributeList.add(item)
				logger.info("added the entitlement fields ${item} to lookupAttribute List")
			}
		}
		logger.info("Final Lookup Attribute List is ${lookupAttributeList}")
			
		
		// dateAttrList
		logger.ok("Read ${configName}.dateAttributeList")
		def dateList = cs["${configName}"].dateAttributeList
		if (!dateList) dateList = []
		dateAttrList = dateList
		logger.info("${configName}.dateAttributeList: ${dateAttrList}")

		// The raw `config` map is returned for `configure`, not stored in a field.
		return config
	}

	/**
	 * Get configuration properties from the connector JAR.
	 */
	def configure(config) {
		logger.info("Validate bundleJarFile")
		assert bundleJar
		def bundleJarFile = new File(bundleJar)
		logger.ok("Validate bundleJarFile: ${bundleJarFile}")
		// The bundle must exist and be readable before a local connector manager is built from its
		// URL.
		assert (bundleJarFile.exists() && bundleJarFile.canRead())
		URL connectorBundle = bundleJarFile.toURI().toURL()
		logger.ok("connectorBundle: ${connectorBundle}")
		logger.info("Create connector factory")
		ConnectorInfoManagerFactory cimFactory = ConnectorInfoManagerFactory.getInstance()
		ConnectorInfoManager ciManager = cimFactory.getLocalManager(connectorBundle)
		logger.ok("Validate one connector exists")
		List ciList = ciManager.getConnectorInfos()
		logger.info("ConnectorInfo: ${ciList}")

		// Exactly one connector is required; an empty bundle or one with several connectors is
		// rejected.
		if ( ciList.size() != 1 ) throw new IllegalArgumentException("Bundle count != 1")

		def connectorInfo = ciList.get(0)
		logger.info("Get the connector info ${connectorInfo}")

		logger.ok("Build API configuration")
		APIConfiguration apiConfig = connectorInfo.createDefaultAPIConfiguration()
		def configurationProperties = apiConfig.getConfigurationProperties()

		logger.info("Configure the connector")

		def propertyNamesList = configurationProperties.getPropertyNames()

		// Tracks config keys that match no connector property. `schemaFile` is removed first
		// because it feeds `SchemaGenerator`, not the connector.
		def unused = new HashSet(config.keySet())
		unused.remove("schemaFile")
		
		// Each connector property is taken from the config when present. Otherwise, required or
		// confidential properties get "", which `setProperty` turns into an empty array or an
		// empty GuardedString according to the property.
		propertyNamesList.each { name ->
			ConfigurationProperty property = configurationProperties.getProperty(name)
			logger.info("Config property: ${name}")
			def value = config[name]
			if (value != null) {
				setProperty(property, value)
				unused.remove(name)
			}
			else if (property.required || property.confidential) {
				setProperty(property, "")
			}
		}

		logger.info("Unused: ${unused}")

		// Any leftover key is logged and then fails the assertion, since a non-empty set never
		// equals an empty list.
		if ( unused.size() != 0 ) {
			logger.error("You have configured those properties '${unused}' which does not match the neither 'Display Name' neither the 'Property Name' of the connector configuration")
			logger.error("or either from 'Property Name's list: ${propertyNamesList}")
			assert ( unused == [])
		}

		def schemaGenerator = new SchemaGenerator()
		schemaGenerator.init(config['schemaFile'])
		def schema =  schemaGenerator.getSchema()

		logger.ok("schema ready")
		// Build the generator

		gen = new GenericRestConfigurationGenerator(configurationProperties:configurationProperties,
				connectorInfo: connectorInfo,
				schema: schema,
				itResourceDefName: itResourceDefName,
				itResourceName: itResourceName,
				alias: alias,
				trusted: trusted,
				prepopulate: prepopulate,
				appInstanceName : appInstanceName,
				lookupAttributeList: lookupAttributeList,
				entitlementList : entitlementList,
				dateAttrList : dateAttrList)
		logger.info("GenericRestConfigurationGenerator ready")
	}

	def generate() {

		// Output names fall back to values derived from `itResourceDefName`. For "Foo" they are
		// "../Foo", "Foo-ConnectorConfig.xml" and "Foo-CI.xml".
		def connectorDirName = cs["${configName}"].connectorDir
		if (!connectorDirName) connectorDirName= "../${itResourceDefName}"
		
		def xmlFileName = cs["${configName}"].xmlFile
		if (!xmlFileName) xmlFileName = "${itResourceDefName}-ConnectorConfig.xml"

		def configFileName = cs["${configName}"].configFile
		if (!configFileName)  configFileName = "${itResourceDefName}-CI.xml"

		def propertiesFileName = cs["${configName}"].propertiesFile
		if (!propertiesFileName) propertiesFileName = "genericrest-generator.properties"

		def version = cs["${configName}"].version
		if (!version) version = "11.1.1.5.0"

		def connectorDir = new File(connectorDirName)
		// `mkdirs` returns false when the directory already exists. The user is then asked on
		// stdin, and any answer but Y or y stops before anything is written.
		if (connectorDir.mkdirs()) {
			logger.info("created connector directory: ${connectorDirName}")
		}
		else {
			println("The connector directory: ${connectorDirName} already exist!!!")
			println("You can configure the diferent connector directory to avoid rewrites and run the generator again.")
			print("Do you want to continue (Y/N) ?")
			def input = new Scanner(System.in)
			def val = input.next()
			if ( val != "Y" && val != "y" ) {
				logger.info("Generation Canceled!")
				return
			}
			logger.info("Rewrite: ${connectorDirName}")
		}

		def xmlDir =  new File(connectorDir,"xml")
		xmlDir.mkdirs()
		def configurationDir = new File(connectorDir, "configuration")
		configurationDir.mkdirs()
		def resourcesDir = new File(connectorDir, "resources")
		resourcesDir.mkdirs()

		def xmlFile = new File(xmlDir, xmlFileName)
		def xmlWriter = new FileWriter(xmlFile)
		// `gen` writes the main connector XML, and it exists only after `configure` has run.
		gen.writeTo(xmlWriter)
		xmlWriter.close()

		def ciFile = new File(configurationDir, configFileName)
		ciFile.parentFile.mkdirs()

		def configWriter = new FileWriter(ciFile)

		// The CI descriptor names the properties file and the XML file under the same names used
		// to write them.
		configWriter.append("""<?xml version="1.0" encoding="UTF-8"?>
<connector orderid="1" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xsi:noNamespaceSchemaLocation=".\\ConnectorSchema.xsd">
    <connector-name>${itResourceDefName} Connector</connector-name>
    
    <connector-version>${version}</connector-version>
    <filecopy>
        <destination folder="connectorResources">
            <file>${propertiesFileName}</file>
        </destination>
    </filecopy>

    <configuration>
        <source folder="xml">
            <file>${xmlFileName}</file>
        </source>
    </configuration>
</connector>
""")
		configWriter.close()

		def propertiesFile = new File(resourcesDir, propertiesFileName)
		propertiesFile.parentFile.mkdirs()
		def propsWriter = new FileWriter(propertiesFile)
		// The properties file carries a single marker entry.
		propsWriter.append("generated=true")
		propsWriter.close()

		// Zipping runs before deletion, so only the zip named after the directory (for example
		// "../Foo.zip") remains.
		zipDir(connectorDir)
		deleteDir(connectorDir)		
	}



	def zipDir(dir) {
		def zipOutStream = new ZipOutputStream(new FileOutputStream(dir.getAbsolutePath() + ".zip"))
		addDirToZip(dir, zipOutStream, "")
		zipOutStream.close()
	}

	def addDirToZip(dir, zipOutStream, location) {
		// Entry paths build up from the root directory's name, for example
		// "Foo/xml/Foo-ConnectorConfig.xml".
		location +=  dir.getName() + "/"
		// A trailing slash marks the entry as a directory.
		zipOutStream.putNextEntry(new ZipEntry(location))
		dir.eachFile() { f ->
			if(f.isDirectory()) {
				addDirToZip(f, zipOutStream, location)
			}
			else {
				addFileToZip(f, zipOutStream, location)
			}
		}
		zipOutStream.closeEntry()
	}

	def addFileToZip(file, zipOutStream, location) {
		location += file.getName()
		zipOutStream.putNextEntry(new ZipEntry(location))
		new FileInputStream(file).withStream() { inStream ->
			byte[] buffer = new byte[1024]
			// Copies in 1024-byte chunks until `read` returns -1 at end of stream; only `count`
			// bytes of each chunk are written.
			while(true) {
				def count = inStream.read(buffer)
				if(count == -1)
					break
				zipOutStream.write(buffer, 0, count)
			}
		}
		zipOutStream.closeEntry()
	}
	
	/**
	 * Deletes depth-first, because `File.delete` does not remove a directory that still has
	 * contents.
	 */
	def deleteDir(dir) {
		dir.eachFile() { f ->
			if(f.isDirectory()) {
				deleteDir(f)
			}
			else {
				f.delete()
			}
		}
		dir.delete()
	}
	
	/**
	 * Method to set Configuration Property.
	 */
	def setProperty(ConfigurationProperty configProperty, value) {
		def key = configProperty.name
		// For String[] properties, an empty or null value becomes an empty array and an array
		// passes through unchanged. A string is split on exactly ", ", so "a, b,c" gives ["a",
		// "b,c"].
		if ( configProperty.getType().isAssignableFrom(String[].class)) {
			if (!value) {
				configProperty.setValue([] as String[] )
				logger.ok("Setting Property ${key} : [ String[]]")
			}
			else if (value instanceof java.lang.String[]) {
				configProperty.setValue(value)
				logger.ok("Setting Property ${key} : \'${value}\'")
			}
			else {
				String[] split = value.split(", ")
				configProperty.setValue(split)
				logger.ok("Setting Property ${key} : \'${split}\'")
			}
		}
		else if (configProperty.isConfidential()) {
			// Confidential values are wrapped as a GuardedString built from the string's
			// characters; "" yields an empty one.
			configProperty.setValue(new GuardedString(value.toCharArray()))
			logger.ok("Setting Confidential Property ${key}")
		}
		else {
			// Any other type receives the value exactly as the config supplied it.
			configProperty.setValue(value)
			logger.ok("Setting Property ${key} : \'${value}\'")
		}
	}
}
