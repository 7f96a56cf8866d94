/*
 * Reads a properties-format schema definition and turns it into an ICF Schema with an ACCOUNT
 * object class, plus one embedded object class for each field with subfields. init loads the file,
 * reads the top-level keys, then walks each listed field and fills shared maps: data types,
 * required fields, boolean value mappings, multivalued fields and embedded class names. Subfields
 * are read recursively under dotted names. getSchema and the public query methods only read those
 * maps, so init, or the setters, must fill them first. The getters return the live collections, so
 * callers that change them change what getSchema builds.
 */
package org.teltarex.genericrest.generator

import org.teltarex.common.IOUtil
import org.teltarex.common.security.GuardedString
import org.teltarex.framework.common.exceptions.ConfigurationException
import org.teltarex.framework.common.objects.AttributeInfo
import org.teltarex.framework.common.objects.AttributeInfoBuilder
import org.teltarex.framework.common.objects.EmbeddedObject
import org.teltarex.framework.common.objects.Name
import org.teltarex.framework.common.objects.ObjectClass
import org.teltarex.framework.common.objects.ObjectClassInfo
import org.teltarex.framework.common.objects.ObjectClassInfoBuilder
import org.teltarex.framework.common.objects.OperationalAttributes
import org.teltarex.framework.common.objects.Schema
import org.teltarex.framework.common.objects.SchemaBuilder
import org.teltarex.genericrest.GenericRESTConnector
import java.math.BigDecimal
import java.math.BigInteger

/**
 *Generates schema based on a schema definition file. 
 *This class can also be called to get meta-information about the schema
  */
class SchemaGenerator {

    /**
     *Fields defined in schema. 
     */
    private List<String> fieldNames

    /**
     *Schema definition loaded from properties file.
     */
    private Properties schemaProps

    //object configuration
    /**
     *uidAttribute.
     * Name of the field that holds the uid. Always mandatory.
     */
    private String uidAttribute

    /**
     *nameAttribute.
     * Name of the field that holds the name. Always mandatory.
     */
    private String nameAttribute

    /**
     *statusAttribute.
     * If specified, will be returned as the enable attribute for getSchema()
     */
    private String statusAttribute

    /**
     *passwordAttribute.
     * If specified, will be returned as the password attribute for getSchema()
     */
    private String passwordAttribute

    /**
     *mandatoryAttrs.
     * List of fields that are mandatory.
     */
    private List<String> mandatoryAttrs = new ArrayList<String>()

    /**
     *Mapping from field to data type.
     * Defaults to String if no data type is configured.
     */
    private Map<String, String> dataType = new HashMap<String, String>()

    

    /**
     *Mapping for boolean fields.
     * Maps between REST API values and ICF boolean values
     */
    private Map<String, Map<String, Boolean>> booleanMapping = new HashMap<String, Map<String, Boolean>>()

    /**
     *dateFormat to be used for all datetime fields.
     */
    private String dateFormat

    /**
     *Mapping for multi value fields.
     * Maps name of the field to a list of subfields for that field.
     * If key is present but no value, the field is a simple list.
     */
    private Map<String, List<String>> multiValueFields = new HashMap<String, List<String>>()

    /**
     *Mapping for embedded object class name.
     * Maps name of the fieldto embedded objectclass name
     */
    private Map<String, String> embeddedObjClassMap = new HashMap<String, String>()
  
    //Properties from the schemaFile
    //Configs
    /**
     *Name of schema file
     */
    private String schemaFileName
    
    /**
     * Top-level keys are looked up under these bare names, while the per-field keys below are
     * appended to a field name.
     */
    private static String SCHEMAPROP_FIELDNAMES = "FieldNames"

    private static String SCHEMAPROP_UIDATTRIBUTE = "UidAttribute"
    
    private static String SCHEMAPROP_NAMEATTRIBUTE = "NameAttribute"
    
