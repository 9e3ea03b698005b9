/*
 * Names a health plan by an internal identifier and a name, two JAXB-bound strings written in that
 * order. Both are optional and stay null until set.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the HealthPlan complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HealthPlan", propOrder = {
    "internalIdentifier",
    "name"
})
public class HealthPlan {

    // Field access means JAXB fills these directly, without calling the setters.
    protected String internalIdentifier;
    protected String name;

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public void setInternalIdentifier(String value) {
        this.internalIdentifier = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
