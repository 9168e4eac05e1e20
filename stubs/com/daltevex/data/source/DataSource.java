// Stand-in for the maker's library (data): a source of data that carries named attributes, such as the configuration of the view that shows it.
package com.daltevex.data.source;

import java.util.HashMap;
import java.util.Map;

public class DataSource {
    private final Map<String, Attribute> attributes = new HashMap<>();

    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, nu.xom.Element value) {
        attributes.put(name, new Attribute(value));
    }

    public static class Attribute {
        private final nu.xom.Element value;

        Attribute(nu.xom.Element value) {
            this.value = value;
        }

        public nu.xom.Element getValue() {
            return value;
        }
    }
}
