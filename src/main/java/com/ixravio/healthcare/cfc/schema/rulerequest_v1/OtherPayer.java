/*
 * Holds details of an additional payer as eight plain strings: its name, the member's identifier
 * and group number with that payer, a coverage period, and a plan type code with its description.
 * JAXB binds them under field access in the propOrder sequence, and the accessors pass every value
 * through unchanged.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the OtherPayer complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OtherPayer", propOrder = {
    "payerName",
    "memberIdentifier",
    "healthPlanGroupNumber",
    "periodTypeCode",
    "startDate",
    "stopDate",
    "healthPlanTypeCode",
    "healthPlanDescription"
})
public class OtherPayer {

    protected String payerName;
    protected String memberIdentifier;
    protected String healthPlanGroupNumber;
    // periodTypeCode travels with startDate and stopDate as one period description; the class does
    // not check that they agree or that the start comes before the stop.
    protected String periodTypeCode;
    // Dates are kept as raw strings with no parsing, so whatever format the caller supplies is
    // written out as is.
    protected String startDate;
    protected String stopDate;
    // The type code and its description are separate fields, and nothing keeps them consistent
    // with each other.
    protected String healthPlanTypeCode;
    protected String healthPlanDescription;

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String value) {
        this.payerName = value;
    }

    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    public void setMemberIdentifier(String value) {
        this.memberIdentifier = value;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    public void setHealthPlanGroupNumber(String value) {
        this.healthPlanGroupNumber = value;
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

    public String getHealthPlanTypeCode() {
        return healthPlanTypeCode;
    }

    public void setHealthPlanTypeCode(String value) {
        this.healthPlanTypeCode = value;
    }

    public String getHealthPlanDescription() {
        return healthPlanDescription;
    }

    public void setHealthPlanDescription(String value) {
        this.healthPlanDescription = value;
    }
}
