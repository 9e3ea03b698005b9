/*
 * Holds the subscriber on a request in two versions: the person's own name, gender and birth date,
 * and a second set ending in OnPolicy for the same items as recorded on the policy. An internal
 * identifier, a social security number and a nested Address complete it. JAXB binds all fifteen
 * fields under field access, and element order follows propOrder, not the order in which the
 * fields are declared.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RequestSubscriber complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestSubscriber", propOrder = {
    "internalIdentifier",
    "socialSecurityNumber",
    "firstName",
    "middleName",
    "lastName",
    "nameSuffix",
    "genderCode",
    "birthDate",
    "firstNameOnPolicy",
    "middleNameOnPolicy",
    "lastNameOnPolicy",
    "nameSuffixOnPolicy",
    "genderCodeOnPolicy",
    "birthDateOnPolicy",
    "address"
})
public class RequestSubscriber {

    // Each name in propOrder must match a field here; renaming a field without updating that list
    // makes JAXB reject the class when its context is built.
    protected String internalIdentifier;
    protected String socialSecurityNumber;
    protected String firstName;
    protected String middleName;
    protected String lastName;
    protected String nameSuffix;
    protected String genderCode;
    protected String birthDate;
    // The OnPolicy fields mirror firstName through birthDate but are kept apart; nothing copies
    // one set into the other or compares them, so callers fill both sets when both are needed.
    protected String firstNameOnPolicy;
    protected String middleNameOnPolicy;
    protected String lastNameOnPolicy;
    protected String nameSuffixOnPolicy;
    protected String genderCodeOnPolicy;
    protected String birthDateOnPolicy;
    // address is a nested complex type left null until set; its getter does not create one the way
    // the list getters in this package do.
    protected Address address;

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public void setInternalIdentifier(String value) {
        this.internalIdentifier = value;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String value) {
        this.socialSecurityNumber = value;
    }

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

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String value) {
        this.genderCode = value;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String value) {
        this.birthDate = value;
    }

    public String getFirstNameOnPolicy() {
        return firstNameOnPolicy;
    }

    public void setFirstNameOnPolicy(String value) {
        this.firstNameOnPolicy = value;
    }

    public String getMiddleNameOnPolicy() {
        return middleNameOnPolicy;
    }

    public void setMiddleNameOnPolicy(String value) {
        this.middleNameOnPolicy = value;
    }

    public String getLastNameOnPolicy() {
        return lastNameOnPolicy;
    }

    public void setLastNameOnPolicy(String value) {
        this.lastNameOnPolicy = value;
    }

    public String getNameSuffixOnPolicy() {
        return nameSuffixOnPolicy;
    }

    public void setNameSuffixOnPolicy(String value) {
        this.nameSuffixOnPolicy = value;
    }

    public String getGenderCodeOnPolicy() {
        return genderCodeOnPolicy;
    }

    public void setGenderCodeOnPolicy(String value) {
        this.genderCodeOnPolicy = value;
    }

    public String getBirthDateOnPolicy() {
        return birthDateOnPolicy;
    }

    public void setBirthDateOnPolicy(String value) {
        this.birthDateOnPolicy = value;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address value) {
        this.address = value;
    }
}
