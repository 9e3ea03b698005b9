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
 * <p>
 * Java class for EligibilityResponseMessage complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EligibilityResponseMessage", propOrder = { "eventName",
		"payer", "patient", "coverage", "eligibilityRequester",
		"benefitDetails", "rejectionInformation", "derived", "service" })
public class EligibilityResponseMessage implements Equals2, HashCode2, ToString2 {

	// XML element order follows the propOrder list on the class, not the order of these fields. A
	// new field must also be named in propOrder or marked transient, or JAXB rejects the class.
	protected String eventName;
	protected ResponsePayer payer;
	protected ResponsePatient patient;
	protected ResponseCoverage coverage;
	protected EligibilityRequester eligibilityRequester;
	// Because the element is nillable, null entries in the list are marshalled as nil elements
	// instead of being dropped.
	@XmlElement(nillable = true)
	protected List<BenefitDetail> benefitDetails;
	@XmlElement(nillable = true)
	protected List<RejectInformation> rejectionInformation;
	protected Derived derived;
	protected Service service;

	/**
	 * Gets the value of the eventName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * Sets the value of the eventName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEventName(String value) {
		this.eventName = value;
	}

	/**
	 * Gets the value of the payer property.
	 * 
	 * @return possible object is {@link ResponsePayer }
	 * 
	 */
	public ResponsePayer getPayer() {
		return payer;
	}

	/**
	 * Sets the value of the payer property.
	 * 
	 * @param value
	 *            allowed object is {@link ResponsePayer }
	 * 
	 */
	public void setPayer(ResponsePayer value) {
		this.payer = value;
	}

	/**
	 * Gets the value of the patient property.
	 * 
	 * @return possible object is {@link ResponsePatient }
	 * 
	 */
	public ResponsePatient getPatient() {
		return patient;
	}

	/**
	 * Sets the value of the patient property.
	 * 
	 * @param value
	 *            allowed object is {@link ResponsePatient }
	 * 
	 */
	public void setPatient(ResponsePatient value) {
		this.patient = value;
	}

	/**
	 * Gets the value of the coverage property.
	 * 
	 * @return possible object is {@link ResponseCoverage }
	 * 
	 */
	public ResponseCoverage getCoverage() {
		return coverage;
	}

	/**
	 * Sets the value of the coverage property.
	 * 
	 * @param value
	 *            allowed object is {@link ResponseCoverage }
	 * 
	 */
	public void setCoverage(ResponseCoverage value) {
		this.coverage = value;
	}

	/**
	 * Gets the value of the eligibilityRequester property.
	 * 
	 * @return possible object is {@link EligibilityRequester }
	 * 
	 */
	public EligibilityRequester getEligibilityRequester() {
		return eligibilityRequester;
	}

	/**
	 * Sets the value of the eligibilityRequester property.
	 * 
	 * @param value
	 *            allowed object is {@link EligibilityRequester }
	 * 
	 */
	public void setEligibilityRequester(EligibilityRequester value) {
		this.eligibilityRequester = value;
	}

	/**
	 * Gets the value of the benefitDetails property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBenefitDetails().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BenefitDetail }
	 * 
	 * 
	 */
	public List<BenefitDetail> getBenefitDetails() {
		// The list is created on first access, so this getter never returns null. Reading it also
		// changes the field from null to an empty list. Items are added through the returned
		// reference.
		if (benefitDetails == null) {
			benefitDetails = new ArrayList<BenefitDetail>();
		}
		return this.benefitDetails;
	}

	/**
	 * Gets the value of the rejectionInformation property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRejectionInformation().add(newItem);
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
		// The same lazy creation as getBenefitDetails applies, so this getter never returns null.
		if (rejectionInformation == null) {
			rejectionInformation = new ArrayList<RejectInformation>();
		}
		return this.rejectionInformation;
	}

	/**
	 * Gets the value of the derived property.
	 * 
	 * @return possible object is {@link Derived }
	 * 
	 */
	public Derived getDerived() {
		return derived;
	}

