package com.bradetec.mq.mgmtapi.config;

import com.bradetec.mq.mgmtapi.config.gen.AbstractMQMgmtBeanFactory;

/**
 * The bean factory of the MQ configuration beans. Connect it to a domain's configuration server
 * with connect(domain, url, user, password, true) before use.
 */
public class MQMgmtBeanFactory extends AbstractMQMgmtBeanFactory
{
    public MQMgmtBeanFactory()
    {
        super();
    }
}
