/*
 * Holds an encounter identifier as three JAXB-bound strings, written in the order
 * typeAbbreviation, value, issuer. The three parts are set independently and nothing requires them
 * to be set together, so any of them may be null.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EncounterIdentifier complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EncounterIdentifier", propOrder = {
    "typeAbbreviation",
    "value",
    "issuer"
})
public class EncounterIdentifier {

    protected String typeAbbreviation;
    protected String value;
    protected String issuer;

    public String getTypeAbbreviation() {
        return typeAbbreviation;
    }

    public void setTypeAbbreviation(String value) {
        this.typeAbbreviation = value;
    }

    public String getValue() {
        return value;
    }

    // The parameter shadows the field, so this.value is needed to assign the field.
    public void setValue(String value) {
        this.value = value;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String value) {
        this.issuer = value;
    }
}
