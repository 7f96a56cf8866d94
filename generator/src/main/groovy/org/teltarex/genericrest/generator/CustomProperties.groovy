package org.teltarex.genericrest.generator

/**
 * The Properties that SchemaGenerator loads a schema file into.
 */
class CustomProperties extends Properties {
}
