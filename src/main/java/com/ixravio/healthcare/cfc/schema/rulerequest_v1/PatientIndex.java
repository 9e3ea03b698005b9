/*
 * Groups a patient's identifying fields as seven strings: the name parts, birth date, gender code
 * and social security number, which JAXB writes in that order. The accessors store and return
 * values without any checks.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the PatientIndex complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PatientIndex", propOrder = {
    "firstName",
    "middleName",
    "lastName",
    "nameSuffix",
    "birthDate",
    "genderCode",
    "socialSecurityNumber"
})
public class PatientIndex {

    protected String firstName;
    protected String middleName;
    protected String lastName;
    protected String nameSuffix;
    // birthDate is a string, so no date format or range is enforced here.
    protected String birthDate;
    // Held as a code string; which codes are allowed is not checked in this class.
    protected String genderCode;
    // Stored as given, with no masking or format check, and marshalled like every other element.
    protected String socialSecurityNumber;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String value) {
        this.nameSuffix = value;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String value) {
        this.birthDate = value;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String value) {
        this.genderCode = value;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String value) {
        this.socialSecurityNumber = value;
    }
}
