/*
 * Holds one RuleResult as a JAXB-bound complex type, with equality, hashing and text rendering all
 * handed to jaxb2-commons strategy objects. The plain equals, hashCode and toString pick the
 * default JAXB strategy instances and call the overloads that take a strategy and locator, passing
 * null locators so the object is treated as the root. toString goes through append, which brackets
 * appendFields between appendStart and appendEnd on one shared buffer.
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
 * Java class for EligibilityRuleResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EligibilityRuleResponse", propOrder = { "ruleResult" })
public class EligibilityRuleResponse implements Equals2, HashCode2, ToString2 {

	// Field access binding means JAXB reads and writes this field directly, not through the
	// accessors; it stays null when the element is absent.
	protected RuleResult ruleResult;

	/**
	 * Gets the value of the ruleResult property.
	 * 
	 * @return possible object is {@link RuleResult }
	 * 
	 */
	public RuleResult getRuleResult() {
		return ruleResult;
	}

	/**
	 * Sets the value of the ruleResult property.
	 * 
	 * @param value
	 *            allowed object is {@link RuleResult }
	 * 
	 */
	public void setRuleResult(RuleResult value) {
		this.ruleResult = value;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator,
			Object object, EqualsStrategy2 strategy) {
		// An exact class match is required, so an instance of a subclass never equals this one
		// even when both hold the same ruleResult.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final EligibilityRuleResponse that = ((EligibilityRuleResponse) object);
		{
			RuleResult lhsRuleResult;
			lhsRuleResult = this.getRuleResult();
			RuleResult rhsRuleResult;
			rhsRuleResult = that.getRuleResult();
			// The two presence flags come from the fields themselves, so the strategy is told when
			// either side has no ruleResult instead of only receiving null values.
			if (!strategy.equals(LocatorUtils.property(thisLocator,
					"ruleResult", lhsRuleResult), LocatorUtils.property(
					thatLocator, "ruleResult", rhsRuleResult), lhsRuleResult,
					rhsRuleResult, (this.ruleResult != null),
					(that.ruleResult != null))) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// The seed of 1 is handed to the strategy, which folds ruleResult into it together with
		// its presence flag.
		int currentHashCode = 1;
		{
			RuleResult theRuleResult;
			theRuleResult = this.getRuleResult();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator,
					"ruleResult", theRuleResult), currentHashCode,
					theRuleResult, (this.ruleResult != null));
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
		// appendFields must run between appendStart and appendEnd so the field text lands inside
		// the object's opening and closing markers.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator,
			StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			RuleResult theRuleResult;
			theRuleResult = this.getRuleResult();
			strategy.appendField(locator, this, "ruleResult", buffer,
					theRuleResult, (this.ruleResult != null));
		}
		return buffer;
	}

}
