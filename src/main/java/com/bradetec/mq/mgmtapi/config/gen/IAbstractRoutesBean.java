/*
 * Declares access to a collection of routes: getRoutes returns a String-keyed map whose items are
 * typed as IMgmtBeanBase, which every route interface here extends.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'Routes': the accessors of gen.impl.AbstractRoutesBean.
 */
public interface IAbstractRoutesBean extends IMgmtBeanBase
{
    public IRoutesBean.IRoutingMapType getRoutes() throws MgmtException;

    public IMgmtAttributeMetaData getRoutesMetaData() throws MgmtException;

    public interface IAbstractRoutingMapType extends IMgmtMapBase
    {
        /**
         * Callers cast the item to the route interface they need, and with no createItem here,
         * items come from elsewhere.
         */
        public IMgmtBeanBase getItem(String key) throws MgmtException;
        public void addItem(String key, IMgmtBeanBase value) throws MgmtException;
        public void deleteItem(String key) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }
}
