package com.ixravio.management.measurement.rule.impl;

import static org.assertj.core.api.Assertions.assertThat;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.service.ldap.LDAPFarm;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import stubs.measurement.MeasurementServerStandIn;

/**
 * With no addresses configured and nothing on the measurement port of this host, the service rule
 * looks the server up in LDAP (an in-memory directory here). The rule's settings are read once per
 * JVM, so this class needs a JVM of its own, started with the anonymous TLS suites allowed
 * (-Djava.security.properties=anon-tls.security).
 */
class BasicServiceRuleTest {

    @Test
    void ldapLookUpFindsTheServersAddress() throws Exception {
        String host = InetAddress.getLocalHost().getHostAddress();
        try (ServerSocket nothingListening = new ServerSocket(0)) {
            MeasurementPropertyManager.getInstance().put("rtms.connection.port", String.valueOf(nothingListening.getLocalPort()));
        }
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=ixravio");
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
        try (MeasurementServerStandIn server = new MeasurementServerStandIn(InetAddress.getByName(host), 0)) {
            ldap.add("dn: o=ixravio", "objectClass: organization", "o: ixravio");
            ldap.add("dn: cn=Measurement,o=ixravio", "objectClass: container", "cn: Measurement");
            ldap.add("dn: cn=server1,cn=Measurement,o=ixravio", "objectClass: ixravioMeasurementServer", "cn: server1",
                    "ixravioMeasurementHost: " + host, "ixravioMeasurementPort: " + server.port());
            ldap.startListening();
            System.setProperty(LDAPFarm.URLS_PROPERTY, "ldap://127.0.0.1:" + ldap.getListenPort() + "/o=ixravio");

            BasicServiceRule rule = new BasicServiceRule();
            rule.execute(null);

            assertThat(rule.getConnection().isConnected()).isTrue();
            long end = System.currentTimeMillis() + 10000;
            while (server.connectedClients() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertThat(server.connectedClients()).isEqualTo(1);
            rule.getConnection().shutdown();

            // a look-up that succeeded starts no back-off: once the connection drops, the next execute looks up again
            rule.execute(null);
            assertThat(rule.getConnection().isConnected()).isTrue();
            rule.getConnection().shutdown();
        } finally {
            ldap.shutDown(true);
            System.clearProperty(LDAPFarm.URLS_PROPERTY);
        }
    }
}
