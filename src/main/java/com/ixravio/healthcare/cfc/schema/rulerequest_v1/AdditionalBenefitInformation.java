/*
 * A JAXB-bound data holder for the AdditionalBenefitInformation schema type, carrying four
 * optional string elements: place of service code, nature of injury type code, nature of injury
 * code and nature of injury description. Because access is by field, JAXB reads and writes the
 * four fields directly when marshalling and unmarshalling, and the getters and setters serve Java
 * callers. equals, hashCode and toString each go through the same four fields in propOrder order,
 * and each delegates per-field work to a jaxb2-commons strategy object. The no-argument overloads
 * pick the default JAXB strategy and pass null locators.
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
 * <p>AdditionalBenefitInformation complex schemaType for Java class.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="AdditionalBenefitInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="placeOfServiceCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="natureOfInjuryTypeCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="natureOfInjuryCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="natureOfInjuryDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdditionalBenefitInformation", propOrder = {
        "placeOfServiceCode",
        "natureOfInjuryTypeCode",
        "natureOfInjuryCode",
        "natureOfInjuryDescription"
})
public class AdditionalBenefitInformation implements
        Equals2,
        HashCode2,
        ToString2
{

    // With FIELD access JAXB fills this field straight from the XML, not through the setter. It
    // stays null when the optional element is absent.
    protected String placeOfServiceCode;

    protected String natureOfInjuryTypeCode;

    protected String natureOfInjuryCode;

    // Last of the four fields. Any field added to this class must also be added to propOrder,
    // equals, hashCode and appendFields, or two objects that differ only in that field will
    // compare equal and print the same.
    protected String natureOfInjuryDescription;

    /**
     * Gets the value of the placeOfServiceCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPlaceOfServiceCode()
    {
        return placeOfServiceCode;
    }

    /**
     * Sets the value of the placeOfServiceCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPlaceOfServiceCode(String value)
    {
        // Stores the value as given, with no trimming or checks. Passing null marks the property
        // unset, and the presence flags in equals, hashCode and appendFields then report false for
        // it.
        placeOfServiceCode = value;
    }

    /**
     * Gets the value of the natureOfInjuryTypeCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNatureOfInjuryTypeCode()
    {
        return natureOfInjuryTypeCode;
    }

    /**
     * Sets the value of the natureOfInjuryTypeCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNatureOfInjuryTypeCode(String value)
    {
        natureOfInjuryTypeCode = value;
    }

    /**
     * Gets the value of the natureOfInjuryCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNatureOfInjuryCode()
    {
        return natureOfInjuryCode;
    }

    /**
     * Sets the value of the natureOfInjuryCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNatureOfInjuryCode(String value)
    {
        natureOfInjuryCode = value;
    }

    /**
     * Gets the value of the natureOfInjuryDescription property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNatureOfInjuryDescription()
    {
        return natureOfInjuryDescription;
    }

    /**
     * Sets the value of the natureOfInjuryDescription property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNatureOfInjuryDescription(String value)
    {
        natureOfInjuryDescription = value;
    }

    // Returns false at the first field the strategy reports as different. The locators only label
    // each property for the strategy's use, so null locators are accepted and are what
    // equals(Object) passes.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
    {
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // instance, even when all four fields match. A null argument returns false before any
        // cast.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // The identity check runs after the class check, so comparing an object with itself still
        // passes the null and class test first.
        if (this == object) {
            return true;
        }
        final AdditionalBenefitInformation that = ((AdditionalBenefitInformation) object);
        {
            String lhsPlaceOfServiceCode = this.getPlaceOfServiceCode();
            String rhsPlaceOfServiceCode = that.getPlaceOfServiceCode();
            // The strategy gets both values and two presence flags read from the fields directly.
            // For example, two fresh instances with every field null pass this check and the three
            // that follow.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "placeOfServiceCode", lhsPlaceOfServiceCode),
                    LocatorUtils.property(thatLocator, "placeOfServiceCode", rhsPlaceOfServiceCode), lhsPlaceOfServiceCode, rhsPlaceOfServiceCode, (this.placeOfServiceCode != null), (that.placeOfServiceCode != null))) {
                return false;
            }
        }
        {
            String lhsNatureOfInjuryTypeCode = this.getNatureOfInjuryTypeCode();
            String rhsNatureOfInjuryTypeCode = that.getNatureOfInjuryTypeCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "natureOfInjuryTypeCode", lhsNatureOfInjuryTypeCode),
                    LocatorUtils.property(thatLocator, "natureOfInjuryTypeCode", rhsNatureOfInjuryTypeCode), lhsNatureOfInjuryTypeCode, rhsNatureOfInjuryTypeCode, (this.natureOfInjuryTypeCode != null), (that.natureOfInjuryTypeCode != null))) {
                return false;
            }
        }
        {
            String lhsNatureOfInjuryCode = this.getNatureOfInjuryCode();
            String rhsNatureOfInjuryCode = that.getNatureOfInjuryCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "natureOfInjuryCode", lhsNatureOfInjuryCode),
                    LocatorUtils.property(thatLocator, "natureOfInjuryCode", rhsNatureOfInjuryCode), lhsNatureOfInjuryCode, rhsNatureOfInjuryCode, (this.natureOfInjuryCode != null), (that.natureOfInjuryCode != null))) {
                return false;
            }
        }
        {
            String lhsNatureOfInjuryDescription = this.getNatureOfInjuryDescription();
            String rhsNatureOfInjuryDescription = that.getNatureOfInjuryDescription();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "natureOfInjuryDescription", lhsNatureOfInjuryDescription),
                    LocatorUtils.property(thatLocator, "natureOfInjuryDescription", rhsNatureOfInjuryDescription), lhsNatureOfInjuryDescription, rhsNatureOfInjuryDescription, (this.natureOfInjuryDescription != null), (that.natureOfInjuryDescription != null))) {
                return false;
            }
        }
        // Reached only when all four properties matched under the strategy.
        return true;
    }

    @Override
    public boolean equals(Object object)
    {
        // The shared default strategy is used, so equality here matches what jaxb2-commons gives
        // other generated classes that use the same strategy.
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and folds each field into the running value in propOrder order. Swapping the
    // blocks changes the hash of every instance, though equality would not change.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
    {
        int currentHashCode = 1;
        {
            String thePlaceOfServiceCode;
            thePlaceOfServiceCode = this.getPlaceOfServiceCode();
            // The presence flag lets the strategy tell an unset field apart from a set one when
            // folding it in.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "placeOfServiceCode", thePlaceOfServiceCode), currentHashCode, thePlaceOfServiceCode, (this.placeOfServiceCode != null));
        }
        {
            String theNatureOfInjuryTypeCode;
            theNatureOfInjuryTypeCode = this.getNatureOfInjuryTypeCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "natureOfInjuryTypeCode", theNatureOfInjuryTypeCode), currentHashCode, theNatureOfInjuryTypeCode, (this.natureOfInjuryTypeCode != null));
        }
        {
            String theNatureOfInjuryCode;
            theNatureOfInjuryCode = this.getNatureOfInjuryCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "natureOfInjuryCode", theNatureOfInjuryCode), currentHashCode, theNatureOfInjuryCode, (this.natureOfInjuryCode != null));
        }
        {
            String theNatureOfInjuryDescription;
            theNatureOfInjuryDescription = this.getNatureOfInjuryDescription();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "natureOfInjuryDescription", theNatureOfInjuryDescription), currentHashCode, theNatureOfInjuryDescription, (this.natureOfInjuryDescription != null));
        }
        return currentHashCode;
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals(Object), so objects that are equal under the default
        // strategies also hash the same, which keeps them usable as HashMap keys.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString()
    {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // Starts with null locators and an empty buffer. The text comes entirely from the
        // strategy, so changing the strategy changes the output format.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        // The strategy writes the opening, then the fields, then the closing, in that order.
        // Reordering these calls would put field text outside the object's framing.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes only the four fields, without the start and end framing that append adds, in the same
    // order as propOrder. It returns the same buffer it was given.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        {
            String thePlaceOfServiceCode;
            thePlaceOfServiceCode = this.getPlaceOfServiceCode();
            // The presence flag tells the strategy whether the field is set, so it can choose how
            // an unset property is printed.
            strategy.appendField(locator, this, "placeOfServiceCode", buffer, thePlaceOfServiceCode, (this.placeOfServiceCode != null));
        }
        {
            String theNatureOfInjuryTypeCode;
            theNatureOfInjuryTypeCode = this.getNatureOfInjuryTypeCode();
            strategy.appendField(locator, this, "natureOfInjuryTypeCode", buffer, theNatureOfInjuryTypeCode, (this.natureOfInjuryTypeCode != null));
        }
        {
            String theNatureOfInjuryCode;
            theNatureOfInjuryCode = this.getNatureOfInjuryCode();
            strategy.appendField(locator, this, "natureOfInjuryCode", buffer, theNatureOfInjuryCode, (this.natureOfInjuryCode != null));
        }
        {
            String theNatureOfInjuryDescription;
            theNatureOfInjuryDescription = this.getNatureOfInjuryDescription();
            strategy.appendField(locator, this, "natureOfInjuryDescription", buffer, theNatureOfInjuryDescription, (this.natureOfInjuryDescription != null));
        }
        return buffer;
    }

}
