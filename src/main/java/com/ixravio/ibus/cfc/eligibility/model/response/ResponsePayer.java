/*
 * Holds the payer part of an eligibility rule response: an internal identifier, an organization
 * name, and lists of PayerIdentifier and Contact values. The nested Builder gathers the values and
 * build hands them to the private constructor, which copies each list into an unmodifiable one.
 * The strings may be null, but both lists are at least empty, because the builder starts them
 * empty and turns null into an empty list.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import com.ixravio.ibus.cfc.eligibility.model.PayerIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The response payer of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ResponsePayer implements Serializable {

    /**
     * An explicit id keeps older serialized payers readable after field changes that default
     * serialization can match.
     */
    private static final long serialVersionUID = 1L;

    private final String internalIdentifier;
    private final String organizationName;
    private final List<PayerIdentifier> identifiers;
    private final List<Contact> contacts;

    private ResponsePayer(Builder builder) {
        this.internalIdentifier = builder.internalIdentifier;
        this.organizationName = builder.organizationName;
        // A shallow copy: the PayerIdentifier and Contact objects are shared with the builder, but
        // the lists themselves cannot be changed through the getters or by later builder calls.
        this.identifiers = Collections.unmodifiableList(new ArrayList<>(builder.identifiers));
        this.contacts = Collections.unmodifiableList(new ArrayList<>(builder.contacts));
    }

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public List<PayerIdentifier> getIdentifiers() {
        return identifiers;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public static final class Builder {

        private String internalIdentifier;
        private String organizationName;
        /**
         * Both lists start empty, so build works even if neither list setter is called.
         */
        private List<PayerIdentifier> identifiers = new ArrayList<>();
        private List<Contact> contacts = new ArrayList<>();

        public Builder internalIdentifier(String internalIdentifier) {
            this.internalIdentifier = internalIdentifier;
            return this;
        }

        public Builder organizationName(String organizationName) {
            this.organizationName = organizationName;
            return this;
        }

        /** Replaces the identifiers; null means none. */
        public Builder identifiers(Collection<PayerIdentifier> identifiers) {
            // Copies the argument; example: passing a list of two identifiers and then adding a
            // third to that list before build still leaves the built payer with two.
            this.identifiers = identifiers == null ? new ArrayList<>() : new ArrayList<>(identifiers);
            return this;
        }

        /** Replaces the contacts; null means none. */
        public Builder contacts(Collection<Contact> contacts) {
            // Null elements and duplicate contacts are kept as given.
            this.contacts = contacts == null ? new ArrayList<>() : new ArrayList<>(contacts);
            return this;
        }

        /**
         * Each call builds a separate payer from the current values, so one builder can be reused
         * after changing some fields.
         */
        public ResponsePayer build() {
            return new ResponsePayer(this);
        }
    }
}
