/*
 * Binds ibus.hi-ingestion.auth.system-account-id and bearer-token. Both fields start as empty
 * strings, so the getters return an empty string rather than null when the keys are absent.
 */
package com.ixravio.careaware.cloud.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@ConfigurationProperties(prefix = "ibus.hi-ingestion.auth")
@Validated
public class HiIngestionAuthProperties {
    private String systemAccountId = "";
    private String bearerToken = "";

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