	/**
	 * Sets the value of the derived property.
	 * 
	 * @param value
	 *            allowed object is {@link Derived }
	 * 
	 */
	public void setDerived(Derived value) {
		this.derived = value;
	}

	/**
	 * Gets the value of the service property.
	 * 
	 * @return possible object is {@link Service }
	 * 
	 */
	public Service getService() {
		return service;
	}

	/**
	 * Sets the value of the service property.
	 * 
	 * @param value
	 *            allowed object is {@link Service }
	 * 
	 */
	public void setService(Service value) {
		this.service = value;
	}

	/**
	 * @param benefitDetails
	 *            the benefitDetails to set
	 */
	public void setBenefitDetails(List<BenefitDetail> benefitDetails) {
		// This keeps the caller's list reference, so later changes to that list show through this
		// object. Null is accepted; the next getBenefitDetails call replaces it with a new empty
		// list.
		this.benefitDetails = benefitDetails;
	}

	/**
	 * @param rejectionInformation
	 *            the rejectionInformation to set
	 */
	public void setRejectionInformation(
			List<RejectInformation> rejectionInformation) {
		// As with setBenefitDetails, the reference is kept, and null becomes an empty list on the
		// next get.
		this.rejectionInformation = rejectionInformation;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator,
			Object object, EqualsStrategy2 strategy) {
		// Classes must match exactly, so a subclass instance never equals an
		// EligibilityResponseMessage, and the reverse also holds.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Fields are compared in propOrder sequence, and the first difference returns false
		// without visiting the rest.
		final EligibilityResponseMessage that = ((EligibilityResponseMessage) object);
		{
			String lhsEventName;
			lhsEventName = this.getEventName();
			String rhsEventName;
			rhsEventName = that.getEventName();
			// The two flags tell the strategy whether each side is set, so a null eventName on
			// both sides counts as equal.
			if (!strategy
					.equals(LocatorUtils.property(thisLocator, "eventName",
							lhsEventName), LocatorUtils.property(thatLocator,
							"eventName", rhsEventName), lhsEventName,
							rhsEventName, (this.eventName != null),
							(that.eventName != null))) {
				return false;
			}
		}
		{
			ResponsePayer lhsPayer;
			lhsPayer = this.getPayer();
			ResponsePayer rhsPayer;
			rhsPayer = that.getPayer();
			if (!strategy.equals(
					LocatorUtils.property(thisLocator, "payer", lhsPayer),
					LocatorUtils.property(thatLocator, "payer", rhsPayer),
					lhsPayer, rhsPayer, (this.payer != null),
					(that.payer != null))) {
				return false;
			}
		}
		{
			ResponsePatient lhsPatient;
			lhsPatient = this.getPatient();
			ResponsePatient rhsPatient;
			rhsPatient = that.getPatient();
			if (!strategy
					.equals(LocatorUtils.property(thisLocator, "patient",
							lhsPatient), LocatorUtils.property(thatLocator,
							"patient", rhsPatient), lhsPatient, rhsPatient,
							(this.patient != null), (that.patient != null))) {
				return false;
			}
		}
		{
			ResponseCoverage lhsCoverage;
			lhsCoverage = this.getCoverage();
			ResponseCoverage rhsCoverage;
			rhsCoverage = that.getCoverage();
			if (!strategy.equals(
					LocatorUtils.property(thisLocator, "coverage", lhsCoverage),
					LocatorUtils.property(thatLocator, "coverage", rhsCoverage),
					lhsCoverage, rhsCoverage, (this.coverage != null),
					(that.coverage != null))) {
				return false;
			}
		}
		{
			EligibilityRequester lhsEligibilityRequester;
			lhsEligibilityRequester = this.getEligibilityRequester();
			EligibilityRequester rhsEligibilityRequester;
			rhsEligibilityRequester = that.getEligibilityRequester();
			if (!strategy.equals(LocatorUtils.property(thisLocator,
					"eligibilityRequester", lhsEligibilityRequester),
					LocatorUtils.property(thatLocator, "eligibilityRequester",
							rhsEligibilityRequester), lhsEligibilityRequester,
					rhsEligibilityRequester,
					(this.eligibilityRequester != null),
					(that.eligibilityRequester != null))) {
				return false;
			}
		}
		{
			List<BenefitDetail> lhsBenefitDetails;
			// The fields are read directly instead of through the getter, because the getter would
			// create an empty list on a null field. A null list and an empty list are both passed
			// as null with no value, so they compare equal.
			lhsBenefitDetails = (((this.benefitDetails != null) && (!this.benefitDetails
					.isEmpty())) ? this.getBenefitDetails() : null);
			List<BenefitDetail> rhsBenefitDetails;
			rhsBenefitDetails = (((that.benefitDetails != null) && (!that.benefitDetails
					.isEmpty())) ? that.getBenefitDetails() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator,
					"benefitDetails", lhsBenefitDetails), LocatorUtils
					.property(thatLocator, "benefitDetails",
							rhsBenefitDetails), lhsBenefitDetails,
					rhsBenefitDetails,
					((this.benefitDetails != null) && (!this.benefitDetails
							.isEmpty())),
					((that.benefitDetails != null) && (!that.benefitDetails
							.isEmpty())))) {
				return false;
			}
		}
		{
			List<RejectInformation> lhsRejectionInformation;
			// This follows the benefitDetails rule: null and empty rejectionInformation are
			// treated alike. An object whose getter has only created the empty list still equals
			// one that never touched it.
			lhsRejectionInformation = (((this.rejectionInformation != null) && (!this.rejectionInformation
					.isEmpty())) ? this.getRejectionInformation() : null);
			List<RejectInformation> rhsRejectionInformation;
			rhsRejectionInformation = (((that.rejectionInformation != null) && (!that.rejectionInformation
					.isEmpty())) ? that.getRejectionInformation() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator,
					"rejectionInformation", lhsRejectionInformation),
					LocatorUtils.property(thatLocator, "rejectionInformation",
							rhsRejectionInformation), lhsRejectionInformation,
					rhsRejectionInformation,
					((this.rejectionInformation != null) && (!this.rejectionInformation
							.isEmpty())),
					((that.rejectionInformation != null) && (!that.rejectionInformation
							.isEmpty())))) {
				return false;
			}
		}
		{
			Derived lhsDerived;
			lhsDerived = this.getDerived();
			Derived rhsDerived;
			rhsDerived = that.getDerived();
			if (!strategy.equals(
					LocatorUtils.property(thisLocator, "derived", lhsDerived),
					LocatorUtils.property(thatLocator, "derived", rhsDerived),
					lhsDerived, rhsDerived, (this.derived != null),
					(that.derived != null))) {
				return false;
			}
		}
		{
			Service lhsService;
			lhsService = this.getService();
			Service rhsService;
			rhsService = that.getService();
			if (!strategy.equals(
					LocatorUtils.property(thisLocator, "service", lhsService),
					LocatorUtils.property(thatLocator, "service", rhsService),
					lhsService, rhsService, (this.service != null),
					(that.service != null))) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		// Null locators mean no property path is tracked during the comparison.
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// The hash starts at 1 and folds in each field in the fixed order below. Reordering these
		// blocks changes every hash value even when the fields are unchanged.
		int currentHashCode = 1;
		{
			String theEventName;
			theEventName = this.getEventName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"eventName", theEventName), currentHashCode, theEventName,
					(this.eventName != null));
		}
		{
			ResponsePayer thePayer;
			thePayer = this.getPayer();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"payer", thePayer), currentHashCode, thePayer,
					(this.payer != null));
		}
		{
			ResponsePatient thePatient;
			thePatient = this.getPatient();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"patient", thePatient), currentHashCode, thePatient,
					(this.patient != null));
		}
		{
			ResponseCoverage theCoverage;
			theCoverage = this.getCoverage();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"coverage", theCoverage), currentHashCode, theCoverage,
					(this.coverage != null));
		}
		{
			EligibilityRequester theEligibilityRequester;
			theEligibilityRequester = this.getEligibilityRequester();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"eligibilityRequester", theEligibilityRequester),
					currentHashCode, theEligibilityRequester,
					(this.eligibilityRequester != null));
		}
		{
			List<BenefitDetail> theBenefitDetails;
			// Null and empty lists hash the same. This keeps hashCode consistent with equals after
			// a getter has lazily created an empty list.
			theBenefitDetails = (((this.benefitDetails != null) && (!this.benefitDetails
					.isEmpty())) ? this.getBenefitDetails() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"benefitDetails", theBenefitDetails), currentHashCode,
					theBenefitDetails,
					((this.benefitDetails != null) && (!this.benefitDetails
							.isEmpty())));
		}
		{
			List<RejectInformation> theRejectionInformation;
			theRejectionInformation = (((this.rejectionInformation != null) && (!this.rejectionInformation
					.isEmpty())) ? this.getRejectionInformation() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"rejectionInformation", theRejectionInformation),
					currentHashCode, theRejectionInformation,
					((this.rejectionInformation != null) && (!this.rejectionInformation
							.isEmpty())));
		}
		{
			Derived theDerived;
			theDerived = this.getDerived();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"derived", theDerived), currentHashCode, theDerived,
					(this.derived != null));
		}
		{
			Service theService;
			theService = this.getService();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"service", theService), currentHashCode, theService,
					(this.service != null));
		}
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer,
			ToStringStrategy2 strategy) {
		// Start, fields and end are written in this order into the same buffer, which is returned
		// so calls can be chained.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Fields are appended in propOrder sequence. Unset fields are passed with a false flag, so the
	// strategy decides how to show them.
	public StringBuilder appendFields(ObjectLocator locator,
			StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theEventName;
			theEventName = this.getEventName();
			strategy.appendField(locator, this, "eventName", buffer,
					theEventName, (this.eventName != null));
		}
		{
			ResponsePayer thePayer;
			thePayer = this.getPayer();
			strategy.appendField(locator, this, "payer", buffer, thePayer,
					(this.payer != null));
		}
		{
			ResponsePatient thePatient;
			thePatient = this.getPatient();
			strategy.appendField(locator, this, "patient", buffer, thePatient,
					(this.patient != null));
		}
		{
			ResponseCoverage theCoverage;
			theCoverage = this.getCoverage();
			strategy.appendField(locator, this, "coverage", buffer, theCoverage,
					(this.coverage != null));
		}
		{
			EligibilityRequester theEligibilityRequester;
			theEligibilityRequester = this.getEligibilityRequester();
			strategy.appendField(locator, this, "eligibilityRequester", buffer,
					theEligibilityRequester, (this.eligibilityRequester != null));
		}
		{
			List<BenefitDetail> theBenefitDetails;
			// An empty list is reported to the strategy as unset, the same as null.
			theBenefitDetails = (((this.benefitDetails != null) && (!this.benefitDetails
					.isEmpty())) ? this.getBenefitDetails() : null);
			strategy.appendField(locator, this, "benefitDetails", buffer,
					theBenefitDetails,
					((this.benefitDetails != null) && (!this.benefitDetails
							.isEmpty())));
		}
		{
			List<RejectInformation> theRejectionInformation;
			theRejectionInformation = (((this.rejectionInformation != null) && (!this.rejectionInformation
					.isEmpty())) ? this.getRejectionInformation() : null);
			strategy.appendField(locator, this, "rejectionInformation", buffer,
					theRejectionInformation,
					((this.rejectionInformation != null) && (!this.rejectionInformation
							.isEmpty())));
		}
		{
			Derived theDerived;
			theDerived = this.getDerived();
			strategy.appendField(locator, this, "derived", buffer, theDerived,
					(this.derived != null));
		}
		{
			Service theService;
			theService = this.getService();
			strategy.appendField(locator, this, "service", buffer, theService,
					(this.service != null));
		}
		return buffer;
	}

}
