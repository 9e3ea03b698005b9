/*
 * Tests broker beans in a temporary file-backed domain: creating, saving, listing, reading back,
 * renaming and deleting, plus the checks run when a broker is saved. A new broker comes with a
 * default TCP acceptor, sample and system queues and HTTP settings, and the tests add to these
 * before calling saveBrokerBean. Reads go through a new factory on the same folder, so only stored
 * state is checked, and a refused save leaves nothing stored. A secure broker is also shown to get
 * a user in its authentication domain. The urls helper collects acceptor URLs for comparison.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrokerBeanTest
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
    void brokerWithAcceptorsIsSavedListedReadAndDeleted() throws Exception
    {
        // The broker name and the routing node name are both taken from the last part of the path,
        // B1, as the reads below show.
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        broker.setClasspath("lib/extensions.jar");
        broker.getConnectionTuningParameters().setMaxConnections(500);
        IAcceptorsBean acceptors = broker.getAcceptorsBean();
        IAcceptorTcpsBean ssl = acceptors.createAcceptorTcpsBean();
        ssl.setAcceptorName("SSL_ACCEPTOR");
        ssl.setAcceptorUrl("ssl://localhost:2507");
        // An acceptor only becomes part of the broker once it is added to the acceptor map under
        // its name tail.
        acceptors.getAcceptors().addItem(ssl.getConfigBeanNameTail(), ssl);
        factory.saveBrokerBean(broker);

        // Saving clears the new-bean flag on the same object.
        assertThat(broker.isNewBean()).isFalse();
        assertThat(factory.getBrokerBeanNames()).containsExactly("/Brokers/B1");
        IBrokerBean read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1");
        assertThat(read.getBrokerName()).isEqualTo("B1");
        assertThat(read.getBrokerRoutingParameters().getRoutingNodeName()).isEqualTo("B1");
        assertThat(read.getClasspath()).isEqualTo("lib/extensions.jar");
        assertThat(read.getConnectionTuningParameters().getMaxConnections()).isEqualTo(500);
        assertThat(read.getUseDynamicHostBinding()).isFalse();
        IAcceptorsBean readAcceptors = read.getAcceptorsBean();
        // The default TCP acceptor that comes with the broker is stored next to the added SSL one.
        assertThat(urls(readAcceptors)).containsExactlyInAnyOrder("tcp://localhost:2506", "ssl://localhost:2507");
        // The primary default acceptor is still TCP_ACCEPTOR, not the acceptor added here.
        assertThat(((IAcceptorTcpsBean) readAcceptors.getDefaultAcceptors().getPrimaryAcceptorRef()).getAcceptorName())
            .isEqualTo("TCP_ACCEPTOR");
        // HTTP max threads of 512 comes with the new broker; the test never sets it.
        assertThat(readAcceptors.getHttpParameters().getHttpMaxThreads()).isEqualTo(512);
        assertThat(read.getQueuesBean().getQueues().getKeyNames()).contains("SampleQ1", "SonicMQ.deadMessage");

        MQMgmtBeanFactory other = MQTestDomain.connect(dir);
        // The broker is deleted through a separate factory, yet the first factory's listing
        // reflects it, since both read the same folder.
        other.deleteBrokerBean(other.getBrokerBean("/Brokers/B1"));
        assertThat(factory.getBrokerBeanNames()).isEmpty();
        assertThat(factory.pathExists("/Brokers/B1")).isFalse();
        // Reading a deleted broker throws a MgmtException.
        assertThatThrownBy(() -> MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1")).isInstanceOf(MgmtException.class);
    }

    @Test
    void renamedBrokerKeepsItsAcceptorsRoutesAndQueues() throws Exception
    {
        // B1 is saved through one factory and renamed through another, so the rename works on
        // stored state.
        factory.saveBrokerBean(factory.createBrokerBean("/Brokers/B1"));
        MQMgmtBeanFactory other = MQTestDomain.connect(dir);
        IBrokerBean broker = other.getBrokerBean("/Brokers/B1");
        // Changing the broker name moves the bean: the read below finds it under /Brokers/B2, with
        // the routing node name, the default acceptor and the queues path following, and the old
        // path gone.
        broker.setBrokerName("B2");
        other.saveBrokerBean(broker);

        IBrokerBean read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B2");
        assertThat(read.getBrokerName()).isEqualTo("B2");
        assertThat(read.getBrokerRoutingParameters().getRoutingNodeName()).isEqualTo("B2");
        assertThat(urls(read.getAcceptorsBean())).containsExactly("tcp://localhost:2506");
        assertThat(read.getQueuesBean().getConfigBeanName()).isEqualTo("/Brokers/B2/Queues");
        assertThat(factory.pathExists("/Brokers/B1")).isFalse();
    }

    @Test
    void usernameTokenWithoutPasswordIsRefusedOnSave() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        // A username token without a password is accepted in memory but fails the save.
        broker.getWsSecurityParameters().getBrokerCredentials().setUsernametokenUsername("service");

        assertThatThrownBy(() -> factory.saveBrokerBean(broker)).hasMessage("Attribute 'USERNAMETOKEN_PASSWORD' must be set");
        // The refused save leaves no broker stored.
        assertThat(factory.getBrokerBeanNames()).isEmpty();

        // Once the password is set, the same bean object saves.
        broker.getWsSecurityParameters().getBrokerCredentials().setUsernametokenPassword("secret");
        factory.saveBrokerBean(broker);
        assertThat(factory.getBrokerBeanNames()).containsExactly("/Brokers/B1");
    }

    @Test
    void savingChecksAcceptorUrlsRoutingNodeNameAndSecurity() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        IAcceptorsBean acceptors = broker.getAcceptorsBean();
        // The twin acceptor is first given the same host and port as the default TCP acceptor,
        // which the save rejects.
        IAcceptorTcpsBean twin = acceptors.createAcceptorTcpsBean();
        twin.setAcceptorName("TWIN");
        twin.setAcceptorUrl("tcp://localhost:2506");
        acceptors.getAcceptors().addItem(twin.getConfigBeanNameTail(), twin);
        assertThatThrownBy(() -> factory.saveBrokerBean(broker)).hasMessage("This URL is already in use: localhost:2506");
        twin.setAcceptorUrl("tcp://localhost:2516");
        // With port 2516 against the default 2506 the URLs are unique and the broker is stored.
        factory.saveBrokerBean(broker);
        twin.setAcceptorUrl("tcp://localhost:2506");
        // Saving the acceptor alone through saveBean runs the same URL check as saving the broker.
        assertThatThrownBy(() -> factory.saveBean(twin)).hasMessage("This URL is already in use: localhost:2506");
        twin.setAcceptorUrl("tcp://localhost:2516");

        // node::B1 fails the routing node name check; B1 is put back before the next case.
        broker.getBrokerRoutingParameters().setRoutingNodeName("node::B1");
        assertThatThrownBy(() -> factory.saveBrokerBean(broker)).hasMessage("Invalid routing node name");
        broker.getBrokerRoutingParameters().setRoutingNodeName("B1");

        // Enabling security with no authentication domain fails the save.
        broker.getBrokerSecurityParameters().setEnableSecurity(true);
        assertThatThrownBy(() -> factory.saveBrokerBean(broker)).hasMessage("Authentication Domain must be specified");
        // B1 is already stored, so creating another bean at the same path throws.
        assertThatThrownBy(() -> factory.createBrokerBean("/Brokers/B1")).isInstanceOf(MgmtException.class);
    }

    @Test
    void secureBrokerGetsItsUserInTheDomainGroups() throws Exception
    {
        // The domain holds the PUBLIC and $ISYS-BROKERS groups, which the broker's user is
        // expected to join on save.
        IAuthenticationDomainBean domain = MQTestDomain.createAuthenticationDomain(factory, "/Security/Domain1");
        // The policy is stored before the broker so the broker can refer to it by path.
        factory.saveAuthorizationPolicyBean(policy("/Security/Policy1", domain));
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        broker.getBrokerSecurityParameters().setEnableSecurity(true);
        // Domain and policy are given to the broker as paths, not beans.
        broker.setAuthenticationDomain("/Security/Domain1");
        broker.setAuthorizationPolicy("/Security/Policy1");
        // Saving this secure broker creates a user named after the broker under the domain's
        // _MFUsers folder and adds it to both groups, as the reads below check.
        factory.saveBrokerBean(broker);

        IAuthenticationDomainBean read = MQTestDomain.connect(dir).getAuthenticationDomainBean("/Security/Domain1");
        assertThat(read.getUserBean("B1").getConfigBeanName()).isEqualTo("/Security/Domain1/_MFUsers/B1");
        assertThat(read.getGroupBean("PUBLIC").getGroupMembers().getKeyNames()).containsExactly("B1");
        assertThat(read.getGroupBean("$ISYS-BROKERS").getGroupMembers().getKeyNames()).containsExactly("B1");
    }

    /**
     * Builds an unsaved policy with the given default domain; the caller saves it.
     */
    private com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean policy(String name, IAuthenticationDomainBean domain) throws Exception
    {
        com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean policy = factory.createAuthorizationPolicyBean(name);
        policy.setDefaultDomain(domain);
        return policy;
    }

    /**
     * Collects the URL of each acceptor in key order; every item is cast to IAcceptorTcpsBean, the
     * type these tests use for both the TCP and the SSL acceptors.
     */
    private static List urls(IAcceptorsBean acceptors) throws Exception
    {
        ArrayList urls = new ArrayList();
        for (Iterator it = acceptors.getAcceptors().getKeyNames().iterator(); it.hasNext();)
        {
            urls.add(((IAcceptorTcpsBean) acceptors.getAcceptors().getItem((String) it.next())).getAcceptorUrl());
        }
        return urls;
    }
}
