/*
 * Holds one way of reaching a contact, which Contact keeps in a list, as seven optional JAXB-bound
 * strings in propOrder order, from an EDI access number to a phone extension. Nothing requires
 * exactly one of them to be set or checks their format, so an email address, URL or number is
 * stored and written as given.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Method complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Method", propOrder = {
    "ediAccessNumber",
    "emailAddress",
    "url",
    "faxNumber",
    "phoneNumber",
    "workPhoneNumber",
    "phoneExtension"
})
public class Method {

    protected String ediAccessNumber;
    protected String emailAddress;
    // url is kept as a String, not a java.net.URL, so a malformed value is accepted and
    // round-trips unchanged.
    protected String url;
    protected String faxNumber;
    protected String phoneNumber;
    protected String workPhoneNumber;
    // phoneExtension is a separate field not tied to phoneNumber or workPhoneNumber; which number
    // it belongs to is left to the data.
    protected String phoneExtension;

    public String getEdiAccessNumber() {
        return ediAccessNumber;
    }

    public void setEdiAccessNumber(String value) {
        this.ediAccessNumber = value;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String value) {
        this.faxNumber = value;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public String getWorkPhoneNumber() {
        return workPhoneNumber;
    }

    public void setWorkPhoneNumber(String value) {
        this.workPhoneNumber = value;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public void setPhoneExtension(String value) {
        this.phoneExtension = value;
    }
}
