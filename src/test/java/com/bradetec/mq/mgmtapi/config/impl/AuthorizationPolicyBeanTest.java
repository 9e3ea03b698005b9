/*
 * Tests authorization policy beans in a new file-backed domain built in a temporary folder, with
 * an authentication domain stored before each test. Each test creates a policy, sets that domain
 * as its default and saves it, then adds ACLs through the factory, since an ACL cannot be saved
 * before its policy. A second factory connected to the same folder reads back what was stored, so
 * the assertions check stored state and not the in-memory beans. The tests also cover the checks
 * run when an ACL is saved or deleted, and the removal of the whole policy.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationAclBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuthorizationPolicyBeanTest
{
    /**
     * JUnit gives each test a new empty folder, so the domain made in setUp holds nothing from
     * another test.
     */
    @TempDir
    Path dir;

    MQMgmtBeanFactory factory;

    IAuthenticationDomainBean domain;

    @BeforeEach
    void setUp() throws Exception
    {
        factory = MQTestDomain.create(dir);
        // The policy's default domain and every ACL built by acl refer to this domain, stored with
        // its PUBLIC and $ISYS-BROKERS groups.
        domain = MQTestDomain.createAuthenticationDomain(factory, "/Security/Domain1");
    }

    @Test
    void policyWithAnAcl() throws Exception
    {
        IAuthorizationPolicyBean policy = factory.createAuthorizationPolicyBean("/Security/Policy1");
        policy.setDefaultDomain(domain);
        IAuthorizationAclBean early = acl(policy, "PUBLISH_ACL", "orders.#");
        // An ACL whose policy has not been saved yet is refused, with exactly this message.
        assertThatThrownBy(() -> factory.saveBean(early)).hasMessage("AuthorizationPolicy bean should be saved first.");
        factory.saveAuthorizationPolicyBean(policy);
        // The ACLs the policy already holds after saving, such as the system ACL on $ISYS.admin
        // used below, are counted here, so later size checks compare against this base plus what
        // the test adds.
        int systemAcls = policy.getAclBeans().size();
        // A new ACL with the same settings is built and saved; early is never stored.
        factory.saveBean(acl(policy, "PUBLISH_ACL", "orders.#"));

        // A second factory with its own config server reads the folder, so the checks below see
        // only what was stored.
        MQMgmtBeanFactory reader = MQTestDomain.connect(dir);
        assertThat(reader.getAuthorizationPolicyBeanNames()).containsExactly("/Security/Policy1");
        IAuthorizationPolicyBean read = reader.getAuthorizationPolicyBean("/Security/Policy1");
        assertThat(read.getPolicyName()).isEqualTo("Policy1");
        assertThat(read.getAclBeans()).hasSize(systemAcls + 1);
        // ACLs are looked up by resource name, so orders.# finds the one saved above.
        IAuthorizationAclBean saved = read.getAclBean("orders.#");
        assertThat(saved.getPrincipalName()).isEqualTo("Sales");
        // The ACL's domain resolves to the domain's _MFDomainDescriptor bean, not to the folder
        // path given in setUp.
        assertThat(saved.getAuthenticationDomain().getConfigBeanName()).isEqualTo("/Security/Domain1/_MFDomainDescriptor");
        // A QOP of privacy for $ISYS.admin reads back, although this test never sets it.
        assertThat(read.getQopBean("$ISYS.admin").getQop()).isEqualTo("privacy");

        // A delete made through the read bean is seen by a later lookup from the same reader,
        // which brings the count back to the base.
        read.deleteAclBean(saved);
        assertThat(reader.getAuthorizationPolicyBean("/Security/Policy1").getAclBeans()).hasSize(systemAcls);
    }

    @Test
    void aclsAreCheckedAndSystemAclsKept() throws Exception
    {
        IAuthorizationPolicyBean policy = factory.createAuthorizationPolicyBean("/Security/Policy1");
        policy.setDefaultDomain(domain);
        factory.saveAuthorizationPolicyBean(policy);

        // Saving a SEND_ACL on a topic resource is expected to fail with exactly this message.
        assertThatThrownBy(() -> factory.saveBean(acl(policy, "SEND_ACL", "orders")))
            .hasMessage("ACL with ACL Type 'SEND_ACL' cannot have Resource Type 'topic'. Valid Resource Type values are: topic");
        // A resource name of #.# is refused, while orders.# is accepted in the other test.
        assertThatThrownBy(() -> factory.saveBean(acl(policy, "PUBLISH_ACL", "#.#"))).hasMessageStartingWith("Resource Name contains a # character");
        factory.saveBean(acl(policy, "PUBLISH_ACL", "orders"));
        // A second ACL with the same type, principal and resource as the one just saved counts as
        // a duplicate.
        assertThatThrownBy(() -> factory.saveBean(acl(policy, "PUBLISH_ACL", "orders"))).hasMessage("ACL already exists. Cannot save a duplicate ACL");
        // System ACLs such as $ISYS.admin cannot be deleted from the policy.
        assertThatThrownBy(() -> policy.deleteAclBean(policy.getAclBean("$ISYS.admin"))).hasMessageStartingWith("The ACL is a System ACL");

        // Deleting the policy removes it from the listing and removes its path from the store.
        factory.deleteAuthorizationPolicyBean(policy);
        assertThat(factory.getAuthorizationPolicyBeanNames()).isEmpty();
        assertThat(factory.pathExists("/Security/Policy1")).isFalse();
    }

    /**
     * Builds an unsaved ACL that grants the group Sales the given ACL type on a topic resource, in
     * the policy's default domain; callers choose only the type and the resource name.
     */
    private static IAuthorizationAclBean acl(IAuthorizationPolicyBean policy, String type, String resource) throws Exception
    {
        IAuthorizationAclBean acl = policy.createAclBean();
        acl.setAclType(type);
        acl.setPrincipalName("Sales");
        acl.setPrincipalType("group");
        acl.setResourceType("topic");
        acl.setResourceName(resource);
        acl.setPermission("GRANT");
        acl.setAuthenticationDomain(policy.getDefaultDomain());
        return acl;
    }
}
