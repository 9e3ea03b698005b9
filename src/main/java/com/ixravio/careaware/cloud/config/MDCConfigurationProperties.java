package com.ixravio.careaware.cloud.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Configuration bindings for the MDC. Here we provide the ability for Spring Boot to automatically map configurations to
 * pre-built structures for setting up additional values to be placed in the MDC.
 */
@ConfigurationProperties("ibus.mdc")
public class MDCConfigurationProperties {
    /**
     * A default instance is created here, so getTransaction returns null only if setTransaction
     * was given null.
     */
    private TransactionConfig transaction = new TransactionConfig();

    /**
     * Create new instance with default configuration
     */
    public MDCConfigurationProperties() {

    }

    public TransactionConfig getTransaction() {
        return transaction;
    }

    /**
     * Returns this so calls can be chained.
     */
    public MDCConfigurationProperties setTransaction(TransactionConfig transaction) {
        this.transaction = transaction;
        return this;
    }
}
