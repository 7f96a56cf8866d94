/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

import java.util.LinkedHashSet;
import java.util.Set;

/** Builds the schema of the given connector class from the object classes defined on it. */
public class SchemaBuilder {
    private final Set<ObjectClassInfo> objectClassInfo = new LinkedHashSet<ObjectClassInfo>();

    public SchemaBuilder(Class<?> connectorClass) {
    }

    public void defineObjectClass(ObjectClassInfo info) {
        objectClassInfo.add(info);
    }

    public Schema build() {
        return new Schema(new LinkedHashSet<ObjectClassInfo>(objectClassInfo));
    }
}
