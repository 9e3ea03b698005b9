package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_CERTIFICATES_STORE (v107) of the CertificatesStore bean.
 */
public interface ICertificatesStoreConstants
{
    public static final String DS_TYPE      = "MQ_CERTIFICATES_STORE";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
