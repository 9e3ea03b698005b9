/*
 * Mutable status record made of a short code, a detail text and an int error code. The five
 * constants give the codes. The nullary constructor starts as SUCCESS with detail "Success" and
 * error code 0.
 */
package com.ixravio.careaware.core.messages;

public class ServiceTransactionStatus {
    public static final short SUCCESS = 0;
    public static final short ERROR = 1;
    public static final short WARNING = 2;
    public static final short NODATA = 3;
    public static final short UNKNOWN = 4;

    private short m_status;
    private String m_detail;
    private int m_errorCode;

    /** Nullary constructor ensuring a default of success. */
    public ServiceTransactionStatus() {
        this(SUCCESS, "Success", 0);
    }

    /**
     * Complete constructor.
     *
     * @param status
     * @param detail
     * @param errorCode
     */
    public ServiceTransactionStatus(short status, String detail, int errorCode) {
        m_status = status;
        m_detail = detail;
        m_errorCode = errorCode;
    }

    public short getStatus() {
        return m_status;
    }

    /**
     * Any short value is accepted, with no check against the five constants.
     */
    public void setStatus(short _status) {
        m_status = _status;
    }

    public String getDetail() {
        return m_detail;
    }

    public void setDetail(String _detail) {
        m_detail = _detail;
    }

    public int getErrorCode() {
        return m_errorCode;
    }

    public void setErrorCode(int _errorCode) {
        m_errorCode = _errorCode;
    }

}
