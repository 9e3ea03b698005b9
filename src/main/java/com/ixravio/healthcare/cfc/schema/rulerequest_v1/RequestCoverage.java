/*
 * Holds the coverage part of a rule request as a JAXB-bound bean: one nested subscriber object
 * plus twenty string fields for member, employer, plan, network, group, card, policy and program
 * identifiers. JAXB reads and writes the fields directly, and the propOrder list fixes the order
 * in which they appear as XML elements. Equality, hashing and text output are handed to
 * jaxb2-basics strategy objects. The no-argument equals, hashCode and toString each forward to a
 * locator-taking overload with the stock JAXB strategy, and each overload walks the fields in
 * propOrder sequence. A new field therefore has to go into propOrder and into every one of those
 * walks.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.Equals2;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy2;
import org.jvnet.jaxb2_commons.lang.HashCode2;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy2;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * <p>Java class for RequestCoverage complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestCoverage", propOrder = {
    "subscriber",
    "memberIdentifier",
    "standardUsUniquePersonalHealthIdentifier",
    "insuranceCardIssueDate",
    "patientRelationshipToSubscriberCode",
    "employerInternalIdentifier",
    "employerName",
    "healthPlanIdentifierValue",
    "healthPlanName",
    "networkIdentifierValue",
    "networkName",
    "contractNumber",
    "healthPlanGroupNumber",
    "healthPlanGroupName",
    "payerCaseNumber",
    "identificationCardSerialNumber",
    "identityCardNumber",
    "policyIdentifier",
    "agencyClaimNumber",
    "medicareBeneficiaryIdentifier",
    "medicaidNumber"
})
public class RequestCoverage
    implements Equals2, HashCode2, ToString2
{

    // The only field that is not a String: it holds a reference to a separate RequestSubscriber
    // object. Equality, hashing and printing of this coverage therefore depend on what that type
    // provides. A caller that mutates the subscriber after setting it also changes how this
    // coverage compares and hashes.
    protected RequestSubscriber subscriber;
    // Every remaining field is a plain String with no parsing or format check, so any text is
    // accepted, including an empty string. A null field means the element was absent when
    // unmarshalled or was never set.
    protected String memberIdentifier;
    protected String standardUsUniquePersonalHealthIdentifier;
    // Kept as text rather than as a date type. Two issue dates for the same day written in
    // different ways count as different values in equals and hashCode, and no format check happens
    // in this class.
    protected String insuranceCardIssueDate;
    // Holds a code as text. Nothing in this class limits it to a fixed set of values, so any
    // meaning given to the codes belongs to the code that reads them.
    protected String patientRelationshipToSubscriberCode;
    // The employer identifier and employerName are compared and hashed as two independent values.
    // A matching identifier with a different name still makes two coverages unequal.
    protected String employerInternalIdentifier;
    protected String employerName;
    // Plan identifier and plan name are stored separately, and nothing here keeps them consistent,
    // so setting one never touches the other.
    protected String healthPlanIdentifierValue;
    protected String healthPlanName;
    protected String networkIdentifierValue;
    protected String networkName;
    protected String contractNumber;
    // Because the group number is a String, leading zeros are kept, and "007" and "7" are
    // different values for equality and hashing.
    protected String healthPlanGroupNumber;
    protected String healthPlanGroupName;
    protected String payerCaseNumber;
    protected String identificationCardSerialNumber;
    protected String identityCardNumber;
    protected String policyIdentifier;
    protected String agencyClaimNumber;
    protected String medicareBeneficiaryIdentifier;
    protected String medicaidNumber;

    /**
     * Gets the value of the subscriber property.
     * 
     * @return
     *     possible object is
     *     {@link RequestSubscriber }
     *     
     */
    public RequestSubscriber getSubscriber() {
        // Returns the stored reference itself rather than a copy. Changes made through it alter
        // this coverage, including the results of later equals and hashCode calls.
        return subscriber;
    }

    /**
     * Sets the value of the subscriber property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestSubscriber }
     *     
     */
    public void setSubscriber(RequestSubscriber value) {
        // Stores the reference without copying or checking it. Passing null clears the subscriber,
        // which makes its presence flag false in equals, hashCode and appendFields.
        this.subscriber = value;
    }

    /**
     * Gets the value of the memberIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    /**
     * Sets the value of the memberIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMemberIdentifier(String value) {
        // Accepts null, which clears the value and turns its presence flag false in equals,
        // hashCode and appendFields. An empty string is kept as a set value, and it differs from
        // null everywhere.
        this.memberIdentifier = value;
    }

    /**
     * Gets the value of the standardUsUniquePersonalHealthIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStandardUsUniquePersonalHealthIdentifier() {
        // Returns the field unchanged, with no default put in place of null, so callers must
        // expect null for any property that was never set.
        return standardUsUniquePersonalHealthIdentifier;
    }

    /**
     * Sets the value of the standardUsUniquePersonalHealthIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStandardUsUniquePersonalHealthIdentifier(String value) {
        this.standardUsUniquePersonalHealthIdentifier = value;
    }

    /**
     * Gets the value of the insuranceCardIssueDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInsuranceCardIssueDate() {
        return insuranceCardIssueDate;
    }

    /**
     * Sets the value of the insuranceCardIssueDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInsuranceCardIssueDate(String value) {
        // No parsing happens on set, so a malformed value is stored as given and only matters to
        // whatever later reads it.
        this.insuranceCardIssueDate = value;
    }

    /**
     * Gets the value of the patientRelationshipToSubscriberCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatientRelationshipToSubscriberCode() {
        return patientRelationshipToSubscriberCode;
    }

    /**
     * Sets the value of the patientRelationshipToSubscriberCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatientRelationshipToSubscriberCode(String value) {
        this.patientRelationshipToSubscriberCode = value;
    }

    /**
     * Gets the value of the employerInternalIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmployerInternalIdentifier() {
        return employerInternalIdentifier;
    }

    /**
     * Sets the value of the employerInternalIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmployerInternalIdentifier(String value) {
        this.employerInternalIdentifier = value;
    }

    /**
     * Gets the value of the employerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmployerName() {
        return employerName;
    }

    /**
     * Sets the value of the employerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmployerName(String value) {
        this.employerName = value;
    }

    /**
     * Gets the value of the healthPlanIdentifierValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealthPlanIdentifierValue() {
        return healthPlanIdentifierValue;
    }

    /**
     * Sets the value of the healthPlanIdentifierValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealthPlanIdentifierValue(String value) {
        this.healthPlanIdentifierValue = value;
    }

    /**
     * Gets the value of the healthPlanName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealthPlanName() {
        return healthPlanName;
    }

    /**
     * Sets the value of the healthPlanName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealthPlanName(String value) {
        this.healthPlanName = value;
    }

    /**
     * Gets the value of the networkIdentifierValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetworkIdentifierValue() {
        return networkIdentifierValue;
    }

    /**
     * Sets the value of the networkIdentifierValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetworkIdentifierValue(String value) {
        this.networkIdentifierValue = value;
    }

    /**
     * Gets the value of the networkName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetworkName() {
        return networkName;
    }

    /**
     * Sets the value of the networkName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetworkName(String value) {
        this.networkName = value;
    }

    /**
     * Gets the value of the contractNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContractNumber() {
        return contractNumber;
    }

    /**
     * Sets the value of the contractNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContractNumber(String value) {
        this.contractNumber = value;
    }

    /**
     * Gets the value of the healthPlanGroupNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    /**
     * Sets the value of the healthPlanGroupNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealthPlanGroupNumber(String value) {
        this.healthPlanGroupNumber = value;
    }

    /**
     * Gets the value of the healthPlanGroupName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealthPlanGroupName() {
        return healthPlanGroupName;
    }

    /**
     * Sets the value of the healthPlanGroupName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealthPlanGroupName(String value) {
        this.healthPlanGroupName = value;
    }

    /**
     * Gets the value of the payerCaseNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPayerCaseNumber() {
        return payerCaseNumber;
    }

    /**
     * Sets the value of the payerCaseNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPayerCaseNumber(String value) {
        this.payerCaseNumber = value;
    }

    /**
     * Gets the value of the identificationCardSerialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentificationCardSerialNumber() {
        return identificationCardSerialNumber;
    }

    /**
     * Sets the value of the identificationCardSerialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentificationCardSerialNumber(String value) {
        this.identificationCardSerialNumber = value;
    }

    /**
     * Gets the value of the identityCardNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentityCardNumber() {
        return identityCardNumber;
    }

    /**
     * Sets the value of the identityCardNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentityCardNumber(String value) {
        this.identityCardNumber = value;
    }

    /**
     * Gets the value of the policyIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPolicyIdentifier() {
        return policyIdentifier;
    }

    /**
     * Sets the value of the policyIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPolicyIdentifier(String value) {
        this.policyIdentifier = value;
    }

    /**
     * Gets the value of the agencyClaimNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAgencyClaimNumber() {
        return agencyClaimNumber;
    }

    /**
     * Sets the value of the agencyClaimNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAgencyClaimNumber(String value) {
        this.agencyClaimNumber = value;
    }

    /**
     * Gets the value of the medicareBeneficiaryIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMedicareBeneficiaryIdentifier() {
        return medicareBeneficiaryIdentifier;
    }

    /**
     * Sets the value of the medicareBeneficiaryIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMedicareBeneficiaryIdentifier(String value) {
        this.medicareBeneficiaryIdentifier = value;
    }

    /**
     * Gets the value of the medicaidNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMedicaidNumber() {
        return medicaidNumber;
    }

    /**
     * Sets the value of the medicaidNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMedicaidNumber(String value) {
        this.medicaidNumber = value;
    }

    // Compares this coverage with another object field by field, in propOrder sequence. Each pair
    // of values goes to the supplied strategy together with child locators and the two presence
    // flags, and the method stops at the first pair the strategy rejects. The locators carry each
    // property name, so a strategy can report where a difference was found. The no-argument equals
    // passes null for both root locators.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Requires an exact match of runtime class, so an instance of a subclass never equals a
        // plain RequestCoverage and the comparison stays symmetric. A null argument is rejected
        // before any cast is attempted.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // Reached only once the classes match. An object compared with itself returns at once and
        // skips all twenty-one field comparisons.
        if (this == object) {
            return true;
        }
        // This cast cannot fail, because the class check above has already confirmed the exact
        // type.
        final RequestCoverage that = ((RequestCoverage) object);
        {
            // Each field gets its own block, so its lhs and rhs locals stay scoped to that block.
            // The pattern is the same for every field: read both values through the getters, then
            // ask the strategy, with presence flags read straight from the fields.
            RequestSubscriber lhsSubscriber;
            lhsSubscriber = this.getSubscriber();
            RequestSubscriber rhsSubscriber;
            rhsSubscriber = that.getSubscriber();
            // The subscriber is a nested object, so how deep this comparison goes is decided by
            // the strategy and by what RequestSubscriber provides, not by this class.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriber", lhsSubscriber), LocatorUtils.property(thatLocator, "subscriber", rhsSubscriber), lhsSubscriber, rhsSubscriber, (this.subscriber!= null), (that.subscriber!= null))) {
                return false;
            }
        }
        {
            String lhsMemberIdentifier;
            lhsMemberIdentifier = this.getMemberIdentifier();
            String rhsMemberIdentifier;
            rhsMemberIdentifier = that.getMemberIdentifier();
            // Under JAXBEqualsStrategy, strings are compared as values, so "A12" and "a12" differ.
            // An empty string never matches a null field, because both the values and the presence
            // flags differ.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "memberIdentifier", lhsMemberIdentifier), LocatorUtils.property(thatLocator, "memberIdentifier", rhsMemberIdentifier), lhsMemberIdentifier, rhsMemberIdentifier, (this.memberIdentifier!= null), (that.memberIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsStandardUsUniquePersonalHealthIdentifier;
            lhsStandardUsUniquePersonalHealthIdentifier = this.getStandardUsUniquePersonalHealthIdentifier();
            String rhsStandardUsUniquePersonalHealthIdentifier;
            rhsStandardUsUniquePersonalHealthIdentifier = that.getStandardUsUniquePersonalHealthIdentifier();
            // Worked case for the early exit: if subscriber and memberIdentifier match but this
            // field differs, the method returns false here and never looks at the eighteen fields
            // that follow.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "standardUsUniquePersonalHealthIdentifier", lhsStandardUsUniquePersonalHealthIdentifier), LocatorUtils.property(thatLocator, "standardUsUniquePersonalHealthIdentifier", rhsStandardUsUniquePersonalHealthIdentifier), lhsStandardUsUniquePersonalHealthIdentifier, rhsStandardUsUniquePersonalHealthIdentifier, (this.standardUsUniquePersonalHealthIdentifier!= null), (that.standardUsUniquePersonalHealthIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsInsuranceCardIssueDate;
            lhsInsuranceCardIssueDate = this.getInsuranceCardIssueDate();
            String rhsInsuranceCardIssueDate;
            rhsInsuranceCardIssueDate = that.getInsuranceCardIssueDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "insuranceCardIssueDate", lhsInsuranceCardIssueDate), LocatorUtils.property(thatLocator, "insuranceCardIssueDate", rhsInsuranceCardIssueDate), lhsInsuranceCardIssueDate, rhsInsuranceCardIssueDate, (this.insuranceCardIssueDate!= null), (that.insuranceCardIssueDate!= null))) {
                return false;
            }
        }
        {
            String lhsPatientRelationshipToSubscriberCode;
            lhsPatientRelationshipToSubscriberCode = this.getPatientRelationshipToSubscriberCode();
            String rhsPatientRelationshipToSubscriberCode;
            rhsPatientRelationshipToSubscriberCode = that.getPatientRelationshipToSubscriberCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "patientRelationshipToSubscriberCode", lhsPatientRelationshipToSubscriberCode), LocatorUtils.property(thatLocator, "patientRelationshipToSubscriberCode", rhsPatientRelationshipToSubscriberCode), lhsPatientRelationshipToSubscriberCode, rhsPatientRelationshipToSubscriberCode, (this.patientRelationshipToSubscriberCode!= null), (that.patientRelationshipToSubscriberCode!= null))) {
                return false;
            }
        }
        {
            String lhsEmployerInternalIdentifier;
            lhsEmployerInternalIdentifier = this.getEmployerInternalIdentifier();
            String rhsEmployerInternalIdentifier;
            rhsEmployerInternalIdentifier = that.getEmployerInternalIdentifier();
            // When a field is null on both sides, both presence flags are false and both values
            // are null. Two coverages with the same unset fields therefore still compare equal.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "employerInternalIdentifier", lhsEmployerInternalIdentifier), LocatorUtils.property(thatLocator, "employerInternalIdentifier", rhsEmployerInternalIdentifier), lhsEmployerInternalIdentifier, rhsEmployerInternalIdentifier, (this.employerInternalIdentifier!= null), (that.employerInternalIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsEmployerName;
            lhsEmployerName = this.getEmployerName();
            String rhsEmployerName;
            rhsEmployerName = that.getEmployerName();
            // The property names in these locators are string literals, so renaming a field does
            // not update them. Locator paths would keep reporting the old name until the literal
            // is changed too.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "employerName", lhsEmployerName), LocatorUtils.property(thatLocator, "employerName", rhsEmployerName), lhsEmployerName, rhsEmployerName, (this.employerName!= null), (that.employerName!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanIdentifierValue;
            lhsHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            String rhsHealthPlanIdentifierValue;
            rhsHealthPlanIdentifierValue = that.getHealthPlanIdentifierValue();
            // Values come from the getters, while presence flags come from the fields. The two
            // agree because each getter returns its field unchanged, and a getter that transformed
            // its value would break that agreement.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanIdentifierValue", lhsHealthPlanIdentifierValue), LocatorUtils.property(thatLocator, "healthPlanIdentifierValue", rhsHealthPlanIdentifierValue), lhsHealthPlanIdentifierValue, rhsHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null), (that.healthPlanIdentifierValue!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanName;
            lhsHealthPlanName = this.getHealthPlanName();
            String rhsHealthPlanName;
            rhsHealthPlanName = that.getHealthPlanName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanName", lhsHealthPlanName), LocatorUtils.property(thatLocator, "healthPlanName", rhsHealthPlanName), lhsHealthPlanName, rhsHealthPlanName, (this.healthPlanName!= null), (that.healthPlanName!= null))) {
                return false;
            }
        }
        {
            String lhsNetworkIdentifierValue;
            lhsNetworkIdentifierValue = this.getNetworkIdentifierValue();
            String rhsNetworkIdentifierValue;
            rhsNetworkIdentifierValue = that.getNetworkIdentifierValue();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networkIdentifierValue", lhsNetworkIdentifierValue), LocatorUtils.property(thatLocator, "networkIdentifierValue", rhsNetworkIdentifierValue), lhsNetworkIdentifierValue, rhsNetworkIdentifierValue, (this.networkIdentifierValue!= null), (that.networkIdentifierValue!= null))) {
                return false;
            }
        }
        {
            String lhsNetworkName;
            lhsNetworkName = this.getNetworkName();
            String rhsNetworkName;
            rhsNetworkName = that.getNetworkName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networkName", lhsNetworkName), LocatorUtils.property(thatLocator, "networkName", rhsNetworkName), lhsNetworkName, rhsNetworkName, (this.networkName!= null), (that.networkName!= null))) {
                return false;
            }
        }
        {
            String lhsContractNumber;
            lhsContractNumber = this.getContractNumber();
            String rhsContractNumber;
            rhsContractNumber = that.getContractNumber();
            // The order of these blocks only affects which difference is found first, not the
            // final answer, since every block must pass for the method to return true.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "contractNumber", lhsContractNumber), LocatorUtils.property(thatLocator, "contractNumber", rhsContractNumber), lhsContractNumber, rhsContractNumber, (this.contractNumber!= null), (that.contractNumber!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanGroupNumber;
            lhsHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            String rhsHealthPlanGroupNumber;
            rhsHealthPlanGroupNumber = that.getHealthPlanGroupNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupNumber", lhsHealthPlanGroupNumber), LocatorUtils.property(thatLocator, "healthPlanGroupNumber", rhsHealthPlanGroupNumber), lhsHealthPlanGroupNumber, rhsHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null), (that.healthPlanGroupNumber!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanGroupName;
            lhsHealthPlanGroupName = this.getHealthPlanGroupName();
            String rhsHealthPlanGroupName;
            rhsHealthPlanGroupName = that.getHealthPlanGroupName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupName", lhsHealthPlanGroupName), LocatorUtils.property(thatLocator, "healthPlanGroupName", rhsHealthPlanGroupName), lhsHealthPlanGroupName, rhsHealthPlanGroupName, (this.healthPlanGroupName!= null), (that.healthPlanGroupName!= null))) {
                return false;
            }
        }
        {
            String lhsPayerCaseNumber;
            lhsPayerCaseNumber = this.getPayerCaseNumber();
            String rhsPayerCaseNumber;
            rhsPayerCaseNumber = that.getPayerCaseNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "payerCaseNumber", lhsPayerCaseNumber), LocatorUtils.property(thatLocator, "payerCaseNumber", rhsPayerCaseNumber), lhsPayerCaseNumber, rhsPayerCaseNumber, (this.payerCaseNumber!= null), (that.payerCaseNumber!= null))) {
                return false;
            }
        }
        {
            String lhsIdentificationCardSerialNumber;
            lhsIdentificationCardSerialNumber = this.getIdentificationCardSerialNumber();
            String rhsIdentificationCardSerialNumber;
            rhsIdentificationCardSerialNumber = that.getIdentificationCardSerialNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "identificationCardSerialNumber", lhsIdentificationCardSerialNumber), LocatorUtils.property(thatLocator, "identificationCardSerialNumber", rhsIdentificationCardSerialNumber), lhsIdentificationCardSerialNumber, rhsIdentificationCardSerialNumber, (this.identificationCardSerialNumber!= null), (that.identificationCardSerialNumber!= null))) {
                return false;
            }
        }
        {
            String lhsIdentityCardNumber;
            lhsIdentityCardNumber = this.getIdentityCardNumber();
            String rhsIdentityCardNumber;
            rhsIdentityCardNumber = that.getIdentityCardNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "identityCardNumber", lhsIdentityCardNumber), LocatorUtils.property(thatLocator, "identityCardNumber", rhsIdentityCardNumber), lhsIdentityCardNumber, rhsIdentityCardNumber, (this.identityCardNumber!= null), (that.identityCardNumber!= null))) {
                return false;
            }
        }
        {
            String lhsPolicyIdentifier;
            lhsPolicyIdentifier = this.getPolicyIdentifier();
            String rhsPolicyIdentifier;
            rhsPolicyIdentifier = that.getPolicyIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "policyIdentifier", lhsPolicyIdentifier), LocatorUtils.property(thatLocator, "policyIdentifier", rhsPolicyIdentifier), lhsPolicyIdentifier, rhsPolicyIdentifier, (this.policyIdentifier!= null), (that.policyIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsAgencyClaimNumber;
            lhsAgencyClaimNumber = this.getAgencyClaimNumber();
            String rhsAgencyClaimNumber;
            rhsAgencyClaimNumber = that.getAgencyClaimNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "agencyClaimNumber", lhsAgencyClaimNumber), LocatorUtils.property(thatLocator, "agencyClaimNumber", rhsAgencyClaimNumber), lhsAgencyClaimNumber, rhsAgencyClaimNumber, (this.agencyClaimNumber!= null), (that.agencyClaimNumber!= null))) {
                return false;
            }
        }
        {
            String lhsMedicareBeneficiaryIdentifier;
            lhsMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            String rhsMedicareBeneficiaryIdentifier;
            rhsMedicareBeneficiaryIdentifier = that.getMedicareBeneficiaryIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicareBeneficiaryIdentifier", lhsMedicareBeneficiaryIdentifier), LocatorUtils.property(thatLocator, "medicareBeneficiaryIdentifier", rhsMedicareBeneficiaryIdentifier), lhsMedicareBeneficiaryIdentifier, rhsMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null), (that.medicareBeneficiaryIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsMedicaidNumber;
            lhsMedicaidNumber = this.getMedicaidNumber();
            String rhsMedicaidNumber;
            rhsMedicaidNumber = that.getMedicaidNumber();
            // Last field in propOrder. A field added to the class needs a matching block here, or
            // two coverages that differ only in that field would compare equal.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicaidNumber", lhsMedicaidNumber), LocatorUtils.property(thatLocator, "medicaidNumber", rhsMedicaidNumber), lhsMedicaidNumber, rhsMedicaidNumber, (this.medicaidNumber!= null), (that.medicaidNumber!= null))) {
                return false;
            }
        }
        // Reached only when every one of the twenty-one field comparisons has succeeded.
        return true;
    }

    // Overrides Object.equals with the shared JAXBEqualsStrategy instance and null root locators,
    // so collections and hash-based lookups use the field-by-field comparison above. It pairs with
    // hashCode(), which folds in the same twenty-one fields.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Builds a hash by passing a running value through the strategy once per field, in propOrder
    // sequence. Each call receives the current total plus the field value and its presence flag,
    // and returns the new total. Because each step feeds the next, the result depends on field
    // order as well as on the values. Reordering these blocks changes every hash even though
    // equals would be unaffected.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starting value fed into the first strategy call. Every later field builds on the value
        // returned for the field before it.
        int currentHashCode = 1;
        {
            RequestSubscriber theSubscriber;
            theSubscriber = this.getSubscriber();
            // The nested subscriber is hashed through the strategy as well, so its own contents
            // shape this step. Mutating it after this coverage is placed in a hash-based
            // collection can leave the coverage under a stale hash there.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriber", theSubscriber), currentHashCode, theSubscriber, (this.subscriber!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            // Null fields are passed with a false presence flag rather than skipped, so each field
            // keeps its own position in the chain. The same string set in memberIdentifier or in
            // employerName therefore enters the hash at different steps.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "memberIdentifier", theMemberIdentifier), currentHashCode, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theStandardUsUniquePersonalHealthIdentifier;
            theStandardUsUniquePersonalHealthIdentifier = this.getStandardUsUniquePersonalHealthIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "standardUsUniquePersonalHealthIdentifier", theStandardUsUniquePersonalHealthIdentifier), currentHashCode, theStandardUsUniquePersonalHealthIdentifier, (this.standardUsUniquePersonalHealthIdentifier!= null));
        }
        {
            String theInsuranceCardIssueDate;
            theInsuranceCardIssueDate = this.getInsuranceCardIssueDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "insuranceCardIssueDate", theInsuranceCardIssueDate), currentHashCode, theInsuranceCardIssueDate, (this.insuranceCardIssueDate!= null));
        }
        {
            String thePatientRelationshipToSubscriberCode;
            thePatientRelationshipToSubscriberCode = this.getPatientRelationshipToSubscriberCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "patientRelationshipToSubscriberCode", thePatientRelationshipToSubscriberCode), currentHashCode, thePatientRelationshipToSubscriberCode, (this.patientRelationshipToSubscriberCode!= null));
        }
        {
            String theEmployerInternalIdentifier;
            theEmployerInternalIdentifier = this.getEmployerInternalIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "employerInternalIdentifier", theEmployerInternalIdentifier), currentHashCode, theEmployerInternalIdentifier, (this.employerInternalIdentifier!= null));
        }
        {
            String theEmployerName;
            theEmployerName = this.getEmployerName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "employerName", theEmployerName), currentHashCode, theEmployerName, (this.employerName!= null));
        }
        {
            String theHealthPlanIdentifierValue;
            theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanIdentifierValue", theHealthPlanIdentifierValue), currentHashCode, theHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null));
        }
        {
            String theHealthPlanName;
            theHealthPlanName = this.getHealthPlanName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanName", theHealthPlanName), currentHashCode, theHealthPlanName, (this.healthPlanName!= null));
        }
        {
            String theNetworkIdentifierValue;
            theNetworkIdentifierValue = this.getNetworkIdentifierValue();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "networkIdentifierValue", theNetworkIdentifierValue), currentHashCode, theNetworkIdentifierValue, (this.networkIdentifierValue!= null));
        }
        {
            String theNetworkName;
            theNetworkName = this.getNetworkName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "networkName", theNetworkName), currentHashCode, theNetworkName, (this.networkName!= null));
        }
        {
            String theContractNumber;
            theContractNumber = this.getContractNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "contractNumber", theContractNumber), currentHashCode, theContractNumber, (this.contractNumber!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupNumber", theHealthPlanGroupNumber), currentHashCode, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String theHealthPlanGroupName;
            theHealthPlanGroupName = this.getHealthPlanGroupName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupName", theHealthPlanGroupName), currentHashCode, theHealthPlanGroupName, (this.healthPlanGroupName!= null));
        }
        {
            String thePayerCaseNumber;
            thePayerCaseNumber = this.getPayerCaseNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "payerCaseNumber", thePayerCaseNumber), currentHashCode, thePayerCaseNumber, (this.payerCaseNumber!= null));
        }
        {
            String theIdentificationCardSerialNumber;
            theIdentificationCardSerialNumber = this.getIdentificationCardSerialNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "identificationCardSerialNumber", theIdentificationCardSerialNumber), currentHashCode, theIdentificationCardSerialNumber, (this.identificationCardSerialNumber!= null));
        }
        {
            String theIdentityCardNumber;
            theIdentityCardNumber = this.getIdentityCardNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "identityCardNumber", theIdentityCardNumber), currentHashCode, theIdentityCardNumber, (this.identityCardNumber!= null));
        }
        {
            String thePolicyIdentifier;
            thePolicyIdentifier = this.getPolicyIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "policyIdentifier", thePolicyIdentifier), currentHashCode, thePolicyIdentifier, (this.policyIdentifier!= null));
        }
        {
            String theAgencyClaimNumber;
            theAgencyClaimNumber = this.getAgencyClaimNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "agencyClaimNumber", theAgencyClaimNumber), currentHashCode, theAgencyClaimNumber, (this.agencyClaimNumber!= null));
        }
        {
            String theMedicareBeneficiaryIdentifier;
            theMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicareBeneficiaryIdentifier", theMedicareBeneficiaryIdentifier), currentHashCode, theMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null));
        }
        {
            String theMedicaidNumber;
            theMedicaidNumber = this.getMedicaidNumber();
            // Last step. Keep this list and the one in equals covering the same fields: a field
            // hashed here but not compared in equals would let two equal coverages produce
            // different hashes.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicaidNumber", theMedicaidNumber), currentHashCode, theMedicaidNumber, (this.medicaidNumber!= null));
        }
        // The result is an arbitrary int and may be negative, so callers should only compare it,
        // not read meaning into it.
        return currentHashCode;
    }

    // Overrides Object.hashCode with the shared JAXBHashCodeStrategy instance and a null root
    // locator. It pairs with equals(Object) so that both rely on the same fields.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return hashCode(null, strategy);
    }

    // Renders the coverage as text by letting JAXBToStringStrategy write a start marker, every
    // field and an end marker into a fresh builder. The exact layout comes from that strategy, not
    // from this class.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        // A new builder is made on every call, so separate toString calls never share an output
        // buffer.
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Writes one complete object section into a builder supplied by the caller and returns that
    // same builder, so an enclosing object's printer can nest this coverage inside its own output.
    // The order start, fields, end keeps the section enclosed by its markers.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes only the field entries, in propOrder sequence, without start or end markers. The
    // append method adds those markers around this output, so calling this method alone yields
    // bare field entries.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            RequestSubscriber theSubscriber;
            theSubscriber = this.getSubscriber();
            // Every field, null or not, is passed to the strategy with its presence flag, and the
            // strategy decides how an unset field appears. The subscriber is handed over as an
            // object, so how it is rendered depends on what that type offers.
            strategy.appendField(locator, this, "subscriber", buffer, theSubscriber, (this.subscriber!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            // Field values go into the output as they are, so a printed coverage contains every
            // identifier it holds, member and card numbers included.
            strategy.appendField(locator, this, "memberIdentifier", buffer, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theStandardUsUniquePersonalHealthIdentifier;
            theStandardUsUniquePersonalHealthIdentifier = this.getStandardUsUniquePersonalHealthIdentifier();
            strategy.appendField(locator, this, "standardUsUniquePersonalHealthIdentifier", buffer, theStandardUsUniquePersonalHealthIdentifier, (this.standardUsUniquePersonalHealthIdentifier!= null));
        }
        {
            String theInsuranceCardIssueDate;
            theInsuranceCardIssueDate = this.getInsuranceCardIssueDate();
            strategy.appendField(locator, this, "insuranceCardIssueDate", buffer, theInsuranceCardIssueDate, (this.insuranceCardIssueDate!= null));
        }
        {
            String thePatientRelationshipToSubscriberCode;
            thePatientRelationshipToSubscriberCode = this.getPatientRelationshipToSubscriberCode();
            strategy.appendField(locator, this, "patientRelationshipToSubscriberCode", buffer, thePatientRelationshipToSubscriberCode, (this.patientRelationshipToSubscriberCode!= null));
        }
        {
            String theEmployerInternalIdentifier;
            theEmployerInternalIdentifier = this.getEmployerInternalIdentifier();
            strategy.appendField(locator, this, "employerInternalIdentifier", buffer, theEmployerInternalIdentifier, (this.employerInternalIdentifier!= null));
        }
        {
            String theEmployerName;
            theEmployerName = this.getEmployerName();
            strategy.appendField(locator, this, "employerName", buffer, theEmployerName, (this.employerName!= null));
        }
        {
            String theHealthPlanIdentifierValue;
            theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            strategy.appendField(locator, this, "healthPlanIdentifierValue", buffer, theHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null));
        }
        {
            String theHealthPlanName;
            theHealthPlanName = this.getHealthPlanName();
            strategy.appendField(locator, this, "healthPlanName", buffer, theHealthPlanName, (this.healthPlanName!= null));
        }
        {
            String theNetworkIdentifierValue;
            theNetworkIdentifierValue = this.getNetworkIdentifierValue();
            // The field names written here are literal strings, so renaming a field without
            // changing its literal leaves the old name in printed output.
            strategy.appendField(locator, this, "networkIdentifierValue", buffer, theNetworkIdentifierValue, (this.networkIdentifierValue!= null));
        }
        {
            String theNetworkName;
            theNetworkName = this.getNetworkName();
            strategy.appendField(locator, this, "networkName", buffer, theNetworkName, (this.networkName!= null));
        }
        {
            String theContractNumber;
            theContractNumber = this.getContractNumber();
            strategy.appendField(locator, this, "contractNumber", buffer, theContractNumber, (this.contractNumber!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            strategy.appendField(locator, this, "healthPlanGroupNumber", buffer, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String theHealthPlanGroupName;
            theHealthPlanGroupName = this.getHealthPlanGroupName();
            strategy.appendField(locator, this, "healthPlanGroupName", buffer, theHealthPlanGroupName, (this.healthPlanGroupName!= null));
        }
        {
            String thePayerCaseNumber;
            thePayerCaseNumber = this.getPayerCaseNumber();
            strategy.appendField(locator, this, "payerCaseNumber", buffer, thePayerCaseNumber, (this.payerCaseNumber!= null));
        }
        {
            String theIdentificationCardSerialNumber;
            theIdentificationCardSerialNumber = this.getIdentificationCardSerialNumber();
            strategy.appendField(locator, this, "identificationCardSerialNumber", buffer, theIdentificationCardSerialNumber, (this.identificationCardSerialNumber!= null));
        }
        {
            String theIdentityCardNumber;
            theIdentityCardNumber = this.getIdentityCardNumber();
            strategy.appendField(locator, this, "identityCardNumber", buffer, theIdentityCardNumber, (this.identityCardNumber!= null));
        }
        {
            String thePolicyIdentifier;
            thePolicyIdentifier = this.getPolicyIdentifier();
            strategy.appendField(locator, this, "policyIdentifier", buffer, thePolicyIdentifier, (this.policyIdentifier!= null));
        }
        {
            String theAgencyClaimNumber;
            theAgencyClaimNumber = this.getAgencyClaimNumber();
            strategy.appendField(locator, this, "agencyClaimNumber", buffer, theAgencyClaimNumber, (this.agencyClaimNumber!= null));
        }
        {
            String theMedicareBeneficiaryIdentifier;
            theMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            strategy.appendField(locator, this, "medicareBeneficiaryIdentifier", buffer, theMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null));
        }
        {
            String theMedicaidNumber;
            theMedicaidNumber = this.getMedicaidNumber();
            // Last field. A new field must be added here to show up in toString output, separately
            // from adding it to equals and hashCode.
            strategy.appendField(locator, this, "medicaidNumber", buffer, theMedicaidNumber, (this.medicaidNumber!= null));
        }
        // Returns the builder it received, with nothing copied, so the output of several calls can
        // be collected in one buffer.
        return buffer;
    }

}
