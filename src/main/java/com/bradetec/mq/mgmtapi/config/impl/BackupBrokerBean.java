/*
 * Manages a backup broker's configuration as a management bean. Creating it also creates a default
 * acceptors child and links it through the bean's references, and loading uses the same
 * "/_Default" suffix so the bean is found where it was created. Accessors read the acceptors and
 * primary-broker beans back from those references, and cloning is refused. The nested types only
 * forward construction to generated bases, except the database parameters, which check the shared
 * static store type before accepting a store connect string.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractBackupBrokerBean;

public class BackupBrokerBean extends AbstractBackupBrokerBean implements IBackupBrokerBean
{
    /**
     * Read by DatabaseParametersType.setMqstoreDbConnect: with "Embedded" the setter passes
     * through, and only "External" makes it throw.
     */
    protected static String m_storeType = "Embedded";
    public BackupBrokerBean(MgmtBeanFactory bFactory)
    {
        super(bFactory);        
    }


    /**
     * The caller's name gets "/_Default" appended, so "Brokers/B1" is stored as
     * "Brokers/B1/_Default". The folder prefix is then used to place the acceptors child, for
     * example under ".../Acceptors/_Default".
     */
    public void createBean(String name, String type, String configVersion, String productVersion) throws MgmtException 
    {
        super.createBean(name + "/" + "_Default", type, configVersion, productVersion);
        createFolderElement();
        // References and the name prefix are read only after the base bean and its folder element
        // have been created.
        IBrokerReferencesType refs = getConfigElementReferences();
        String folderName = this.getConfigBeanNamePrefix();
        AcceptorsBean acceptors = new AcceptorsBean(getMgmtBeanFactory());
        acceptors.createBean(folderName + "/Acceptors/" + "_Default", 
            "MQ_ACCEPTORS", "107", "10.0");
        // The acceptors bean is given its parent before it is stored as the acceptor reference, so
        // it points back at this backup broker.
        acceptors.setParentBroker(this);
        refs.setAcceptorConfigElementRef(acceptors);
    }

    protected void saveBean() throws Exception {
        super.saveBean();
    }

    /** 
      * Override deleteBean in base bean so the bean can be correctly 
      * deleted from memory in bean factory
      * 
      */
    protected void deleteBean() throws java.lang.Exception
    {
        ((MQMgmtBeanFactory)getMgmtBeanFactory()).deleteBackupBrokerBean(this);
    }

    public void loadBean(String name, String type) throws MgmtException 
    {
        // Uses the same "/_Default" suffix as createBean; without it, a load by the caller's name
        // would not find the created bean.
        super.loadBean(name + "/" + "_Default", type);
    }

    public IAcceptorsBean getAcceptorsBean() throws MgmtException{
        IAcceptorsBean acceptorBean = null;
        IBrokerReferencesType refs = getConfigElementReferences();
        // The cast assumes the acceptor reference holds an IAcceptorsBean; if the reference is
        // absent, the next line fails.
        acceptorBean = (IAcceptorsBean) refs.getAcceptorConfigElementRef();
        //Set parent broker before returning to client
        acceptorBean.setParentBroker(this);
        return acceptorBean;
    }
    
    /**
     * Returns the primary broker recorded in the references, cast to IBrokerBean.
     */
    public IBrokerBean getPrimaryBrokerBean() throws MgmtException{
        IBrokerReferencesType refs = getConfigElementReferences();
        return (IBrokerBean)refs.getPrimaryConfigElementRef();
    }
    
    /**
     * Backup broker cannot be cloned
     */
    public IMgmtBeanBase clone( String name ) throws MgmtException {
        // Always throws, whatever the name.
        throw new MgmtException("Illegal operation");
    }
    
    /**
     * backup broker type definition
     */
    public static class SslParametersType extends AbstractSslParametersType implements ISslParametersType 
    {
        public SslParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
    }
    
    public static class ReplicationParametersType extends AbstractReplicationParametersType implements IReplicationParametersType 
    {
        public ReplicationParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }    
    }
    
    public static class ClusteringType extends AbstractClusteringType implements IClusteringType 
    {
        public ClusteringType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
        
    }
    
    public static class BrokerReferencesType extends AbstractBrokerReferencesType implements IBrokerReferencesType 
    {
        public BrokerReferencesType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
    }
    
    public static class TunnelingParametersType extends AbstractTunnelingParametersType implements ITunnelingParametersType 
    {
        public TunnelingParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
    }
    
    public static class RecoveryLogType extends AbstractRecoveryLogType implements IRecoveryLogType 
    {
        public RecoveryLogType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
    }
    
    public static class DebugParametersType extends AbstractDebugParametersType implements IDebugParametersType 
    {
        public DebugParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
    }
    
    public static class DatabaseParametersType extends  AbstractDatabaseParametersType implements IDatabaseParametersType 
    {
        public DatabaseParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
        
        /**
         * Rejects the value only when the static store type equals "External"; otherwise it stores
         * the value through the generated setter.
         */
        public void setMqstoreDbConnect(String value) throws MgmtException{
            if (m_storeType.equals("External") ){
                throw new MgmtException("Default store is JDBC store type. Attribute can't be set.");
            }
            super.setMqstoreDbConnect(value);
        }
        
    }



}
