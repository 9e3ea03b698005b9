/*
 * Holds the index data of a rule request as a JAXB-bound XML type: patient, subscriber, coverage,
 * a reason code, a list of other payers, managed and primary care providers, and two Medicare
 * entries. JAXB reads and writes the fields directly, in the order given by propOrder. Equality,
 * hashing and text output are each handed to a jaxb2-basics strategy. All three walk the same nine
 * properties in the same order and pass each value with a flag saying whether it is set. The
 * other-payers list is the only property created on demand, and all three paths treat a null list
 * and an empty one alike, so they agree with each other.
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
 * Field access means JAXB fills and reads the fields themselves and bypasses the getters, so the
 * lazy list creation in getOtherPayers does not run during unmarshalling. propOrder fixes the
 * element order on output, and every name in it must match a field, so renaming a field means
 * renaming it here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexFields", propOrder = {
    "patient",
    "subscriber",
    "coverage",
    "reasonCode",
    "otherPayers",
    "managedCareProvider",
    "primaryCareProvider",
    "medicarePartA",
    "medicarePartB"
})
public class IndexFields
    implements Equals2, HashCode2, ToString2
{

    protected PatientIndex patient;
    protected SubscriberIndex subscriber;
    protected CoverageIndex coverage;
    protected String reasonCode;
    // Because nillable is set, a null entry inside the list is written as an element marked
    // xsi:nil instead of being dropped, and such an element is read back as a null entry.
    @XmlElement(nillable = true)
    protected List<OtherPayer> otherPayers;
    protected ManagedCareProvider managedCareProvider;
    protected PrimaryCareProvider primaryCareProvider;
    // medicarePartA and medicarePartB share one type, and only the field a value is stored in
    // decides which part it is, so swapping the setters swaps them in the XML.
    protected Medicare medicarePartA;
    protected Medicare medicarePartB;

    public PatientIndex getPatient() {
        return patient;
    }

    public void setPatient(PatientIndex value) {
        this.patient = value;
    }

    public SubscriberIndex getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(SubscriberIndex value) {
        this.subscriber = value;
    }

    public CoverageIndex getCoverage() {
        return coverage;
    }

    public void setCoverage(CoverageIndex value) {
        this.coverage = value;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String value) {
        this.reasonCode = value;
    }

    // Creates the list on the first call and returns the live list, not a copy, so callers add
    // payers by changing it. A getter call alone turns a null field into an empty list, a state
    // that equals and hashCode treat the same as null.
    public List<OtherPayer> getOtherPayers() {
        if (otherPayers == null) {
            otherPayers = new ArrayList<OtherPayer>();
        }
        return this.otherPayers;
    }

    public ManagedCareProvider getManagedCareProvider() {
        return managedCareProvider;
    }

    public void setManagedCareProvider(ManagedCareProvider value) {
        this.managedCareProvider = value;
    }

    public PrimaryCareProvider getPrimaryCareProvider() {
        return primaryCareProvider;
    }

    public void setPrimaryCareProvider(PrimaryCareProvider value) {
        this.primaryCareProvider = value;
    }

    public Medicare getMedicarePartA() {
        return medicarePartA;
    }

    public void setMedicarePartA(Medicare value) {
        this.medicarePartA = value;
    }

    public Medicare getMedicarePartB() {
        return medicarePartB;
    }

    public void setMedicarePartB(Medicare value) {
        this.medicarePartB = value;
    }

	// Stores the given reference with no copy, so later changes to the caller's list show up here.
	// Passing null makes the list absent again, and the next getOtherPayers call creates a fresh
	// empty list.
	public void setOtherPayers(List<OtherPayer> otherPayers) {
		this.otherPayers = otherPayers;
	}

    // Compares the properties in propOrder order and returns false at the first one that differs.
    // Because getClass must match exactly, a subclass instance never equals an IndexFields.
    // LocatorUtils.property builds child locators that name each property under the given parent,
    // so a strategy can tell which path differs. The two booleans tell the strategy whether each
    // side is set.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final IndexFields that = ((IndexFields) object);
        {
            PatientIndex lhsPatient;
            lhsPatient = this.getPatient();
            PatientIndex rhsPatient;
            rhsPatient = that.getPatient();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "patient", lhsPatient), LocatorUtils.property(thatLocator, "patient", rhsPatient), lhsPatient, rhsPatient, (this.patient!= null), (that.patient!= null))) {
                return false;
            }
        }
        {
            SubscriberIndex lhsSubscriber;
            lhsSubscriber = this.getSubscriber();
            SubscriberIndex rhsSubscriber;
            rhsSubscriber = that.getSubscriber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subscriber", lhsSubscriber), LocatorUtils.property(thatLocator, "subscriber", rhsSubscriber), lhsSubscriber, rhsSubscriber, (this.subscriber!= null), (that.subscriber!= null))) {
                return false;
            }
        }
        {
            CoverageIndex lhsCoverage;
            lhsCoverage = this.getCoverage();
            CoverageIndex rhsCoverage;
            rhsCoverage = that.getCoverage();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "coverage", lhsCoverage), LocatorUtils.property(thatLocator, "coverage", rhsCoverage), lhsCoverage, rhsCoverage, (this.coverage!= null), (that.coverage!= null))) {
                return false;
            }
        }
        {
            String lhsReasonCode;
            lhsReasonCode = this.getReasonCode();
            String rhsReasonCode;
            rhsReasonCode = that.getReasonCode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "reasonCode", lhsReasonCode), LocatorUtils.property(thatLocator, "reasonCode", rhsReasonCode), lhsReasonCode, rhsReasonCode, (this.reasonCode!= null), (that.reasonCode!= null))) {
                return false;
            }
        }
        {
            List<OtherPayer> lhsOtherPayers;
            // The field is tested before the getter is called because getOtherPayers would create
            // a list as a side effect, and an empty list is passed as null and unset. Example: an
            // object whose list was never touched and one whose getter made an empty list both
            // reach the strategy as null with a false flag, so they compare equal.
            lhsOtherPayers = ((this.otherPayers!= null)&&(!this.otherPayers.isEmpty()))?this.getOtherPayers():null;
            List<OtherPayer> rhsOtherPayers;
            rhsOtherPayers = ((that.otherPayers!= null)&&(!that.otherPayers.isEmpty()))?that.getOtherPayers():null;
            if (!strategy.equals(LocatorUtils.property(thisLocator, "otherPayers", lhsOtherPayers), LocatorUtils.property(thatLocator, "otherPayers", rhsOtherPayers), lhsOtherPayers, rhsOtherPayers, ((this.otherPayers!= null)&&(!this.otherPayers.isEmpty())), ((that.otherPayers!= null)&&(!that.otherPayers.isEmpty())))) {
                return false;
            }
        }
        {
            ManagedCareProvider lhsManagedCareProvider;
            lhsManagedCareProvider = this.getManagedCareProvider();
            ManagedCareProvider rhsManagedCareProvider;
            rhsManagedCareProvider = that.getManagedCareProvider();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "managedCareProvider", lhsManagedCareProvider), LocatorUtils.property(thatLocator, "managedCareProvider", rhsManagedCareProvider), lhsManagedCareProvider, rhsManagedCareProvider, (this.managedCareProvider!= null), (that.managedCareProvider!= null))) {
                return false;
            }
        }
        {
            PrimaryCareProvider lhsPrimaryCareProvider;
            lhsPrimaryCareProvider = this.getPrimaryCareProvider();
            PrimaryCareProvider rhsPrimaryCareProvider;
            rhsPrimaryCareProvider = that.getPrimaryCareProvider();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "primaryCareProvider", lhsPrimaryCareProvider), LocatorUtils.property(thatLocator, "primaryCareProvider", rhsPrimaryCareProvider), lhsPrimaryCareProvider, rhsPrimaryCareProvider, (this.primaryCareProvider!= null), (that.primaryCareProvider!= null))) {
                return false;
            }
        }
        {
            Medicare lhsMedicarePartA;
            lhsMedicarePartA = this.getMedicarePartA();
            Medicare rhsMedicarePartA;
            rhsMedicarePartA = that.getMedicarePartA();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicarePartA", lhsMedicarePartA), LocatorUtils.property(thatLocator, "medicarePartA", rhsMedicarePartA), lhsMedicarePartA, rhsMedicarePartA, (this.medicarePartA!= null), (that.medicarePartA!= null))) {
                return false;
            }
        }
        {
            Medicare lhsMedicarePartB;
            lhsMedicarePartB = this.getMedicarePartB();
            Medicare rhsMedicarePartB;
            rhsMedicarePartB = that.getMedicarePartB();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "medicarePartB", lhsMedicarePartB), LocatorUtils.property(thatLocator, "medicarePartB", rhsMedicarePartB), lhsMedicarePartB, rhsMedicarePartB, (this.medicarePartB!= null), (that.medicarePartB!= null))) {
                return false;
            }
        }
        return true;
    }

    // Ordinary equals, using null root locators and the shared JAXBEqualsStrategy instance;
    // hashCode below applies the same null-or-empty rule to the list.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and lets the strategy fold each property into the running code in propOrder
    // order, so reordering these blocks changes every computed hash but not equality. An unset
    // property still passes through the strategy, with its flag false.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            PatientIndex thePatient;
            thePatient = this.getPatient();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "patient", thePatient), currentHashCode, thePatient, (this.patient!= null));
        }
        {
            SubscriberIndex theSubscriber;
            theSubscriber = this.getSubscriber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subscriber", theSubscriber), currentHashCode, theSubscriber, (this.subscriber!= null));
        }
        {
            CoverageIndex theCoverage;
            theCoverage = this.getCoverage();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "coverage", theCoverage), currentHashCode, theCoverage, (this.coverage!= null));
        }
        {
            String theReasonCode;
            theReasonCode = this.getReasonCode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "reasonCode", theReasonCode), currentHashCode, theReasonCode, (this.reasonCode!= null));
        }
        {
            List<OtherPayer> theOtherPayers;
            // Uses the same field-first test as equals, so hashing never creates the list and a
            // null list and an empty list contribute alike. This keeps the hash consistent with
            // the way equals treats those two states.
            theOtherPayers = ((this.otherPayers!= null)&&(!this.otherPayers.isEmpty()))?this.getOtherPayers():null;
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "otherPayers", theOtherPayers), currentHashCode, theOtherPayers, ((this.otherPayers!= null)&&(!this.otherPayers.isEmpty())));
        }
        {
            ManagedCareProvider theManagedCareProvider;
            theManagedCareProvider = this.getManagedCareProvider();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "managedCareProvider", theManagedCareProvider), currentHashCode, theManagedCareProvider, (this.managedCareProvider!= null));
        }
        {
            PrimaryCareProvider thePrimaryCareProvider;
            thePrimaryCareProvider = this.getPrimaryCareProvider();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "primaryCareProvider", thePrimaryCareProvider), currentHashCode, thePrimaryCareProvider, (this.primaryCareProvider!= null));
        }
        {
            Medicare theMedicarePartA;
            theMedicarePartA = this.getMedicarePartA();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicarePartA", theMedicarePartA), currentHashCode, theMedicarePartA, (this.medicarePartA!= null));
        }
        {
            Medicare theMedicarePartB;
            theMedicarePartB = this.getMedicarePartB();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "medicarePartB", theMedicarePartB), currentHashCode, theMedicarePartB, (this.medicarePartB!= null));
        }
        return currentHashCode;
    }

    // Uses the shared JAXBHashCodeStrategy with a null root locator.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text in a fresh builder through append, which frames the fields with the
    // strategy's start and end output.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Writes the strategy's opening, then the fields, then the closing into the given buffer, and
    // returns that same buffer so calls can chain. appendFields alone gives the body without the
    // frame.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            PatientIndex thePatient;
            thePatient = this.getPatient();
            strategy.appendField(locator, this, "patient", buffer, thePatient, (this.patient!= null));
        }
        {
            SubscriberIndex theSubscriber;
            theSubscriber = this.getSubscriber();
            strategy.appendField(locator, this, "subscriber", buffer, theSubscriber, (this.subscriber!= null));
        }
        {
            CoverageIndex theCoverage;
            theCoverage = this.getCoverage();
            strategy.appendField(locator, this, "coverage", buffer, theCoverage, (this.coverage!= null));
        }
        {
            String theReasonCode;
            theReasonCode = this.getReasonCode();
            strategy.appendField(locator, this, "reasonCode", buffer, theReasonCode, (this.reasonCode!= null));
        }
        {
            List<OtherPayer> theOtherPayers;
            // As in equals, an empty list is shown as unset, and the getter is never reached while
            // the field is null, so printing leaves the object unchanged.
            theOtherPayers = ((this.otherPayers!= null)&&(!this.otherPayers.isEmpty()))?this.getOtherPayers():null;
            strategy.appendField(locator, this, "otherPayers", buffer, theOtherPayers, ((this.otherPayers!= null)&&(!this.otherPayers.isEmpty())));
        }
        {
            ManagedCareProvider theManagedCareProvider;
            theManagedCareProvider = this.getManagedCareProvider();
            strategy.appendField(locator, this, "managedCareProvider", buffer, theManagedCareProvider, (this.managedCareProvider!= null));
        }
        {
            PrimaryCareProvider thePrimaryCareProvider;
            thePrimaryCareProvider = this.getPrimaryCareProvider();
            strategy.appendField(locator, this, "primaryCareProvider", buffer, thePrimaryCareProvider, (this.primaryCareProvider!= null));
        }
        {
            Medicare theMedicarePartA;
            theMedicarePartA = this.getMedicarePartA();
            strategy.appendField(locator, this, "medicarePartA", buffer, theMedicarePartA, (this.medicarePartA!= null));
        }
        {
            Medicare theMedicarePartB;
            theMedicarePartB = this.getMedicarePartB();
            strategy.appendField(locator, this, "medicarePartB", buffer, theMedicarePartB, (this.medicarePartB!= null));
        }
        return buffer;
    }

}
