package com.ixravio.careaware.datamodel.monitoring;

/**
 * The report on one monitored component.
 */
public class ComponentReport {

    private final String componentName;

    private ComponentReport(Builder builder) {
        this.componentName = builder.componentName;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * Collects the report while a component is checked.
     */
    public static class Builder {
        private String componentName;

        public Builder componentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public ComponentReport build() {
            return new ComponentReport(this);
        }
    }
}
