/*
 * Drives GenericRESTFilterTranslator through a connector that is never initialised. It shows that
 * only a Uid equality yields a query string, and that a greater-than filter leaves its attribute
 * and value in the connector as incremental recon parameters.
 */
package org.teltarex.genericrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.teltarex.framework.common.objects.Attribute;
import org.teltarex.framework.common.objects.Name;
import org.teltarex.framework.common.objects.Uid;
import org.teltarex.framework.common.objects.filter.EqualsFilter;
import org.teltarex.framework.common.objects.filter.GreaterThanFilter;

public class GenericRESTFilterTranslatorTest {

	@Test
	public void connectorTranslatesUidEqualsAndKeepsIncrementalReconParameters() {
		GenericRESTConnector connector = new GenericRESTConnector();
		GenericRESTFilterTranslator<String> translator = connector.createFilterTranslator();
		assertEquals(Collections.singletonList("__UID__=42"),
				translator.translate(new EqualsFilter(new Attribute(Uid.NAME, "42"))));
		// Returns nothing to query with, but records the attribute and value in the connector
		// under the two keys checked next.
		assertEquals(Collections.emptyList(),
				translator.translate(new GreaterThanFilter(new Attribute("lastModified", "2026-12-01"))));
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("Incremental Recon Attribute", "lastModified");
		expected.put("Latest Token", "2026-12-01");
		assertEquals(expected, connector.getIncrementalReconParamsMap());
	}

	@Test
	public void otherAttributesAndOtherTranslatorTypesFallBackToTheBaseClass() {
		GenericRESTConnector connector = new GenericRESTConnector();
		assertEquals(Collections.emptyList(), connector.createFilterTranslator()
				.translate(new EqualsFilter(new Attribute(Name.NAME, "jdoe"))));
		// A translator typed for Object gives an empty list even for the Uid equality that works
		// with String.
		assertEquals(Collections.emptyList(), new GenericRESTFilterTranslator<Object>(connector, Object.class)
				.translate(new EqualsFilter(new Attribute(Uid.NAME, "42"))));
		// Neither filter stored recon parameters, so the map is never set and stays null.
		assertNull(connector.getIncrementalReconParamsMap());
	}
}
