package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorUrlSendReplyConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorUrlSendReplyBean;

/**
 * <code>AbstractAcceptorUrlSendReplyBean</code> is a Java representation of an XML-based application
 * configuration that describes an HTTP Client Proxy Acceptor URL Send Reply Content Handler.
 */
abstract public class AbstractAcceptorUrlSendReplyBean extends MgmtBeanBase implements IAcceptorUrlSendReplyConstants, IAcceptorUrlSendReplyBean {

   /**
    * Abstract <code>AcceptorUrlSendReplyBean</code> constructor
    * @param factory MgmtFactory that is used to create management objects
    */
   public AbstractAcceptorUrlSendReplyBean(MgmtBeanFactory factory) {
      // The factory is handed to the base class unchanged. This class keeps no fields of its own,
      // so every getter and setter below reads and writes through the base class.
      super(factory); 
   }


   /**
    * Get the Type attribute. This value is read-only and is always URLSendReply.
    * @return String Type attribute value
    */
   public String getType() throws MgmtException {
      // TYPE has no setter in this class; the value comes from the stored configuration only.
      return getStringAttribute("TYPE"); 
   }
   
   /**
    * Get the Type meta data.
    * @return IMgmtAttributeMetaData attribute object for TYPE attribute
    */
   public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException {
      return getAttributeMetaData("TYPE");
   }


   /**
    * Get the DestinationType attribute. This value may be either QUEUE or TOPIC.  TOPIC is not supported for this content handler type, however the destination command passed to MQ may be.
    * @return String DestinationType attribute value
    */
   public String getDestinationType() throws MgmtException {
      // The getter, setter and metadata method for one attribute share the same key literal.
      // Renaming it in one place without the others makes them refer to different attributes.
      return getStringAttribute("DESTINATION_TYPE"); 
   }
   
   /**
    * Set the DestinationType attribute. This value may be either QUEUE or TOPIC.  TOPIC is not supported for this content handler type, however the destination command passed to MQ may be.
    * @param value new String DestinationType attribute value
    */
   public void setDestinationType(String value) throws MgmtException {
      // TOPIC is accepted here like any other string. This method does not check the value against
      // QUEUE or TOPIC.
      setStringAttribute("DESTINATION_TYPE", value);
   }
   
   /**
    * Get the DestinationType meta data.
    * @return IMgmtAttributeMetaData attribute object for DESTINATION_TYPE attribute
    */
   public IMgmtAttributeMetaData getDestinationTypeMetaData() throws MgmtException {
      return getAttributeMetaData("DESTINATION_TYPE");
   }


   /**
    * Get the DestinationName attribute.
    * @return String DestinationName attribute value
    */
   public String getDestinationName() throws MgmtException {
      return getStringAttribute("DESTINATION_NAME"); 
   }
   
   /**
    * Set the DestinationName attribute.
    * @param value new String DestinationName attribute value
    */
   public void setDestinationName(String value) throws MgmtException {
      setStringAttribute("DESTINATION_NAME", value);
   }
   
   /**
    * Get the DestinationName meta data.
    * @return IMgmtAttributeMetaData attribute object for DESTINATION_NAME attribute
    */
   public IMgmtAttributeMetaData getDestinationNameMetaData() throws MgmtException {
      return getAttributeMetaData("DESTINATION_NAME");
   }


   /**
    * Get the NotifyUndelivered attribute. 
    * @return boolean NotifyUndelivered attribute value
    * @throws AttributeNotFoundException attribute is not set
    */
   public boolean getNotifyUndelivered() throws MgmtException {
      // A primitive boolean cannot carry null, so absence is signalled only by
      // AttributeNotFoundException.
      return getBooleanAttribute("NOTIFY_UNDELIVERED"); 
   }
   
   /**
    * Get the NotifyUndelivered attribute. 
    * @param defValue default boolean NotifyUndelivered attribute value 
    * @return boolean NotifyUndelivered attribute value
    */
   public boolean getNotifyUndelivered(boolean defValue) throws MgmtException {
      // A missing NOTIFY_UNDELIVERED yields defValue, while other failures propagate. A caller
      // that must know whether a value was stored at all needs the one-argument form and its
      // exception.
      try
      {
       return getBooleanAttribute("NOTIFY_UNDELIVERED");
      }
      catch (AttributeNotFoundException e)
      {
        return defValue;
      }
   }
   
