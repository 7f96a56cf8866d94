/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.common.objects;

import java.util.Arrays;
import java.util.List;

public class Attribute {
    private final String name;
    private final List<Object> value;

    public Attribute(String name, Object... values) {
        this.name = name;
        this.value = Arrays.asList(values);
    }

    public String getName() {
        return name;
    }

    public List<Object> getValue() {
        return value;
    }
}
