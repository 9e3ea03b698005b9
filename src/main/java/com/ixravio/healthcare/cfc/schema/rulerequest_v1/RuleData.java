/*
 * Carries one name and value pair; RuleResult holds a list of these objects.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RuleData complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleData", propOrder = {
    "name",
    "value"
})
public class RuleData {

    // Names are not checked for uniqueness, so a list may hold several entries with the same name.
    protected String name;
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
