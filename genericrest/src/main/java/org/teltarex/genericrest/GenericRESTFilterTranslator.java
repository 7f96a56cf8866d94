/*
 * Translates connector filters into query values of type T. An equals filter on the Uid attribute
 * becomes a "name=value" string when T is String, and every other equals filter goes to the base
 * translator. A greater-than filter first hands its attribute name and value to the connector as
 * incremental recon parameters, then is also translated by the base class.
 */
package org.teltarex.genericrest;

import java.util.HashMap;
import java.util.Map;

import org.teltarex.common.logging.Log;
import org.teltarex.framework.common.objects.Attribute;
import org.teltarex.framework.common.objects.AttributeUtil;
import org.teltarex.framework.common.objects.Uid;
import org.teltarex.framework.common.objects.filter.AbstractFilterTranslator;
import org.teltarex.framework.common.objects.filter.EqualsFilter;
import org.teltarex.framework.common.objects.filter.GreaterThanFilter;

public class GenericRESTFilterTranslator<T> extends AbstractFilterTranslator<T> {

	private static Log log = Log.getLog(GenericRESTFilterTranslator.class);
	
	/**
	 * Receives the incremental recon parameters, so translating a greater-than filter changes
	 * connector state.
	 */
	private final GenericRESTConnector genericRESTConnector;
	/**
	 * Kept because generics are erased, so the target type can be checked at runtime.
	 */
	private final Class<T> type;
	
	public GenericRESTFilterTranslator(GenericRESTConnector genericRESTConnector, Class<T> type) {
		this.genericRESTConnector = genericRESTConnector;
		this.type = type;
	}
	
    /**
     * Create the query filter.
     * 
     * @see org.teltarex.framework.common.objects.filter.AbstractFilterTranslator#createEqualsExpression(EqualsFilter,
     *      boolean)
     */
    @Override
	protected T createEqualsExpression(EqualsFilter filter, boolean not) {
    	Attribute filterAttribute = filter.getAttribute();
    	log.ok("filterAttribute: " + filterAttribute.getName());
    	// The String check guards the unchecked cast below, and other attributes fall through to
    	// the base class.
    	if (type == String.class && Uid.NAME.equals(filterAttribute.getName())) {
            String filterUidAttrValue = AttributeUtil.getStringValue(filterAttribute); 
            log.ok("filterUidAttrValue: " + filterUidAttrValue);
            // For a Uid value of abc this gives the Uid attribute name, then "=", then abc.
            String returnStr = filterAttribute.getName() + "=" + filterUidAttrValue;
            log.ok("UID attribute equalsfilter returnStr: " + returnStr);
    		return (T) returnStr;
    	}
    	return super.createEqualsExpression(filter, not);
    } // createEqualsExpression

    @Override
    protected T createGreaterThanExpression(GreaterThanFilter filter, boolean not) {
    	// Runs before delegating, so the parameters reach the connector whatever the base class
    	// returns.
    	extractIncrementalReconParams(filter);
    	return super.createGreaterThanExpression(filter, not);
    } // createGreaterThanExpression

	// Hands the filter's attribute name and value to the connector as incremental recon parameters
	private void extractIncrementalReconParams(GreaterThanFilter filter) {
		Attribute filterAttribute = filter.getAttribute();
        String tokenStringValue = AttributeUtil.getStringValue(filterAttribute);
        String incrementalReconAttribute = filterAttribute.getName();
        // A new map is built on each call and passed to the connector.
        Map<String, String> incrementalReconParamsMap = new HashMap<String, String>();
        incrementalReconParamsMap.put("Incremental Recon Attribute", incrementalReconAttribute);
        incrementalReconParamsMap.put("Latest Token", tokenStringValue);
        genericRESTConnector.setIncrementalReconParamsMap(incrementalReconParamsMap);
	} // extractIncrementalReconParams
	
}
