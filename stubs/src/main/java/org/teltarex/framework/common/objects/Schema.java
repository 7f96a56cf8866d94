/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

import java.util.Collections;
import java.util.Set;

/** A connector's object classes, in the order they were defined. */
public class Schema {
    private final Set<ObjectClassInfo> objectClassInfo;

    Schema(Set<ObjectClassInfo> objectClassInfo) {
        this.objectClassInfo = Collections.unmodifiableSet(objectClassInfo);
    }

    public Set<ObjectClassInfo> getObjectClassInfo() {
        return objectClassInfo;
    }
}
