/*
 * Holds the trace of a rule request message as a mutable JAXB bean bound by field, with seven
 * elements written in propOrder order. Five strings record the application, its version, the
 * workstation, the transaction identifier and the creation time. createDateTime is kept as text,
 * so nothing here parses or checks its format. The sub application and metadata lists start null
 * and are created empty by their getters on first read.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Trace complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Trace", propOrder = {
    "application",
    "applicationVersion",
    "workstationIdentifier",
    "transactionIdentifier",
    "createDateTime",
    "subApplications",
    "metadata"
})
public class Trace {

    protected String application;
    protected String applicationVersion;
    protected String workstationIdentifier;
    protected String transactionIdentifier;
    protected String createDateTime;
    // Nillable lets a null list entry travel as a nil element; the list field itself stays null
    // until a getter or JAXB fills it.
    @XmlElement(nillable = true)
    protected List<SubApplication> subApplications;
    @XmlElement(nillable = true)
    protected List<Metadata> metadata;

    public String getApplication() {
        return application;
    }

    public void setApplication(String value) {
        this.application = value;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String value) {
        this.applicationVersion = value;
    }

    public String getWorkstationIdentifier() {
        return workstationIdentifier;
    }

    public void setWorkstationIdentifier(String value) {
        this.workstationIdentifier = value;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String value) {
        this.transactionIdentifier = value;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String value) {
        this.createDateTime = value;
    }

    /**
     * Gets the live sub applications list, made empty on first use; never null.
     */
    public List<SubApplication> getSubApplications() {
        if (subApplications == null) {
            subApplications = new ArrayList<>();
        }
        return subApplications;
    }

    public void setSubApplications(List<SubApplication> value) {
        this.subApplications = value;
    }

    /**
     * Gets the live metadata list, made empty on first use; never null.
     */
    public List<Metadata> getMetadata() {
        if (metadata == null) {
            metadata = new ArrayList<>();
        }
        return metadata;
    }

    // Stores the caller's list itself, not a copy, so later changes to that list show through
    // getMetadata; null brings back creation on first read.
    public void setMetadata(List<Metadata> value) {
        this.metadata = value;
    }
}
