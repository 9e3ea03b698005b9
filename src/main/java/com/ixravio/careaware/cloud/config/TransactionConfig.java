package com.ixravio.careaware.cloud.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which transaction properties a transaction context extension reports: the default properties it adds to every
 * transaction, and the keys it never reports.
 */
public class TransactionConfig {

    private List<TransactionProperty> transactionProperties = new ArrayList<>();

    private Set<String> excludedKeys = new HashSet<>();

    public List<TransactionProperty> getTransactionProperties() {
        return transactionProperties;
    }

    public void setTransactionProperties(List<TransactionProperty> transactionProperties) {
        this.transactionProperties = transactionProperties;
    }

    public Set<String> getExcludedKeys() {
        return excludedKeys;
    }

    public void setExcludedKeys(Set<String> excludedKeys) {
        this.excludedKeys = excludedKeys;
    }

    /**
     * A default property: a name and its value.
     */
    public static class TransactionProperty {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
