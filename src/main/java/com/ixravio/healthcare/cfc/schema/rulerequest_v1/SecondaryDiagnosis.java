/*
 * Holds one diagnosis entry as a code, the abbreviation of its coding system and a reference
 * identifier, which JAXB writes in that order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the SecondaryDiagnosis complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryDiagnosis", propOrder = {
    "codingSystemAbbreviation",
    "code",
    "referenceIdentifier"
})
public class SecondaryDiagnosis {

    // A code is read together with codingSystemAbbreviation, yet the class stores the two
    // separately and checks neither.
    protected String codingSystemAbbreviation;
    protected String code;
    protected String referenceIdentifier;

    public String getCodingSystemAbbreviation() {
        return codingSystemAbbreviation;
    }

    public void setCodingSystemAbbreviation(String value) {
        this.codingSystemAbbreviation = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getReferenceIdentifier() {
        return referenceIdentifier;
    }

    public void setReferenceIdentifier(String value) {
        this.referenceIdentifier = value;
    }
}
