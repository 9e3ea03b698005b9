/*
 * Carries one detail as ten optional strings, bound by JAXB through its fields in propOrder order.
 * Amounts, percents, quantities and dates are all plain text here. The class doesn't parse,
 * range-check or format them, so their form is whatever the document or the caller supplies, and
 * an unset one stays null.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Detail complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Detail", propOrder = {
    "authorizationRequiredCode",
    "monetaryAmount",
    "percent",
    "periodTypeCode",
    "quantityTypeCode",
    "quantity",
    "date",
    "beginDate",
    "endDate",
    "identifier"
})
public class Detail {

    // Each field name is also its XML element name and must appear in propOrder; JAXB rejects a
    // propOrder that names a missing property or leaves out a mapped one.
    protected String authorizationRequiredCode;
    protected String monetaryAmount;
    protected String percent;
    protected String periodTypeCode;
    protected String quantityTypeCode;
    protected String quantity;
    // date, beginDate and endDate are independent: nothing checks that beginDate precedes endDate
    // or that date lies between them.
    protected String date;
    protected String beginDate;
    protected String endDate;
    protected String identifier;

    public String getAuthorizationRequiredCode() {
        return authorizationRequiredCode;
    }

    public void setAuthorizationRequiredCode(String value) {
        this.authorizationRequiredCode = value;
    }

    public String getMonetaryAmount() {
        return monetaryAmount;
    }

    public void setMonetaryAmount(String value) {
        this.monetaryAmount = value;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String value) {
        this.percent = value;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    public void setPeriodTypeCode(String value) {
        this.periodTypeCode = value;
    }

    public String getQuantityTypeCode() {
        return quantityTypeCode;
    }

    public void setQuantityTypeCode(String value) {
        this.quantityTypeCode = value;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String value) {
        this.quantity = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String value) {
        this.beginDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        this.identifier = value;
    }
}
