/*
 * Holds the coverage part of a rule response as a JAXB-bound object: four subscriber strings and a
 * nested ResponseSubscriber, written to XML in the propOrder sequence. equals, hashCode and
 * toString each walk the five fields in that same order through a jaxb2-commons strategy. For each
 * field they pass an ObjectLocator path built by LocatorUtils.property. The no-argument forms
 * supply the default JAXB strategy and a null root locator, while the strategy-taking forms let a
 * containing object pass its own locator and strategy down. Every field here is tested with a
 * plain null check, so an empty string and null count as different values.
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
 * With field access, JAXB binds the five fields below directly, so the setters are not called
 * while XML is read in, and any checks added to them would not apply to parsed input.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseCoverage", propOrder = {
    "subscriberMemberIdentifier",
    "subscriberStandardUsUniquePersonalHealthIdentifier",
    "subscriberInsuranceCardIssueDate",
    "subscriberPatientRelationshipToSubscriberCode",
    "subscriber"
})
public class ResponseCoverage implements Equals2, HashCode2, ToString2
{

    // The four string values are held as given; nothing in this class trims, validates or
    // normalises them before they are compared or hashed.
    protected String subscriberMemberIdentifier;
    protected String subscriberStandardUsUniquePersonalHealthIdentifier;
    // The issue date is kept as a String rather than a date type, so two spellings of the same day
    // count as different values in equals and hashCode.
    protected String subscriberInsuranceCardIssueDate;
    protected String subscriberPatientRelationshipToSubscriberCode;
    // Nested object: equals, hashCode and toString pass it to the strategy under its own locator
    // path, so its inner fields are located beneath subscriber.
    protected ResponseSubscriber subscriber;

    /**
     * Gets the value of the subscriberMemberIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubscriberMemberIdentifier()
    {
        return subscriberMemberIdentifier;
    }

    /**
     * Sets the value of the subscriberMemberIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSubscriberMemberIdentifier(String value)
    {
        this.subscriberMemberIdentifier = value;
    }

    /**
     * Gets the value of the subscriberStandardUsUniquePersonalHealthIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubscriberStandardUsUniquePersonalHealthIdentifier()
    {
        return subscriberStandardUsUniquePersonalHealthIdentifier;
    }

    /**
     * Sets the value of the subscriberStandardUsUniquePersonalHealthIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSubscriberStandardUsUniquePersonalHealthIdentifier(String value)
    {
        this.subscriberStandardUsUniquePersonalHealthIdentifier = value;
    }

    /**
     * Gets the value of the subscriberInsuranceCardIssueDate property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubscriberInsuranceCardIssueDate()
    {
        return subscriberInsuranceCardIssueDate;
    }

    /**
     * Sets the value of the subscriberInsuranceCardIssueDate property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSubscriberInsuranceCardIssueDate(String value)
    {
        this.subscriberInsuranceCardIssueDate = value;
    }

    /**
     * Gets the value of the subscriberPatientRelationshipToSubscriberCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubscriberPatientRelationshipToSubscriberCode()
    {
        return subscriberPatientRelationshipToSubscriberCode;
    }

    /**
     * Sets the value of the subscriberPatientRelationshipToSubscriberCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSubscriberPatientRelationshipToSubscriberCode(String value)
    {
        this.subscriberPatientRelationshipToSubscriberCode = value;
    }

    /**
     * Gets the value of the subscriber property.
     * 
     * @return possible object is {@link ResponseSubscriber }
     * 
     */
    public ResponseSubscriber getSubscriber()
    {
        return subscriber;
    }

    /**
     * Sets the value of the subscriber property.
     * 
     * @param value allowed object is {@link ResponseSubscriber }
     * 
     */
    public void setSubscriber(ResponseSubscriber value)
    {
        // Stores the reference without copying, so later changes to the passed ResponseSubscriber
        // show through this object and its hash.
        this.subscriber = value;
    }

    // Compares field by field in propOrder order and returns false at the first difference, so
    // later fields are not examined once an earlier one differs.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
    {
        // The class check comes before the identity check: null or any other runtime class, a
        // subclass included, is unequal.
        if ((object == null) || (this.getClass() != object.getClass()))
        {
            return false;
        }
        if (this == object)
        {
            return true;
        }
        // Each block passes both values and both presence flags. When both values are null, both
        // flags are false, so two coverages with no member identifier count as equal on that
        // field.
        final ResponseCoverage that = ((ResponseCoverage) object);
        {
            // The locals are read through the getters, while the presence flags read the fields;
            // for these plain fields both give the same value.
            String lhsSubscriberMemberIdentifier;
            lhsSubscriberMemberIdentifier = this.getSubscriberMemberIdentifier();
            String rhsSubscriberMemberIdentifier;
            rhsSubscriberMemberIdentifier = that.getSubscriberMemberIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriberMemberIdentifier", lhsSubscriberMemberIdentifier), LocatorUtils.property(thatLocator, "subscriberMemberIdentifier", rhsSubscriberMemberIdentifier), lhsSubscriberMemberIdentifier, rhsSubscriberMemberIdentifier, (this.subscriberMemberIdentifier != null), (that.subscriberMemberIdentifier != null)))
            {
                return false;
            }
        }
        {
            String lhsSubscriberStandardUsUniquePersonalHealthIdentifier;
            lhsSubscriberStandardUsUniquePersonalHealthIdentifier = this.getSubscriberStandardUsUniquePersonalHealthIdentifier();
            String rhsSubscriberStandardUsUniquePersonalHealthIdentifier;
            rhsSubscriberStandardUsUniquePersonalHealthIdentifier = that.getSubscriberStandardUsUniquePersonalHealthIdentifier();
            // Null on both sides counts as equal. Null against an empty string does not, because
            // one presence flag is then true.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriberStandardUsUniquePersonalHealthIdentifier", lhsSubscriberStandardUsUniquePersonalHealthIdentifier), LocatorUtils.property(thatLocator, "subscriberStandardUsUniquePersonalHealthIdentifier", rhsSubscriberStandardUsUniquePersonalHealthIdentifier), lhsSubscriberStandardUsUniquePersonalHealthIdentifier, rhsSubscriberStandardUsUniquePersonalHealthIdentifier, (this.subscriberStandardUsUniquePersonalHealthIdentifier != null), (that.subscriberStandardUsUniquePersonalHealthIdentifier != null)))
            {
                return false;
            }
        }
        {
            String lhsSubscriberInsuranceCardIssueDate;
            lhsSubscriberInsuranceCardIssueDate = this.getSubscriberInsuranceCardIssueDate();
            String rhsSubscriberInsuranceCardIssueDate;
            rhsSubscriberInsuranceCardIssueDate = that.getSubscriberInsuranceCardIssueDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriberInsuranceCardIssueDate", lhsSubscriberInsuranceCardIssueDate), LocatorUtils.property(thatLocator, "subscriberInsuranceCardIssueDate", rhsSubscriberInsuranceCardIssueDate), lhsSubscriberInsuranceCardIssueDate, rhsSubscriberInsuranceCardIssueDate, (this.subscriberInsuranceCardIssueDate != null), (that.subscriberInsuranceCardIssueDate != null)))
            {
                return false;
            }
        }
        {
            String lhsSubscriberPatientRelationshipToSubscriberCode;
            lhsSubscriberPatientRelationshipToSubscriberCode = this.getSubscriberPatientRelationshipToSubscriberCode();
            String rhsSubscriberPatientRelationshipToSubscriberCode;
            rhsSubscriberPatientRelationshipToSubscriberCode = that.getSubscriberPatientRelationshipToSubscriberCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriberPatientRelationshipToSubscriberCode", lhsSubscriberPatientRelationshipToSubscriberCode), LocatorUtils.property(thatLocator, "subscriberPatientRelationshipToSubscriberCode", rhsSubscriberPatientRelationshipToSubscriberCode), lhsSubscriberPatientRelationshipToSubscriberCode, rhsSubscriberPatientRelationshipToSubscriberCode, (this.subscriberPatientRelationshipToSubscriberCode != null), (that.subscriberPatientRelationshipToSubscriberCode != null)))
            {
                return false;
            }
        }
        {
            ResponseSubscriber lhsSubscriber;
            lhsSubscriber = this.getSubscriber();
            ResponseSubscriber rhsSubscriber;
            rhsSubscriber = that.getSubscriber();
            // The nested subscriber is handed to the strategy as a whole; how deeply it is
            // compared rests on the strategy and on ResponseSubscriber.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriber", lhsSubscriber), LocatorUtils.property(thatLocator, "subscriber", rhsSubscriber), lhsSubscriber, rhsSubscriber, (this.subscriber != null), (that.subscriber != null)))
            {
                return false;
            }
        }
        return true;
    }

    // Uses the shared JAXB strategy with null locators, which makes this object the root of the
    // locator paths built below.
    public boolean equals(Object object)
    {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts at 1 and folds in each field in the same order as equals, so objects that are equal
    // there hash alike; reordering the blocks changes every hash value.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
    {
        int currentHashCode = 1;
        {
            String theSubscriberMemberIdentifier;
            theSubscriberMemberIdentifier = this.getSubscriberMemberIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriberMemberIdentifier", theSubscriberMemberIdentifier), currentHashCode, theSubscriberMemberIdentifier, (this.subscriberMemberIdentifier != null));
        }
        {
            String theSubscriberStandardUsUniquePersonalHealthIdentifier;
            theSubscriberStandardUsUniquePersonalHealthIdentifier = this.getSubscriberStandardUsUniquePersonalHealthIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriberStandardUsUniquePersonalHealthIdentifier", theSubscriberStandardUsUniquePersonalHealthIdentifier), currentHashCode, theSubscriberStandardUsUniquePersonalHealthIdentifier, (this.subscriberStandardUsUniquePersonalHealthIdentifier != null));
        }
        {
            String theSubscriberInsuranceCardIssueDate;
            theSubscriberInsuranceCardIssueDate = this.getSubscriberInsuranceCardIssueDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriberInsuranceCardIssueDate", theSubscriberInsuranceCardIssueDate), currentHashCode, theSubscriberInsuranceCardIssueDate, (this.subscriberInsuranceCardIssueDate != null));
        }
        {
            String theSubscriberPatientRelationshipToSubscriberCode;
            theSubscriberPatientRelationshipToSubscriberCode = this.getSubscriberPatientRelationshipToSubscriberCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriberPatientRelationshipToSubscriberCode", theSubscriberPatientRelationshipToSubscriberCode), currentHashCode, theSubscriberPatientRelationshipToSubscriberCode, (this.subscriberPatientRelationshipToSubscriberCode != null));
        }
        {
            ResponseSubscriber theSubscriber;
            theSubscriber = this.getSubscriber();
            // A null subscriber is passed with a false presence flag, so the strategy can account
            // for it without calling into a missing object.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriber", theSubscriber), currentHashCode, theSubscriber, (this.subscriber != null));
        }
        return currentHashCode;
    }

    // The hash depends on mutable fields. Calling any setter after the object is placed in a
    // hash-based collection can leave it in the wrong bucket.
    public int hashCode()
    {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text in a fresh StringBuilder through append, which brackets the field list with
    // the strategy's start and end text.
    public String toString()
    {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The three calls must stay in this order so the field text sits between the opening and
    // closing text; the same buffer is returned so calls can chain.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends each field by name in propOrder order, passing the presence flag so the strategy can
    // tell an unset value from a set one.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        {
            String theSubscriberMemberIdentifier;
            theSubscriberMemberIdentifier = this.getSubscriberMemberIdentifier();
            strategy.appendField(locator, this, "subscriberMemberIdentifier", buffer, theSubscriberMemberIdentifier, (this.subscriberMemberIdentifier != null));
        }
        {
            String theSubscriberStandardUsUniquePersonalHealthIdentifier;
            theSubscriberStandardUsUniquePersonalHealthIdentifier = this.getSubscriberStandardUsUniquePersonalHealthIdentifier();
            strategy.appendField(locator, this, "subscriberStandardUsUniquePersonalHealthIdentifier", buffer, theSubscriberStandardUsUniquePersonalHealthIdentifier, (this.subscriberStandardUsUniquePersonalHealthIdentifier != null));
        }
        {
            String theSubscriberInsuranceCardIssueDate;
            theSubscriberInsuranceCardIssueDate = this.getSubscriberInsuranceCardIssueDate();
            strategy.appendField(locator, this, "subscriberInsuranceCardIssueDate", buffer, theSubscriberInsuranceCardIssueDate, (this.subscriberInsuranceCardIssueDate != null));
        }
        {
            String theSubscriberPatientRelationshipToSubscriberCode;
            theSubscriberPatientRelationshipToSubscriberCode = this.getSubscriberPatientRelationshipToSubscriberCode();
            strategy.appendField(locator, this, "subscriberPatientRelationshipToSubscriberCode", buffer, theSubscriberPatientRelationshipToSubscriberCode, (this.subscriberPatientRelationshipToSubscriberCode != null));
        }
        {
            ResponseSubscriber theSubscriber;
            theSubscriber = this.getSubscriber();
            strategy.appendField(locator, this, "subscriber", buffer, theSubscriber, (this.subscriber != null));
        }
        return buffer;
    }

}
