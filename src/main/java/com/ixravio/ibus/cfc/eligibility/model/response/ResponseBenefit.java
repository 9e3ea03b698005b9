/*
 * Holds one benefit of an eligibility response: a type code plus a list of networks, filled
 * through the nested Builder and fixed once build runs. The builder's list is copied into an
 * unmodifiable list, so later builder calls and changes to the caller's original collection cannot
 * reach a built object.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The response benefit of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ResponseBenefit implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String typeCode;
    private final List<Network> networks;

    private ResponseBenefit(Builder builder) {
        this.typeCode = builder.typeCode;
        // Copying before wrapping separates this list from the builder's, and any add, remove or
        // set through getNetworks throws UnsupportedOperationException.
        this.networks = Collections.unmodifiableList(new ArrayList<>(builder.networks));
    }

    public String getTypeCode() {
        return typeCode;
    }

    public List<Network> getNetworks() {
        return networks;
    }

    public static final class Builder {

        private String typeCode;
        private List<Network> networks = new ArrayList<>();

        public Builder typeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        /** Replaces the networks; null means none. */
        public Builder networks(Collection<Network> networks) {
            // Because null becomes an empty list, build never copies null, and getNetworks returns
            // an empty list instead of null when no networks were given.
            this.networks = networks == null ? new ArrayList<>() : new ArrayList<>(networks);
            return this;
        }

        public ResponseBenefit build() {
            return new ResponseBenefit(this);
        }
    }
}
