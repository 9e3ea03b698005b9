/*
 * Holds a primary care provider's display name, phone number and the period the entry applies to,
 * as five strings that JAXB binds in the declared order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the PrimaryCareProvider complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrimaryCareProvider", propOrder = {
    "displayName",
    "phoneNumber",
    "periodTypeCode",
    "startDate",
    "stopDate"
})
public class PrimaryCareProvider {

    protected String displayName;
    // Kept as free text; no digit or length rule is applied.
    protected String phoneNumber;
    // The same period trio as in OtherPayer: a type code with start and stop dates, none of them
    // validated or compared.
    protected String periodTypeCode;
    protected String startDate;
    protected String stopDate;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    public void setPeriodTypeCode(String value) {
        this.periodTypeCode = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String value) {
        this.stopDate = value;
    }
}
