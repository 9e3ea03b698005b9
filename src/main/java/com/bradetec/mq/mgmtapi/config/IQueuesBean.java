/*
 * Re-declares the queue set and queue attribute types of the generated queues bean as empty nested
 * subinterfaces reachable through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'Queues'.
 */
public interface IQueuesBean extends IAbstractQueuesBean
{
    public interface IQueuesSetType extends IAbstractQueuesBean.IAbstractQueuesSetType
    {
    }

    public interface IQueueAttributes extends IAbstractQueuesBean.IAbstractQueueAttributes
    {
    }
}
