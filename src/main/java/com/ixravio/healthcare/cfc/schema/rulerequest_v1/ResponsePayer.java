/*
 * Describes a payer on the response side: an internal identifier, an organization name, and two
 * lists created on first use, one of PayerIdentifier type and value pairs and one of contacts.
 * Callers fill the lists through their getters, and JAXB writes the four elements in propOrder
 * sequence.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ResponsePayer complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponsePayer", propOrder = {
    "internalIdentifier",
    "organizationName",
    "identifiers",
    "contacts"
})
public class ResponsePayer {

    protected String internalIdentifier;
    protected String organizationName;
    // Both lists are nillable, so a null item inside either one is written as an xsi:nil element.
    @XmlElement(nillable = true)
    protected List<PayerIdentifier> identifiers;
    @XmlElement(nillable = true)
    protected List<Contact> contacts;

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public void setInternalIdentifier(String value) {
        this.internalIdentifier = value;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String value) {
        this.organizationName = value;
    }

    /**
     * Gets the live identifiers list, made empty on first use; never null.
     */
    public List<PayerIdentifier> getIdentifiers() {
        if (identifiers == null) {
            identifiers = new ArrayList<>();
        }
        return identifiers;
    }

    // Stores the reference as given; a null here is replaced by a new empty list on the next
    // getIdentifiers() call.
    public void setIdentifiers(List<PayerIdentifier> value) {
        this.identifiers = value;
    }

    /**
     * Gets the live contacts list, made empty on first use; never null.
     */
    public List<Contact> getContacts() {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    public void setContacts(List<Contact> value) {
        this.contacts = value;
    }
}
