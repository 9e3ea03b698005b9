/*
 * A JAXB-bound data holder for the CoverageIndex schema type, carrying six optional string
 * elements: a status code, a period type code, start and stop dates, a health plan type code and a
 * health plan coverage description. With field access, JAXB moves XML content straight into and
 * out of the six fields, and the getters and setters are plain pass-throughs for Java callers. The
 * two dates are held as raw text, so nothing in this class parses, orders or checks them. equals,
 * hashCode and toString walk the six fields in propOrder order, delegating per-field work to
 * jaxb2-commons strategies. The no-argument overloads pass null locators and the default JAXB
 * strategy instances.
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
 * <p>CoverageIndex complex schemaType for Java class.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CoverageIndex">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="statusCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="periodTypeCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="startDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="stopDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="healthPlanTypeCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="healthPlanCoverageDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoverageIndex", propOrder = {
        "statusCode",
        "periodTypeCode",
        "startDate",
        "stopDate",
        "healthPlanTypeCode",
        "healthPlanCoverageDescription"
})
public class CoverageIndex implements
        Equals2,
        HashCode2,
        ToString2
{

    // With FIELD access JAXB sets this field directly during unmarshalling. It is null when the
    // optional element is missing from the XML.
    protected String statusCode;

    protected String periodTypeCode;

    // Kept as the text that appeared in the XML, not as a date type. Two values for the same day
    // written in different formats are therefore different strings, and equals treats them as
    // unequal.
    protected String startDate;

    // Held as text, like startDate. No code here checks that it falls on or after startDate, so
    // any ordering rule must be enforced by callers.
    protected String stopDate;

    protected String healthPlanTypeCode;

    // Last of the six fields. A new field needs entries in propOrder, equals, hashCode and
    // appendFields to take part in XML order, comparison, hashing and printing.
    protected String healthPlanCoverageDescription;

    /**
     * Gets the value of the statusCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStatusCode()
    {
        return statusCode;
    }

    /**
     * Sets the value of the statusCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStatusCode(String value)
    {
        // Assigns the value as given, including null. Null leaves the property unset, and the
        // presence flags in the comparison, hashing and printing methods then read false for it.
        statusCode = value;
    }

    /**
     * Gets the value of the periodTypeCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPeriodTypeCode()
    {
        return periodTypeCode;
    }

    /**
     * Sets the value of the periodTypeCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPeriodTypeCode(String value)
    {
        periodTypeCode = value;
    }

    /**
     * Gets the value of the startDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStartDate()
    {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStartDate(String value)
    {
        // Accepts any string without checking its format. Whatever is stored here is what equals,
        // hashCode and toString see.
        startDate = value;
    }

    /**
     * Gets the value of the stopDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStopDate()
    {
        return stopDate;
    }

    /**
     * Sets the value of the stopDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStopDate(String value)
    {
        stopDate = value;
    }

    /**
     * Gets the value of the healthPlanTypeCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHealthPlanTypeCode()
    {
        return healthPlanTypeCode;
    }

    /**
     * Sets the value of the healthPlanTypeCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHealthPlanTypeCode(String value)
    {
        healthPlanTypeCode = value;
    }

    /**
     * Gets the value of the healthPlanCoverageDescription property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHealthPlanCoverageDescription()
    {
        return healthPlanCoverageDescription;
    }

    /**
     * Sets the value of the healthPlanCoverageDescription property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHealthPlanCoverageDescription(String value)
    {
        healthPlanCoverageDescription = value;
    }

    // Compares the six properties in propOrder order and returns false at the first mismatch, so
    // later fields are not visited. Null locators are allowed; they only label properties for the
    // strategy.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
    {
        // The exact class check means a subclass instance is never equal to a plain CoverageIndex.
        // A null argument returns false before the cast below can fail.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // The identity shortcut sits after the class check, so it never skips the null test.
        if (this == object) {
            return true;
        }
        final CoverageIndex that = ((CoverageIndex) object);
        {
            String lhsStatusCode = this.getStatusCode();
            String rhsStatusCode = that.getStatusCode();
            // Besides the two values, the strategy receives a presence flag for each side, read
            // from the field directly rather than through the getter.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "statusCode", lhsStatusCode),
                    LocatorUtils.property(thatLocator, "statusCode", rhsStatusCode), lhsStatusCode, rhsStatusCode, (this.statusCode != null), (that.statusCode != null))) {
                return false;
            }
        }
        {
            String lhsPeriodTypeCode = this.getPeriodTypeCode();
            String rhsPeriodTypeCode = that.getPeriodTypeCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "periodTypeCode", lhsPeriodTypeCode),
                    LocatorUtils.property(thatLocator, "periodTypeCode", rhsPeriodTypeCode), lhsPeriodTypeCode, rhsPeriodTypeCode, (this.periodTypeCode != null), (that.periodTypeCode != null))) {
                return false;
            }
        }
        {
            String lhsStartDate = this.getStartDate();
            String rhsStartDate = that.getStartDate();
            // The dates are compared as strings by the strategy, not as dates. For example, an
            // instance with startDate set and one with it null differ here even if every other
            // field matches.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "startDate", lhsStartDate),
                    LocatorUtils.property(thatLocator, "startDate", rhsStartDate), lhsStartDate, rhsStartDate, (this.startDate != null), (that.startDate != null))) {
                return false;
            }
        }
        {
            String lhsStopDate = this.getStopDate();
            String rhsStopDate = that.getStopDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stopDate", lhsStopDate),
                    LocatorUtils.property(thatLocator, "stopDate", rhsStopDate), lhsStopDate, rhsStopDate, (this.stopDate != null), (that.stopDate != null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanTypeCode = this.getHealthPlanTypeCode();
            String rhsHealthPlanTypeCode = that.getHealthPlanTypeCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanTypeCode", lhsHealthPlanTypeCode),
                    LocatorUtils.property(thatLocator, "healthPlanTypeCode", rhsHealthPlanTypeCode), lhsHealthPlanTypeCode, rhsHealthPlanTypeCode, (this.healthPlanTypeCode != null), (that.healthPlanTypeCode != null))) {
                return false;
            }
        }
        {
            String lhsHealthPlanCoverageDescription = this.getHealthPlanCoverageDescription();
            String rhsHealthPlanCoverageDescription = that.getHealthPlanCoverageDescription();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanCoverageDescription", lhsHealthPlanCoverageDescription),
                    LocatorUtils.property(thatLocator, "healthPlanCoverageDescription", rhsHealthPlanCoverageDescription), lhsHealthPlanCoverageDescription, rhsHealthPlanCoverageDescription, (this.healthPlanCoverageDescription != null), (that.healthPlanCoverageDescription != null))) {
                return false;
            }
        }
        // Reached only when all six properties matched under the strategy.
        return true;
    }

    @Override
    public boolean equals(Object object)
    {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Delegates with null locators and the default equals strategy. That same strategy is the
        // basis that hashCode() is kept consistent with.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
    {
        // The seed of 1 is folded with each field in turn, and each step's result feeds the next.
        // The final value therefore depends on field order as well as on field values.
        int currentHashCode = 1;
        {
            String theStatusCode;
            theStatusCode = this.getStatusCode();
            // The presence flag lets the strategy treat an unset field differently from a set one
            // when combining.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "statusCode", theStatusCode), currentHashCode, theStatusCode, (this.statusCode != null));
        }
        {
            String thePeriodTypeCode;
            thePeriodTypeCode = this.getPeriodTypeCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periodTypeCode", thePeriodTypeCode), currentHashCode, thePeriodTypeCode, (this.periodTypeCode != null));
        }
        {
            String theStartDate;
            theStartDate = this.getStartDate();
            // The date strings are hashed as text, so two formats for the same day hash
            // differently, which matches how equals compares them.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "startDate", theStartDate), currentHashCode, theStartDate, (this.startDate != null));
        }
        {
            String theStopDate;
            theStopDate = this.getStopDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stopDate", theStopDate), currentHashCode, theStopDate, (this.stopDate != null));
        }
        {
            String theHealthPlanTypeCode;
            theHealthPlanTypeCode = this.getHealthPlanTypeCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanTypeCode", theHealthPlanTypeCode), currentHashCode, theHealthPlanTypeCode, (this.healthPlanTypeCode != null));
        }
        {
            String theHealthPlanCoverageDescription;
            theHealthPlanCoverageDescription = this.getHealthPlanCoverageDescription();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanCoverageDescription", theHealthPlanCoverageDescription), currentHashCode, theHealthPlanCoverageDescription, (this.healthPlanCoverageDescription != null));
        }
        return currentHashCode;
    }

    @Override
    public int hashCode()
    {
        // Uses the same six fields as equals(Object), so equal instances get equal hash codes
        // under the default strategies.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString()
    {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // Builds a fresh buffer with null locators. The layout of the result is decided entirely
        // by the strategy.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        // The opening, the fields and the closing must be written in this order, or field text
        // would fall outside the object's framing.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends only the field entries, in propOrder order, without the start and end markers that
    // append writes around them. It returns the buffer it was given.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        {
            String theStatusCode;
            theStatusCode = this.getStatusCode();
            // The presence flag lets the strategy decide how to show a property that is unset.
            strategy.appendField(locator, this, "statusCode", buffer, theStatusCode, (this.statusCode != null));
        }
        {
            String thePeriodTypeCode;
            thePeriodTypeCode = this.getPeriodTypeCode();
            strategy.appendField(locator, this, "periodTypeCode", buffer, thePeriodTypeCode, (this.periodTypeCode != null));
        }
        {
            String theStartDate;
            theStartDate = this.getStartDate();
            // The date is printed as the stored string, with no reformatting.
            strategy.appendField(locator, this, "startDate", buffer, theStartDate, (this.startDate != null));
        }
        {
            String theStopDate;
            theStopDate = this.getStopDate();
            strategy.appendField(locator, this, "stopDate", buffer, theStopDate, (this.stopDate != null));
        }
        {
            String theHealthPlanTypeCode;
            theHealthPlanTypeCode = this.getHealthPlanTypeCode();
            strategy.appendField(locator, this, "healthPlanTypeCode", buffer, theHealthPlanTypeCode, (this.healthPlanTypeCode != null));
        }
        {
            String theHealthPlanCoverageDescription;
            theHealthPlanCoverageDescription = this.getHealthPlanCoverageDescription();
            strategy.appendField(locator, this, "healthPlanCoverageDescription", buffer, theHealthPlanCoverageDescription, (this.healthPlanCoverageDescription != null));
        }
        return buffer;
    }

}
