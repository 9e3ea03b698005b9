/*
 * Holds three strings, an abbreviation, a name and a class name, as a mutable JAXB bean bound by
 * field and written in that element order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Type complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Type", propOrder = {
    "abbreviation",
    "name",
    "className"
})
public class Type {

    protected String abbreviation;
    protected String name;
    protected String className;

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String value) {
        this.abbreviation = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getClassName() {
        return className;
    }

    // No check is made on the class name; it is kept as plain text and is never loaded or resolved
    // here.
    public void setClassName(String value) {
        this.className = value;
    }
}
