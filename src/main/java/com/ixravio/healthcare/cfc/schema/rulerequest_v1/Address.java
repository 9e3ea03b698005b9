/*
 * Holds a postal address as seven optional strings for JAXB XML binding. Access is by field, so
 * JAXB reads and writes the fields directly rather than through the accessors, and propOrder fixes
 * the element order from line1 to countryCode. Every value is kept as given text, with nothing
 * validated, trimmed or defaulted, and unset fields stay null, which JAXB leaves out of the
 * output.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Address complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {
    "line1",
    "line2",
    "cityName",
    "stateOrProvinceCode",
    "postalCode",
    "countryName",
    "countryCode"
})
public class Address {

    // Field names are also the XML element names, since no @XmlElement renames them; renaming a
    // field changes the XML and must be matched in propOrder.
    protected String line1;
    protected String line2;
    protected String cityName;
    protected String stateOrProvinceCode;
    protected String postalCode;
    protected String countryName;
    protected String countryCode;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String value) {
        this.line1 = value;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String value) {
        this.line2 = value;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String value) {
        this.cityName = value;
    }

    public String getStateOrProvinceCode() {
        return stateOrProvinceCode;
    }

    public void setStateOrProvinceCode(String value) {
        this.stateOrProvinceCode = value;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String value) {
        this.countryName = value;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }
}