   /**
    * Set the NotifyUndelivered attribute. 
    * @param value new boolean NotifyUndelivered attribute value
    */
   public void setNotifyUndelivered(boolean value) throws MgmtException {
      setBooleanAttribute("NOTIFY_UNDELIVERED", value);
   }
   
   /**
    * Get the NotifyUndelivered meta data.
    * @return IMgmtAttributeMetaData attribute object for NOTIFY_UNDELIVERED attribute
    */
   public IMgmtAttributeMetaData getNotifyUndeliveredMetaData() throws MgmtException {
      return getAttributeMetaData("NOTIFY_UNDELIVERED");
   }


   /**
    * Get the UndeliveredDestinationName attribute. 
    * @return String UndeliveredDestinationName attribute value
    * @throws AttributeNotFoundException attribute is not set
    */
   public String getUndeliveredDestinationName() throws MgmtException {
      // This form has no fallback and throws when the attribute is unset. Callers that cannot be
      // sure it is set should use the overload that takes a default.
      return getStringAttribute("UNDELIVERED_DESTINATION_NAME"); 
   }
   
   /**
    * Get the UndeliveredDestinationName attribute. 
    * @param defValue default String UndeliveredDestinationName attribute value 
    * @return String UndeliveredDestinationName attribute value
    */
   public String getUndeliveredDestinationName(String defValue) throws MgmtException {
      // Only AttributeNotFoundException is turned into the default; any other MgmtException from
      // the lookup still reaches the caller. Example: with the attribute unset,
      // getUndeliveredDestinationName("DLQ") returns "DLQ".
      try
      {
       return getStringAttribute("UNDELIVERED_DESTINATION_NAME");
      }
      catch (AttributeNotFoundException e)
      {
        // defValue is returned as given, including null if the caller passed null.
        return defValue;
      }
   }
   
   /**
    * Set the UndeliveredDestinationName attribute. 
    * @param value new String UndeliveredDestinationName attribute value
    */
   public void setUndeliveredDestinationName(String value) throws MgmtException {
      setStringAttribute("UNDELIVERED_DESTINATION_NAME", value);
   }
   
   /**
    * Get the UndeliveredDestinationName meta data.
    * @return IMgmtAttributeMetaData attribute object for UNDELIVERED_DESTINATION_NAME attribute
    */
   public IMgmtAttributeMetaData getUndeliveredDestinationNameMetaData() throws MgmtException {
      return getAttributeMetaData("UNDELIVERED_DESTINATION_NAME");
   }


   /**
    * Get the Priority attribute.
    * @return int Priority attribute value
    */
   public int getPriority() throws MgmtException {
      return getIntegerAttribute("PRIORITY"); 
   }
   
   /**
    * Set the Priority attribute.
    * @param value new int Priority attribute value
    */
   public void setPriority(int value) throws MgmtException {
      // Any int is passed through; this method applies no range check.
      setIntegerAttribute("PRIORITY", value);
   }
   
   /**
    * Get the Priority meta data.
    * @return IMgmtAttributeMetaData attribute object for PRIORITY attribute
    */
   public IMgmtAttributeMetaData getPriorityMetaData() throws MgmtException {
      return getAttributeMetaData("PRIORITY");
   }


   /**
    * Get the Timeout attribute.
    * @return long Timeout attribute value
    */
   public long getTimeout() throws MgmtException {
      // TIMEOUT is a separate attribute from TIME_TO_LIVE below; this class gives it no unit and
      // no default-taking overload.
      return getLongAttribute("TIMEOUT"); 
   }
   
   /**
    * Set the Timeout attribute.
    * @param value new long Timeout attribute value
    */
   public void setTimeout(long value) throws MgmtException {
      // Any long, including zero or a negative value, is passed through without checking.
      setLongAttribute("TIMEOUT", value);
   }
   
   /**
    * Get the Timeout meta data.
    * @return IMgmtAttributeMetaData attribute object for TIMEOUT attribute
    */
   public IMgmtAttributeMetaData getTimeoutMetaData() throws MgmtException {
      return getAttributeMetaData("TIMEOUT");
   }


