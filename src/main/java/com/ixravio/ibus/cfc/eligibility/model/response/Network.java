/*
 * Pairs an in-plan network code with a list of NetworkCoverage entries. The Builder copies the
 * caller's collection when it is set. The constructor copies it again and wraps it read-only, so
 * neither the caller's collection nor later builder use can change a built Network.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The network of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Network implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String inHealthPlanNetworkCode;
    private final List<NetworkCoverage> coverages;

    private Network(Builder builder) {
        this.inHealthPlanNetworkCode = builder.inHealthPlanNetworkCode;
        // Because the builder's list is never null, getCoverages never returns null. An attempt to
        // add or remove through the returned list throws UnsupportedOperationException.
        this.coverages = Collections.unmodifiableList(new ArrayList<>(builder.coverages));
    }

    public String getInHealthPlanNetworkCode() {
        return inHealthPlanNetworkCode;
    }

    public List<NetworkCoverage> getCoverages() {
        return coverages;
    }

    public static final class Builder {

        private String inHealthPlanNetworkCode;
        /**
         * Starts empty, so calling build without ever calling coverages yields an empty list.
         */
        private List<NetworkCoverage> coverages = new ArrayList<>();

        public Builder inHealthPlanNetworkCode(String inHealthPlanNetworkCode) {
            this.inHealthPlanNetworkCode = inHealthPlanNetworkCode;
            return this;
        }

        /** Replaces the coverages; null means none. */
        public Builder coverages(Collection<NetworkCoverage> coverages) {
            this.coverages = coverages == null ? new ArrayList<>() : new ArrayList<>(coverages);
            return this;
        }

        public Network build() {
            return new Network(this);
        }
    }
}
