/*
 * Binds the auth settings under ibus.hi-ingestion into a nested Auth holder. @Valid on that holder
 * carries validation into it, so an empty or absent bearer-token fails binding.
 */
package com.ixravio.careaware.cloud.config;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

/**
 * Properties used for HI ingestion.
 */
@ConfigurationProperties(prefix = "ibus.hi-ingestion")
@Validated
@Deprecated
public class HiIngestionProperties {
    /**
     * Final and without a setter, so binding fills this instance through getAuth.
     */
    @Valid
    private final Auth auth = new Auth();

    public Auth getAuth() {
        return auth;
    }

    /**
     * Nested class that contains properties relating to auth.
     */
    public static class Auth {
        /**
         * Unlike bearerToken, this field has no constraint and stays null when unset.
         */
        private String systemAccountId;
        @NotEmpty
        private String bearerToken;

        public String getSystemAccountId() {
            return systemAccountId;
        }

        public void setSystemAccountId(String systemAccountId) {
            this.systemAccountId = systemAccountId;
        }

        public String getBearerToken() {
            return bearerToken;
        }

        public void setBearerToken(String bearerToken) {
            this.bearerToken = bearerToken;
        }
    }
}
