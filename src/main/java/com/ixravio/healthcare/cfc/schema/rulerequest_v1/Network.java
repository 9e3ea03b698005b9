/*
 * Describes one network by its code and a list of coverage entries, which JAXB writes in that
 * order. The coverages list is created by its getter on first use, so callers add entries through
 * getCoverages() rather than building a list first.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Network complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Network", propOrder = {
    "inHealthPlanNetworkCode",
    "coverages"
})
public class Network {

    protected String inHealthPlanNetworkCode;
    // With nillable set, a null item in the list is written as an element marked xsi:nil instead
    // of being dropped.
    @XmlElement(nillable = true)
    protected List<NetworkCoverage> coverages;

    public String getInHealthPlanNetworkCode() {
        return inHealthPlanNetworkCode;
    }

    public void setInHealthPlanNetworkCode(String value) {
        this.inHealthPlanNetworkCode = value;
    }

    /**
     * Gets the live coverages list, made empty on first use; never null.
     */
    public List<NetworkCoverage> getCoverages() {
        if (coverages == null) {
            coverages = new ArrayList<>();
        }
        return coverages;
    }

    // Stores the given reference without copying; passing null makes the next getCoverages() call
    // start a fresh empty list.
    public void setCoverages(List<NetworkCoverage> value) {
        this.coverages = value;
    }
}
