/*
 * Pairs a transaction status with a payload of any type as a reply. Both fields can be changed
 * through setters, and the nullary constructor leaves both null until they are set.
 */
package com.ixravio.careaware.core.messages;

public final class ServiceReplyMessage {
    private ServiceTransactionStatus m_status;
    private Object m_payload;

    /** Nullary constructor. */
    public ServiceReplyMessage() {}

    public ServiceReplyMessage(ServiceTransactionStatus _status, Object _payload) {
        m_status = _status;
        m_payload = _payload;
    }

    public void setStatus(ServiceTransactionStatus _status) {
        m_status = _status;
    }

    public ServiceTransactionStatus getStatus() {
        return m_status;
    }

    public void setPayload(Object _payload) {
        m_payload = _payload;
    }

    public Object getPayload() {
        return m_payload;
    }
}
