/*
 * Presents a certificates store whose single group, CERTIFICATES, is a map from string keys to
 * string items, reached through a wrapper built on MgmtMapBase.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.ICertificatesStoreBean;
import com.bradetec.mq.mgmtapi.config.constants.ICertificatesStoreConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractCertificatesStoreBean;

public abstract class AbstractCertificatesStoreBean 
	extends com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase 
	implements ICertificatesStoreConstants,
				com.bradetec.mq.mgmtapi.config.ICertificatesStoreBean
{

	public static class AbstractCertificatesType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase
		implements IAbstractCertificatesStoreBean.IAbstractCertificatesType {

		/**
		 * Casts whatever the base returns for key to String, so a non-string value under that key
		 * throws ClassCastException.
		 */
		public java.lang.String getItem (java.lang.String key)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return (java.lang.String)super.getAttribute(key);
		}


		public void addItem (java.lang.String key, java.lang.String val)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			super.add(key, val);
		}


		public void deleteItem (java.lang.String key)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			super.delete(key);
		}


		/**
		 * Uses the fixed key "item" for every entry, so all map items share one metadata
		 * description whatever their caller key.
		 */
		public IMgmtAttributeMetaData getItemMetaData ()
			throws MgmtException {
			return getAttributeMetaData("item");
		}


		public AbstractCertificatesType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	public AbstractCertificatesStoreBean(MgmtBeanFactory factory) {
		super(factory);
	}


	/**
	 * Builds a new map wrapper with isNew false on each call. No setter or create method exists,
	 * so this only opens the existing map.
	 */
	public ICertificatesStoreBean.ICertificatesType getCertificates ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.CertificatesStoreBean.CertificatesType(this, "CERTIFICATES", false);
	}


	public IMgmtAttributeMetaData getCertificatesMetaData ()
		throws MgmtException {
		return getAttributeMetaData("CERTIFICATES");
	}

}