   /**
    * Get the User attribute. username used when connecting to HTTP server.
    * @return String User attribute value
    */
   public String getUser() throws MgmtException {
      // USER is a top-level attribute, separate from the flags in the Authentication sub-element.
      return getStringAttribute("USER"); 
   }
   
   /**
    * Set the User attribute. username used when connecting to HTTP server.
    * @param value new String User attribute value
    */
   public void setUser(String value) throws MgmtException {
      setStringAttribute("USER", value);
   }
   
   /**
    * Get the User meta data.
    * @return IMgmtAttributeMetaData attribute object for USER attribute
    */
   public IMgmtAttributeMetaData getUserMetaData() throws MgmtException {
      return getAttributeMetaData("USER");
   }


   /**
    * Get the Authentication attribute.
    * @return IAcceptorDirectAuthenticationType Authentication attribute value
    */
   public IAcceptorUrlSendReplyBean.IAcceptorDirectAuthenticationType getAuthentication() throws MgmtException { 
      // A new sub-bean is built on every call and never cached, so two calls return two separate
      // wrappers over the same element. The false flag marks the element as existing rather than
      // newly created. The tag name must stay equal to the key used by getAuthenticationMetaData
      // below.
      return new AcceptorUrlSendReplyBean.AcceptorDirectAuthenticationType(this, "AUTHENTICATION", false);
   }
   
   /**
    * Get the Authentication meta data.
    * @return IMgmtAttributeMetaData attribute object for AUTHENTICATION attribute
    */
   public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException {
      // Looked up under the same key that getAuthentication uses as the sub-element tag.
      return getAttributeMetaData("AUTHENTICATION");
   }


   /**
    * Get the TimeToLive attribute. measured in milliseconds. The default of zero means the HTTP Send Reply message will never expire.
    * @return long TimeToLive attribute value
    */
   public long getTimeToLive() throws MgmtException {
      // Value is in milliseconds, so 60000 means a lifetime of one minute.
      return getLongAttribute("TIME_TO_LIVE"); 
   }
   
   /**
    * Set the TimeToLive attribute. measured in milliseconds. The default of zero means the HTTP Send Reply message will never expire.
    * @param value new long TimeToLive attribute value
    */
   public void setTimeToLive(long value) throws MgmtException {
      // Negative values are not rejected here; zero is the no-expiry setting.
      setLongAttribute("TIME_TO_LIVE", value);
   }
   
   /**
    * Get the TimeToLive meta data.
    * @return IMgmtAttributeMetaData attribute object for TIME_TO_LIVE attribute
    */
   public IMgmtAttributeMetaData getTimeToLiveMetaData() throws MgmtException {
      return getAttributeMetaData("TIME_TO_LIVE");
   }


   /**
    * Get the Url attribute. This is the URL that the DHH will attempt to POST to.
    * @return String Url attribute value
    */
   public String getUrl() throws MgmtException {
      return getStringAttribute("URL"); 
   }
   
   /**
    * Set the Url attribute. This is the URL that the DHH will attempt to POST to.
    * @param value new String Url attribute value
    */
   public void setUrl(String value) throws MgmtException {
      setStringAttribute("URL", value);
   }
   
   /**
    * Get the Url meta data.
    * @return IMgmtAttributeMetaData attribute object for URL attribute
    */
   public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException {
      return getAttributeMetaData("URL");
   }


   /**
    * Get the DeliveryMode attribute. Values can be PERSISTENT or NON_PERSISTENT. The default delivery mode, PERSISTENT, requires that the message be persistently written to the file store before the Client Proxy acknowledges persistent delivery mode of the message. If DHH is running on a different machine then Client Proxy then non persistent delivery mode should be used to try and reduce network traffic.
    * @return String DeliveryMode attribute value
    */
   public String getDeliveryMode() throws MgmtException {
      // DELIVERY_MODE is stored as a plain string, so the type does not limit it to PERSISTENT or
      // NON_PERSISTENT.
      return getStringAttribute("DELIVERY_MODE"); 
   }
   
