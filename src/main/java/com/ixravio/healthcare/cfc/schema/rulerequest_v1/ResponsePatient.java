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
 * <p>Java class for ResponsePatient complex type.
 */
//CHECKSTYLE:OFF
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponsePatient", propOrder = {"internalIdentifier", "inquiryDifferenceIndicator",
    "medicalRecordNumber", "medicalRecordNumberIssuerIdentifier", "socialSecurityNumber",
    "firstName", "middleName", "lastName", "nameSuffix", "genderCode", "birthDate",
    "birthOrderNumber", "address", "militaryInformation", "healthPlanIdentifierValue",
    "healthPlanName", "networkIdentifierValue", "networkName", "healthPlanGroupName",
    "healthPlanGroupNumber", "payerCaseNumber", "identityCardSerialNumber", "identityCardNumber",
    "policyIdentifier", "agencyClaimNumber", "medicareBeneficiaryIdentifier",
    "medicaidNumber", "familyUnitNumber", "classOfContractCode", "additionalIdentifiers",
    "periods", "coveragePeriods", "practitionerHealthcareProviderTaxonomyCode",
    "practitionerRoleCode"})
//CHECKSTYLE:ON
public class ResponsePatient implements Equals2, HashCode2, ToString2 {

  // With field access, JAXB reads and writes these fields directly during marshalling and
  // unmarshalling, bypassing the getters and setters. A null field means the element is absent.
  // Every field must also appear in propOrder on the class, because JAXB rejects the class if a
  // mapped property is missing from or extra to that list, and propOrder fixes the element order
  // in the XML. A new field also needs a matching block in equals, hashCode and appendFields.
  protected String internalIdentifier;
  protected String inquiryDifferenceIndicator;
  protected String medicalRecordNumber;
  protected String medicalRecordNumberIssuerIdentifier;
  protected String socialSecurityNumber;
  protected String firstName;
  protected String middleName;
  protected String lastName;
  protected String nameSuffix;
  protected String genderCode;
  protected String birthDate;
  protected String birthOrderNumber;
  // These nested types are marshalled as child elements. Equality, hashing and printing for them
  // are handed to the strategy together with the nested value.
  protected Address address;
  protected MilitaryInformation militaryInformation;
  protected String healthPlanIdentifierValue;
  protected String healthPlanName;
  protected String networkIdentifierValue;
  protected String networkName;
  protected String healthPlanGroupName;
  protected String healthPlanGroupNumber;
  protected String payerCaseNumber;
  protected String identityCardSerialNumber;
  protected String identityCardNumber;
  protected String policyIdentifier;
  protected String agencyClaimNumber;
  protected String medicareBeneficiaryIdentifier;
  protected String medicaidNumber;
  protected String familyUnitNumber;
  protected String classOfContractCode;
  // With nillable set, a null item in this list can be written as an explicit nil element instead
  // of being dropped. The field itself may be null until the getter or unmarshalling fills it.
  @XmlElement(nillable = true)
  protected List<Identifier> additionalIdentifiers;
  // Nillable in the same way as additionalIdentifiers, and created lazily by getPeriods().
  @XmlElement(nillable = true)
  protected List<ResponsePeriod> periods;
  // Nillable and lazily created like periods, but a separate element with its own list.
  @XmlElement(nillable = true)
  protected List<ResponsePeriod> coveragePeriods;
  protected String practitionerHealthcareProviderTaxonomyCode;
  protected String practitionerRoleCode;

  /**
   * Gets the value of the internalIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getInternalIdentifier() {
    return internalIdentifier;
  }

  /**
   * Sets the value of the internalIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInternalIdentifier(String value) {
    this.internalIdentifier = value;
  }

  /**
   * Gets the value of the inquiryDifferenceIndicator property.
   *
   * @return possible object is {@link String }
   */
  public String getInquiryDifferenceIndicator() {
    return inquiryDifferenceIndicator;
  }

  /**
   * Sets the value of the inquiryDifferenceIndicator property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInquiryDifferenceIndicator(String value) {
    this.inquiryDifferenceIndicator = value;
  }

  /**
   * Gets the value of the medicalRecordNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getMedicalRecordNumber() {
    return medicalRecordNumber;
  }

  /**
   * Sets the value of the medicalRecordNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMedicalRecordNumber(String value) {
    this.medicalRecordNumber = value;
  }

  /**
   * Gets the value of the medicalRecordNumberIssuerIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getMedicalRecordNumberIssuerIdentifier() {
    return medicalRecordNumberIssuerIdentifier;
  }

  /**
   * Sets the value of the medicalRecordNumberIssuerIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMedicalRecordNumberIssuerIdentifier(String value) {
    this.medicalRecordNumberIssuerIdentifier = value;
  }

  /**
   * Gets the value of the socialSecurityNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getSocialSecurityNumber() {
    return socialSecurityNumber;
  }

  /**
   * Sets the value of the socialSecurityNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSocialSecurityNumber(String value) {
    this.socialSecurityNumber = value;
  }

  /**
   * Gets the value of the firstName property.
   *
   * @return possible object is {@link String }
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * Sets the value of the firstName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setFirstName(String value) {
    this.firstName = value;
  }

  /**
   * Gets the value of the middleName property.
   *
   * @return possible object is {@link String }
   */
  public String getMiddleName() {
    return middleName;
  }

  /**
   * Sets the value of the middleName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMiddleName(String value) {
    this.middleName = value;
  }

  /**
   * Gets the value of the lastName property.
   *
   * @return possible object is {@link String }
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * Sets the value of the lastName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLastName(String value) {
    this.lastName = value;
  }

  /**
   * Gets the value of the nameSuffix property.
   *
   * @return possible object is {@link String }
   */
  public String getNameSuffix() {
    return nameSuffix;
  }

  /**
   * Sets the value of the nameSuffix property.
   *
   * @param value allowed object is {@link String }
   */
  public void setNameSuffix(String value) {
    this.nameSuffix = value;
  }

  /**
   * Gets the value of the genderCode property.
   *
   * @return possible object is {@link String }
   */
  public String getGenderCode() {
    return genderCode;
  }

  /**
   * Sets the value of the genderCode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setGenderCode(String value) {
    this.genderCode = value;
  }

  /**
   * Gets the value of the birthDate property.
   *
   * @return possible object is {@link String }
   */
  public String getBirthDate() {
    return birthDate;
  }

  /**
   * Sets the value of the birthDate property.
   *
   * @param value allowed object is {@link String }
   */
  public void setBirthDate(String value) {
    this.birthDate = value;
  }

  /**
   * Gets the value of the birthOrderNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getBirthOrderNumber() {
    return birthOrderNumber;
  }

  /**
   * Sets the value of the birthOrderNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setBirthOrderNumber(String value) {
    this.birthOrderNumber = value;
  }

  /**
   * Gets the value of the address property.
   *
   * @return possible object is {@link Address }
   */
  public Address getAddress() {
    return address;
  }

