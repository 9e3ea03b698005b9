/*
 * Describes an encounter in a request, fixed once built. It holds internal and structured
 * identifiers, and a type given three ways: abbreviation, name and a Type value. It also holds a
 * primary diagnosis split into coding system, code and reference identifier; facility, building
 * and location unit identifiers; a clinical service; a care level; and a list of secondary
 * diagnoses. The nested Builder takes these in any order, and build copies them into a new
 * instance. Only the secondary diagnoses list is copied and wrapped read-only; other fields keep
 * the references passed in. Unset fields stay null.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The encounter of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Encounter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String internalIdentifier;
    /**
     * Structured identifier held alongside internalIdentifier; the two are set separately and
     * nothing keeps them consistent.
     */
    private final EncounterIdentifier identifier;
    /**
     * The type is held in three separate fields that are never checked against one another, so a
     * caller may set any, all or none of them.
     */
    private final String typeAbbreviation;
    private final String typeName;
    private final Type type;
    /**
     * The primary diagnosis is spread over three strings: the coding system abbreviation, the code
     * and a reference identifier. They are set and read independently.
     */
    private final String primaryDiagnosisCodingSystemAbbreviation;
    private final String primaryDiagnosisCode;
    private final String primaryDiagnosisReferenceIdentifier;
    private final String clinicalServiceName;
    /**
     * Location fields are independent strings; nothing checks that the unit belongs to the
     * building or the building to the facility.
     */
    private final String locationUnitIdentifier;
    private final String buildingIdentifier;
    private final String facilityIdentifier;
    private final String careLevelName;
    private final List<SecondaryDiagnosis> secondaryDiagnoses;

    private Encounter(Builder builder) {
        this.internalIdentifier = builder.internalIdentifier;
        this.identifier = builder.identifier;
        this.typeAbbreviation = builder.typeAbbreviation;
        this.typeName = builder.typeName;
        this.type = builder.type;
        this.primaryDiagnosisCodingSystemAbbreviation = builder.primaryDiagnosisCodingSystemAbbreviation;
        this.primaryDiagnosisCode = builder.primaryDiagnosisCode;
        this.primaryDiagnosisReferenceIdentifier = builder.primaryDiagnosisReferenceIdentifier;
        this.clinicalServiceName = builder.clinicalServiceName;
        this.locationUnitIdentifier = builder.locationUnitIdentifier;
        this.buildingIdentifier = builder.buildingIdentifier;
        this.facilityIdentifier = builder.facilityIdentifier;
        this.careLevelName = builder.careLevelName;
        // The copy detaches the built list from the builder, and the wrapper makes add or remove
        // through getSecondaryDiagnoses throw UnsupportedOperationException. The builder's list is
        // never null, so this step cannot fail on it.
        this.secondaryDiagnoses = Collections.unmodifiableList(new ArrayList<>(builder.secondaryDiagnoses));
    }

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public EncounterIdentifier getIdentifier() {
        return identifier;
    }

    public String getTypeAbbreviation() {
        return typeAbbreviation;
    }

    public String getTypeName() {
        return typeName;
    }

    public Type getType() {
        return type;
    }

    public String getPrimaryDiagnosisCodingSystemAbbreviation() {
        return primaryDiagnosisCodingSystemAbbreviation;
    }

    public String getPrimaryDiagnosisCode() {
        return primaryDiagnosisCode;
    }

    public String getPrimaryDiagnosisReferenceIdentifier() {
        return primaryDiagnosisReferenceIdentifier;
    }

    public String getClinicalServiceName() {
        return clinicalServiceName;
    }

    public String getLocationUnitIdentifier() {
        return locationUnitIdentifier;
    }

    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    public String getFacilityIdentifier() {
        return facilityIdentifier;
    }

    public String getCareLevelName() {
        return careLevelName;
    }

    /**
     * Returns the same read-only list on every call, empty rather than null when no diagnoses were
     * given.
     */
    public List<SecondaryDiagnosis> getSecondaryDiagnoses() {
        return secondaryDiagnoses;
    }

    public static final class Builder {

        private String internalIdentifier;
        private EncounterIdentifier identifier;
        private String typeAbbreviation;
        private String typeName;
        private Type type;
        private String primaryDiagnosisCodingSystemAbbreviation;
        private String primaryDiagnosisCode;
        private String primaryDiagnosisReferenceIdentifier;
        private String clinicalServiceName;
        private String locationUnitIdentifier;
        private String buildingIdentifier;
        private String facilityIdentifier;
        private String careLevelName;
        /**
         * Starts empty, so an encounter built without secondary diagnoses yields an empty list.
         */
        private List<SecondaryDiagnosis> secondaryDiagnoses = new ArrayList<>();

        public Builder internalIdentifier(String internalIdentifier) {
            this.internalIdentifier = internalIdentifier;
            return this;
        }

        public Builder identifier(EncounterIdentifier identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder typeAbbreviation(String typeAbbreviation) {
            this.typeAbbreviation = typeAbbreviation;
            return this;
        }

        public Builder typeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder primaryDiagnosisCodingSystemAbbreviation(String primaryDiagnosisCodingSystemAbbreviation) {
            this.primaryDiagnosisCodingSystemAbbreviation = primaryDiagnosisCodingSystemAbbreviation;
            return this;
        }

        public Builder primaryDiagnosisCode(String primaryDiagnosisCode) {
            this.primaryDiagnosisCode = primaryDiagnosisCode;
            return this;
        }

        public Builder primaryDiagnosisReferenceIdentifier(String primaryDiagnosisReferenceIdentifier) {
            this.primaryDiagnosisReferenceIdentifier = primaryDiagnosisReferenceIdentifier;
            return this;
        }

        public Builder clinicalServiceName(String clinicalServiceName) {
            this.clinicalServiceName = clinicalServiceName;
            return this;
        }

        public Builder locationUnitIdentifier(String locationUnitIdentifier) {
            this.locationUnitIdentifier = locationUnitIdentifier;
            return this;
        }

        public Builder buildingIdentifier(String buildingIdentifier) {
            this.buildingIdentifier = buildingIdentifier;
            return this;
        }

        public Builder facilityIdentifier(String facilityIdentifier) {
            this.facilityIdentifier = facilityIdentifier;
            return this;
        }

        public Builder careLevelName(String careLevelName) {
            this.careLevelName = careLevelName;
            return this;
        }

        /** Replaces the secondary diagnoses; null means none. */
        public Builder secondaryDiagnoses(Collection<SecondaryDiagnosis> secondaryDiagnoses) {
            // Copies the given collection at this moment, so items added to it later are not
            // picked up; the elements are shared, not copied.
            this.secondaryDiagnoses = secondaryDiagnoses == null ? new ArrayList<>() : new ArrayList<>(secondaryDiagnoses);
            return this;
        }

        /**
         * Each call makes a separate instance from the current values. One builder can be reused,
         * and later setter calls affect only later builds.
         */
        public Encounter build() {
            return new Encounter(this);
        }
    }
}
