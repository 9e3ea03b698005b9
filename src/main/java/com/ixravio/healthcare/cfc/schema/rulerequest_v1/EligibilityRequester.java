/*
 * Holds one eligibility requester as a JAXB-bound value object. It has twenty-six string
 * properties, a list of Identifier entries, an Address and a Name, and JAXB reads and writes them
 * straight from the fields in the element order that propOrder fixes. Each accessor returns or
 * stores a reference with no checks, except getIdentifiers, which creates its list on first use.
 * equals, hashCode and toString each walk the same twenty-nine properties in the same order and
 * pass every value, with a flag saying whether it is present, to a jaxb2-basics strategy that does
 * the comparing, hashing or formatting. Throughout those three methods a null identifiers list and
 * an empty one are treated alike.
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
 * <p>Java class for EligibilityRequester complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EligibilityRequester", propOrder = {
    "nationalProviderIdentifier",
    "taxIdNumber",
    "employerIdentificationNumber",
    "healthcareProviderTaxonomyCode",
    "socialSecurityNumber",
    "payerIdentifier",
    "pharmacyProcessorNumber",
    "serviceProviderNumber",
    "nationalPlanIdentifier",
    "stateLicenseNumber",
    "stateLicenseNumberStateCode",
    "medicareProviderNumber",
    "medicaidProviderNumber",
    "facilityIdNumber",
    "personalIdNumber",
    "contractNumber",
    "electronicDevicePinNumber",
    "submitterIdentificationNumber",
    "userIdentifier",
    "providerPlanNetworkIdentificationNumber",
    "facilityNetworkIdentificationNumber",
    "priorIdentifierNumber",
    "identifiers",
    "address",
    "categoryCode",
    "typeCode",
    "organizationName",
    "personName",
    "roleCode"
})
public class EligibilityRequester implements Equals2, HashCode2, ToString2
{

    // With field access, JAXB binds these fields directly instead of going through the accessors,
    // so any logic added to a getter or setter is bypassed during marshalling and unmarshalling;
    // each field maps to an element named after it by default.
    protected String nationalProviderIdentifier;
    // Like every string property here, null means the element is absent. equals, hashCode and
    // toString take their presence flag from a non-null test on this field.
    protected String taxIdNumber;
    protected String employerIdentificationNumber;
    protected String healthcareProviderTaxonomyCode;
    protected String socialSecurityNumber;
    protected String payerIdentifier;
    protected String pharmacyProcessorNumber;
    protected String serviceProviderNumber;
    protected String nationalPlanIdentifier;
    protected String stateLicenseNumber;
    // This is a separate property from stateLicenseNumber, and equals compares the two
    // independently of each other.
    protected String stateLicenseNumberStateCode;
    protected String medicareProviderNumber;
    protected String medicaidProviderNumber;
    protected String facilityIdNumber;
    protected String personalIdNumber;
    protected String contractNumber;
    protected String electronicDevicePinNumber;
    protected String submitterIdentificationNumber;
    protected String userIdentifier;
    protected String providerPlanNetworkIdentificationNumber;
    protected String facilityNetworkIdentificationNumber;
    protected String priorIdentifierNumber;
    // Marking the element nillable lets a null entry in the list be represented as an explicit nil
    // element rather than being dropped during marshalling.
    @XmlElement(nillable = true)
    protected List<Identifier> identifiers;
    // A nested bound type. equals, hashCode and toString hand it to their strategy as a whole
    // object rather than comparing its parts here.
    protected Address address;
    protected String categoryCode;
    protected String typeCode;
    protected String organizationName;
    // Holds a nested Name object and not a string, unlike organizationName. The strategies receive
    // it as an object value.
    protected Name personName;
    protected String roleCode;

    /**
     * Gets the value of the nationalProviderIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNationalProviderIdentifier()
    {
        // Returns the stored reference as it is. The value is null when the property was never set
        // or the element was absent from the unmarshalled input.
        return nationalProviderIdentifier;
    }

    /**
     * Sets the value of the nationalProviderIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNationalProviderIdentifier(String value)
    {
        // Stores the value with no format or length validation. Passing null clears the property,
        // so the equality, hash and text strategies then see it as unset.
        this.nationalProviderIdentifier = value;
    }

    /**
     * Gets the value of the taxIdNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTaxIdNumber()
    {
        // Returns the stored reference. equals and hashCode read this getter for the value but
        // test the raw field for presence.
        return taxIdNumber;
    }

    /**
     * Sets the value of the taxIdNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTaxIdNumber(String value)
    {
        // Overwrites any earlier value without checks. Null makes the property absent again.
        this.taxIdNumber = value;
    }

    /**
     * Gets the value of the employerIdentificationNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmployerIdentificationNumber()
    {
        // Returns the stored reference, or null when unset.
        return employerIdentificationNumber;
    }

    /**
     * Sets the value of the employerIdentificationNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmployerIdentificationNumber(String value)
    {
        // Stores the given reference unchanged. Null clears it.
        this.employerIdentificationNumber = value;
    }

    /**
     * Gets the value of the healthcareProviderTaxonomyCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHealthcareProviderTaxonomyCode()
    {
        // Returns the stored reference, or null when unset.
        return healthcareProviderTaxonomyCode;
    }

    /**
     * Sets the value of the healthcareProviderTaxonomyCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHealthcareProviderTaxonomyCode(String value)
    {
        // Accepts any string, including null, without validation.
        this.healthcareProviderTaxonomyCode = value;
    }

    /**
     * Gets the value of the socialSecurityNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSocialSecurityNumber()
    {
        // Returns the stored reference as it is. Nothing in this class masks or transforms the
        // value.
        return socialSecurityNumber;
    }

    /**
     * Sets the value of the socialSecurityNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSocialSecurityNumber(String value)
    {
        // Stores the value unchanged. Null removes it, and toString then hands the strategy a
        // false presence flag for this property.
        this.socialSecurityNumber = value;
    }

    /**
     * Gets the value of the payerIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPayerIdentifier()
    {
        // Returns the stored reference, or null when unset.
        return payerIdentifier;
    }

    /**
     * Sets the value of the payerIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPayerIdentifier(String value)
    {
        // Stores the given reference without validation.
        this.payerIdentifier = value;
    }

    /**
     * Gets the value of the pharmacyProcessorNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPharmacyProcessorNumber()
    {
        return pharmacyProcessorNumber;
    }

    /**
     * Sets the value of the pharmacyProcessorNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPharmacyProcessorNumber(String value)
    {
        // Null clears the property. Any other value replaces the previous one.
        this.pharmacyProcessorNumber = value;
    }

    /**
     * Gets the value of the serviceProviderNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceProviderNumber()
    {
        return serviceProviderNumber;
    }

    /**
     * Sets the value of the serviceProviderNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServiceProviderNumber(String value)
    {
        // Stores the value with no checks.
        this.serviceProviderNumber = value;
    }

    /**
     * Gets the value of the nationalPlanIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNationalPlanIdentifier()
    {
        return nationalPlanIdentifier;
    }

    /**
     * Sets the value of the nationalPlanIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNationalPlanIdentifier(String value)
    {
        // Stores the value with no checks.
        this.nationalPlanIdentifier = value;
    }

    /**
     * Gets the value of the stateLicenseNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStateLicenseNumber()
    {
        return stateLicenseNumber;
    }

    /**
     * Sets the value of the stateLicenseNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStateLicenseNumber(String value)
    {
        // Stores only the license number. The accompanying state code is set separately through
        // setStateLicenseNumberStateCode, and nothing here keeps the two consistent.
        this.stateLicenseNumber = value;
    }

    /**
     * Gets the value of the stateLicenseNumberStateCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStateLicenseNumberStateCode()
    {
        return stateLicenseNumberStateCode;
    }

    /**
     * Sets the value of the stateLicenseNumberStateCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStateLicenseNumberStateCode(String value)
    {
        // Set independently of stateLicenseNumber. A code may be present without a number, or a
        // number without a code.
        this.stateLicenseNumberStateCode = value;
    }

    /**
     * Gets the value of the medicareProviderNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMedicareProviderNumber()
    {
        return medicareProviderNumber;
    }

    /**
     * Sets the value of the medicareProviderNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMedicareProviderNumber(String value)
    {
        // Stores the value with no checks.
        this.medicareProviderNumber = value;
    }

    /**
     * Gets the value of the medicaidProviderNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMedicaidProviderNumber()
    {
        return medicaidProviderNumber;
    }

    /**
     * Sets the value of the medicaidProviderNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMedicaidProviderNumber(String value)
    {
        // Stores the value with no checks.
        this.medicaidProviderNumber = value;
    }

    /**
     * Gets the value of the facilityIdNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFacilityIdNumber()
    {
        return facilityIdNumber;
    }

    /**
     * Sets the value of the facilityIdNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFacilityIdNumber(String value)
    {
        this.facilityIdNumber = value;
    }

    /**
     * Gets the value of the personalIdNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPersonalIdNumber()
    {
        return personalIdNumber;
    }

    /**
     * Sets the value of the personalIdNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPersonalIdNumber(String value)
    {
        this.personalIdNumber = value;
    }

    /**
     * Gets the value of the contractNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContractNumber()
    {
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
    public void setContractNumber(String value)
    {
        this.contractNumber = value;
    }

    /**
     * Gets the value of the electronicDevicePinNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getElectronicDevicePinNumber()
    {
        return electronicDevicePinNumber;
    }

    /**
     * Sets the value of the electronicDevicePinNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setElectronicDevicePinNumber(String value)
    {
        // Stores the value unchanged. toString later passes it to the text strategy like every
        // other field.
        this.electronicDevicePinNumber = value;
    }

    /**
     * Gets the value of the submitterIdentificationNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSubmitterIdentificationNumber()
    {
        return submitterIdentificationNumber;
    }

    /**
     * Sets the value of the submitterIdentificationNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSubmitterIdentificationNumber(String value)
    {
        // Stores the value with no checks.
        this.submitterIdentificationNumber = value;
    }

    /**
     * Gets the value of the userIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUserIdentifier()
    {
        return userIdentifier;
    }

    /**
     * Sets the value of the userIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUserIdentifier(String value)
    {
        this.userIdentifier = value;
    }

    /**
     * Gets the value of the providerPlanNetworkIdentificationNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProviderPlanNetworkIdentificationNumber()
    {
        return providerPlanNetworkIdentificationNumber;
    }

    /**
     * Sets the value of the providerPlanNetworkIdentificationNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProviderPlanNetworkIdentificationNumber(String value)
    {
        // Stores the value with no checks.
        this.providerPlanNetworkIdentificationNumber = value;
    }

    /**
     * Gets the value of the facilityNetworkIdentificationNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFacilityNetworkIdentificationNumber()
    {
        return facilityNetworkIdentificationNumber;
    }

    /**
     * Sets the value of the facilityNetworkIdentificationNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFacilityNetworkIdentificationNumber(String value)
    {
        this.facilityNetworkIdentificationNumber = value;
    }

    /**
     * Gets the value of the priorIdentifierNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPriorIdentifierNumber()
    {
        return priorIdentifierNumber;
    }

    /**
     * Sets the value of the priorIdentifierNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPriorIdentifierNumber(String value)
    {
        // Stores the value with no checks.
        this.priorIdentifierNumber = value;
    }

    /**
     * Gets the value of the identifiers property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getIdentifiers().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Identifier }
     *
     *
     */
    public List<Identifier> getIdentifiers()
    {
        // Creates the list on first access so callers can always add to the result. After one call
        // a fresh object switches from a null field to an empty list, which equals, hashCode and
        // toString ignore because they treat empty like null.
        if (identifiers == null)
        {
            identifiers = new ArrayList<Identifier>();
        }
        // Returns the field itself rather than a copy, so the caller and this object share one
        // list. A later setIdentifiers replaces the list and detaches any list handed out earlier.
        return this.identifiers;
    }

    /**
     * Gets the value of the address property.
     *
     * @return
     *     possible object is
     *     {@link Address }
     *
     */
    public Address getAddress()
    {
        // Returns the nested object itself, so changes made through the returned reference alter
        // this requester's address as well.
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value
     *     allowed object is
     *     {@link Address }
     *
     */
    public void setAddress(Address value)
    {
        // Stores the reference without copying. The caller and this object then share the same
        // Address instance.
        this.address = value;
    }

    /**
     * Gets the value of the categoryCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCategoryCode()
    {
        return categoryCode;
    }

    /**
     * Sets the value of the categoryCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCategoryCode(String value)
    {
        this.categoryCode = value;
    }

    /**
     * Gets the value of the typeCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTypeCode()
    {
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
    public void setTypeCode(String value)
    {
        this.typeCode = value;
    }

    /**
     * Gets the value of the organizationName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOrganizationName()
    {
        return organizationName;
    }

    /**
     * Sets the value of the organizationName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOrganizationName(String value)
    {
        this.organizationName = value;
    }

    /**
     * Gets the value of the personName property.
     *
     * @return
     *     possible object is
     *     {@link Name }
     *
     */
    public Name getPersonName()
    {
        // Returns the nested Name object itself, not a copy.
        return personName;
    }

    /**
     * Sets the value of the personName property.
     *
     * @param value
     *     allowed object is
     *     {@link Name }
     *
     */
    public void setPersonName(Name value)
    {
        // Stores the reference without copying. Null clears the person name independently of
        // organizationName.
        this.personName = value;
    }

    /**
     * Gets the value of the roleCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRoleCode()
    {
        return roleCode;
    }

    /**
     * Sets the value of the roleCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRoleCode(String value)
    {
        // Stores the value with no checks. roleCode is the last property in propOrder, so it is
        // marshalled last.
        this.roleCode = value;
    }

    // Stores the caller's list reference without copying, so later changes to that list show up in
    // getIdentifiers. Passing null makes the next getIdentifiers call create a new empty list.
    public void setIdentifiers(List<Identifier> identifiers)
    {
        this.identifiers = identifiers;
    }

    /** equals */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
    {
        // The exact-class test means an instance of a subclass never equals a plain
        // EligibilityRequester, which keeps the result the same whichever side calls equals. A
        // null argument is rejected here as well.
        if ((object == null) || (this.getClass() != object.getClass()))
        {
            return false;
        }
        // The identity check runs only after the class test. For the same object it returns before
        // any of the twenty-nine property comparisons.
        if (this == object)
        {
            return true;
        }
        // The cast cannot fail here, because the runtime classes have already been matched.
        final EligibilityRequester that = ((EligibilityRequester) object);
        {
            // Each block compares one property. It reads both values through the getters, wraps
            // them in child locators named after the property, and lets the strategy decide. The
            // first mismatch returns false, so properties after it are not examined.
            String lhsNationalProviderIdentifier;
            // Values come from the getters while presence flags come from the raw fields. A
            // subclass that overrides a getter therefore changes the value that is compared but
            // not the flag.
            lhsNationalProviderIdentifier = this.getNationalProviderIdentifier();
            String rhsNationalProviderIdentifier;
            rhsNationalProviderIdentifier = that.getNationalProviderIdentifier();
            // The two booleans tell the strategy whether each side has the property set. For a
            // string this is simply a non-null test on the field.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nationalProviderIdentifier", lhsNationalProviderIdentifier),
                LocatorUtils.property(thatLocator, "nationalProviderIdentifier", rhsNationalProviderIdentifier),
                lhsNationalProviderIdentifier, rhsNationalProviderIdentifier, (this.nationalProviderIdentifier!= null), (that.nationalProviderIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsTaxIdNumber;
            lhsTaxIdNumber = this.getTaxIdNumber();
            String rhsTaxIdNumber;
            rhsTaxIdNumber = that.getTaxIdNumber();
            // Same pattern as above. The property name string passed to LocatorUtils.property must
            // match the field, because it labels the locator path.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taxIdNumber", lhsTaxIdNumber), LocatorUtils.property(thatLocator, "taxIdNumber", rhsTaxIdNumber), lhsTaxIdNumber, rhsTaxIdNumber, (this.taxIdNumber!= null), (that.taxIdNumber!= null))) {
                return false;
            }
        }
        {
            String lhsEmployerIdentificationNumber;
            lhsEmployerIdentificationNumber = this.getEmployerIdentificationNumber();
            String rhsEmployerIdentificationNumber;
            rhsEmployerIdentificationNumber = that.getEmployerIdentificationNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "employerIdentificationNumber", lhsEmployerIdentificationNumber), LocatorUtils.property(thatLocator, "employerIdentificationNumber", rhsEmployerIdentificationNumber), lhsEmployerIdentificationNumber, rhsEmployerIdentificationNumber, (this.employerIdentificationNumber!= null), (that.employerIdentificationNumber!= null))) {
                return false;
            }
        }
        {
            String lhsHealthcareProviderTaxonomyCode;
            lhsHealthcareProviderTaxonomyCode = this.getHealthcareProviderTaxonomyCode();
            String rhsHealthcareProviderTaxonomyCode;
            rhsHealthcareProviderTaxonomyCode = that.getHealthcareProviderTaxonomyCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthcareProviderTaxonomyCode", lhsHealthcareProviderTaxonomyCode), LocatorUtils.property(thatLocator, "healthcareProviderTaxonomyCode", rhsHealthcareProviderTaxonomyCode), lhsHealthcareProviderTaxonomyCode, rhsHealthcareProviderTaxonomyCode, (this.healthcareProviderTaxonomyCode!= null), (that.healthcareProviderTaxonomyCode!= null))) {
                return false;
            }
        }
        {
            String lhsSocialSecurityNumber;
            lhsSocialSecurityNumber = this.getSocialSecurityNumber();
            String rhsSocialSecurityNumber;
            rhsSocialSecurityNumber = that.getSocialSecurityNumber();
            // Compared as a whole string, with no normalization of separators or whitespace in
            // this class.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "socialSecurityNumber", lhsSocialSecurityNumber), LocatorUtils.property(thatLocator, "socialSecurityNumber", rhsSocialSecurityNumber), lhsSocialSecurityNumber, rhsSocialSecurityNumber, (this.socialSecurityNumber!= null), (that.socialSecurityNumber!= null))) {
                return false;
            }
        }
        {
            String lhsPayerIdentifier;
            lhsPayerIdentifier = this.getPayerIdentifier();
            String rhsPayerIdentifier;
            rhsPayerIdentifier = that.getPayerIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "payerIdentifier", lhsPayerIdentifier), LocatorUtils.property(thatLocator, "payerIdentifier", rhsPayerIdentifier), lhsPayerIdentifier, rhsPayerIdentifier, (this.payerIdentifier!= null), (that.payerIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsPharmacyProcessorNumber;
            lhsPharmacyProcessorNumber = this.getPharmacyProcessorNumber();
            String rhsPharmacyProcessorNumber;
            rhsPharmacyProcessorNumber = that.getPharmacyProcessorNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "pharmacyProcessorNumber", lhsPharmacyProcessorNumber), LocatorUtils.property(thatLocator, "pharmacyProcessorNumber", rhsPharmacyProcessorNumber), lhsPharmacyProcessorNumber, rhsPharmacyProcessorNumber, (this.pharmacyProcessorNumber!= null), (that.pharmacyProcessorNumber!= null))) {
                return false;
            }
        }
        {
            String lhsServiceProviderNumber;
            lhsServiceProviderNumber = this.getServiceProviderNumber();
            String rhsServiceProviderNumber;
            rhsServiceProviderNumber = that.getServiceProviderNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "serviceProviderNumber", lhsServiceProviderNumber), LocatorUtils.property(thatLocator, "serviceProviderNumber", rhsServiceProviderNumber), lhsServiceProviderNumber, rhsServiceProviderNumber, (this.serviceProviderNumber!= null), (that.serviceProviderNumber!= null))) {
                return false;
            }
        }
        {
            String lhsNationalPlanIdentifier;
            lhsNationalPlanIdentifier = this.getNationalPlanIdentifier();
            String rhsNationalPlanIdentifier;
            rhsNationalPlanIdentifier = that.getNationalPlanIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nationalPlanIdentifier", lhsNationalPlanIdentifier), LocatorUtils.property(thatLocator, "nationalPlanIdentifier", rhsNationalPlanIdentifier), lhsNationalPlanIdentifier, rhsNationalPlanIdentifier, (this.nationalPlanIdentifier!= null), (that.nationalPlanIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsStateLicenseNumber;
            lhsStateLicenseNumber = this.getStateLicenseNumber();
            String rhsStateLicenseNumber;
            rhsStateLicenseNumber = that.getStateLicenseNumber();
            // The license number and its state code are compared as two separate steps. Equal
            // numbers with different codes still make the objects unequal.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stateLicenseNumber", lhsStateLicenseNumber), LocatorUtils.property(thatLocator, "stateLicenseNumber", rhsStateLicenseNumber), lhsStateLicenseNumber, rhsStateLicenseNumber, (this.stateLicenseNumber!= null), (that.stateLicenseNumber!= null))) {
                return false;
            }
        }
        {
            String lhsStateLicenseNumberStateCode;
            lhsStateLicenseNumberStateCode = this.getStateLicenseNumberStateCode();
            String rhsStateLicenseNumberStateCode;
            rhsStateLicenseNumberStateCode = that.getStateLicenseNumberStateCode();
            // Reached only when the license numbers already matched.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stateLicenseNumberStateCode", lhsStateLicenseNumberStateCode), LocatorUtils.property(thatLocator, "stateLicenseNumberStateCode", rhsStateLicenseNumberStateCode), lhsStateLicenseNumberStateCode, rhsStateLicenseNumberStateCode, (this.stateLicenseNumberStateCode!= null), (that.stateLicenseNumberStateCode!= null))) {
                return false;
            }
        }
        {
            String lhsMedicareProviderNumber;
            lhsMedicareProviderNumber = this.getMedicareProviderNumber();
            String rhsMedicareProviderNumber;
            rhsMedicareProviderNumber = that.getMedicareProviderNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicareProviderNumber", lhsMedicareProviderNumber), LocatorUtils.property(thatLocator, "medicareProviderNumber", rhsMedicareProviderNumber), lhsMedicareProviderNumber, rhsMedicareProviderNumber, (this.medicareProviderNumber!= null), (that.medicareProviderNumber!= null))) {
                return false;
            }
        }
        {
            String lhsMedicaidProviderNumber;
            lhsMedicaidProviderNumber = this.getMedicaidProviderNumber();
            String rhsMedicaidProviderNumber;
            rhsMedicaidProviderNumber = that.getMedicaidProviderNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicaidProviderNumber", lhsMedicaidProviderNumber), LocatorUtils.property(thatLocator, "medicaidProviderNumber", rhsMedicaidProviderNumber), lhsMedicaidProviderNumber, rhsMedicaidProviderNumber, (this.medicaidProviderNumber!= null), (that.medicaidProviderNumber!= null))) {
                return false;
            }
        }
        {
            String lhsFacilityIdNumber;
            lhsFacilityIdNumber = this.getFacilityIdNumber();
            String rhsFacilityIdNumber;
            rhsFacilityIdNumber = that.getFacilityIdNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "facilityIdNumber", lhsFacilityIdNumber), LocatorUtils.property(thatLocator, "facilityIdNumber", rhsFacilityIdNumber), lhsFacilityIdNumber, rhsFacilityIdNumber, (this.facilityIdNumber!= null), (that.facilityIdNumber!= null))) {
                return false;
            }
        }
        {
            String lhsPersonalIdNumber;
            lhsPersonalIdNumber = this.getPersonalIdNumber();
            String rhsPersonalIdNumber;
            rhsPersonalIdNumber = that.getPersonalIdNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "personalIdNumber", lhsPersonalIdNumber), LocatorUtils.property(thatLocator, "personalIdNumber", rhsPersonalIdNumber), lhsPersonalIdNumber, rhsPersonalIdNumber, (this.personalIdNumber!= null), (that.personalIdNumber!= null))) {
                return false;
            }
        }
        {
            String lhsContractNumber;
            lhsContractNumber = this.getContractNumber();
            String rhsContractNumber;
            rhsContractNumber = that.getContractNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "contractNumber", lhsContractNumber), LocatorUtils.property(thatLocator, "contractNumber", rhsContractNumber), lhsContractNumber, rhsContractNumber, (this.contractNumber!= null), (that.contractNumber!= null))) {
                return false;
            }
        }
        {
            String lhsElectronicDevicePinNumber;
            lhsElectronicDevicePinNumber = this.getElectronicDevicePinNumber();
            String rhsElectronicDevicePinNumber;
            rhsElectronicDevicePinNumber = that.getElectronicDevicePinNumber();
            // Compared through the strategy like every other string. A null value on one side and
            // a non-null value on the other give differing presence flags.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "electronicDevicePinNumber", lhsElectronicDevicePinNumber), LocatorUtils.property(thatLocator, "electronicDevicePinNumber", rhsElectronicDevicePinNumber), lhsElectronicDevicePinNumber, rhsElectronicDevicePinNumber, (this.electronicDevicePinNumber!= null), (that.electronicDevicePinNumber!= null))) {
                return false;
            }
        }
        {
            String lhsSubmitterIdentificationNumber;
            lhsSubmitterIdentificationNumber = this.getSubmitterIdentificationNumber();
            String rhsSubmitterIdentificationNumber;
            rhsSubmitterIdentificationNumber = that.getSubmitterIdentificationNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "submitterIdentificationNumber", lhsSubmitterIdentificationNumber), LocatorUtils.property(thatLocator, "submitterIdentificationNumber", rhsSubmitterIdentificationNumber), lhsSubmitterIdentificationNumber, rhsSubmitterIdentificationNumber, (this.submitterIdentificationNumber!= null), (that.submitterIdentificationNumber!= null))) {
                return false;
            }
        }
        {
            String lhsUserIdentifier;
            lhsUserIdentifier = this.getUserIdentifier();
            String rhsUserIdentifier;
            rhsUserIdentifier = that.getUserIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "userIdentifier", lhsUserIdentifier), LocatorUtils.property(thatLocator, "userIdentifier", rhsUserIdentifier), lhsUserIdentifier, rhsUserIdentifier, (this.userIdentifier!= null), (that.userIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsProviderPlanNetworkIdentificationNumber;
            lhsProviderPlanNetworkIdentificationNumber = this.getProviderPlanNetworkIdentificationNumber();
            String rhsProviderPlanNetworkIdentificationNumber;
            rhsProviderPlanNetworkIdentificationNumber = that.getProviderPlanNetworkIdentificationNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "providerPlanNetworkIdentificationNumber", lhsProviderPlanNetworkIdentificationNumber), LocatorUtils.property(thatLocator, "providerPlanNetworkIdentificationNumber", rhsProviderPlanNetworkIdentificationNumber), lhsProviderPlanNetworkIdentificationNumber, rhsProviderPlanNetworkIdentificationNumber, (this.providerPlanNetworkIdentificationNumber!= null), (that.providerPlanNetworkIdentificationNumber!= null))) {
                return false;
            }
        }
        {
            String lhsFacilityNetworkIdentificationNumber;
            lhsFacilityNetworkIdentificationNumber = this.getFacilityNetworkIdentificationNumber();
            String rhsFacilityNetworkIdentificationNumber;
            rhsFacilityNetworkIdentificationNumber = that.getFacilityNetworkIdentificationNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "facilityNetworkIdentificationNumber", lhsFacilityNetworkIdentificationNumber), LocatorUtils.property(thatLocator, "facilityNetworkIdentificationNumber", rhsFacilityNetworkIdentificationNumber), lhsFacilityNetworkIdentificationNumber, rhsFacilityNetworkIdentificationNumber, (this.facilityNetworkIdentificationNumber!= null), (that.facilityNetworkIdentificationNumber!= null))) {
                return false;
            }
        }
        {
            String lhsPriorIdentifierNumber;
            lhsPriorIdentifierNumber = this.getPriorIdentifierNumber();
            String rhsPriorIdentifierNumber;
            rhsPriorIdentifierNumber = that.getPriorIdentifierNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "priorIdentifierNumber", lhsPriorIdentifierNumber), LocatorUtils.property(thatLocator, "priorIdentifierNumber", rhsPriorIdentifierNumber), lhsPriorIdentifierNumber, rhsPriorIdentifierNumber, (this.priorIdentifierNumber!= null), (that.priorIdentifierNumber!= null))) {
                return false;
            }
        }
        {
            List<Identifier> lhsIdentifiers;
            // An empty list is passed as null with a false presence flag, and getIdentifiers is
            // called only when the list is non-empty, so comparing never creates a list as a side
            // effect.
            lhsIdentifiers = (((this.identifiers!= null)&&(!this.identifiers.isEmpty()))?this.getIdentifiers():null);
            List<Identifier> rhsIdentifiers;
            // Example: when this.identifiers is null and that.identifiers is an empty ArrayList,
            // both sides become null with false flags, so this step treats them as equal.
            rhsIdentifiers = (((that.identifiers!= null)&&(!that.identifiers.isEmpty()))?that.getIdentifiers():null);
            // For two non-empty lists, the strategy receives the live lists themselves and decides
            // how their Identifier elements are matched.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "identifiers", lhsIdentifiers), LocatorUtils.property(thatLocator, "identifiers", rhsIdentifiers), lhsIdentifiers, rhsIdentifiers, ((this.identifiers!= null)&&(!this.identifiers.isEmpty())), ((that.identifiers!= null)&&(!that.identifiers.isEmpty())))) {
                return false;
            }
        }
        {
            Address lhsAddress;
            lhsAddress = this.getAddress();
            Address rhsAddress;
            rhsAddress = that.getAddress();
            // The strategy, not this class, decides how two Address objects are compared. The
            // "address" locator records where in the object tree a difference lies.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "address", lhsAddress), LocatorUtils.property(thatLocator, "address", rhsAddress), lhsAddress, rhsAddress, (this.address!= null), (that.address!= null))) {
                return false;
            }
        }
        {
            String lhsCategoryCode;
            lhsCategoryCode = this.getCategoryCode();
            String rhsCategoryCode;
            rhsCategoryCode = that.getCategoryCode();
            // The remaining blocks follow the same pattern for the codes and names that come after
            // address in propOrder.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "categoryCode", lhsCategoryCode), LocatorUtils.property(thatLocator, "categoryCode", rhsCategoryCode), lhsCategoryCode, rhsCategoryCode, (this.categoryCode!= null), (that.categoryCode!= null))) {
                return false;
            }
        }
        {
            String lhsTypeCode;
            lhsTypeCode = this.getTypeCode();
            String rhsTypeCode;
            rhsTypeCode = that.getTypeCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "typeCode", lhsTypeCode), LocatorUtils.property(thatLocator, "typeCode", rhsTypeCode), lhsTypeCode, rhsTypeCode, (this.typeCode!= null), (that.typeCode!= null))) {
                return false;
            }
        }
        {
            String lhsOrganizationName;
            lhsOrganizationName = this.getOrganizationName();
            String rhsOrganizationName;
            rhsOrganizationName = that.getOrganizationName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "organizationName", lhsOrganizationName), LocatorUtils.property(thatLocator, "organizationName", rhsOrganizationName), lhsOrganizationName, rhsOrganizationName, (this.organizationName!= null), (that.organizationName!= null))) {
                return false;
            }
        }
        {
            Name lhsPersonName;
            lhsPersonName = this.getPersonName();
            Name rhsPersonName;
            rhsPersonName = that.getPersonName();
            // As with address, comparing the nested Name objects is left to the strategy.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "personName", lhsPersonName), LocatorUtils.property(thatLocator, "personName", rhsPersonName), lhsPersonName, rhsPersonName, (this.personName!= null), (that.personName!= null))) {
                return false;
            }
        }
        {
            String lhsRoleCode;
            lhsRoleCode = this.getRoleCode();
            String rhsRoleCode;
            rhsRoleCode = that.getRoleCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "roleCode", lhsRoleCode), LocatorUtils.property(thatLocator, "roleCode", rhsRoleCode), lhsRoleCode, rhsRoleCode, (this.roleCode!= null), (that.roleCode!= null))) {
                return false;
            }
        }
        // Reached only when every property has passed, including the case where all are absent on
        // both sides.
        return true;
    }

    // The plain equals uses the shared JAXBEqualsStrategy instance and null root locators, so it
    // gives the same answer as the locator version.
    public boolean equals(Object object)
    {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /** hashCode */
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
    {
        // Starts from 1, and each block folds one property into the running value through the
        // strategy. The result depends on the order of the blocks as well as on the values.
        int currentHashCode = 1;
        {
            String theNationalProviderIdentifier;
            theNationalProviderIdentifier = this.getNationalProviderIdentifier();
            // The presence flag comes from the raw field, as in equals, so objects that equals
            // treats alike feed identical inputs into the hash.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nationalProviderIdentifier", theNationalProviderIdentifier), currentHashCode, theNationalProviderIdentifier, (this.nationalProviderIdentifier!= null));
        }
        {
            String theTaxIdNumber;
            theTaxIdNumber = this.getTaxIdNumber();
            // The same fold step repeats for each later property. currentHashCode carries the
            // result of all earlier properties into each call.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taxIdNumber", theTaxIdNumber), currentHashCode, theTaxIdNumber, (this.taxIdNumber!= null));
        }
        {
            String theEmployerIdentificationNumber;
            theEmployerIdentificationNumber = this.getEmployerIdentificationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "employerIdentificationNumber", theEmployerIdentificationNumber), currentHashCode, theEmployerIdentificationNumber, (this.employerIdentificationNumber!= null));
        }
        {
            String theHealthcareProviderTaxonomyCode;
            theHealthcareProviderTaxonomyCode = this.getHealthcareProviderTaxonomyCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthcareProviderTaxonomyCode", theHealthcareProviderTaxonomyCode), currentHashCode, theHealthcareProviderTaxonomyCode, (this.healthcareProviderTaxonomyCode!= null));
        }
        {
            String theSocialSecurityNumber;
            theSocialSecurityNumber = this.getSocialSecurityNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "socialSecurityNumber", theSocialSecurityNumber), currentHashCode, theSocialSecurityNumber, (this.socialSecurityNumber!= null));
        }
        {
            String thePayerIdentifier;
            thePayerIdentifier = this.getPayerIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "payerIdentifier", thePayerIdentifier), currentHashCode, thePayerIdentifier, (this.payerIdentifier!= null));
        }
        {
            String thePharmacyProcessorNumber;
            thePharmacyProcessorNumber = this.getPharmacyProcessorNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "pharmacyProcessorNumber", thePharmacyProcessorNumber), currentHashCode, thePharmacyProcessorNumber, (this.pharmacyProcessorNumber!= null));
        }
        {
            String theServiceProviderNumber;
            theServiceProviderNumber = this.getServiceProviderNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "serviceProviderNumber", theServiceProviderNumber), currentHashCode, theServiceProviderNumber, (this.serviceProviderNumber!= null));
        }
        {
            String theNationalPlanIdentifier;
            theNationalPlanIdentifier = this.getNationalPlanIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nationalPlanIdentifier", theNationalPlanIdentifier), currentHashCode, theNationalPlanIdentifier, (this.nationalPlanIdentifier!= null));
        }
        {
            String theStateLicenseNumber;
            theStateLicenseNumber = this.getStateLicenseNumber();
            // The license number and its state code each contribute separately, matching how
            // equals compares them.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stateLicenseNumber", theStateLicenseNumber), currentHashCode, theStateLicenseNumber, (this.stateLicenseNumber!= null));
        }
        {
            String theStateLicenseNumberStateCode;
            theStateLicenseNumberStateCode = this.getStateLicenseNumberStateCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stateLicenseNumberStateCode", theStateLicenseNumberStateCode), currentHashCode, theStateLicenseNumberStateCode, (this.stateLicenseNumberStateCode!= null));
        }
        {
            String theMedicareProviderNumber;
            theMedicareProviderNumber = this.getMedicareProviderNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicareProviderNumber", theMedicareProviderNumber), currentHashCode, theMedicareProviderNumber, (this.medicareProviderNumber!= null));
        }
        {
            String theMedicaidProviderNumber;
            theMedicaidProviderNumber = this.getMedicaidProviderNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicaidProviderNumber", theMedicaidProviderNumber), currentHashCode, theMedicaidProviderNumber, (this.medicaidProviderNumber!= null));
        }
        {
            String theFacilityIdNumber;
            theFacilityIdNumber = this.getFacilityIdNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "facilityIdNumber", theFacilityIdNumber), currentHashCode, theFacilityIdNumber, (this.facilityIdNumber!= null));
        }
        {
            String thePersonalIdNumber;
            thePersonalIdNumber = this.getPersonalIdNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "personalIdNumber", thePersonalIdNumber), currentHashCode, thePersonalIdNumber, (this.personalIdNumber!= null));
        }
        {
            String theContractNumber;
            theContractNumber = this.getContractNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "contractNumber", theContractNumber), currentHashCode, theContractNumber, (this.contractNumber!= null));
        }
        {
            String theElectronicDevicePinNumber;
            theElectronicDevicePinNumber = this.getElectronicDevicePinNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "electronicDevicePinNumber", theElectronicDevicePinNumber), currentHashCode, theElectronicDevicePinNumber, (this.electronicDevicePinNumber!= null));
        }
        {
            String theSubmitterIdentificationNumber;
            theSubmitterIdentificationNumber = this.getSubmitterIdentificationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "submitterIdentificationNumber", theSubmitterIdentificationNumber), currentHashCode, theSubmitterIdentificationNumber, (this.submitterIdentificationNumber!= null));
        }
        {
            String theUserIdentifier;
            theUserIdentifier = this.getUserIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "userIdentifier", theUserIdentifier), currentHashCode, theUserIdentifier, (this.userIdentifier!= null));
        }
        {
            String theProviderPlanNetworkIdentificationNumber;
            theProviderPlanNetworkIdentificationNumber = this.getProviderPlanNetworkIdentificationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "providerPlanNetworkIdentificationNumber", theProviderPlanNetworkIdentificationNumber), currentHashCode, theProviderPlanNetworkIdentificationNumber, (this.providerPlanNetworkIdentificationNumber!= null));
        }
        {
            String theFacilityNetworkIdentificationNumber;
            theFacilityNetworkIdentificationNumber = this.getFacilityNetworkIdentificationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "facilityNetworkIdentificationNumber", theFacilityNetworkIdentificationNumber), currentHashCode, theFacilityNetworkIdentificationNumber, (this.facilityNetworkIdentificationNumber!= null));
        }
        {
            String thePriorIdentifierNumber;
            thePriorIdentifierNumber = this.getPriorIdentifierNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "priorIdentifierNumber", thePriorIdentifierNumber), currentHashCode, thePriorIdentifierNumber, (this.priorIdentifierNumber!= null));
        }
        {
            List<Identifier> theIdentifiers;
            // Mirrors equals: null and empty lists both contribute as an absent null value. An
            // object therefore hashes the same before and after its first getIdentifiers call.
            theIdentifiers = (((this.identifiers!= null)&&(!this.identifiers.isEmpty()))?this.getIdentifiers():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "identifiers", theIdentifiers), currentHashCode, theIdentifiers, ((this.identifiers!= null)&&(!this.identifiers.isEmpty())));
        }
        {
            Address theAddress;
            theAddress = this.getAddress();
            // The nested Address is hashed by the strategy as one value.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "address", theAddress), currentHashCode, theAddress, (this.address!= null));
        }
        {
            String theCategoryCode;
            theCategoryCode = this.getCategoryCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "categoryCode", theCategoryCode), currentHashCode, theCategoryCode, (this.categoryCode!= null));
        }
        {
            String theTypeCode;
            theTypeCode = this.getTypeCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "typeCode", theTypeCode), currentHashCode, theTypeCode, (this.typeCode!= null));
        }
        {
            String theOrganizationName;
            theOrganizationName = this.getOrganizationName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "organizationName", theOrganizationName), currentHashCode, theOrganizationName, (this.organizationName!= null));
        }
        {
            Name thePersonName;
            thePersonName = this.getPersonName();
            // The nested Name is hashed by the strategy in the same way as address.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "personName", thePersonName), currentHashCode, thePersonName, (this.personName!= null));
        }
        {
            String theRoleCode;
            theRoleCode = this.getRoleCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "roleCode", theRoleCode), currentHashCode, theRoleCode, (this.roleCode!= null));
        }
        // Any property folded in here must also be compared in equals, or two equal objects could
        // produce different hashes.
        return currentHashCode;
    }

    // The plain hashCode delegates to the locator version with the shared JAXBHashCodeStrategy
    // instance, so both forms return the same number for the same object.
    public int hashCode()
    {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Passes a null root locator. The property locators built inside are derived from it.
        return this.hashCode(null, strategy);
    }

    // Builds the text by running the locator-based append with the shared JAXBToStringStrategy and
    // a fresh buffer.
    public String toString()
    {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // Passes a null root locator, and the object's text is written into the buffer created
        // just above.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Writes the strategy's opening text, then the property entries, then the closing text, and
    // returns the buffer passed in so the caller can keep appending to it.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        // Opening must come before appendFields and closing after it, or the property entries
        // would fall outside the object's markers.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends only the property entries without the start and end markers, so a caller that has
    // already opened the object's text can add these fields to it.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        {
            String theNationalProviderIdentifier;
            theNationalProviderIdentifier = this.getNationalProviderIdentifier();
            // Each call passes the property name, the value from the getter and the presence flag
            // from the raw field. The strategy decides how an absent property is shown.
            strategy.appendField(locator, this, "nationalProviderIdentifier", buffer, theNationalProviderIdentifier, (this.nationalProviderIdentifier!= null));
        }
        {
            String theTaxIdNumber;
            theTaxIdNumber = this.getTaxIdNumber();
            // The same three-argument pattern repeats for every property below, in propOrder
            // order, so the text lists properties in the same order as the marshalled elements.
            strategy.appendField(locator, this, "taxIdNumber", buffer, theTaxIdNumber, (this.taxIdNumber!= null));
        }
        {
            String theEmployerIdentificationNumber;
            theEmployerIdentificationNumber = this.getEmployerIdentificationNumber();
            strategy.appendField(locator, this, "employerIdentificationNumber", buffer, theEmployerIdentificationNumber, (this.employerIdentificationNumber!= null));
        }
        {
            String theHealthcareProviderTaxonomyCode;
            theHealthcareProviderTaxonomyCode = this.getHealthcareProviderTaxonomyCode();
            strategy.appendField(locator, this, "healthcareProviderTaxonomyCode", buffer, theHealthcareProviderTaxonomyCode, (this.healthcareProviderTaxonomyCode!= null));
        }
        {
            String theSocialSecurityNumber;
            theSocialSecurityNumber = this.getSocialSecurityNumber();
            // Passed to the strategy like any other string, so its value appears in the text
            // produced by toString.
            strategy.appendField(locator, this, "socialSecurityNumber", buffer, theSocialSecurityNumber, (this.socialSecurityNumber!= null));
        }
        {
            String thePayerIdentifier;
            thePayerIdentifier = this.getPayerIdentifier();
            strategy.appendField(locator, this, "payerIdentifier", buffer, thePayerIdentifier, (this.payerIdentifier!= null));
        }
        {
            String thePharmacyProcessorNumber;
            thePharmacyProcessorNumber = this.getPharmacyProcessorNumber();
            strategy.appendField(locator, this, "pharmacyProcessorNumber", buffer, thePharmacyProcessorNumber, (this.pharmacyProcessorNumber!= null));
        }
        {
            String theServiceProviderNumber;
            theServiceProviderNumber = this.getServiceProviderNumber();
            strategy.appendField(locator, this, "serviceProviderNumber", buffer, theServiceProviderNumber, (this.serviceProviderNumber!= null));
        }
        {
            String theNationalPlanIdentifier;
            theNationalPlanIdentifier = this.getNationalPlanIdentifier();
            strategy.appendField(locator, this, "nationalPlanIdentifier", buffer, theNationalPlanIdentifier, (this.nationalPlanIdentifier!= null));
        }
        {
            String theStateLicenseNumber;
            theStateLicenseNumber = this.getStateLicenseNumber();
            // The license number and its state code are written as two separate entries.
            strategy.appendField(locator, this, "stateLicenseNumber", buffer, theStateLicenseNumber, (this.stateLicenseNumber!= null));
        }
        {
            String theStateLicenseNumberStateCode;
            theStateLicenseNumberStateCode = this.getStateLicenseNumberStateCode();
            strategy.appendField(locator, this, "stateLicenseNumberStateCode", buffer, theStateLicenseNumberStateCode, (this.stateLicenseNumberStateCode!= null));
        }
        {
            String theMedicareProviderNumber;
            theMedicareProviderNumber = this.getMedicareProviderNumber();
            strategy.appendField(locator, this, "medicareProviderNumber", buffer, theMedicareProviderNumber, (this.medicareProviderNumber!= null));
        }
        {
            String theMedicaidProviderNumber;
            theMedicaidProviderNumber = this.getMedicaidProviderNumber();
            strategy.appendField(locator, this, "medicaidProviderNumber", buffer, theMedicaidProviderNumber, (this.medicaidProviderNumber!= null));
        }
        {
            String theFacilityIdNumber;
            theFacilityIdNumber = this.getFacilityIdNumber();
            strategy.appendField(locator, this, "facilityIdNumber", buffer, theFacilityIdNumber, (this.facilityIdNumber!= null));
        }
        {
            String thePersonalIdNumber;
            thePersonalIdNumber = this.getPersonalIdNumber();
            strategy.appendField(locator, this, "personalIdNumber", buffer, thePersonalIdNumber, (this.personalIdNumber!= null));
        }
        {
            String theContractNumber;
            theContractNumber = this.getContractNumber();
            strategy.appendField(locator, this, "contractNumber", buffer, theContractNumber, (this.contractNumber!= null));
        }
        {
            String theElectronicDevicePinNumber;
            theElectronicDevicePinNumber = this.getElectronicDevicePinNumber();
            strategy.appendField(locator, this, "electronicDevicePinNumber", buffer, theElectronicDevicePinNumber, (this.electronicDevicePinNumber!= null));
        }
        {
            String theSubmitterIdentificationNumber;
            theSubmitterIdentificationNumber = this.getSubmitterIdentificationNumber();
            strategy.appendField(locator, this, "submitterIdentificationNumber", buffer, theSubmitterIdentificationNumber, (this.submitterIdentificationNumber!= null));
        }
        {
            String theUserIdentifier;
            theUserIdentifier = this.getUserIdentifier();
            strategy.appendField(locator, this, "userIdentifier", buffer, theUserIdentifier, (this.userIdentifier!= null));
        }
        {
            String theProviderPlanNetworkIdentificationNumber;
            theProviderPlanNetworkIdentificationNumber = this.getProviderPlanNetworkIdentificationNumber();
            strategy.appendField(locator, this, "providerPlanNetworkIdentificationNumber", buffer, theProviderPlanNetworkIdentificationNumber, (this.providerPlanNetworkIdentificationNumber!= null));
        }
        {
            String theFacilityNetworkIdentificationNumber;
            theFacilityNetworkIdentificationNumber = this.getFacilityNetworkIdentificationNumber();
            strategy.appendField(locator, this, "facilityNetworkIdentificationNumber", buffer, theFacilityNetworkIdentificationNumber, (this.facilityNetworkIdentificationNumber!= null));
        }
        {
            String thePriorIdentifierNumber;
            thePriorIdentifierNumber = this.getPriorIdentifierNumber();
            strategy.appendField(locator, this, "priorIdentifierNumber", buffer, thePriorIdentifierNumber, (this.priorIdentifierNumber!= null));
        }
        {
            List<Identifier> theIdentifiers;
            // An empty list is passed as null with a false flag, so an empty list and an absent
            // list print alike, and printing never creates a list.
            theIdentifiers = (((this.identifiers!= null)&&(!this.identifiers.isEmpty()))?this.getIdentifiers():null);
            strategy.appendField(locator, this, "identifiers", buffer, theIdentifiers, ((this.identifiers!= null)&&(!this.identifiers.isEmpty())));
        }
        {
            Address theAddress;
            theAddress = this.getAddress();
            // The nested Address is handed to the strategy as one value, and the strategy decides
            // how its contents are rendered.
            strategy.appendField(locator, this, "address", buffer, theAddress, (this.address!= null));
        }
        {
            String theCategoryCode;
            theCategoryCode = this.getCategoryCode();
            strategy.appendField(locator, this, "categoryCode", buffer, theCategoryCode, (this.categoryCode!= null));
        }
        {
            String theTypeCode;
            theTypeCode = this.getTypeCode();
            strategy.appendField(locator, this, "typeCode", buffer, theTypeCode, (this.typeCode!= null));
        }
        {
            String theOrganizationName;
            theOrganizationName = this.getOrganizationName();
            strategy.appendField(locator, this, "organizationName", buffer, theOrganizationName, (this.organizationName!= null));
        }
        {
            Name thePersonName;
            thePersonName = this.getPersonName();
            // The nested Name is handed over whole, like address.
            strategy.appendField(locator, this, "personName", buffer, thePersonName, (this.personName!= null));
        }
        {
            String theRoleCode;
            theRoleCode = this.getRoleCode();
            strategy.appendField(locator, this, "roleCode", buffer, theRoleCode, (this.roleCode!= null));
        }
        // Returns the same buffer it received, with all twenty-nine property entries appended.
        return buffer;
    }

}