  /**
   * Sets the value of the address property.
   *
   * @param value allowed object is {@link Address }
   */
  public void setAddress(Address value) {
    this.address = value;
  }

  /**
   * Gets the value of the militaryInformation property.
   *
   * @return possible object is {@link MilitaryInformation }
   */
  public MilitaryInformation getMilitaryInformation() {
    return militaryInformation;
  }

  /**
   * Sets the value of the militaryInformation property.
   *
   * @param value allowed object is {@link MilitaryInformation }
   */
  public void setMilitaryInformation(MilitaryInformation value) {
    this.militaryInformation = value;
  }

  /**
   * Gets the value of the healthPlanIdentifierValue property.
   *
   * @return possible object is {@link String }
   */
  public String getHealthPlanIdentifierValue() {
    return healthPlanIdentifierValue;
  }

  /**
   * Sets the value of the healthPlanIdentifierValue property.
   *
   * @param value allowed object is {@link String }
   */
  public void setHealthPlanIdentifierValue(String value) {
    this.healthPlanIdentifierValue = value;
  }

  /**
   * Gets the value of the healthPlanName property.
   *
   * @return possible object is {@link String }
   */
  public String getHealthPlanName() {
    return healthPlanName;
  }

  /**
   * Sets the value of the healthPlanName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setHealthPlanName(String value) {
    this.healthPlanName = value;
  }

  /**
   * Gets the value of the networkIdentifierValue property.
   *
   * @return possible object is {@link String }
   */
  public String getNetworkIdentifierValue() {
    return networkIdentifierValue;
  }

  /**
   * Sets the value of the networkIdentifierValue property.
   *
   * @param value allowed object is {@link String }
   */
  public void setNetworkIdentifierValue(String value) {
    this.networkIdentifierValue = value;
  }

  /**
   * Gets the value of the networkName property.
   *
   * @return possible object is {@link String }
   */
  public String getNetworkName() {
    return networkName;
  }

  /**
   * Sets the value of the networkName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setNetworkName(String value) {
    this.networkName = value;
  }

  /**
   * Gets the value of the healthPlanGroupName property.
   *
   * @return possible object is {@link String }
   */
  public String getHealthPlanGroupName() {
    return healthPlanGroupName;
  }

  /**
   * Sets the value of the healthPlanGroupName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setHealthPlanGroupName(String value) {
    this.healthPlanGroupName = value;
  }

  /**
   * Gets the value of the healthPlanGroupNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getHealthPlanGroupNumber() {
    return healthPlanGroupNumber;
  }

  /**
   * Sets the value of the healthPlanGroupNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setHealthPlanGroupNumber(String value) {
    this.healthPlanGroupNumber = value;
  }

  /**
   * Gets the value of the payerCaseNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getPayerCaseNumber() {
    return payerCaseNumber;
  }

  /**
   * Sets the value of the payerCaseNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setPayerCaseNumber(String value) {
    this.payerCaseNumber = value;
  }

  /**
   * Gets the value of the identityCardSerialNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getIdentityCardSerialNumber() {
    return identityCardSerialNumber;
  }

  /**
   * Sets the value of the identityCardSerialNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setIdentityCardSerialNumber(String value) {
    this.identityCardSerialNumber = value;
  }

  /**
   * Gets the value of the identityCardNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getIdentityCardNumber() {
    return identityCardNumber;
  }

  /**
   * Sets the value of the identityCardNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setIdentityCardNumber(String value) {
    this.identityCardNumber = value;
  }

  /**
   * Gets the value of the policyIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getPolicyIdentifier() {
    return policyIdentifier;
  }

  /**
   * Sets the value of the policyIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setPolicyIdentifier(String value) {
    this.policyIdentifier = value;
  }

  /**
   * Gets the value of the agencyClaimNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getAgencyClaimNumber() {
    return agencyClaimNumber;
  }

  /**
   * Sets the value of the agencyClaimNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAgencyClaimNumber(String value) {
    this.agencyClaimNumber = value;
  }

  /**
   * Gets the value of the medicareBeneficiaryIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getMedicareBeneficiaryIdentifier() {
    return medicareBeneficiaryIdentifier;
  }

  /**
   * Sets the value of the medicareBeneficiaryIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMedicareBeneficiaryIdentifier(String value) {
    this.medicareBeneficiaryIdentifier = value;
  }

  /**
   * Gets the value of the medicaidNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getMedicaidNumber() {
    return medicaidNumber;
  }

  /**
   * Sets the value of the medicaidNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMedicaidNumber(String value) {
    this.medicaidNumber = value;
  }

  /**
   * Gets the value of the familyUnitNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getFamilyUnitNumber() {
    return familyUnitNumber;
  }

  /**
   * Sets the value of the familyUnitNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setFamilyUnitNumber(String value) {
    this.familyUnitNumber = value;
  }

  /**
   * Gets the value of the classOfContractCode property.
   *
   * @return possible object is {@link String }
   */
  public String getClassOfContractCode() {
    return classOfContractCode;
  }

  /**
   * Sets the value of the classOfContractCode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClassOfContractCode(String value) {
    this.classOfContractCode = value;
  }

  /**
   * Gets the value of the additionalIdentifiers property.
   * <p>
   * <p>This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present inside the JAXB
   * object.
   * <p>
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getAdditionalIdentifiers().add(newItem);
   * </pre>
   * <p>
   * <p>Objects of the following type(s) are allowed in the list {@link Identifier }
   */
  public List<Identifier> getAdditionalIdentifiers() {
    // This never returns null. The first call on a null field stores a new empty ArrayList in the
    // field, so later calls return that same list. The call changes the object's state, but equals
    // and hashCode still treat the new empty list like null, so the object's equality and hash do
    // not change.
    if (additionalIdentifiers == null) {
      additionalIdentifiers = new ArrayList<Identifier>();
    }
    return this.additionalIdentifiers;
  }

  /**
   * Gets the value of the periods property.
   * <p>
   * <p>This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present inside the JAXB
   * object.
   * <p>
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getPeriods().add(newItem);
   * </pre>
   * <p>
   * <p>Objects of the following type(s) are allowed in the list {@link ResponsePeriod }
   */
  public List<ResponsePeriod> getPeriods() {
    // Lazily creates and keeps the list, so the getter never returns null and callers can add to
    // it directly.
    if (periods == null) {
      periods = new ArrayList<ResponsePeriod>();
    }
    return this.periods;
  }

