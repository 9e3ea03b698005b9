/*
 * Holds Medicare coverage data as four JAXB-bound strings in propOrder order: a coverage status
 * code, a period type code, and the period's start and stop dates.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Medicare complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Medicare", propOrder = {
    "coverageStatusCode",
    "periodTypeCode",
    "startDate",
    "stopDate"
})
public class Medicare {

    protected String coverageStatusCode;
    protected String periodTypeCode;
    // The dates are unparsed text, and nothing requires either of them or orders startDate before
    // stopDate, so either may be null or in any order.
    protected String startDate;
    protected String stopDate;

    public String getCoverageStatusCode() {
        return coverageStatusCode;
    }

    public void setCoverageStatusCode(String value) {
        this.coverageStatusCode = value;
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
