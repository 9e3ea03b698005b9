package com.ixravio.edc.framework.client.dns;

/**
 * One answer of a DNS SRV look-up: the target host and port with the record's weight and priority.
 */
@Deprecated
public class SrvConnectionRecord {

    private final String m_host;

    private final int m_port;

    private final int m_weight;

    private final int m_priority;

    public SrvConnectionRecord(String _target, int _port, int _weight, int _priority) {
        m_host = _target;
        m_port = _port;
        m_weight = _weight;
        m_priority = _priority;
    }

    public String getHost() {
        return m_host;
    }

    public int getPort() {
        return m_port;
    }

    public int getWeight() {
        return m_weight;
    }

    public int getPriority() {
        return m_priority;
    }

    @Override
    public String toString() {
        return m_host + ":" + m_port + " (priority " + m_priority + ", weight " + m_weight + ")";
    }
}
