package com.ixravio.edc.logging;

import com.ixravio.system.instrument.diagnosticcontext.DiagnosticContext;

/**
 * Diagnostic context naming the device, or the part of the process, whose work is being logged.
 */
public class DeviceDiagnosticContext implements DiagnosticContext {

    private final String deviceId;
    private final String deviceName;

    public DeviceDiagnosticContext(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    @Override
    public String getDiagnosticText() {
        return "Device: " + deviceName + " (" + deviceId + ")";
    }

    @Override
    public String toString() {
        return getDiagnosticText();
    }
}
