/*
 * Models a web-service protocol bean with string attributes read by name, plus two keyed maps
 * under DIRECT_CONTENT_MAP and DIRECT_URL_MAP. Each map getter wraps this bean in a new
 * WSProtocolBean map object bound to that attribute name. The content map returns its entries as
 * WsContentMapItemType sub-beans, each holding a JMS_TYPE and an HTTP_TYPE string. The URL map
 * returns whatever bean value is stored under a key. Scalar, map and item accessors all address
 * state by attribute name, so the literal in each getter, setter and metadata call must agree.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IWSProtocolBean;
import com.bradetec.mq.mgmtapi.config.constants.IWSProtocolConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractWSProtocolBean;
import com.bradetec.mq.mgmtapi.config.impl.WSProtocolBean;

/**
 * Generated Base Management Interface.
 * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean
 */
public abstract class AbstractWSProtocolBean extends MgmtBeanBase implements IWSProtocolConstants, IWSProtocolBean
{   

    /**
     * nested base class for implementation of IWsProtocolContentMapType
     * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsProtocolContentMapType
     **/
    public static class AbstractWsProtocolContentMapType extends MgmtMapBase implements IAbstractWSProtocolBean.IAbstractWsProtocolContentMapType
    {
        /**
         * Constructor
         * @param parent
         * @param attrname
         * @param callAdd
         */
        public AbstractWsProtocolContentMapType( IMgmtBase parent, String attrname, boolean callAdd ) throws MgmtException
        {
            // Arguments go straight to MgmtMapBase; getDirectContentMap passes false for callAdd.
            super( parent, attrname, callAdd );
            
        }
           
       /**
         * getIWsContentMapItemType
         * @param key
         * @return IWsContentMapItemType
         */
        public IWSProtocolBean.IWsContentMapItemType getItem( String key ) throws MgmtException
        {
            // No lookup happens here. A new item wrapper is built with the key as its attribute
            // name and callAdd false, so each call returns a distinct object addressing the same
            // entry.
            return new WSProtocolBean.WsContentMapItemType( this, key, false );
        }
       
        /**
         * create a new Item
         * @return IWsContentMapItemType
         */
        public IWSProtocolBean.IWsContentMapItemType createItem() throws MgmtException
        {
            // Unlike getItem, this passes the fixed name "item" and true for callAdd; that name is
            // also the one getItemMetaData reads metadata under.
            return new WSProtocolBean.WsContentMapItemType( this, "item", true );
        }
        
        /**
         * add a new Item
         * @param key
         * @param value
         */
        public void addItem( String key, IWSProtocolBean.IWsContentMapItemType value ) throws MgmtException
        {
            // Stores the value under the caller's key. A result of createItem is one value this
            // accepts, since it implements IWsContentMapItemType.
            super.add( key, value );
        }
       
        /**
         * delete Item
         * @param key
         */
        public void deleteItem( String key ) throws MgmtException
        {
            // Removal is by key alone; how an absent key is handled is left to MgmtMapBase.delete.
            super.delete( key );
        }
       
        /**
         * get the MetaData of the value object
         */
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException
        {
            // A single metadata entry named "item" describes every value in this map, regardless
            // of key.
            return getAttributeMetaData( "item" );
        }
    };
    
    /**
     * nested base class for implementation of IWsProtocolURLMapType
     * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsProtocolURLMapType
     **/
    public static class AbstractWsProtocolURLMapType extends MgmtMapBase implements IAbstractWSProtocolBean.IAbstractWsProtocolURLMapType
    {
        /**
         * Constructor
         * @param parent
         * @param attrname
         * @param callAdd
         */
        public AbstractWsProtocolURLMapType( IMgmtBase parent, String attrname, boolean callAdd ) throws MgmtException
        {
            // Forwards like the content map; getDirectUrlMap passes false for callAdd.
            super( parent, attrname, callAdd );
            
        }
           
       /**
         * get an Item
         * @param key
         * @return IMgmtBeanBase
         */
        public IMgmtBeanBase getItem( String key ) throws MgmtException
        {
            // Unlike the content map's getItem, this reads the stored value and casts it. A value
            // that is not an IMgmtBeanBase raises ClassCastException, and null passes through.
            return ( IMgmtBeanBase ) super.getAttribute( key );
        }
       
        /**
         * add a new Item
         * @param key
         * @param value
         */
        public void addItem( String key, IMgmtBeanBase value ) throws MgmtException
        {
            // Accepts any IMgmtBeanBase value; this class does not check its concrete type.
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
            // Uses the same "item" metadata name as the content map, resolved against this map's
            // own attribute.
            return getAttributeMetaData( "item" );
        }
    };
    
    /**
     * nested base class for implementation of IWsContentMapItemType
     * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType
     **/
    public static class AbstractWsContentMapItemType extends MgmtSubBeanBase implements IAbstractWSProtocolBean.IAbstractWsContentMapItemType
    {
        
