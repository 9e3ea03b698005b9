/*
 * Tests backup brokers paired with a primary broker in a temporary file-backed domain. The primary
 * must be saved before its backup can be created; replication settings and replication connections
 * belong to the primary, while the backup carries its own recovery log path and is saved through
 * its own factory call. A second factory reads both sides back to check the link between them and
 * the deletion of the backup. The second test checks the limits enforced when replication timeouts
 * and addresses are set, before any save.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackupBrokerBeanTest
{
    @TempDir
    Path dir;

    MQMgmtBeanFactory factory;

    @BeforeEach
    void setUp() throws Exception
    {
        factory = MQTestDomain.create(dir);
    }

    @Test
    void backupBrokerWithReplicationSettings() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        // A backup can only be made for a broker that is already stored, so the unsaved B1 is
        // refused.
        assertThatThrownBy(() -> broker.createBackupBrokerBean()).hasMessage("Broker B1 should be saved first.");
        broker.getBrokerReplicationParameters().setConnectTimeout(30);
        factory.saveBrokerBean(broker);
        // The connection entry is created from the map, filled in, and only becomes part of the
        // map once added under the key link1.
        IReplicationConnectionsBean connections = broker.getReplicationConnectionsBean();
        IReplicationConnectionsBean.IReplicationConnectionType connection = connections.getReplicationConnections().createEntry();
        // The bracketed address form is stored without its brackets, as the check on
        // getPrimaryAddr below shows.
        connection.setPrimaryAddr("[fd00::1]");
        connection.setBackupAddr("backup.example.org");
        connection.setBackupPort(2610);
        connections.getReplicationConnections().addEntry("link1", connection);
        IBackupBrokerBean backup = broker.createBackupBrokerBean();
        backup.getBrokerRecoveryLogParameters().setRecoveryLogPath("log/backup");
        // The backup is stored under the primary's path with (backup) appended, which the listing
        // below checks.
        factory.saveBackupBrokerBean(backup);

        MQMgmtBeanFactory reader = MQTestDomain.connect(dir);
        assertThat(reader.getBackupBrokerBeanNames()).containsExactly("/Brokers/B1(backup)");
        IBackupBrokerBean read = reader.getBackupBrokerBean("/Brokers/B1(backup)");
        assertThat(read.getPrimaryBrokerBean().getBrokerName()).isEqualTo("B1");
        // The SSL certificate chain is never set in this test, yet the backup reads back this
        // value.
        assertThat(read.getBrokerSslParameters().getSslCertificateChain()).isEqualTo("certs/server.p7c");
        assertThat(read.getBrokerRecoveryLogParameters().getRecoveryLogPath()).isEqualTo("log/backup");
        // The backup reads back one acceptor, though the test adds none.
        assertThat(read.getAcceptorsBean().getAcceptors().getKeyNames()).hasSize(1);
        IBrokerBean primary = reader.getBrokerBean("/Brokers/B1");
        // The primary refers to the _Default bean under the backup's path, not to the backup path
        // itself.
        assertThat(primary.getBackupBrokerBean().getConfigBeanName()).isEqualTo("/Brokers/B1(backup)/_Default");
        // The connect timeout was set on the primary before its first save and reads back
        // unchanged.
        assertThat(primary.getBrokerReplicationParameters().getConnectTimeout()).isEqualTo(30);
        IReplicationConnectionsBean.IReplicationConnectionType link = primary.getReplicationConnectionsBean().getReplicationConnections().getEntry("link1");
        assertThat(link.getPrimaryAddr()).isEqualTo("fd00::1");
        assertThat(link.getBackupPort()).isEqualTo(2610);
        // A primary can have only one backup, so creating a second is refused.
        assertThatThrownBy(() -> primary.createBackupBrokerBean()).hasMessage("Can not create backup broker - already exists");

        // Deleting from the primary's side also removes the backup from the reader's listing.
        primary.deleteBackupBrokerBean();
        assertThat(reader.getBackupBrokerBeanNames()).isEmpty();
    }

    @Test
    void replicationTimeoutsAndAddressesAreChecked() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        IBrokerBean.IReplicationParametersType replication = broker.getBrokerReplicationParameters();
        // Connect and ping timeouts must be at least 5 seconds, so 4 and 3 are refused as soon as
        // they are set.
        assertThatThrownBy(() -> replication.setConnectTimeout(4)).hasMessage("Broker Replication Connect Timeout must be >= 5 seconds.");
        assertThatThrownBy(() -> replication.setPingTimeout(3)).hasMessage("Broker Replication Ping Timeout must be >= 5 seconds.");

        // Once dynamic host binding is on, setting a primary address is refused with a message
        // that names that attribute.
        broker.setUseDynamicHostBinding(true);
        IReplicationConnectionsBean.IReplicationConnectionType connection =
            broker.getReplicationConnectionsBean().getReplicationConnections().createEntry();
        assertThatThrownBy(() -> connection.setPrimaryAddr("primary.example.org")).isInstanceOf(Exception.class)
            .hasMessageContaining("USE_DYNAMIC_HOST_BINDING");
    }
}
