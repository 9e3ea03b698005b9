/*
 * Describes what an eligibility rule request asks about: a service type code, a procedure code
 * with an optional range end, a list of procedure modifiers and a list of ResponseBenefit entries.
 * The builder holds both lists as its own ArrayLists. The private constructor copies each list
 * again, so a built summary keeps the lists it had at build time. It has no static builder method;
 * callers use new Summary.Builder().
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The summary of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Summary implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<String> procedureModifiers;
    private final String serviceTypeCode;
    private final String procedureCode;
    private final String procedureCodeRangeEnd;
    private final List<ResponseBenefit> benefits;

    private Summary(Builder builder) {
        // The second copy matters when a builder is reused. Calling procedureModifiers(["25"]),
        // build, then procedureModifiers(["59"]) and build yields two summaries holding ["25"] and
        // ["59"]. The copies are shallow, so the ResponseBenefit objects themselves are shared
        // with whoever passed them in.
        this.procedureModifiers = Collections.unmodifiableList(new ArrayList<>(builder.procedureModifiers));
        this.serviceTypeCode = builder.serviceTypeCode;
        this.procedureCode = builder.procedureCode;
        this.procedureCodeRangeEnd = builder.procedureCodeRangeEnd;
        this.benefits = Collections.unmodifiableList(new ArrayList<>(builder.benefits));
    }

    public List<String> getProcedureModifiers() {
        return procedureModifiers;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public String getProcedureCode() {
        return procedureCode;
    }

    public String getProcedureCodeRangeEnd() {
        return procedureCodeRangeEnd;
    }

    public List<ResponseBenefit> getBenefits() {
        return benefits;
    }

    public static final class Builder {

        private List<String> procedureModifiers = new ArrayList<>();
        private String serviceTypeCode;
        private String procedureCode;
        private String procedureCodeRangeEnd;
        private List<ResponseBenefit> benefits = new ArrayList<>();

        /** Replaces the procedure modifiers; null means none. */
        public Builder procedureModifiers(Collection<String> procedureModifiers) {
            // Copying the argument keeps later edits to the caller's collection from reaching the
            // builder. Both an empty collection and null give an empty list.
            this.procedureModifiers = procedureModifiers == null ? new ArrayList<>() : new ArrayList<>(procedureModifiers);
            return this;
        }

        public Builder serviceTypeCode(String serviceTypeCode) {
            this.serviceTypeCode = serviceTypeCode;
            return this;
        }

        public Builder procedureCode(String procedureCode) {
            this.procedureCode = procedureCode;
            return this;
        }

        public Builder procedureCodeRangeEnd(String procedureCodeRangeEnd) {
            this.procedureCodeRangeEnd = procedureCodeRangeEnd;
            return this;
        }

        /** Replaces the benefits; null means none. */
        public Builder benefits(Collection<ResponseBenefit> benefits) {
            this.benefits = benefits == null ? new ArrayList<>() : new ArrayList<>(benefits);
            return this;
        }

        public Summary build() {
            return new Summary(this);
        }
    }
}
