/*
 * Connects the generated certificates-store bean and its nested certificates type to their
 * interfaces without adding any behaviour. Both constructors only pass their arguments on to the
 * generated base classes.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.ICertificatesStoreBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractCertificatesStoreBean;

/**
 * Configuration bean of the config type MQ_CERTIFICATES_STORE.
 */
public class CertificatesStoreBean
extends AbstractCertificatesStoreBean implements ICertificatesStoreBean
{
    public CertificatesStoreBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Nested sub-bean type that declares no fields, so all of its state comes from
     * AbstractCertificatesType. Its parent, name and isNew are passed on unchanged.
     */
    public static class CertificatesType
    extends AbstractCertificatesType implements ICertificatesType
    {
        public CertificatesType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