  /**
   * Gets the value of the coveragePeriods property.
   * <p>
   * <p>This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present inside the JAXB
   * object.
   * <p>
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getCoveragePeriods().add(newItem);
   * </pre>
   * <p>
   * <p>Objects of the following type(s) are allowed in the list {@link ResponsePeriod }
   */
  public List<ResponsePeriod> getCoveragePeriods() {
    // Lazily creates and keeps the list, so the getter never returns null and callers can add to
    // it directly.
    if (coveragePeriods == null) {
      coveragePeriods = new ArrayList<ResponsePeriod>();
    }
    return this.coveragePeriods;
  }

  /**
   * Gets the value of the practitionerHealthcareProviderTaxonomyCode property.
   *
   * @return possible object is {@link String }
   */
  public String getPractitionerHealthcareProviderTaxonomyCode() {
    return practitionerHealthcareProviderTaxonomyCode;
  }

  /**
   * Sets the value of the practitionerHealthcareProviderTaxonomyCode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setPractitionerHealthcareProviderTaxonomyCode(String value) {
    this.practitionerHealthcareProviderTaxonomyCode = value;
  }

  /**
   * Gets the value of the practitionerRoleCode property.
   *
   * @return possible object is {@link String }
   */
  public String getPractitionerRoleCode() {
    return practitionerRoleCode;
  }

  /**
   * Sets the value of the practitionerRoleCode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setPractitionerRoleCode(String value) {
    this.practitionerRoleCode = value;
  }

  /**
   * Sets the value of the additionalIdentifiers to the specified value.
   *
   * @param value allowed object is {@link Identifier }
   */
  public void setAdditionalIdentifiers(List<Identifier> value) {
    // The given list is stored as is, so later changes made through the caller's reference are
    // seen by this object. Passing null clears the field, and the next getAdditionalIdentifiers()
    // call then creates a fresh empty list.
    this.additionalIdentifiers = value;
  }

  /**
   * Sets the value of the periods to the specified value.
   *
   * @param value allowed object is {@link ResponsePeriod }
   */
  public void setPeriods(List<ResponsePeriod> value) {
    // Stores the caller's list reference. Null clears the field, and getPeriods() then creates an
    // empty list on demand.
    this.periods = value;
  }

  /**
   * Sets the value of the coveragePeriods to the specified value.
   *
   * @param value allowed object is {@link ResponsePeriod }
   */
  public void setCoveragePeriods(List<ResponsePeriod> value) {
    // Stores the caller's list reference. Null clears the field, and getCoveragePeriods() then
    // creates an empty list on demand.
    this.coveragePeriods = value;
  }

