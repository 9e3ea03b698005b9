/*
 * Stores ten string values describing one detail entry in an object assembled through Builder. The
 * values are an authorization required code, a monetary amount, a percent, period and quantity
 * type codes, a quantity, a single date, a begin and end date and an identifier. Setters record
 * values as given and return the builder. build() copies them into a new Detail, leaving the
 * builder free for reuse.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The detail of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Detail implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String authorizationRequiredCode;
    /**
     * Amount, percent and quantity are kept as text, so no numeric parsing, rounding or range
     * check happens here. A value like "12.50" comes back exactly as stored.
     */
    private final String monetaryAmount;
    private final String percent;
    private final String periodTypeCode;
    private final String quantityTypeCode;
    private final String quantity;
    /**
     * The single date sits beside a begin and end pair. Nothing ties them together, and no check
     * is made that beginDate precedes endDate.
     */
    private final String date;
    private final String beginDate;
    private final String endDate;
    private final String identifier;

    private Detail(Builder builder) {
        this.authorizationRequiredCode = builder.authorizationRequiredCode;
        this.monetaryAmount = builder.monetaryAmount;
        this.percent = builder.percent;
        this.periodTypeCode = builder.periodTypeCode;
        this.quantityTypeCode = builder.quantityTypeCode;
        this.quantity = builder.quantity;
        this.date = builder.date;
        this.beginDate = builder.beginDate;
        this.endDate = builder.endDate;
        this.identifier = builder.identifier;
    }

    public String getAuthorizationRequiredCode() {
        return authorizationRequiredCode;
    }

    public String getMonetaryAmount() {
        return monetaryAmount;
    }

    public String getPercent() {
        return percent;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    public String getQuantityTypeCode() {
        return quantityTypeCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getDate() {
        return date;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public static final class Builder {

        /**
         * Each field is null until its setter runs. Calling a setter again overwrites the earlier
         * value.
         */
        private String authorizationRequiredCode;
        private String monetaryAmount;
        private String percent;
        private String periodTypeCode;
        private String quantityTypeCode;
        private String quantity;
        private String date;
        private String beginDate;
        private String endDate;
        private String identifier;

        /**
         * Passing null clears a value set earlier.
         */
        public Builder authorizationRequiredCode(String authorizationRequiredCode) {
            this.authorizationRequiredCode = authorizationRequiredCode;
            return this;
        }

        public Builder monetaryAmount(String monetaryAmount) {
            this.monetaryAmount = monetaryAmount;
            return this;
        }

        public Builder percent(String percent) {
            this.percent = percent;
            return this;
        }

        public Builder periodTypeCode(String periodTypeCode) {
            this.periodTypeCode = periodTypeCode;
            return this;
        }

        public Builder quantityTypeCode(String quantityTypeCode) {
            this.quantityTypeCode = quantityTypeCode;
            return this;
        }

        public Builder quantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder beginDate(String beginDate) {
            this.beginDate = beginDate;
            return this;
        }

        public Builder endDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder identifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        /**
         * build() can be called repeatedly. Each call makes an independent Detail from the values
         * current at that moment, and a builder with nothing set produces one whose getters all
         * return null.
         */
        public Detail build() {
            return new Detail(this);
        }
    }
}
