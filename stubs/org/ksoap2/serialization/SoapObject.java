// Stand-in for ksoap2-android's SoapObject.
package org.ksoap2.serialization;

import java.util.*;

/** A SOAP operation call with its named parameters. */
public class SoapObject {
    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }
}
