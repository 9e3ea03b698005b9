/*
 * Holds a service delivery terms record that JAXB binds to the XML complex type
 * ServiceDeliveryTerms, with eight text properties written in the element order listed in
 * propOrder. Callers fill or read the record through plain getters and setters, and JAXB reads and
 * writes the fields directly because access is field-based. Equality, hashing and toString are all
 * driven by jaxb2-basics strategy objects, which visit the same eight properties in the same
 * order. Each visit passes the raw value together with a flag saying whether the field is set. The
 * no-argument overloads supply the default JAXB strategies and null locators.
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
 * <p>
 * Java class for ServiceDeliveryTerms complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceDeliveryTerms", propOrder = { "quantityTypeCode", "quantity", "sampleFrequencyUnitOfMeasureCode", "sampleFrequency", "periodTypeCode", "periodCount", "deliveryFrequencyCode", "deliveryFrequencyTimeCode" })
public class ServiceDeliveryTerms implements Equals2, HashCode2, ToString2 {

	// With field-based access, JAXB bypasses the setters when unmarshalling, so any logic later
	// added to a setter will not run for parsed XML; a field stays null when its element is
	// absent.
	protected String quantityTypeCode;
	// Kept as text rather than a number, so no parsing or range checking happens here; "5" and
	// "05" are stored and compared as different values.
	protected String quantity;
	protected String sampleFrequencyUnitOfMeasureCode;
	protected String sampleFrequency;
	protected String periodTypeCode;
	// Also text, even though the name suggests a count; a value such as "abc" is accepted without
	// complaint by this class.
	protected String periodCount;
	protected String deliveryFrequencyCode;
	protected String deliveryFrequencyTimeCode;

	/**
	 * Gets the value of the quantityTypeCode property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getQuantityTypeCode() {
		return quantityTypeCode;
	}

	/**
	 * Sets the value of the quantityTypeCode property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setQuantityTypeCode(String value) {
		// Stores the reference as given without validation; passing null clears the property, so
		// it reads as unset in equals, hashCode and toString.
		this.quantityTypeCode = value;
	}

	/**
	 * Gets the value of the quantity property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * Sets the value of the quantity property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setQuantity(String value) {
		this.quantity = value;
	}

	/**
	 * Gets the value of the sampleFrequencyUnitOfMeasureCode property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getSampleFrequencyUnitOfMeasureCode() {
		return sampleFrequencyUnitOfMeasureCode;
	}

	/**
	 * Sets the value of the sampleFrequencyUnitOfMeasureCode property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setSampleFrequencyUnitOfMeasureCode(String value) {
		this.sampleFrequencyUnitOfMeasureCode = value;
	}

	/**
	 * Gets the value of the sampleFrequency property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getSampleFrequency() {
		return sampleFrequency;
	}

	/**
	 * Sets the value of the sampleFrequency property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setSampleFrequency(String value) {
		this.sampleFrequency = value;
	}

	/**
	 * Gets the value of the periodTypeCode property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getPeriodTypeCode() {
		return periodTypeCode;
	}

	/**
	 * Sets the value of the periodTypeCode property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setPeriodTypeCode(String value) {
		this.periodTypeCode = value;
	}

	/**
	 * Gets the value of the periodCount property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getPeriodCount() {
		return periodCount;
	}

	/**
	 * Sets the value of the periodCount property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setPeriodCount(String value) {
		this.periodCount = value;
	}

	/**
	 * Gets the value of the deliveryFrequencyCode property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getDeliveryFrequencyCode() {
		return deliveryFrequencyCode;
	}

	/**
	 * Sets the value of the deliveryFrequencyCode property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setDeliveryFrequencyCode(String value) {
		this.deliveryFrequencyCode = value;
	}

	/**
	 * Gets the value of the deliveryFrequencyTimeCode property.
	 * 
	 * @return
	 *     possible object is {@link String }
	 *     
	 */
	public String getDeliveryFrequencyTimeCode() {
		return deliveryFrequencyTimeCode;
	}

	/**
	 * Sets the value of the deliveryFrequencyTimeCode property.
	 * 
	 * @param value
	 *     allowed object is {@link String }
	 *     
	 */
	public void setDeliveryFrequencyTimeCode(String value) {
		this.deliveryFrequencyTimeCode = value;
	}

	// Compares the two records one property at a time in propOrder sequence and returns false at
	// the first property the strategy reports as different. The locators only label each property
	// path for the strategy, so either may be null.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// Uses exact class comparison, so an instance of a subclass never equals a plain
		// ServiceDeliveryTerms even when every property matches; a null argument is rejected here
		// before any cast.
		if ((object == null)||(this.getClass()!= object.getClass())) {
			return false;
		}
		// Identity shortcut placed after the class test; the class test already handles null, so
		// this ordering is safe for a null argument.
		if (this == object) {
			return true;
		}
		// Cast cannot fail because the class test above guarantees the same runtime class.
		final ServiceDeliveryTerms that = ((ServiceDeliveryTerms) object);
		{
			String lhsQuantityTypeCode;
			lhsQuantityTypeCode = this.getQuantityTypeCode();
			String rhsQuantityTypeCode;
			rhsQuantityTypeCode = that.getQuantityTypeCode();
			// The last two arguments are presence flags read from the fields, so the strategy can
			// tell an unset property from a set one; for example, both sides null gives flags
			// false and false.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "quantityTypeCode", lhsQuantityTypeCode), LocatorUtils.property(thatLocator, "quantityTypeCode", rhsQuantityTypeCode), lhsQuantityTypeCode, rhsQuantityTypeCode, (this.quantityTypeCode!= null), (that.quantityTypeCode!= null))) {
				return false;
			}
		}
		{
			String lhsQuantity;
			lhsQuantity = this.getQuantity();
			String rhsQuantity;
			rhsQuantity = that.getQuantity();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "quantity", lhsQuantity), LocatorUtils.property(thatLocator, "quantity", rhsQuantity), lhsQuantity, rhsQuantity, (this.quantity!= null), (that.quantity!= null))) {
				return false;
			}
		}
		{
			String lhsSampleFrequencyUnitOfMeasureCode;
			lhsSampleFrequencyUnitOfMeasureCode = this.getSampleFrequencyUnitOfMeasureCode();
			String rhsSampleFrequencyUnitOfMeasureCode;
			rhsSampleFrequencyUnitOfMeasureCode = that.getSampleFrequencyUnitOfMeasureCode();
			// A mismatch in an earlier property returns before later ones are examined, so for a
			// quantity mismatch the sample, period and delivery properties are never compared.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "sampleFrequencyUnitOfMeasureCode", lhsSampleFrequencyUnitOfMeasureCode), LocatorUtils.property(thatLocator, "sampleFrequencyUnitOfMeasureCode", rhsSampleFrequencyUnitOfMeasureCode), lhsSampleFrequencyUnitOfMeasureCode, rhsSampleFrequencyUnitOfMeasureCode, (this.sampleFrequencyUnitOfMeasureCode!= null), (that.sampleFrequencyUnitOfMeasureCode!= null))) {
				return false;
			}
		}
		{
			String lhsSampleFrequency;
			lhsSampleFrequency = this.getSampleFrequency();
			String rhsSampleFrequency;
			rhsSampleFrequency = that.getSampleFrequency();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "sampleFrequency", lhsSampleFrequency), LocatorUtils.property(thatLocator, "sampleFrequency", rhsSampleFrequency), lhsSampleFrequency, rhsSampleFrequency, (this.sampleFrequency!= null), (that.sampleFrequency!= null))) {
				return false;
			}
		}
		{
			String lhsPeriodTypeCode;
			lhsPeriodTypeCode = this.getPeriodTypeCode();
			String rhsPeriodTypeCode;
			rhsPeriodTypeCode = that.getPeriodTypeCode();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "periodTypeCode", lhsPeriodTypeCode), LocatorUtils.property(thatLocator, "periodTypeCode", rhsPeriodTypeCode), lhsPeriodTypeCode, rhsPeriodTypeCode, (this.periodTypeCode!= null), (that.periodTypeCode!= null))) {
				return false;
			}
		}
		{
			String lhsPeriodCount;
			lhsPeriodCount = this.getPeriodCount();
			String rhsPeriodCount;
			rhsPeriodCount = that.getPeriodCount();
			// periodCount is compared as a string, so "3" and "03" count as different here.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "periodCount", lhsPeriodCount), LocatorUtils.property(thatLocator, "periodCount", rhsPeriodCount), lhsPeriodCount, rhsPeriodCount, (this.periodCount!= null), (that.periodCount!= null))) {
				return false;
			}
		}
		{
			String lhsDeliveryFrequencyCode;
			lhsDeliveryFrequencyCode = this.getDeliveryFrequencyCode();
			String rhsDeliveryFrequencyCode;
			rhsDeliveryFrequencyCode = that.getDeliveryFrequencyCode();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "deliveryFrequencyCode", lhsDeliveryFrequencyCode), LocatorUtils.property(thatLocator, "deliveryFrequencyCode", rhsDeliveryFrequencyCode), lhsDeliveryFrequencyCode, rhsDeliveryFrequencyCode, (this.deliveryFrequencyCode!= null), (that.deliveryFrequencyCode!= null))) {
				return false;
			}
		}
		{
			String lhsDeliveryFrequencyTimeCode;
			lhsDeliveryFrequencyTimeCode = this.getDeliveryFrequencyTimeCode();
			String rhsDeliveryFrequencyTimeCode;
			rhsDeliveryFrequencyTimeCode = that.getDeliveryFrequencyTimeCode();
			// The final property; reaching the end of this block means every one of the eight
			// properties passed.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "deliveryFrequencyTimeCode", lhsDeliveryFrequencyTimeCode), LocatorUtils.property(thatLocator, "deliveryFrequencyTimeCode", rhsDeliveryFrequencyTimeCode), lhsDeliveryFrequencyTimeCode, rhsDeliveryFrequencyTimeCode, (this.deliveryFrequencyTimeCode!= null), (that.deliveryFrequencyTimeCode!= null))) {
				return false;
			}
		}
		// All eight properties matched under the given strategy.
		return true;
	}

	// Delegates with null locators and the default JAXB equality strategy, so ordinary equals and
	// the strategy form agree.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Folds each property into a running hash in propOrder sequence. Each call receives the
	// previous value and returns the next, so reordering the blocks may change the resulting
	// numbers.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// Seed value; an instance whose eight properties are all null still passes every property
		// to the strategy with its flag false, so its result comes entirely from the strategy.
		int currentHashCode = 1;
		{
			String theQuantityTypeCode;
			theQuantityTypeCode = this.getQuantityTypeCode();
			// The running value is threaded through every call; dropping this assignment would
			// discard that property's contribution.
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "quantityTypeCode", theQuantityTypeCode), currentHashCode, theQuantityTypeCode, (this.quantityTypeCode!= null));
		}
		{
			String theQuantity;
			theQuantity = this.getQuantity();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "quantity", theQuantity), currentHashCode, theQuantity, (this.quantity!= null));
		}
		{
			String theSampleFrequencyUnitOfMeasureCode;
			theSampleFrequencyUnitOfMeasureCode = this.getSampleFrequencyUnitOfMeasureCode();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "sampleFrequencyUnitOfMeasureCode", theSampleFrequencyUnitOfMeasureCode), currentHashCode, theSampleFrequencyUnitOfMeasureCode, (this.sampleFrequencyUnitOfMeasureCode!= null));
		}
		{
			String theSampleFrequency;
			theSampleFrequency = this.getSampleFrequency();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "sampleFrequency", theSampleFrequency), currentHashCode, theSampleFrequency, (this.sampleFrequency!= null));
		}
		{
			String thePeriodTypeCode;
			thePeriodTypeCode = this.getPeriodTypeCode();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periodTypeCode", thePeriodTypeCode), currentHashCode, thePeriodTypeCode, (this.periodTypeCode!= null));
		}
		{
			String thePeriodCount;
			thePeriodCount = this.getPeriodCount();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periodCount", thePeriodCount), currentHashCode, thePeriodCount, (this.periodCount!= null));
		}
		{
			String theDeliveryFrequencyCode;
			theDeliveryFrequencyCode = this.getDeliveryFrequencyCode();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "deliveryFrequencyCode", theDeliveryFrequencyCode), currentHashCode, theDeliveryFrequencyCode, (this.deliveryFrequencyCode!= null));
		}
		{
			String theDeliveryFrequencyTimeCode;
			theDeliveryFrequencyTimeCode = this.getDeliveryFrequencyTimeCode();
			// Last fold; if a property is added to equals it must also be added here, or equal
			// objects could hash differently.
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "deliveryFrequencyTimeCode", theDeliveryFrequencyTimeCode), currentHashCode, theDeliveryFrequencyTimeCode, (this.deliveryFrequencyTimeCode!= null));
		}
		// Returns the value after all eight properties have been folded in.
		return currentHashCode;
	}

	// Uses the default JAXB hash strategy with a null locator, matching the fields and order used
	// by equals(Object).
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Builds the text in a fresh buffer with the default JAXB string strategy and a null locator.
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// The strategy writes an opening marker, then the properties, then a closing marker. Keeping
	// this order lets nested records call append on a shared buffer.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		// Returns the same buffer it was given, so calls can be chained.
		return buffer;
	}

	// Writes each property under its XML name in propOrder sequence; unset properties are still
	// passed with a false presence flag, and the strategy decides whether they appear.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theQuantityTypeCode;
			theQuantityTypeCode = this.getQuantityTypeCode();
			strategy.appendField(locator, this, "quantityTypeCode", buffer, theQuantityTypeCode, (this.quantityTypeCode!= null));
		}
		{
			String theQuantity;
			theQuantity = this.getQuantity();
			strategy.appendField(locator, this, "quantity", buffer, theQuantity, (this.quantity!= null));
		}
		{
			String theSampleFrequencyUnitOfMeasureCode;
			theSampleFrequencyUnitOfMeasureCode = this.getSampleFrequencyUnitOfMeasureCode();
			strategy.appendField(locator, this, "sampleFrequencyUnitOfMeasureCode", buffer, theSampleFrequencyUnitOfMeasureCode, (this.sampleFrequencyUnitOfMeasureCode!= null));
		}
		{
			String theSampleFrequency;
			theSampleFrequency = this.getSampleFrequency();
			strategy.appendField(locator, this, "sampleFrequency", buffer, theSampleFrequency, (this.sampleFrequency!= null));
		}
		{
			String thePeriodTypeCode;
			thePeriodTypeCode = this.getPeriodTypeCode();
			strategy.appendField(locator, this, "periodTypeCode", buffer, thePeriodTypeCode, (this.periodTypeCode!= null));
		}
		{
			String thePeriodCount;
			thePeriodCount = this.getPeriodCount();
			strategy.appendField(locator, this, "periodCount", buffer, thePeriodCount, (this.periodCount!= null));
		}
		{
			String theDeliveryFrequencyCode;
			theDeliveryFrequencyCode = this.getDeliveryFrequencyCode();
			strategy.appendField(locator, this, "deliveryFrequencyCode", buffer, theDeliveryFrequencyCode, (this.deliveryFrequencyCode!= null));
		}
		{
			String theDeliveryFrequencyTimeCode;
			theDeliveryFrequencyTimeCode = this.getDeliveryFrequencyTimeCode();
			strategy.appendField(locator, this, "deliveryFrequencyTimeCode", buffer, theDeliveryFrequencyTimeCode, (this.deliveryFrequencyTimeCode!= null));
		}
		// Returns the same buffer it was given, so the caller can keep appending.
		return buffer;
	}

}
