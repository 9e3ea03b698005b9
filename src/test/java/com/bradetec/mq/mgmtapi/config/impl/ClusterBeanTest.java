/*
 * Tests clusters of saved brokers in a temporary file-backed domain. A cluster is saved empty,
 * stored brokers are added to its member map, and the cluster is saved again; reading back through
 * a second factory shows each member marked as a cluster member with the cluster name as its
 * routing node name. Other tests cover the checks on members, on non-clustered queues and on
 * cluster security, show that a member can still be changed and saved as a broker, and check the
 * ping timeout rule on brokers and clusters. savedBroker creates and stores a broker at /Brokers/
 * plus its name.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IClusterBean;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClusterBeanTest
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
    void clusterWithTwoMemberBrokers() throws Exception
    {
        IBrokerBean b1 = savedBroker("B1");
        IBrokerBean b2 = savedBroker("B2");
        IClusterBean cluster = factory.createClusterBean("/Clusters/C1");
        // The cluster is stored empty here; the second save below stores its members.
        factory.saveClusterBean(cluster);
        cluster.getClusterMembers().addItem("B1", b1);
        cluster.getClusterMembers().addItem("B2", b2);
        factory.saveClusterBean(cluster);

        MQMgmtBeanFactory reader = MQTestDomain.connect(dir);
        assertThat(reader.getClusterBeanNames()).containsExactly("/Clusters/C1");
        IClusterBean read = reader.getClusterBean("/Clusters/C1");
        // Members read back in the order they were added, keyed by broker name.
        assertThat(read.getClusterMembers().getKeyNames()).containsExactly("B1", "B2");
        assertThat(((IBrokerBean) read.getClusterMembers().getItem("B2")).getBrokerName()).isEqualTo("B2");
        IBrokerBean member = reader.getBrokerBean("/Brokers/B1");
        assertThat(member.isClusterMember()).isTrue();
        assertThat(member.getClusterBean().getClusterName()).isEqualTo("C1");
        // Joining the cluster gives the member the cluster name C1 as its routing node name
        // instead of B1.
        assertThat(member.getBrokerRoutingParameters().getRoutingNodeName()).isEqualTo("C1");

        // Removing B1 from the map and saving the cluster clears B1's membership as well as
        // shortening the member list.
        read.getClusterMembers().deleteItem("B1");
        reader.saveClusterBean(read);
        assertThat(MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1").isClusterMember()).isFalse();
        assertThat(MQTestDomain.connect(dir).getClusterBean("/Clusters/C1").getClusterMembers().getKeyNames()).containsExactly("B2");
    }

    @Test
    void membersMustBeSavedAndInNoOtherClusterAndQueuesClustered() throws Exception
    {
        IClusterBean cluster = factory.createClusterBean("/Clusters/C1");
        factory.saveClusterBean(cluster);
        IBrokerBean unsaved = factory.createBrokerBean("/Brokers/B1");
        // An unsaved broker is refused as soon as it is added to the member map, before any save.
        assertThatThrownBy(() -> cluster.getClusterMembers().addItem("B1", unsaved)).hasMessage("Broker B1 should be saved first.");

        IBrokerBean b2 = savedBroker("B2");
        cluster.getClusterMembers().addItem("B2", b2);
        factory.saveClusterBean(cluster);
        IClusterBean other = factory.createClusterBean("/Clusters/C2");
        factory.saveClusterBean(other);
        // A broker can belong to one cluster only, so C2 refuses the stored B2.
        assertThatThrownBy(() -> other.getClusterMembers().addItem("B2", factory.getBrokerBean("/Brokers/B2")))
            .hasMessage("Broker B2 is already cluster member.");

        IQueuesBean.IQueuesSetType queues = cluster.getQueuesBean().getQueues();
        IQueuesBean.IQueueAttributes queue = queues.createQueue();
        queue.setQueueName("Orders");
        queues.addQueue("Orders", queue);
        // The queue is added and then marked non-clustered, and the save below refuses it.
        queue.setBooleanAttribute("CLUSTERED", false);
        assertThatThrownBy(() -> factory.saveClusterBean(cluster)).hasMessage("Non-clustered queue 'Orders' not valid in cluster");
    }

    @Test
    void policyWithoutDomainIsRefusedOnSave() throws Exception
    {
        IAuthorizationPolicyBean policy = factory.createAuthorizationPolicyBean("/Security/Policy1");
        // The policy has a default domain, but the cluster is given only the policy and no domain.
        policy.setDefaultDomain(MQTestDomain.createAuthenticationDomain(factory, "/Security/Domain1"));
        factory.saveAuthorizationPolicyBean(policy);
        IClusterBean cluster = factory.createClusterBean("/Clusters/C1");
        cluster.setAuthorizationPolicy("/Security/Policy1");

        // A cluster needs both a domain and a policy for security, so a policy alone fails the
        // save.
        assertThatThrownBy(() -> factory.saveClusterBean(cluster))
            .hasMessage("Both domain and policy must be set on the cluster to enable security");
    }

    @Test
    void memberAcceptorUrlIsChangedAndSavedWithItsBroker() throws Exception
    {
        IClusterBean cluster = factory.createClusterBean("/Clusters/C1");
        factory.saveClusterBean(cluster);
        cluster.getClusterMembers().addItem("B1", savedBroker("B1"));
        cluster.getClusterMembers().addItem("B2", savedBroker("B2"));
        // Orders keeps its default CLUSTERED value here, unlike the previous test, so the cluster
        // save succeeds.
        IQueuesBean.IQueuesSetType queues = cluster.getQueuesBean().getQueues();
        IQueuesBean.IQueueAttributes queue = queues.createQueue();
        queue.setQueueName("Orders");
        queues.addQueue("Orders", queue);
        factory.saveClusterBean(cluster);

        MQMgmtBeanFactory other = MQTestDomain.connect(dir);
        IBrokerBean member = other.getBrokerBean("/Brokers/B1");
        // The member's first acceptor gets a new URL and the member is saved as a broker through
        // another factory; the new URL is stored although the broker is in a cluster.
        acceptor(member).setAcceptorUrl("tcp://localhost:2616");
        other.saveBrokerBean(member);
        assertThat(acceptor(MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1")).getAcceptorUrl()).isEqualTo("tcp://localhost:2616");
    }

    @Test
    void pingIntervalThenTimeoutAreSetOnANewBrokerAndCluster() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        IBrokerBean.IReplicationParametersType replication = broker.getBrokerReplicationParameters();
        // Interval is set before timeout because the timeout must be at least twice the interval:
        // with interval 10 the minimum is 20, so 30 passes and 15 is refused.
        replication.setPingInterval(10);
        replication.setPingTimeout(30);
        assertThatThrownBy(() -> replication.setPingTimeout(15)).hasMessage("Broker Replication Ping Timeout must be >= (Ping Interval * 2).");
        factory.saveBrokerBean(broker);
        IClusterBean cluster = factory.createClusterBean("/Clusters/C1");
        // The cluster keeps the same rule: interval 5 gives a minimum of 10, so 20 passes and 9 is
        // refused.
        cluster.setClusterBrokerPingInterval(5);
        cluster.setClusterBrokerPingTimeout(20);
        assertThatThrownBy(() -> cluster.setClusterBrokerPingTimeout(9)).hasMessage("Cluster Broker Ping Timeout must be >= (Ping Interval * 2).");
        factory.saveClusterBean(cluster);

        MQMgmtBeanFactory reader = MQTestDomain.connect(dir);
        IBrokerBean.IReplicationParametersType read = reader.getBrokerBean("/Brokers/B1").getBrokerReplicationParameters();
        assertThat(read.getPingInterval()).isEqualTo(10);
        assertThat(read.getPingTimeout()).isEqualTo(30);
        IClusterBean readCluster = reader.getClusterBean("/Clusters/C1");
        assertThat(readCluster.getClusterBrokerPingInterval()).isEqualTo(5);
        assertThat(readCluster.getClusterBrokerPingTimeout()).isEqualTo(20);
    }

    /**
     * Returns the acceptor under the first key of the broker's acceptor map, cast to a TCP
     * acceptor.
     */
    private static IAcceptorTcpsBean acceptor(IBrokerBean broker) throws Exception
    {
        IAcceptorsBean.IAcceptorMapType acceptors = broker.getAcceptorsBean().getAcceptors();
        return (IAcceptorTcpsBean) acceptors.getItem((String) acceptors.getKeyNames().get(0));
    }

    /**
     * Creates and stores a broker named by the path tail, so it can be added to a cluster.
     */
    private IBrokerBean savedBroker(String name) throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/" + name);
        factory.saveBrokerBean(broker);
        return broker;
    }
}
