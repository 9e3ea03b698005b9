/*
 * Describes one rejection: its source, a request type code, a reason code and text, a follow-up
 * action code and text, a position, and any number of extra reason descriptions. Each code and its
 * description sit in separate strings that the class never checks against each other. The
 * supplemental list is created on first use by its getter, so callers append to
 * getReasonSupplementalDescriptions() directly.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RejectInformation complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RejectInformation", propOrder = {
    "sourceName",
    "validRequestTypeCode",
    "reasonCode",
    "reasonDescription",
    "followUpActionCode",
    "followUpActionDescription",
    "position",
    "reasonSupplementalDescriptions"
})
public class RejectInformation {

    protected String sourceName;
    protected String validRequestTypeCode;
    protected String reasonCode;
    protected String reasonDescription;
    protected String followUpActionCode;
    protected String followUpActionDescription;
    // position is a string, not a number, so no range or bounds check applies.
    protected String position;
    // With nillable set, a null string in the list is marshalled as an xsi:nil element, so its
    // place in the sequence is still visible.
    @XmlElement(nillable = true)
    protected List<String> reasonSupplementalDescriptions;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String value) {
        this.sourceName = value;
    }

    public String getValidRequestTypeCode() {
        return validRequestTypeCode;
    }

    public void setValidRequestTypeCode(String value) {
        this.validRequestTypeCode = value;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String value) {
        this.reasonCode = value;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String value) {
        this.reasonDescription = value;
    }

    public String getFollowUpActionCode() {
        return followUpActionCode;
    }

    public void setFollowUpActionCode(String value) {
        this.followUpActionCode = value;
    }

    public String getFollowUpActionDescription() {
        return followUpActionDescription;
    }

    public void setFollowUpActionDescription(String value) {
        this.followUpActionDescription = value;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String value) {
        this.position = value;
    }

    /**
     * Gets the live reason supplemental descriptions list, made empty on first use; never null.
     */
    public List<String> getReasonSupplementalDescriptions() {
        if (reasonSupplementalDescriptions == null) {
            reasonSupplementalDescriptions = new ArrayList<>();
        }
        return reasonSupplementalDescriptions;
    }

    // The given list is stored by reference, so later changes the caller makes to it show up in
    // this object.
    public void setReasonSupplementalDescriptions(List<String> value) {
        this.reasonSupplementalDescriptions = value;
    }
}
