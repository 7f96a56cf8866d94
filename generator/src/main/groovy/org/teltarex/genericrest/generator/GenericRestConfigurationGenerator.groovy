/*
 * Writes the connector's configuration XML: the IT resource names, the bundle, one parameter per
 * configuration property, one form per object class of the schema and one lookup per lookup
 * attribute. GenericRestGenerator sets every property by name before it calls writeTo.
 */
package org.teltarex.genericrest.generator

import groovy.xml.MarkupBuilder

import org.teltarex.framework.api.ConfigurationProperties
import org.teltarex.framework.api.ConfigurationProperty
import org.teltarex.framework.api.ConnectorInfo
import org.teltarex.framework.common.objects.AttributeInfo
import org.teltarex.framework.common.objects.Schema

class GenericRestConfigurationGenerator {
	ConfigurationProperties configurationProperties
	ConnectorInfo connectorInfo
	Schema schema
	String itResourceDefName
	String itResourceName
	Map alias
	boolean trusted
	Map prepopulate
	String appInstanceName
	List lookupAttributeList
	List entitlementList
	List dateAttrList

	void writeTo(Writer writer) {
		writer.write('<?xml version="1.0" encoding="UTF-8"?>\n')
		def xml = new MarkupBuilder(writer)
		xml.doubleQuotes = true
		xml.omitNullAttributes = true
		xml.connector(itResourceDefName: itResourceDefName, itResourceName: itResourceName,
				appInstanceName: appInstanceName, trusted: trusted) {
			bundle(name: connectorInfo.bundleName, version: connectorInfo.bundleVersion,
					connectorClass: connectorInfo.connectorClassName, displayName: connectorInfo.connectorDisplayName)
			parameters {
				configurationProperties.propertyNames.each { String name ->
					ConfigurationProperty property = configurationProperties.getProperty(name)
					parameter(name: name, displayName: property.displayName, type: property.type.simpleName,
							required: property.required, encrypted: property.confidential, valueText(property))
				}
			}
			forms {
				schema.objectClassInfo.each { objectClass ->
					form(objectClass: objectClass.type, child: objectClass.embedded) {
						objectClass.attributeInfo.each { AttributeInfo attr -> field(fieldAttributes(attr)) }
					}
				}
			}
			lookups {
				lookupAttributeList.each { String name -> lookup(code: lookupCode(name), attribute: name) }
			}
		}
	}

	/**
	 * A String[] is joined with ", "; a confidential value is left out, so it never stands in clear.
	 */
	private static String valueText(ConfigurationProperty property) {
		def value = property.value
		if (value == null || property.confidential) return ''
		return value instanceof String[] ? value.join(', ') : value.toString()
	}

	/**
	 * The label is the attribute's alias where one is configured; lookup, entitlement, date and
	 * prepopulate are written only for the attributes they apply to.
	 */
	private Map fieldAttributes(AttributeInfo attr) {
		String name = attr.name
		return [name: name, label: alias?.get(name) ?: name, type: attr.type.simpleName,
			required: attr.required, multivalued: attr.multiValued, embeddedClass: attr.objectClassName,
			lookup: lookupAttributeList.contains(name) ? lookupCode(name) : null,
			entitlement: entitlementList.contains(name) ?: null, date: dateAttrList.contains(name) ?: null,
			prepopulate: prepopulate?.get(name)]
	}

	private String lookupCode(String name) {
		return "Lookup.${itResourceDefName}.${name}"
	}
}
