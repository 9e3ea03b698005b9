/*
 * Holds two abbreviation strings that travel together as one processing flag; the class only
 * stores them and gives them no meaning of its own.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ProcessingFlag complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessingFlag", propOrder = {
    "overrideHistoricalAbbreviation",
    "usageAbbreviation"
})
public class ProcessingFlag {

    // Both fields are independent and may be null; JAXB writes overrideHistoricalAbbreviation
    // before usageAbbreviation.
    protected String overrideHistoricalAbbreviation;
    protected String usageAbbreviation;

    public String getOverrideHistoricalAbbreviation() {
        return overrideHistoricalAbbreviation;
    }

    public void setOverrideHistoricalAbbreviation(String value) {
        this.overrideHistoricalAbbreviation = value;
    }

    public String getUsageAbbreviation() {
        return usageAbbreviation;
    }

    public void setUsageAbbreviation(String value) {
        this.usageAbbreviation = value;
    }
}
