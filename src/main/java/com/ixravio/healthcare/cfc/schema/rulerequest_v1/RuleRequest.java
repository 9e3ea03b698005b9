/*
 * Forms the root of the rule request document: @XmlRootElement lets JAXB marshal and unmarshal it
 * directly as a RuleRequest element, and every other type here is reached through its fields. It
 * carries an event name, the eligibility response, encounter, health plan, coverage and originator
 * objects, and an identifiers list. The nested objects stay null until set; only the identifiers
 * list is created on demand by its getter.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RuleRequest complex type. It is the root element of its document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleRequest", propOrder = {
    "eventName",
    "eligibilityResponseMessage",
    "encounter",
    "healthPlan",
    "coverage",
    "originator",
    "identifiers"
})
@XmlRootElement(name = "RuleRequest")
public class RuleRequest {

    // eventName is a plain string; nothing in this class limits which names are accepted.
    protected String eventName;
    protected EligibilityResponseMessage eligibilityResponseMessage;
    protected Encounter encounter;
    protected HealthPlan healthPlan;
    protected RequestCoverage coverage;
    protected Originator originator;
    // With nillable set, null items in the identifiers list are marshalled as xsi:nil elements
    // rather than skipped.
    @XmlElement(nillable = true)
    protected List<Identifier> identifiers;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String value) {
        this.eventName = value;
    }

    public EligibilityResponseMessage getEligibilityResponseMessage() {
        return eligibilityResponseMessage;
    }

    public void setEligibilityResponseMessage(EligibilityResponseMessage value) {
        this.eligibilityResponseMessage = value;
    }

    public Encounter getEncounter() {
        return encounter;
    }

    public void setEncounter(Encounter value) {
        this.encounter = value;
    }

    public HealthPlan getHealthPlan() {
        return healthPlan;
    }

    public void setHealthPlan(HealthPlan value) {
        this.healthPlan = value;
    }

    public RequestCoverage getCoverage() {
        return coverage;
    }

    public void setCoverage(RequestCoverage value) {
        this.coverage = value;
    }

    public Originator getOriginator() {
        return originator;
    }

    public void setOriginator(Originator value) {
        this.originator = value;
    }

    /**
     * Gets the live identifiers list, made empty on first use; never null.
     */
    public List<Identifier> getIdentifiers() {
        if (identifiers == null) {
            identifiers = new ArrayList<>();
        }
        return identifiers;
    }

    // Stores the caller's list by reference, so changes made to it afterwards are seen here.
    public void setIdentifiers(List<Identifier> value) {
        this.identifiers = value;
    }
}
