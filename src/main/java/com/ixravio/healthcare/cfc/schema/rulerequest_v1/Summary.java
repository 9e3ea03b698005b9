/*
 * Holds one summary of a rule request as a mutable bean that JAXB reads and writes field by field,
 * with its elements in the order given by propOrder. Three plain strings carry a service type code
 * and a procedure code range. Two lists carry procedure modifiers and benefits; their getters
 * create an empty list on first use, so callers add items through the getter rather than a setter.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Summary complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Summary", propOrder = {
    "serviceTypeCode",
    "procedureCode",
    "procedureCodeRangeEnd",
    "procedureModifiers",
    "benefits"
})
public class Summary {

    protected String serviceTypeCode;
    protected String procedureCode;
    protected String procedureCodeRangeEnd;
    // With nillable set, a null entry in this list is written as an element marked nil instead of
    // being dropped.
    @XmlElement(nillable = true)
    protected List<String> procedureModifiers;
    @XmlElement(nillable = true)
    protected List<ResponseBenefit> benefits;

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(String value) {
        this.serviceTypeCode = value;
    }

    public String getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureCode(String value) {
        this.procedureCode = value;
    }

    public String getProcedureCodeRangeEnd() {
        return procedureCodeRangeEnd;
    }

    public void setProcedureCodeRangeEnd(String value) {
        this.procedureCodeRangeEnd = value;
    }

    /**
     * Gets the live procedure modifiers list, made empty on first use; never null.
     */
    public List<String> getProcedureModifiers() {
        if (procedureModifiers == null) {
            procedureModifiers = new ArrayList<>();
        }
        return procedureModifiers;
    }

    // Null is accepted here; the next getProcedureModifiers call then replaces it with a new empty
    // list.
    public void setProcedureModifiers(List<String> value) {
        this.procedureModifiers = value;
    }

    /**
     * Gets the live benefits list, made empty on first use; never null.
     */
    public List<ResponseBenefit> getBenefits() {
        if (benefits == null) {
            benefits = new ArrayList<>();
        }
        return benefits;
    }

    public void setBenefits(List<ResponseBenefit> value) {
        this.benefits = value;
    }
}
