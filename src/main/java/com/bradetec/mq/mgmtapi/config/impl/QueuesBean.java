/*
 * Manages the queue list of a broker or cluster as a management bean. A non-clustered bean is
 * seeded on creation with sample queues and two system queues, and a bean marked as in a cluster
 * starts empty. Every queue added through QueuesSetType.add is stamped with a CLUSTERED attribute
 * copied from the owning bean's flag, which ClusterBean's validation later checks. Names starting
 * with "$" or "SonicMQ." count as system queues: the public name setter rejects them and
 * deleteQueue refuses to remove them, so seeding uses a package-level setter that bypasses the
 * check.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractQueuesBean;

public class QueuesBean extends AbstractQueuesBean implements IQueuesBean
{
    /**
     * Must be set before createBean, as ClusterBean does, because it decides both seeding and the
     * CLUSTERED flag stamped on each added queue.
     */
    private boolean m_isInCluster = false;
    
    //This is the prefix used for system MQ queues.
    public static final String SONICMQ_PREFIX = "SonicMQ.";    
    public static final String DOLLAR_PREFIX = "$";
    
    /**
     * Each row holds a name, then an optional Integer max size, then an optional type; one-element
     * rows get only a name.
     */
    private static final Object[][] defaultQueues = {
        {"SampleQ1"},
        {"SampleQ2"},
        {"SampleQ3"},
        {"SampleQ4"},
        {"SonicMQ.deadMessage", new Integer(16384), "System"},
        {"SonicMQ.routingQueue", new Integer(1024), "System"}    
    };    
    
    public QueuesBean(MgmtBeanFactory bFactory)
    {
        super(bFactory);        
    }
    
    void setInCluster(boolean bInCluster){
        m_isInCluster = bInCluster;
    }
    
    boolean isInCluster(){
      return m_isInCluster;
    }

    public void createBean( String name,
                            String product,
                            String configVersion,
                            String policyVersion) throws MgmtException {
        super.createBean(name, product, configVersion, policyVersion);
        
        // Clustered queue sets start empty; only a standalone set gets the defaults.
        if (!isInCluster()){
	        IQueuesSetType queues = getQueues();
	        for(int i=0; i<defaultQueues.length; i++){
	            QueueAttributes qa = (QueueAttributes)queues.createQueue();
	            // Goes around setQueueName, which would reject "SonicMQ.deadMessage" and
	            // "SonicMQ.routingQueue".
	            qa.setQueueNameInternal((String)defaultQueues[i][0]);
	            if(defaultQueues[i].length > 1)
	                qa.setQueueMaxSize(((Integer)defaultQueues[i][1]).intValue());
	            if(defaultQueues[i].length > 2)
	                qa.setQueueType((String)defaultQueues[i][2]);
	            // Routed through add, so each seeded queue gets CLUSTERED set to false here.
	            queues.addQueue((String)defaultQueues[i][0], qa);
	        }// for	                
        }// if
    }
    
    
    public IQueuesSetType getQueues() throws MgmtException{
        // Builds a fresh wrapper on the existing "QUEUES" element on each call, with this bean as
        // its parent.
        return new QueuesSetType(this, "QUEUES", false);
    }
    
    private static boolean isSystemQueue(String queueName)
    {
        // "$x" and "SonicMQ.deadMessage" give true, while "SampleQ1" gives false; the match is
        // case-sensitive.
        if (queueName.startsWith(DOLLAR_PREFIX) || queueName.startsWith(SONICMQ_PREFIX)) 
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /*
     * QueuesType definition
     */
    public static class QueuesSetType extends
            AbstractQueuesSetType implements IQueuesSetType
    {

        public QueuesSetType(IMgmtBase parent, String name, boolean isNew)
                throws MgmtException
        {
            super(parent, name, isNew);
        }

        public IQueueAttributes getQueue(String key) throws MgmtException    
        {
            return super.getQueue(key); 
        }

        public IQueueAttributes createQueue() throws MgmtException    
        {
            return super.createQueue(); 
        }

        public void addQueue(String key, IQueueAttributes attr) throws MgmtException    
        {
            //delegate to add so the clustered flag gets set
            add(key, attr);
        }
        
        public void add(String name, Object value) throws MgmtException{
            // Values that are not IQueueAttributes are added unchanged; queue attributes take
            // CLUSTERED from the parent QueuesBean's flag.
            if (value != null && value instanceof IQueueAttributes ){
                //get clustered flag
                boolean isClustered = ((QueuesBean)getParent()).isInCluster();
                ((IQueueAttributes)value).setBooleanAttribute("CLUSTERED", isClustered);
            }
            
            super.add(name, value);
        }

        public void deleteQueue(String key) throws MgmtException
        {
            //Check if queue being removed is System Queue. 
            //If yes exception will be thrown.
            if(isSystemQueue(key))
            {
                // Deleting "SonicMQ.routingQueue" fails here, before anything is removed.
                throw new MgmtException("Can't delete system queue.");
            }
            super.delete(key);
        }
        
    }

    /*
     * QueueAttributesType definition
     */
    public static class QueueAttributes extends
            AbstractQueueAttributes implements IQueueAttributes
    {

        public QueueAttributes(IMgmtBase parent, String name, boolean isNew)
                throws MgmtException
        {
            super(parent, name, isNew);
        }

        public void setQueueName(String queueName) throws MgmtException{
            if ( isSystemQueue(queueName) ) 
            {
                throw new MgmtException("Invalid Queue Name '"+queueName+"'. The prefixes "+SONICMQ_PREFIX+" and "+DOLLAR_PREFIX+" are reserved for system use.");
            }
            
            super.setQueueName(queueName);
        }

        //this method is used to avoid exception thrown during initializing system queues;
        void setQueueNameInternal(String queueName) throws MgmtException
        {
          // Package-level so only code in this package can assign reserved names.
          super.setQueueName(queueName);
        }
        
    }
}
