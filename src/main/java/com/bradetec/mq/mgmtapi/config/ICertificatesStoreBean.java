/*
 * Re-declares the certificates type of the generated certificates store bean as an empty nested
 * subinterface, so it can be named through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'CertificatesStore'.
 */
public interface ICertificatesStoreBean extends IAbstractCertificatesStoreBean
{
    public interface ICertificatesType extends IAbstractCertificatesStoreBean.IAbstractCertificatesType
    {
    }
}
