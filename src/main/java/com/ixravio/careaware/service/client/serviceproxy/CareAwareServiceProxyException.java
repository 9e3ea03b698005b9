package com.ixravio.careaware.service.client.serviceproxy;

import com.ixravio.careaware.core.CareAwareException;

/**
 * Checked failure of a service proxy call: the service could not be reached, or it answered with an
 * error status, whose detail and error code this exception carries.
 */
public class CareAwareServiceProxyException extends CareAwareException {

    static final long serialVersionUID = -3753873455031744239L;

    public CareAwareServiceProxyException(String message, int errorCode) {
        super(message, errorCode);
    }

    public CareAwareServiceProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
