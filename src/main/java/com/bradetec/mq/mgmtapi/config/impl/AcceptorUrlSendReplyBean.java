/*
 * Holds the settings of an acceptor that sends to a URL and expects a reply. It applies the same
 * rules as the one-way variant: the user AUTHENTICATED switches on SSL certificate authentication,
 * a null or URL undelivered destination type is refused, and fixed-value shortcuts set the
 * delivery mode or destination type. The nested authentication type only forwards its constructor
 * arguments.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorUrlSendReplyBean;

public class AcceptorUrlSendReplyBean extends AbstractAcceptorUrlSendReplyBean implements IAcceptorUrlSendReplyBean
{
    public AcceptorUrlSendReplyBean(MgmtBeanFactory factory)
    {
        super(factory);
    }
    
    public void setUser(String value) throws MgmtException {
        super.setUser(value);
        
        // The user is stored first, so if the certificate flag cannot be set, the new user has
        // already been kept. The comparison is case-sensitive.
        if (value != null && value.equals("AUTHENTICATED")) {
            getAuthentication().setSslCertificate(true);
        }
    }

    public void setUndeliveredDestinationType(String value) throws MgmtException {
        // cannot set destination type to URL
        if (value != null && !value.equals("URL")) {
            super.setUndeliveredDestinationType(value);
        } else {
            throw new MgmtException("Undelivered destination type must be QUEUE or TOPIC");
        }
    }
    
    /**
     * These shortcut setters rethrow any MgmtException as an IllegalStateException, so the caller
     * learns that the value was refused.
     */
    public void setPersistentDeliveryMode() {
        try {
            // Turns the checked MgmtException into an unchecked one, so callers need no throws
            // clause, with the original exception kept as the cause.
            super.setDeliveryMode("PERSISTENT");
        } catch (MgmtException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    public void setNonPersistentDeliveryMode() {
        try {
            super.setDeliveryMode("NON_PERSISTENT");
        } catch (MgmtException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    public void setNonPersistentReplicatedDeliveryMode() {
        try {
            super.setDeliveryMode("NON_PERSISTENT_REPLICATED");
        } catch (MgmtException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void setDiscardableDeliveryMode() {
        try {
            // Works like the other delivery-mode shortcuts; only the fixed string differs.
            super.setDeliveryMode("DISCARDABLE");
        } catch (MgmtException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * As with the delivery mode setters, a refused destination type is reported as an
     * IllegalStateException.
     */
    public void setQueueDestinationType() {
        try {
            super.setDestinationType("QUEUE");
        } catch (MgmtException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    public void setTopicDestinationType() {
        try {
            // The literal must be a value setDestinationType accepts, or each call throws
            // IllegalStateException.
            super.setDestinationType("TOPIC");
        } catch (MgmtException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * Adds nothing to its generated base; it gives the reply bean an authentication object of the
     * interface's nested type.
     */
    public static class AcceptorDirectAuthenticationType extends AbstractAcceptorUrlSendReplyBean.AbstractAcceptorDirectAuthenticationType 
        implements IAcceptorUrlSendReplyBean.IAcceptorDirectAuthenticationType
    {
        public AcceptorDirectAuthenticationType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
    
}
