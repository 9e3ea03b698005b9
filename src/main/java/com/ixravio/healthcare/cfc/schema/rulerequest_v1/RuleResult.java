/*
 * Reports one rule outcome: its source, a label abbreviation, a rule abbreviation, a message, and
 * a list of RuleData name and value pairs created on first use. JAXB writes the five elements in
 * that order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RuleResult complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleResult", propOrder = {
    "source",
    "labelAbbreviation",
    "ruleAbbreviation",
    "message",
    "ruleData"
})
public class RuleResult {

    protected String source;
    protected String labelAbbreviation;
    protected String ruleAbbreviation;
    protected String message;
    // With nillable set, a null RuleData item is written as an xsi:nil element in the place of a
    // pair.
    @XmlElement(nillable = true)
    protected List<RuleData> ruleData;

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public String getLabelAbbreviation() {
        return labelAbbreviation;
    }

    public void setLabelAbbreviation(String value) {
        this.labelAbbreviation = value;
    }

    public String getRuleAbbreviation() {
        return ruleAbbreviation;
    }

    public void setRuleAbbreviation(String value) {
        this.ruleAbbreviation = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the live rule data list, made empty on first use; never null.
     */
    public List<RuleData> getRuleData() {
        if (ruleData == null) {
            ruleData = new ArrayList<>();
        }
        return ruleData;
    }

    // Replaces the list reference; passing null leads to a fresh empty list on the next
    // getRuleData() call, detaching any list obtained earlier.
    public void setRuleData(List<RuleData> value) {
        this.ruleData = value;
    }
}
