/*
 * Holds one benefit detail entry as single text values plus lists of codes, secondary diagnoses,
 * service delivery terms, periods, rejection information, additional benefit information and
 * related entities. Callers fill a mutable Builder in any order, and build passes it to the
 * private constructor, which copies every list into a new unmodifiable list and keeps each text
 * reference as is. The Builder starts with empty lists, and its list setters copy their input and
 * turn null into an empty list, so every list getter of a built instance returns a non-null list
 * that rejects changes. Text values are never checked or parsed and may be null.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import com.ixravio.ibus.cfc.eligibility.model.RejectInformation;
import com.ixravio.ibus.cfc.eligibility.model.request.SecondaryDiagnosis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The benefit detail of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class BenefitDetail implements Serializable {

    /**
     * Fixed at 1; Java serialization compares it on reading, so changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These three lists hold plain strings in the order given; duplicates and null elements are
     * kept, since neither the setters nor the constructor filter them.
     */
    private final List<String> serviceTypeCodes;
    private final List<String> procedureModifiers;
    private final List<String> messageText;
    /**
     * From here on each text field is a reference set once in the constructor; absent values stay
     * null rather than becoming empty strings.
     */
    private final String benefitDetailsIdentifier;
    private final String typeCode;
    private final String categoryName;
    private final String coverageLevelCode;
    private final String healthPlanTypeCode;
    private final String healthPlanCoverageDescription;
    /**
     * Stored apart from the periods list below; nothing here ties this code to any ResponsePeriod
     * entry.
     */
    private final String periodTypeCode;
    /**
     * Amount, percent and quantity are text, not numbers, so values such as "12.50" or "abc" pass
     * through unchanged and any arithmetic needs parsing by the reader.
     */
    private final String monetaryAmount;
    private final String percent;
    private final String quantityTypeCode;
    private final String quantity;
    private final String authorizationRequiredCode;
    private final String inHealthPlanNetworkCode;
    private final String procedureTypeCode;
    /**
     * procedureCode and procedureCodeRangeEnd are stored independently; nothing checks that an end
     * comes with a start or sorts after it.
     */
    private final String procedureCode;
    private final String procedureCodeRangeEnd;
    /**
     * The primary diagnosis is flattened into three fields that mirror the three values of
     * SecondaryDiagnosis, while further diagnoses go into the secondaryDiagnoses list.
     */
    private final String primaryDiagnosisCodingSystemAbbreviation;
    private final String primaryDiagnosisCode;
    private final String primaryDiagnosisReferenceIdentifier;
    /**
     * The identifier fields below are all free text with no format checks, so leading zeros or
     * spaces given by the caller are kept.
     */
    private final String healthPlanIdentifierValue;
    private final String healthPlanName;
    private final String memberIdentifier;
    private final String familyUnitNumber;
    private final String healthPlanGroupNumber;
    private final String healthPlanGroupName;
    private final String referralNumber;
    private final String alternativeListIdentifier;
    /**
     * coverageListIdentifier and alternativeListIdentifier are independent values; setting one
     * never sets or clears the other.
     */
    private final String coverageListIdentifier;
    private final String medicareBeneficiaryIdentifier;
    private final String drugFormularyNumber;
    private final String priorAuthorizationNumber;
    private final String medicalAssistanceCategory;
    private final String networkIdentifierValue;
    private final String networkName;
    private final String policyIdentifier;
    private final String medicaidNumber;
    /**
     * Only the lists are copied, not their elements, so each element object is shared with the
     * caller; serializing this object writes every element too and fails at runtime if any element
     * is not Serializable.
     */
    private final List<SecondaryDiagnosis> secondaryDiagnoses;
    private final List<ServiceDeliveryTerms> serviceDeliveryTerms;
    private final List<ResponsePeriod> periods;
    private final List<RejectInformation> rejectionInformation;
    private final List<AdditionalBenefitInformation> additionalBenefitInformation;
    private final List<RelatedEntity> otherRelatedEntities;

    /**
     * Runs once per build call and reads the Builder's current lists and values.
     */
    private BenefitDetail(Builder builder) {
        // Gives each built instance its own backing list, separate from the Builder's and from
        // other instances built from it; the unmodifiable wrapper makes add, remove or set on the
        // getter's result throw UnsupportedOperationException.
        this.serviceTypeCodes = Collections.unmodifiableList(new ArrayList<>(builder.serviceTypeCodes));
        this.procedureModifiers = Collections.unmodifiableList(new ArrayList<>(builder.procedureModifiers));
        this.messageText = Collections.unmodifiableList(new ArrayList<>(builder.messageText));
        // Text values are copied by reference only; Strings cannot change, so no further copy is
        // needed.
        this.benefitDetailsIdentifier = builder.benefitDetailsIdentifier;
        this.typeCode = builder.typeCode;
        this.categoryName = builder.categoryName;
        this.coverageLevelCode = builder.coverageLevelCode;
        this.healthPlanTypeCode = builder.healthPlanTypeCode;
        this.healthPlanCoverageDescription = builder.healthPlanCoverageDescription;
        this.periodTypeCode = builder.periodTypeCode;
        this.monetaryAmount = builder.monetaryAmount;
        this.percent = builder.percent;
        this.quantityTypeCode = builder.quantityTypeCode;
        this.quantity = builder.quantity;
        this.authorizationRequiredCode = builder.authorizationRequiredCode;
        this.inHealthPlanNetworkCode = builder.inHealthPlanNetworkCode;
        this.procedureTypeCode = builder.procedureTypeCode;
        this.procedureCode = builder.procedureCode;
        this.procedureCodeRangeEnd = builder.procedureCodeRangeEnd;
        this.primaryDiagnosisCodingSystemAbbreviation = builder.primaryDiagnosisCodingSystemAbbreviation;
        this.primaryDiagnosisCode = builder.primaryDiagnosisCode;
        this.primaryDiagnosisReferenceIdentifier = builder.primaryDiagnosisReferenceIdentifier;
        this.healthPlanIdentifierValue = builder.healthPlanIdentifierValue;
        this.healthPlanName = builder.healthPlanName;
        this.memberIdentifier = builder.memberIdentifier;
        this.familyUnitNumber = builder.familyUnitNumber;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.healthPlanGroupName = builder.healthPlanGroupName;
        this.referralNumber = builder.referralNumber;
        this.alternativeListIdentifier = builder.alternativeListIdentifier;
        this.coverageListIdentifier = builder.coverageListIdentifier;
        this.medicareBeneficiaryIdentifier = builder.medicareBeneficiaryIdentifier;
        this.drugFormularyNumber = builder.drugFormularyNumber;
        this.priorAuthorizationNumber = builder.priorAuthorizationNumber;
        this.medicalAssistanceCategory = builder.medicalAssistanceCategory;
        this.networkIdentifierValue = builder.networkIdentifierValue;
        this.networkName = builder.networkName;
        this.policyIdentifier = builder.policyIdentifier;
        this.medicaidNumber = builder.medicaidNumber;
        // As with the string lists, only the list is copied; the SecondaryDiagnosis and other
        // element objects stay shared with the Builder and the caller.
        this.secondaryDiagnoses = Collections.unmodifiableList(new ArrayList<>(builder.secondaryDiagnoses));
        this.serviceDeliveryTerms = Collections.unmodifiableList(new ArrayList<>(builder.serviceDeliveryTerms));
        this.periods = Collections.unmodifiableList(new ArrayList<>(builder.periods));
        this.rejectionInformation = Collections.unmodifiableList(new ArrayList<>(builder.rejectionInformation));
        this.additionalBenefitInformation = Collections.unmodifiableList(new ArrayList<>(builder.additionalBenefitInformation));
        // Last copy; after this line the instance's state is fully set and no method changes any
        // field.
        this.otherRelatedEntities = Collections.unmodifiableList(new ArrayList<>(builder.otherRelatedEntities));
    }

    /**
     * Returns the same unmodifiable list on every call and never null; with no codes set it is
     * empty.
     */
    public List<String> getServiceTypeCodes() {
        return serviceTypeCodes;
    }

    public List<String> getProcedureModifiers() {
        return procedureModifiers;
    }

    /**
     * Holds each message line as its own element, in the order the caller's collection iterated
     * them.
     */
    public List<String> getMessageText() {
        return messageText;
    }

    public String getBenefitDetailsIdentifier() {
        return benefitDetailsIdentifier;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverageLevelCode() {
        return coverageLevelCode;
    }

    public String getHealthPlanTypeCode() {
        return healthPlanTypeCode;
    }

    public String getHealthPlanCoverageDescription() {
        return healthPlanCoverageDescription;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    /**
     * Returns the amount text as given; a caller needing a number must parse it and handle null.
     */
    public String getMonetaryAmount() {
        return monetaryAmount;
    }

    public String getPercent() {
        return percent;
    }

    public String getQuantityTypeCode() {
        return quantityTypeCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAuthorizationRequiredCode() {
        return authorizationRequiredCode;
    }

    public String getInHealthPlanNetworkCode() {
        return inHealthPlanNetworkCode;
    }

    public String getProcedureTypeCode() {
        return procedureTypeCode;
    }

    public String getProcedureCode() {
        return procedureCode;
    }

    public String getProcedureCodeRangeEnd() {
        return procedureCodeRangeEnd;
    }

    public String getPrimaryDiagnosisCodingSystemAbbreviation() {
        return primaryDiagnosisCodingSystemAbbreviation;
    }

    /**
     * Returned separately from the coding system abbreviation and reference identifier; any one of
     * them may be null while the others are set.
     */
    public String getPrimaryDiagnosisCode() {
        return primaryDiagnosisCode;
    }

    public String getPrimaryDiagnosisReferenceIdentifier() {
        return primaryDiagnosisReferenceIdentifier;
    }

    public String getHealthPlanIdentifierValue() {
        return healthPlanIdentifierValue;
    }

    public String getHealthPlanName() {
        return healthPlanName;
    }

    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    public String getFamilyUnitNumber() {
        return familyUnitNumber;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    public String getHealthPlanGroupName() {
        return healthPlanGroupName;
    }

    public String getReferralNumber() {
        return referralNumber;
    }

    public String getAlternativeListIdentifier() {
        return alternativeListIdentifier;
    }

    public String getCoverageListIdentifier() {
        return coverageListIdentifier;
    }

    public String getMedicareBeneficiaryIdentifier() {
        return medicareBeneficiaryIdentifier;
    }

    public String getDrugFormularyNumber() {
        return drugFormularyNumber;
    }

    public String getPriorAuthorizationNumber() {
        return priorAuthorizationNumber;
    }

    public String getMedicalAssistanceCategory() {
        return medicalAssistanceCategory;
    }

    public String getNetworkIdentifierValue() {
        return networkIdentifierValue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPolicyIdentifier() {
        return policyIdentifier;
    }

    public String getMedicaidNumber() {
        return medicaidNumber;
    }

    /**
     * The list getters below return the copies made in the constructor, so their elements keep the
     * order in which the Builder received them.
     */
    public List<SecondaryDiagnosis> getSecondaryDiagnoses() {
        return secondaryDiagnoses;
    }

    public List<ServiceDeliveryTerms> getServiceDeliveryTerms() {
        return serviceDeliveryTerms;
    }

    /**
     * Returns the periods in Builder order; the list itself cannot be changed, but each
     * ResponsePeriod is the same object the caller supplied.
     */
    public List<ResponsePeriod> getPeriods() {
        return periods;
    }

    /**
     * Empty when no rejection information was set; an empty collection and a null passed to the
     * setter give the same result here.
     */
    public List<RejectInformation> getRejectionInformation() {
        return rejectionInformation;
    }

    public List<AdditionalBenefitInformation> getAdditionalBenefitInformation() {
        return additionalBenefitInformation;
    }

    /**
     * Never null; with no related entities set it returns an empty list that also rejects
     * additions.
     */
    public List<RelatedEntity> getOtherRelatedEntities() {
        return otherRelatedEntities;
    }

    /**
     * Mutable holder of values for one BenefitDetail with no synchronization; a single Builder can
     * be reused, and each build call copies its state at that moment.
     */
    public static final class Builder {

        /**
         * List fields start as empty ArrayLists, not null, so build can copy them without a null
         * check even if their setters are never called.
         */
        private List<String> serviceTypeCodes = new ArrayList<>();
        private List<String> procedureModifiers = new ArrayList<>();
        private List<String> messageText = new ArrayList<>();
        /**
         * Text fields start null and keep the last value passed to their setter.
         */
        private String benefitDetailsIdentifier;
        private String typeCode;
        private String categoryName;
        private String coverageLevelCode;
        private String healthPlanTypeCode;
        private String healthPlanCoverageDescription;
        private String periodTypeCode;
        private String monetaryAmount;
        private String percent;
        private String quantityTypeCode;
        private String quantity;
        private String authorizationRequiredCode;
        private String inHealthPlanNetworkCode;
        private String procedureTypeCode;
        private String procedureCode;
        private String procedureCodeRangeEnd;
        private String primaryDiagnosisCodingSystemAbbreviation;
        private String primaryDiagnosisCode;
        private String primaryDiagnosisReferenceIdentifier;
        private String healthPlanIdentifierValue;
        private String healthPlanName;
        private String memberIdentifier;
        private String familyUnitNumber;
        private String healthPlanGroupNumber;
        private String healthPlanGroupName;
        private String referralNumber;
        private String alternativeListIdentifier;
        private String coverageListIdentifier;
        private String medicareBeneficiaryIdentifier;
        private String drugFormularyNumber;
        private String priorAuthorizationNumber;
        private String medicalAssistanceCategory;
        private String networkIdentifierValue;
        private String networkName;
        private String policyIdentifier;
        private String medicaidNumber;
        private List<SecondaryDiagnosis> secondaryDiagnoses = new ArrayList<>();
        private List<ServiceDeliveryTerms> serviceDeliveryTerms = new ArrayList<>();
        private List<ResponsePeriod> periods = new ArrayList<>();
        private List<RejectInformation> rejectionInformation = new ArrayList<>();
        private List<AdditionalBenefitInformation> additionalBenefitInformation = new ArrayList<>();
        private List<RelatedEntity> otherRelatedEntities = new ArrayList<>();

        /** Replaces the service type codes; null means none. */
        public Builder serviceTypeCodes(Collection<String> serviceTypeCodes) {
            // Copies the caller's collection, so later changes the caller makes to it are not
            // seen; for example passing a list of "A" and "B" and then clearing it still builds
            // with two codes.
            this.serviceTypeCodes = serviceTypeCodes == null ? new ArrayList<>() : new ArrayList<>(serviceTypeCodes);
            return this;
        }

        /** Replaces the procedure modifiers; null means none. */
        public Builder procedureModifiers(Collection<String> procedureModifiers) {
            // Replaces rather than appends: a second call with one modifier leaves only that one
            // and drops any set before.
            this.procedureModifiers = procedureModifiers == null ? new ArrayList<>() : new ArrayList<>(procedureModifiers);
            return this;
        }

        /** Replaces the message text; null means none. */
        public Builder messageText(Collection<String> messageText) {
            // Copies in the collection's iteration order, so a List keeps its order while a Set
            // gives whatever order it iterates in.
            this.messageText = messageText == null ? new ArrayList<>() : new ArrayList<>(messageText);
            return this;
        }

        /**
         * Like every text setter, stores the argument without checks and returns this Builder for
         * chaining.
         */
        public Builder benefitDetailsIdentifier(String benefitDetailsIdentifier) {
            this.benefitDetailsIdentifier = benefitDetailsIdentifier;
            return this;
        }

        public Builder typeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public Builder categoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder coverageLevelCode(String coverageLevelCode) {
            this.coverageLevelCode = coverageLevelCode;
            return this;
        }

        public Builder healthPlanTypeCode(String healthPlanTypeCode) {
            this.healthPlanTypeCode = healthPlanTypeCode;
            return this;
        }

        public Builder healthPlanCoverageDescription(String healthPlanCoverageDescription) {
            this.healthPlanCoverageDescription = healthPlanCoverageDescription;
            return this;
        }

        public Builder periodTypeCode(String periodTypeCode) {
            this.periodTypeCode = periodTypeCode;
            return this;
        }

        /**
         * Stores the amount text untouched; no trimming, rounding or number parsing takes place.
         */
        public Builder monetaryAmount(String monetaryAmount) {
            this.monetaryAmount = monetaryAmount;
            return this;
        }

        public Builder percent(String percent) {
            this.percent = percent;
            return this;
        }

        public Builder quantityTypeCode(String quantityTypeCode) {
            this.quantityTypeCode = quantityTypeCode;
            return this;
        }

        /**
         * quantityTypeCode and quantity are set separately; a quantity with no type code, or the
         * reverse, is accepted.
         */
        public Builder quantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder authorizationRequiredCode(String authorizationRequiredCode) {
            this.authorizationRequiredCode = authorizationRequiredCode;
            return this;
        }

        public Builder inHealthPlanNetworkCode(String inHealthPlanNetworkCode) {
            this.inHealthPlanNetworkCode = inHealthPlanNetworkCode;
            return this;
        }

        public Builder procedureTypeCode(String procedureTypeCode) {
            this.procedureTypeCode = procedureTypeCode;
            return this;
        }

        public Builder procedureCode(String procedureCode) {
            this.procedureCode = procedureCode;
            return this;
        }

        /**
         * Setting only the range end without procedureCode is accepted, since build performs no
         * cross-field checks.
         */
        public Builder procedureCodeRangeEnd(String procedureCodeRangeEnd) {
            this.procedureCodeRangeEnd = procedureCodeRangeEnd;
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

        public Builder healthPlanIdentifierValue(String healthPlanIdentifierValue) {
            this.healthPlanIdentifierValue = healthPlanIdentifierValue;
            return this;
        }

        public Builder healthPlanName(String healthPlanName) {
            this.healthPlanName = healthPlanName;
            return this;
        }

        public Builder memberIdentifier(String memberIdentifier) {
            this.memberIdentifier = memberIdentifier;
            return this;
        }

        public Builder familyUnitNumber(String familyUnitNumber) {
            this.familyUnitNumber = familyUnitNumber;
            return this;
        }

        public Builder healthPlanGroupNumber(String healthPlanGroupNumber) {
            this.healthPlanGroupNumber = healthPlanGroupNumber;
            return this;
        }

        public Builder healthPlanGroupName(String healthPlanGroupName) {
            this.healthPlanGroupName = healthPlanGroupName;
            return this;
        }

        public Builder referralNumber(String referralNumber) {
            this.referralNumber = referralNumber;
            return this;
        }

        public Builder alternativeListIdentifier(String alternativeListIdentifier) {
            this.alternativeListIdentifier = alternativeListIdentifier;
            return this;
        }

        public Builder coverageListIdentifier(String coverageListIdentifier) {
            this.coverageListIdentifier = coverageListIdentifier;
            return this;
        }

        public Builder medicareBeneficiaryIdentifier(String medicareBeneficiaryIdentifier) {
            this.medicareBeneficiaryIdentifier = medicareBeneficiaryIdentifier;
            return this;
        }

        public Builder drugFormularyNumber(String drugFormularyNumber) {
            this.drugFormularyNumber = drugFormularyNumber;
            return this;
        }

        public Builder priorAuthorizationNumber(String priorAuthorizationNumber) {
            this.priorAuthorizationNumber = priorAuthorizationNumber;
            return this;
        }

        public Builder medicalAssistanceCategory(String medicalAssistanceCategory) {
            this.medicalAssistanceCategory = medicalAssistanceCategory;
            return this;
        }

        public Builder networkIdentifierValue(String networkIdentifierValue) {
            this.networkIdentifierValue = networkIdentifierValue;
            return this;
        }

        public Builder networkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        public Builder policyIdentifier(String policyIdentifier) {
            this.policyIdentifier = policyIdentifier;
            return this;
        }

        /**
         * Last plain setter; like the others, passing null clears a previously set value.
         */
        public Builder medicaidNumber(String medicaidNumber) {
            this.medicaidNumber = medicaidNumber;
            return this;
        }

        /** Replaces the secondary diagnoses; null means none. */
        public Builder secondaryDiagnoses(Collection<SecondaryDiagnosis> secondaryDiagnoses) {
            // A null argument yields a fresh empty list, the same state as a new Builder; null
            // elements inside a non-null collection are kept.
            this.secondaryDiagnoses = secondaryDiagnoses == null ? new ArrayList<>() : new ArrayList<>(secondaryDiagnoses);
            return this;
        }

        /** Replaces the service delivery terms; null means none. */
        public Builder serviceDeliveryTerms(Collection<ServiceDeliveryTerms> serviceDeliveryTerms) {
            this.serviceDeliveryTerms = serviceDeliveryTerms == null ? new ArrayList<>() : new ArrayList<>(serviceDeliveryTerms);
            return this;
        }

        /** Replaces the periods; null means none. */
        public Builder periods(Collection<ResponsePeriod> periods) {
            // The copy is shallow: the ResponsePeriod objects themselves are shared with the
            // caller.
            this.periods = periods == null ? new ArrayList<>() : new ArrayList<>(periods);
            return this;
        }

        /** Replaces the rejection information; null means none. */
        public Builder rejectionInformation(Collection<RejectInformation> rejectionInformation) {
            // Duplicates are kept, so passing the same RejectInformation twice gives a list of two
            // entries.
            this.rejectionInformation = rejectionInformation == null ? new ArrayList<>() : new ArrayList<>(rejectionInformation);
            return this;
        }

        /** Replaces the additional benefit information; null means none. */
        public Builder additionalBenefitInformation(Collection<AdditionalBenefitInformation> additionalBenefitInformation) {
            // Any Collection type is accepted, for example a Set; the stored value is always an
            // ArrayList, so build copies it the same way in every case.
            this.additionalBenefitInformation = additionalBenefitInformation == null ? new ArrayList<>() : new ArrayList<>(additionalBenefitInformation);
            return this;
        }

        /** Replaces the other related entities; null means none. */
        public Builder otherRelatedEntities(Collection<RelatedEntity> otherRelatedEntities) {
            // Like the other list setters, a later call replaces this copy entirely instead of
            // merging entries.
            this.otherRelatedEntities = otherRelatedEntities == null ? new ArrayList<>() : new ArrayList<>(otherRelatedEntities);
            return this;
        }

        /**
         * Creates a new BenefitDetail on every call from the Builder's current state; the Builder
         * is not reset, so values carry over to later builds unless replaced.
         */
        public BenefitDetail build() {
            return new BenefitDetail(this);
        }
    }
}
