/*
 * Links an Originator with a list of Trace entries that is created on first use; callers append
 * traces through getTraces(), and JAXB writes originator first.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Service complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Service", propOrder = {
    "originator",
    "traces"
})
public class Service {

    protected Originator originator;
    @XmlElement(nillable = true)
    protected List<Trace> traces;

    public Originator getOriginator() {
        return originator;
    }

    public void setOriginator(Originator value) {
        this.originator = value;
    }

    /**
     * Gets the live traces list, made empty on first use; never null.
     */
    public List<Trace> getTraces() {
        if (traces == null) {
            traces = new ArrayList<>();
        }
        return traces;
    }

    // The list is stored by reference, and null resets it to an empty list on the next getTraces()
    // call.
    public void setTraces(List<Trace> value) {
        this.traces = value;
    }
}
