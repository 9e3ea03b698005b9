/*
 * Models one related entity as a JAXB-bound bean with 23 optional properties: string codes and
 * identifiers, a nested Name, a nested Address and a list of Contact items. During unmarshalling
 * and marshalling JAXB fills and reads the fields directly, while application code uses the getter
 * and setter pairs. The equals, hashCode and toString overrides each pick a default strategy from
 * org.jvnet.jaxb2_commons and hand off to locator-aware forms. Those forms visit all 23 properties
 * in the same order as propOrder. An absent contacts list and an empty one count as the same value
 * in all three, so calling getContacts, which creates an empty list, does not change equality,
 * hash or printed text.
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
 * FIELD access makes JAXB read and write the fields below directly, so getters such as the lazy
 * getContacts are not run during marshalling or unmarshalling. propOrder fixes the order of child
 * elements in the XML. Because propOrder is present, JAXB requires every mapped field to be listed
 * in it. A field added without a matching entry here, or an entry removed while its field stays,
 * stops the JAXB context from being built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelatedEntity", propOrder = {
    "categoryCode",
    "typeCode",
    "organizationName",
    "personName",
    "relationshipCode",
    "employerIdentificationNumber",
    "socialSecurityNumber",
    "electronicTransmitterIdentificationNumber",
    "facilityIdentifier",
    "taxIdNumber",
    "individualStandardUniqueHealthIdentifier",
    "memberIdentifier",
    "naicIdentifier",
    "payerIdentifier",
    "pharmacyProcessorNumber",
    "serviceProviderNumber",
    "medicareMedicaidServicesPlanID",
    "nationalPlanIdentifier",
    "nationalProviderIdentifier",
    "address",
    "contacts",
    "roleCode",
    "healthcareProviderTaxonomyCode"
})
public class RelatedEntity
    implements Equals2, HashCode2, ToString2
{

    // Each field maps to a child element of the same name. The class makes none of them required:
    // a missing element simply leaves the field null, and no setter checks format, length or null.
    protected String categoryCode;
    protected String typeCode;
    protected String organizationName;
    // Holds a reference to a nested Name object. The getter and setter pass that reference through
    // without copying, so edits made through either side are seen here and by equals, hashCode and
    // toString.
    protected Name personName;
    protected String relationshipCode;
    protected String employerIdentificationNumber;
    // Stored and printed as given: appendFields writes this value into toString output whenever it
    // is non-null, just as it does for every other identifier field in the class.
    protected String socialSecurityNumber;
    protected String electronicTransmitterIdentificationNumber;
    protected String facilityIdentifier;
    protected String taxIdNumber;
    protected String individualStandardUniqueHealthIdentifier;
    protected String memberIdentifier;
    protected String naicIdentifier;
    protected String payerIdentifier;
    protected String pharmacyProcessorNumber;
    protected String serviceProviderNumber;
    protected String medicareMedicaidServicesPlanID;
    protected String nationalPlanIdentifier;
    protected String nationalProviderIdentifier;
    // Same reference-passing rule as personName: getAddress and setAddress hand over the Address
    // object itself, not a copy.
    protected Address address;
    // nillable lets a null item inside the list be written as an empty element marked xsi:nil
    // instead of being dropped. The list itself starts null and is only created by the first
    // getContacts call, unless setContacts or unmarshalling supplies one first.
    @XmlElement(nillable = true)
    protected List<Contact> contacts;
    // These last two fields come after contacts both here and in propOrder, so equals, hashCode
    // and appendFields visit them last and they are written last in the XML.
    protected String roleCode;
    protected String healthcareProviderTaxonomyCode;

    /**
     * Get the categoryCode property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getCategoryCode() {
        // Returns the stored value unchanged. Null means the element was absent when unmarshalled,
        // was never set, or was cleared with setCategoryCode(null). The other plain string getters
        // behave the same way.
        return categoryCode;
    }

    /**
     * Set the value of the categoryCode property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setCategoryCode(String value) {
        // Accepts any string, null included. A null value leaves the element out of marshalled XML
        // and is treated as unset by equals, hashCode and toString.
        this.categoryCode = value;
    }

    /**
     * Get the typeCode property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Set the value of the typeCode property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setTypeCode(String value) {
        this.typeCode = value;
    }

    /**
     * Get the organizationName property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Set the value of the organizationName property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setOrganizationName(String value) {
        this.organizationName = value;
    }

    /**
     * Get the personName property from RelatedEntity.
     *
     * @return Name
     *
     */
    public Name getPersonName() {
        // Returns the live Name object. While this entity sits in a hash-based collection, its
        // Name should not be changed, because hashCode folds the Name's value into the entity's
        // hash.
        return personName;
    }

    /**
     * Set the value of the personName property for RelatedEntity.
     *
     * @param value
     *     Name Object
     *
     */
    public void setPersonName(Name value) {
        // Passing null clears the name. Since no copy is made, one Name object may end up shared
        // by several entities, and a change to it shows in all of them.
        this.personName = value;
    }

    /**
     * Get the relationshipCode property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getRelationshipCode() {
        return relationshipCode;
    }

    /**
     * Set the value of the relationshipCode property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setRelationshipCode(String value) {
        this.relationshipCode = value;
    }

    /**
     * Get the employerIdentificationNumber property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getEmployerIdentificationNumber() {
        return employerIdentificationNumber;
    }

    /**
     * Set the value of the employerIdentificationNumber property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setEmployerIdentificationNumber(String value) {
        this.employerIdentificationNumber = value;
    }

    /**
     * Get the socialSecurityNumber property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    /**
     * Set the value of the socialSecurityNumber property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setSocialSecurityNumber(String value) {
        this.socialSecurityNumber = value;
    }

    /**
     * Get the electronicTransmitterIdentificationNumber property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getElectronicTransmitterIdentificationNumber() {
        return electronicTransmitterIdentificationNumber;
    }

    /**
     * Set the value of the electronicTransmitterIdentificationNumber property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setElectronicTransmitterIdentificationNumber(String value) {
        this.electronicTransmitterIdentificationNumber = value;
    }

    /**
     * Get the facilityIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getFacilityIdentifier() {
        return facilityIdentifier;
    }

    /**
     * Set the value of the facilityIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setFacilityIdentifier(String value) {
        this.facilityIdentifier = value;
    }

    /**
     * Get the taxIdNumber property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getTaxIdNumber() {
        return taxIdNumber;
    }

    /**
     * Set the value of the taxIdNumber property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setTaxIdNumber(String value) {
        this.taxIdNumber = value;
    }

    /**
     * Get the individualStandardUniqueHealthIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getIndividualStandardUniqueHealthIdentifier() {
        return individualStandardUniqueHealthIdentifier;
    }

    /**
     * Set the value of the individualStandardUniqueHealthIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setIndividualStandardUniqueHealthIdentifier(String value) {
        this.individualStandardUniqueHealthIdentifier = value;
    }

    /**
     * Get the memberIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    /**
     * Set the value of the memberIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setMemberIdentifier(String value) {
        this.memberIdentifier = value;
    }

    /**
     * Get the naicIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getNaicIdentifier() {
        return naicIdentifier;
    }

    /**
     * Set the value of the naicIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setNaicIdentifier(String value) {
        this.naicIdentifier = value;
    }

    /**
     * Get the payerIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    /**
     * Set the value of the payerIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setPayerIdentifier(String value) {
        this.payerIdentifier = value;
    }

    /**
     * Get the pharmacyProcessorNumber property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getPharmacyProcessorNumber() {
        return pharmacyProcessorNumber;
    }

    /**
     * Set the value of the pharmacyProcessorNumber property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setPharmacyProcessorNumber(String value) {
        this.pharmacyProcessorNumber = value;
    }

    /**
     * Get the serviceProviderNumber property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getServiceProviderNumber() {
        return serviceProviderNumber;
    }

    /**
     * Set the value of the serviceProviderNumber property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setServiceProviderNumber(String value) {
        this.serviceProviderNumber = value;
    }

    /**
     * Get the medicareMedicaidServicesPlanID property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getMedicareMedicaidServicesPlanID() {
        return medicareMedicaidServicesPlanID;
    }

    /**
     * Set the value of the medicareMedicaidServicesPlanID property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setMedicareMedicaidServicesPlanID(String value) {
        this.medicareMedicaidServicesPlanID = value;
    }

    /**
     * Get the nationalPlanIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getNationalPlanIdentifier() {
        return nationalPlanIdentifier;
    }

    /**
     * Set the value of the nationalPlanIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setNationalPlanIdentifier(String value) {
        this.nationalPlanIdentifier = value;
    }

    /**
     * Get the nationalProviderIdentifier property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getNationalProviderIdentifier() {
        return nationalProviderIdentifier;
    }

    /**
     * Set the value of the nationalProviderIdentifier property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setNationalProviderIdentifier(String value) {
        this.nationalProviderIdentifier = value;
    }

    /**
     * Get the address property from RelatedEntity.
     *
     * @return Address
     *
     */
    public Address getAddress() {
        // Returns the live Address object. Changes to it alter this entity's equality and hash
        // just as changes to the Name do.
        return address;
    }

    /**
     * Set the value of the address property for RelatedEntity.
     *
     * @param value
     *     Address Object
     *
     */
    public void setAddress(Address value) {
        // Stores the given reference directly; null clears the address so it is omitted from
        // marshalled XML and counted as unset.
        this.address = value;
    }

    /**
     * Gets the value of the contacts property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getContacts().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Contact}</p>
     *
     * @return List<Contact>
     *
     */
    public List<Contact> getContacts() {
        // Lazy creation: when the field is null, the first call installs an empty ArrayList, and
        // later calls return that same instance. Callers add contacts through the returned list
        // rather than through a setter. A list supplied earlier by setContacts or by unmarshalling
        // is returned as it is, whatever its List type.
        if (contacts == null) {
            contacts = new ArrayList<Contact>();
        }
        // Returns the field itself, so additions and removals made by the caller change this
        // entity's contacts, equality, hash and printed text at once.
        return this.contacts;
    }

    /**
     * Get the roleCode property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getRoleCode() {
        return roleCode;
    }

    /**
     * Set the value of the roleCode property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setRoleCode(String value) {
        this.roleCode = value;
    }

    /**
     * Get the healthcareProviderTaxonomyCode property from RelatedEntity.
     *
     * @return String
     *
     */
    public String getHealthcareProviderTaxonomyCode() {
        return healthcareProviderTaxonomyCode;
    }

    /**
     * Set the value of the healthcareProviderTaxonomyCode property for RelatedEntity.
     *
     * @param value
     *     String Object
     *
     */
    public void setHealthcareProviderTaxonomyCode(String value) {
        this.healthcareProviderTaxonomyCode = value;
    }

    /**
     * Set the value of the contacts property.
     *
     * @param contacts
     *     List<Contact> Object
     *
     */
    public void setContacts(List<Contact> contacts) {
        // Stores the caller's list reference, not a copy, so later changes to that list show up in
        // this entity. Null is accepted: the next getContacts call replaces it with a new empty
        // list, and until then equals, hashCode and toString treat the null list like an empty
        // one.
        this.contacts = contacts;
    }

    // Compares the two objects property by property in propOrder sequence and returns false at the
    // first property the strategy rejects. The locators only label each property's path for the
    // strategy, and both may be null, as the plain equals passes them. The boolean pair sent with
    // each property tells the strategy whether each side has a value set. For every field except
    // contacts that is a plain non-null check.
    @Override
    public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy2 strategy) {
        // A null argument, or any object whose runtime class differs, gives false before any field
        // is read. A subclass instance never equals a plain RelatedEntity, and a plain
        // RelatedEntity never equals a subclass instance.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // Same-instance shortcut. It runs after the class test, which an identical instance always
        // passes, so comparing an entity with itself returns true without walking the fields.
        if (this == object) {
            return true;
        }
        // The class test above guarantees that this cast succeeds.
        final RelatedEntity that = ((RelatedEntity) object);
        {
            // Each braced block keeps its two locals to one property. Values come from the getters
            // while the set flags read the fields directly; for these plain getters both sources
            // give the same result.
            String lhsCategoryCode;
            lhsCategoryCode = this.getCategoryCode();
            String rhsCategoryCode;
            rhsCategoryCode = that.getCategoryCode();
            // Example: with categoryCode "A" here and null on the other side, the strategy
            // receives the values "A" and null with flags true and false. If it returns false, the
            // method ends at this point and typeCode and the properties after it are not compared.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "categoryCode", lhsCategoryCode), LocatorUtils.property(thatLocator, "categoryCode", rhsCategoryCode), lhsCategoryCode, rhsCategoryCode, (this.categoryCode!= null), (that.categoryCode!= null))) {
                // Early exit: once one property differs, the remaining ones, including the nested
                // Name, Address and contacts, are never examined. Entities that differ in an early
                // code are therefore told apart cheaply.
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
            // Name is not a String, so how two Name objects compare is decided by the strategy;
            // Address below is passed to it in the same way.
            Name lhsPersonName;
            lhsPersonName = this.getPersonName();
            Name rhsPersonName;
            rhsPersonName = that.getPersonName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "personName", lhsPersonName), LocatorUtils.property(thatLocator, "personName", rhsPersonName), lhsPersonName, rhsPersonName, (this.personName!= null), (that.personName!= null))) {
                return false;
            }
        }
        {
            String lhsRelationshipCode;
            lhsRelationshipCode = this.getRelationshipCode();
            String rhsRelationshipCode;
            rhsRelationshipCode = that.getRelationshipCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "relationshipCode", lhsRelationshipCode), LocatorUtils.property(thatLocator, "relationshipCode", rhsRelationshipCode), lhsRelationshipCode, rhsRelationshipCode, (this.relationshipCode!= null), (that.relationshipCode!= null))) {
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
            String lhsSocialSecurityNumber;
            lhsSocialSecurityNumber = this.getSocialSecurityNumber();
            String rhsSocialSecurityNumber;
            rhsSocialSecurityNumber = that.getSocialSecurityNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "socialSecurityNumber", lhsSocialSecurityNumber), LocatorUtils.property(thatLocator, "socialSecurityNumber", rhsSocialSecurityNumber), lhsSocialSecurityNumber, rhsSocialSecurityNumber, (this.socialSecurityNumber!= null), (that.socialSecurityNumber!= null))) {
                return false;
            }
        }
        {
            String lhsElectronicTransmitterIdentificationNumber;
            lhsElectronicTransmitterIdentificationNumber = this.getElectronicTransmitterIdentificationNumber();
            String rhsElectronicTransmitterIdentificationNumber;
            rhsElectronicTransmitterIdentificationNumber = that.getElectronicTransmitterIdentificationNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "electronicTransmitterIdentificationNumber", lhsElectronicTransmitterIdentificationNumber), LocatorUtils.property(thatLocator, "electronicTransmitterIdentificationNumber", rhsElectronicTransmitterIdentificationNumber), lhsElectronicTransmitterIdentificationNumber, rhsElectronicTransmitterIdentificationNumber, (this.electronicTransmitterIdentificationNumber!= null), (that.electronicTransmitterIdentificationNumber!= null))) {
                return false;
            }
        }
        {
            String lhsFacilityIdentifier;
            lhsFacilityIdentifier = this.getFacilityIdentifier();
            String rhsFacilityIdentifier;
            rhsFacilityIdentifier = that.getFacilityIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "facilityIdentifier", lhsFacilityIdentifier), LocatorUtils.property(thatLocator, "facilityIdentifier", rhsFacilityIdentifier), lhsFacilityIdentifier, rhsFacilityIdentifier, (this.facilityIdentifier!= null), (that.facilityIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsTaxIdNumber;
            lhsTaxIdNumber = this.getTaxIdNumber();
            String rhsTaxIdNumber;
            rhsTaxIdNumber = that.getTaxIdNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taxIdNumber", lhsTaxIdNumber), LocatorUtils.property(thatLocator, "taxIdNumber", rhsTaxIdNumber), lhsTaxIdNumber, rhsTaxIdNumber, (this.taxIdNumber!= null), (that.taxIdNumber!= null))) {
                return false;
            }
        }
        {
            String lhsIndividualStandardUniqueHealthIdentifier;
            lhsIndividualStandardUniqueHealthIdentifier = this.getIndividualStandardUniqueHealthIdentifier();
            String rhsIndividualStandardUniqueHealthIdentifier;
            rhsIndividualStandardUniqueHealthIdentifier = that.getIndividualStandardUniqueHealthIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "individualStandardUniqueHealthIdentifier", lhsIndividualStandardUniqueHealthIdentifier), LocatorUtils.property(thatLocator, "individualStandardUniqueHealthIdentifier", rhsIndividualStandardUniqueHealthIdentifier), lhsIndividualStandardUniqueHealthIdentifier, rhsIndividualStandardUniqueHealthIdentifier, (this.individualStandardUniqueHealthIdentifier!= null), (that.individualStandardUniqueHealthIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsMemberIdentifier;
            lhsMemberIdentifier = this.getMemberIdentifier();
            String rhsMemberIdentifier;
            rhsMemberIdentifier = that.getMemberIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "memberIdentifier", lhsMemberIdentifier), LocatorUtils.property(thatLocator, "memberIdentifier", rhsMemberIdentifier), lhsMemberIdentifier, rhsMemberIdentifier, (this.memberIdentifier!= null), (that.memberIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsNaicIdentifier;
            lhsNaicIdentifier = this.getNaicIdentifier();
            String rhsNaicIdentifier;
            rhsNaicIdentifier = that.getNaicIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "naicIdentifier", lhsNaicIdentifier), LocatorUtils.property(thatLocator, "naicIdentifier", rhsNaicIdentifier), lhsNaicIdentifier, rhsNaicIdentifier, (this.naicIdentifier!= null), (that.naicIdentifier!= null))) {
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
            String lhsMedicareMedicaidServicesPlanID;
            lhsMedicareMedicaidServicesPlanID = this.getMedicareMedicaidServicesPlanID();
            String rhsMedicareMedicaidServicesPlanID;
            rhsMedicareMedicaidServicesPlanID = that.getMedicareMedicaidServicesPlanID();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicareMedicaidServicesPlanID", lhsMedicareMedicaidServicesPlanID), LocatorUtils.property(thatLocator, "medicareMedicaidServicesPlanID", rhsMedicareMedicaidServicesPlanID), lhsMedicareMedicaidServicesPlanID, rhsMedicareMedicaidServicesPlanID, (this.medicareMedicaidServicesPlanID!= null), (that.medicareMedicaidServicesPlanID!= null))) {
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
            String lhsNationalProviderIdentifier;
            lhsNationalProviderIdentifier = this.getNationalProviderIdentifier();
            String rhsNationalProviderIdentifier;
            rhsNationalProviderIdentifier = that.getNationalProviderIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nationalProviderIdentifier", lhsNationalProviderIdentifier), LocatorUtils.property(thatLocator, "nationalProviderIdentifier", rhsNationalProviderIdentifier), lhsNationalProviderIdentifier, rhsNationalProviderIdentifier, (this.nationalProviderIdentifier!= null), (that.nationalProviderIdentifier!= null))) {
                return false;
            }
        }
        {
            Address lhsAddress;
            lhsAddress = this.getAddress();
            Address rhsAddress;
            rhsAddress = that.getAddress();
            // A null Address on one side and a set one on the other reach the strategy with flags
            // false and true, like any other optional property.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "address", lhsAddress), LocatorUtils.property(thatLocator, "address", rhsAddress), lhsAddress, rhsAddress, (this.address!= null), (that.address!= null))) {
                return false;
            }
        }
        {
            // A null list and an empty list are both normalised to null with flag false. Example:
            // this.contacts = null and that.contacts = new ArrayList() both yield (null, false),
            // so the strategy receives identical inputs for this property. getContacts is only
            // called when the list has items, so this comparison never creates a list on either
            // object.
            List<Contact> lhsContacts;
            lhsContacts = ((this.contacts!= null)&&(!this.contacts.isEmpty()))?this.getContacts():null;
            List<Contact> rhsContacts;
            rhsContacts = ((that.contacts!= null)&&(!that.contacts.isEmpty()))?that.getContacts():null;
            // The set flags repeat the non-empty test rather than a plain null check, so they stay
            // in line with the normalised values. A non-empty list is passed to the strategy
            // whole, together with its path label.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "contacts", lhsContacts), LocatorUtils.property(thatLocator, "contacts", rhsContacts), lhsContacts, rhsContacts, ((this.contacts!= null)&&(!this.contacts.isEmpty())), ((that.contacts!= null)&&(!that.contacts.isEmpty())))) {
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
        {
            String lhsHealthcareProviderTaxonomyCode;
            lhsHealthcareProviderTaxonomyCode = this.getHealthcareProviderTaxonomyCode();
            String rhsHealthcareProviderTaxonomyCode;
            rhsHealthcareProviderTaxonomyCode = that.getHealthcareProviderTaxonomyCode();
            // Last property in propOrder; an inequality in this code is only found after every
            // earlier property has matched.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthcareProviderTaxonomyCode", lhsHealthcareProviderTaxonomyCode), LocatorUtils.property(thatLocator, "healthcareProviderTaxonomyCode", rhsHealthcareProviderTaxonomyCode), lhsHealthcareProviderTaxonomyCode, rhsHealthcareProviderTaxonomyCode, (this.healthcareProviderTaxonomyCode!= null), (that.healthcareProviderTaxonomyCode!= null))) {
                return false;
            }
        }
        // Reached only when all 23 properties have passed the strategy.
        return true;
    }

    // The plain equals uses the shared JAXBEqualsStrategy instance with null locators, so no
    // property path is tracked. It gives the same answer as the four-argument form called directly
    // with that strategy.
    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Folds the properties into one int in propOrder sequence. Each step passes the running value
    // and one property to the strategy, which returns the next running value. Because the running
    // value feeds every later step, reordering the blocks changes the resulting numbers even
    // though the same fields are used.
    @Override
    public int hashCode(final ObjectLocator locator, final HashCodeStrategy2 strategy) {
        // Seed value. An entity with every property unset still makes all 23 strategy calls, each
        // with a null value and a false flag, and its hash is whatever the strategy builds from
        // that sequence starting at 1.
        int currentHashCode = 1;
        {
            String theCategoryCode;
            theCategoryCode = this.getCategoryCode();
            // First step: the running value 1 and categoryCode go to the strategy. For an unset
            // categoryCode the call gets null with flag false, and its return value replaces the
            // running value before typeCode is folded in.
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
            // The nested Name is hashed through the strategy, so its contents affect this entity's
            // hash. The same holds for Address below.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "personName", thePersonName), currentHashCode, thePersonName, (this.personName!= null));
        }
        {
            String theRelationshipCode;
            theRelationshipCode = this.getRelationshipCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "relationshipCode", theRelationshipCode), currentHashCode, theRelationshipCode, (this.relationshipCode!= null));
        }
        {
            String theEmployerIdentificationNumber;
            theEmployerIdentificationNumber = this.getEmployerIdentificationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "employerIdentificationNumber", theEmployerIdentificationNumber), currentHashCode, theEmployerIdentificationNumber, (this.employerIdentificationNumber!= null));
        }
        {
            String theSocialSecurityNumber;
            theSocialSecurityNumber = this.getSocialSecurityNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "socialSecurityNumber", theSocialSecurityNumber), currentHashCode, theSocialSecurityNumber, (this.socialSecurityNumber!= null));
        }
        {
            String theElectronicTransmitterIdentificationNumber;
            theElectronicTransmitterIdentificationNumber = this.getElectronicTransmitterIdentificationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "electronicTransmitterIdentificationNumber", theElectronicTransmitterIdentificationNumber), currentHashCode, theElectronicTransmitterIdentificationNumber, (this.electronicTransmitterIdentificationNumber!= null));
        }
        {
            String theFacilityIdentifier;
            theFacilityIdentifier = this.getFacilityIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "facilityIdentifier", theFacilityIdentifier), currentHashCode, theFacilityIdentifier, (this.facilityIdentifier!= null));
        }
        {
            String theTaxIdNumber;
            theTaxIdNumber = this.getTaxIdNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taxIdNumber", theTaxIdNumber), currentHashCode, theTaxIdNumber, (this.taxIdNumber!= null));
        }
        {
            String theIndividualStandardUniqueHealthIdentifier;
            theIndividualStandardUniqueHealthIdentifier = this.getIndividualStandardUniqueHealthIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "individualStandardUniqueHealthIdentifier", theIndividualStandardUniqueHealthIdentifier), currentHashCode, theIndividualStandardUniqueHealthIdentifier, (this.individualStandardUniqueHealthIdentifier!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "memberIdentifier", theMemberIdentifier), currentHashCode, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theNaicIdentifier;
            theNaicIdentifier = this.getNaicIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "naicIdentifier", theNaicIdentifier), currentHashCode, theNaicIdentifier, (this.naicIdentifier!= null));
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
            String theMedicareMedicaidServicesPlanID;
            theMedicareMedicaidServicesPlanID = this.getMedicareMedicaidServicesPlanID();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicareMedicaidServicesPlanID", theMedicareMedicaidServicesPlanID), currentHashCode, theMedicareMedicaidServicesPlanID, (this.medicareMedicaidServicesPlanID!= null));
        }
        {
            String theNationalPlanIdentifier;
            theNationalPlanIdentifier = this.getNationalPlanIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nationalPlanIdentifier", theNationalPlanIdentifier), currentHashCode, theNationalPlanIdentifier, (this.nationalPlanIdentifier!= null));
        }
        {
            String theNationalProviderIdentifier;
            theNationalProviderIdentifier = this.getNationalProviderIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nationalProviderIdentifier", theNationalProviderIdentifier), currentHashCode, theNationalProviderIdentifier, (this.nationalProviderIdentifier!= null));
        }
        {
            Address theAddress;
            theAddress = this.getAddress();
            // An unset Address contributes a null value with flag false, which still counts as one
            // step in the fold.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "address", theAddress), currentHashCode, theAddress, (this.address!= null));
        }
        {
            List<Contact> theContacts;
            // Uses the same null and empty normalisation as equals, so an unset list and an empty
            // list both contribute (null, false). This keeps hashCode consistent with equals after
            // getContacts has created an empty list. Again getContacts is only called when the
            // list has items, so hashing never creates the list.
            theContacts = ((this.contacts!= null)&&(!this.contacts.isEmpty()))?this.getContacts():null;
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "contacts", theContacts), currentHashCode, theContacts, ((this.contacts!= null)&&(!this.contacts.isEmpty())));
        }
        {
            String theRoleCode;
            theRoleCode = this.getRoleCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "roleCode", theRoleCode), currentHashCode, theRoleCode, (this.roleCode!= null));
        }
        {
            String theHealthcareProviderTaxonomyCode;
            theHealthcareProviderTaxonomyCode = this.getHealthcareProviderTaxonomyCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthcareProviderTaxonomyCode", theHealthcareProviderTaxonomyCode), currentHashCode, theHealthcareProviderTaxonomyCode, (this.healthcareProviderTaxonomyCode!= null));
        }
        // The value depends on both the property order and the strategy used, so a hash from the
        // plain hashCode and one from a different strategy are not comparable.
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        // The plain hashCode uses the shared JAXBHashCodeStrategy with a null locator, in step
        // with the plain equals, which uses the matching equals strategy.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString() {
        // toString always uses the shared JAXBToStringStrategy and no locator, so its layout is
        // fixed by that strategy and not chosen by the caller.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        // A fresh buffer per call keeps separate toString calls independent; append writes into it
        // and returns that same builder.
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Writes the strategy's start text, then every property through appendFields, then the
        // strategy's end text. The three steps must keep this order so that the fields land
        // between the start and end text.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        // Returns the buffer that was passed in, so this entity's text can be built inside a
        // larger one, for example when it appears as a nested value of another object's output.
        return buffer;
    }

    // Appends all 23 properties in propOrder sequence, each with its name, its value and a set
    // flag. Whether unset properties appear at all is left to the strategy. Values are written as
    // held, so identifiers such as socialSecurityNumber and taxIdNumber appear in the text when
    // they are set.
    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theCategoryCode;
            theCategoryCode = this.getCategoryCode();
            // Each call passes the owning object and the property name so the strategy can label
            // the value; the flag comes from the field and the value from the getter, as in equals
            // and hashCode.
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
            // The nested Name is handed to the strategy as an object, so how it is rendered inside
            // this entity's text is up to the strategy; Address below is handled the same way.
            strategy.appendField(locator, this, "personName", buffer, thePersonName, (this.personName!= null));
        }
        {
            String theRelationshipCode;
            theRelationshipCode = this.getRelationshipCode();
            strategy.appendField(locator, this, "relationshipCode", buffer, theRelationshipCode, (this.relationshipCode!= null));
        }
        {
            String theEmployerIdentificationNumber;
            theEmployerIdentificationNumber = this.getEmployerIdentificationNumber();
            strategy.appendField(locator, this, "employerIdentificationNumber", buffer, theEmployerIdentificationNumber, (this.employerIdentificationNumber!= null));
        }
        {
            String theSocialSecurityNumber;
            theSocialSecurityNumber = this.getSocialSecurityNumber();
            strategy.appendField(locator, this, "socialSecurityNumber", buffer, theSocialSecurityNumber, (this.socialSecurityNumber!= null));
        }
        {
            String theElectronicTransmitterIdentificationNumber;
            theElectronicTransmitterIdentificationNumber = this.getElectronicTransmitterIdentificationNumber();
            strategy.appendField(locator, this, "electronicTransmitterIdentificationNumber", buffer, theElectronicTransmitterIdentificationNumber, (this.electronicTransmitterIdentificationNumber!= null));
        }
        {
            String theFacilityIdentifier;
            theFacilityIdentifier = this.getFacilityIdentifier();
            strategy.appendField(locator, this, "facilityIdentifier", buffer, theFacilityIdentifier, (this.facilityIdentifier!= null));
        }
        {
            String theTaxIdNumber;
            theTaxIdNumber = this.getTaxIdNumber();
            strategy.appendField(locator, this, "taxIdNumber", buffer, theTaxIdNumber, (this.taxIdNumber!= null));
        }
        {
            String theIndividualStandardUniqueHealthIdentifier;
            theIndividualStandardUniqueHealthIdentifier = this.getIndividualStandardUniqueHealthIdentifier();
            strategy.appendField(locator, this, "individualStandardUniqueHealthIdentifier", buffer, theIndividualStandardUniqueHealthIdentifier, (this.individualStandardUniqueHealthIdentifier!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            strategy.appendField(locator, this, "memberIdentifier", buffer, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theNaicIdentifier;
            theNaicIdentifier = this.getNaicIdentifier();
            strategy.appendField(locator, this, "naicIdentifier", buffer, theNaicIdentifier, (this.naicIdentifier!= null));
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
            String theMedicareMedicaidServicesPlanID;
            theMedicareMedicaidServicesPlanID = this.getMedicareMedicaidServicesPlanID();
            strategy.appendField(locator, this, "medicareMedicaidServicesPlanID", buffer, theMedicareMedicaidServicesPlanID, (this.medicareMedicaidServicesPlanID!= null));
        }
        {
            String theNationalPlanIdentifier;
            theNationalPlanIdentifier = this.getNationalPlanIdentifier();
            strategy.appendField(locator, this, "nationalPlanIdentifier", buffer, theNationalPlanIdentifier, (this.nationalPlanIdentifier!= null));
        }
        {
            String theNationalProviderIdentifier;
            theNationalProviderIdentifier = this.getNationalProviderIdentifier();
            strategy.appendField(locator, this, "nationalProviderIdentifier", buffer, theNationalProviderIdentifier, (this.nationalProviderIdentifier!= null));
        }
        {
            Address theAddress;
            theAddress = this.getAddress();
            strategy.appendField(locator, this, "address", buffer, theAddress, (this.address!= null));
        }
        {
            List<Contact> theContacts;
            // Contacts again use the null and empty normalisation, so an empty list prints like an
            // unset one and printing never creates the list.
            theContacts = ((this.contacts!= null)&&(!this.contacts.isEmpty()))?this.getContacts():null;
            strategy.appendField(locator, this, "contacts", buffer, theContacts, ((this.contacts!= null)&&(!this.contacts.isEmpty())));
        }
        {
            String theRoleCode;
            theRoleCode = this.getRoleCode();
            strategy.appendField(locator, this, "roleCode", buffer, theRoleCode, (this.roleCode!= null));
        }
        {
            String theHealthcareProviderTaxonomyCode;
            theHealthcareProviderTaxonomyCode = this.getHealthcareProviderTaxonomyCode();
            strategy.appendField(locator, this, "healthcareProviderTaxonomyCode", buffer, theHealthcareProviderTaxonomyCode, (this.healthcareProviderTaxonomyCode!= null));
        }
        // Returns the given buffer with the fields appended; append relies on this to add the end
        // text to the same builder.
        return buffer;
    }

}
