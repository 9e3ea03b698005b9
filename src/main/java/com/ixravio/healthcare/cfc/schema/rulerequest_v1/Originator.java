/*
 * Holds the originator block of a rule request as a JAXB-bound bean of nine properties: seven
 * plain strings and two nested objects, User and ProcessingFlag. JAXB reads and writes the
 * protected fields directly, and the setters store whatever they are given. Equality, hashing and
 * text rendering do no comparison of their own. Each method walks the nine properties in the same
 * fixed order and hands every value to a jaxb2-commons strategy, along with a flag saying whether
 * the field is non-null. The plain Object overrides call the locator-taking variants with null
 * locators and the library's singleton JAXB strategies.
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
 * FIELD access means JAXB binds the fields themselves and bypasses the getters and setters.
 * propOrder fixes the sequence of child elements in marshalled XML. Every name in it must match a
 * field, so renaming, adding or removing a field requires the same change here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Originator", propOrder = {
    "submitterIdentifier",
    "targetSpecificationAbbreviation",
    "targetSpecificationVersion",
    "user",
    "sourceMethodName",
    "environmentTypeName",
    "systemIdentifier",
    "originationDateTime",
    "processingFlag"
})
public class Originator implements Equals2, HashCode2, ToString2
{

    // Every property starts as null and may stay null. The non-null check on each field is what
    // the equals, hashCode and appendFields methods pass as the presence flag.
    protected String submitterIdentifier;
    protected String targetSpecificationAbbreviation;
    protected String targetSpecificationVersion;
    // Nested object held by reference. A caller that mutates the instance it got from getUser
    // changes this Originator's equality, hash and string form without calling a setter.
    protected User user;
    protected String sourceMethodName;
    protected String environmentTypeName;
    protected String systemIdentifier;
    // Kept as a raw String with no parsing or format check anywhere in this class. Equality is
    // therefore by text, and two spellings of the same moment compare unequal.
    protected String originationDateTime;
    // Second nested object, held by reference the same way as user. It is compared, hashed and
    // printed last because it is last in propOrder.
    protected ProcessingFlag processingFlag;

    /**
     * Gets the value of the submitterIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubmitterIdentifier() {
        // Returns the stored reference as is. The comparison methods read values through these
        // getters but compute presence flags from the fields. A subclass that overrides a getter
        // would change the compared value but not its flag.
        return submitterIdentifier;
    }

    /**
     * Sets the value of the submitterIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubmitterIdentifier(String value) {
        // No validation; passing null clears the property. When marshalling, JAXB leaves a null,
        // non-nillable field out of the XML rather than writing an empty element.
        this.submitterIdentifier = value;
    }

    /**
     * Gets the value of the targetSpecificationAbbreviation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetSpecificationAbbreviation() {
        return targetSpecificationAbbreviation;
    }

    /**
     * Sets the value of the targetSpecificationAbbreviation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetSpecificationAbbreviation(String value) {
        this.targetSpecificationAbbreviation = value;
    }

    /**
     * Gets the value of the targetSpecificationVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetSpecificationVersion() {
        return targetSpecificationVersion;
    }

    /**
     * Sets the value of the targetSpecificationVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetSpecificationVersion(String value) {
        this.targetSpecificationVersion = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link User }
     *     
     */
    public User getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link User }
     *     
     */
    public void setUser(User value) {
        // Stores the caller's User reference, not a copy, so the caller and this object share one
        // instance afterwards.
        this.user = value;
    }

    /**
     * Gets the value of the sourceMethodName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceMethodName() {
        return sourceMethodName;
    }

    /**
     * Sets the value of the sourceMethodName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceMethodName(String value) {
        this.sourceMethodName = value;
    }

    /**
     * Gets the value of the environmentTypeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnvironmentTypeName() {
        return environmentTypeName;
    }

    /**
     * Sets the value of the environmentTypeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnvironmentTypeName(String value) {
        this.environmentTypeName = value;
    }

    /**
     * Gets the value of the systemIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    /**
     * Sets the value of the systemIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSystemIdentifier(String value) {
        this.systemIdentifier = value;
    }

    /**
     * Gets the value of the originationDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOriginationDateTime() {
        return originationDateTime;
    }

    /**
     * Sets the value of the originationDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOriginationDateTime(String value) {
        // Accepts any text; nothing here checks that it is a well-formed timestamp.
        this.originationDateTime = value;
    }

    /**
     * Gets the value of the processingFlag property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessingFlag }
     *     
     */
    public ProcessingFlag getProcessingFlag() {
        return processingFlag;
    }

    /**
     * Sets the value of the processingFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessingFlag }
     *     
     */
    public void setProcessingFlag(ProcessingFlag value) {
        this.processingFlag = value;
    }

    // Compares property by property in propOrder order and returns false at the first mismatch.
    // The locators let the strategy record the path of the property being compared. A subclass
    // instance never equals a plain Originator, because the class check uses getClass rather than
    // instanceof.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The null test must come first, because calling getClass on a null argument would throw.
        // An exact class match also makes the cast below safe.
        if ((object == null)||(this.getClass()!= object .getClass())) {
            return false;
        }
        // The identity shortcut sits after the type check. That is only ordering: for the same
        // object the type check always passes, so the result is true either way.
        if (this == object) {
            return true;
        }
        // The cast cannot fail, since the runtime classes were just shown to be identical.
        final Originator that = ((Originator) object);
        {
            String lhsSubmitterIdentifier;
            lhsSubmitterIdentifier = this.getSubmitterIdentifier();
            String rhsSubmitterIdentifier;
            rhsSubmitterIdentifier = that.getSubmitterIdentifier();
            // The two booleans tell the strategy whether each side's field is set, so it can
            // handle null against null or null against a value itself. For example, if both
            // identifiers are null, the strategy treats them as equal and the method moves on to
            // the next property.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "submitterIdentifier", lhsSubmitterIdentifier), LocatorUtils.property(thatLocator, "submitterIdentifier", rhsSubmitterIdentifier), lhsSubmitterIdentifier, rhsSubmitterIdentifier, (this.submitterIdentifier!= null), (that.submitterIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsTargetSpecificationAbbreviation;
            lhsTargetSpecificationAbbreviation = this.getTargetSpecificationAbbreviation();
            String rhsTargetSpecificationAbbreviation;
            rhsTargetSpecificationAbbreviation = that.getTargetSpecificationAbbreviation();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "targetSpecificationAbbreviation", lhsTargetSpecificationAbbreviation), LocatorUtils.property(thatLocator, "targetSpecificationAbbreviation", rhsTargetSpecificationAbbreviation), lhsTargetSpecificationAbbreviation, rhsTargetSpecificationAbbreviation, (this.targetSpecificationAbbreviation!= null), (that.targetSpecificationAbbreviation!= null))) {
                return false;
            }
        }
        {
            String lhsTargetSpecificationVersion;
            lhsTargetSpecificationVersion = this.getTargetSpecificationVersion();
            String rhsTargetSpecificationVersion;
            rhsTargetSpecificationVersion = that.getTargetSpecificationVersion();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "targetSpecificationVersion", lhsTargetSpecificationVersion), LocatorUtils.property(thatLocator, "targetSpecificationVersion", rhsTargetSpecificationVersion), lhsTargetSpecificationVersion, rhsTargetSpecificationVersion, (this.targetSpecificationVersion!= null), (that.targetSpecificationVersion!= null))) {
                return false;
            }
        }
        {
            User lhsUser;
            lhsUser = this.getUser();
            User rhsUser;
            rhsUser = that.getUser();
            // User is passed to the strategy like the strings. How its contents are compared, for
            // instance whether the strategy recurses into User's own fields, is up to the strategy
            // rather than this class.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "user", lhsUser), LocatorUtils.property(thatLocator, "user", rhsUser), lhsUser, rhsUser, (this.user!= null), (that.user!= null))) {
                return false;
            }
        }
        {
            String lhsSourceMethodName;
            lhsSourceMethodName = this.getSourceMethodName();
            String rhsSourceMethodName;
            rhsSourceMethodName = that.getSourceMethodName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "sourceMethodName", lhsSourceMethodName), LocatorUtils.property(thatLocator, "sourceMethodName", rhsSourceMethodName), lhsSourceMethodName, rhsSourceMethodName, (this.sourceMethodName!= null), (that.sourceMethodName!= null))) {
                return false;
            }
        }
        {
            String lhsEnvironmentTypeName;
            lhsEnvironmentTypeName = this.getEnvironmentTypeName();
            String rhsEnvironmentTypeName;
            rhsEnvironmentTypeName = that.getEnvironmentTypeName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "environmentTypeName", lhsEnvironmentTypeName), LocatorUtils.property(thatLocator, "environmentTypeName", rhsEnvironmentTypeName), lhsEnvironmentTypeName, rhsEnvironmentTypeName, (this.environmentTypeName!= null), (that.environmentTypeName!= null))) {
                return false;
            }
        }
        {
            String lhsSystemIdentifier;
            lhsSystemIdentifier = this.getSystemIdentifier();
            String rhsSystemIdentifier;
            rhsSystemIdentifier = that.getSystemIdentifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "systemIdentifier", lhsSystemIdentifier), LocatorUtils.property(thatLocator, "systemIdentifier", rhsSystemIdentifier), lhsSystemIdentifier, rhsSystemIdentifier, (this.systemIdentifier!= null), (that.systemIdentifier!= null))) {
                return false;
            }
        }
        {
            String lhsOriginationDateTime;
            lhsOriginationDateTime = this.getOriginationDateTime();
            String rhsOriginationDateTime;
            rhsOriginationDateTime = that.getOriginationDateTime();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "originationDateTime", lhsOriginationDateTime), LocatorUtils.property(thatLocator, "originationDateTime", rhsOriginationDateTime), lhsOriginationDateTime, rhsOriginationDateTime, (this.originationDateTime!= null), (that.originationDateTime!= null))) {
                return false;
            }
        }
        {
            ProcessingFlag lhsProcessingFlag;
            lhsProcessingFlag = this.getProcessingFlag();
            ProcessingFlag rhsProcessingFlag;
            rhsProcessingFlag = that.getProcessingFlag();
            // ProcessingFlag is compared the same way as user. If this last property matches,
            // every property has matched.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processingFlag", lhsProcessingFlag), LocatorUtils.property(thatLocator, "processingFlag", rhsProcessingFlag), lhsProcessingFlag, rhsProcessingFlag, (this.processingFlag!= null), (that.processingFlag!= null))) {
                return false;
            }
        }
        // Reached only when all nine properties passed the strategy's comparison.
        return true;
    }

    // Standard equals entry point. It uses the shared JAXBEqualsStrategy instance with no
    // locators, so collections and plain callers get the same property-wise comparison.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and folds each property into the running value through the strategy, in the
    // same order as equals. The order affects the result: swapping two blocks changes every hash
    // even though equality stays the same. Any property added to equals must also be added here,
    // so that equal objects keep equal hashes.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            String theSubmitterIdentifier;
            theSubmitterIdentifier = this.getSubmitterIdentifier();
            // Each call feeds the previous running value back in. The result after the ninth
            // property is the hash, so an unset field still contributes whatever the strategy
            // gives for a missing value.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "submitterIdentifier", theSubmitterIdentifier), currentHashCode, theSubmitterIdentifier, (this.submitterIdentifier!= null));
        }
        {
            String theTargetSpecificationAbbreviation;
            theTargetSpecificationAbbreviation = this.getTargetSpecificationAbbreviation();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "targetSpecificationAbbreviation", theTargetSpecificationAbbreviation), currentHashCode, theTargetSpecificationAbbreviation, (this.targetSpecificationAbbreviation!= null));
        }
        {
            String theTargetSpecificationVersion;
            theTargetSpecificationVersion = this.getTargetSpecificationVersion();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "targetSpecificationVersion", theTargetSpecificationVersion), currentHashCode, theTargetSpecificationVersion, (this.targetSpecificationVersion!= null));
        }
        {
            User theUser;
            theUser = this.getUser();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "user", theUser), currentHashCode, theUser, (this.user!= null));
        }
        {
            String theSourceMethodName;
            theSourceMethodName = this.getSourceMethodName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "sourceMethodName", theSourceMethodName), currentHashCode, theSourceMethodName, (this.sourceMethodName!= null));
        }
        {
            String theEnvironmentTypeName;
            theEnvironmentTypeName = this.getEnvironmentTypeName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "environmentTypeName", theEnvironmentTypeName), currentHashCode, theEnvironmentTypeName, (this.environmentTypeName!= null));
        }
        {
            String theSystemIdentifier;
            theSystemIdentifier = this.getSystemIdentifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "systemIdentifier", theSystemIdentifier), currentHashCode, theSystemIdentifier, (this.systemIdentifier!= null));
        }
        {
            String theOriginationDateTime;
            theOriginationDateTime = this.getOriginationDateTime();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "originationDateTime", theOriginationDateTime), currentHashCode, theOriginationDateTime, (this.originationDateTime!= null));
        }
        {
            ProcessingFlag theProcessingFlag;
            theProcessingFlag = this.getProcessingFlag();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processingFlag", theProcessingFlag), currentHashCode, theProcessingFlag, (this.processingFlag!= null));
        }
        // The value after all nine folds. For two Originators that equals reports equal, the same
        // strategy sees the same inputs, so the hashes match.
        return currentHashCode;
    }

    // Standard hashCode entry point. It uses the shared JAXBHashCodeStrategy with a null locator,
    // which keeps it consistent with the strategy-based equals above.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text in a fresh StringBuilder through the JAXB string strategy. The output format
    // therefore comes from the strategy, not from this class.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field output between the strategy's start and end markers and returns the same
    // buffer, which allows chained appends. A containing object's strategy can call this to embed
    // the Originator in its own text.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes the nine properties in propOrder order without the surrounding markers, so a caller
    // can add these fields inside an enclosing rendering. The presence flag lets the strategy
    // decide how to show unset fields.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theSubmitterIdentifier;
            theSubmitterIdentifier = this.getSubmitterIdentifier();
            strategy.appendField(locator, this, "submitterIdentifier", buffer, theSubmitterIdentifier, (this.submitterIdentifier!= null));
        }
        {
            String theTargetSpecificationAbbreviation;
            theTargetSpecificationAbbreviation = this.getTargetSpecificationAbbreviation();
            strategy.appendField(locator, this, "targetSpecificationAbbreviation", buffer, theTargetSpecificationAbbreviation, (this.targetSpecificationAbbreviation!= null));
        }
        {
            String theTargetSpecificationVersion;
            theTargetSpecificationVersion = this.getTargetSpecificationVersion();
            strategy.appendField(locator, this, "targetSpecificationVersion", buffer, theTargetSpecificationVersion, (this.targetSpecificationVersion!= null));
        }
        {
            User theUser;
            theUser = this.getUser();
            // The nested User is handed to the strategy as a value. Whether it is expanded field
            // by field or shown some other way is the strategy's choice.
            strategy.appendField(locator, this, "user", buffer, theUser, (this.user!= null));
        }
        {
            String theSourceMethodName;
            theSourceMethodName = this.getSourceMethodName();
            strategy.appendField(locator, this, "sourceMethodName", buffer, theSourceMethodName, (this.sourceMethodName!= null));
        }
        {
            String theEnvironmentTypeName;
            theEnvironmentTypeName = this.getEnvironmentTypeName();
            strategy.appendField(locator, this, "environmentTypeName", buffer, theEnvironmentTypeName, (this.environmentTypeName!= null));
        }
        {
            String theSystemIdentifier;
            theSystemIdentifier = this.getSystemIdentifier();
            strategy.appendField(locator, this, "systemIdentifier", buffer, theSystemIdentifier, (this.systemIdentifier!= null));
        }
        {
            String theOriginationDateTime;
            theOriginationDateTime = this.getOriginationDateTime();
            strategy.appendField(locator, this, "originationDateTime", buffer, theOriginationDateTime, (this.originationDateTime!= null));
        }
        {
            ProcessingFlag theProcessingFlag;
            theProcessingFlag = this.getProcessingFlag();
            strategy.appendField(locator, this, "processingFlag", buffer, theProcessingFlag, (this.processingFlag!= null));
        }
        // Returns the buffer it was given, now extended, rather than a new builder, so append can
        // return it unchanged after adding the end marker.
        return buffer;
    }

}
