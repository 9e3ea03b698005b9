/*
 * Holds military service details as seven optional JAXB-bound strings. These are status and
 * employment status codes, the service affiliation as a code with a description, a rank code, and
 * the service begin and end dates. JAXB reads and writes the fields directly in propOrder order,
 * so the accessors play no part in binding, and no value is parsed or validated.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the MilitaryInformation complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MilitaryInformation", propOrder = {
    "statusCode",
    "employmentStatusCode",
    "serviceAffiliationCode",
    "serviceAffiliationDescription",
    "serviceRankCode",
    "serviceBeginDate",
    "serviceEndDate"
})
public class MilitaryInformation {

    protected String statusCode;
    protected String employmentStatusCode;
    // The affiliation is kept both as a code and as a free-text description; the two are set
    // independently, so nothing keeps them consistent.
    protected String serviceAffiliationCode;
    protected String serviceAffiliationDescription;
    protected String serviceRankCode;
    // The service dates stay as text, and nothing checks that either is present or that
    // serviceBeginDate precedes serviceEndDate.
    protected String serviceBeginDate;
    protected String serviceEndDate;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String value) {
        this.statusCode = value;
    }

    public String getEmploymentStatusCode() {
        return employmentStatusCode;
    }

    public void setEmploymentStatusCode(String value) {
        this.employmentStatusCode = value;
    }

    public String getServiceAffiliationCode() {
        return serviceAffiliationCode;
    }

    public void setServiceAffiliationCode(String value) {
        this.serviceAffiliationCode = value;
    }

    public String getServiceAffiliationDescription() {
        return serviceAffiliationDescription;
    }

    public void setServiceAffiliationDescription(String value) {
        this.serviceAffiliationDescription = value;
    }

    public String getServiceRankCode() {
        return serviceRankCode;
    }

    public void setServiceRankCode(String value) {
        this.serviceRankCode = value;
    }

    public String getServiceBeginDate() {
        return serviceBeginDate;
    }

    public void setServiceBeginDate(String value) {
        this.serviceBeginDate = value;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String value) {
        this.serviceEndDate = value;
    }
}
