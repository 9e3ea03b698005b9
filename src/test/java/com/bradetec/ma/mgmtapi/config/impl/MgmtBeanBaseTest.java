/*
 * Tests config beans made by a factory over a temporary directory: a new broker's child elements
 * persist even after garbage collection, unset attributes read as defaults or throw without
 * marking the bean modified, and removing a key through the key-name iterator removes its queue.
 * Each test builds a fresh domain in its own temp dir, so no state is shared between tests.
 */
package com.bradetec.ma.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MgmtBeanBaseTest
{
    @TempDir
    Path dir;

    @Test
    void elementsThatOnlyReferencesReachAreKeptUntilSaved() throws Exception
    {
        MQMgmtBeanFactory factory = MQTestDomain.create(dir);
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        // Several collection requests give elements reachable only through references a chance to
        // be dropped before the save below must still write them.
        for (int i = 0; i < 3; i++)
        {
            System.gc();
        }
        factory.saveBrokerBean(broker);

        // Reading through a new connection checks what was written to disk, not the in-memory
        // bean.
        IBrokerBean read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1");
        // The expected counts are those of a newly created broker: one acceptor and six queues.
        assertThat(read.getAcceptorsBean().getAcceptors().getKeyNames()).hasSize(1);
        assertThat(read.getQueuesBean().getQueues().getKeyNames()).hasSize(6);
    }

    @Test
    void unsetAttributesAndGroupsReadAsDefaultsWithoutChangingTheBean() throws Exception
    {
        MQMgmtBeanFactory factory = MQTestDomain.create(dir);
        factory.saveBrokerBean(factory.createBrokerBean("/Brokers/B1"));
        IBrokerBean read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1");

        // The overload taking a default returns it for an unset attribute, while the no-argument
        // getter throws.
        assertThat(read.getArchiveName("none")).isEqualTo("none");
        assertThatThrownBy(() -> read.getArchiveName()).isInstanceOf(AttributeNotFoundException.class);
        assertThat(read.getBrokerSecurityParameters().getEnableSecurity()).isFalse();
        assertThat(read.getBrokerDatabaseParameters().getDatabaseStoreType()).isEqualTo("Embedded");
        assertThatThrownBy(() -> read.getBrokerDatabaseParameters().getMqstoreDbConnect()).isInstanceOf(AttributeNotFoundException.class);
        // None of the reads above, default lookups included, counts as a change.
        assertThat(read.getConfigBean().isModified()).isFalse();

        read.getBrokerFaultTolerantParameters();
        // Only this setter is expected to turn isModified on, and the stored value then reads
        // back.
        read.getBrokerDatabaseParameters().setMqstoreDbConnect("jdbc:store");
        assertThat(read.getConfigBean().isModified()).isTrue();
        assertThat(read.getBrokerDatabaseParameters().getMqstoreDbConnect()).isEqualTo("jdbc:store");
    }

    @Test
    void removingAKeyFromTheKeyListRemovesTheItem() throws Exception
    {
        MQMgmtBeanFactory factory = MQTestDomain.create(dir);
        IQueuesBean.IQueuesSetType queues = factory.createBrokerBean("/Brokers/B1").getQueuesBean().getQueues();
        // The first key must be SampleQ1, since removing it leaves five queues without it.
        Iterator keys = queues.getKeyNames().iterator();
        keys.next();
        keys.remove();

        assertThat(queues.getKeyNames()).doesNotContain("SampleQ1").hasSize(5);
        assertThatThrownBy(() -> queues.getQueue("SampleQ1")).isInstanceOf(AttributeNotFoundException.class);
    }
}