    private static String SCHEMAPROP_STATUSATTRIBUTE = "StatusAttribute"
    
    private static String SCHEMAPROP_PASSWORDATTRIBUTE = "PasswordAttribute"
        
    private static String SCHEMAPROP_SYS_DATEFORMAT = "SystemDateFormat"

    //Attr configs
    private static String SCHEMAPROP_REQUIRED = "Required"

    /**
     * Joins a field name to a key suffix, so the key for field active and suffix DataType is
     * active.DataType.
     */
    private static String SCHEMAPROP_PROPERTY_SEPARATOR = "."

    /**
     * Per-field suffixes; for a subfield, the prefix is itself dotted, as in emails.type.DataType.
     */
    private static String SCHEMAPROP_DATATYPE = "DataType"
    
    private static String SCHEMAPROP_BOOLEAN_TRUE = "True"
    
    private static String SCHEMAPROP_BOOLEAN_FALSE = "False"
    
    private static String SCHEMAPROP_MULTIVALUED = "Multivalued"
    
    private static String SCHEMAPROP_SUBFIELDS = "Subfields"
    
    private static String SCHEMAPROP_EMBOBJCLASS = "EmbeddedObjectClass"
    
    /** 
      *Loads the schema definition from the given file
      */
  
    private void init(String schemaFileName) {
        

        FileInputStream inputStream = null
        
        // CustomProperties is used only through the standard Properties load and getProperty
        // calls.
        Properties props = new CustomProperties()

        try {
            inputStream = new FileInputStream(schemaFileName)
            props.load(inputStream)
        } catch (java.io.FileNotFoundException e) {
            // A missing file is reported as a ConfigurationException that carries the underlying
            // message.
            throw new ConfigurationException("Schema file not found," + e.getMessage())
        } catch (IOException e) {
            throw e
        } catch (Throwable t) {
            IOUtil.quietClose(inputStream)

            throw t
        }


        // Closes the stream on the normal path once the properties are loaded.
        IOUtil.quietClose(inputStream)


        // schemaProps must be set before any getSchemaProperty call below, because every lookup
        // reads it.
        schemaProps = props
        
        // The list is split on commas without trimming, so "id, name" yields " name" with a
        // leading space, and that name then prefixes every per-field key. Arrays.asList gives a
        // fixed-size list.
        fieldNames = Arrays.asList(getSchemaProperty(SCHEMAPROP_FIELDNAMES, true, null).split(","))

        // UidAttribute and NameAttribute throw if absent or blank; the other three may be null.
        uidAttribute = getSchemaProperty(SCHEMAPROP_UIDATTRIBUTE, true, null)
        nameAttribute = getSchemaProperty(SCHEMAPROP_NAMEATTRIBUTE, true, null)
        passwordAttribute = getSchemaProperty(SCHEMAPROP_PASSWORDATTRIBUTE, false, null)
        dateFormat = getSchemaProperty(SCHEMAPROP_SYS_DATEFORMAT, false, null)
        statusAttribute = getSchemaProperty(SCHEMAPROP_STATUSATTRIBUTE, false, null)

        // Each listed field gets at least a DataType entry, defaulting to String, so getDataType
        // never returns null for a listed field.
        for (String fieldName : fieldNames) {
            readAllProperties(fieldName)
        }
        
        // The password field's type is forced to Password, which getJavaDataTypeClass maps to
        // GuardedString, whatever DataType the file gave it; this happens only when the field is
        // also in FieldNames.
        if (!isBlank(passwordAttribute)) {
            if (fieldNames.contains(passwordAttribute)) {
                dataType.put(passwordAttribute, "Password")
            }
        }
        // The uid and name fields are always mandatory; the contains checks stop a duplicate when
        // the file already marked them Required=true.
        if (!mandatoryAttrs.contains(uidAttribute)) {
            mandatoryAttrs.add(uidAttribute)
        }
        if (!mandatoryAttrs.contains(nameAttribute)) {
            mandatoryAttrs.add(nameAttribute)
        }
        
    }

