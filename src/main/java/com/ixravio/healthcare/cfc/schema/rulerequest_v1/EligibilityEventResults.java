package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EligibilityEventResults complex type. It is the root element of its document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EligibilityEventResults", propOrder = {
    "eligibilityRuleResponse"
})
@XmlRootElement(name = "EligibilityEventResults")
public class EligibilityEventResults {

    @XmlElement(nillable = true)
    protected List<EligibilityRuleResponse> eligibilityRuleResponse;

    /**
     * Gets the live eligibility rule response list, made empty on first use; never null.
     */
    public List<EligibilityRuleResponse> getEligibilityRuleResponse() {
        if (eligibilityRuleResponse == null) {
            eligibilityRuleResponse = new ArrayList<>();
        }
        return eligibilityRuleResponse;
    }

    public void setEligibilityRuleResponse(List<EligibilityRuleResponse> value) {
        this.eligibilityRuleResponse = value;
    }
}