   /**
    * Set the DeliveryMode attribute. Values can be PERSISTENT or NON_PERSISTENT. The default delivery mode, PERSISTENT, requires that the message be persistently written to the file store before the Client Proxy acknowledges persistent delivery mode of the message. If DHH is running on a different machine then Client Proxy then non persistent delivery mode should be used to try and reduce network traffic.
    * @param value new String DeliveryMode attribute value
    */
   public void setDeliveryMode(String value) throws MgmtException {
      // Any string is passed through without checking it against the two delivery modes.
      setStringAttribute("DELIVERY_MODE", value);
   }
   
   /**
    * Get the DeliveryMode meta data.
    * @return IMgmtAttributeMetaData attribute object for DELIVERY_MODE attribute
    */
   public IMgmtAttributeMetaData getDeliveryModeMetaData() throws MgmtException {
      return getAttributeMetaData("DELIVERY_MODE");
   }


   /**
    * Get the UndeliveredDestinationType attribute. This value may be either QUEUE or TOPIC.
    * @return String UndeliveredDestinationType attribute value
    * @throws AttributeNotFoundException attribute is not set
    */
   public String getUndeliveredDestinationType() throws MgmtException {
      // No overload with a default exists for this attribute, so an unset value can only be
      // detected by catching AttributeNotFoundException.
      return getStringAttribute("UNDELIVERED_DESTINATION_TYPE"); 
   }
   
   /**
    * Set the UndeliveredDestinationType attribute. This value may be either QUEUE or TOPIC.
    * @param value new String UndeliveredDestinationType attribute value
    */
   public void setUndeliveredDestinationType(String value) throws MgmtException {
      // Not checked against QUEUE or TOPIC here. Once set, the one-argument getter stops throwing.
      setStringAttribute("UNDELIVERED_DESTINATION_TYPE", value);
   }
   
   /**
    * Get the UndeliveredDestinationType meta data.
    * @return IMgmtAttributeMetaData attribute object for UNDELIVERED_DESTINATION_TYPE attribute
    */
   public IMgmtAttributeMetaData getUndeliveredDestinationTypeMetaData() throws MgmtException {
      return getAttributeMetaData("UNDELIVERED_DESTINATION_TYPE");
   }


   /**
    * Get the PreserveUndelivered attribute. 
    * @return boolean PreserveUndelivered attribute value
    * @throws AttributeNotFoundException attribute is not set
    */
   public boolean getPreserveUndelivered() throws MgmtException {
      // Throws AttributeNotFoundException when unset; use the overload above to supply a default.
      return getBooleanAttribute("PRESERVE_UNDELIVERED"); 
   }
   
   /**
    * Get the PreserveUndelivered attribute. 
    * @param defValue default boolean PreserveUndelivered attribute value 
    * @return boolean PreserveUndelivered attribute value
    */
   public boolean getPreserveUndelivered(boolean defValue) throws MgmtException {
      // A missing PRESERVE_UNDELIVERED yields defValue; other MgmtExceptions are not caught.
      try
      {
       return getBooleanAttribute("PRESERVE_UNDELIVERED");
      }
      catch (AttributeNotFoundException e)
      {
        return defValue;
      }
   }
   
   /**
    * Set the PreserveUndelivered attribute. 
    * @param value new boolean PreserveUndelivered attribute value
    */
   public void setPreserveUndelivered(boolean value) throws MgmtException {
      setBooleanAttribute("PRESERVE_UNDELIVERED", value);
   }
   
   /**
    * Get the PreserveUndelivered meta data.
    * @return IMgmtAttributeMetaData attribute object for PRESERVE_UNDELIVERED attribute
    */
   public IMgmtAttributeMetaData getPreserveUndeliveredMetaData() throws MgmtException {
      return getAttributeMetaData("PRESERVE_UNDELIVERED");
   }


