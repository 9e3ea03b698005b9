/*
 * Holds four text values for one piece of additional benefit information: a place of service code
 * and a nature of injury type code, code and description. Values are set on a Builder in any order
 * and fixed when build hands the Builder to the private constructor; none is checked, so any may
 * be null.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The additional benefit information of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class AdditionalBenefitInformation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String placeOfServiceCode;
    /**
     * The three nature of injury fields are stored independently; nothing requires the description
     * to match the code, or the code to be present when the type code is.
     */
    private final String natureOfInjuryTypeCode;
    private final String natureOfInjuryCode;
    private final String natureOfInjuryDescription;

    private AdditionalBenefitInformation(Builder builder) {
        this.placeOfServiceCode = builder.placeOfServiceCode;
        this.natureOfInjuryTypeCode = builder.natureOfInjuryTypeCode;
        this.natureOfInjuryCode = builder.natureOfInjuryCode;
        this.natureOfInjuryDescription = builder.natureOfInjuryDescription;
    }

    public String getPlaceOfServiceCode() {
        return placeOfServiceCode;
    }

    public String getNatureOfInjuryTypeCode() {
        return natureOfInjuryTypeCode;
    }

    public String getNatureOfInjuryCode() {
        return natureOfInjuryCode;
    }

    public String getNatureOfInjuryDescription() {
        return natureOfInjuryDescription;
    }

    public static final class Builder {

        private String placeOfServiceCode;
        private String natureOfInjuryTypeCode;
        private String natureOfInjuryCode;
        private String natureOfInjuryDescription;

        public Builder placeOfServiceCode(String placeOfServiceCode) {
            this.placeOfServiceCode = placeOfServiceCode;
            return this;
        }

        public Builder natureOfInjuryTypeCode(String natureOfInjuryTypeCode) {
            this.natureOfInjuryTypeCode = natureOfInjuryTypeCode;
            return this;
        }

        public Builder natureOfInjuryCode(String natureOfInjuryCode) {
            this.natureOfInjuryCode = natureOfInjuryCode;
            return this;
        }

        public Builder natureOfInjuryDescription(String natureOfInjuryDescription) {
            this.natureOfInjuryDescription = natureOfInjuryDescription;
            return this;
        }

        /**
         * Each call makes a new instance, and the Builder stays usable for further ones.
         */
        public AdditionalBenefitInformation build() {
            return new AdditionalBenefitInformation(this);
        }
    }
}
