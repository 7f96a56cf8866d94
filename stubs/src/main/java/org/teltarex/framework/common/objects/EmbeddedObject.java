/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

/** The value type of an attribute whose values are objects of an embedded object class. */
public final class EmbeddedObject {
    private EmbeddedObject() {
    }
}
