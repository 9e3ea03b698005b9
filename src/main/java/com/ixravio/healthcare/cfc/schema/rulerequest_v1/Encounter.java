/*
 * Holds one encounter record of a rule request as a JAXB-bound bean and gives it value semantics
 * through the jaxb2-basics strategy interfaces. JAXB reads and writes the fields directly, in the
 * element order listed in propOrder, while other code goes through the getter and setter pairs.
 * equals, hashCode and appendFields each walk the same fourteen properties in the same order,
 * handing every value and a presence flag to a pluggable strategy. The no-argument overloads
 * supply the library's default singleton strategies and null locators. The secondaryDiagnoses list
 * is the one property handled specially: its getter creates it on demand, and all three walks
 * treat an empty list exactly like a missing one.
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
 * <p>Java class for Encounter complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Encounter", propOrder = {
    "internalIdentifier",
    "identifier",
    "typeAbbreviation",
    "typeName",
    "type",
    "primaryDiagnosisCodingSystemAbbreviation",
    "primaryDiagnosisCode",
    "primaryDiagnosisReferenceIdentifier",
    "secondaryDiagnoses",
    "clinicalServiceName",
    "locationUnitIdentifier",
    "buildingIdentifier",
    "facilityIdentifier",
    "careLevelName"
})
public class Encounter implements Equals2, HashCode2, ToString2 {

    // Because the access type is FIELD, JAXB binds these fields directly rather than through the
    // accessors, and each field name must match an entry of propOrder. The same names appear again
    // as string literals in equals, hashCode and appendFields, so renaming or adding a field means
    // changing all four places together.
    protected String internalIdentifier;
    // Held by reference: getIdentifier returns this same object, so changes made to it through the
    // getter show up in this Encounter and in its equality, hash and string form.
    protected EncounterIdentifier identifier;
    protected String typeAbbreviation;
    protected String typeName;
    // Also a nested object held by reference; like identifier, its comparison, hashing and
    // printing are delegated to the strategy together with its locator path.
    protected Type type;
    protected String primaryDiagnosisCodingSystemAbbreviation;
    protected String primaryDiagnosisCode;
    protected String primaryDiagnosisReferenceIdentifier;
    // With nillable set, marshalling writes a null entry of the list as an element marked xsi:nil
    // rather than dropping it, so list positions survive a round trip.
    @XmlElement(nillable = true)
    protected List<SecondaryDiagnosis> secondaryDiagnoses;
    protected String clinicalServiceName;
    protected String locationUnitIdentifier;
    protected String buildingIdentifier;
    protected String facilityIdentifier;
    protected String careLevelName;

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
     * Gets the value of the identifier property.
     *
     * @return possible object is {@link EncounterIdentifier }
     */
    public EncounterIdentifier getIdentifier() {
        // Returns the stored object itself, not a copy, so the caller and this Encounter share it.
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     *
     * @param value allowed object is {@link EncounterIdentifier }
     */
    public void setIdentifier(EncounterIdentifier value) {
        // Accepts null, which marks the property as absent for the presence flags passed to the
        // strategies below.
        this.identifier = value;
    }

    /**
     * Gets the value of the typeAbbreviation property.
     *
     * @return possible object is {@link String }
     */
    public String getTypeAbbreviation() {
        return typeAbbreviation;
    }

    /**
     * Sets the value of the typeAbbreviation property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTypeAbbreviation(String value) {
        this.typeAbbreviation = value;
    }

    /**
     * Gets the value of the typeName property.
     *
     * @return possible object is {@link String }
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the value of the typeName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTypeName(String value) {
        this.typeName = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link Type }
     */
    public Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link Type }
     */
    public void setType(Type value) {
        this.type = value;
    }

    /**
     * Gets the value of the primaryDiagnosisCodingSystemAbbreviation property.
     *
     * @return possible object is {@link String }
     */
    public String getPrimaryDiagnosisCodingSystemAbbreviation() {
        return primaryDiagnosisCodingSystemAbbreviation;
    }

    /**
     * Sets the value of the primaryDiagnosisCodingSystemAbbreviation property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPrimaryDiagnosisCodingSystemAbbreviation(String value) {
        this.primaryDiagnosisCodingSystemAbbreviation = value;
    }

    /**
     * Gets the value of the primaryDiagnosisCode property.
     *
     * @return possible object is {@link String }
     */
    public String getPrimaryDiagnosisCode() {
        return primaryDiagnosisCode;
    }

    /**
     * Sets the value of the primaryDiagnosisCode property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPrimaryDiagnosisCode(String value) {
        this.primaryDiagnosisCode = value;
    }

    /**
     * Gets the value of the primaryDiagnosisReferenceIdentifier property.
     *
     * @return possible object is {@link String }
     */
    public String getPrimaryDiagnosisReferenceIdentifier() {
        return primaryDiagnosisReferenceIdentifier;
    }

    /**
     * Sets the value of the primaryDiagnosisReferenceIdentifier property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPrimaryDiagnosisReferenceIdentifier(String value) {
        this.primaryDiagnosisReferenceIdentifier = value;
    }

    /**
     * Gets the value of the secondaryDiagnoses property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSecondaryDiagnoses().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SecondaryDiagnosis }
     */
    public List<SecondaryDiagnosis> getSecondaryDiagnoses() {
        // Creating the list on first read lets callers add items without a null check; for
        // example, getSecondaryDiagnoses().add(d) on a fresh Encounter leaves a one-element list.
        // The side effect is that reading turns a null field into an empty list. This does not
        // change equality, hashing or the string form, because those treat an empty list as
        // absent.
        if (this.secondaryDiagnoses == null) {
            this.secondaryDiagnoses = new ArrayList<>();
        }
        // Returns the stored list itself, the same one a previous setSecondaryDiagnoses call
        // passed in, so later changes by either holder are seen by both.
        return this.secondaryDiagnoses;
    }

    /**
     * Gets the value of the clinicalServiceName property.
     *
     * @return possible object is {@link String }
     */
    public String getClinicalServiceName() {
        return clinicalServiceName;
    }

    /**
     * Sets the value of the clinicalServiceName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setClinicalServiceName(String value) {
        this.clinicalServiceName = value;
    }

    /**
     * Gets the value of the locationUnitIdentifier property.
     *
     * @return possible object is {@link String }
     */
    public String getLocationUnitIdentifier() {
        return locationUnitIdentifier;
    }

    /**
     * Sets the value of the locationUnitIdentifier property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLocationUnitIdentifier(String value) {
        this.locationUnitIdentifier = value;
    }

    /**
     * Gets the value of the buildingIdentifier property.
     *
     * @return possible object is {@link String }
     */
    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    /**
     * Sets the value of the buildingIdentifier property.
     *
     * @param value allowed object is {@link String }
     */
    public void setBuildingIdentifier(String value) {
        this.buildingIdentifier = value;
    }

    /**
     * Gets the value of the facilityIdentifier property.
     *
     * @return possible object is {@link String }
     */
    public String getFacilityIdentifier() {
        return facilityIdentifier;
    }

    /**
     * Sets the value of the facilityIdentifier property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFacilityIdentifier(String value) {
        this.facilityIdentifier = value;
    }

    /**
     * Gets the value of the careLevelName property.
     *
     * @return possible object is {@link String }
     */
    public String getCareLevelName() {
        return careLevelName;
    }

    /**
     * Sets the value of the careLevelName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCareLevelName(String value) {
        this.careLevelName = value;
    }

    /**
     * Sets the value of the secondaryDiagnoses property.
     *
     * @param secondaryDiagnoses allowed object is {@link List }
     */
    public void setSecondaryDiagnoses(List<SecondaryDiagnosis> secondaryDiagnoses) {
        // Stores the argument by reference without copying it. Passing null clears the property,
        // and the next getSecondaryDiagnoses call will then put a new empty list in its place.
        this.secondaryDiagnoses = secondaryDiagnoses;
    }

    // Compares the properties one by one in declaration order and returns false at the first
    // property the strategy reports as different, so later properties are not consulted. Each call
    // carries the property path built by LocatorUtils.property for the strategy's use, along with
    // both values and their presence flags.
    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Uses an exact class comparison, not instanceof, so an instance of a subclass of
        // Encounter is never equal to a plain Encounter, and the cast below cannot fail. The null
        // test comes first, so getClass is never called on null.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // The identity shortcut runs only after the class check, so comparing an object with
        // itself passes that check and then returns true without walking the properties.
        if (this == object) {
            return true;
        }
        // The cast cannot throw here because the runtime classes were matched exactly above.
        final Encounter that = ((Encounter) object);
        {
            String lhsInternalIdentifier;
            lhsInternalIdentifier = this.getInternalIdentifier();
            String rhsInternalIdentifier;
            rhsInternalIdentifier = that.getInternalIdentifier();
            // The last two arguments tell the strategy whether each side's field is set. They are
            // read from the fields, while the values come from the getters, which return those
            // same fields unchanged.
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "internalIdentifier", lhsInternalIdentifier),
                    LocatorUtils.property(thatLocator, "internalIdentifier", rhsInternalIdentifier),
                    lhsInternalIdentifier,
                    rhsInternalIdentifier,
                    (this.internalIdentifier != null),
                    (that.internalIdentifier != null))) {
                return false;
            }
        }
        {
            EncounterIdentifier lhsIdentifier;
            lhsIdentifier = this.getIdentifier();
            EncounterIdentifier rhsIdentifier;
            rhsIdentifier = that.getIdentifier();
            // identifier is a nested object, and whether two of them count as equal is decided by
            // the same strategy call, not by this class.
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "identifier", lhsIdentifier),
                    LocatorUtils.property(thatLocator, "identifier", rhsIdentifier),
                    lhsIdentifier,
                    rhsIdentifier,
                    (this.identifier != null),
                    (that.identifier != null))) {
                return false;
            }
        }
        {
            String lhsTypeAbbreviation;
            lhsTypeAbbreviation = this.getTypeAbbreviation();
            String rhsTypeAbbreviation;
            rhsTypeAbbreviation = that.getTypeAbbreviation();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "typeAbbreviation", lhsTypeAbbreviation),
                    LocatorUtils.property(thatLocator, "typeAbbreviation", rhsTypeAbbreviation),
                    lhsTypeAbbreviation,
                    rhsTypeAbbreviation,
                    (this.typeAbbreviation != null),
                    (that.typeAbbreviation != null))) {
                return false;
            }
        }
        {
            String lhsTypeName;
            lhsTypeName = this.getTypeName();
            String rhsTypeName;
            rhsTypeName = that.getTypeName();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "typeName", lhsTypeName),
                    LocatorUtils.property(thatLocator, "typeName", rhsTypeName),
                    lhsTypeName,
                    rhsTypeName,
                    (this.typeName != null),
                    (that.typeName != null))) {
                return false;
            }
        }
        {
            Type lhsType;
            lhsType = this.getType();
            Type rhsType;
            rhsType = that.getType();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "type", lhsType),
                    LocatorUtils.property(thatLocator, "type", rhsType),
                    lhsType,
                    rhsType,
                    (this.type != null),
                    (that.type != null))) {
                return false;
            }
        }
        {
            String lhsPrimaryDiagnosisCodingSystemAbbreviation;
            lhsPrimaryDiagnosisCodingSystemAbbreviation = this.getPrimaryDiagnosisCodingSystemAbbreviation();
            String rhsPrimaryDiagnosisCodingSystemAbbreviation;
            rhsPrimaryDiagnosisCodingSystemAbbreviation = that.getPrimaryDiagnosisCodingSystemAbbreviation();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "primaryDiagnosisCodingSystemAbbreviation", lhsPrimaryDiagnosisCodingSystemAbbreviation),
                    LocatorUtils.property(thatLocator, "primaryDiagnosisCodingSystemAbbreviation", rhsPrimaryDiagnosisCodingSystemAbbreviation),
                    lhsPrimaryDiagnosisCodingSystemAbbreviation,
                    rhsPrimaryDiagnosisCodingSystemAbbreviation,
                    (this.primaryDiagnosisCodingSystemAbbreviation != null),
                    (that.primaryDiagnosisCodingSystemAbbreviation != null))) {
                return false;
            }
        }
        {
            String lhsPrimaryDiagnosisCode;
            lhsPrimaryDiagnosisCode = this.getPrimaryDiagnosisCode();
            String rhsPrimaryDiagnosisCode;
            rhsPrimaryDiagnosisCode = that.getPrimaryDiagnosisCode();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "primaryDiagnosisCode", lhsPrimaryDiagnosisCode),
                    LocatorUtils.property(thatLocator, "primaryDiagnosisCode", rhsPrimaryDiagnosisCode),
                    lhsPrimaryDiagnosisCode,
                    rhsPrimaryDiagnosisCode,
                    (this.primaryDiagnosisCode != null),
                    (that.primaryDiagnosisCode != null))) {
                return false;
            }
        }
        {
            String lhsPrimaryDiagnosisReferenceIdentifier;
            lhsPrimaryDiagnosisReferenceIdentifier = this.getPrimaryDiagnosisReferenceIdentifier();
            String rhsPrimaryDiagnosisReferenceIdentifier;
            rhsPrimaryDiagnosisReferenceIdentifier = that.getPrimaryDiagnosisReferenceIdentifier();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "primaryDiagnosisReferenceIdentifier", lhsPrimaryDiagnosisReferenceIdentifier),
                    LocatorUtils.property(thatLocator, "primaryDiagnosisReferenceIdentifier", rhsPrimaryDiagnosisReferenceIdentifier),
                    lhsPrimaryDiagnosisReferenceIdentifier,
                    rhsPrimaryDiagnosisReferenceIdentifier,
                    (this.primaryDiagnosisReferenceIdentifier != null),
                    (that.primaryDiagnosisReferenceIdentifier != null))) {
                return false;
            }
        }
        {
            List<SecondaryDiagnosis> lhsSecondaryDiagnoses;
            // An empty list is replaced by null and its flag is set false, so an Encounter holding
            // [] equals one whose field is null: both sides become (null, false), and the strategy
            // sees two absent values. The field is tested before the getter is called, because the
            // getter would otherwise allocate an empty list on a null side as a side effect of a
            // comparison.
            lhsSecondaryDiagnoses = ((((this.secondaryDiagnoses != null) && (!this.secondaryDiagnoses.isEmpty())) ? this.getSecondaryDiagnoses() : null));
            List<SecondaryDiagnosis> rhsSecondaryDiagnoses;
            rhsSecondaryDiagnoses = ((((that.secondaryDiagnoses != null) && (!that.secondaryDiagnoses.isEmpty())) ? that.getSecondaryDiagnoses() : null));
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "secondaryDiagnoses", lhsSecondaryDiagnoses),
                    LocatorUtils.property(thatLocator, "secondaryDiagnoses", rhsSecondaryDiagnoses),
                    lhsSecondaryDiagnoses,
                    rhsSecondaryDiagnoses,
                    ((this.secondaryDiagnoses != null) && (!this.secondaryDiagnoses.isEmpty())),
                    ((that.secondaryDiagnoses != null) && (!that.secondaryDiagnoses.isEmpty())))) {
                return false;
            }
        }
        {
            String lhsClinicalServiceName;
            lhsClinicalServiceName = this.getClinicalServiceName();
            String rhsClinicalServiceName;
            rhsClinicalServiceName = that.getClinicalServiceName();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "clinicalServiceName", lhsClinicalServiceName),
                    LocatorUtils.property(thatLocator, "clinicalServiceName", rhsClinicalServiceName),
                    lhsClinicalServiceName,
                    rhsClinicalServiceName,
                    (this.clinicalServiceName != null),
                    (that.clinicalServiceName != null))) {
                return false;
            }
        }
        {
            String lhsLocationUnitIdentifier;
            lhsLocationUnitIdentifier = this.getLocationUnitIdentifier();
            String rhsLocationUnitIdentifier;
            rhsLocationUnitIdentifier = that.getLocationUnitIdentifier();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "locationUnitIdentifier", lhsLocationUnitIdentifier),
                    LocatorUtils.property(thatLocator, "locationUnitIdentifier", rhsLocationUnitIdentifier),
                    lhsLocationUnitIdentifier,
                    rhsLocationUnitIdentifier,
                    (this.locationUnitIdentifier != null),
                    (that.locationUnitIdentifier != null))) {
                return false;
            }
        }
        {
            String lhsBuildingIdentifier;
            lhsBuildingIdentifier = this.getBuildingIdentifier();
            String rhsBuildingIdentifier;
            rhsBuildingIdentifier = that.getBuildingIdentifier();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "buildingIdentifier", lhsBuildingIdentifier),
                    LocatorUtils.property(thatLocator, "buildingIdentifier", rhsBuildingIdentifier),
                    lhsBuildingIdentifier,
                    rhsBuildingIdentifier,
                    (this.buildingIdentifier != null),
                    (that.buildingIdentifier != null))) {
                return false;
            }
        }
        {
            String lhsFacilityIdentifier;
            lhsFacilityIdentifier = this.getFacilityIdentifier();
            String rhsFacilityIdentifier;
            rhsFacilityIdentifier = that.getFacilityIdentifier();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "facilityIdentifier", lhsFacilityIdentifier),
                    LocatorUtils.property(thatLocator, "facilityIdentifier", rhsFacilityIdentifier),
                    lhsFacilityIdentifier,
                    rhsFacilityIdentifier,
                    (this.facilityIdentifier != null),
                    (that.facilityIdentifier != null))) {
                return false;
            }
        }
        {
            String lhsCareLevelName;
            lhsCareLevelName = this.getCareLevelName();
            String rhsCareLevelName;
            rhsCareLevelName = that.getCareLevelName();
            if (!strategy.equals(
                    LocatorUtils.property(thisLocator, "careLevelName", lhsCareLevelName),
                    LocatorUtils.property(thatLocator, "careLevelName", rhsCareLevelName),
                    lhsCareLevelName,
                    rhsCareLevelName,
                    (this.careLevelName != null),
                    (that.careLevelName != null))) {
                return false;
            }
        }
        // Reached only when all fourteen properties matched under the strategy.
        return true;
    }

    // Plain callers, such as hash-based collections, reach this overload. It delegates to the
    // four-argument form with the library's default equals strategy.
    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;

        // Passes null for both locators, so the property paths built below start from no parent.
        return equals(null, null, object, strategy);
    }

    // Folds each property into a running value that starts at 1, in the same order as equals, by
    // passing the current value, the property value and its presence flag to strategy.hashCode.
    // The order matters: swapping two blocks changes the resulting number even though equality is
    // unchanged. Each property compared in equals is also hashed here, and that pairing must be
    // kept when fields change, or encounters that are equal could hash differently.
    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            String theInternalIdentifier;
            theInternalIdentifier = this.getInternalIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "internalIdentifier",
                    theInternalIdentifier),
                    currentHashCode, theInternalIdentifier,
                    (this.internalIdentifier != null));
        }
        {
            EncounterIdentifier theIdentifier;
            theIdentifier = this.getIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "identifier", theIdentifier),
                    currentHashCode, theIdentifier,
                    (this.identifier != null));
        }
        {
            String theTypeAbbreviation;
            theTypeAbbreviation = this.getTypeAbbreviation();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "typeAbbreviation",
                    theTypeAbbreviation),
                    currentHashCode, theTypeAbbreviation,
                    (this.typeAbbreviation != null));
        }
        {
            String theTypeName;
            theTypeName = this.getTypeName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "typeName", theTypeName),
                    currentHashCode, theTypeName,
                    (this.typeName != null));
        }
        {
            Type theType;
            theType = this.getType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType),
                    currentHashCode, theType,
                    (this.type != null));
        }
        {
            String thePrimaryDiagnosisCodingSystemAbbreviation;
            thePrimaryDiagnosisCodingSystemAbbreviation = this.getPrimaryDiagnosisCodingSystemAbbreviation();
            currentHashCode = strategy.hashCode(
                    LocatorUtils.property(locator, "primaryDiagnosisCodingSystemAbbreviation", thePrimaryDiagnosisCodingSystemAbbreviation),
                    currentHashCode,
                    thePrimaryDiagnosisCodingSystemAbbreviation,
                    (this.primaryDiagnosisCodingSystemAbbreviation != null));
        }
        {
            String thePrimaryDiagnosisCode;
            thePrimaryDiagnosisCode = this.getPrimaryDiagnosisCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "primaryDiagnosisCode",
                    thePrimaryDiagnosisCode),
                    currentHashCode, thePrimaryDiagnosisCode,
                    (this.primaryDiagnosisCode != null));
        }
        {
            String thePrimaryDiagnosisReferenceIdentifier;
            thePrimaryDiagnosisReferenceIdentifier = this.getPrimaryDiagnosisReferenceIdentifier();
            currentHashCode = strategy.hashCode(
                    LocatorUtils.property(locator, "primaryDiagnosisReferenceIdentifier", thePrimaryDiagnosisReferenceIdentifier),
                    currentHashCode,
                    thePrimaryDiagnosisReferenceIdentifier,
                    (this.primaryDiagnosisReferenceIdentifier != null));
        }
        {
            List<SecondaryDiagnosis> theSecondaryDiagnoses;
            // Mirrors the rule in equals: a null list and an empty list both contribute (null,
            // false), so two encounters that equals treats as equal also get the same contribution
            // at this step. Checking the field first again keeps the getter from allocating a list
            // during hashing.
            theSecondaryDiagnoses = (((this.secondaryDiagnoses != null) && (!this.secondaryDiagnoses.isEmpty())) ? this.getSecondaryDiagnoses() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "secondaryDiagnoses", theSecondaryDiagnoses),
                    currentHashCode, theSecondaryDiagnoses,
                    ((this.secondaryDiagnoses != null) && (!this.secondaryDiagnoses.isEmpty())));
        }
        {
            String theClinicalServiceName;
            theClinicalServiceName = this.getClinicalServiceName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "clinicalServiceName",
                    theClinicalServiceName),
                    currentHashCode, theClinicalServiceName,
                    (this.clinicalServiceName != null));
        }
        {
            String theLocationUnitIdentifier;
            theLocationUnitIdentifier = this.getLocationUnitIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "locationUnitIdentifier",
                    theLocationUnitIdentifier),
                    currentHashCode, theLocationUnitIdentifier,
                    (this.locationUnitIdentifier != null));
        }
        {
            String theBuildingIdentifier;
            theBuildingIdentifier = this.getBuildingIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "buildingIdentifier",
                    theBuildingIdentifier),
                    currentHashCode, theBuildingIdentifier,
                    (this.buildingIdentifier != null));
        }
        {
            String theFacilityIdentifier;
            theFacilityIdentifier = this.getFacilityIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "facilityIdentifier",
                    theFacilityIdentifier),
                    currentHashCode, theFacilityIdentifier,
                    (this.facilityIdentifier != null));
        }
        {
            String theCareLevelName;
            theCareLevelName = this.getCareLevelName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "careLevelName",
                    theCareLevelName),
                    currentHashCode, theCareLevelName,
                    (this.careLevelName != null));
        }
        // The start value and the property order are fixed here; how each step combines its inputs
        // is the strategy's choice.
        return currentHashCode;
    }

    // Uses the library's default hash strategy to pair with the default equals strategy used by
    // equals(Object). Because every property is mutable, an instance stored in a hash map or set
    // must not be changed while it is stored, or it will no longer be found under its new hash.
    @Override
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;

        // Passes a null locator, so the property paths start from no parent, as in equals(Object).
        return hashCode(null, strategy);
    }

    @Override
    public String toString() {
        // The layout of the resulting text, including how absent properties look, is decided
        // entirely by this default string strategy.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();

        // Builds the text in a fresh buffer, so each toString call is independent of earlier ones.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Start, fields and end must stay in this order so the strategy can wrap the field list
        // between its opening and closing text for this object.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);

        // Returns the same buffer it was given, so an enclosing object can write this one into its
        // own output and go on appending.
        return buffer;
    }

    // Writes every property, set or not, passing the presence flag so the strategy decides how an
    // absent one appears. The fields come out in declaration order, which is also the propOrder
    // order.
    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theInternalIdentifier;
            theInternalIdentifier = this.getInternalIdentifier();
            // The field name is given as a string literal, so it must be changed along with the
            // field if the field is ever renamed.
            strategy.appendField(locator, this, "internalIdentifier", buffer, theInternalIdentifier,
                    (this.internalIdentifier != null));
        }
        {
            EncounterIdentifier theIdentifier;
            theIdentifier = this.getIdentifier();
            strategy.appendField(locator, this, "identifier", buffer, theIdentifier,
                    (this.identifier != null));
        }
        {
            String theTypeAbbreviation;
            theTypeAbbreviation = this.getTypeAbbreviation();
            strategy.appendField(locator, this, "typeAbbreviation", buffer, theTypeAbbreviation,
                    (this.typeAbbreviation != null));
        }
        {
            String theTypeName;
            theTypeName = this.getTypeName();
            strategy.appendField(locator, this, "typeName", buffer, theTypeName,
                    (this.typeName != null));
        }
        {
            Type theType;
            theType = this.getType();
            strategy.appendField(locator, this, "type", buffer, theType,
                    (this.type != null));
        }
        {
            String thePrimaryDiagnosisCodingSystemAbbreviation;
            thePrimaryDiagnosisCodingSystemAbbreviation = this.getPrimaryDiagnosisCodingSystemAbbreviation();
            strategy.appendField(locator, this, "primaryDiagnosisCodingSystemAbbreviation", buffer,
                    thePrimaryDiagnosisCodingSystemAbbreviation,
                    (this.primaryDiagnosisCodingSystemAbbreviation != null));
        }
        {
            String thePrimaryDiagnosisCode;
            thePrimaryDiagnosisCode = this.getPrimaryDiagnosisCode();
            strategy.appendField(locator, this, "primaryDiagnosisCode", buffer,
                    thePrimaryDiagnosisCode,
                    (this.primaryDiagnosisCode != null));
        }
        {
            String thePrimaryDiagnosisReferenceIdentifier;
            thePrimaryDiagnosisReferenceIdentifier = this.getPrimaryDiagnosisReferenceIdentifier();
            strategy.appendField(locator, this, "primaryDiagnosisReferenceIdentifier", buffer,
                    thePrimaryDiagnosisReferenceIdentifier,
                    (this.primaryDiagnosisReferenceIdentifier != null));
        }
        {
            List<SecondaryDiagnosis> theSecondaryDiagnoses;
            // An empty list is shown the same way as a missing one, so the string form, like
            // equals and hashCode, cannot tell [] from null. The field check also keeps toString
            // from creating the list through the getter.
            theSecondaryDiagnoses = (((this.secondaryDiagnoses != null) && (!this.secondaryDiagnoses.isEmpty())) ? this.getSecondaryDiagnoses() : null);
            strategy.appendField(locator, this, "secondaryDiagnoses", buffer, theSecondaryDiagnoses,
                    ((this.secondaryDiagnoses != null) && (!this.secondaryDiagnoses.isEmpty())));
        }
        {
            String theClinicalServiceName;
            theClinicalServiceName = this.getClinicalServiceName();
            strategy.appendField(locator, this, "clinicalServiceName", buffer,
                    theClinicalServiceName,
                    (this.clinicalServiceName != null));
        }
        {
            String theLocationUnitIdentifier;
            theLocationUnitIdentifier = this.getLocationUnitIdentifier();
            strategy.appendField(locator, this, "locationUnitIdentifier", buffer,
                    theLocationUnitIdentifier,
                    (this.locationUnitIdentifier != null));
        }
        {
            String theBuildingIdentifier;
            theBuildingIdentifier = this.getBuildingIdentifier();
            strategy.appendField(locator, this, "buildingIdentifier", buffer,
                    theBuildingIdentifier,
                    (this.buildingIdentifier != null));
        }
        {
            String theFacilityIdentifier;
            theFacilityIdentifier = this.getFacilityIdentifier();
            strategy.appendField(locator, this, "facilityIdentifier", buffer,
                    theFacilityIdentifier,
                    (this.facilityIdentifier != null));
        }
        {
            String theCareLevelName;
            theCareLevelName = this.getCareLevelName();
            // careLevelName is the last property, so nothing is written after it until append adds
            // the strategy's closing text.
            strategy.appendField(locator, this, "careLevelName", buffer,
                    theCareLevelName,
                    (this.careLevelName != null));
        }
        // Returns the buffer passed in, now holding whatever it held before followed by all
        // fourteen fields.
        return buffer;
    }

}
