package com.ixravio.icommand;

import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;

import java.io.Serializable;

/**
 * A complex value (a structured object, not a plain string or number) carried in context data.
 * The shared {@link #marshaller} turns such values, and the context data that carries them, into
 * the XML strings that the toolkits publish on the bus and back.
 *
 * @param <T> the type of the value
 */
public class ComplexEntry<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The marshaller the toolkits publish and receive their data with (XML encoding).
     */
    public static final MDBusServiceMarshaller marshaller = new MDBusServiceMarshaller();

    private final T value;

    public ComplexEntry(final T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
