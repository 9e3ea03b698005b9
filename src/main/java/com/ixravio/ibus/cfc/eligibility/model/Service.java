/*
 * Groups a request's originator with an ordered list of Trace entries, fixed once built. The
 * nested Builder collects both in any order. The traces setter copies the given collection and
 * maps null to empty, and build copies it again into a read-only list, so later changes to either
 * collection do not reach the built object.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The service of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Service implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Originator originator;
    private final List<Trace> traces;

    private Service(Builder builder) {
        this.originator = builder.originator;
        this.traces = Collections.unmodifiableList(new ArrayList<>(builder.traces));
    }

    public Originator getOriginator() {
        return originator;
    }

    public List<Trace> getTraces() {
        return traces;
    }

    public static final class Builder {

        private Originator originator;
        /**
         * Starts empty, so a Service built without traces gets an empty list, not null.
         */
        private List<Trace> traces = new ArrayList<>();

        public Builder originator(Originator originator) {
            this.originator = originator;
            return this;
        }

        /** Replaces the traces; null means none. */
        public Builder traces(Collection<Trace> traces) {
            this.traces = traces == null ? new ArrayList<>() : new ArrayList<>(traces);
            return this;
        }

        public Service build() {
            return new Service(this);
        }
    }
}