        /**
         * constructor
         */
        public AbstractWsContentMapItemType( IMgmtBase parent, String attrname, boolean callAdd ) throws MgmtException
        {
            // Parent is the owning content map; attrname is either a map key, when built by
            // getItem, or "item", when built by createItem.
            super( parent, attrname, callAdd );
        }
      
       
      
      /**
       * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType#getJmsType()
       */
      public String getJmsType() throws MgmtException
      {
         // Reads JMS_TYPE from this item's own attributes, not from the protocol bean.
         return getStringAttribute( "JMS_TYPE" );
      }

     
      
      /**
       * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType#setJmsType( java.lang.String value )
       */
      public void setJmsType( String value ) throws MgmtException
      {
           
           // Writes only this item's JMS_TYPE and leaves its HTTP_TYPE as it was.
           setStringAttribute( "JMS_TYPE", value );
      }
      
      /**
       * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType#getJmsTypeMetaData()
       */
      public IMgmtAttributeMetaData getJmsTypeMetaData() throws MgmtException
      {
          return getAttributeMetaData( "JMS_TYPE" );
      }

     
      
      /**
       * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType#getHttpType()
       */
      public String getHttpType() throws MgmtException
      {
         // The same item holds HTTP_TYPE beside JMS_TYPE; the two are read and written
         // independently.
         return getStringAttribute( "HTTP_TYPE" );
      }

     
      
      /**
       * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType#setHttpType( java.lang.String value )
       */
      public void setHttpType( String value ) throws MgmtException
      {
           
           setStringAttribute( "HTTP_TYPE", value );
      }
      
      /**
       * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean.IWsContentMapItemType#getHttpTypeMetaData()
       */
      public IMgmtAttributeMetaData getHttpTypeMetaData() throws MgmtException
      {
          return getAttributeMetaData( "HTTP_TYPE" );
      }

     
     
   }; 
   
   
   /**
    * constructor
    * @param factory
    */
   public AbstractWSProtocolBean( MgmtBeanFactory factory )
   {
      // Passes the factory to MgmtBeanBase; the constructor reads and sets no attribute.
      super( factory );
   }
   
   
 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectName()
    */
   public String getDirectName() throws MgmtException
   {
      // DIRECT_NAME is named identically in its getter, setter and metadata call; renaming it in
      // only one place breaks the link.
      return getStringAttribute( "DIRECT_NAME" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#setDirectName( java.lang.String value )
    */
   public void setDirectName( String value ) throws MgmtException
   {
        
        setStringAttribute( "DIRECT_NAME", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectNameMetaData()
    */
   public IMgmtAttributeMetaData getDirectNameMetaData() throws MgmtException
   {
       return getAttributeMetaData( "DIRECT_NAME" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectType()
    */
   public String getDirectType() throws MgmtException
   {
      // This class declares a getter and a metadata accessor for DIRECT_TYPE but no setter.
      return getStringAttribute( "DIRECT_TYPE" );
   }

   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectTypeMetaData()
    */
   public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException
   {
       return getAttributeMetaData( "DIRECT_TYPE" );
   }

   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectContentMap()
    */
   public IWSProtocolBean.IWsProtocolContentMapType getDirectContentMap() throws MgmtException
   {
      // Each call returns a new content-map wrapper over this bean's DIRECT_CONTENT_MAP attribute,
      // with callAdd false, so items are reached as WsContentMapItemType objects.
      return new WSProtocolBean.WsProtocolContentMapType( this, "DIRECT_CONTENT_MAP", false );
   }

   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectContentMapMetaData()
    */
   public IMgmtAttributeMetaData getDirectContentMapMetaData() throws MgmtException
   {
       return getAttributeMetaData( "DIRECT_CONTENT_MAP" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectFactory()
    */
   public String getDirectFactory() throws MgmtException
   {
      // Like DIRECT_TYPE, DIRECT_FACTORY is declared here with a getter and metadata accessor
      // only.
      return getStringAttribute( "DIRECT_FACTORY" );
   }

   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectFactoryMetaData()
    */
   public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException
   {
       return getAttributeMetaData( "DIRECT_FACTORY" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectUrlMap()
    */
   public IWSProtocolBean.IWsProtocolURLMapType getDirectUrlMap() throws MgmtException
   {
      // Each call returns a new URL-map wrapper, whose items come back as stored beans rather than
      // as content-map items.
      return new WSProtocolBean.WsProtocolURLMapType( this, "DIRECT_URL_MAP", false );
   }

   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IWSProtocolBean#getDirectUrlMapMetaData()
    */
   public IMgmtAttributeMetaData getDirectUrlMapMetaData() throws MgmtException
   {
       return getAttributeMetaData( "DIRECT_URL_MAP" );
   }

   
   
}
