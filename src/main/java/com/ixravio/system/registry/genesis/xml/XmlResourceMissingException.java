package com.ixravio.system.registry.genesis.xml;

import com.ixravio.system.registry.RegistryException;

/**
 * Is thrown when a required resource cannot be retrieved via the class loader.
 * 
 * @deprecated registries formatted in .xml files are not supported. Should migrate to .properties file.
 */
@Deprecated
public class XmlResourceMissingException extends RegistryException {

    private static final long serialVersionUID = -4449279643210746396L;

    private String resource;

    /**
     * Holds the name as looked up; for required resources this is already prefixed by decorate.
     */
    public XmlResourceMissingException(String resource) {
        this.resource = resource;
    }

    /**
     * Built on each call, for example "properties/app.xml: resource is missing".
     */
    public String getMessage() {
        StringBuffer message = new StringBuffer(128);
        message.append(getResource());
        message.append(": resource is missing");
        return message.toString();
    }

    public String getResource() {
        return resource;
    }
}
