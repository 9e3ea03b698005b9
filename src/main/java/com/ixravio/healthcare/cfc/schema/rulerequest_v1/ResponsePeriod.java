/*
 * Describes a period with a type code, a single date, and a begin and end date, all held as
 * unparsed strings that JAXB writes in that order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ResponsePeriod complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponsePeriod", propOrder = {
    "typeCode",
    "date",
    "beginDate",
    "endDate"
})
public class ResponsePeriod {

    protected String typeCode;
    // date and the beginDate and endDate pair are independent fields; the class does not require
    // either one, nor check that begin precedes end.
    protected String date;
    protected String beginDate;
    protected String endDate;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String value) {
        this.typeCode = value;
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
}
