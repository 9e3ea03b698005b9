/*
 * Pairs a level code with a list of Detail entries that is created on first use. Network holds
 * these objects in its coverages list, and JAXB writes levelCode before the detail items.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the NetworkCoverage complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkCoverage", propOrder = {
    "levelCode",
    "detail"
})
public class NetworkCoverage {

    protected String levelCode;
    @XmlElement(nillable = true)
    protected List<Detail> detail;

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String value) {
        this.levelCode = value;
    }

    /**
     * Gets the live detail list, made empty on first use; never null.
     */
    public List<Detail> getDetail() {
        if (detail == null) {
            detail = new ArrayList<>();
        }
        return detail;
    }

    // Replaces the list reference as given, so a list obtained earlier from getDetail() is no
    // longer attached after this call.
    public void setDetail(List<Detail> value) {
        this.detail = value;
    }
}
