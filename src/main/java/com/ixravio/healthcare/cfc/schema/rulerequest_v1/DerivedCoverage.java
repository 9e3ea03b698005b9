/*
 * Holds one set of coverage details as a JAXB-bound value object: fourteen string fields and a
 * list of ResponsePeriod entries, which JAXB reads and writes as XML elements in the propOrder
 * sequence. The getters and setters read and write the fields directly, except that the period
 * getter creates its list on first use. Equality, hashing and text output are handed to
 * jaxb2-commons strategy objects. Each of these walks the same fifteen fields in the same order
 * and treats a null or empty period list as absent, so the three stay consistent with each other.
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
 * FIELD access makes JAXB read and write the protected fields directly, not through the getters,
 * so marshalling never triggers the lazy list creation in getPeriod. Each name in propOrder must
 * match a field, and it fixes the element order in the XML. Renaming, adding or removing a field
 * therefore means editing propOrder too, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DerivedCoverage", propOrder = { "healthPlanIdentifierValue", "healthPlanName", "networkIdentifierValue", "networkName", "healthPlanGroupName", "healthPlanGroupNumber", "payerCaseNumber", "familyUnitNumber", "identityCardSerialNumber", "identityCardNumber", "policyIdentifier", "agencyClaimNumber", "medicareBeneficiaryIdentifier", "medicaidNumber", "period" })
public class DerivedCoverage implements Equals2, HashCode2, ToString2 {

	// The fourteen string fields are stored exactly as given, with no trimming, format check or
	// length limit; null stands for an element that is absent from the XML.
	protected String healthPlanIdentifierValue;
	protected String healthPlanName;
	protected String networkIdentifierValue;
	protected String networkName;
	protected String healthPlanGroupName;
	protected String healthPlanGroupNumber;
	protected String payerCaseNumber;
	protected String familyUnitNumber;
	protected String identityCardSerialNumber;
	protected String identityCardNumber;
	protected String policyIdentifier;
	protected String agencyClaimNumber;
	protected String medicareBeneficiaryIdentifier;
	protected String medicaidNumber;
	// Because the field is a list, nillable applies to each item: a null entry in the list is
	// written as an element marked nil instead of being dropped.
	@XmlElement(nillable = true)
    protected List<ResponsePeriod> period;

	// Returns the raw field; unlike getPeriod it never creates a value, so an unset field stays
	// null.
	public String getHealthPlanIdentifierValue() {
		return healthPlanIdentifierValue;
	}

	// Each string setter accepts null, which removes the element from later marshalled output and
	// counts as absent in equals, hashCode and toString.
	public void setHealthPlanIdentifierValue(String value) {
		this.healthPlanIdentifierValue = value;
	}

	public String getHealthPlanName() {
		return healthPlanName;
	}

	public void setHealthPlanName(String value) {
		this.healthPlanName = value;
	}

	public String getNetworkIdentifierValue() {
		return networkIdentifierValue;
	}

	public void setNetworkIdentifierValue(String value) {
		this.networkIdentifierValue = value;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String value) {
		this.networkName = value;
	}

	public String getHealthPlanGroupName() {
		return healthPlanGroupName;
	}

	public void setHealthPlanGroupName(String value) {
		this.healthPlanGroupName = value;
	}

	public String getHealthPlanGroupNumber() {
		return healthPlanGroupNumber;
	}

	public void setHealthPlanGroupNumber(String value) {
		this.healthPlanGroupNumber = value;
	}

	public String getPayerCaseNumber() {
		return payerCaseNumber;
	}

	public void setPayerCaseNumber(String value) {
		this.payerCaseNumber = value;
	}

	public String getFamilyUnitNumber() {
		return familyUnitNumber;
	}

	public void setFamilyUnitNumber(String value) {
		this.familyUnitNumber = value;
	}

	public String getIdentityCardSerialNumber() {
		return identityCardSerialNumber;
	}

	public void setIdentityCardSerialNumber(String value) {
		this.identityCardSerialNumber = value;
	}

	public String getIdentityCardNumber() {
		return identityCardNumber;
	}

	public void setIdentityCardNumber(String value) {
		this.identityCardNumber = value;
	}

	public String getPolicyIdentifier() {
		return policyIdentifier;
	}

	public void setPolicyIdentifier(String value) {
		this.policyIdentifier = value;
	}

	public String getAgencyClaimNumber() {
		return agencyClaimNumber;
	}

	public void setAgencyClaimNumber(String value) {
		this.agencyClaimNumber = value;
	}

	public String getMedicareBeneficiaryIdentifier() {
		return medicareBeneficiaryIdentifier;
	}

	public void setMedicareBeneficiaryIdentifier(String value) {
		this.medicareBeneficiaryIdentifier = value;
	}

	public String getMedicaidNumber() {
		return medicaidNumber;
	}

	public void setMedicaidNumber(String value) {
		this.medicaidNumber = value;
	}

	// Creates an empty list on the first call when the field is null and returns the live list, so
	// callers add entries through getPeriod().add(...). Calling this on a fresh object changes the
	// field from null to an empty list, but equals and hashCode treat null and empty alike, so the
	// call never changes equality or the hash.
	public List<ResponsePeriod> getPeriod() {
		if (period == null) {
			period = new ArrayList<ResponsePeriod>();
		}
		return this.period;
	}

	// Stores the caller's list reference itself, so later changes made through that reference are
	// visible here. Passing null resets the field, and the next getPeriod call creates a new empty
	// list.
	public void setPeriod(List<ResponsePeriod> period) {
		this.period = period;
	}

	// Compares the fields one by one in propOrder sequence and returns false at the first field
	// the strategy reports as different, so later fields are not examined. The locators are null
	// when this is called from equals(Object); LocatorUtils.property builds a child locator naming
	// each field so a strategy can report where a mismatch lies.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// Comparing exact classes instead of using instanceof means an instance of a subclass
		// never equals a plain DerivedCoverage, even with identical fields. This keeps a.equals(b)
		// and b.equals(a) in agreement.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		// The identity shortcut comes after the null and class test, so comparing an object with
		// itself still passes through that test first.
		if (this == object) {
			return true;
		}
		// The cast cannot fail here because the class test above has already confirmed the exact
		// type.
		final DerivedCoverage that = ((DerivedCoverage) object);
		{
			String lhsHealthPlanIdentifierValue;
			lhsHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
			String rhsHealthPlanIdentifierValue;
			rhsHealthPlanIdentifierValue = that.getHealthPlanIdentifierValue();
			// The presence flags read the fields directly rather than through the getters, so the
			// strategy sees whether each side actually holds a value.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanIdentifierValue", lhsHealthPlanIdentifierValue), LocatorUtils.property(thatLocator, "healthPlanIdentifierValue", rhsHealthPlanIdentifierValue), lhsHealthPlanIdentifierValue, rhsHealthPlanIdentifierValue, (this.healthPlanIdentifierValue!= null), (that.healthPlanIdentifierValue != null))) {
				return false;
			}
		}
		{
			String lhsHealthPlanName;
			lhsHealthPlanName = this.getHealthPlanName();
			String rhsHealthPlanName;
			rhsHealthPlanName = that.getHealthPlanName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanName", lhsHealthPlanName), LocatorUtils.property(thatLocator, "healthPlanName", rhsHealthPlanName), lhsHealthPlanName, rhsHealthPlanName, (this.healthPlanName!= null), (that.healthPlanName != null))) {
				return false;
			}
		}
		{
			String lhsNetworkIdentifierValue;
			lhsNetworkIdentifierValue = this.getNetworkIdentifierValue();
			String rhsNetworkIdentifierValue;
			rhsNetworkIdentifierValue = that.getNetworkIdentifierValue();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "networkIdentifierValue", lhsNetworkIdentifierValue), LocatorUtils.property(thatLocator, "networkIdentifierValue", rhsNetworkIdentifierValue), lhsNetworkIdentifierValue, rhsNetworkIdentifierValue, (this.networkIdentifierValue!= null), (that.networkIdentifierValue != null))) {
				return false;
			}
		}
		{
			String lhsNetworkName;
			lhsNetworkName = this.getNetworkName();
			String rhsNetworkName;
			rhsNetworkName = that.getNetworkName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "networkName", lhsNetworkName), LocatorUtils.property(thatLocator, "networkName", rhsNetworkName), lhsNetworkName, rhsNetworkName, (this.networkName!= null), (that.networkName != null))) {
				return false;
			}
		}
		{
			String lhsHealthPlanGroupName;
			lhsHealthPlanGroupName = this.getHealthPlanGroupName();
			String rhsHealthPlanGroupName;
			rhsHealthPlanGroupName = that.getHealthPlanGroupName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupName", lhsHealthPlanGroupName), LocatorUtils.property(thatLocator, "healthPlanGroupName", rhsHealthPlanGroupName), lhsHealthPlanGroupName, rhsHealthPlanGroupName, (this.healthPlanGroupName!= null), (that.healthPlanGroupName != null))) {
				return false;
			}
		}
		{
			String lhsHealthPlanGroupNumber;
			lhsHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
			String rhsHealthPlanGroupNumber;
			rhsHealthPlanGroupNumber = that.getHealthPlanGroupNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupNumber", lhsHealthPlanGroupNumber), LocatorUtils.property(thatLocator, "healthPlanGroupNumber", rhsHealthPlanGroupNumber), lhsHealthPlanGroupNumber, rhsHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null), (that.healthPlanGroupNumber != null))) {
				return false;
			}
		}
		{
			String lhsPayerCaseNumber;
			lhsPayerCaseNumber = this.getPayerCaseNumber();
			String rhsPayerCaseNumber;
			rhsPayerCaseNumber = that.getPayerCaseNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "payerCaseNumber", lhsPayerCaseNumber), LocatorUtils.property(thatLocator, "payerCaseNumber", rhsPayerCaseNumber), lhsPayerCaseNumber, rhsPayerCaseNumber, (this.payerCaseNumber!= null), (that.payerCaseNumber != null))) {
				return false;
			}
		}
		{
			String lhsFamilyUnitNumber;
			lhsFamilyUnitNumber = this.getFamilyUnitNumber();
			String rhsFamilyUnitNumber;
			rhsFamilyUnitNumber = that.getFamilyUnitNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "familyUnitNumber", lhsFamilyUnitNumber), LocatorUtils.property(thatLocator, "familyUnitNumber", rhsFamilyUnitNumber), lhsFamilyUnitNumber, rhsFamilyUnitNumber, (this.familyUnitNumber!= null), (that.familyUnitNumber != null))) {
				return false;
			}
		}
		{
			String lhsIdentityCardSerialNumber;
			lhsIdentityCardSerialNumber = this.getIdentityCardSerialNumber();
			String rhsIdentityCardSerialNumber;
			rhsIdentityCardSerialNumber = that.getIdentityCardSerialNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "identityCardSerialNumber", lhsIdentityCardSerialNumber), LocatorUtils.property(thatLocator, "identityCardSerialNumber", rhsIdentityCardSerialNumber), lhsIdentityCardSerialNumber, rhsIdentityCardSerialNumber, (this.identityCardSerialNumber!= null), (that.identityCardSerialNumber != null))) {
				return false;
			}
		}
		{
			String lhsIdentityCardNumber;
			lhsIdentityCardNumber = this.getIdentityCardNumber();
			String rhsIdentityCardNumber;
			rhsIdentityCardNumber = that.getIdentityCardNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "identityCardNumber", lhsIdentityCardNumber), LocatorUtils.property(thatLocator, "identityCardNumber", rhsIdentityCardNumber), lhsIdentityCardNumber, rhsIdentityCardNumber, (this.identityCardNumber!= null), (that.identityCardNumber != null))) {
				return false;
			}
		}
		{
			String lhsPolicyIdentifier;
			lhsPolicyIdentifier = this.getPolicyIdentifier();
			String rhsPolicyIdentifier;
			rhsPolicyIdentifier = that.getPolicyIdentifier();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "policyIdentifier", lhsPolicyIdentifier), LocatorUtils.property(thatLocator, "policyIdentifier", rhsPolicyIdentifier), lhsPolicyIdentifier, rhsPolicyIdentifier, (this.policyIdentifier!= null), (that.policyIdentifier != null))) {
				return false;
			}
		}
		{
			String lhsAgencyClaimNumber;
			lhsAgencyClaimNumber = this.getAgencyClaimNumber();
			String rhsAgencyClaimNumber;
			rhsAgencyClaimNumber = that.getAgencyClaimNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "agencyClaimNumber", lhsAgencyClaimNumber), LocatorUtils.property(thatLocator, "agencyClaimNumber", rhsAgencyClaimNumber), lhsAgencyClaimNumber, rhsAgencyClaimNumber, (this.agencyClaimNumber!= null), (that.agencyClaimNumber != null))) {
				return false;
			}
		}
		{
			String lhsMedicareBeneficiaryIdentifier;
			lhsMedicareBeneficiaryIdentifier = this.getMedicareBeneficiaryIdentifier();
			String rhsMedicareBeneficiaryIdentifier;
			rhsMedicareBeneficiaryIdentifier = that.getMedicareBeneficiaryIdentifier();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "medicareBeneficiaryIdentifier", lhsMedicareBeneficiaryIdentifier), LocatorUtils.property(thatLocator, "medicareBeneficiaryIdentifier", rhsMedicareBeneficiaryIdentifier), lhsMedicareBeneficiaryIdentifier, rhsMedicareBeneficiaryIdentifier, (this.medicareBeneficiaryIdentifier!= null), (that.medicareBeneficiaryIdentifier != null))) {
				return false;
			}
		}
		{
			String lhsMedicaidNumber;
			lhsMedicaidNumber = this.getMedicaidNumber();
			String rhsMedicaidNumber;
			rhsMedicaidNumber = that.getMedicaidNumber();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "medicaidNumber", lhsMedicaidNumber), LocatorUtils.property(thatLocator, "medicaidNumber", rhsMedicaidNumber), lhsMedicaidNumber, rhsMedicaidNumber, (this.medicaidNumber!= null), (that.medicaidNumber != null))) {
				return false;
			}
		}
		{
			List<ResponsePeriod> lhsPeriod;
			// An empty list is turned into null before comparing, and the getter is only called
			// when the field is already non-null, so this comparison never creates a list as a
			// side effect. For example, with this.period null and that.period an empty list, both
			// values become null with flags false, the strategy sees two absent values, and the
			// objects can still be equal.
			lhsPeriod = ((this.period!= null)&&(!this.period.isEmpty()))?this.getPeriod():null;
			List<ResponsePeriod> rhsPeriod;
			rhsPeriod = ((that.period!= null)&&(!that.period.isEmpty()))?that.getPeriod():null;
			// The presence flags repeat the null-or-empty test rather than reusing lhsPeriod,
			// which yields the same result; the list items are then compared by the strategy.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "period", lhsPeriod), LocatorUtils.property(thatLocator, "period", rhsPeriod), lhsPeriod, rhsPeriod, ((this.period!= null)&&(!this.period.isEmpty())), ((that.period!= null)&&(!that.period.isEmpty())))) {
				return false;
			}
		}
		// Reached only when all fifteen fields matched under the strategy.
		return true;
	}

	// Uses the shared JAXBEqualsStrategy instance with null root locators, so ordinary equals and
	// the strategy form above always agree.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts from 1 and passes the running value into the strategy once per field, so every field,
	// including its position in the sequence, affects the result. This method must cover exactly
	// the fields equals compares, with the same normalisation; a field added to one but not the
	// other would let equal objects hash differently.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		int currentHashCode = 1;
		{
			String theHealthPlanIdentifierValue;
			theHealthPlanIdentifierValue = this.getHealthPlanIdentifierValue();
			// Each string field passes its presence flag so the strategy can give an absent value
			// its own contribution instead of dereferencing null.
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
			String theFamilyUnitNumber;
			theFamilyUnitNumber = this.getFamilyUnitNumber();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "familyUnitNumber", theFamilyUnitNumber), currentHashCode, theFamilyUnitNumber, (this.familyUnitNumber!= null));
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
			List<ResponsePeriod> thePeriod;
			// The same null-or-empty normalisation as in equals gives an object with a null list
			// and one with an empty list the same hash, keeping hashCode consistent with equals.
			thePeriod = ((this.period!= null)&&(!this.period.isEmpty()))?this.getPeriod():null;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "period", thePeriod), currentHashCode, thePeriod, ((this.period!= null)&&(!this.period.isEmpty())));
		}
		// The result combines all fifteen fields in propOrder order; moving a block changes the
		// hash values produced, though not whether two equal objects match.
		return currentHashCode;
	}

	// Delegates to the strategy form with the shared JAXBHashCodeStrategy instance and no root
	// locator, mirroring equals(Object).
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Builds the text in a new buffer through append with a null locator, so the output starts at
	// this object rather than at any parent.
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Writes the strategy's start marker, then the fields, then the end marker, all into the
	// caller's buffer. It returns that same buffer so an enclosing object can nest this output
	// inside its own.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Appends each field in the same order as equals and hashCode, passing a presence flag with
	// each, so the strategy decides how to render absent values. It only appends and never clears
	// or resets the buffer.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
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
			String theFamilyUnitNumber;
			theFamilyUnitNumber = this.getFamilyUnitNumber();
			strategy.appendField(locator, this, "familyUnitNumber", buffer, theFamilyUnitNumber, (this.familyUnitNumber!= null));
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
			List<ResponsePeriod> thePeriod;
			// With the same normalisation, an empty period list prints the same way as a missing
			// one, and no list is created just for printing.
			thePeriod = ((this.period!= null)&&(!this.period.isEmpty()))?this.getPeriod():null;
			strategy.appendField(locator, this, "period", buffer, thePeriod, ((this.period!= null)&&(!this.period.isEmpty())));
		}
		// Returns the buffer that was passed in, not a copy, so the caller can keep appending
		// after the fields.
		return buffer;
	}
}
