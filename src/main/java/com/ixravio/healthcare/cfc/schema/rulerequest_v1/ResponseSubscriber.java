/*
 * Carries one subscriber's data for a rule response as a JAXB-bound bean whose fields map to XML
 * child elements in the order fixed by propOrder. Scalar properties are plain get/set pairs. The
 * three list properties are created on first access by their getters, or replaced outright by
 * their setters. Value equality, hashing and text rendering each walk the fields in one
 * hand-written order and pass every value, with a flag saying whether it is set, to a pluggable
 * strategy; the plain Object overrides plug in the standard JAXB strategies. A null list and an
 * empty list reach those strategies as identical inputs, so the two states compare, hash and print
 * the same.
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
 * <p>Java class for ResponseSubscriber complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseSubscriber", propOrder = { "inquiryDifferenceIndicator", "internalIdentifier", "socialSecurityNumber", "firstName",
        "middleName", "lastName", "nameSuffix", "genderCode", "birthDate", "birthOrderNumber", "address", "periods", "coveragePeriods",
        "medicalRecordNumber", "medicalRecordNumberIssuerIdentifier", "militaryInformation", "healthPlanIdentifierValue", "healthPlanName",
        "networkIdentifierValue", "networkName", "healthPlanGroupName", "healthPlanGroupNumber", "payerCaseNumber", "identityCardSerialNumber",
        "identityCardNumber", "policyIdentifier", "agencyClaimNumber", "medicareBeneficiaryIdentifier", "medicaidNumber", "familyUnitNumber",
        "classOfContractCode", "additionalIdentifiers", "practitionerHealthcareProviderTaxonomyCode", "practitionerRoleCode" })
public class ResponseSubscriber
        implements Equals2, HashCode2, ToString2
{

    // First name in propOrder, so it is the first child element written. Field-level access maps
    // this and every other unannotated field to an element named after the field, and a null value
    // means no element is written for it.
    protected String inquiryDifferenceIndicator;
    // Free text with no format check anywhere in this class, so whatever a caller or the
    // unmarshaller stores is exactly what equals, hashCode and toString see.
    protected String internalIdentifier;
    // Held as a String with no format check, so the same number written with and without
    // separators gives two different values to equals and hashCode. toString writes it like any
    // other field whenever it is set.
    protected String socialSecurityNumber;
    // Name parts are separate fields compared one by one. Nothing here trims or folds case, so the
    // strategy receives the raw strings; "Ann" and "ANN" arrive as two different values.
    protected String firstName;
    // Its place between firstName and lastName in propOrder only fixes XML order. equals, hashCode
    // and appendFields list their fields by hand, so reordering propOrder alone does not change
    // the comparison or hash order.
    protected String middleName;
    protected String lastName;
    protected String nameSuffix;
    // Carried as plain text with no allowed set of values enforced here; any restriction comes
    // from outside this class.
    protected String genderCode;
    // A String, not a date type, so nothing parses it: "2001-02-03" and "2001-2-3" are two
    // different values to equals and produce different hash inputs.
    protected String birthDate;
    // Numeric by name but stored as text, so "1" and "01" are different values and no range is
    // enforced.
    protected String birthOrderNumber;
    // Nested bound object kept by reference. equals, hashCode and toString hand it to the strategy
    // as one value, so how two addresses match is decided by the strategy and by Address itself.
    protected Address address;
    // nillable lets this element carry an explicit nil marker in the XML form. The field starts
    // null and is filled either by getPeriods(), which creates an empty ArrayList, or by
    // setPeriods, which stores the caller's own list.
    @XmlElement(nillable = true)
    protected List<ResponsePeriod> periods;
    // Same element type as periods but a separate property. One ResponsePeriod object may sit in
    // both lists, and each list is compared, hashed and printed on its own.
    @XmlElement(nillable = true)
    protected List<ResponsePeriod> coveragePeriods;
    protected String medicalRecordNumber;
    // Stored independently of medicalRecordNumber; nothing in this class ties the two, so one may
    // be set while the other is null.
    protected String medicalRecordNumberIssuerIdentifier;
    // Nested object like address; null means the element is absent, and equals, hashCode and
    // toString pass it to the strategy as a whole.
    protected MilitaryInformation militaryInformation;
    // Identifier and name of the plan are separate strings. A record with only the name set
    // differs under equals from one with both set, because the identifier reaches the strategy as
    // null with flag false on one side and as a value with flag true on the other.
    protected String healthPlanIdentifierValue;
    protected String healthPlanName;
    protected String networkIdentifierValue;
    protected String networkName;
    protected String healthPlanGroupName;
    // Stored as text, so leading zeros are kept exactly as received. For example, "00123" and
    // "123" are two different group numbers.
    protected String healthPlanGroupNumber;
    protected String payerCaseNumber;
    // One of two separate card fields. Each is compared only against the same-named field of the
    // other object, so swapping values between serial number and card number yields an unequal
    // object.
    protected String identityCardSerialNumber;
    protected String identityCardNumber;
    protected String policyIdentifier;
    protected String agencyClaimNumber;
    protected String medicareBeneficiaryIdentifier;
    protected String medicaidNumber;
    protected String familyUnitNumber;
    protected String classOfContractCode;
    // Open-ended list for identifiers beyond the named fields. It follows the same lazy-null rules
    // as the period lists, and because it is a plain List, duplicates and repeated entries are
    // kept.
    @XmlElement(nillable = true)
    protected List<Identifier> additionalIdentifiers;
    // Last two elements in propOrder and the last two steps of every walk below, after the
    // additionalIdentifiers list.
    protected String practitionerHealthcareProviderTaxonomyCode;
    protected String practitionerRoleCode;

    /**
     * Gets the value of the inquiryDifferenceIndicator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInquiryDifferenceIndicator() {
        return inquiryDifferenceIndicator;
    }

    /**
     * Sets the value of the inquiryDifferenceIndicator property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setInquiryDifferenceIndicator(String value) {
        // Stores the value as given with no check. Passing null clears the field, so the element
        // is left out when marshalled and equals sees the field as unset.
        this.inquiryDifferenceIndicator = value;
    }

    /**
     * Gets the value of the internalIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    /**
     * Sets the value of the internalIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setInternalIdentifier(String value) {
        this.internalIdentifier = value;
    }

    /**
     * Gets the value of the socialSecurityNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    /**
     * Sets the value of the socialSecurityNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSocialSecurityNumber(String value) {
        this.socialSecurityNumber = value;
    }

    /**
     * Gets the value of the firstName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the middleName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * Sets the value of the middleName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMiddleName(String value) {
        this.middleName = value;
    }

    /**
     * Gets the value of the lastName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets the value of the nameSuffix property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNameSuffix() {
        return nameSuffix;
    }

    /**
     * Sets the value of the nameSuffix property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNameSuffix(String value) {
        this.nameSuffix = value;
    }

    /**
     * Gets the value of the genderCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGenderCode() {
        return genderCode;
    }

    /**
     * Sets the value of the genderCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setGenderCode(String value) {
        this.genderCode = value;
    }

    /**
     * Gets the value of the birthDate property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Sets the value of the birthDate property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBirthDate(String value) {
        // Any string is accepted here, including an empty one. An empty string counts as set, so
        // it is not equal to a record where this field is null.
        this.birthDate = value;
    }

    /**
     * Gets the value of the birthOrderNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBirthOrderNumber() {
        return birthOrderNumber;
    }

    /**
     * Sets the value of the birthOrderNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBirthOrderNumber(String value) {
        this.birthOrderNumber = value;
    }

    /**
     * Gets the value of the address property.
     * 
     * @return possible object is {@link Address }
     * 
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value allowed object is {@link Address }
     * 
     */
    public void setAddress(Address value) {
        // Keeps the caller's Address object itself, so later changes made through either reference
        // show up in this record's equality, hash and text.
        this.address = value;
    }

    /**
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore, any modification you make to the returned list will be present
     * inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPeriods().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResponsePeriod }
     * 
     * 
     */
    public List<ResponsePeriod> getPeriods() {
        // Creating the list on first access lets callers add items without a null check. The
        // getter therefore changes the object, which is why the comparison, hash and text code
        // below reads the field directly while it is null.
        if (periods == null) {
            periods = new ArrayList<ResponsePeriod>();
        }
        // The returned list is the field itself, so any add or remove through it changes this
        // object's equality and hash from then on.
        return this.periods;
    }

    /**
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore, any modification you make to the returned list will be present
     * inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCoveragePeriods().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResponsePeriod }
     * 
     * 
     */
    public List<ResponsePeriod> getCoveragePeriods() {
        // Same lazy creation as getPeriods. A call made only to read still leaves an empty list
        // behind, which equals and hashCode treat the same as a null field.
        if (coveragePeriods == null) {
            coveragePeriods = new ArrayList<ResponsePeriod>();
        }
        return this.coveragePeriods;
    }

    /**
     * Gets the value of the medicalRecordNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMedicalRecordNumber() {
        return medicalRecordNumber;
    }

    /**
     * Sets the value of the medicalRecordNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMedicalRecordNumber(String value) {
        this.medicalRecordNumber = value;
    }

    /**
     * Gets the value of the medicalRecordNumberIssuerIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMedicalRecordNumberIssuerIdentifier() {
        return medicalRecordNumberIssuerIdentifier;
    }

    /**
     * Sets the value of the medicalRecordNumberIssuerIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMedicalRecordNumberIssuerIdentifier(String value) {
        this.medicalRecordNumberIssuerIdentifier = value;
    }

    /**
     * Gets the value of the militaryInformation property.
     * 
     * @return possible object is {@link MilitaryInformation }
     * 
     */
    public MilitaryInformation getMilitaryInformation() {
        return militaryInformation;
    }

    /**
     * Sets the value of the militaryInformation property.
     * 
     * @param value allowed object is {@link MilitaryInformation }
     * 
     */
    public void setMilitaryInformation(MilitaryInformation value) {
        this.militaryInformation = value;
    }

    /**
     * Gets the value of the healthPlanIdentifierValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHealthPlanIdentifierValue() {
        return healthPlanIdentifierValue;
    }

    /**
     * Sets the value of the healthPlanIdentifierValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHealthPlanIdentifierValue(String value) {
        this.healthPlanIdentifierValue = value;
    }

    /**
     * Gets the value of the healthPlanName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHealthPlanName() {
        return healthPlanName;
    }

    /**
     * Sets the value of the healthPlanName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHealthPlanName(String value) {
        this.healthPlanName = value;
    }

    /**
     * Gets the value of the networkIdentifierValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNetworkIdentifierValue() {
        return networkIdentifierValue;
    }

    /**
     * Sets the value of the networkIdentifierValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNetworkIdentifierValue(String value) {
        this.networkIdentifierValue = value;
    }

    /**
     * Gets the value of the networkName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNetworkName() {
        return networkName;
    }

    /**
     * Sets the value of the networkName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNetworkName(String value) {
        this.networkName = value;
    }

    /**
     * Gets the value of the healthPlanGroupName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHealthPlanGroupName() {
        return healthPlanGroupName;
    }

    /**
     * Sets the value of the healthPlanGroupName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHealthPlanGroupName(String value) {
        this.healthPlanGroupName = value;
    }

    /**
     * Gets the value of the healthPlanGroupNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    /**
     * Sets the value of the healthPlanGroupNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHealthPlanGroupNumber(String value) {
        this.healthPlanGroupNumber = value;
    }

    /**
     * Gets the value of the payerCaseNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPayerCaseNumber() {
        return payerCaseNumber;
    }

    /**
     * Sets the value of the payerCaseNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPayerCaseNumber(String value) {
        this.payerCaseNumber = value;
    }

    /**
     * Gets the value of the identityCardSerialNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIdentityCardSerialNumber() {
        return identityCardSerialNumber;
    }

    /**
     * Sets the value of the identityCardSerialNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIdentityCardSerialNumber(String value) {
        this.identityCardSerialNumber = value;
    }

    /**
     * Gets the value of the identityCardNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIdentityCardNumber() {
        return identityCardNumber;
    }

    /**
     * Sets the value of the identityCardNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIdentityCardNumber(String value) {
        this.identityCardNumber = value;
    }

    /**
     * Gets the value of the policyIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPolicyIdentifier() {
        return policyIdentifier;
    }

    /**
     * Sets the value of the policyIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPolicyIdentifier(String value) {
        this.policyIdentifier = value;
    }

    /**
     * Gets the value of the agencyClaimNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAgencyClaimNumber() {
        return agencyClaimNumber;
    }

    /**
     * Sets the value of the agencyClaimNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAgencyClaimNumber(String value) {
        this.agencyClaimNumber = value;
    }

    /**
     * Gets the value of the medicareBeneficiaryIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMedicareBeneficiaryIdentifier() {
        return medicareBeneficiaryIdentifier;
    }

    /**
     * Sets the value of the medicareBeneficiaryIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMedicareBeneficiaryIdentifier(String value) {
        this.medicareBeneficiaryIdentifier = value;
    }

    /**
     * Gets the value of the medicaidNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMedicaidNumber() {
        return medicaidNumber;
    }

    /**
     * Sets the value of the medicaidNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMedicaidNumber(String value) {
        this.medicaidNumber = value;
    }

    /**
     * Gets the value of the familyUnitNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFamilyUnitNumber() {
        return familyUnitNumber;
    }

    /**
     * Sets the value of the familyUnitNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFamilyUnitNumber(String value) {
        this.familyUnitNumber = value;
    }

    /**
     * Gets the value of the classOfContractCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClassOfContractCode() {
        return classOfContractCode;
    }

    /**
     * Sets the value of the classOfContractCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClassOfContractCode(String value) {
        this.classOfContractCode = value;
    }

    /**
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore, any modification you make to the returned list will be present
     * inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAdditionalIdentifiers().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Identifier }
     * 
     * 
     */
    public List<Identifier> getAdditionalIdentifiers() {
        // Lazily creates the identifier list, as the period getters do.
        if (additionalIdentifiers == null) {
            additionalIdentifiers = new ArrayList<Identifier>();
        }
        return this.additionalIdentifiers;
    }

    /**
     * Gets the value of the practitionerHealthcareProviderTaxonomyCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPractitionerHealthcareProviderTaxonomyCode() {
        return practitionerHealthcareProviderTaxonomyCode;
    }

    /**
     * Sets the value of the practitionerHealthcareProviderTaxonomyCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPractitionerHealthcareProviderTaxonomyCode(String value) {
        this.practitionerHealthcareProviderTaxonomyCode = value;
    }

    /**
     * Gets the value of the practitionerRoleCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPractitionerRoleCode() {
        return practitionerRoleCode;
    }

    /**
     * Sets the value of the practitionerRoleCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPractitionerRoleCode(String value) {
        this.practitionerRoleCode = value;
    }

    /**
     * Sets the value of the periods property.
     * 
     * @param periods allowed object java.util.List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePeriod>
     *        is {@link java.util.List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePeriod> }
     * 
     */
    public void setPeriods(List<ResponsePeriod> periods) {
        // Replaces the reference without copying. Passing null returns the property to its unset
        // state, and the next getPeriods() call creates a fresh empty list.
        this.periods = periods;
    }

    /**
     * Sets the value of the coveragePeriods property.
     * 
     * @param coveragePeriods allowed object java.util.List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePeriod>
     *        is {@link java.util.List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePeriod> }
     * 
     */
    public void setCoveragePeriods(List<ResponsePeriod> coveragePeriods) {
        // The caller's list becomes this object's list, so changes the caller makes to it later
        // are seen by equals, hashCode and toString.
        this.coveragePeriods = coveragePeriods;
    }

    /**
     * Sets the value of the additionalIdentifiers property.
     * 
     * @param additionalIdentifiers allowed object java.util.List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.Identifier>
     *        is {@link java.util.List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.Identifier> }
     * 
     */
    public void setAdditionalIdentifiers(List<Identifier> additionalIdentifiers) {
        // Stores the given list reference as is. Null resets the property, and an empty list
        // behaves the same as null in equals, hashCode and toString.
        this.additionalIdentifiers = additionalIdentifiers;
    }

    // Compares both objects property by property and stops at the first difference. Each pair of
    // values goes to the strategy together with a locator naming the property and a flag for
    // whether each side has it set. The locators let a strategy tell which property differed; the
    // equals(Object) override passes null for both roots.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // getClass() is compared exactly, so a subclass instance is never equal to a plain
        // ResponseSubscriber, and the answer is the same whichever side the call is made on. A
        // null argument returns false before any field is read.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // Identity is tested only after the class test. For the same object every pair would match
        // anyway, so this only skips the walk.
        if (this == object) {
            return true;
        }
        // The cast cannot fail once the exact class check above has passed.
        final ResponseSubscriber that = ((ResponseSubscriber) object);
        {
            // Each scalar block reads both sides through the getter, builds child locators named
            // after the property, and passes the two values with their non-null flags. Scalar
            // getters have no side effects, so calling them does not change either object.
            String lhsInquiryDifferenceIndicator;
            lhsInquiryDifferenceIndicator = this.getInquiryDifferenceIndicator();
            String rhsInquiryDifferenceIndicator;
            rhsInquiryDifferenceIndicator = that.getInquiryDifferenceIndicator();
            // A single false from the strategy ends the method, and later properties are never
            // examined. The order of the blocks therefore affects only how much work is done, not
            // the result.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "inquiryDifferenceIndicator", lhsInquiryDifferenceIndicator),
                                 LocatorUtils.property(thatLocator, "inquiryDifferenceIndicator", rhsInquiryDifferenceIndicator),
                                 lhsInquiryDifferenceIndicator,
                                 rhsInquiryDifferenceIndicator,
                                 (this.inquiryDifferenceIndicator!= null),
                                 (that.inquiryDifferenceIndicator!= null)))
            {
                return false;
            }
        }
        {
            String lhsInternalIdentifier;
            lhsInternalIdentifier = this.getInternalIdentifier();
            String rhsInternalIdentifier;
            rhsInternalIdentifier = that.getInternalIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "internalIdentifier", lhsInternalIdentifier),
                                 LocatorUtils.property(thatLocator, "internalIdentifier", rhsInternalIdentifier),
                                 lhsInternalIdentifier,
                                 rhsInternalIdentifier,
                                 (this.internalIdentifier!= null),
                                 (that.internalIdentifier!= null)))
            {
                return false;
            }
        }
        {
            String lhsSocialSecurityNumber;
            lhsSocialSecurityNumber = this.getSocialSecurityNumber();
            String rhsSocialSecurityNumber;
            rhsSocialSecurityNumber = that.getSocialSecurityNumber();
            // Compared as exact text with presence flags like the other scalars. A value set on
            // one side and null on the other makes the strategy see a mismatch.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "socialSecurityNumber", lhsSocialSecurityNumber),
                                 LocatorUtils.property(thatLocator, "socialSecurityNumber", rhsSocialSecurityNumber),
                                 lhsSocialSecurityNumber,
                                 rhsSocialSecurityNumber,
                                 (this.socialSecurityNumber!= null),
                                 (that.socialSecurityNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsFirstName;
            lhsFirstName = this.getFirstName();
            String rhsFirstName;
            rhsFirstName = that.getFirstName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "firstName", lhsFirstName),
                                 LocatorUtils.property(thatLocator, "firstName", rhsFirstName),
                                 lhsFirstName,
                                 rhsFirstName,
                                 (this.firstName!= null),
                                 (that.firstName!= null)))
            {
                return false;
            }
        }
        {
            String lhsMiddleName;
            lhsMiddleName = this.getMiddleName();
            String rhsMiddleName;
            rhsMiddleName = that.getMiddleName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "middleName", lhsMiddleName),
                                 LocatorUtils.property(thatLocator, "middleName", rhsMiddleName),
                                 lhsMiddleName,
                                 rhsMiddleName,
                                 (this.middleName!= null),
                                 (that.middleName!= null)))
            {
                return false;
            }
        }
        {
            String lhsLastName;
            lhsLastName = this.getLastName();
            String rhsLastName;
            rhsLastName = that.getLastName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "lastName", lhsLastName),
                                 LocatorUtils.property(thatLocator, "lastName", rhsLastName),
                                 lhsLastName,
                                 rhsLastName,
                                 (this.lastName!= null),
                                 (that.lastName!= null)))
            {
                return false;
            }
        }
        {
            String lhsNameSuffix;
            lhsNameSuffix = this.getNameSuffix();
            String rhsNameSuffix;
            rhsNameSuffix = that.getNameSuffix();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nameSuffix", lhsNameSuffix),
                                 LocatorUtils.property(thatLocator, "nameSuffix", rhsNameSuffix),
                                 lhsNameSuffix,
                                 rhsNameSuffix,
                                 (this.nameSuffix!= null),
                                 (that.nameSuffix!= null)))
            {
                return false;
            }
        }
        {
            String lhsGenderCode;
            lhsGenderCode = this.getGenderCode();
            String rhsGenderCode;
            rhsGenderCode = that.getGenderCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "genderCode", lhsGenderCode),
                                 LocatorUtils.property(thatLocator, "genderCode", rhsGenderCode),
                                 lhsGenderCode,
                                 rhsGenderCode,
                                 (this.genderCode!= null),
                                 (that.genderCode!= null)))
            {
                return false;
            }
        }
        {
            String lhsBirthDate;
            lhsBirthDate = this.getBirthDate();
            String rhsBirthDate;
            rhsBirthDate = that.getBirthDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "birthDate", lhsBirthDate),
                                 LocatorUtils.property(thatLocator, "birthDate", rhsBirthDate),
                                 lhsBirthDate,
                                 rhsBirthDate,
                                 (this.birthDate!= null),
                                 (that.birthDate!= null)))
            {
                return false;
            }
        }
        {
            String lhsBirthOrderNumber;
            lhsBirthOrderNumber = this.getBirthOrderNumber();
            String rhsBirthOrderNumber;
            rhsBirthOrderNumber = that.getBirthOrderNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "birthOrderNumber", lhsBirthOrderNumber),
                                 LocatorUtils.property(thatLocator, "birthOrderNumber", rhsBirthOrderNumber),
                                 lhsBirthOrderNumber,
                                 rhsBirthOrderNumber,
                                 (this.birthOrderNumber!= null),
                                 (that.birthOrderNumber!= null)))
            {
                return false;
            }
        }
        {
            // The nested Address is passed as one value. How its own fields are compared is left
            // to the strategy and to Address, with the child locator naming "address" as the path.
            Address lhsAddress;
            lhsAddress = this.getAddress();
            Address rhsAddress;
            rhsAddress = that.getAddress();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "address", lhsAddress),
                                 LocatorUtils.property(thatLocator, "address", rhsAddress),
                                 lhsAddress,
                                 rhsAddress,
                                 (this.address!= null),
                                 (that.address!= null)))
            {
                return false;
            }
        }
        {
            List<ResponsePeriod> lhsPeriods;
            // The list is taken from the field, and the getter is called only when the field is
            // non-null and non-empty. Calling getPeriods() on a null field would assign a new list
            // and so change an object while it is being compared. Null and empty both become null
            // here.
            lhsPeriods = ((this.periods!= null)&&(!this.periods.isEmpty()) ? this.getPeriods(): null);
            List<ResponsePeriod> rhsPeriods;
            rhsPeriods = ((that.periods!= null)&&(!that.periods.isEmpty()) ? that.getPeriods(): null);
            // Worked case: this.periods is null and that.periods is an empty list. Both sides
            // reach the strategy as null with flag false, so this block passes and comparison
            // moves on to coveragePeriods.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "periods", lhsPeriods),
                                 LocatorUtils.property(thatLocator, "periods", rhsPeriods),
                                 lhsPeriods,
                                 rhsPeriods,
                                 ((this.periods!= null)&&(!this.periods.isEmpty())),
                                 ((that.periods!= null)&&(!that.periods.isEmpty()))))
            {
                return false;
            }
        }
        {
            List<ResponsePeriod> lhsCoveragePeriods;
            // Same collapse as periods. A list holding one item against a null list gives a value
            // with flag true on one side and null with flag false on the other, which the strategy
            // sees as a difference.
            lhsCoveragePeriods = ((this.coveragePeriods!= null)&&(!this.coveragePeriods.isEmpty()) ? this.getCoveragePeriods(): null);
            List<ResponsePeriod> rhsCoveragePeriods;
            rhsCoveragePeriods = ((that.coveragePeriods!= null)&&(!that.coveragePeriods.isEmpty()) ? that.getCoveragePeriods(): null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "coveragePeriods", lhsCoveragePeriods),
                                 LocatorUtils.property(thatLocator, "coveragePeriods", rhsCoveragePeriods),
                                 lhsCoveragePeriods,
                                 rhsCoveragePeriods,
                                 ((this.coveragePeriods!= null)&&(!this.coveragePeriods.isEmpty())),
                                 ((that.coveragePeriods!= null)&&(!that.coveragePeriods.isEmpty()))))
            {
                return false;
            }
        }
        {
            String lhsMedicalRecordNumber;
            lhsMedicalRecordNumber = this.getMedicalRecordNumber();
            String rhsMedicalRecordNumber;
            rhsMedicalRecordNumber = that.getMedicalRecordNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicalRecordNumber", lhsMedicalRecordNumber),
                                 LocatorUtils.property(thatLocator, "medicalRecordNumber", rhsMedicalRecordNumber),
                                 lhsMedicalRecordNumber,
                                 rhsMedicalRecordNumber,
                                 (this.medicalRecordNumber!= null),
                                 (that.medicalRecordNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsMedicalRecordNumberIssuerIdentifier;
            lhsMedicalRecordNumberIssuerIdentifier = this.getMedicalRecordNumberIssuerIdentifier();
            String rhsMedicalRecordNumberIssuerIdentifier;
            rhsMedicalRecordNumberIssuerIdentifier = that.getMedicalRecordNumberIssuerIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicalRecordNumberIssuerIdentifier", lhsMedicalRecordNumberIssuerIdentifier),
                                 LocatorUtils.property(thatLocator, "medicalRecordNumberIssuerIdentifier", rhsMedicalRecordNumberIssuerIdentifier),
                                 lhsMedicalRecordNumberIssuerIdentifier,
                                 rhsMedicalRecordNumberIssuerIdentifier,
                                 (this.medicalRecordNumberIssuerIdentifier!= null),
                                 (that.medicalRecordNumberIssuerIdentifier!= null)))
            {
                return false;
            }
        }
        {
            MilitaryInformation lhsMilitaryInformation;
            lhsMilitaryInformation = this.getMilitaryInformation();
            MilitaryInformation rhsMilitaryInformation;
            rhsMilitaryInformation = that.getMilitaryInformation();
            // Nested object passed whole, like address; a null on one side and a value on the
            // other differ in both value and flag.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "militaryInformation", lhsMilitaryInformation),
                                 LocatorUtils.property(thatLocator, "militaryInformation", rhsMilitaryInformation),
                                 lhsMilitaryInformation,
                                 rhsMilitaryInformation,
                                 (this.militaryInformation!= null),
                                 (that.militaryInformation!= null)))
            {
                return false;
            }
        }
        {
            String lhsHealthPlanIdentifierValue;
            lhsHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
            String rhsHealthPlanIdentifierValue;
            rhsHealthPlanIdentifierValue = that.getHealthPlanIdentifierValue();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanIdentifierValue", lhsHealthPlanIdentifierValue),
                                 LocatorUtils.property(thatLocator, "healthPlanIdentifierValue", rhsHealthPlanIdentifierValue),
                                 lhsHealthPlanIdentifierValue,
                                 rhsHealthPlanIdentifierValue,
                                 (this.healthPlanIdentifierValue!= null),
                                 (that.healthPlanIdentifierValue!= null)))
            {
                return false;
            }
        }
        {
            String lhsHealthPlanName;
            lhsHealthPlanName = this.getHealthPlanName();
            String rhsHealthPlanName;
            rhsHealthPlanName = that.getHealthPlanName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanName", lhsHealthPlanName),
                                 LocatorUtils.property(thatLocator, "healthPlanName", rhsHealthPlanName),
                                 lhsHealthPlanName,
                                 rhsHealthPlanName,
                                 (this.healthPlanName!= null),
                                 (that.healthPlanName!= null)))
            {
                return false;
            }
        }
        {
            String lhsNetworkIdentifierValue;
            lhsNetworkIdentifierValue = this.getNetworkIdentifierValue();
            String rhsNetworkIdentifierValue;
            rhsNetworkIdentifierValue = that.getNetworkIdentifierValue();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networkIdentifierValue", lhsNetworkIdentifierValue),
                                 LocatorUtils.property(thatLocator, "networkIdentifierValue", rhsNetworkIdentifierValue),
                                 lhsNetworkIdentifierValue,
                                 rhsNetworkIdentifierValue,
                                 (this.networkIdentifierValue!= null),
                                 (that.networkIdentifierValue!= null)))
            {
                return false;
            }
        }
        {
            String lhsNetworkName;
            lhsNetworkName = this.getNetworkName();
            String rhsNetworkName;
            rhsNetworkName = that.getNetworkName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networkName", lhsNetworkName),
                                 LocatorUtils.property(thatLocator, "networkName", rhsNetworkName),
                                 lhsNetworkName,
                                 rhsNetworkName,
                                 (this.networkName!= null),
                                 (that.networkName!= null)))
            {
                return false;
            }
        }
        {
            String lhsHealthPlanGroupName;
            lhsHealthPlanGroupName = this.getHealthPlanGroupName();
            String rhsHealthPlanGroupName;
            rhsHealthPlanGroupName = that.getHealthPlanGroupName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupName", lhsHealthPlanGroupName),
                                 LocatorUtils.property(thatLocator, "healthPlanGroupName", rhsHealthPlanGroupName),
                                 lhsHealthPlanGroupName,
                                 rhsHealthPlanGroupName,
                                 (this.healthPlanGroupName!= null),
                                 (that.healthPlanGroupName!= null)))
            {
                return false;
            }
        }
        {
            String lhsHealthPlanGroupNumber;
            lhsHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            String rhsHealthPlanGroupNumber;
            rhsHealthPlanGroupNumber = that.getHealthPlanGroupNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupNumber", lhsHealthPlanGroupNumber),
                                 LocatorUtils.property(thatLocator, "healthPlanGroupNumber", rhsHealthPlanGroupNumber),
                                 lhsHealthPlanGroupNumber,
                                 rhsHealthPlanGroupNumber,
                                 (this.healthPlanGroupNumber!= null),
                                 (that.healthPlanGroupNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsPayerCaseNumber;
            lhsPayerCaseNumber = this.getPayerCaseNumber();
            String rhsPayerCaseNumber;
            rhsPayerCaseNumber = that.getPayerCaseNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "payerCaseNumber", lhsPayerCaseNumber),
                                 LocatorUtils.property(thatLocator, "payerCaseNumber", rhsPayerCaseNumber),
                                 lhsPayerCaseNumber,
                                 rhsPayerCaseNumber,
                                 (this.payerCaseNumber!= null),
                                 (that.payerCaseNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsIdentityCardSerialNumber;
            lhsIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
            String rhsIdentityCardSerialNumber;
            rhsIdentityCardSerialNumber = that.getIdentityCardSerialNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "identityCardSerialNumber", lhsIdentityCardSerialNumber),
                                 LocatorUtils.property(thatLocator, "identityCardSerialNumber", rhsIdentityCardSerialNumber),
                                 lhsIdentityCardSerialNumber,
                                 rhsIdentityCardSerialNumber,
                                 (this.identityCardSerialNumber!= null),
                                 (that.identityCardSerialNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsIdentityCardNumber;
            lhsIdentityCardNumber = this.getIdentityCardNumber();
            String rhsIdentityCardNumber;
            rhsIdentityCardNumber = that.getIdentityCardNumber();
            // Compared only against the other object's identityCardNumber, never against the
            // serial number field checked just above.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "identityCardNumber", lhsIdentityCardNumber),
                                 LocatorUtils.property(thatLocator, "identityCardNumber", rhsIdentityCardNumber),
                                 lhsIdentityCardNumber,
                                 rhsIdentityCardNumber,
                                 (this.identityCardNumber!= null),
                                 (that.identityCardNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsPolicyIdentifier;
            lhsPolicyIdentifier = this.getPolicyIdentifier();
            String rhsPolicyIdentifier;
            rhsPolicyIdentifier = that.getPolicyIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "policyIdentifier", lhsPolicyIdentifier),
                                 LocatorUtils.property(thatLocator, "policyIdentifier", rhsPolicyIdentifier),
                                 lhsPolicyIdentifier,
                                 rhsPolicyIdentifier,
                                 (this.policyIdentifier!= null),
                                 (that.policyIdentifier!= null)))
            {
                return false;
            }
        }
        {
            String lhsAgencyClaimNumber;
            lhsAgencyClaimNumber = this.getAgencyClaimNumber();
            String rhsAgencyClaimNumber;
            rhsAgencyClaimNumber = that.getAgencyClaimNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "agencyClaimNumber", lhsAgencyClaimNumber),
                                 LocatorUtils.property(thatLocator, "agencyClaimNumber", rhsAgencyClaimNumber),
                                 lhsAgencyClaimNumber,
                                 rhsAgencyClaimNumber,
                                 (this.agencyClaimNumber!= null),
                                 (that.agencyClaimNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsMedicareBeneficiaryIdentifier;
            lhsMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
            String rhsMedicareBeneficiaryIdentifier;
            rhsMedicareBeneficiaryIdentifier = that.getMedicareBeneficiaryIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicareBeneficiaryIdentifier", lhsMedicareBeneficiaryIdentifier),
                                 LocatorUtils.property(thatLocator, "medicareBeneficiaryIdentifier", rhsMedicareBeneficiaryIdentifier),
                                 lhsMedicareBeneficiaryIdentifier,
                                 rhsMedicareBeneficiaryIdentifier,
                                 (this.medicareBeneficiaryIdentifier!= null),
                                 (that.medicareBeneficiaryIdentifier!= null)))
            {
                return false;
            }
        }
        {
            String lhsMedicaidNumber;
            lhsMedicaidNumber = this.getMedicaidNumber();
            String rhsMedicaidNumber;
            rhsMedicaidNumber = that.getMedicaidNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicaidNumber", lhsMedicaidNumber),
                                 LocatorUtils.property(thatLocator, "medicaidNumber", rhsMedicaidNumber),
                                 lhsMedicaidNumber,
                                 rhsMedicaidNumber,
                                 (this.medicaidNumber!= null),
                                 (that.medicaidNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsFamilyUnitNumber;
            lhsFamilyUnitNumber = this.getFamilyUnitNumber();
            String rhsFamilyUnitNumber;
            rhsFamilyUnitNumber = that.getFamilyUnitNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "familyUnitNumber", lhsFamilyUnitNumber),
                                 LocatorUtils.property(thatLocator, "familyUnitNumber", rhsFamilyUnitNumber),
                                 lhsFamilyUnitNumber,
                                 rhsFamilyUnitNumber,
                                 (this.familyUnitNumber!= null),
                                 (that.familyUnitNumber!= null)))
            {
                return false;
            }
        }
        {
            String lhsClassOfContractCode;
            lhsClassOfContractCode = this.getClassOfContractCode();
            String rhsClassOfContractCode;
            rhsClassOfContractCode = that.getClassOfContractCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "classOfContractCode", lhsClassOfContractCode),
                                 LocatorUtils.property(thatLocator, "classOfContractCode", rhsClassOfContractCode),
                                 lhsClassOfContractCode,
                                 rhsClassOfContractCode,
                                 (this.classOfContractCode!= null),
                                 (that.classOfContractCode!= null)))
            {
                return false;
            }
        }
        {
            List<Identifier> lhsAdditionalIdentifiers;
            // Same null-or-empty collapse as the period lists. Calling
            // getAdditionalIdentifiers().clear() on a filled list therefore restores equality with
            // a record whose list was never touched.
            lhsAdditionalIdentifiers = ((this.additionalIdentifiers!= null)&&(!this.additionalIdentifiers.isEmpty()) ? this.getAdditionalIdentifiers(): null);
            List<Identifier> rhsAdditionalIdentifiers;
            rhsAdditionalIdentifiers = ((that.additionalIdentifiers!= null)&&(!that.additionalIdentifiers.isEmpty()) ? that.getAdditionalIdentifiers(): null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "additionalIdentifiers", lhsAdditionalIdentifiers),
                                 LocatorUtils.property(thatLocator, "additionalIdentifiers", rhsAdditionalIdentifiers),
                                 lhsAdditionalIdentifiers,
                                 rhsAdditionalIdentifiers,
                                 ((this.additionalIdentifiers!= null)&&(!this.additionalIdentifiers.isEmpty())),
                                 ((that.additionalIdentifiers!= null)&&(!that.additionalIdentifiers.isEmpty()))))
            {
                return false;
            }
        }
        {
            String lhsPractitionerHealthcareProviderTaxonomyCode;
            lhsPractitionerHealthcareProviderTaxonomyCode = this.getPractitionerHealthcareProviderTaxonomyCode();
            String rhsPractitionerHealthcareProviderTaxonomyCode;
            rhsPractitionerHealthcareProviderTaxonomyCode = that.getPractitionerHealthcareProviderTaxonomyCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "practitionerHealthcareProviderTaxonomyCode", lhsPractitionerHealthcareProviderTaxonomyCode),
                                 LocatorUtils.property(thatLocator, "practitionerHealthcareProviderTaxonomyCode", rhsPractitionerHealthcareProviderTaxonomyCode),
                                 lhsPractitionerHealthcareProviderTaxonomyCode,
                                 rhsPractitionerHealthcareProviderTaxonomyCode,
                                 (this.practitionerHealthcareProviderTaxonomyCode!= null),
                                 (that.practitionerHealthcareProviderTaxonomyCode!= null)))
            {
                return false;
            }
        }
        {
            String lhsPractitionerRoleCode;
            lhsPractitionerRoleCode = this.getPractitionerRoleCode();
            String rhsPractitionerRoleCode;
            rhsPractitionerRoleCode = that.getPractitionerRoleCode();
            // Last property in the walk, so a mismatch here is found only after every earlier
            // property has matched.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "practitionerRoleCode", lhsPractitionerRoleCode),
                                 LocatorUtils.property(thatLocator, "practitionerRoleCode", rhsPractitionerRoleCode),
                                 lhsPractitionerRoleCode,
                                 rhsPractitionerRoleCode,
                                 (this.practitionerRoleCode!= null),
                                 (that.practitionerRoleCode!= null)))
            {
                return false;
            }
        }
        // Reached only when every property check above has passed.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        // Uses the shared JAXB equals strategy with no locators. hashCode() below uses the
        // matching JAXB hash strategy, and the two must change together so that equal objects keep
        // equal hashes.
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The fold starts at 1. Each block takes the running total and returns a new one, so the
        // result depends on the order of the blocks as well as on the values, and reordering them
        // changes every hash produced.
        int currentHashCode = 1;
        {
            String theInquiryDifferenceIndicator;
            theInquiryDifferenceIndicator = this.getInquiryDifferenceIndicator();
            // Unset fields still take part: the strategy receives null with flag false. Every
            // property therefore goes into the fold whether set or not, in the same order equals
            // uses.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inquiryDifferenceIndicator", theInquiryDifferenceIndicator), currentHashCode, theInquiryDifferenceIndicator, (this.inquiryDifferenceIndicator!= null));
        }
        {
            String theInternalIdentifier;
            theInternalIdentifier = this.getInternalIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "internalIdentifier", theInternalIdentifier), currentHashCode, theInternalIdentifier, (this.internalIdentifier!= null));
        }
        {
            String theSocialSecurityNumber;
            theSocialSecurityNumber = this.getSocialSecurityNumber();
            // Folded in as raw text with its set flag, so two records that differ only in how this
            // number is written get different hash inputs.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "socialSecurityNumber", theSocialSecurityNumber), currentHashCode, theSocialSecurityNumber, (this.socialSecurityNumber!= null));
        }
        {
            String theFirstName;
            theFirstName = this.getFirstName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "firstName", theFirstName), currentHashCode, theFirstName, (this.firstName!= null));
        }
        {
            String theMiddleName;
            theMiddleName = this.getMiddleName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "middleName", theMiddleName), currentHashCode, theMiddleName, (this.middleName!= null));
        }
        {
            String theLastName;
            theLastName = this.getLastName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "lastName", theLastName), currentHashCode, theLastName, (this.lastName!= null));
        }
        {
            String theNameSuffix;
            theNameSuffix = this.getNameSuffix();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nameSuffix", theNameSuffix), currentHashCode, theNameSuffix, (this.nameSuffix!= null));
        }
        {
            String theGenderCode;
            theGenderCode = this.getGenderCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "genderCode", theGenderCode), currentHashCode, theGenderCode, (this.genderCode!= null));
        }
        {
            String theBirthDate;
            theBirthDate = this.getBirthDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "birthDate", theBirthDate), currentHashCode, theBirthDate, (this.birthDate!= null));
        }
        {
            String theBirthOrderNumber;
            theBirthOrderNumber = this.getBirthOrderNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "birthOrderNumber", theBirthOrderNumber), currentHashCode, theBirthOrderNumber, (this.birthOrderNumber!= null));
        }
        {
            Address theAddress;
            theAddress = this.getAddress();
            // The nested Address is handed to the strategy with a child locator. Its contribution
            // depends on the strategy and on Address.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "address", theAddress), currentHashCode, theAddress, (this.address!= null));
        }
        {
            List<ResponsePeriod> thePeriods;
            // Same null-or-empty collapse as in equals. An empty list and a null list feed
            // identical inputs and give identical hashes, which keeps hashCode consistent with
            // equals. Reading the field first also stops the getter from creating a list during
            // hashing.
            thePeriods = ((this.periods!= null)&&(!this.periods.isEmpty()) ? this.getPeriods(): null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periods", thePeriods), currentHashCode, thePeriods, ((this.periods!= null)&&(!this.periods.isEmpty())));
        }
        {
            List<ResponsePeriod> theCoveragePeriods;
            // Folded in separately from periods. Moving an item from periods to coveragePeriods
            // changes the inputs to two different steps, so the hash is expected to change.
            theCoveragePeriods = ((this.coveragePeriods!= null)&&(!this.coveragePeriods.isEmpty()) ? this.getCoveragePeriods(): null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "coveragePeriods", theCoveragePeriods), currentHashCode, theCoveragePeriods, ((this.coveragePeriods!= null)&&(!this.coveragePeriods.isEmpty())));
        }
        {
            String theMedicalRecordNumber;
            theMedicalRecordNumber = this.getMedicalRecordNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicalRecordNumber", theMedicalRecordNumber), currentHashCode, theMedicalRecordNumber, (this.medicalRecordNumber!= null));
        }
        {
            String theMedicalRecordNumberIssuerIdentifier;
            theMedicalRecordNumberIssuerIdentifier = this.getMedicalRecordNumberIssuerIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicalRecordNumberIssuerIdentifier", theMedicalRecordNumberIssuerIdentifier), currentHashCode, theMedicalRecordNumberIssuerIdentifier, (this.medicalRecordNumberIssuerIdentifier!= null));
        }
        {
            MilitaryInformation theMilitaryInformation;
            theMilitaryInformation = this.getMilitaryInformation();
            // Nested object folded in the same way as address, with its own child locator.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "militaryInformation", theMilitaryInformation), currentHashCode, theMilitaryInformation, (this.militaryInformation!= null));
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
            String theHealthPlanGroupName;
            theHealthPlanGroupName = this.getHealthPlanGroupName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupName", theHealthPlanGroupName), currentHashCode, theHealthPlanGroupName, (this.healthPlanGroupName!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupNumber", theHealthPlanGroupNumber), currentHashCode, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String thePayerCaseNumber;
            thePayerCaseNumber = this.getPayerCaseNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "payerCaseNumber", thePayerCaseNumber), currentHashCode, thePayerCaseNumber, (this.payerCaseNumber!= null));
        }
        {
            String theIdentityCardSerialNumber;
            theIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "identityCardSerialNumber", theIdentityCardSerialNumber), currentHashCode, theIdentityCardSerialNumber, (this.identityCardSerialNumber!= null));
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
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicaidNumber", theMedicaidNumber), currentHashCode, theMedicaidNumber, (this.medicaidNumber!= null));
        }
        {
            String theFamilyUnitNumber;
            theFamilyUnitNumber = this.getFamilyUnitNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "familyUnitNumber", theFamilyUnitNumber), currentHashCode, theFamilyUnitNumber, (this.familyUnitNumber!= null));
        }
        {
            String theClassOfContractCode;
            theClassOfContractCode = this.getClassOfContractCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "classOfContractCode", theClassOfContractCode), currentHashCode, theClassOfContractCode, (this.classOfContractCode!= null));
        }
        {
            List<Identifier> theAdditionalIdentifiers;
            theAdditionalIdentifiers = ((this.additionalIdentifiers!= null)&&(!this.additionalIdentifiers.isEmpty()) ? this.getAdditionalIdentifiers(): null);
            // Third list, collapsed the same way, so clearing it gives the same hash as never
            // creating it.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "additionalIdentifiers", theAdditionalIdentifiers), currentHashCode, theAdditionalIdentifiers, ((this.additionalIdentifiers!= null)&&(!this.additionalIdentifiers.isEmpty())));
        }
        {
            String thePractitionerHealthcareProviderTaxonomyCode;
            thePractitionerHealthcareProviderTaxonomyCode = this.getPractitionerHealthcareProviderTaxonomyCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "practitionerHealthcareProviderTaxonomyCode", thePractitionerHealthcareProviderTaxonomyCode), currentHashCode, thePractitionerHealthcareProviderTaxonomyCode, (this.practitionerHealthcareProviderTaxonomyCode!= null));
        }
        {
            String thePractitionerRoleCode;
            thePractitionerRoleCode = this.getPractitionerRoleCode();
            // Final step of the fold. Any field added to the class must get a block here as well
            // as in equals, or equal objects could still differ in a field the hash ignores.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "practitionerRoleCode", thePractitionerRoleCode), currentHashCode, thePractitionerRoleCode, (this.practitionerRoleCode!= null));
        }
        // The hash is recomputed on each call and never cached. Changing any field or list
        // afterwards changes the value, which matters for instances kept in hash-based
        // collections.
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        // Pairs with equals(Object): the JAXB hash strategy and a null root locator.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString() {
        // Each call renders into a new StringBuilder through the JAXB toString strategy; nothing
        // is cached between calls.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The start and end markers from the strategy must enclose the field list, so these three
        // calls keep this order. The same buffer is returned, so an outer object can nest this
        // rendering inside its own.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes only the fields, without start or end markers, in the same order as equals and
    // hashCode. A caller already inside another object's rendering can use it to inline these
    // fields.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theInquiryDifferenceIndicator;
            theInquiryDifferenceIndicator = this.getInquiryDifferenceIndicator();
            // Each field goes to the strategy with its name and a set flag. How an unset field
            // appears in the text is left to the strategy.
            strategy.appendField(locator, this, "inquiryDifferenceIndicator", buffer, theInquiryDifferenceIndicator, (this.inquiryDifferenceIndicator!= null));
        }
        {
            String theInternalIdentifier;
            theInternalIdentifier = this.getInternalIdentifier();
            strategy.appendField(locator, this, "internalIdentifier", buffer, theInternalIdentifier, (this.internalIdentifier!= null));
        }
        {
            String theSocialSecurityNumber;
            theSocialSecurityNumber = this.getSocialSecurityNumber();
            // Rendered like every other field, so the text holds this number whenever it is set.
            strategy.appendField(locator, this, "socialSecurityNumber", buffer, theSocialSecurityNumber, (this.socialSecurityNumber!= null));
        }
        {
            String theFirstName;
            theFirstName = this.getFirstName();
            strategy.appendField(locator, this, "firstName", buffer, theFirstName, (this.firstName!= null));
        }
        {
            String theMiddleName;
            theMiddleName = this.getMiddleName();
            strategy.appendField(locator, this, "middleName", buffer, theMiddleName, (this.middleName!= null));
        }
        {
            String theLastName;
            theLastName = this.getLastName();
            strategy.appendField(locator, this, "lastName", buffer, theLastName, (this.lastName!= null));
        }
        {
            String theNameSuffix;
            theNameSuffix = this.getNameSuffix();
            strategy.appendField(locator, this, "nameSuffix", buffer, theNameSuffix, (this.nameSuffix!= null));
        }
        {
            String theGenderCode;
            theGenderCode = this.getGenderCode();
            strategy.appendField(locator, this, "genderCode", buffer, theGenderCode, (this.genderCode!= null));
        }
        {
            String theBirthDate;
            theBirthDate = this.getBirthDate();
            strategy.appendField(locator, this, "birthDate", buffer, theBirthDate, (this.birthDate!= null));
        }
        {
            String theBirthOrderNumber;
            theBirthOrderNumber = this.getBirthOrderNumber();
            strategy.appendField(locator, this, "birthOrderNumber", buffer, theBirthOrderNumber, (this.birthOrderNumber!= null));
        }
        {
            Address theAddress;
            theAddress = this.getAddress();
            // Nested Address is passed to the strategy, which renders it under the "address" field
            // name.
            strategy.appendField(locator, this, "address", buffer, theAddress, (this.address!= null));
        }
        {
            List<ResponsePeriod> thePeriods;
            // Lists go through the same null-or-empty collapse as equals. An empty list is shown
            // as unset, and the getter is never called on a null field, so printing does not
            // change the object.
            thePeriods = ((this.periods!= null)&&(!this.periods.isEmpty()) ? this.getPeriods(): null);
            strategy.appendField(locator, this, "periods", buffer, thePeriods, ((this.periods!= null)&&(!this.periods.isEmpty())));
        }
        {
            List<ResponsePeriod> theCoveragePeriods;
            // Rendered after periods as a separate named field, even when both lists hold the same
            // items.
            theCoveragePeriods = ((this.coveragePeriods!= null)&&(!this.coveragePeriods.isEmpty()) ? this.getCoveragePeriods(): null);
            strategy.appendField(locator, this, "coveragePeriods", buffer, theCoveragePeriods, ((this.coveragePeriods!= null)&&(!this.coveragePeriods.isEmpty())));
        }
        {
            String theMedicalRecordNumber;
            theMedicalRecordNumber = this.getMedicalRecordNumber();
            strategy.appendField(locator, this, "medicalRecordNumber", buffer, theMedicalRecordNumber, (this.medicalRecordNumber!= null));
        }
        {
            String theMedicalRecordNumberIssuerIdentifier;
            theMedicalRecordNumberIssuerIdentifier = this.getMedicalRecordNumberIssuerIdentifier();
            strategy.appendField(locator, this, "medicalRecordNumberIssuerIdentifier", buffer, theMedicalRecordNumberIssuerIdentifier, (this.medicalRecordNumberIssuerIdentifier!= null));
        }
        {
            MilitaryInformation theMilitaryInformation;
            theMilitaryInformation = this.getMilitaryInformation();
            // Nested object handled like address.
            strategy.appendField(locator, this, "militaryInformation", buffer, theMilitaryInformation, (this.militaryInformation!= null));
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
            strategy.appendField(locator, this, "networkIdentifierValue", buffer, theNetworkIdentifierValue, (this.networkIdentifierValue!= null));
        }
        {
            String theNetworkName;
            theNetworkName = this.getNetworkName();
            strategy.appendField(locator, this, "networkName", buffer, theNetworkName, (this.networkName!= null));
        }
        {
            String theHealthPlanGroupName;
            theHealthPlanGroupName = this.getHealthPlanGroupName();
            strategy.appendField(locator, this, "healthPlanGroupName", buffer, theHealthPlanGroupName, (this.healthPlanGroupName!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            strategy.appendField(locator, this, "healthPlanGroupNumber", buffer, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String thePayerCaseNumber;
            thePayerCaseNumber = this.getPayerCaseNumber();
            strategy.appendField(locator, this, "payerCaseNumber", buffer, thePayerCaseNumber, (this.payerCaseNumber!= null));
        }
        {
            String theIdentityCardSerialNumber;
            theIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
            strategy.appendField(locator, this, "identityCardSerialNumber", buffer, theIdentityCardSerialNumber, (this.identityCardSerialNumber!= null));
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
            strategy.appendField(locator, this, "medicaidNumber", buffer, theMedicaidNumber, (this.medicaidNumber!= null));
        }
        {
            String theFamilyUnitNumber;
            theFamilyUnitNumber = this.getFamilyUnitNumber();
            strategy.appendField(locator, this, "familyUnitNumber", buffer, theFamilyUnitNumber, (this.familyUnitNumber!= null));
        }
        {
            String theClassOfContractCode;
            theClassOfContractCode = this.getClassOfContractCode();
            strategy.appendField(locator, this, "classOfContractCode", buffer, theClassOfContractCode, (this.classOfContractCode!= null));
        }
        {
            List<Identifier> theAdditionalIdentifiers;
            theAdditionalIdentifiers = ((this.additionalIdentifiers!= null)&&(!this.additionalIdentifiers.isEmpty()) ? this.getAdditionalIdentifiers(): null);
            // Collapsed like the period lists, so an emptied identifier list prints the same as
            // one never created.
            strategy.appendField(locator, this, "additionalIdentifiers", buffer, theAdditionalIdentifiers, ((this.additionalIdentifiers!= null)&&(!this.additionalIdentifiers.isEmpty())));
        }
        {
            String thePractitionerHealthcareProviderTaxonomyCode;
            thePractitionerHealthcareProviderTaxonomyCode = this.getPractitionerHealthcareProviderTaxonomyCode();
            strategy.appendField(locator, this, "practitionerHealthcareProviderTaxonomyCode", buffer, thePractitionerHealthcareProviderTaxonomyCode, (this.practitionerHealthcareProviderTaxonomyCode!= null));
        }
        {
            String thePractitionerRoleCode;
            thePractitionerRoleCode = this.getPractitionerRoleCode();
            // Last field written, matching its last place in propOrder.
            strategy.appendField(locator, this, "practitionerRoleCode", buffer, thePractitionerRoleCode, (this.practitionerRoleCode!= null));
        }
        // Returns the caller's buffer, now holding every field in order.
        return buffer;
    }

}
