/*
 * Holds one benefit detail record as a JAXB-bound data object with 36 text properties and 9 list
 * properties. JAXB fills and reads the fields directly and writes the elements in the order given
 * by propOrder. Callers use plain getters and setters for the scalar values. Each list getter
 * creates an empty ArrayList the first time it finds null, so callers can add to the returned list
 * in place. equals, hashCode and toString visit all 45 properties in one fixed order and hand each
 * value to a jaxb2-basics strategy along with a locator that names the property. In those three
 * methods a null list and an empty list are both passed as null with a not-set flag, so a getter
 * creating a list never changes equality, hash or printed form.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 * <p>Java class for BenefitDetail complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BenefitDetail", propOrder = {
    "benefitDetailsIdentifier",
    "typeCode",
    "categoryName",
    "coverageLevelCode",
    "serviceTypeCodes",
    "healthPlanTypeCode",
    "healthPlanCoverageDescription",
    "periodTypeCode",
    "monetaryAmount",
    "percent",
    "quantityTypeCode",
    "quantity",
    "authorizationRequiredCode",
    "inHealthPlanNetworkCode",
    "procedureTypeCode",
    "procedureCode",
    "procedureModifiers",
    "procedureCodeRangeEnd",
    "primaryDiagnosisCodingSystemAbbreviation",
    "primaryDiagnosisCode",
    "primaryDiagnosisReferenceIdentifier",
    "secondaryDiagnoses",
    "messageText",
    "serviceDeliveryTerms",
    "healthPlanIdentifierValue",
    "healthPlanName",
    "memberIdentifier",
    "familyUnitNumber",
    "healthPlanGroupNumber",
    "healthPlanGroupName",
    "referralNumber",
    "alternativeListIdentifier",
    "coverageListIdentifier",
    "medicareBeneficiaryIdentifier",
    "drugFormularyNumber",
    "priorAuthorizationNumber",
    "medicalAssistanceCategory",
    "networkIdentifierValue",
    "networkName",
    "policyIdentifier",
    "medicaidNumber",
    "periods",
    "rejectionInformation",
    "additionalBenefitInformation",
    "otherRelatedEntities"
})
public class BenefitDetail
    implements Equals2, HashCode2, ToString2
{

    // Scalar properties are kept as raw text, and this class neither parses nor validates them.
    // With FIELD access, JAXB assigns these fields directly during unmarshalling, so any logic
    // added to the setters would not run for parsed documents.
    protected String benefitDetailsIdentifier;
    // Like every String property here, only null counts as absent. equals, hashCode and toString
    // compute the not-set flag as field != null, so a stored value of any length, including zero,
    // counts as set and differs from null.
    protected String typeCode;
    protected String categoryName;
    // Declaration order of the fields matches propOrder and the order of the blocks in equals,
    // hashCode and appendFields. Keeping all four in step keeps the XML element order and the
    // printed field order aligned.
    protected String coverageLevelCode;
    // nillable = true lets JAXB write a null entry of this list as an element marked xsi:nil
    // instead of leaving it out. The same annotation appears on all nine list fields.
    @XmlElement(nillable = true)
    protected List<String> serviceTypeCodes;
    // First of a run of scalar text properties whose getters and setters only read and write the
    // field, with no defaulting or trimming.
    protected String healthPlanTypeCode;
    protected String healthPlanCoverageDescription;
    protected String periodTypeCode;
    // Held as text, so this class does no numeric comparison or rounding. For example, "10.0" and
    // "10.00" are two different strings, and each is stored and compared exactly as given.
    protected String monetaryAmount;
    // Also plain text; no range check is made here, so a value outside 0 to 100 is stored as
    // given.
    protected String percent;
    // Nothing in this class links this code to quantity; either may be set while the other stays
    // null.
    protected String quantityTypeCode;
    // Text, like monetaryAmount; no numeric form is derived from it anywhere in this class.
    protected String quantity;
    // Stored as an opaque code string; no allowed values are enforced by this class.
    protected String authorizationRequiredCode;
    protected String inHealthPlanNetworkCode;
    protected String procedureTypeCode;
    // Stored independently of procedureTypeCode and procedureCodeRangeEnd; no pairing between them
    // is checked here.
    protected String procedureCode;
    // Second list property, again nillable so that null entries can be written as nil elements.
    @XmlElement(nillable = true)
    protected List<String> procedureModifiers;
    // Plain text with no comparison against procedureCode, so this class never checks that a range
    // end follows the start.
    protected String procedureCodeRangeEnd;
    // The three primaryDiagnosis fields are separate strings; setting one does not set or clear
    // the others.
    protected String primaryDiagnosisCodingSystemAbbreviation;
    protected String primaryDiagnosisCode;
    protected String primaryDiagnosisReferenceIdentifier;
    // Third list property; this class only stores the SecondaryDiagnosis items and passes the list
    // on to the strategies, without inspecting the items itself.
    @XmlElement(nillable = true)
    protected List<SecondaryDiagnosis> secondaryDiagnoses;
    // A list of strings rather than one string, so several message lines are kept as separate
    // entries in their added order.
    @XmlElement(nillable = true)
    protected List<String> messageText;
    // Fourth list of the nine list properties, typed to ServiceDeliveryTerms, which is defined in
    // its own schema class.
    @XmlElement(nillable = true)
    protected List<ServiceDeliveryTerms> serviceDeliveryTerms;
    // From here to medicaidNumber each property is a plain String with a direct getter and setter.
    // Each one takes part in equals, hashCode and toString in this declaration order.
    protected String healthPlanIdentifierValue;
    protected String healthPlanName;
    // Stored as given; equality on it is by value, through the strategy, not by identity of the
    // string object.
    protected String memberIdentifier;
    protected String familyUnitNumber;
    protected String healthPlanGroupNumber;
    protected String healthPlanGroupName;
    protected String referralNumber;
    protected String alternativeListIdentifier;
    protected String coverageListIdentifier;
    protected String medicareBeneficiaryIdentifier;
    protected String drugFormularyNumber;
    protected String priorAuthorizationNumber;
    protected String medicalAssistanceCategory;
    protected String networkIdentifierValue;
    protected String networkName;
    protected String policyIdentifier;
    // Last scalar property; the four remaining fields are lists.
    protected String medicaidNumber;
    // First of four trailing list properties, each handled with the same null-or-empty rule in the
    // value methods.
    @XmlElement(nillable = true)
    protected List<ResponsePeriod> periods;
    @XmlElement(nillable = true)
    protected List<RejectInformation> rejectionInformation;
    @XmlElement(nillable = true)
    protected List<AdditionalBenefitInformation> additionalBenefitInformation;
    @XmlElement(nillable = true)
    protected List<RelatedEntity> otherRelatedEntities;

    /**
     * Gets the value of the benefitDetailsIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBenefitDetailsIdentifier() {
        // Returns the field as is, null included; no default is substituted, unlike the list
        // getters.
        return benefitDetailsIdentifier;
    }

    /**
     * Sets the value of the benefitDetailsIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBenefitDetailsIdentifier(String value) {
        // Stores the reference as given. Passing null clears the property, which equals, hashCode
        // and toString then report as not set.
        this.benefitDetailsIdentifier = value;
    }

    /**
     * Gets the value of the typeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeCode() {
        // Direct read; the equals method calls this getter for the left and right values.
        return typeCode;
    }

    /**
     * Sets the value of the typeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeCode(String value) {
        // No validation; any string, or null, is accepted.
        this.typeCode = value;
    }

    /**
     * Gets the value of the categoryName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategoryName() {
        // Direct read of the field; repeated calls return the same reference until a setter
        // changes it.
        return categoryName;
    }

    /**
     * Sets the value of the categoryName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategoryName(String value) {
        // Overwrites any earlier value; there is no change tracking.
        this.categoryName = value;
    }

    /**
     * Gets the value of the coverageLevelCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCoverageLevelCode() {
        // Plain read with no lazy default.
        return coverageLevelCode;
    }

    /**
     * Sets the value of the coverageLevelCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCoverageLevelCode(String value) {
        // Assignment only; the new value is used the next time equals, hashCode or toString runs.
        this.coverageLevelCode = value;
    }

    /**
     * Gets the value of the serviceTypeCodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceTypeCodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getServiceTypeCodes() {
        // Lazy creation happens when the field is null, whether it was never set, set to null
        // through setServiceTypeCodes, or left unset by JAXB because no element appeared. The null
        // is replaced by a new empty ArrayList that stays in the field.
        if (serviceTypeCodes == null) {
            // The new list is kept in the field, so a second call returns the same object. On a
            // fresh instance, getServiceTypeCodes().add("A") leaves one entry, and equals then
            // treats the property as set.
            serviceTypeCodes = new ArrayList<String>();
        }
        // The returned list is live: adding to or removing from it changes this object directly.
        // Two holders of the result share one list.
        return this.serviceTypeCodes;
    }

    /**
     * Gets the value of the healthPlanTypeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealthPlanTypeCode() {
        // Returns null until set; scalar getters never create a default.
        return healthPlanTypeCode;
    }

    /**
     * Sets the value of the healthPlanTypeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealthPlanTypeCode(String value) {
        // Plain assignment; there are no side effects on other properties.
        this.healthPlanTypeCode = value;
    }

    /**
     * Gets the value of the healthPlanCoverageDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealthPlanCoverageDescription() {
        // Returns the stored description text unchanged.
        return healthPlanCoverageDescription;
    }

    /**
     * Sets the value of the healthPlanCoverageDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealthPlanCoverageDescription(String value) {
        // Replaces the description; null makes the property absent for the value methods.
        this.healthPlanCoverageDescription = value;
    }

    /**
     * Gets the value of the periodTypeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeriodTypeCode() {
        // Direct read of periodTypeCode, independent of the periods list.
        return periodTypeCode;
    }

    /**
     * Sets the value of the periodTypeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeriodTypeCode(String value) {
        // Stored without any check against the items in periods.
        this.periodTypeCode = value;
    }

    /**
     * Gets the value of the monetaryAmount property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMonetaryAmount() {
        // Returns the amount text exactly as stored; there is no numeric conversion.
        return monetaryAmount;
    }

    /**
     * Sets the value of the monetaryAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMonetaryAmount(String value) {
        // Any text is accepted; numeric form is not checked here.
        this.monetaryAmount = value;
    }

    /**
     * Gets the value of the percent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPercent() {
        // Returns the percent text as stored.
        return percent;
    }

    /**
     * Sets the value of the percent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPercent(String value) {
        // Stored as text; there is no range enforcement.
        this.percent = value;
    }

    /**
     * Gets the value of the quantityTypeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuantityTypeCode() {
        // Direct read.
        return quantityTypeCode;
    }

    /**
     * Sets the value of the quantityTypeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuantityTypeCode(String value) {
        // Sets the quantity type text without touching quantity.
        this.quantityTypeCode = value;
    }

    /**
     * Gets the value of the quantity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuantity() {
        // Returns the quantity as text.
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuantity(String value) {
        // Any text is accepted, including non-numeric values.
        this.quantity = value;
    }

    /**
     * Gets the value of the authorizationRequiredCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthorizationRequiredCode() {
        // Direct read of the stored code.
        return authorizationRequiredCode;
    }

    /**
     * Sets the value of the authorizationRequiredCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthorizationRequiredCode(String value) {
        // Assignment only; the code is not validated.
        this.authorizationRequiredCode = value;
    }

    /**
     * Gets the value of the inHealthPlanNetworkCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInHealthPlanNetworkCode() {
        // Returns the stored network code.
        return inHealthPlanNetworkCode;
    }

    /**
     * Sets the value of the inHealthPlanNetworkCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInHealthPlanNetworkCode(String value) {
        // Stores the code as given.
        this.inHealthPlanNetworkCode = value;
    }

    /**
     * Gets the value of the procedureTypeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcedureTypeCode() {
        // Direct read.
        return procedureTypeCode;
    }

    /**
     * Sets the value of the procedureTypeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcedureTypeCode(String value) {
        // Stored independently of procedureCode.
        this.procedureTypeCode = value;
    }

    /**
     * Gets the value of the procedureCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcedureCode() {
        // Returns the procedure code text.
        return procedureCode;
    }

    /**
     * Sets the value of the procedureCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcedureCode(String value) {
        // Stored without range or format checks.
        this.procedureCode = value;
    }

    /**
     * Gets the value of the procedureModifiers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProcedureModifiers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getProcedureModifiers() {
        // The same lazy rule as the other list getters: a null field becomes a new empty ArrayList
        // on first access. Reading through this getter therefore changes the field from null to an
        // empty list, but the three value methods treat both states alike.
        if (procedureModifiers == null) {
            procedureModifiers = new ArrayList<String>();
        }
        // Returns the live list, so changes made by the caller are kept in this object.
        return this.procedureModifiers;
    }

    /**
     * Gets the value of the procedureCodeRangeEnd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcedureCodeRangeEnd() {
        // Returns the range end text as stored.
        return procedureCodeRangeEnd;
    }

    /**
     * Sets the value of the procedureCodeRangeEnd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcedureCodeRangeEnd(String value) {
        // No check that this is consistent with procedureCode.
        this.procedureCodeRangeEnd = value;
    }

    /**
     * Gets the value of the primaryDiagnosisCodingSystemAbbreviation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryDiagnosisCodingSystemAbbreviation() {
        // Direct read.
        return primaryDiagnosisCodingSystemAbbreviation;
    }

    /**
     * Sets the value of the primaryDiagnosisCodingSystemAbbreviation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryDiagnosisCodingSystemAbbreviation(String value) {
        // Stored as given; no list of allowed abbreviations is checked.
        this.primaryDiagnosisCodingSystemAbbreviation = value;
    }

    /**
     * Gets the value of the primaryDiagnosisCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryDiagnosisCode() {
        // Returns the primary diagnosis code text.
        return primaryDiagnosisCode;
    }

    /**
     * Sets the value of the primaryDiagnosisCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryDiagnosisCode(String value) {
        // Assignment only.
        this.primaryDiagnosisCode = value;
    }

    /**
     * Gets the value of the primaryDiagnosisReferenceIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryDiagnosisReferenceIdentifier() {
        // Direct read of the reference identifier.
        return primaryDiagnosisReferenceIdentifier;
    }

    /**
     * Sets the value of the primaryDiagnosisReferenceIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryDiagnosisReferenceIdentifier(String value) {
        // Stored as given.
        this.primaryDiagnosisReferenceIdentifier = value;
    }

    /**
     * Gets the value of the secondaryDiagnoses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSecondaryDiagnoses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecondaryDiagnosis }
     * 
     * 
     */
    public List<SecondaryDiagnosis> getSecondaryDiagnoses() {
        // Creates an empty ArrayList when the field is null, so callers can write
        // getSecondaryDiagnoses().add(item) without a null check.
        if (secondaryDiagnoses == null) {
            secondaryDiagnoses = new ArrayList<SecondaryDiagnosis>();
        }
        // The same list instance is returned until setSecondaryDiagnoses replaces it.
        return this.secondaryDiagnoses;
    }

    /**
     * Gets the value of the messageText property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMessageText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMessageText() {
        // Lazy creation on null, as with the other list properties; an empty result means either
        // never set or cleared.
        if (messageText == null) {
            messageText = new ArrayList<String>();
        }
        // The returned list is the stored one, not a copy.
        return this.messageText;
    }

    /**
     * Gets the value of the serviceDeliveryTerms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceDeliveryTerms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceDeliveryTerms }
     * 
     * 
     */
    public List<ServiceDeliveryTerms> getServiceDeliveryTerms() {
        // On first access with a null field, a new empty list is installed and kept.
        if (serviceDeliveryTerms == null) {
            serviceDeliveryTerms = new ArrayList<ServiceDeliveryTerms>();
        }
        // Callers modify this list in place to add terms.
        return this.serviceDeliveryTerms;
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
        // Direct read.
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
        // Stored as given.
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
        // Returns the stored name.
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
        // Assignment only.
        this.healthPlanName = value;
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
        // Returns the stored identifier unchanged.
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
        // No format check is made on the identifier.
        this.memberIdentifier = value;
    }

    /**
     * Gets the value of the familyUnitNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamilyUnitNumber() {
        // Direct read.
        return familyUnitNumber;
    }

    /**
     * Sets the value of the familyUnitNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamilyUnitNumber(String value) {
        // Stored as text, even though the name says number; leading zeros, for example "007", are
        // kept exactly.
        this.familyUnitNumber = value;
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
        // Returns the group number text.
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
        // Stored as text, so leading zeros are kept.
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
        // Direct read.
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
        // Assignment only.
        this.healthPlanGroupName = value;
    }

    /**
     * Gets the value of the referralNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferralNumber() {
        // Returns the referral number text.
        return referralNumber;
    }

    /**
     * Sets the value of the referralNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferralNumber(String value) {
        // Stored as given.
        this.referralNumber = value;
    }

    /**
     * Gets the value of the alternativeListIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlternativeListIdentifier() {
        // Direct read.
        return alternativeListIdentifier;
    }

    /**
     * Sets the value of the alternativeListIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlternativeListIdentifier(String value) {
        // Assignment only.
        this.alternativeListIdentifier = value;
    }

    /**
     * Gets the value of the coverageListIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCoverageListIdentifier() {
        // Direct read.
        return coverageListIdentifier;
    }

    /**
     * Sets the value of the coverageListIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCoverageListIdentifier(String value) {
        // Assignment only.
        this.coverageListIdentifier = value;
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
        // Returns the identifier text as stored.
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
        // Stored without a format check.
        this.medicareBeneficiaryIdentifier = value;
    }

    /**
     * Gets the value of the drugFormularyNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDrugFormularyNumber() {
        // Direct read.
        return drugFormularyNumber;
    }

    /**
     * Sets the value of the drugFormularyNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDrugFormularyNumber(String value) {
        // Assignment only.
        this.drugFormularyNumber = value;
    }

    /**
     * Gets the value of the priorAuthorizationNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPriorAuthorizationNumber() {
        // Returns the stored number text.
        return priorAuthorizationNumber;
    }

    /**
     * Sets the value of the priorAuthorizationNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPriorAuthorizationNumber(String value) {
        // Stored as given.
        this.priorAuthorizationNumber = value;
    }

    /**
     * Gets the value of the medicalAssistanceCategory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMedicalAssistanceCategory() {
        // Direct read.
        return medicalAssistanceCategory;
    }

    /**
     * Sets the value of the medicalAssistanceCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMedicalAssistanceCategory(String value) {
        // Assignment only.
        this.medicalAssistanceCategory = value;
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
        // Returns the network identifier text.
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
        // Stored as given.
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
        // Direct read.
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
        // Assignment only.
        this.networkName = value;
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
        // Returns the policy identifier as stored.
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
        // Stored as given.
        this.policyIdentifier = value;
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
        // Direct read; this is the last scalar getter.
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
        // Assignment only.
        this.medicaidNumber = value;
    }

    /**
     * Gets the value of the periods property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPeriods().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResponsePeriod }
     * 
     * 
     */
    public List<ResponsePeriod> getPeriods() {
        // Lazy creation on a null field, following the same rule as every other list getter in
        // this class.
        if (periods == null) {
            periods = new ArrayList<ResponsePeriod>();
        }
        // Returns the shared live list of periods.
        return this.periods;
    }

    /**
     * Gets the value of the rejectionInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRejectionInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RejectInformation }
     * 
     * 
     */
    public List<RejectInformation> getRejectionInformation() {
        // If the field is null, a new empty list is created and kept for later calls.
        if (rejectionInformation == null) {
            rejectionInformation = new ArrayList<RejectInformation>();
        }
        // Callers append rejection entries to this returned list.
        return this.rejectionInformation;
    }

    /**
     * Gets the value of the additionalBenefitInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdditionalBenefitInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AdditionalBenefitInformation }
     * 
     * 
     */
    public List<AdditionalBenefitInformation> getAdditionalBenefitInformation() {
        // The same null-to-empty-list rule applies.
        if (additionalBenefitInformation == null) {
            additionalBenefitInformation = new ArrayList<AdditionalBenefitInformation>();
        }
        // Returns the stored list; there is no defensive copy.
        return this.additionalBenefitInformation;
    }

    /**
     * Gets the value of the otherRelatedEntities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOtherRelatedEntities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedEntity }
     * 
     * 
     */
    public List<RelatedEntity> getOtherRelatedEntities() {
        // Creates and keeps an empty list on first access when the field is null.
        if (otherRelatedEntities == null) {
            otherRelatedEntities = new ArrayList<RelatedEntity>();
        }
        // Live list; later setters replace it, but references taken earlier still point to the old
        // list.
        return this.otherRelatedEntities;
    }

    // The list setters assign the caller's list reference itself, so later changes the caller
    // makes to that list show up in this object. Passing null clears the property, and the next
    // getter call creates a fresh empty list.
    public void setServiceTypeCodes(List<String> serviceTypeCodes) {
		// After this call, a list passed in as empty and one passed in as null compare and hash
		// the same.
		this.serviceTypeCodes = serviceTypeCodes;
	}

	// Replaces the stored reference. A list obtained earlier from getProcedureModifiers is no
	// longer attached to this object.
	public void setProcedureModifiers(List<String> procedureModifiers) {
		// The assignment is direct; the element type is only checked by the compiler.
		this.procedureModifiers = procedureModifiers;
	}

	// Stores the given list; items are not copied or checked.
	public void setSecondaryDiagnoses(List<SecondaryDiagnosis> secondaryDiagnoses) {
		// If null is stored here, getSecondaryDiagnoses later installs a new empty list.
		this.secondaryDiagnoses = secondaryDiagnoses;
	}

	// Assigns the list reference as given.
	public void setMessageText(List<String> messageText) {
		// Stored list order is the order the messages are compared and printed in.
		this.messageText = messageText;
	}

	// Direct assignment of the terms list.
	public void setServiceDeliveryTerms(List<ServiceDeliveryTerms> serviceDeliveryTerms) {
		// No copy is made, so the caller and this object share the list.
		this.serviceDeliveryTerms = serviceDeliveryTerms;
	}

	// Replaces the periods list reference.
	public void setPeriods(List<ResponsePeriod> periods) {
		// Stored as given; null is allowed.
		this.periods = periods;
	}

	// Assigns the rejection list directly.
	public void setRejectionInformation(List<RejectInformation> rejectionInformation) {
		// Earlier references to the previous list are detached from this object.
		this.rejectionInformation = rejectionInformation;
	}

	// Direct assignment.
	public void setAdditionalBenefitInformation(List<AdditionalBenefitInformation> additionalBenefitInformation) {
		// Stored as given.
		this.additionalBenefitInformation = additionalBenefitInformation;
	}

	// Last list setter; it follows the same reference-sharing rule as the others.
	public void setOtherRelatedEntities(List<RelatedEntity> otherRelatedEntities) {
		// Null clears the property until the next getter call creates an empty list.
		this.otherRelatedEntities = otherRelatedEntities;
	}

	// Compares this object with another by walking all 45 properties in propOrder order and asking
	// the strategy about each pair. It returns false at the first pair the strategy rejects, so
	// the remaining properties are not compared. The locators let the strategy report which
	// property path differed; the plain equals passes null locators.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The class check uses getClass rather than instanceof, so an instance of a subclass never
        // equals a plain BenefitDetail, even with identical field values. A null argument also
        // returns false here.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // Identity short-circuit; the same instance returns true without visiting any property.
        if (this == object) {
            return true;
        }
        // The cast is guaranteed by the class check above.
        final BenefitDetail that = ((BenefitDetail) object);
        {
            // Each property gets its own block so the lhs and rhs locals are scoped to that
            // comparison.
            String lhsBenefitDetailsIdentifier;
            // For String properties the getter simply returns the field, so reading through it has
            // no side effect.
            lhsBenefitDetailsIdentifier = this.getBenefitDetailsIdentifier();
            String rhsBenefitDetailsIdentifier;
            rhsBenefitDetailsIdentifier = that.getBenefitDetailsIdentifier();
            // The last two arguments tell the strategy whether each side's value is set, computed
            // from the fields directly. For example, null on the left and "X" on the right pass
            // flags false and true.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "benefitDetailsIdentifier", lhsBenefitDetailsIdentifier), LocatorUtils.property(thatLocator, "benefitDetailsIdentifier", rhsBenefitDetailsIdentifier), lhsBenefitDetailsIdentifier, rhsBenefitDetailsIdentifier, (this.benefitDetailsIdentifier!= null), (that.benefitDetailsIdentifier!= null))) {
                // The first mismatch ends the walk; with benefitDetailsIdentifier first in order,
                // a difference here skips all 44 later comparisons.
                return false;
            }
        }
        {
            String lhsTypeCode;
            lhsTypeCode = this.getTypeCode();
            String rhsTypeCode;
            rhsTypeCode = that.getTypeCode();
            // Compared on the same pattern: the getter value plus a set flag from the field.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "typeCode", lhsTypeCode), LocatorUtils.property(thatLocator, "typeCode", rhsTypeCode), lhsTypeCode, rhsTypeCode, (this.typeCode!= null), (that.typeCode!= null))) {
                return false;
            }
        }
        {
            String lhsCategoryName;
            lhsCategoryName = this.getCategoryName();
            String rhsCategoryName;
            rhsCategoryName = that.getCategoryName();
            // A null categoryName on both sides passes false, false, which the strategy receives
            // as two unset values.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "categoryName", lhsCategoryName), LocatorUtils.property(thatLocator, "categoryName", rhsCategoryName), lhsCategoryName, rhsCategoryName, (this.categoryName!= null), (that.categoryName!= null))) {
                return false;
            }
        }
        {
            String lhsCoverageLevelCode;
            lhsCoverageLevelCode = this.getCoverageLevelCode();
            String rhsCoverageLevelCode;
            rhsCoverageLevelCode = that.getCoverageLevelCode();
            // The coverageLevelCode pair is compared the same way.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "coverageLevelCode", lhsCoverageLevelCode), LocatorUtils.property(thatLocator, "coverageLevelCode", rhsCoverageLevelCode), lhsCoverageLevelCode, rhsCoverageLevelCode, (this.coverageLevelCode!= null), (that.coverageLevelCode!= null))) {
                return false;
            }
        }
        {
            List<String> lhsServiceTypeCodes;
            // A list field is read directly before its getter is called, because the getter would
            // create and store an empty list. A null or empty list becomes null here, so equals
            // never allocates.
            lhsServiceTypeCodes = ((this.serviceTypeCodes!= null)&&(!this.serviceTypeCodes.isEmpty()))?this.getServiceTypeCodes():null;
            List<String> rhsServiceTypeCodes;
            // The same rule for the other object: if that.serviceTypeCodes is an empty ArrayList,
            // rhs becomes null. It then matches a left side whose field was never set.
            rhsServiceTypeCodes = ((that.serviceTypeCodes!= null)&&(!that.serviceTypeCodes.isEmpty()))?that.getServiceTypeCodes():null;
            // The set flags repeat the null-or-empty test. Example: left field null, right field
            // []; both flags are false and both values null, so this property does not make the
            // objects unequal.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "serviceTypeCodes", lhsServiceTypeCodes), LocatorUtils.property(thatLocator, "serviceTypeCodes", rhsServiceTypeCodes), lhsServiceTypeCodes, rhsServiceTypeCodes, ((this.serviceTypeCodes!= null)&&(!this.serviceTypeCodes.isEmpty())), ((that.serviceTypeCodes!= null)&&(!that.serviceTypeCodes.isEmpty())))) {
                return false;
            }
        }
        {
            String lhsHealthPlanTypeCode;
            lhsHealthPlanTypeCode = this.getHealthPlanTypeCode();
            String rhsHealthPlanTypeCode;
            rhsHealthPlanTypeCode = that.getHealthPlanTypeCode();
            // Scalar comparison of healthPlanTypeCode.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanTypeCode", lhsHealthPlanTypeCode), LocatorUtils.property(thatLocator, "healthPlanTypeCode", rhsHealthPlanTypeCode), lhsHealthPlanTypeCode, rhsHealthPlanTypeCode, (this.healthPlanTypeCode!= null), (that.healthPlanTypeCode!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanCoverageDescription;
            lhsHealthPlanCoverageDescription = this.getHealthPlanCoverageDescription();
            String rhsHealthPlanCoverageDescription;
            rhsHealthPlanCoverageDescription = that.getHealthPlanCoverageDescription();
            // The description is compared as a whole string value.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanCoverageDescription", lhsHealthPlanCoverageDescription), LocatorUtils.property(thatLocator, "healthPlanCoverageDescription", rhsHealthPlanCoverageDescription), lhsHealthPlanCoverageDescription, rhsHealthPlanCoverageDescription, (this.healthPlanCoverageDescription!= null), (that.healthPlanCoverageDescription!= null))) {
                return false;
            }
        }
        {
            String lhsPeriodTypeCode;
            lhsPeriodTypeCode = this.getPeriodTypeCode();
            String rhsPeriodTypeCode;
            rhsPeriodTypeCode = that.getPeriodTypeCode();
            // periodTypeCode is compared independently of the periods list further down.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "periodTypeCode", lhsPeriodTypeCode), LocatorUtils.property(thatLocator, "periodTypeCode", rhsPeriodTypeCode), lhsPeriodTypeCode, rhsPeriodTypeCode, (this.periodTypeCode!= null), (that.periodTypeCode!= null))) {
                return false;
            }
        }
        {
            String lhsMonetaryAmount;
            lhsMonetaryAmount = this.getMonetaryAmount();
            String rhsMonetaryAmount;
            rhsMonetaryAmount = that.getMonetaryAmount();
            // monetaryAmount is compared as text, so formatting differences count as differences.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "monetaryAmount", lhsMonetaryAmount), LocatorUtils.property(thatLocator, "monetaryAmount", rhsMonetaryAmount), lhsMonetaryAmount, rhsMonetaryAmount, (this.monetaryAmount!= null), (that.monetaryAmount!= null))) {
                return false;
            }
        }
        {
            String lhsPercent;
            lhsPercent = this.getPercent();
            String rhsPercent;
            rhsPercent = that.getPercent();
            // percent is compared as text.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "percent", lhsPercent), LocatorUtils.property(thatLocator, "percent", rhsPercent), lhsPercent, rhsPercent, (this.percent!= null), (that.percent!= null))) {
                return false;
            }
        }
        {
            String lhsQuantityTypeCode;
            lhsQuantityTypeCode = this.getQuantityTypeCode();
            String rhsQuantityTypeCode;
            rhsQuantityTypeCode = that.getQuantityTypeCode();
            // quantityTypeCode is compared on its own.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "quantityTypeCode", lhsQuantityTypeCode), LocatorUtils.property(thatLocator, "quantityTypeCode", rhsQuantityTypeCode), lhsQuantityTypeCode, rhsQuantityTypeCode, (this.quantityTypeCode!= null), (that.quantityTypeCode!= null))) {
                return false;
            }
        }
        {
            String lhsQuantity;
            lhsQuantity = this.getQuantity();
            String rhsQuantity;
            rhsQuantity = that.getQuantity();
            // quantity is compared as text.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "quantity", lhsQuantity), LocatorUtils.property(thatLocator, "quantity", rhsQuantity), lhsQuantity, rhsQuantity, (this.quantity!= null), (that.quantity!= null))) {
                return false;
            }
        }
        {
            String lhsAuthorizationRequiredCode;
            lhsAuthorizationRequiredCode = this.getAuthorizationRequiredCode();
            String rhsAuthorizationRequiredCode;
            rhsAuthorizationRequiredCode = that.getAuthorizationRequiredCode();
            // authorizationRequiredCode is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "authorizationRequiredCode", lhsAuthorizationRequiredCode), LocatorUtils.property(thatLocator, "authorizationRequiredCode", rhsAuthorizationRequiredCode), lhsAuthorizationRequiredCode, rhsAuthorizationRequiredCode, (this.authorizationRequiredCode!= null), (that.authorizationRequiredCode!= null))) {
                return false;
            }
        }
        {
            String lhsInHealthPlanNetworkCode;
            lhsInHealthPlanNetworkCode = this.getInHealthPlanNetworkCode();
            String rhsInHealthPlanNetworkCode;
            rhsInHealthPlanNetworkCode = that.getInHealthPlanNetworkCode();
            // inHealthPlanNetworkCode is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "inHealthPlanNetworkCode", lhsInHealthPlanNetworkCode), LocatorUtils.property(thatLocator, "inHealthPlanNetworkCode", rhsInHealthPlanNetworkCode), lhsInHealthPlanNetworkCode, rhsInHealthPlanNetworkCode, (this.inHealthPlanNetworkCode!= null), (that.inHealthPlanNetworkCode!= null))) {
                return false;
            }
        }
        {
            String lhsProcedureTypeCode;
            lhsProcedureTypeCode = this.getProcedureTypeCode();
            String rhsProcedureTypeCode;
            rhsProcedureTypeCode = that.getProcedureTypeCode();
            // procedureTypeCode is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "procedureTypeCode", lhsProcedureTypeCode), LocatorUtils.property(thatLocator, "procedureTypeCode", rhsProcedureTypeCode), lhsProcedureTypeCode, rhsProcedureTypeCode, (this.procedureTypeCode!= null), (that.procedureTypeCode!= null))) {
                return false;
            }
        }
        {
            String lhsProcedureCode;
            lhsProcedureCode = this.getProcedureCode();
            String rhsProcedureCode;
            rhsProcedureCode = that.getProcedureCode();
            // procedureCode is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "procedureCode", lhsProcedureCode), LocatorUtils.property(thatLocator, "procedureCode", rhsProcedureCode), lhsProcedureCode, rhsProcedureCode, (this.procedureCode!= null), (that.procedureCode!= null))) {
                return false;
            }
        }
        {
            List<String> lhsProcedureModifiers;
            // Same null-or-empty normalisation as serviceTypeCodes; a populated list is passed as
            // is.
            lhsProcedureModifiers = ((this.procedureModifiers!= null)&&(!this.procedureModifiers.isEmpty()))?this.getProcedureModifiers():null;
            List<String> rhsProcedureModifiers;
            // The right side is normalised the same way, so an empty list on one side and null on
            // the other compare alike.
            rhsProcedureModifiers = ((that.procedureModifiers!= null)&&(!that.procedureModifiers.isEmpty()))?that.getProcedureModifiers():null;
            // When both lists have items, the strategy receives the two list objects, and their
            // contents decide the result.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "procedureModifiers", lhsProcedureModifiers), LocatorUtils.property(thatLocator, "procedureModifiers", rhsProcedureModifiers), lhsProcedureModifiers, rhsProcedureModifiers, ((this.procedureModifiers!= null)&&(!this.procedureModifiers.isEmpty())), ((that.procedureModifiers!= null)&&(!that.procedureModifiers.isEmpty())))) {
                return false;
            }
        }
        {
            String lhsProcedureCodeRangeEnd;
            lhsProcedureCodeRangeEnd = this.getProcedureCodeRangeEnd();
            String rhsProcedureCodeRangeEnd;
            rhsProcedureCodeRangeEnd = that.getProcedureCodeRangeEnd();
            // procedureCodeRangeEnd is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "procedureCodeRangeEnd", lhsProcedureCodeRangeEnd), LocatorUtils.property(thatLocator, "procedureCodeRangeEnd", rhsProcedureCodeRangeEnd), lhsProcedureCodeRangeEnd, rhsProcedureCodeRangeEnd, (this.procedureCodeRangeEnd!= null), (that.procedureCodeRangeEnd!= null))) {
                return false;
            }
        }
        {
            String lhsPrimaryDiagnosisCodingSystemAbbreviation;
            lhsPrimaryDiagnosisCodingSystemAbbreviation = this.getPrimaryDiagnosisCodingSystemAbbreviation();
            String rhsPrimaryDiagnosisCodingSystemAbbreviation;
            rhsPrimaryDiagnosisCodingSystemAbbreviation = that.getPrimaryDiagnosisCodingSystemAbbreviation();
            // The abbreviation is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "primaryDiagnosisCodingSystemAbbreviation", lhsPrimaryDiagnosisCodingSystemAbbreviation), LocatorUtils.property(thatLocator, "primaryDiagnosisCodingSystemAbbreviation", rhsPrimaryDiagnosisCodingSystemAbbreviation), lhsPrimaryDiagnosisCodingSystemAbbreviation, rhsPrimaryDiagnosisCodingSystemAbbreviation, (this.primaryDiagnosisCodingSystemAbbreviation!= null), (that.primaryDiagnosisCodingSystemAbbreviation!= null))) {
                return false;
            }
        }
        {
            String lhsPrimaryDiagnosisCode;
            lhsPrimaryDiagnosisCode = this.getPrimaryDiagnosisCode();
            String rhsPrimaryDiagnosisCode;
            rhsPrimaryDiagnosisCode = that.getPrimaryDiagnosisCode();
            // primaryDiagnosisCode is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "primaryDiagnosisCode", lhsPrimaryDiagnosisCode), LocatorUtils.property(thatLocator, "primaryDiagnosisCode", rhsPrimaryDiagnosisCode), lhsPrimaryDiagnosisCode, rhsPrimaryDiagnosisCode, (this.primaryDiagnosisCode!= null), (that.primaryDiagnosisCode!= null))) {
                return false;
            }
        }
        {
            String lhsPrimaryDiagnosisReferenceIdentifier;
            lhsPrimaryDiagnosisReferenceIdentifier = this.getPrimaryDiagnosisReferenceIdentifier();
            String rhsPrimaryDiagnosisReferenceIdentifier;
            rhsPrimaryDiagnosisReferenceIdentifier = that.getPrimaryDiagnosisReferenceIdentifier();
            // primaryDiagnosisReferenceIdentifier is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "primaryDiagnosisReferenceIdentifier", lhsPrimaryDiagnosisReferenceIdentifier), LocatorUtils.property(thatLocator, "primaryDiagnosisReferenceIdentifier", rhsPrimaryDiagnosisReferenceIdentifier), lhsPrimaryDiagnosisReferenceIdentifier, rhsPrimaryDiagnosisReferenceIdentifier, (this.primaryDiagnosisReferenceIdentifier!= null), (that.primaryDiagnosisReferenceIdentifier!= null))) {
                return false;
            }
        }
        {
            List<SecondaryDiagnosis> lhsSecondaryDiagnoses;
            // The secondaryDiagnoses field is checked before any getter call, to avoid creating a
            // list as a side effect.
            lhsSecondaryDiagnoses = ((this.secondaryDiagnoses!= null)&&(!this.secondaryDiagnoses.isEmpty()))?this.getSecondaryDiagnoses():null;
            List<SecondaryDiagnosis> rhsSecondaryDiagnoses;
            // Normalises the other object's secondaryDiagnoses the same way.
            rhsSecondaryDiagnoses = ((that.secondaryDiagnoses!= null)&&(!that.secondaryDiagnoses.isEmpty()))?that.getSecondaryDiagnoses():null;
            // Non-empty lists reach the strategy with flags true; empty or null lists reach it as
            // null with flags false.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "secondaryDiagnoses", lhsSecondaryDiagnoses), LocatorUtils.property(thatLocator, "secondaryDiagnoses", rhsSecondaryDiagnoses), lhsSecondaryDiagnoses, rhsSecondaryDiagnoses, ((this.secondaryDiagnoses!= null)&&(!this.secondaryDiagnoses.isEmpty())), ((that.secondaryDiagnoses!= null)&&(!that.secondaryDiagnoses.isEmpty())))) {
                return false;
            }
        }
        {
            List<String> lhsMessageText;
            // messageText is normalised: empty or null becomes null.
            lhsMessageText = ((this.messageText!= null)&&(!this.messageText.isEmpty()))?this.getMessageText():null;
            List<String> rhsMessageText;
            rhsMessageText = ((that.messageText!= null)&&(!that.messageText.isEmpty()))?that.getMessageText():null;
            // Two objects whose messageText lists hold the same strings in the same order reach
            // the strategy as two populated lists.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "messageText", lhsMessageText), LocatorUtils.property(thatLocator, "messageText", rhsMessageText), lhsMessageText, rhsMessageText, ((this.messageText!= null)&&(!this.messageText.isEmpty())), ((that.messageText!= null)&&(!that.messageText.isEmpty())))) {
                return false;
            }
        }
        {
            List<ServiceDeliveryTerms> lhsServiceDeliveryTerms;
            // The serviceDeliveryTerms field is read directly first to avoid lazy creation.
            lhsServiceDeliveryTerms = ((this.serviceDeliveryTerms!= null)&&(!this.serviceDeliveryTerms.isEmpty()))?this.getServiceDeliveryTerms():null;
            List<ServiceDeliveryTerms> rhsServiceDeliveryTerms;
            rhsServiceDeliveryTerms = ((that.serviceDeliveryTerms!= null)&&(!that.serviceDeliveryTerms.isEmpty()))?that.getServiceDeliveryTerms():null;
            // The list comparison for serviceDeliveryTerms follows the same flag rule.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "serviceDeliveryTerms", lhsServiceDeliveryTerms), LocatorUtils.property(thatLocator, "serviceDeliveryTerms", rhsServiceDeliveryTerms), lhsServiceDeliveryTerms, rhsServiceDeliveryTerms, ((this.serviceDeliveryTerms!= null)&&(!this.serviceDeliveryTerms.isEmpty())), ((that.serviceDeliveryTerms!= null)&&(!that.serviceDeliveryTerms.isEmpty())))) {
                return false;
            }
        }
        {
            String lhsHealthPlanIdentifierValue;
            lhsHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            String rhsHealthPlanIdentifierValue;
            rhsHealthPlanIdentifierValue = that.getHealthPlanIdentifierValue();
            // Scalar comparison resumes with the health plan identifier.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanIdentifierValue", lhsHealthPlanIdentifierValue), LocatorUtils.property(thatLocator, "healthPlanIdentifierValue", rhsHealthPlanIdentifierValue), lhsHealthPlanIdentifierValue, rhsHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null), (that.healthPlanIdentifierValue!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanName;
            lhsHealthPlanName = this.getHealthPlanName();
            String rhsHealthPlanName;
            rhsHealthPlanName = that.getHealthPlanName();
            // healthPlanName is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanName", lhsHealthPlanName), LocatorUtils.property(thatLocator, "healthPlanName", rhsHealthPlanName), lhsHealthPlanName, rhsHealthPlanName, (this.healthPlanName!= null), (that.healthPlanName!= null))) {
                return false;
            }
        }
        {
            String lhsMemberIdentifier;
            lhsMemberIdentifier = this.getMemberIdentifier();
            String rhsMemberIdentifier;
            rhsMemberIdentifier = that.getMemberIdentifier();
            // memberIdentifier is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "memberIdentifier", lhsMemberIdentifier), LocatorUtils.property(thatLocator, "memberIdentifier", rhsMemberIdentifier), lhsMemberIdentifier, rhsMemberIdentifier, (this.memberIdentifier!= null), (that.memberIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsFamilyUnitNumber;
            lhsFamilyUnitNumber = this.getFamilyUnitNumber();
            String rhsFamilyUnitNumber;
            rhsFamilyUnitNumber = that.getFamilyUnitNumber();
            // familyUnitNumber is compared as text, so "07" and "7" differ.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "familyUnitNumber", lhsFamilyUnitNumber), LocatorUtils.property(thatLocator, "familyUnitNumber", rhsFamilyUnitNumber), lhsFamilyUnitNumber, rhsFamilyUnitNumber, (this.familyUnitNumber!= null), (that.familyUnitNumber!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanGroupNumber;
            lhsHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            String rhsHealthPlanGroupNumber;
            rhsHealthPlanGroupNumber = that.getHealthPlanGroupNumber();
            // healthPlanGroupNumber is compared as text.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupNumber", lhsHealthPlanGroupNumber), LocatorUtils.property(thatLocator, "healthPlanGroupNumber", rhsHealthPlanGroupNumber), lhsHealthPlanGroupNumber, rhsHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null), (that.healthPlanGroupNumber!= null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanGroupName;
            lhsHealthPlanGroupName = this.getHealthPlanGroupName();
            String rhsHealthPlanGroupName;
            rhsHealthPlanGroupName = that.getHealthPlanGroupName();
            // healthPlanGroupName is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupName", lhsHealthPlanGroupName), LocatorUtils.property(thatLocator, "healthPlanGroupName", rhsHealthPlanGroupName), lhsHealthPlanGroupName, rhsHealthPlanGroupName, (this.healthPlanGroupName!= null), (that.healthPlanGroupName!= null))) {
                return false;
            }
        }
        {
            String lhsReferralNumber;
            lhsReferralNumber = this.getReferralNumber();
            String rhsReferralNumber;
            rhsReferralNumber = that.getReferralNumber();
            // referralNumber is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "referralNumber", lhsReferralNumber), LocatorUtils.property(thatLocator, "referralNumber", rhsReferralNumber), lhsReferralNumber, rhsReferralNumber, (this.referralNumber!= null), (that.referralNumber!= null))) {
                return false;
            }
        }
        {
            String lhsAlternativeListIdentifier;
            lhsAlternativeListIdentifier = this.getAlternativeListIdentifier();
            String rhsAlternativeListIdentifier;
            rhsAlternativeListIdentifier = that.getAlternativeListIdentifier();
            // alternativeListIdentifier is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "alternativeListIdentifier", lhsAlternativeListIdentifier), LocatorUtils.property(thatLocator, "alternativeListIdentifier", rhsAlternativeListIdentifier), lhsAlternativeListIdentifier, rhsAlternativeListIdentifier, (this.alternativeListIdentifier!= null), (that.alternativeListIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsCoverageListIdentifier;
            lhsCoverageListIdentifier = this.getCoverageListIdentifier();
            String rhsCoverageListIdentifier;
            rhsCoverageListIdentifier = that.getCoverageListIdentifier();
            // coverageListIdentifier is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "coverageListIdentifier", lhsCoverageListIdentifier), LocatorUtils.property(thatLocator, "coverageListIdentifier", rhsCoverageListIdentifier), lhsCoverageListIdentifier, rhsCoverageListIdentifier, (this.coverageListIdentifier!= null), (that.coverageListIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsMedicareBeneficiaryIdentifier;
            lhsMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            String rhsMedicareBeneficiaryIdentifier;
            rhsMedicareBeneficiaryIdentifier = that.getMedicareBeneficiaryIdentifier();
            // medicareBeneficiaryIdentifier is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicareBeneficiaryIdentifier", lhsMedicareBeneficiaryIdentifier), LocatorUtils.property(thatLocator, "medicareBeneficiaryIdentifier", rhsMedicareBeneficiaryIdentifier), lhsMedicareBeneficiaryIdentifier, rhsMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null), (that.medicareBeneficiaryIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsDrugFormularyNumber;
            lhsDrugFormularyNumber = this.getDrugFormularyNumber();
            String rhsDrugFormularyNumber;
            rhsDrugFormularyNumber = that.getDrugFormularyNumber();
            // drugFormularyNumber is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "drugFormularyNumber", lhsDrugFormularyNumber), LocatorUtils.property(thatLocator, "drugFormularyNumber", rhsDrugFormularyNumber), lhsDrugFormularyNumber, rhsDrugFormularyNumber, (this.drugFormularyNumber!= null), (that.drugFormularyNumber!= null))) {
                return false;
            }
        }
        {
            String lhsPriorAuthorizationNumber;
            lhsPriorAuthorizationNumber = this.getPriorAuthorizationNumber();
            String rhsPriorAuthorizationNumber;
            rhsPriorAuthorizationNumber = that.getPriorAuthorizationNumber();
            // priorAuthorizationNumber is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "priorAuthorizationNumber", lhsPriorAuthorizationNumber), LocatorUtils.property(thatLocator, "priorAuthorizationNumber", rhsPriorAuthorizationNumber), lhsPriorAuthorizationNumber, rhsPriorAuthorizationNumber, (this.priorAuthorizationNumber!= null), (that.priorAuthorizationNumber!= null))) {
                return false;
            }
        }
        {
            String lhsMedicalAssistanceCategory;
            lhsMedicalAssistanceCategory = this.getMedicalAssistanceCategory();
            String rhsMedicalAssistanceCategory;
            rhsMedicalAssistanceCategory = that.getMedicalAssistanceCategory();
            // medicalAssistanceCategory is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicalAssistanceCategory", lhsMedicalAssistanceCategory), LocatorUtils.property(thatLocator, "medicalAssistanceCategory", rhsMedicalAssistanceCategory), lhsMedicalAssistanceCategory, rhsMedicalAssistanceCategory, (this.medicalAssistanceCategory!= null), (that.medicalAssistanceCategory!= null))) {
                return false;
            }
        }
        {
            String lhsNetworkIdentifierValue;
            lhsNetworkIdentifierValue = this.getNetworkIdentifierValue();
            String rhsNetworkIdentifierValue;
            rhsNetworkIdentifierValue = that.getNetworkIdentifierValue();
            // networkIdentifierValue is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networkIdentifierValue", lhsNetworkIdentifierValue), LocatorUtils.property(thatLocator, "networkIdentifierValue", rhsNetworkIdentifierValue), lhsNetworkIdentifierValue, rhsNetworkIdentifierValue, (this.networkIdentifierValue!= null), (that.networkIdentifierValue!= null))) {
                return false;
            }
        }
        {
            String lhsNetworkName;
            lhsNetworkName = this.getNetworkName();
            String rhsNetworkName;
            rhsNetworkName = that.getNetworkName();
            // networkName is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networkName", lhsNetworkName), LocatorUtils.property(thatLocator, "networkName", rhsNetworkName), lhsNetworkName, rhsNetworkName, (this.networkName!= null), (that.networkName!= null))) {
                return false;
            }
        }
        {
            String lhsPolicyIdentifier;
            lhsPolicyIdentifier = this.getPolicyIdentifier();
            String rhsPolicyIdentifier;
            rhsPolicyIdentifier = that.getPolicyIdentifier();
            // policyIdentifier is compared on the scalar pattern.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "policyIdentifier", lhsPolicyIdentifier), LocatorUtils.property(thatLocator, "policyIdentifier", rhsPolicyIdentifier), lhsPolicyIdentifier, rhsPolicyIdentifier, (this.policyIdentifier!= null), (that.policyIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsMedicaidNumber;
            lhsMedicaidNumber = this.getMedicaidNumber();
            String rhsMedicaidNumber;
            rhsMedicaidNumber = that.getMedicaidNumber();
            // This is the last scalar comparison.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicaidNumber", lhsMedicaidNumber), LocatorUtils.property(thatLocator, "medicaidNumber", rhsMedicaidNumber), lhsMedicaidNumber, rhsMedicaidNumber, (this.medicaidNumber!= null), (that.medicaidNumber!= null))) {
                return false;
            }
        }
        {
            List<ResponsePeriod> lhsPeriods;
            // periods uses the same null-or-empty normalisation on this side.
            lhsPeriods = ((this.periods!= null)&&(!this.periods.isEmpty()))?this.getPeriods():null;
            List<ResponsePeriod> rhsPeriods;
            // The other object's periods are normalised the same way.
            rhsPeriods = ((that.periods!= null)&&(!that.periods.isEmpty()))?that.getPeriods():null;
            // The set flags come from the fields, not the normalised locals, but they agree with
            // them by construction.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "periods", lhsPeriods), LocatorUtils.property(thatLocator, "periods", rhsPeriods), lhsPeriods, rhsPeriods, ((this.periods!= null)&&(!this.periods.isEmpty())), ((that.periods!= null)&&(!that.periods.isEmpty())))) {
                return false;
            }
        }
        {
            List<RejectInformation> lhsRejectionInformation;
            // rejectionInformation is read without triggering lazy creation.
            lhsRejectionInformation = ((this.rejectionInformation!= null)&&(!this.rejectionInformation.isEmpty()))?this.getRejectionInformation():null;
            List<RejectInformation> rhsRejectionInformation;
            rhsRejectionInformation = ((that.rejectionInformation!= null)&&(!that.rejectionInformation.isEmpty()))?that.getRejectionInformation():null;
            // Empty rejection lists on either side count as unset.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "rejectionInformation", lhsRejectionInformation), LocatorUtils.property(thatLocator, "rejectionInformation", rhsRejectionInformation), lhsRejectionInformation, rhsRejectionInformation, ((this.rejectionInformation!= null)&&(!this.rejectionInformation.isEmpty())), ((that.rejectionInformation!= null)&&(!that.rejectionInformation.isEmpty())))) {
                return false;
            }
        }
        {
            List<AdditionalBenefitInformation> lhsAdditionalBenefitInformation;
            // The same normalisation applies to additionalBenefitInformation.
            lhsAdditionalBenefitInformation = ((this.additionalBenefitInformation!= null)&&(!this.additionalBenefitInformation.isEmpty()))?this.getAdditionalBenefitInformation():null;
            List<AdditionalBenefitInformation> rhsAdditionalBenefitInformation;
            rhsAdditionalBenefitInformation = ((that.additionalBenefitInformation!= null)&&(!that.additionalBenefitInformation.isEmpty()))?that.getAdditionalBenefitInformation():null;
            // The list comparison for additionalBenefitInformation follows the same rule.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "additionalBenefitInformation", lhsAdditionalBenefitInformation), LocatorUtils.property(thatLocator, "additionalBenefitInformation", rhsAdditionalBenefitInformation), lhsAdditionalBenefitInformation, rhsAdditionalBenefitInformation, ((this.additionalBenefitInformation!= null)&&(!this.additionalBenefitInformation.isEmpty())), ((that.additionalBenefitInformation!= null)&&(!that.additionalBenefitInformation.isEmpty())))) {
                return false;
            }
        }
        {
            List<RelatedEntity> lhsOtherRelatedEntities;
            // otherRelatedEntities is the final property compared.
            lhsOtherRelatedEntities = ((this.otherRelatedEntities!= null)&&(!this.otherRelatedEntities.isEmpty()))?this.getOtherRelatedEntities():null;
            List<RelatedEntity> rhsOtherRelatedEntities;
            rhsOtherRelatedEntities = ((that.otherRelatedEntities!= null)&&(!that.otherRelatedEntities.isEmpty()))?that.getOtherRelatedEntities():null;
            // If this last pair matches too, the method falls through to return true.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "otherRelatedEntities", lhsOtherRelatedEntities), LocatorUtils.property(thatLocator, "otherRelatedEntities", rhsOtherRelatedEntities), lhsOtherRelatedEntities, rhsOtherRelatedEntities, ((this.otherRelatedEntities!= null)&&(!this.otherRelatedEntities.isEmpty())), ((that.otherRelatedEntities!= null)&&(!that.otherRelatedEntities.isEmpty())))) {
                return false;
            }
        }
        // Reached only when every one of the 45 property pairs was accepted by the strategy.
        return true;
    }

    // Overrides Object.equals by delegating with null locators and the shared JAXBEqualsStrategy
    // instance. The result therefore follows the same empty-list-equals-null rule as the detailed
    // method.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Passing null locators skips property-path tracking; they are only used for reporting.
        return equals(null, null, object, strategy);
    }

    // Folds each of the 45 properties into a running value, in the same order as equals.
    // Reordering the blocks changes the resulting hash even when the field values are the same.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The seed is 1, and each strategy call returns the new running value given the previous
        // one. The result therefore depends on every property and on their order.
        int currentHashCode = 1;
        {
            String theBenefitDetailsIdentifier;
            theBenefitDetailsIdentifier = this.getBenefitDetailsIdentifier();
            // The set flag tells the strategy whether the field was null, in the same way as in
            // equals, so equal objects feed identical inputs.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "benefitDetailsIdentifier", theBenefitDetailsIdentifier), currentHashCode, theBenefitDetailsIdentifier, (this.benefitDetailsIdentifier!= null));
        }
        {
            String theTypeCode;
            theTypeCode = this.getTypeCode();
            // Each later property combines with the hash built so far.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "typeCode", theTypeCode), currentHashCode, theTypeCode, (this.typeCode!= null));
        }
        {
            String theCategoryName;
            theCategoryName = this.getCategoryName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "categoryName", theCategoryName), currentHashCode, theCategoryName, (this.categoryName!= null));
        }
        {
            String theCoverageLevelCode;
            theCoverageLevelCode = this.getCoverageLevelCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "coverageLevelCode", theCoverageLevelCode), currentHashCode, theCoverageLevelCode, (this.coverageLevelCode!= null));
        }
        {
            List<String> theServiceTypeCodes;
            // The list is normalised exactly as in equals, so a null list and an empty list feed
            // the same inputs (null, false). This keeps hashCode consistent with equals.
            theServiceTypeCodes = ((this.serviceTypeCodes!= null)&&(!this.serviceTypeCodes.isEmpty()))?this.getServiceTypeCodes():null;
            // Because of that normalisation, calling getServiceTypeCodes on a fresh object does
            // not change its hash.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "serviceTypeCodes", theServiceTypeCodes), currentHashCode, theServiceTypeCodes, ((this.serviceTypeCodes!= null)&&(!this.serviceTypeCodes.isEmpty())));
        }
        {
            String theHealthPlanTypeCode;
            theHealthPlanTypeCode = this.getHealthPlanTypeCode();
            // healthPlanTypeCode is folded in on the scalar pattern.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanTypeCode", theHealthPlanTypeCode), currentHashCode, theHealthPlanTypeCode, (this.healthPlanTypeCode!= null));
        }
        {
            String theHealthPlanCoverageDescription;
            theHealthPlanCoverageDescription = this.getHealthPlanCoverageDescription();
            // The description is folded in as its whole string value.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanCoverageDescription", theHealthPlanCoverageDescription), currentHashCode, theHealthPlanCoverageDescription, (this.healthPlanCoverageDescription!= null));
        }
        {
            String thePeriodTypeCode;
            thePeriodTypeCode = this.getPeriodTypeCode();
            // periodTypeCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periodTypeCode", thePeriodTypeCode), currentHashCode, thePeriodTypeCode, (this.periodTypeCode!= null));
        }
        {
            String theMonetaryAmount;
            theMonetaryAmount = this.getMonetaryAmount();
            // The amount text is hashed as text, so differently formatted amounts usually hash
            // differently.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "monetaryAmount", theMonetaryAmount), currentHashCode, theMonetaryAmount, (this.monetaryAmount!= null));
        }
        {
            String thePercent;
            thePercent = this.getPercent();
            // percent is folded in as text.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "percent", thePercent), currentHashCode, thePercent, (this.percent!= null));
        }
        {
            String theQuantityTypeCode;
            theQuantityTypeCode = this.getQuantityTypeCode();
            // quantityTypeCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "quantityTypeCode", theQuantityTypeCode), currentHashCode, theQuantityTypeCode, (this.quantityTypeCode!= null));
        }
        {
            String theQuantity;
            theQuantity = this.getQuantity();
            // quantity is folded in as text.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "quantity", theQuantity), currentHashCode, theQuantity, (this.quantity!= null));
        }
        {
            String theAuthorizationRequiredCode;
            theAuthorizationRequiredCode = this.getAuthorizationRequiredCode();
            // authorizationRequiredCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "authorizationRequiredCode", theAuthorizationRequiredCode), currentHashCode, theAuthorizationRequiredCode, (this.authorizationRequiredCode!= null));
        }
        {
            String theInHealthPlanNetworkCode;
            theInHealthPlanNetworkCode = this.getInHealthPlanNetworkCode();
            // inHealthPlanNetworkCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inHealthPlanNetworkCode", theInHealthPlanNetworkCode), currentHashCode, theInHealthPlanNetworkCode, (this.inHealthPlanNetworkCode!= null));
        }
        {
            String theProcedureTypeCode;
            theProcedureTypeCode = this.getProcedureTypeCode();
            // procedureTypeCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "procedureTypeCode", theProcedureTypeCode), currentHashCode, theProcedureTypeCode, (this.procedureTypeCode!= null));
        }
        {
            String theProcedureCode;
            theProcedureCode = this.getProcedureCode();
            // procedureCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "procedureCode", theProcedureCode), currentHashCode, theProcedureCode, (this.procedureCode!= null));
        }
        {
            List<String> theProcedureModifiers;
            // procedureModifiers is normalised without calling the getter when the field is null.
            theProcedureModifiers = ((this.procedureModifiers!= null)&&(!this.procedureModifiers.isEmpty()))?this.getProcedureModifiers():null;
            // procedureModifiers enters the hash only when it has items.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "procedureModifiers", theProcedureModifiers), currentHashCode, theProcedureModifiers, ((this.procedureModifiers!= null)&&(!this.procedureModifiers.isEmpty())));
        }
        {
            String theProcedureCodeRangeEnd;
            theProcedureCodeRangeEnd = this.getProcedureCodeRangeEnd();
            // procedureCodeRangeEnd is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "procedureCodeRangeEnd", theProcedureCodeRangeEnd), currentHashCode, theProcedureCodeRangeEnd, (this.procedureCodeRangeEnd!= null));
        }
        {
            String thePrimaryDiagnosisCodingSystemAbbreviation;
            thePrimaryDiagnosisCodingSystemAbbreviation = this.getPrimaryDiagnosisCodingSystemAbbreviation();
            // The abbreviation is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "primaryDiagnosisCodingSystemAbbreviation", thePrimaryDiagnosisCodingSystemAbbreviation), currentHashCode, thePrimaryDiagnosisCodingSystemAbbreviation, (this.primaryDiagnosisCodingSystemAbbreviation!= null));
        }
        {
            String thePrimaryDiagnosisCode;
            thePrimaryDiagnosisCode = this.getPrimaryDiagnosisCode();
            // primaryDiagnosisCode is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "primaryDiagnosisCode", thePrimaryDiagnosisCode), currentHashCode, thePrimaryDiagnosisCode, (this.primaryDiagnosisCode!= null));
        }
        {
            String thePrimaryDiagnosisReferenceIdentifier;
            thePrimaryDiagnosisReferenceIdentifier = this.getPrimaryDiagnosisReferenceIdentifier();
            // primaryDiagnosisReferenceIdentifier is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "primaryDiagnosisReferenceIdentifier", thePrimaryDiagnosisReferenceIdentifier), currentHashCode, thePrimaryDiagnosisReferenceIdentifier, (this.primaryDiagnosisReferenceIdentifier!= null));
        }
        {
            List<SecondaryDiagnosis> theSecondaryDiagnoses;
            // secondaryDiagnoses follows the same empty-equals-null rule as in equals.
            theSecondaryDiagnoses = ((this.secondaryDiagnoses!= null)&&(!this.secondaryDiagnoses.isEmpty()))?this.getSecondaryDiagnoses():null;
            // A populated secondaryDiagnoses list is passed whole to the strategy.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "secondaryDiagnoses", theSecondaryDiagnoses), currentHashCode, theSecondaryDiagnoses, ((this.secondaryDiagnoses!= null)&&(!this.secondaryDiagnoses.isEmpty())));
        }
        {
            List<String> theMessageText;
            // messageText is normalised before hashing.
            theMessageText = ((this.messageText!= null)&&(!this.messageText.isEmpty()))?this.getMessageText():null;
            // The strategy receives messageText only when it has entries.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "messageText", theMessageText), currentHashCode, theMessageText, ((this.messageText!= null)&&(!this.messageText.isEmpty())));
        }
        {
            List<ServiceDeliveryTerms> theServiceDeliveryTerms;
            // serviceDeliveryTerms is normalised the same way.
            theServiceDeliveryTerms = ((this.serviceDeliveryTerms!= null)&&(!this.serviceDeliveryTerms.isEmpty()))?this.getServiceDeliveryTerms():null;
            // serviceDeliveryTerms is folded in with its set flag.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "serviceDeliveryTerms", theServiceDeliveryTerms), currentHashCode, theServiceDeliveryTerms, ((this.serviceDeliveryTerms!= null)&&(!this.serviceDeliveryTerms.isEmpty())));
        }
        {
            String theHealthPlanIdentifierValue;
            theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            // The scalar run resumes here with healthPlanIdentifierValue.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanIdentifierValue", theHealthPlanIdentifierValue), currentHashCode, theHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null));
        }
        {
            String theHealthPlanName;
            theHealthPlanName = this.getHealthPlanName();
            // healthPlanName is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanName", theHealthPlanName), currentHashCode, theHealthPlanName, (this.healthPlanName!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            // memberIdentifier is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "memberIdentifier", theMemberIdentifier), currentHashCode, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theFamilyUnitNumber;
            theFamilyUnitNumber = this.getFamilyUnitNumber();
            // familyUnitNumber is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "familyUnitNumber", theFamilyUnitNumber), currentHashCode, theFamilyUnitNumber, (this.familyUnitNumber!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            // healthPlanGroupNumber is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupNumber", theHealthPlanGroupNumber), currentHashCode, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String theHealthPlanGroupName;
            theHealthPlanGroupName = this.getHealthPlanGroupName();
            // healthPlanGroupName is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupName", theHealthPlanGroupName), currentHashCode, theHealthPlanGroupName, (this.healthPlanGroupName!= null));
        }
        {
            String theReferralNumber;
            theReferralNumber = this.getReferralNumber();
            // referralNumber is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "referralNumber", theReferralNumber), currentHashCode, theReferralNumber, (this.referralNumber!= null));
        }
        {
            String theAlternativeListIdentifier;
            theAlternativeListIdentifier = this.getAlternativeListIdentifier();
            // alternativeListIdentifier is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "alternativeListIdentifier", theAlternativeListIdentifier), currentHashCode, theAlternativeListIdentifier, (this.alternativeListIdentifier!= null));
        }
        {
            String theCoverageListIdentifier;
            theCoverageListIdentifier = this.getCoverageListIdentifier();
            // coverageListIdentifier is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "coverageListIdentifier", theCoverageListIdentifier), currentHashCode, theCoverageListIdentifier, (this.coverageListIdentifier!= null));
        }
        {
            String theMedicareBeneficiaryIdentifier;
            theMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            // medicareBeneficiaryIdentifier is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicareBeneficiaryIdentifier", theMedicareBeneficiaryIdentifier), currentHashCode, theMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null));
        }
        {
            String theDrugFormularyNumber;
            theDrugFormularyNumber = this.getDrugFormularyNumber();
            // drugFormularyNumber is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "drugFormularyNumber", theDrugFormularyNumber), currentHashCode, theDrugFormularyNumber, (this.drugFormularyNumber!= null));
        }
        {
            String thePriorAuthorizationNumber;
            thePriorAuthorizationNumber = this.getPriorAuthorizationNumber();
            // priorAuthorizationNumber is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "priorAuthorizationNumber", thePriorAuthorizationNumber), currentHashCode, thePriorAuthorizationNumber, (this.priorAuthorizationNumber!= null));
        }
        {
            String theMedicalAssistanceCategory;
            theMedicalAssistanceCategory = this.getMedicalAssistanceCategory();
            // medicalAssistanceCategory is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicalAssistanceCategory", theMedicalAssistanceCategory), currentHashCode, theMedicalAssistanceCategory, (this.medicalAssistanceCategory!= null));
        }
        {
            String theNetworkIdentifierValue;
            theNetworkIdentifierValue = this.getNetworkIdentifierValue();
            // networkIdentifierValue is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "networkIdentifierValue", theNetworkIdentifierValue), currentHashCode, theNetworkIdentifierValue, (this.networkIdentifierValue!= null));
        }
        {
            String theNetworkName;
            theNetworkName = this.getNetworkName();
            // networkName is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "networkName", theNetworkName), currentHashCode, theNetworkName, (this.networkName!= null));
        }
        {
            String thePolicyIdentifier;
            thePolicyIdentifier = this.getPolicyIdentifier();
            // policyIdentifier is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "policyIdentifier", thePolicyIdentifier), currentHashCode, thePolicyIdentifier, (this.policyIdentifier!= null));
        }
        {
            String theMedicaidNumber;
            theMedicaidNumber = this.getMedicaidNumber();
            // medicaidNumber is the last scalar folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicaidNumber", theMedicaidNumber), currentHashCode, theMedicaidNumber, (this.medicaidNumber!= null));
        }
        {
            List<ResponsePeriod> thePeriods;
            // periods is normalised without lazy creation.
            thePeriods = ((this.periods!= null)&&(!this.periods.isEmpty()))?this.getPeriods():null;
            // periods is folded in only when populated.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periods", thePeriods), currentHashCode, thePeriods, ((this.periods!= null)&&(!this.periods.isEmpty())));
        }
        {
            List<RejectInformation> theRejectionInformation;
            // rejectionInformation is normalised the same way.
            theRejectionInformation = ((this.rejectionInformation!= null)&&(!this.rejectionInformation.isEmpty()))?this.getRejectionInformation():null;
            // rejectionInformation is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rejectionInformation", theRejectionInformation), currentHashCode, theRejectionInformation, ((this.rejectionInformation!= null)&&(!this.rejectionInformation.isEmpty())));
        }
        {
            List<AdditionalBenefitInformation> theAdditionalBenefitInformation;
            // additionalBenefitInformation is normalised the same way.
            theAdditionalBenefitInformation = ((this.additionalBenefitInformation!= null)&&(!this.additionalBenefitInformation.isEmpty()))?this.getAdditionalBenefitInformation():null;
            // additionalBenefitInformation is folded in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "additionalBenefitInformation", theAdditionalBenefitInformation), currentHashCode, theAdditionalBenefitInformation, ((this.additionalBenefitInformation!= null)&&(!this.additionalBenefitInformation.isEmpty())));
        }
        {
            List<RelatedEntity> theOtherRelatedEntities;
            // otherRelatedEntities is the final property folded in.
            theOtherRelatedEntities = ((this.otherRelatedEntities!= null)&&(!this.otherRelatedEntities.isEmpty()))?this.getOtherRelatedEntities():null;
            // This last call produces the value that is returned.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "otherRelatedEntities", theOtherRelatedEntities), currentHashCode, theOtherRelatedEntities, ((this.otherRelatedEntities!= null)&&(!this.otherRelatedEntities.isEmpty())));
        }
        // The result may wrap around the int range; only consistency with equals matters.
        return currentHashCode;
    }

    // Overrides Object.hashCode using the shared JAXBHashCodeStrategy instance. It agrees with
    // equals(Object) because both walk the same properties with the same normalisation.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // A null locator means no property path is tracked while hashing.
        return this.hashCode(null, strategy);
    }

    // Builds the text form with the shared JAXBToStringStrategy. The strategy decides the
    // surrounding format, while appendFields decides which properties appear and in what order.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        // A fresh builder is used on each call, so toString has no shared state between calls.
        final StringBuilder buffer = new StringBuilder();
        // The return value is ignored because append fills the same builder it was given.
        append(null, buffer, strategy);
        // The string reflects the fields at the moment of the call.
        return buffer.toString();
    }

    // Lets an enclosing object's toString embed this one: the caller supplies the builder and
    // strategy, and the same builder is returned for chaining.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The opening marker is written before any field, and the closing marker after all of
        // them. Calling appendFields alone would omit both markers.
        strategy.appendStart(locator, this, buffer);
        // Fields are written between the start and end markers.
        appendFields(locator, buffer, strategy);
        // The closing marker is written last.
        strategy.appendEnd(locator, this, buffer);
        // Returns the caller's builder, not a copy.
        return buffer;
    }

    // Writes each of the 45 properties to the buffer in propOrder order, passing a set flag for
    // each. The strategy uses the flag to decide how an unset value is shown.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theBenefitDetailsIdentifier;
            theBenefitDetailsIdentifier = this.getBenefitDetailsIdentifier();
            // For a String property, the flag is false only when the field is null.
            strategy.appendField(locator, this, "benefitDetailsIdentifier", buffer, theBenefitDetailsIdentifier, (this.benefitDetailsIdentifier!= null));
        }
        {
            String theTypeCode;
            theTypeCode = this.getTypeCode();
            // typeCode is appended on the scalar pattern.
            strategy.appendField(locator, this, "typeCode", buffer, theTypeCode, (this.typeCode!= null));
        }
        {
            String theCategoryName;
            theCategoryName = this.getCategoryName();
            // categoryName is appended.
            strategy.appendField(locator, this, "categoryName", buffer, theCategoryName, (this.categoryName!= null));
        }
        {
            String theCoverageLevelCode;
            theCoverageLevelCode = this.getCoverageLevelCode();
            // coverageLevelCode is appended.
            strategy.appendField(locator, this, "coverageLevelCode", buffer, theCoverageLevelCode, (this.coverageLevelCode!= null));
        }
        {
            List<String> theServiceTypeCodes;
            // As in equals, the list field is tested before the getter is called, so printing an
            // object never creates an empty list inside it.
            theServiceTypeCodes = ((this.serviceTypeCodes!= null)&&(!this.serviceTypeCodes.isEmpty()))?this.getServiceTypeCodes():null;
            // An empty serviceTypeCodes list prints the same way as a null one, because both reach
            // the strategy as null with flag false.
            strategy.appendField(locator, this, "serviceTypeCodes", buffer, theServiceTypeCodes, ((this.serviceTypeCodes!= null)&&(!this.serviceTypeCodes.isEmpty())));
        }
        {
            String theHealthPlanTypeCode;
            theHealthPlanTypeCode = this.getHealthPlanTypeCode();
            // healthPlanTypeCode is appended.
            strategy.appendField(locator, this, "healthPlanTypeCode", buffer, theHealthPlanTypeCode, (this.healthPlanTypeCode!= null));
        }
        {
            String theHealthPlanCoverageDescription;
            theHealthPlanCoverageDescription = this.getHealthPlanCoverageDescription();
            // The description is appended as one value.
            strategy.appendField(locator, this, "healthPlanCoverageDescription", buffer, theHealthPlanCoverageDescription, (this.healthPlanCoverageDescription!= null));
        }
        {
            String thePeriodTypeCode;
            thePeriodTypeCode = this.getPeriodTypeCode();
            // periodTypeCode is appended.
            strategy.appendField(locator, this, "periodTypeCode", buffer, thePeriodTypeCode, (this.periodTypeCode!= null));
        }
        {
            String theMonetaryAmount;
            theMonetaryAmount = this.getMonetaryAmount();
            // The amount is printed exactly as stored text.
            strategy.appendField(locator, this, "monetaryAmount", buffer, theMonetaryAmount, (this.monetaryAmount!= null));
        }
        {
            String thePercent;
            thePercent = this.getPercent();
            // percent is appended as text.
            strategy.appendField(locator, this, "percent", buffer, thePercent, (this.percent!= null));
        }
        {
            String theQuantityTypeCode;
            theQuantityTypeCode = this.getQuantityTypeCode();
            // quantityTypeCode is appended.
            strategy.appendField(locator, this, "quantityTypeCode", buffer, theQuantityTypeCode, (this.quantityTypeCode!= null));
        }
        {
            String theQuantity;
            theQuantity = this.getQuantity();
            // quantity is appended as text.
            strategy.appendField(locator, this, "quantity", buffer, theQuantity, (this.quantity!= null));
        }
        {
            String theAuthorizationRequiredCode;
            theAuthorizationRequiredCode = this.getAuthorizationRequiredCode();
            // authorizationRequiredCode is appended.
            strategy.appendField(locator, this, "authorizationRequiredCode", buffer, theAuthorizationRequiredCode, (this.authorizationRequiredCode!= null));
        }
        {
            String theInHealthPlanNetworkCode;
            theInHealthPlanNetworkCode = this.getInHealthPlanNetworkCode();
            // inHealthPlanNetworkCode is appended.
            strategy.appendField(locator, this, "inHealthPlanNetworkCode", buffer, theInHealthPlanNetworkCode, (this.inHealthPlanNetworkCode!= null));
        }
        {
            String theProcedureTypeCode;
            theProcedureTypeCode = this.getProcedureTypeCode();
            // procedureTypeCode is appended.
            strategy.appendField(locator, this, "procedureTypeCode", buffer, theProcedureTypeCode, (this.procedureTypeCode!= null));
        }
        {
            String theProcedureCode;
            theProcedureCode = this.getProcedureCode();
            // procedureCode is appended.
            strategy.appendField(locator, this, "procedureCode", buffer, theProcedureCode, (this.procedureCode!= null));
        }
        {
            List<String> theProcedureModifiers;
            // procedureModifiers is normalised without calling the getter on a null field.
            theProcedureModifiers = ((this.procedureModifiers!= null)&&(!this.procedureModifiers.isEmpty()))?this.getProcedureModifiers():null;
            // procedureModifiers is printed only as a list when it has items.
            strategy.appendField(locator, this, "procedureModifiers", buffer, theProcedureModifiers, ((this.procedureModifiers!= null)&&(!this.procedureModifiers.isEmpty())));
        }
        {
            String theProcedureCodeRangeEnd;
            theProcedureCodeRangeEnd = this.getProcedureCodeRangeEnd();
            // procedureCodeRangeEnd is appended.
            strategy.appendField(locator, this, "procedureCodeRangeEnd", buffer, theProcedureCodeRangeEnd, (this.procedureCodeRangeEnd!= null));
        }
        {
            String thePrimaryDiagnosisCodingSystemAbbreviation;
            thePrimaryDiagnosisCodingSystemAbbreviation = this.getPrimaryDiagnosisCodingSystemAbbreviation();
            // The abbreviation is appended.
            strategy.appendField(locator, this, "primaryDiagnosisCodingSystemAbbreviation", buffer, thePrimaryDiagnosisCodingSystemAbbreviation, (this.primaryDiagnosisCodingSystemAbbreviation!= null));
        }
        {
            String thePrimaryDiagnosisCode;
            thePrimaryDiagnosisCode = this.getPrimaryDiagnosisCode();
            // primaryDiagnosisCode is appended.
            strategy.appendField(locator, this, "primaryDiagnosisCode", buffer, thePrimaryDiagnosisCode, (this.primaryDiagnosisCode!= null));
        }
        {
            String thePrimaryDiagnosisReferenceIdentifier;
            thePrimaryDiagnosisReferenceIdentifier = this.getPrimaryDiagnosisReferenceIdentifier();
            // primaryDiagnosisReferenceIdentifier is appended.
            strategy.appendField(locator, this, "primaryDiagnosisReferenceIdentifier", buffer, thePrimaryDiagnosisReferenceIdentifier, (this.primaryDiagnosisReferenceIdentifier!= null));
        }
        {
            List<SecondaryDiagnosis> theSecondaryDiagnoses;
            // secondaryDiagnoses is normalised before printing.
            theSecondaryDiagnoses = ((this.secondaryDiagnoses!= null)&&(!this.secondaryDiagnoses.isEmpty()))?this.getSecondaryDiagnoses():null;
            // secondaryDiagnoses is appended with its set flag.
            strategy.appendField(locator, this, "secondaryDiagnoses", buffer, theSecondaryDiagnoses, ((this.secondaryDiagnoses!= null)&&(!this.secondaryDiagnoses.isEmpty())));
        }
        {
            List<String> theMessageText;
            // messageText is normalised before printing.
            theMessageText = ((this.messageText!= null)&&(!this.messageText.isEmpty()))?this.getMessageText():null;
            // The message lines are appended in stored order.
            strategy.appendField(locator, this, "messageText", buffer, theMessageText, ((this.messageText!= null)&&(!this.messageText.isEmpty())));
        }
        {
            List<ServiceDeliveryTerms> theServiceDeliveryTerms;
            // serviceDeliveryTerms is normalised the same way.
            theServiceDeliveryTerms = ((this.serviceDeliveryTerms!= null)&&(!this.serviceDeliveryTerms.isEmpty()))?this.getServiceDeliveryTerms():null;
            // serviceDeliveryTerms is appended.
            strategy.appendField(locator, this, "serviceDeliveryTerms", buffer, theServiceDeliveryTerms, ((this.serviceDeliveryTerms!= null)&&(!this.serviceDeliveryTerms.isEmpty())));
        }
        {
            String theHealthPlanIdentifierValue;
            theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            // The scalar run resumes here with healthPlanIdentifierValue.
            strategy.appendField(locator, this, "healthPlanIdentifierValue", buffer, theHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null));
        }
        {
            String theHealthPlanName;
            theHealthPlanName = this.getHealthPlanName();
            // healthPlanName is appended.
            strategy.appendField(locator, this, "healthPlanName", buffer, theHealthPlanName, (this.healthPlanName!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            // memberIdentifier is appended.
            strategy.appendField(locator, this, "memberIdentifier", buffer, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theFamilyUnitNumber;
            theFamilyUnitNumber = this.getFamilyUnitNumber();
            // familyUnitNumber is appended.
            strategy.appendField(locator, this, "familyUnitNumber", buffer, theFamilyUnitNumber, (this.familyUnitNumber!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            // healthPlanGroupNumber is appended.
            strategy.appendField(locator, this, "healthPlanGroupNumber", buffer, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String theHealthPlanGroupName;
            theHealthPlanGroupName = this.getHealthPlanGroupName();
            // healthPlanGroupName is appended.
            strategy.appendField(locator, this, "healthPlanGroupName", buffer, theHealthPlanGroupName, (this.healthPlanGroupName!= null));
        }
        {
            String theReferralNumber;
            theReferralNumber = this.getReferralNumber();
            // referralNumber is appended.
            strategy.appendField(locator, this, "referralNumber", buffer, theReferralNumber, (this.referralNumber!= null));
        }
        {
            String theAlternativeListIdentifier;
            theAlternativeListIdentifier = this.getAlternativeListIdentifier();
            // alternativeListIdentifier is appended.
            strategy.appendField(locator, this, "alternativeListIdentifier", buffer, theAlternativeListIdentifier, (this.alternativeListIdentifier!= null));
        }
        {
            String theCoverageListIdentifier;
            theCoverageListIdentifier = this.getCoverageListIdentifier();
            // coverageListIdentifier is appended.
            strategy.appendField(locator, this, "coverageListIdentifier", buffer, theCoverageListIdentifier, (this.coverageListIdentifier!= null));
        }
        {
            String theMedicareBeneficiaryIdentifier;
            theMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            // medicareBeneficiaryIdentifier is appended.
            strategy.appendField(locator, this, "medicareBeneficiaryIdentifier", buffer, theMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null));
        }
        {
            String theDrugFormularyNumber;
            theDrugFormularyNumber = this.getDrugFormularyNumber();
            // drugFormularyNumber is appended.
            strategy.appendField(locator, this, "drugFormularyNumber", buffer, theDrugFormularyNumber, (this.drugFormularyNumber!= null));
        }
        {
            String thePriorAuthorizationNumber;
            thePriorAuthorizationNumber = this.getPriorAuthorizationNumber();
            // priorAuthorizationNumber is appended.
            strategy.appendField(locator, this, "priorAuthorizationNumber", buffer, thePriorAuthorizationNumber, (this.priorAuthorizationNumber!= null));
        }
        {
            String theMedicalAssistanceCategory;
            theMedicalAssistanceCategory = this.getMedicalAssistanceCategory();
            // medicalAssistanceCategory is appended.
            strategy.appendField(locator, this, "medicalAssistanceCategory", buffer, theMedicalAssistanceCategory, (this.medicalAssistanceCategory!= null));
        }
        {
            String theNetworkIdentifierValue;
            theNetworkIdentifierValue = this.getNetworkIdentifierValue();
            // networkIdentifierValue is appended.
            strategy.appendField(locator, this, "networkIdentifierValue", buffer, theNetworkIdentifierValue, (this.networkIdentifierValue!= null));
        }
        {
            String theNetworkName;
            theNetworkName = this.getNetworkName();
            // networkName is appended.
            strategy.appendField(locator, this, "networkName", buffer, theNetworkName, (this.networkName!= null));
        }
        {
            String thePolicyIdentifier;
            thePolicyIdentifier = this.getPolicyIdentifier();
            // policyIdentifier is appended.
            strategy.appendField(locator, this, "policyIdentifier", buffer, thePolicyIdentifier, (this.policyIdentifier!= null));
        }
        {
            String theMedicaidNumber;
            theMedicaidNumber = this.getMedicaidNumber();
            // medicaidNumber is the last scalar appended.
            strategy.appendField(locator, this, "medicaidNumber", buffer, theMedicaidNumber, (this.medicaidNumber!= null));
        }
        {
            List<ResponsePeriod> thePeriods;
            // periods is normalised without lazy creation.
            thePeriods = ((this.periods!= null)&&(!this.periods.isEmpty()))?this.getPeriods():null;
            // periods is appended.
            strategy.appendField(locator, this, "periods", buffer, thePeriods, ((this.periods!= null)&&(!this.periods.isEmpty())));
        }
        {
            List<RejectInformation> theRejectionInformation;
            // rejectionInformation is normalised the same way.
            theRejectionInformation = ((this.rejectionInformation!= null)&&(!this.rejectionInformation.isEmpty()))?this.getRejectionInformation():null;
            // rejectionInformation is appended.
            strategy.appendField(locator, this, "rejectionInformation", buffer, theRejectionInformation, ((this.rejectionInformation!= null)&&(!this.rejectionInformation.isEmpty())));
        }
        {
            List<AdditionalBenefitInformation> theAdditionalBenefitInformation;
            // additionalBenefitInformation is normalised the same way.
            theAdditionalBenefitInformation = ((this.additionalBenefitInformation!= null)&&(!this.additionalBenefitInformation.isEmpty()))?this.getAdditionalBenefitInformation():null;
            // additionalBenefitInformation is appended.
            strategy.appendField(locator, this, "additionalBenefitInformation", buffer, theAdditionalBenefitInformation, ((this.additionalBenefitInformation!= null)&&(!this.additionalBenefitInformation.isEmpty())));
        }
        {
            List<RelatedEntity> theOtherRelatedEntities;
            // otherRelatedEntities is the last property written.
            theOtherRelatedEntities = ((this.otherRelatedEntities!= null)&&(!this.otherRelatedEntities.isEmpty()))?this.getOtherRelatedEntities():null;
            // After this call all 45 properties have been offered to the strategy.
            strategy.appendField(locator, this, "otherRelatedEntities", buffer, theOtherRelatedEntities, ((this.otherRelatedEntities!= null)&&(!this.otherRelatedEntities.isEmpty())));
        }
        // Returns the same builder so append can close it with the end marker.
        return buffer;
    }

}
