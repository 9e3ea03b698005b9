/*
 * Holds one XML-bound record: optional index fields and coverage objects, plus two lists of
 * summaries and rule results that are created on first access. Equality, hashing and text
 * rendering do not compare fields directly: each field is handed to a jaxb2-commons strategy
 * object along with a flag saying whether it is present. The plain equals, hashCode and toString
 * methods call the locator-and-strategy versions with null locators and the shared JAXB strategy
 * instances. All three treat a null list and an empty list the same way, so both count as absent.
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
 * Field access means JAXB reads and writes the fields directly instead of going through the
 * getters. The propOrder list fixes the order of child elements in the XML, so renaming or
 * reordering fields here changes the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Derived", propOrder = {
    "indexFields",
    "coverage",
    "summary",
    "ruleResults"
})
public class Derived implements Equals2, HashCode2, ToString2
{

    protected IndexFields indexFields;
    protected DerivedCoverage coverage;
    // Because the element is nillable, a null entry inside the list is written as an element
    // marked nil instead of being dropped.
    @XmlElement(nillable = true)
    protected List<Summary> summary;
    @XmlElement(nillable = true)
    protected List<RuleResult> ruleResults;

    /**
     * Gets the value of the indexFields property.
     * 
     * @return
     *     possible object is
     *     {@link IndexFields }
     */
    public IndexFields getIndexFields() {
        return indexFields;
    }

    /**
     * Sets the value of the indexFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link IndexFields }
     */
    public void setIndexFields(IndexFields value) {
        this.indexFields = value;
    }

    /**
     * Gets the value of the coverage property.
     * 
     * @return
     *     possible object is
     *     {@link DerivedCoverage }
     */
    public DerivedCoverage getCoverage() {
        return coverage;
    }

    /**
     * Sets the value of the coverage property.
     * 
     * @param value
     *     allowed object is
     *     {@link DerivedCoverage }
     */
    public void setCoverage(DerivedCoverage value) {
        this.coverage = value;
    }

    /**
     * Gets the value of the summary property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSummary().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Summary }
     * 
     * 
     * @return
     *     The value of the summary property.
     */
    public List<Summary> getSummary() 
    {
        // The getter never returns null. The first call on a null field stores a new empty
        // ArrayList, so even a read-only call changes the object's state. The equality, hash and
        // string methods read the field itself so they do not trigger this.
        if (summary == null) 
        {
            summary = new ArrayList<>();
        }
        return summary;
    }

    // Same lazy pattern as the summary getter. The caller gets the live list, so changes it makes
    // are stored in this object.
    public List<RuleResult> getRuleResults() 
    {
        if (ruleResults == null) 
        {
            ruleResults = new ArrayList<>();
        }
        return ruleResults;
    }
    
    // The given reference is stored without copying, so later changes to the caller's list show up
    // here. Passing null is allowed, and the next getter call then replaces it with a new empty
    // list.
    public void setSummary(List<Summary> summary)
    {
        this.summary = summary; 
    }

    public void setRuleResults(List<RuleResult> ruleResults)
    {
        this.ruleResults = ruleResults; 
    }
    
    

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The exact class check comes before the identity check. A subclass instance therefore
        // never equals a plain instance, even if its fields match.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Derived that = ((Derived) object);
        {
            IndexFields lhsIndexFields = this.getIndexFields();
            IndexFields rhsIndexFields = that.getIndexFields();
            // The last two arguments tell the strategy whether each side's field is actually set.
            // The locators only record the property path for the strategy to use.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "indexFields", lhsIndexFields), LocatorUtils.property(thatLocator, "indexFields", rhsIndexFields), lhsIndexFields, rhsIndexFields, (this.indexFields!= null), (that.indexFields!= null))) {
                return false;
            }
        }
        {
            DerivedCoverage lhsCoverage = this.getCoverage();
            DerivedCoverage rhsCoverage = that.getCoverage();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "coverage", lhsCoverage), LocatorUtils.property(thatLocator, "coverage", rhsCoverage), lhsCoverage, rhsCoverage, (this.coverage!= null), (that.coverage!= null))) {
                return false;
            }
        }
        {
            // A null or empty list becomes null with a presence flag of false. For example, one
            // object whose summary list was never created and another whose list was created but
            // left empty compare as equal. The field is checked before calling the getter so that
            // no list is created as a side effect.
            List<Summary> lhsSummary = (((this.summary!= null)&&(!this.summary.isEmpty()))?this.getSummary():null);
            List<Summary> rhsSummary = (((that.summary!= null)&&(!that.summary.isEmpty()))?that.getSummary():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "summary", lhsSummary), LocatorUtils.property(thatLocator, "summary", rhsSummary), lhsSummary, rhsSummary, ((this.summary!= null)&&(!this.summary.isEmpty())), ((that.summary!= null)&&(!that.summary.isEmpty())))) {
                return false;
            }
        }
        {
            // Rule results follow the same rule: a null list and an empty list are both treated as
            // absent, and no list is created while checking.
            List<RuleResult> lhsRuleResults = (((this.ruleResults!= null)&&(!this.ruleResults.isEmpty()))?this.getRuleResults():null);
            List<RuleResult> rhsRuleResults = (((that.ruleResults!= null)&&(!that.ruleResults.isEmpty()))?that.getRuleResults():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "ruleResults", lhsRuleResults), LocatorUtils.property(thatLocator, "ruleResults", rhsRuleResults), lhsRuleResults, rhsRuleResults, ((this.ruleResults!= null)&&(!this.ruleResults.isEmpty())), ((that.ruleResults!= null)&&(!that.ruleResults.isEmpty())))) {
                return false;
            }
        }
        return true;
    }

    // Uses null locators and the shared JAXB equals strategy, so this gives the same answer as the
    // four-argument overload.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The hash starts at 1, and the strategy folds each field into the running value in
        // declaration order. Reordering these blocks changes every hash value.
        int currentHashCode = 1;
        {
            IndexFields theIndexFields;
            theIndexFields = this.getIndexFields();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "indexFields", theIndexFields), currentHashCode, theIndexFields, (this.indexFields!= null));
        }
        {
            DerivedCoverage theCoverage;
            theCoverage = this.getCoverage();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "coverage", theCoverage), currentHashCode, theCoverage, (this.coverage!= null));
        }
        {
            List<Summary> theSummary;
            // An empty list is hashed as absent, the same way equals treats it. This keeps equal
            // objects, such as one with a null list and one with an empty list, on the same hash
            // code.
            theSummary = (((this.summary!= null)&&(!this.summary.isEmpty()))?this.getSummary():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "summary", theSummary), currentHashCode, theSummary, ((this.summary!= null)&&(!this.summary.isEmpty())));
        }
        {
            List<RuleResult> theRuleResults;
            theRuleResults = (((this.ruleResults!= null)&&(!this.ruleResults.isEmpty()))?this.getRuleResults():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "ruleResults", theRuleResults), currentHashCode, theRuleResults, ((this.ruleResults!= null)&&(!this.ruleResults.isEmpty())));
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Uses a null locator and the shared JAXB hash strategy, matching the overload called
        // here.
        return this.hashCode(null, strategy);
    }

    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        // The text is built in a fresh buffer by the same append path that outer objects use when
        // they render this one as a nested value.
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The start marker, the fields and the end marker must be written in this order, because
        // the strategy brackets the field list.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            IndexFields theIndexFields;
            theIndexFields = this.getIndexFields();
            strategy.appendField(locator, this, "indexFields", buffer, theIndexFields, (this.indexFields!= null));
        }
        {
            DerivedCoverage theCoverage;
            theCoverage = this.getCoverage();
            strategy.appendField(locator, this, "coverage", buffer, theCoverage, (this.coverage!= null));
        }
        {
            List<Summary> theSummary;
            // An empty summary list is passed as null with a presence flag of false, so it renders
            // the same as a list that was never created.
            theSummary = (((this.summary!= null)&&(!this.summary.isEmpty()))?this.getSummary():null);
            strategy.appendField(locator, this, "summary", buffer, theSummary, ((this.summary!= null)&&(!this.summary.isEmpty())));
        }
        {
            List<RuleResult> theRuleResults;
            // Rule results are rendered the same way: an empty list is shown as absent, and
            // checking the field directly avoids creating a list through the getter.
            theRuleResults = (((this.ruleResults!= null)&&(!this.ruleResults.isEmpty()))?this.getRuleResults():null);
            strategy.appendField(locator, this, "ruleResults", buffer, theRuleResults, ((this.ruleResults!= null)&&(!this.ruleResults.isEmpty())));
        }
        return buffer;
    }

   
}
