/*
 * Holds one benefit entry of a rule response as a JAXB-bound object: a type code string plus a
 * list of Network elements, written to XML in that order. Equality, hashing and text output each
 * run through jaxb2-commons strategies. The no-argument equals, hashCode and toString supply the
 * default JAXB strategy and a null locator. All three treat a null networks list and an empty one
 * alike, while getNetworks lazily replaces null with a new list, so merely reading the list never
 * makes two otherwise equal objects differ.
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
 * JAXB binds the fields directly rather than through the getters and setters below; propOrder puts
 * typeCode before networks in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseBenefit", propOrder = {
    "typeCode",
    "networks"
})
public class ResponseBenefit implements Equals2, HashCode2, ToString2
{

    protected String typeCode;
    // nillable lets a null entry inside the list be written as an explicitly nil element instead
    // of being left out.
    @XmlElement(nillable = true)
    protected List<Network> networks;

    /**
     * Gets the value of the typeCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTypeCode()
    {
        return typeCode;
    }

    /**
     * Sets the value of the typeCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTypeCode(String value)
    {
        this.typeCode = value;
    }

    /**
     * Gets the value of the networks property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getNetworks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Network }
     * 
     * 
     */
    public List<Network> getNetworks()
    {
        // Creating the list on first read lets callers add through the returned reference. equals
        // and hashCode read the field directly, so they never trigger this creation.
        if (networks == null)
        {
            networks = new ArrayList<Network>();
        }
        return this.networks;
    }

    // Replaces the reference outright, so the caller's list becomes the live list. Passing null
    // returns the object to the lazy state that getNetworks handles.
    public void setNetworks(List<Network> networks)
    {
        this.networks = networks;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
    {
        // The exact class check runs first, so a subclass instance never equals a ResponseBenefit,
        // even with identical fields.
        if ((object == null) || (this.getClass() != object.getClass()))
        {
            return false;
        }
        if (this == object)
        {
            return true;
        }
        final ResponseBenefit that = ((ResponseBenefit) object);
        {
            String lhsTypeCode;
            lhsTypeCode = this.getTypeCode();
            String rhsTypeCode;
            rhsTypeCode = that.getTypeCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "typeCode", lhsTypeCode), LocatorUtils.property(thatLocator, "typeCode", rhsTypeCode), lhsTypeCode, rhsTypeCode, (this.typeCode != null), (that.typeCode != null)))
            {
                return false;
            }
        }
        {
            List<Network> lhsNetworks;
            // An empty list maps to null with a false presence flag. For example, an object whose
            // networks was never set and one holding an empty ArrayList compare equal.
            lhsNetworks = ((this.networks != null) && (!this.networks.isEmpty()) ? this.getNetworks() : null);
            List<Network> rhsNetworks;
            rhsNetworks = ((that.networks != null) && (!that.networks.isEmpty()) ? that.getNetworks() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "networks", lhsNetworks), LocatorUtils.property(thatLocator, "networks", rhsNetworks), lhsNetworks, rhsNetworks, ((this.networks != null) && (!this.networks.isEmpty())), ((that.networks != null) && (!that.networks.isEmpty()))))
            {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object)
    {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
    {
        // Starts at 1 and lets the strategy fold in typeCode and then networks; swapping the two
        // steps would change every hash value.
        int currentHashCode = 1;
        {
            String theTypeCode;
            theTypeCode = this.getTypeCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "typeCode", theTypeCode), currentHashCode, theTypeCode, (this.typeCode != null));
        }
        {
            List<Network> theNetworks;
            // Uses the same null-or-empty rule as equals, so objects that are equal there also
            // hash alike.
            theNetworks = ((this.networks != null) && (!this.networks.isEmpty()) ? this.getNetworks() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "networks", theNetworks), currentHashCode, theNetworks, ((this.networks != null) && (!this.networks.isEmpty())));
        }
        return currentHashCode;
    }

    public int hashCode()
    {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public String toString()
    {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The three calls must run in this order so the field text lands between the strategy's
    // opening and closing text.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        {
            String theTypeCode;
            theTypeCode = this.getTypeCode();
            strategy.appendField(locator, this, "typeCode", buffer, theTypeCode, (this.typeCode != null));
        }
        {
            List<Network> theNetworks;
            theNetworks = ((this.networks != null) && (!this.networks.isEmpty()) ? this.getNetworks() : null);
            strategy.appendField(locator, this, "networks", buffer, theNetworks, ((this.networks != null) && (!this.networks.isEmpty())));
        }
        return buffer;
    }

}
