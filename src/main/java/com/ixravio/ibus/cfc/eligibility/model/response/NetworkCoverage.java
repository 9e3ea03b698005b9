/*
 * Holds a level code and a list of Detail entries for one network coverage. The detail list
 * follows the same path as Network's coverages: it is copied when the builder receives it, then
 * copied again and wrapped read-only at build. A built object therefore never sees later changes
 * to either the caller's collection or the builder.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The network coverage of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class NetworkCoverage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String levelCode;
    private final List<Detail> detail;

    private NetworkCoverage(Builder builder) {
        this.levelCode = builder.levelCode;
        // Null elements in the supplied collection are kept; only a null collection itself becomes
        // an empty list.
        this.detail = Collections.unmodifiableList(new ArrayList<>(builder.detail));
    }

    public String getLevelCode() {
        return levelCode;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public static final class Builder {

        private String levelCode;
        private List<Detail> detail = new ArrayList<>();

        public Builder levelCode(String levelCode) {
            this.levelCode = levelCode;
            return this;
        }

        /** Replaces the detail; null means none. */
        public Builder detail(Collection<Detail> detail) {
            this.detail = detail == null ? new ArrayList<>() : new ArrayList<>(detail);
            return this;
        }

        public NetworkCoverage build() {
            return new NetworkCoverage(this);
        }
    }
}