  public boolean equals(ObjectLocator leftLocator, ObjectLocator rightLocator, Object object,
      EqualsStrategy2 strategy) {
    //CHECKSTYLE:OFF
    if ((object == null) || (this.getClass() != object.getClass())) {
      return false;
    }
    // The identity shortcut comes after the class check. Reaching this line already means the
    // object is non-null and of the same class.
    if (this == object) {
      return true;
    }
    // The cast cannot fail, because the class check above guarantees the same runtime class.
    final ResponsePatient that = ((ResponsePatient) object);
    {
      // Each block below compares one property through the strategy and returns false at the first
      // difference. The blocks run in the same order as propOrder, so the locator path of the
      // first mismatch names that property.
      String lhsInternalIdentifier = this.getInternalIdentifier();
      String rhsInternalIdentifier = that.getInternalIdentifier();
      // The last two arguments tell the strategy whether each side's field is set, so it can tell
      // an unset field apart from a set one.
      if (!strategy.equals(LocatorUtils.property(leftLocator, "internalIdentifier",
          lhsInternalIdentifier), LocatorUtils.property(rightLocator, "internalIdentifier",
          rhsInternalIdentifier), lhsInternalIdentifier, rhsInternalIdentifier,
          (this.internalIdentifier != null), (that.internalIdentifier != null))) {
        return false;
      }
    }
    {
      String lhsInquiryDifferenceIndicator = this.getInquiryDifferenceIndicator();
      String rhsInquiryDifferenceIndicator = that.getInquiryDifferenceIndicator();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "inquiryDifferenceIndicator",
          lhsInquiryDifferenceIndicator), LocatorUtils.property(rightLocator,
          "inquiryDifferenceIndicator", rhsInquiryDifferenceIndicator),
          lhsInquiryDifferenceIndicator, rhsInquiryDifferenceIndicator,
          (this.inquiryDifferenceIndicator != null), (that.inquiryDifferenceIndicator != null))) {
        return false;
      }
    }
    {
      String lhsMedicalRecordNumber = this.getMedicalRecordNumber();
      String rhsMedicalRecordNumber = that.getMedicalRecordNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "medicalRecordNumber",
          lhsMedicalRecordNumber), LocatorUtils.property(rightLocator, "medicalRecordNumber",
          rhsMedicalRecordNumber), lhsMedicalRecordNumber, rhsMedicalRecordNumber,
          (this.medicalRecordNumber != null), (that.medicalRecordNumber != null))) {
        return false;
      }
    }
    {
      String lhsMedicalRecordNumberIssuerIdentifier = this
          .getMedicalRecordNumberIssuerIdentifier();
      String rhsMedicalRecordNumberIssuerIdentifier = that
          .getMedicalRecordNumberIssuerIdentifier();
      if (!strategy.equals(
          LocatorUtils.property(leftLocator, "medicalRecordNumberIssuerIdentifier",
              lhsMedicalRecordNumberIssuerIdentifier),
          LocatorUtils.property(rightLocator, "medicalRecordNumberIssuerIdentifier",
              rhsMedicalRecordNumberIssuerIdentifier),
          lhsMedicalRecordNumberIssuerIdentifier,
          rhsMedicalRecordNumberIssuerIdentifier,
          (this.medicalRecordNumberIssuerIdentifier != null),
          (that.medicalRecordNumberIssuerIdentifier != null))) {
        return false;
      }
    }
    {
      String lhsSocialSecurityNumber = this.getSocialSecurityNumber();
      String rhsSocialSecurityNumber = that.getSocialSecurityNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "socialSecurityNumber",
          lhsSocialSecurityNumber), LocatorUtils.property(rightLocator, "socialSecurityNumber",
          rhsSocialSecurityNumber), lhsSocialSecurityNumber, rhsSocialSecurityNumber,
          (this.socialSecurityNumber != null), (that.socialSecurityNumber != null))) {
        return false;
      }
    }
    {
      String lhsFirstName = this.getFirstName();
      String rhsFirstName = that.getFirstName();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "firstName", lhsFirstName),
          LocatorUtils.property(rightLocator, "firstName", rhsFirstName), lhsFirstName,
          rhsFirstName, (this.firstName != null), (that.firstName != null))) {
        return false;
      }
    }
    {
      String lhsMiddleName = this.getMiddleName();
      String rhsMiddleName = that.getMiddleName();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "middleName", lhsMiddleName),
          LocatorUtils.property(rightLocator, "middleName", rhsMiddleName), lhsMiddleName,
          rhsMiddleName, (this.middleName != null), (that.middleName != null))) {
        return false;
      }
    }
    {
      String lhsLastName = this.getLastName();
      String rhsLastName = that.getLastName();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "lastName", lhsLastName),
          LocatorUtils.property(rightLocator, "lastName", rhsLastName), lhsLastName, rhsLastName,
          (this.lastName != null), (that.lastName != null))) {
        return false;
      }
    }
    {
      String lhsNameSuffix = this.getNameSuffix();
      String rhsNameSuffix = that.getNameSuffix();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "nameSuffix", lhsNameSuffix),
          LocatorUtils.property(rightLocator, "nameSuffix", rhsNameSuffix), lhsNameSuffix,
          rhsNameSuffix, (this.nameSuffix != null), (that.nameSuffix != null))) {
        return false;
      }
    }
    {
      String lhsGenderCode = this.getGenderCode();
      String rhsGenderCode = that.getGenderCode();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "genderCode", lhsGenderCode),
          LocatorUtils.property(rightLocator, "genderCode", rhsGenderCode), lhsGenderCode,
          rhsGenderCode, (this.genderCode != null), (that.genderCode != null))) {
        return false;
      }
    }
    {
      String lhsBirthDate = this.getBirthDate();
      String rhsBirthDate = that.getBirthDate();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "birthDate", lhsBirthDate),
          LocatorUtils.property(rightLocator, "birthDate", rhsBirthDate), lhsBirthDate,
          rhsBirthDate, (this.birthDate != null), (that.birthDate != null))) {
        return false;
      }
    }
    {
      String lhsBirthOrderNumber = this.getBirthOrderNumber();
      String rhsBirthOrderNumber = that.getBirthOrderNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "birthOrderNumber",
          lhsBirthOrderNumber), LocatorUtils.property(rightLocator, "birthOrderNumber",
          rhsBirthOrderNumber), lhsBirthOrderNumber, rhsBirthOrderNumber,
          (this.birthOrderNumber != null), (that.birthOrderNumber != null))) {
        return false;
      }
    }
    {
      // Address and MilitaryInformation are compared through the same strategy, so the nested
      // values are handed to it rather than compared by reference here.
      Address lhsAddress = this.getAddress();
      Address rhsAddress = that.getAddress();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "address", lhsAddress),
          LocatorUtils.property(rightLocator, "address", rhsAddress), lhsAddress, rhsAddress,
          (this.address != null), (that.address != null))) {
        return false;
      }
    }
    {
      MilitaryInformation lhsMilitaryInformation = this.getMilitaryInformation();
      MilitaryInformation rhsMilitaryInformation = that.getMilitaryInformation();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "militaryInformation",
          lhsMilitaryInformation), LocatorUtils.property(rightLocator, "militaryInformation",
          rhsMilitaryInformation), lhsMilitaryInformation, rhsMilitaryInformation,
          (this.militaryInformation != null), (that.militaryInformation != null))) {
        return false;
      }
    }
    {
      String lhsHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
      String rhsHealthPlanIdentifierValue = that.getHealthPlanIdentifierValue();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "healthPlanIdentifierValue",
          lhsHealthPlanIdentifierValue), LocatorUtils.property(rightLocator,
          "healthPlanIdentifierValue", rhsHealthPlanIdentifierValue),
          lhsHealthPlanIdentifierValue, rhsHealthPlanIdentifierValue,
          (this.healthPlanIdentifierValue != null), (that.healthPlanIdentifierValue != null))) {
        return false;
      }
    }
    {
      String lhsHealthPlanName = this.getHealthPlanName();
      String rhsHealthPlanName = that.getHealthPlanName();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "healthPlanName", lhsHealthPlanName),
          LocatorUtils.property(rightLocator, "healthPlanName", rhsHealthPlanName),
          lhsHealthPlanName, rhsHealthPlanName, (this.healthPlanName != null),
          (that.healthPlanName != null))) {
        return false;
      }
    }
    {
      String lhsNetworkIdentifierValue = this.getNetworkIdentifierValue();
      String rhsNetworkIdentifierValue = that.getNetworkIdentifierValue();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "networkIdentifierValue",
          lhsNetworkIdentifierValue), LocatorUtils.property(rightLocator, "networkIdentifierValue",
          rhsNetworkIdentifierValue), lhsNetworkIdentifierValue, rhsNetworkIdentifierValue,
          (this.networkIdentifierValue != null), (that.networkIdentifierValue != null))) {
        return false;
      }
    }
    {
      String lhsNetworkName = this.getNetworkName();
      String rhsNetworkName = that.getNetworkName();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "networkName", lhsNetworkName),
          LocatorUtils.property(rightLocator, "networkName", rhsNetworkName), lhsNetworkName,
          rhsNetworkName, (this.networkName != null), (that.networkName != null))) {
        return false;
      }
    }
    {
      String lhsHealthPlanGroupName = this.getHealthPlanGroupName();
      String rhsHealthPlanGroupName = that.getHealthPlanGroupName();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "healthPlanGroupName",
          lhsHealthPlanGroupName), LocatorUtils.property(rightLocator, "healthPlanGroupName",
          rhsHealthPlanGroupName), lhsHealthPlanGroupName, rhsHealthPlanGroupName,
          (this.healthPlanGroupName != null), (that.healthPlanGroupName != null))) {
        return false;
      }
    }
    {
      String lhsHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
      String rhsHealthPlanGroupNumber = that.getHealthPlanGroupNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "healthPlanGroupNumber",
          lhsHealthPlanGroupNumber), LocatorUtils.property(rightLocator, "healthPlanGroupNumber",
          rhsHealthPlanGroupNumber), lhsHealthPlanGroupNumber, rhsHealthPlanGroupNumber,
          (this.healthPlanGroupNumber != null), (that.healthPlanGroupNumber != null))) {
        return false;
      }
    }
    {
      String lhsPayerCaseNumber = this.getPayerCaseNumber();
      String rhsPayerCaseNumber = that.getPayerCaseNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "payerCaseNumber", lhsPayerCaseNumber),
          LocatorUtils.property(rightLocator, "payerCaseNumber", rhsPayerCaseNumber),
          lhsPayerCaseNumber, rhsPayerCaseNumber, (this.payerCaseNumber != null),
          (that.payerCaseNumber != null))) {
        return false;
      }
    }
    {
      String lhsIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
      String rhsIdentityCardSerialNumber = that.getIdentityCardSerialNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "identityCardSerialNumber",
          lhsIdentityCardSerialNumber), LocatorUtils.property(rightLocator,
          "identityCardSerialNumber", rhsIdentityCardSerialNumber), lhsIdentityCardSerialNumber,
          rhsIdentityCardSerialNumber, (this.identityCardSerialNumber != null),
          (that.identityCardSerialNumber != null))) {
        return false;
      }
    }
    {
      String lhsIdentityCardNumber = this.getIdentityCardNumber();
      String rhsIdentityCardNumber = that.getIdentityCardNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "identityCardNumber",
          lhsIdentityCardNumber), LocatorUtils.property(rightLocator, "identityCardNumber",
          rhsIdentityCardNumber), lhsIdentityCardNumber, rhsIdentityCardNumber,
          (this.identityCardNumber != null), (that.identityCardNumber != null))) {
        return false;
      }
    }
    {
      String lhsPolicyIdentifier = this.getPolicyIdentifier();
      String rhsPolicyIdentifier = that.getPolicyIdentifier();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "policyIdentifier",
          lhsPolicyIdentifier), LocatorUtils.property(rightLocator, "policyIdentifier",
          rhsPolicyIdentifier), lhsPolicyIdentifier, rhsPolicyIdentifier,
          (this.policyIdentifier != null), (that.policyIdentifier != null))) {
        return false;
      }
    }
    {
      String lhsAgencyClaimNumber = this.getAgencyClaimNumber();
      String rhsAgencyClaimNumber = that.getAgencyClaimNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "agencyClaimNumber",
          lhsAgencyClaimNumber), LocatorUtils.property(rightLocator, "agencyClaimNumber",
          rhsAgencyClaimNumber), lhsAgencyClaimNumber, rhsAgencyClaimNumber,
          (this.agencyClaimNumber != null), (that.agencyClaimNumber != null))) {
        return false;
      }
    }
    {
      String lhsMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
      String rhsMedicareBeneficiaryIdentifier = that.getMedicareBeneficiaryIdentifier();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "medicareBeneficiaryIdentifier",
          lhsMedicareBeneficiaryIdentifier), LocatorUtils.property(rightLocator,
          "medicareBeneficiaryIdentifier", rhsMedicareBeneficiaryIdentifier),
          lhsMedicareBeneficiaryIdentifier, rhsMedicareBeneficiaryIdentifier,
          (this.medicareBeneficiaryIdentifier != null),
          (that.medicareBeneficiaryIdentifier != null))) {
        return false;
      }
    }
    {
      String lhsMedicaidNumber = this.getMedicaidNumber();
      String rhsMedicaidNumber = that.getMedicaidNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "medicaidNumber", lhsMedicaidNumber),
          LocatorUtils.property(rightLocator, "medicaidNumber", rhsMedicaidNumber),
          lhsMedicaidNumber, rhsMedicaidNumber, (this.medicaidNumber != null),
          (that.medicaidNumber != null))) {
        return false;
      }
    }
    {
      String lhsFamilyUnitNumber = this.getFamilyUnitNumber();
      String rhsFamilyUnitNumber = that.getFamilyUnitNumber();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "familyUnitNumber",
          lhsFamilyUnitNumber), LocatorUtils.property(rightLocator, "familyUnitNumber",
          rhsFamilyUnitNumber), lhsFamilyUnitNumber, rhsFamilyUnitNumber,
          (this.familyUnitNumber != null), (that.familyUnitNumber != null))) {
        return false;
      }
    }
    {
      String lhsClassOfContractCode = this.getClassOfContractCode();
      String rhsClassOfContractCode = that.getClassOfContractCode();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "classOfContractCode",
          lhsClassOfContractCode), LocatorUtils.property(rightLocator, "classOfContractCode",
          rhsClassOfContractCode), lhsClassOfContractCode, rhsClassOfContractCode,
          (this.classOfContractCode != null), (that.classOfContractCode != null))) {
        return false;
      }
    }
    {
      // A null list and an empty list are both turned into null here, so one patient whose
      // additionalIdentifiers was never touched and another holding an empty ArrayList compare as
      // equal. For example, A with firstName "Ann" and additionalIdentifiers null and B with
      // firstName "Ann" and an empty list give A.equals(B) == true. The field is read before the
      // getter is called so that equals never creates a list on either object as a side effect.
      List<Identifier> lhsAdditionalIdentifiers = (((this.additionalIdentifiers != null)
          && (!this.additionalIdentifiers.isEmpty()))
          ? this.getAdditionalIdentifiers() : null);
      // The same null-or-empty rule is applied to the other object, so the comparison stays
      // symmetric whichever side holds the empty list.
      List<Identifier> rhsAdditionalIdentifiers = (((that.additionalIdentifiers != null)
          && (!that.additionalIdentifiers.isEmpty()))
          ? that.getAdditionalIdentifiers() : null);
      // The presence flags use the same non-empty test as the values above, so an empty list
      // counts as "not set" for the strategy. If this test changes, the matching blocks in
      // hashCode and appendFields must change with it, or equal objects could get different hash
      // codes.
      if (!strategy.equals(LocatorUtils.property(leftLocator, "additionalIdentifiers",
          lhsAdditionalIdentifiers), LocatorUtils.property(rightLocator, "additionalIdentifiers",
          rhsAdditionalIdentifiers), lhsAdditionalIdentifiers, rhsAdditionalIdentifiers,
          ((this.additionalIdentifiers != null) && (!this.additionalIdentifiers.isEmpty())),
          ((that.additionalIdentifiers != null) && (!that.additionalIdentifiers.isEmpty())))) {
        return false;
      }
    }
    {
      // The rule for periods is the same as for additionalIdentifiers: null and empty compare
      // equal, and getPeriods() is only called when the field already holds items, so nothing is
      // allocated.
      List<ResponsePeriod> lhsPeriods = (((this.periods != null)
          && (!this.periods.isEmpty())) ? this.getPeriods() : null);
      List<ResponsePeriod> rhsPeriods = (((that.periods != null)
          && (!that.periods.isEmpty())) ? that.getPeriods() : null);
      // The presence flags must match the value test above. A non-empty list is reported as set,
      // and null or empty is reported as unset.
      if (!strategy.equals(LocatorUtils.property(leftLocator, "periods", lhsPeriods),
          LocatorUtils.property(rightLocator, "periods", rhsPeriods), lhsPeriods, rhsPeriods,
          ((this.periods != null) && (!this.periods.isEmpty())),
          ((that.periods != null) && (!that.periods.isEmpty())))) {
        return false;
      }
    }
    {
      // The rule for coveragePeriods is the same again. This list is compared separately from
      // periods even though both hold ResponsePeriod, so the same items stored in the other list
      // make the objects unequal.
      List<ResponsePeriod> lhsCoveragePeriods = (((this.coveragePeriods != null)
          && (!this.coveragePeriods.isEmpty()))
          ? this.getCoveragePeriods() : null);
      List<ResponsePeriod> rhsCoveragePeriods = (((that.coveragePeriods != null)
          && (!that.coveragePeriods.isEmpty()))
          ? that.getCoveragePeriods() : null);
      // Presence here follows the same non-empty test as the values passed in.
      if (!strategy.equals(LocatorUtils.property(leftLocator, "coveragePeriods",
          lhsCoveragePeriods), LocatorUtils.property(rightLocator, "coveragePeriods",
          rhsCoveragePeriods), lhsCoveragePeriods, rhsCoveragePeriods,
          ((this.coveragePeriods != null) && (!this.coveragePeriods.isEmpty())),
          ((that.coveragePeriods != null) && (!that.coveragePeriods.isEmpty())))) {
        return false;
      }
    }
    {
      String lhsPractitionerHealthcareProviderTaxonomyCode = this
          .getPractitionerHealthcareProviderTaxonomyCode();
      String rhsPractitionerHealthcareProviderTaxonomyCode = that
          .getPractitionerHealthcareProviderTaxonomyCode();
      if (!strategy.equals(LocatorUtils.property(leftLocator,
          "practitionerHealthcareProviderTaxonomyCode",
          lhsPractitionerHealthcareProviderTaxonomyCode), LocatorUtils.property(rightLocator,
          "practitionerHealthcareProviderTaxonomyCode",
          rhsPractitionerHealthcareProviderTaxonomyCode),
          lhsPractitionerHealthcareProviderTaxonomyCode,
          rhsPractitionerHealthcareProviderTaxonomyCode,
          (this.practitionerHealthcareProviderTaxonomyCode != null),
          (that.practitionerHealthcareProviderTaxonomyCode != null))) {
        return false;
      }
    }
    {
      String lhsPractitionerRoleCode = this.getPractitionerRoleCode();
      String rhsPractitionerRoleCode = that.getPractitionerRoleCode();
      if (!strategy.equals(LocatorUtils.property(leftLocator, "practitionerRoleCode",
          lhsPractitionerRoleCode), LocatorUtils.property(rightLocator, "practitionerRoleCode",
          rhsPractitionerRoleCode), lhsPractitionerRoleCode, rhsPractitionerRoleCode,
          (this.practitionerRoleCode != null), (that.practitionerRoleCode != null))) {
        return false;
      }
    }
    // Reached only when every property, including the three lists under the null-or-empty rule,
    // matched.
    return true;
  }

  // Plain equals delegates to the strategy form with no locators, so no property path is tracked.
  @Override
  public boolean equals(Object object) {
    // The JAXB strategy instance is shared, and the same one is used on every call, so equals
    // results are consistent across calls.
    final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
    return equals(null, null, object, strategy);
  }

  // Each property's hash is folded into the running value in a fixed order. Reordering these
  // blocks, or adding a property to equals without adding it here too, changes hash codes or
  // breaks the rule that equal objects hash alike.
  public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
    // The running hash starts at 1 and is passed into the strategy together with each property in
    // turn.
    int currentHashCode = 1;
    {
      String theInternalIdentifier = this.getInternalIdentifier();
      // Every block feeds the previous currentHashCode back into the strategy, so each step
      // depends on all the properties hashed before it.
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "internalIdentifier",
          theInternalIdentifier), currentHashCode, theInternalIdentifier,
          (this.internalIdentifier != null));
    }
    {
      String theInquiryDifferenceIndicator = this.getInquiryDifferenceIndicator();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
          "inquiryDifferenceIndicator", theInquiryDifferenceIndicator), currentHashCode,
          theInquiryDifferenceIndicator, (this.inquiryDifferenceIndicator != null));
    }
    {
      String theMedicalRecordNumber = this.getMedicalRecordNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "medicalRecordNumber", theMedicalRecordNumber),
          currentHashCode,
          theMedicalRecordNumber, (this.medicalRecordNumber != null));
    }
    {
      String theMedicalRecordNumberIssuerIdentifier = this.getMedicalRecordNumberIssuerIdentifier();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
          "medicalRecordNumberIssuerIdentifier", theMedicalRecordNumberIssuerIdentifier),
          currentHashCode, theMedicalRecordNumberIssuerIdentifier,
          (this.medicalRecordNumberIssuerIdentifier != null));
    }
    {
      String theSocialSecurityNumber = this.getSocialSecurityNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "socialSecurityNumber", theSocialSecurityNumber),
          currentHashCode,
          theSocialSecurityNumber, (this.socialSecurityNumber != null));
    }
    {
      String theFirstName = this.getFirstName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "firstName", theFirstName),
          currentHashCode,
          theFirstName, (this.firstName != null));
    }
    {
      String theMiddleName = this.getMiddleName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "middleName", theMiddleName),
          currentHashCode,
          theMiddleName, (this.middleName != null));
    }
    {
      String theLastName = this.getLastName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "lastName", theLastName),
          currentHashCode,
          theLastName, (this.lastName != null));
    }
    {
      String theNameSuffix = this.getNameSuffix();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "nameSuffix", theNameSuffix),
          currentHashCode,
          theNameSuffix, (this.nameSuffix != null));
    }
    {
      String theGenderCode = this.getGenderCode();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "genderCode", theGenderCode),
          currentHashCode,
          theGenderCode, (this.genderCode != null));
    }
    {
      String theBirthDate = this.getBirthDate();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "birthDate", theBirthDate),
          currentHashCode, theBirthDate, (this.birthDate != null));
    }
    {
      String theBirthOrderNumber = this.getBirthOrderNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "birthOrderNumber", theBirthOrderNumber),
          currentHashCode, theBirthOrderNumber, (this.birthOrderNumber != null));
    }
    {
      Address theAddress = this.getAddress();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "address", theAddress),
          currentHashCode,
          theAddress, (this.address != null));
    }
    {
      MilitaryInformation theMilitaryInformation = this.getMilitaryInformation();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "militaryInformation",
          theMilitaryInformation), currentHashCode, theMilitaryInformation,
          (this.militaryInformation != null));
    }
    {
      String theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
          "healthPlanIdentifierValue", theHealthPlanIdentifierValue), currentHashCode,
          theHealthPlanIdentifierValue, (this.healthPlanIdentifierValue != null));
    }
    {
      String theHealthPlanName = this.getHealthPlanName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "healthPlanName", theHealthPlanName),
          currentHashCode,
          theHealthPlanName, (this.healthPlanName != null));
    }
    {
      String theNetworkIdentifierValue = this.getNetworkIdentifierValue();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "networkIdentifierValue",
          theNetworkIdentifierValue), currentHashCode, theNetworkIdentifierValue,
          (this.networkIdentifierValue != null));
    }
    {
      String theNetworkName = this.getNetworkName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "networkName", theNetworkName),
          currentHashCode,
          theNetworkName, (this.networkName != null));
    }
    {
      String theHealthPlanGroupName = this.getHealthPlanGroupName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "healthPlanGroupName", theHealthPlanGroupName),
          currentHashCode, theHealthPlanGroupName, (this.healthPlanGroupName != null));
    }
    {
      String theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupNumber",
          theHealthPlanGroupNumber), currentHashCode, theHealthPlanGroupNumber,
          (this.healthPlanGroupNumber != null));
    }
    {
      String thePayerCaseNumber = this.getPayerCaseNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "payerCaseNumber", thePayerCaseNumber),
          currentHashCode,
          thePayerCaseNumber, (this.payerCaseNumber != null));
    }
    {
      String theIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
          "identityCardSerialNumber", theIdentityCardSerialNumber), currentHashCode,
          theIdentityCardSerialNumber, (this.identityCardSerialNumber != null));
    }
    {
      String theIdentityCardNumber = this.getIdentityCardNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "identityCardNumber", theIdentityCardNumber),
          currentHashCode,
          theIdentityCardNumber, (this.identityCardNumber != null));
    }
    {
      String thePolicyIdentifier = this.getPolicyIdentifier();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "policyIdentifier", thePolicyIdentifier),
          currentHashCode,
          thePolicyIdentifier, (this.policyIdentifier != null));
    }
    {
      String theAgencyClaimNumber = this.getAgencyClaimNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "agencyClaimNumber", theAgencyClaimNumber),
          currentHashCode,
          theAgencyClaimNumber, (this.agencyClaimNumber != null));
    }
    {
      String theMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
          "medicareBeneficiaryIdentifier", theMedicareBeneficiaryIdentifier), currentHashCode,
          theMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier != null));
    }
    {
      String theMedicaidNumber = this.getMedicaidNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "medicaidNumber", theMedicaidNumber),
          currentHashCode,
          theMedicaidNumber, (this.medicaidNumber != null));
    }
    {
      String theFamilyUnitNumber = this.getFamilyUnitNumber();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "familyUnitNumber", theFamilyUnitNumber),
          currentHashCode,
          theFamilyUnitNumber, (this.familyUnitNumber != null));
    }
    {
      String theClassOfContractCode = this.getClassOfContractCode();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "classOfContractCode", theClassOfContractCode),
          currentHashCode, theClassOfContractCode, (this.classOfContractCode != null));
    }
    {
      // For hashing, an empty list is treated as absent, just as equals does. This keeps a null
      // list and an empty list on the same hash code, so the equals/hashCode contract holds for
      // them.
      List<Identifier> theAdditionalIdentifiers = (((this.additionalIdentifiers != null)
          && (!this.additionalIdentifiers.isEmpty()))
          ? this.getAdditionalIdentifiers() : null);
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "additionalIdentifiers",
          theAdditionalIdentifiers), currentHashCode, theAdditionalIdentifiers,
          ((this.additionalIdentifiers != null) && (!this.additionalIdentifiers.isEmpty())));
    }
    {
      // periods is hashed with the same null-or-empty rule as in equals.
      List<ResponsePeriod> thePeriods = (((this.periods != null)
          && (!this.periods.isEmpty())) ? this.getPeriods() : null);
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "periods", thePeriods),
          currentHashCode,
          thePeriods, ((this.periods != null) && (!this.periods.isEmpty())));
    }
    {
      // coveragePeriods is hashed with the same null-or-empty rule as in equals.
      List<ResponsePeriod> theCoveragePeriods = (((this.coveragePeriods != null)
          && (!this.coveragePeriods.isEmpty()))
          ? this.getCoveragePeriods() : null);
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "coveragePeriods", theCoveragePeriods),
          currentHashCode,
          theCoveragePeriods,
          ((this.coveragePeriods != null) && (!this.coveragePeriods.isEmpty())));
    }
    {
      String thePractitionerHealthcareProviderTaxonomyCode = this
          .getPractitionerHealthcareProviderTaxonomyCode();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
          "practitionerHealthcareProviderTaxonomyCode",
          thePractitionerHealthcareProviderTaxonomyCode), currentHashCode,
          thePractitionerHealthcareProviderTaxonomyCode, (this
          .practitionerHealthcareProviderTaxonomyCode != null));
    }
    {
      String thePractitionerRoleCode = this.getPractitionerRoleCode();
      currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "practitionerRoleCode",
          thePractitionerRoleCode), currentHashCode, thePractitionerRoleCode,
          (this.practitionerRoleCode != null));
    }
    // This is the result after all thirty-four properties have been folded in, in propOrder
    // sequence.
    return currentHashCode;
  }

  // Uses the same JAXB strategy family as equals(Object), so the two agree on which objects count
  // as equal.
  public int hashCode() {
    // A null locator is passed because no property path is needed for a plain hash code.
    final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
    return this.hashCode(null, strategy);
  }

  // Builds the text in a new StringBuilder through append, using the JAXB strategy. Every
  // property, including the identifier and name fields, is written into the result.
  public String toString() {
    final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
    final StringBuilder buffer = new StringBuilder();
    // A null locator is passed because this top-level call has no parent path.
    append(null, buffer, strategy);
    return buffer.toString();
  }

  // The strategy writes the opening, then the fields, then the closing, and this order produces a
  // well-formed result. The same buffer that was passed in is returned, so calls can be chained.
  public StringBuilder append(ObjectLocator locator, StringBuilder buffer,
      ToStringStrategy2 strategy) {
    strategy.appendStart(locator, this, buffer);
    // Field output is kept in appendFields so that it sits between the start and end markers
    // written by the strategy.
    appendFields(locator, buffer, strategy);
    strategy.appendEnd(locator, this, buffer);
    return buffer;
  }

  // Writes each property in propOrder sequence. The presence flag lets the strategy handle fields
  // that are not set.
  public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer,
      ToStringStrategy2 strategy) {
    {
      // String and object fields pass a simple non-null test as their presence flag. Only the
      // three lists use the non-empty test.
      String theInternalIdentifier = this.getInternalIdentifier();
      strategy.appendField(locator, this, "internalIdentifier", buffer, theInternalIdentifier,
          (this.internalIdentifier != null));
    }
    {
      String theInquiryDifferenceIndicator = this.getInquiryDifferenceIndicator();
      strategy.appendField(locator, this, "inquiryDifferenceIndicator", buffer,
          theInquiryDifferenceIndicator, (this.inquiryDifferenceIndicator != null));
    }
    {
      String theMedicalRecordNumber = this.getMedicalRecordNumber();
      strategy.appendField(locator, this, "medicalRecordNumber", buffer, theMedicalRecordNumber,
          (this.medicalRecordNumber != null));
    }
    {
      String theMedicalRecordNumberIssuerIdentifier = this.getMedicalRecordNumberIssuerIdentifier();
      strategy.appendField(locator, this, "medicalRecordNumberIssuerIdentifier", buffer,
          theMedicalRecordNumberIssuerIdentifier, (this.medicalRecordNumberIssuerIdentifier != null));
    }
    {
      String theSocialSecurityNumber = this.getSocialSecurityNumber();
      strategy.appendField(locator, this, "socialSecurityNumber", buffer, theSocialSecurityNumber,
          (this.socialSecurityNumber != null));
    }
    {
      String theFirstName = this.getFirstName();
      strategy.appendField(locator, this, "firstName", buffer, theFirstName,
          (this.firstName != null));
    }
    {
      String theMiddleName = this.getMiddleName();
      strategy.appendField(locator, this, "middleName", buffer, theMiddleName,
          (this.middleName != null));
    }
    {
      String theLastName = this.getLastName();
      strategy.appendField(locator, this, "lastName", buffer, theLastName,
          (this.lastName != null));
    }
    {
      String theNameSuffix = this.getNameSuffix();
      strategy.appendField(locator, this, "nameSuffix", buffer, theNameSuffix,
          (this.nameSuffix != null));
    }
    {
      String theGenderCode = this.getGenderCode();
      strategy.appendField(locator, this, "genderCode", buffer, theGenderCode,
          (this.genderCode != null));
    }
    {
      String theBirthDate = this.getBirthDate();
      strategy.appendField(locator, this, "birthDate", buffer, theBirthDate,
          (this.birthDate != null));
    }
    {
      String theBirthOrderNumber = this.getBirthOrderNumber();
      strategy.appendField(locator, this, "birthOrderNumber", buffer, theBirthOrderNumber,
          (this.birthOrderNumber != null));
    }
    {
      Address theAddress = this.getAddress();
      strategy.appendField(locator, this, "address", buffer, theAddress, (this.address != null));
    }
    {
      MilitaryInformation theMilitaryInformation = this.getMilitaryInformation();
      strategy.appendField(locator, this, "militaryInformation", buffer, theMilitaryInformation,
          (this.militaryInformation != null));
    }
    {
      String theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
      strategy.appendField(locator, this, "healthPlanIdentifierValue", buffer,
          theHealthPlanIdentifierValue, (this.healthPlanIdentifierValue != null));
    }
    {
      String theHealthPlanName = this.getHealthPlanName();
      strategy.appendField(locator, this, "healthPlanName", buffer, theHealthPlanName,
          (this.healthPlanName != null));
    }
    {
      String theNetworkIdentifierValue = this.getNetworkIdentifierValue();
      strategy.appendField(locator, this, "networkIdentifierValue", buffer,
          theNetworkIdentifierValue, (this.networkIdentifierValue != null));
    }
    {
      String theNetworkName = this.getNetworkName();
      strategy.appendField(locator, this, "networkName", buffer, theNetworkName,
          (this.networkName != null));
    }
    {
      String theHealthPlanGroupName = this.getHealthPlanGroupName();
      strategy.appendField(locator, this, "healthPlanGroupName", buffer, theHealthPlanGroupName,
          (this.healthPlanGroupName != null));
    }
    {
      String theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
      strategy.appendField(locator, this, "healthPlanGroupNumber", buffer, theHealthPlanGroupNumber,
          (this.healthPlanGroupNumber != null));
    }
    {
      String thePayerCaseNumber = this.getPayerCaseNumber();
      strategy.appendField(locator, this, "payerCaseNumber", buffer, thePayerCaseNumber,
          (this.payerCaseNumber != null));
    }
    {
      String theIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
      strategy.appendField(locator, this, "identityCardSerialNumber", buffer,
          theIdentityCardSerialNumber, (this.identityCardSerialNumber != null));
    }
    {
      String theIdentityCardNumber = this.getIdentityCardNumber();
      strategy.appendField(locator, this, "identityCardNumber", buffer, theIdentityCardNumber,
          (this.identityCardNumber != null));
    }
    {
      String thePolicyIdentifier = this.getPolicyIdentifier();
      strategy.appendField(locator, this, "policyIdentifier", buffer, thePolicyIdentifier,
          (this.policyIdentifier != null));
    }
    {
      String theAgencyClaimNumber = this.getAgencyClaimNumber();
      strategy.appendField(locator, this, "agencyClaimNumber", buffer, theAgencyClaimNumber,
          (this.agencyClaimNumber != null));
    }
    {
      String theMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
      strategy.appendField(locator, this, "medicareBeneficiaryIdentifier", buffer,
          theMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier != null));
    }
    {
      String theMedicaidNumber = this.getMedicaidNumber();
      strategy.appendField(locator, this, "medicaidNumber", buffer, theMedicaidNumber,
          (this.medicaidNumber != null));
    }
    {
      String theFamilyUnitNumber = this.getFamilyUnitNumber();
      strategy.appendField(locator, this, "familyUnitNumber", buffer, theFamilyUnitNumber,
          (this.familyUnitNumber != null));
    }
    {
      String theClassOfContractCode = this.getClassOfContractCode();
      strategy.appendField(locator, this, "classOfContractCode", buffer, theClassOfContractCode,
          (this.classOfContractCode != null));
    }
    {
      // toString prints an empty list the same way as a missing one, which matches equals. Reading
      // the field first means printing an object never allocates a list.
      List<Identifier> theAdditionalIdentifiers = (((this.additionalIdentifiers != null)
          && (!this.additionalIdentifiers.isEmpty()))
          ? this.getAdditionalIdentifiers() : null);
      strategy.appendField(locator, this, "additionalIdentifiers", buffer, theAdditionalIdentifiers,
          ((this.additionalIdentifiers != null) && (!this.additionalIdentifiers.isEmpty())));
    }
    {
      // An empty periods list is printed as absent, and the getter is not called on a null field.
      List<ResponsePeriod> thePeriods = (((this.periods != null)
          && (!this.periods.isEmpty())) ? this.getPeriods() : null);
      strategy.appendField(
          locator, this, "periods", buffer, thePeriods,
          ((this.periods != null) && (!this.periods.isEmpty())));
    }
    {
      // An empty coveragePeriods list is printed as absent, and the getter is not called on a null
      // field.
      List<ResponsePeriod> theCoveragePeriods = (((this.coveragePeriods != null)
          && (!this.coveragePeriods.isEmpty()))
          ? this.getCoveragePeriods() : null);
      strategy.appendField(
          locator, this, "coveragePeriods", buffer, theCoveragePeriods,
          ((this.coveragePeriods != null) && (!this.coveragePeriods.isEmpty())));
    }
    {
      String thePractitionerHealthcareProviderTaxonomyCode = this
          .getPractitionerHealthcareProviderTaxonomyCode();
      strategy.appendField(locator, this, "practitionerHealthcareProviderTaxonomyCode", buffer,
          thePractitionerHealthcareProviderTaxonomyCode,
          (this.practitionerHealthcareProviderTaxonomyCode != null));
    }
    {
      String thePractitionerRoleCode = this.getPractitionerRoleCode();
      strategy.appendField(locator, this, "practitionerRoleCode", buffer, thePractitionerRoleCode,
          (this.practitionerRoleCode != null));
    }
    // Returns the same buffer it was given, with the fields appended.
    return buffer;
  }

}
