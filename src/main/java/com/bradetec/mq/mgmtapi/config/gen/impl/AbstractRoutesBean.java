/*
 * Gives access to a routes bean whose one attribute, ROUTES, is a keyed map of child beans.
 * getRoutes wraps this bean in a new RoutesBean.RoutingMapType bound to the name ROUTES. The map
 * type's item methods then forward each key to the MgmtMapBase getAttribute, add and delete calls.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.mq.mgmtapi.config.IRoutesBean;
import com.bradetec.mq.mgmtapi.config.constants.IRoutesConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractRoutesBean;
import com.bradetec.mq.mgmtapi.config.impl.RoutesBean;

/**
 * Generated Base Management Interface.
 * @see com.bradetec.mq.mgmtapi.config.IRoutesBean
 */
public abstract class AbstractRoutesBean extends MgmtBeanBase implements IRoutesConstants, IRoutesBean
{   

    /**
     * nested base class for implementation of IRoutingMapType
     * @see com.bradetec.mq.mgmtapi.config.IRoutesBean.IRoutingMapType
     **/
    public static class AbstractRoutingMapType extends MgmtMapBase implements IAbstractRoutesBean.IAbstractRoutingMapType
    {
        /**
         * Constructor
         * @param parent
         * @param attrname
         * @param callAdd
         */
        public AbstractRoutingMapType( IMgmtBase parent, String attrname, boolean callAdd ) throws MgmtException
        {
            // Parent, attribute name and callAdd go unchanged to MgmtMapBase; getRoutes passes
            // false for callAdd.
            super( parent, attrname, callAdd );
            
        }
           
       /**
         * get an Item
         * @param key
         * @return IMgmtBeanBase
         */
        public IMgmtBeanBase getItem( String key ) throws MgmtException
        {
            // The stored value is cast to IMgmtBeanBase, so an entry of any other type fails here
            // with a ClassCastException, while a null result passes the cast unchanged.
            return ( IMgmtBeanBase ) super.getAttribute( key );
        }
       
        /**
         * add a new Item
         * @param key
         * @param value
         */
        public void addItem( String key, IMgmtBeanBase value ) throws MgmtException
        {
            super.add( key, value );
        }
       
        /**
         * delete Item
         * @param key
         */
        public void deleteItem( String key ) throws MgmtException
        {
            super.delete( key );
        }
       
        /**
         * get the MetaData of the value object
         */
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException
        {
            // Metadata is looked up under the fixed name "item", so every entry shares one
            // description whatever its key.
            return getAttributeMetaData( "item" );
        }
    };
    
    /**
     * constructor
     * @param factory
     */
    public AbstractRoutesBean( MgmtBeanFactory factory )
    {
        super( factory );
    }
   
   
 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRoutesBean#getRoutes()
    */
   public IRoutesBean.IRoutingMapType getRoutes() throws MgmtException
   {
      // A new wrapper is built on every call, so two calls return distinct objects bound to the
      // same ROUTES attribute of this bean.
      return new RoutesBean.RoutingMapType( this, "ROUTES", false );
   }

   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRoutesBean#getRoutesMetaData()
    */
   public IMgmtAttributeMetaData getRoutesMetaData() throws MgmtException
   {
       // Uses the same attribute name as getRoutes, so the two literals must change together.
       return getAttributeMetaData( "ROUTES" );
   }

   
   
   
}