   /**
    * <code>AbstractAcceptorDirectAuthenticationType</code> is a sub MgmtBean that represents Authentication sub-elements.
    */
   public static class AbstractAcceptorDirectAuthenticationType extends MgmtSubBeanBase implements IAbstractAcceptorUrlSendReplyBean.IAbstractAcceptorDirectAuthenticationType
   {
      /**
       * Abstract <code>AcceptorDirectAuthenticationType</code> constructor
       * @param parent IMgmtBase reference to the parent object this sub-bean belongs to
       * @param tagName String name of the Authentication sub-element
       * @param isNew boolean true if this is new sub-bean, otherwise false 
       * @throws MgmtException exception
       */
      public AbstractAcceptorDirectAuthenticationType(IMgmtBase parent, String tagName, boolean isNew) throws MgmtException
      {
         // As the metadata comments below state, the keys in this class name sub-attributes of the
         // Authentication element, not top-level attributes of the parent bean.
         super(parent, tagName, isNew);
      }
      

   
      /**
       * Get the HttpHeader sub-attribute. 
       * @return boolean HttpHeader sub-attribute value
       */
      public boolean getHttpHeader() throws MgmtException {
         // None of the four flags in this class has a default-taking overload, so reading one that
         // is unset throws rather than returning false.
         return getBooleanAttribute("HTTP_HEADER"); 
      }
   
      /**
       * Set the HttpHeader sub-attribute. 
       * @param value new boolean HttpHeader sub-attribute value
       */
      public void setHttpHeader(boolean value) throws MgmtException {
         setBooleanAttribute("HTTP_HEADER", value);
      }
   
      /**
       * Get the HttpHeader sub-attribute meta data.
       * @return IMgmtAttributeMetaData attribute object for AUTHENTICATION sub-attribute HTTP_HEADER
       */
      public IMgmtAttributeMetaData getHttpHeaderMetaData() throws MgmtException {
         return getAttributeMetaData("HTTP_HEADER");
      }
   
   
   
      /**
       * Get the ConfigUser sub-attribute. 
       * @return boolean ConfigUser sub-attribute value
       */
      public boolean getConfigUser() throws MgmtException {
         // Unset CONFIG_USER throws rather than reading as false.
         return getBooleanAttribute("CONFIG_USER"); 
      }
   
      /**
       * Set the ConfigUser sub-attribute. 
       * @param value new boolean ConfigUser sub-attribute value
       */
      public void setConfigUser(boolean value) throws MgmtException {
         setBooleanAttribute("CONFIG_USER", value);
      }
   
      /**
       * Get the ConfigUser sub-attribute meta data.
       * @return IMgmtAttributeMetaData attribute object for AUTHENTICATION sub-attribute CONFIG_USER
       */
      public IMgmtAttributeMetaData getConfigUserMetaData() throws MgmtException {
         return getAttributeMetaData("CONFIG_USER");
      }
   
   
   
      /**
       * Get the HttpBasic sub-attribute. 
       * @return boolean HttpBasic sub-attribute value
       */
      public boolean getHttpBasic() throws MgmtException {
         // Unset HTTP_BASIC throws rather than reading as false.
         return getBooleanAttribute("HTTP_BASIC"); 
      }
   
      /**
       * Set the HttpBasic sub-attribute. 
       * @param value new boolean HttpBasic sub-attribute value
       */
      public void setHttpBasic(boolean value) throws MgmtException {
         setBooleanAttribute("HTTP_BASIC", value);
      }
   
      /**
       * Get the HttpBasic sub-attribute meta data.
       * @return IMgmtAttributeMetaData attribute object for AUTHENTICATION sub-attribute HTTP_BASIC
       */
      public IMgmtAttributeMetaData getHttpBasicMetaData() throws MgmtException {
         return getAttributeMetaData("HTTP_BASIC");
      }
   
   
   
      /**
       * Get the SslCertificate sub-attribute. 
       * @return boolean SslCertificate sub-attribute value
       */
      public boolean getSslCertificate() throws MgmtException {
         // Unset SSL_CERTIFICATE throws rather than reading as false.
         return getBooleanAttribute("SSL_CERTIFICATE"); 
      }
   
      /**
       * Set the SslCertificate sub-attribute. 
       * @param value new boolean SslCertificate sub-attribute value
       */
      public void setSslCertificate(boolean value) throws MgmtException {
         setBooleanAttribute("SSL_CERTIFICATE", value);
      }
   
      /**
       * Get the SslCertificate sub-attribute meta data.
       * @return IMgmtAttributeMetaData attribute object for AUTHENTICATION sub-attribute SSL_CERTIFICATE
       */
      public IMgmtAttributeMetaData getSslCertificateMetaData() throws MgmtException {
         return getAttributeMetaData("SSL_CERTIFICATE");
      }
   
   
   
   }
}
