/*
 * Holds one person's name as four optional strings that JAXB binds, under field access, to child
 * elements written in the order firstName, middleName, lastName, nameSuffix. The accessors only
 * read and write the fields, with no trimming or checks, so any part left unset stays null.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Name complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Name", propOrder = {
    "firstName",
    "middleName",
    "lastName",
    "nameSuffix"
})
public class Name {

    // Each part is independent; nothing here joins them into a full name or requires any of them
    // to be present.
    protected String firstName;
    protected String middleName;
    protected String lastName;
    protected String nameSuffix;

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
}
