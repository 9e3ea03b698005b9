package com.ixravio.careaware.datamodel.monitoring;

/**
 * A part of a service whose state is checked by a monitor.
 */
public interface MonitoredComponent {

    /**
     * Checks the component and names it in the report.
     *
     * @param report the report of the component
     * @throws Exception when the component is not well
     */
    void status(ComponentReport.Builder report) throws Exception;
}
