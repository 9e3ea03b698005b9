package com.ixravio.careaware.core.bindings.marshalling;

/**
 * Marks the custom XML deserializer of a payload class. An implementation must also be an XStream
 * {@code Converter}; the XML marshaller registers it as one.
 */
public interface CustomDeserializer {
}
