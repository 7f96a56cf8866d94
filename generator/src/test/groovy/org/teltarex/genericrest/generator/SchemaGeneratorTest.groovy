/*
 * Loads schema property files into SchemaGenerator and checks the object classes, attribute infos
 * and lookup helpers it builds. load writes the given text to a temporary file and calls init, so
 * each case can state only the keys it needs. The remaining tests use sample/schema.properties,
 * which is resolved against the working directory.
 */
package org.teltarex.genericrest.generator

import static org.junit.Assert.assertThrows

import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.teltarex.common.security.GuardedString
import org.teltarex.framework.common.exceptions.ConfigurationException
import org.teltarex.framework.common.objects.EmbeddedObject

class SchemaGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder()

	private SchemaGenerator load(String text) {
		File file = tmp.newFile()
		file.text = text
		def generator = new SchemaGenerator()
		generator.init(file.path)
		return generator
	}

	@Test
	void buildsAccountAndEmbeddedClassesFromSchemaFile() {
		def generator = new SchemaGenerator()
		// Uses the sample schema that the generator test also names in its config block.
		generator.init('sample/schema.properties')
		def classes = generator.schema.objectClassInfo.collectEntries { [(it.type): it] }
		assert classes.keySet() == ['__ACCOUNT__', 'email'] as Set
		assert classes.email.embedded && !classes.__ACCOUNT__.embedded
		// The embedded class is expected to gain a __NAME__ attribute next to its two subfields.
		assert classes.email.attributeInfo*.name as Set == ['type', 'value', '__NAME__'] as Set
		assert classes.email.attributeInfo.find { it.name == 'value' }.required
		def account = classes.__ACCOUNT__.attributeInfo.collectEntries { [(it.name): it] }
		assert account.keySet() == ['id', 'userName', '__PASSWORD__', '__ENABLE__', 'department', 'lastLogin', 'groups', 'emails'] as Set
		assert account.id.required && account.userName.required && !account.department.required
		assert account.__ENABLE__.type == Boolean && account.lastLogin.type == Long && account.department.type == String
		assert account.__PASSWORD__.type == GuardedString
		// The password attribute is expected to be neither readable nor returned by default,
		// unlike ordinary attributes such as id.
		assert !account.__PASSWORD__.readable && !account.__PASSWORD__.returnedByDefault && account.id.readable
		assert account.groups.multiValued && account.groups.type == String
		// A multivalued field with subfields becomes an EmbeddedObject attribute that points at
		// its embedded class.
		assert account.emails.multiValued && account.emails.type == EmbeddedObject && account.emails.objectClassName == 'email'
		assert generator.getBooleanMapping('status') == [active: true, inactive: false]
		assert generator.isMultiValueField('groups') && generator.getSubFields('groups') == null
		assert generator.getSubFields('emails') == ['type', 'value'] && generator.getEmbeddedObjectClass('emails') == 'email'
		// A required subfield is reported under its dotted name, separate from required top-level
		// fields.
		assert generator.complexMandatoryAttributes == ['emails.value']
		assert generator.simpleMandatoryAttributes == ['id', 'userName']
	}

	@Test
	void settingSchemaFileNameLoadsIt() {
		// Setting schemaFileName through the map constructor is expected to load the file with no
		// init call.
		assert new SchemaGenerator(schemaFileName: 'sample/schema.properties').schema.objectClassInfo.size() == 2
	}

	@Test
	void missingMandatoryKeysAndMissingFileAreConfigurationErrors() {
		// A NameAttribute holding only a space is treated as missing.
		assert assertThrows(ConfigurationException) { load('FieldNames=id\nUidAttribute=id\nNameAttribute= ') }
			.message == 'Value for mandatory property NameAttribute is missing'
		assert assertThrows(ConfigurationException) {
			// Once a multivalued field declares Subfields, its EmbeddedObjectClass key becomes
			// mandatory.
			load('FieldNames=id,emails\nUidAttribute=id\nNameAttribute=id\nemails.Multivalued=true\nemails.Subfields=type')
		}.message == 'Value for mandatory property emails.EmbeddedObjectClass is missing'
		assert assertThrows(ConfigurationException) { new SchemaGenerator().init(new File(tmp.root, 'none').path) }
			.message.startsWith('Schema file not found,')
	}

	@Test
	void passwordTypeIsForcedAndFlagsTakeOnlyTrue() {
		// The password attribute is typed Password even though secret.DataType asks for String. A
		// flag counts only when it reads true in any case, so yes is rejected and TRUE is
		// accepted.
		def generator = load('''FieldNames=id,name,secret,tags,active
UidAttribute=id
NameAttribute=name
PasswordAttribute=secret
secret.DataType=String
id.Required=true
tags.Required=yes
tags.Multivalued=TRUE
active.True=1''')
		assert generator.getDataType('secret') == 'Password' && generator.getDataType('tags') == 'String'
		// name is expected as mandatory with no Required key; tags, marked yes, is left out.
		assert generator.mandatoryAttrs == ['id', 'name']
		assert generator.isMultiValueField('tags') && !generator.isMultiValueField('active')
		// A True key given on its own is expected to produce no boolean mapping.
		assert generator.getBooleanMapping('active') == null
	}
}
