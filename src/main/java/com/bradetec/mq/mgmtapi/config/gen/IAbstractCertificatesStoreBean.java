/*
 * Declares a certificates store bean with one map attribute, from string keys to string values,
 * plus a metadata accessor for it; with no setter declared, entries change only through the
 * returned map's addItem and deleteItem.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'CertificatesStore': the accessors of gen.impl.AbstractCertificatesStoreBean.
 */
public interface IAbstractCertificatesStoreBean extends IMgmtBeanBase
{
    public ICertificatesStoreBean.ICertificatesType getCertificates() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getCertificatesMetaData() throws MgmtException;

    /**
     * Map of string values keyed by string, whose getItemMetaData is separate from the outer
     * bean's map-level metadata.
     */
    public interface IAbstractCertificatesType extends IMgmtMapBase
    {
        public java.lang.String getItem(java.lang.String key) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void addItem(java.lang.String key, java.lang.String val) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void deleteItem(java.lang.String key) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }
}
