/*
 * Carries one managed care plan entry (name, member identifier, group number, a period type code,
 * and start and stop values) as six string properties bound to XML by JAXB. The index data holds
 * one of these as its managedCareProvider property. Equality, hashing and text output go through
 * jaxb2-basics strategies. Each walks the six properties in propOrder order and passes a flag that
 * marks whether the value is set.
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
 * Field access binds these fields directly, and propOrder fixes the child element order. No field
 * carries an element annotation, so any of the six may be missing from the XML and then stays
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManagedCareProvider", propOrder = {
    "name",
    "memberIdentifier",
    "healthPlanGroupNumber",
    "periodTypeCode",
    "startDate",
    "stopDate"
})
public class ManagedCareProvider
    implements Equals2, HashCode2, ToString2
{

    protected String name;
    protected String memberIdentifier;
    protected String healthPlanGroupNumber;
    // The code is stored as given; nothing here checks it against a code list or relates it to the
    // start and stop values.
    protected String periodTypeCode;
    // Start and stop are plain strings and are not parsed. No format or ordering check happens
    // here, and equality compares exact text, so two spellings of the same day are unequal.
    protected String startDate;
    protected String stopDate;

    public String getName() {
        return name;
    }

    // Every setter stores the value as given. An empty string counts as set in equals, hashCode
    // and toString, whereas null counts as unset.
    public void setName(String value) {
        this.name = value;
    }

    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    public void setMemberIdentifier(String value) {
        this.memberIdentifier = value;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    public void setHealthPlanGroupNumber(String value) {
        this.healthPlanGroupNumber = value;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    public void setPeriodTypeCode(String value) {
        this.periodTypeCode = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String value) {
        this.stopDate = value;
    }

    // The exact getClass match means a subclass never equals this type. Properties are compared in
    // propOrder order, and the first mismatch returns false. Each comparison gets locators naming
    // the property, so the strategy can report which path differs.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ManagedCareProvider that = ((ManagedCareProvider) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            // The set flags are read from the fields, while the values come from the getters,
            // which return those same fields. A null on one side and text on the other is left to
            // the strategy, which receives false for the null side.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, (this.name!= null), (that.name!= null))) {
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
            String lhsHealthPlanGroupNumber;
            lhsHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            String rhsHealthPlanGroupNumber;
            rhsHealthPlanGroupNumber = that.getHealthPlanGroupNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "healthPlanGroupNumber", lhsHealthPlanGroupNumber), LocatorUtils.property(thatLocator, "healthPlanGroupNumber", rhsHealthPlanGroupNumber), lhsHealthPlanGroupNumber, rhsHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null), (that.healthPlanGroupNumber!= null))) {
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
            String lhsStartDate;
            lhsStartDate = this.getStartDate();
            String rhsStartDate;
            rhsStartDate = that.getStartDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "startDate", lhsStartDate), LocatorUtils.property(thatLocator, "startDate", rhsStartDate), lhsStartDate, rhsStartDate, (this.startDate!= null), (that.startDate!= null))) {
                return false;
            }
        }
        {
            String lhsStopDate;
            lhsStopDate = this.getStopDate();
            String rhsStopDate;
            rhsStopDate = that.getStopDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stopDate", lhsStopDate), LocatorUtils.property(thatLocator, "stopDate", rhsStopDate), lhsStopDate, rhsStopDate, (this.stopDate!= null), (that.stopDate!= null))) {
                return false;
            }
        }
        return true;
    }

    // Ordinary equals, using null root locators and the shared JAXBEqualsStrategy.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts at 1 and folds the six properties into the code in order through the strategy.
    // equals, this method and appendFields each list the same six fields, so a new field must be
    // added to all three, or objects that compare equal may hash apart.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            String theName;
            theName = this.getName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, (this.name!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "memberIdentifier", theMemberIdentifier), currentHashCode, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "healthPlanGroupNumber", theHealthPlanGroupNumber), currentHashCode, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String thePeriodTypeCode;
            thePeriodTypeCode = this.getPeriodTypeCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "periodTypeCode", thePeriodTypeCode), currentHashCode, thePeriodTypeCode, (this.periodTypeCode!= null));
        }
        {
            String theStartDate;
            theStartDate = this.getStartDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "startDate", theStartDate), currentHashCode, theStartDate, (this.startDate!= null));
        }
        {
            String theStopDate;
            theStopDate = this.getStopDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stopDate", theStopDate), currentHashCode, theStopDate, (this.stopDate!= null));
        }
        return currentHashCode;
    }

    // Uses the shared JAXBHashCodeStrategy with a null root locator.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text form through append with the shared JAXBToStringStrategy, which decides how
    // unset values appear.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Frames the fields with the strategy's start and end output and returns the same buffer it
    // was given.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Adds each property by name in propOrder order along with whether it is set. Unlike equals,
    // nothing here stops early, so all six always reach the strategy.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName, (this.name!= null));
        }
        {
            String theMemberIdentifier;
            theMemberIdentifier = this.getMemberIdentifier();
            strategy.appendField(locator, this, "memberIdentifier", buffer, theMemberIdentifier, (this.memberIdentifier!= null));
        }
        {
            String theHealthPlanGroupNumber;
            theHealthPlanGroupNumber = this.getHealthPlanGroupNumber();
            strategy.appendField(locator, this, "healthPlanGroupNumber", buffer, theHealthPlanGroupNumber, (this.healthPlanGroupNumber!= null));
        }
        {
            String thePeriodTypeCode;
            thePeriodTypeCode = this.getPeriodTypeCode();
            strategy.appendField(locator, this, "periodTypeCode", buffer, thePeriodTypeCode, (this.periodTypeCode!= null));
        }
        {
            String theStartDate;
            theStartDate = this.getStartDate();
            strategy.appendField(locator, this, "startDate", buffer, theStartDate, (this.startDate!= null));
        }
        {
            String theStopDate;
            theStopDate = this.getStopDate();
            strategy.appendField(locator, this, "stopDate", buffer, theStopDate, (this.stopDate!= null));
        }
        return buffer;
    }

}
