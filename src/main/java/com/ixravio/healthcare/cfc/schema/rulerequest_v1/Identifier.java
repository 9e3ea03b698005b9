/*
 * Pairs an identifier value with its type code as two JAXB-bound strings, value first; neither is
 * checked.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Identifier complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Identifier", propOrder = {
    "value",
    "typeCode"
})
public class Identifier {

    protected String value;
    protected String typeCode;

    public String getValue() {
        return value;
    }

    // The parameter shares the field's name, hence the this. qualifier; without it the field would
    // stay null.
    public void setValue(String value) {
        this.value = value;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String value) {
        this.typeCode = value;
    }
}
