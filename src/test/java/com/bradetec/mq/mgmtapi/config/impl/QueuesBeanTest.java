/*
 * Tests the queue set of a broker: a new broker comes with four sample queues and two system
 * queues, and the test adds a queue, deletes a sample one, saves the broker and reads the set back
 * through a second factory. It then checks the defaults of the added queue, that system queues
 * cannot be deleted and that an invalid queue name is refused when set.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QueuesBeanTest
{
    @TempDir
    Path dir;

    @Test
    void queuesAreAddedSavedAndDeleted() throws Exception
    {
        MQMgmtBeanFactory factory = MQTestDomain.create(dir);
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        IQueuesBean.IQueuesSetType queues = broker.getQueuesBean().getQueues();
        // A new broker's queue names come in exactly this order before any change.
        assertThat(queues.getKeyNames()).containsExactly("SampleQ1", "SampleQ2", "SampleQ3", "SampleQ4", "SonicMQ.deadMessage",
            "SonicMQ.routingQueue");
        IQueuesBean.IQueueAttributes orders = queues.createQueue();
        orders.setQueueName("Orders");
        orders.setQueueMaxSize(2048);
        queues.addQueue("Orders", orders);
        // Sample queues can be deleted, unlike the system queue checked below.
        queues.deleteQueue("SampleQ4");
        factory.saveBrokerBean(broker);

        IQueuesBean.IQueuesSetType read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1").getQueuesBean().getQueues();
        assertThat(read.getKeyNames()).contains("Orders").doesNotContain("SampleQ4");
        assertThat(read.getQueue("Orders").getQueueMaxSize()).isEqualTo(2048);
        // CLUSTERED is never set on Orders, so it reads back as false in a broker's queue set.
        assertThat(read.getQueue("Orders").getBooleanAttribute("CLUSTERED")).isFalse();
        assertThat(read.getQueue("SonicMQ.deadMessage").getQueueType()).isEqualTo("System");
        // Looking up a deleted queue throws AttributeNotFoundException.
        assertThatThrownBy(() -> read.getQueue("SampleQ4")).isInstanceOf(AttributeNotFoundException.class);
        assertThatThrownBy(() -> read.deleteQueue("SonicMQ.deadMessage")).hasMessage("Can't delete system queue.");
        // $Orders is refused as soon as the name is set, before the queue is added to any set.
        assertThatThrownBy(() -> read.createQueue().setQueueName("$Orders")).hasMessageStartingWith("Invalid Queue Name '$Orders'");
    }
}
