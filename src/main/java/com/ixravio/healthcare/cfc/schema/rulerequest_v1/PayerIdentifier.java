/*
 * Pairs an identifier value with the name of its type, so ResponsePayer can carry several kinds of
 * identifier in one list.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the PayerIdentifier complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PayerIdentifier", propOrder = {
    "typeName",
    "value"
})
public class PayerIdentifier {

    // typeName says how to read value; neither field is required.
    protected String typeName;
    protected String value;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String value) {
        this.typeName = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
