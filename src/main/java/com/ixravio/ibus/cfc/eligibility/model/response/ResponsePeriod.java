/*
 * Describes one dated period in a response: a type code with a single date and a begin and end
 * date, all held as strings and set through the nested Builder. Nothing checks which of these is
 * filled, their format, or that the begin date comes before the end date, so a period may carry
 * all three dates or none. With no lists, the constructor just copies the four fields.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The response period of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ResponsePeriod implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String typeCode;
    /**
     * Independent of the range below; setting date does not fill beginDate or endDate.
     */
    private final String date;
    private final String beginDate;
    private final String endDate;

    private ResponsePeriod(Builder builder) {
        this.typeCode = builder.typeCode;
        this.date = builder.date;
        this.beginDate = builder.beginDate;
        this.endDate = builder.endDate;
    }

    public String getTypeCode() {
        return typeCode;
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

    /**
     * Setters overwrite earlier values, and build may be called repeatedly, each time giving a new
     * period with the current values.
     */
    public static final class Builder {

        private String typeCode;
        private String date;
        private String beginDate;
        private String endDate;

        public Builder typeCode(String typeCode) {
            this.typeCode = typeCode;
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

        public ResponsePeriod build() {
            return new ResponsePeriod(this);
        }
    }
}
