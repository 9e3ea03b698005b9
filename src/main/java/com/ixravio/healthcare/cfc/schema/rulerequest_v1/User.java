/*
 * Holds a user of a rule request as a mutable JAXB bean bound by field, with an internal
 * identifier, a user name and first and last names written in that order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the User complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User", propOrder = {
    "internalIdentifier",
    "userName",
    "firstName",
    "lastName"
})
public class User {

    // All four fields start null and no setter checks its input, so a null value is left out of
    // the written XML rather than rejected.
    protected String internalIdentifier;
    protected String userName;
    protected String firstName;
    protected String lastName;

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public void setInternalIdentifier(String value) {
        this.internalIdentifier = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }
}