    private static boolean isBlank(String val) {
        // Whitespace-only strings count as blank, because they are trimmed before the empty check.
        return val == null ? true : isEmpty(val.trim())
    }

    private static boolean isEmpty(String val) {
        return val == null ? true : "".equals(val)
    }

    private static String getFullPropertyName(String fieldName, String property) {
        return fieldName + SCHEMAPROP_PROPERTY_SEPARATOR + property 
    }

   
    private void readAllProperties(String fieldName) {
        // Required defaults to "false"; Boolean.parseBoolean accepts only "true", in any case, so
        // a value such as "yes" leaves the field optional. There is no duplicate check here, so a
        // field listed twice in FieldNames is added twice.
        if (Boolean.parseBoolean(getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_REQUIRED), false, false.toString()))) {
            mandatoryAttrs.add(fieldName)
        }

        dataType.put(fieldName, getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_DATATYPE), false, "String"))

        // A value mapping is stored only when both True and False are configured. For example,
        // active.True=1 and active.False=0 give {"1": true, "0": false}. If both values are equal,
        // the second put wins and the value maps to false.
        String trueValue = getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_BOOLEAN_TRUE), false, null)
        String falseValue = getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_BOOLEAN_FALSE), false, null)
        Map<String, Boolean> mapping = new HashMap<String, Boolean>()
        if (trueValue != null && falseValue != null) {
            mapping.put(trueValue, true)            
            mapping.put(falseValue, false)            
            booleanMapping.put(fieldName, mapping)
        }

        // Runs for subfields too, through the recursion below, so a subfield can itself be
        // multivalued.
        readMultiValueProperties(fieldName)


    }

    private void readMultiValueProperties(String fieldName) {
        // Multivalued uses the same parse rule as Required: only "true", in any case, turns it on.
        if (Boolean.parseBoolean(getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_MULTIVALUED), false, false.toString()))) {
            String subFieldsProp = getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_SUBFIELDS), false, null)
            // A null entry, not an absent key, marks a simple list. isMultiValueField tests the
            // key, while getSubFields returns null for this case.
            if (subFieldsProp == null || subFieldsProp.trim().isEmpty()) {
              //no subfields. Simple list.
              multiValueFields.put(fieldName, null)
            } else {
              //has subfields. Complex multivalued field.
              List<String> subFields = Arrays.asList(subFieldsProp.split(","))
              multiValueFields.put(fieldName, subFields)
              // Passing true makes getSchemaProperty throw when EmbeddedObjectClass is missing or
              // blank.
              String embeddedObjClassProp = getSchemaProperty(getFullPropertyName(fieldName, SCHEMAPROP_EMBOBJCLASS), true, null)
              if (embeddedObjClassProp == null) {
                  throw new ConfigurationException("Embedded object class property for ${fieldName} not defined")
              }
              embeddedObjClassMap.put(fieldName, embeddedObjClassProp)
              // Each subfield is read under its dotted name. For example, emails with
              // Subfields=type,value reads emails.type.* and emails.value.* and stores types and
              // flags under emails.type and emails.value.
              for (String subField : subFields) {
                  readAllProperties(getFullPropertyName(fieldName, subField)) 
              }
            }
        }
    }

    /**
     *Returns schema property.
     * Throws exception if mandatory property is not found
     */
    private String getSchemaProperty(String name, boolean isMandatory, String defaultValue) {
        // Properties returns defaultValue only when the key is absent; a present but blank value
        // comes back as is for optional keys.
        String value = schemaProps.getProperty(name, defaultValue)
        if (isMandatory) {
            // A mandatory key fails on null or on whitespace only, whether the value came from the
            // file or from defaultValue.
            if (value == null || value.trim().isEmpty()) {
                throw new ConfigurationException("Value for mandatory property ${name} is missing")
            }
        }
        return value
    }

    /**
     *Returns schema object that represents account schema from the schema file
     */
    public Schema getSchema() {
        // Requires fieldNames and the maps to be filled, by init or the setters; a null fieldNames
        // fails on the loop.
        SchemaBuilder schemaBuilder = new SchemaBuilder(GenericRESTConnector.class)
        // A HashSet holds the account attributes, so their order follows hashing, not FieldNames
        // order.
        Set<AttributeInfo> attrInfos = new HashSet<AttributeInfo>()

        for (String fieldName : fieldNames) {
            // Only a multivalued field with a subfield list is treated as complex; a simple list
            // falls through to the else branch with setMultiValued(true).
            if(isMultiValueField(fieldName) && getSubFields(fieldName) != null) {
              //complex field
              String embObjclass = getEmbeddedObjectClass(fieldName)
              ObjectClassInfoBuilder embBuilder = new ObjectClassInfoBuilder()
              embBuilder.setEmbedded(true)
              embBuilder.setType(embObjclass)
              for (String subField : getSubFields(fieldName)) {
                  AttributeInfoBuilder subAttrBuilder = new AttributeInfoBuilder()
                  // Subfield attributes use the bare subfield name, with no __ENABLE__ or
                  // __PASSWORD__ mapping, while the required flag and type are looked up under the
                  // dotted name.
                  subAttrBuilder.setName(subField)
                  subAttrBuilder.setRequired(isMandatory(getFullPropertyName(fieldName, subField)))
                  
                  Class subAttrType = getJavaDataTypeClass(getDataType(getFullPropertyName(fieldName, subField)))
                  
                  if (subAttrType.getSimpleName().equalsIgnoreCase("GuardedString")) {
                      subAttrBuilder.setReadable(false)
                      subAttrBuilder.setReturnedByDefault(false)
                  }
                  subAttrBuilder.setType(subAttrType)
                  embBuilder.addAttributeInfo(subAttrBuilder.build())
              }
              
              //name attribute of the embedded object class, neither readable nor writable
              AttributeInfoBuilder nameBuilder = new AttributeInfoBuilder(Name.NAME)
              // Every embedded class also gets a __NAME__ attribute that is hidden and cannot be
              // written.
              nameBuilder.setReturnedByDefault(false)
              nameBuilder.setReadable(false)
              nameBuilder.setCreateable(false)
              nameBuilder.setUpdateable(false)
              embBuilder.addAttributeInfo(nameBuilder.build())
              
              // The embedded class is defined at schema level before the account attribute that
              // refers to it by name.
              schemaBuilder.defineObjectClass(embBuilder.build())              
              
              //Add the multivalued attribute for this embedded object
              AttributeInfoBuilder embAttr = new AttributeInfoBuilder()
              embAttr.setName(fieldName)
              embAttr.setObjectClassName(embObjclass)
              // The account sees the complex field as a multivalued EmbeddedObject whose object
              // class is the configured embedded class name.
              embAttr.setType(EmbeddedObject.class)
              embAttr.setMultiValued(true)
              embAttr.setCreateable(true)
              embAttr.setUpdateable(true)
              embAttr.setRequired(isMandatory(fieldName))

              attrInfos.add(embAttr.build())

            } else {
              //simple field or multi-valued field

              AttributeInfoBuilder attrBuilder = new AttributeInfoBuilder()
              // The status and password fields are published under ICF operational names, while
              // the required flag and type are still looked up under the raw field name.
              attrBuilder.setName(getICFFieldName(fieldName))
              //can be multi-valued if its a simple list
              attrBuilder.setMultiValued(isMultiValueField(fieldName))
              Class attrType = getJavaDataTypeClass(getDataType(fieldName))

              if (attrType.getSimpleName().equalsIgnoreCase("GuardedString")) {
                  attrBuilder.setReadable(false)
                  attrBuilder.setReturnedByDefault(false)
              }
              attrBuilder.setRequired(isMandatory(fieldName))
              attrBuilder.setType(attrType)
              attrInfos.add(attrBuilder.build())
            }
        }
        
        // All top-level attributes go on a single ACCOUNT object class; no other object class is
        // built from FieldNames.
        ObjectClassInfoBuilder accBuilder = new ObjectClassInfoBuilder()
        accBuilder.setType(ObjectClass.ACCOUNT_NAME)
        accBuilder.addAllAttributeInfo(attrInfos)
        ObjectClassInfo accObjClassInfo = accBuilder.build()
        schemaBuilder.defineObjectClass(accObjClassInfo)
        return  schemaBuilder.build()
    }

    /**
     *Returns java Class represetation of a data type
     */
    private static Class<?> getJavaDataTypeClass(String dataType) {
        // Unknown names, including String and any name with no branch here such as Date, fall back
        // to String. Matching ignores case, so "INT", "Integer" and "integer" all give Integer. A
        // null dataType fails on the first comparison.
        Class<?> type = String.class
        
        if (dataType.equalsIgnoreCase("GuardedString")) {
            type = GuardedString.class
        } else if (dataType.equalsIgnoreCase("password")) {
            type = GuardedString.class
        } else if (dataType.equalsIgnoreCase("double")) {
            type = Double.class
        } else if (dataType.equalsIgnoreCase("float")) {
            type = Float.class
        } else if (dataType.equalsIgnoreCase("bigdecimal")) {
            type = BigDecimal.class
        } else if (dataType.equalsIgnoreCase("long")) {
            type = Long.class
        } else if (dataType.equalsIgnoreCase("biginteger")) {
            type = BigInteger.class
        } else if (dataType.equalsIgnoreCase("int") || dataType.equalsIgnoreCase("integer") ) {
            type = Integer.class
        } else if (dataType.equalsIgnoreCase("short")) {
            type = Short.class
        } else if (dataType.equalsIgnoreCase("boolean")) {
            type = Boolean.class
        } else if (dataType.equalsIgnoreCase("char") || dataType.equalsIgnoreCase("character") ) {
            type = Character.class
        } else if (dataType.equalsIgnoreCase("bytearray")) {
            type = byte[].class
        }
        
        return type
    }

    /**
     *Checks if this field is mapped to an ICF field name defined
     *such as __ENABLE__, __PASSWORD__
     *and returns that name 
     * else returns the same name.
     */
    private String getICFFieldName(String fieldName) {
        String icfFieldName = fieldName
        // The status check comes first, so a field configured as both status and password is
        // published as __ENABLE__.
        if (fieldName.equals(statusAttribute)) {
            icfFieldName = OperationalAttributes.ENABLE_NAME
        } else if (fieldName.equals(passwordAttribute)) {
            icfFieldName = OperationalAttributes.PASSWORD_NAME
        }
        return  icfFieldName
    }

    /**
     *Can be used to pass in the name of schema file
     */
    public String getSchemaFileName() {
        return schemaFileName
    }

    /**
     *Can be used to pass in the name of schema file
     */
    public void setSchemaFileName(String schemaFileName) {
        this.schemaFileName = schemaFileName
        init(schemaFileName)
    }

    public List<String> getFieldNames() {
        return fieldNames
    }

    public void setFieldNames(List<String> fieldNames) {
        this.fieldNames = fieldNames
    }

    public Map<String, String> getEmbeddedObjClassMap() {
        return embeddedObjClassMap
    }

    public void setEmbeddedObjClassMap(Map<String, String> embeddedObjClassMap) {
        this.embeddedObjClassMap = embeddedObjClassMap
    }

    public String getUidAttribute() {
        return uidAttribute
    }

    public void setUidAttribute(String uidAttribute) {
        this.uidAttribute = uidAttribute
    }

    public String getNameAttribute() {
        return nameAttribute
    }

    public void setNameAttribute(String nameAttribute) {
        this.nameAttribute = nameAttribute
    }

    public String getStatusAttribute() {
        return statusAttribute
    }

    public void setStatusAttribute(String statusAttribute) {
        this.statusAttribute = statusAttribute
    }

    public Map<String, Map<String, Boolean>> getBooleanMapping() {
        return booleanMapping
    }

    public void setBooleanMapping(Map<String, Map<String, Boolean>> booleanMapping) {
        this.booleanMapping = booleanMapping
    }

    /**
     *Returns the booleanMapping for the field
     */
    public Map<String, Boolean> getBooleanMapping(String field) {
        // Returns null for a field without both True and False configured.
        return booleanMapping.get(field)
    }

    public Map<String, List<String>> getMultiValueFields() {
        return multiValueFields
    }

    public void setMultiValueFields(Map<String, List<String>> multiValueFields) {
        this.multiValueFields = multiValueFields
    }

    public Properties getSchemaProps() {
        return schemaProps
    }

    public void setSchemaProps(Properties schemaProps) {
        this.schemaProps = schemaProps
    }

    public List<String> getMandatoryAttrs() {
        return mandatoryAttrs
    }

    public void setMandatoryAttrs(List<String> mandatoryAttrs) {
        this.mandatoryAttrs = mandatoryAttrs
    }

    public Map<String, String> getDataType() {
        return dataType
    }
    
       /**
     *Returns the dataType of field 
     */
    public String getDataType(String fieldName) {
        return dataType.get(fieldName)
    }

    public void setDataType(Map<String, String> dataType) {
        this.dataType = dataType
    }

    public String getDateFormat() {
        return dateFormat
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat
    }

    /**
     *Returns if the field is multivalued
     */
    public boolean isMultiValueField(String fieldName) {
        // Holds for simple lists too, whose stored value is null.
        return getMultiValueFields().containsKey(fieldName)
    }

    /**
     *Returns subfields if this field has subfields
     */
    public List<String> getSubFields(String fieldName) {
        // Returns null both for simple lists and for fields that are not multivalued, so callers
        // need isMultiValueField to tell them apart.
        return getMultiValueFields().get(fieldName)
    }

    /**
     *Returns embedded object class name for this field
     */
    public String getEmbeddedObjectClass(String fieldName) {
        return embeddedObjClassMap.get(fieldName)
    }

    /**
     *Returns if the field is mandatory
     */
    public boolean isMandatory(String fieldName) {
        // Subfields must be passed by their dotted name, such as emails.value, to match the
        // entries added by readAllProperties.
        return mandatoryAttrs.contains(fieldName)
    }

    /**
     *Returns the full names of mandatory subfields of complex multivalued fields
     */
    public List<String> getComplexMandatoryAttributes() {
        List<String> complex = new ArrayList<String>()
        // Only entries with a subfield list are checked. For example, emails with [type, value]
        // and emails.value.Required=true adds "emails.value".
        for (Map.Entry entry : multiValueFields.entrySet()) {
            List<String> subFields = entry.getValue()
            if (subFields != null) {
                for (String subField : subFields) {
                    String fullName = getFullPropertyName(entry.getKey(), subField)
                    if( mandatoryAttrs.contains(fullName)) {
                        complex.add(fullName)
                    }
                }
            }
        }
        return complex
    }

    /**
     *Returns the mandatory attributes that are not subfields of complex fields
     */
    public List<String> getSimpleMandatoryAttributes() {
        // Works on a copy, so mandatoryAttrs itself is left unchanged. removeAll drops every
        // occurrence, so [id, emails.value, login] becomes [id, login].
        List<String> simple = new ArrayList<String>(mandatoryAttrs)
        simple.removeAll(getComplexMandatoryAttributes())
        return simple
    }
    
  
}
