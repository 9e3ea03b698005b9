package com.ixravio.edc.framework.client.service;

/**
 * Status class for the BusServiceCaller.
 */
@Deprecated
public class BusServiceStatus
{
    // Attributes
    /**
     * If the status is SUCCESS, that means a success.
     */
    public static final short SUCCESS = 0;
    /**
     * If the status is ERROR, that means an error has occurred.
     */
    public static final short ERROR = 1;
    /**
     * If the status is WARNING, that means something is wrong but could be automatically corrected.
     */
    public static final short WARNING = 2;
    /**
     * If the status is NONDATA, that means no data is returned.
     */
    public static final short NONDATA = 3;
    /**
     * If the status is NOSTATUS, that means no status is returned.
     */
    public static final short NOSTATUS = 4;

    /**
     * Meant to hold one of the constants above (0 to 4), but the constructors and setter store any
     * short value as given.
     */
    private short m_status;
    private String m_detail;
    private int m_errorCode;
    private String m_payloadClass;

    // Methods

    /**
     * Constructor with an empty payload class name.
     *
     * @param status The status.
     * @param detail The detailed description on the status.
     * @param errorCode A integer value returned from the server.
     */
    public BusServiceStatus(final short status, final String detail, final int errorCode)
    {
        // All fields are mutable. A status object handed out by a translator reflects any later
        // set calls made on it.
        m_status = status;
        m_detail = detail;
        m_errorCode = errorCode;
        // This form uses an empty string rather than null, so getPayloadClass is non-null unless a
        // null is supplied through the other constructor or the setter.
        m_payloadClass = "";
    }

    /**
     * Constructor.
     *
     * @param status The status.
     * @param detail The detailed description on the status.
     * @param errorCode A integer value returned from the server.
     * @param className class name of the payload.
     */
    public BusServiceStatus(final short status, final String detail, final int errorCode, final String className)
    {
        m_status = status;
        m_detail = detail;
        m_errorCode = errorCode;
        // className is stored as given, including null.
        m_payloadClass = className;
    }

    /**
     * Get the status of the service processing.
     *
     * @return The status of the service processing.
     */
    public short getStatus()
    {
        return m_status;
    }

    /**
     * Sets the status value.
     *
     * @param _status The status to be set.
     */
    public void setStatus(final short _status)
    {
        m_status = _status;
    }

    /**
     * Get the detail description of the service processing.
     *
     * @return The detail description of the service processing.
     */
    public String getDetail()
    {
        return m_detail;
    }

    /**
     * Set the detail description of the service processing.
     *
     * @param _detail The detail description of the service processing.
     */
    public void setDetail(final String _detail)
    {
        m_detail = _detail;
    }

    /**
     * Get the error code from the service.
     *
     * @return The error code from the service.
     */
    public int getErrorCode()
    {
        return m_errorCode;
    }

    /**
     * Set the error code from the service.
     *
     * @param _errorCode The error code from the service.
     */
    public void setErrorCode(final int _errorCode)
    {
        m_errorCode = _errorCode;
    }

    /**
     * Return the payload's class name.
     *
     * @return The class name of the payload.
     */
    public String getPayloadClass()
    {
        return m_payloadClass;
    }

    /**
     * Set the payload class name.
     *
     * @param _str Payload class name
     */
    public void setPayloadClass(final String _str)
    {
        m_payloadClass = _str;
    }
}
