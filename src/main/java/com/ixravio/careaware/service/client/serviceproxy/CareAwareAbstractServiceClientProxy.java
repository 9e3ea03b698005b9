package com.ixravio.careaware.service.client.serviceproxy;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceClientBindings;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.ConnectionClient;

/**
 * Base of the client proxies of CareAware services. A proxy sends each call as a request to a
 * method of the service named by {@link #getServiceName()} in its environment, through client
 * bindings that it makes on the first call (connecting the environment then), and returns the
 * service's reply.
 * <p>
 * The environment is injected by the ObjectLoader that makes the proxy (the name "environment").
 */
public abstract class CareAwareAbstractServiceClientProxy implements CareAwareServiceClientProxy {

    /** The environment of the service. */
    @InjectValue("environment")
    protected String m_env;

    private final MDBusServiceClientBindings m_bindings = new MDBusServiceClientBindings();

    private boolean m_initialized;

    /** The name of the service that this proxy calls. */
    protected abstract String getServiceName();

    /** Returns the environment of the service. */
    public String getEnv() {
        return m_env;
    }

    /**
     * Sets the time to wait for the reply of a method of the service, in milliseconds.
     */
    protected void setTransactionMethodTimeout(String _method, int _timeoutInMillis) {
        m_bindings.setTransactionMethodTimeout(_method, _timeoutInMillis);
    }

    /**
     * Sends the payload to the method of the service and returns its reply, whatever its status.
     *
     * @param _encoding the encoding of the request and reply ("ENCODING_XML" when null)
     * @param _loader the class loader with which the reply is read
     * @throws CareAwareServiceProxyException when the environment cannot be connected or the request
     *             gets no reply
     */
    protected ServiceReplyMessage executeRequestReplyMessage(Object _payload, String _method, String _encoding,
            ClassLoader _loader) throws CareAwareServiceProxyException {
        try {
            return getBindings().executeRequestReplyMessage(_payload, _method, _encoding, _loader);
        } catch (CareAwareBindingException e) {
            throw new CareAwareServiceProxyException(e.getMessage(), e);
        }
    }

    private synchronized MDBusServiceClientBindings getBindings() throws CareAwareServiceProxyException {
        if (!m_initialized) {
            try {
                ConnectionClient.connect(m_env);
            } catch (BusConnectionException e) {
                throw new CareAwareServiceProxyException(e.getMessage(), e);
            }
            m_bindings.init(m_env, getServiceName());
            m_initialized = true;
        }
        return m_bindings;
    }
}
