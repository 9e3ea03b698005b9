package com.ixravio.ibus.cfc.eligibilityrules.service.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON that the rules engine answers on its health status URL; only its build number is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RulesEngineReadinessStatus {

    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Info {

        private String buildNumber;

        public String getBuildNumber() {
            return buildNumber;
        }

        public void setBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
        }
    }
}
