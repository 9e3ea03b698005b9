/*
 * Checks that an environment name resolves to its DNS SRV records in priority-then-weight order,
 * and that an unknown name yields an empty list. A local SRV server is started once, and dnsjava
 * is pointed at it through the dns.server property before any test runs; the property is removed
 * again after the class.
 */
package com.ixravio.edc.framework.client.dns;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.ResolverConfig;

import stubs.dns.SrvDnsServer;

/**
 * The DNS SRV location of an environment, answered by the DNS stand-in (stubs/dns) that the
 * resolver setting dns.server points at.
 */
class DNSLookupTest {

    private static SrvDnsServer dns;

    @BeforeAll
    static void startDns() throws Exception {
        // The three records share one service name, so a single query returns all of them and the
        // test sees only the order.
        dns = new SrvDnsServer();
        dns.addSrv("_ixravio_edc_qcf_dnstest._tcp", "backup.example", 2507, 20, 10);
        dns.addSrv("_ixravio_edc_qcf_dnstest._tcp", "light.example", 2506, 10, 5);
        dns.addSrv("_ixravio_edc_qcf_dnstest._tcp", "heavy.example", 2506, 10, 50);
        // dnsjava reads dns.server when its resolver configuration is built, and the default
        // Lookup keeps its resolver, so both refresh calls are needed for the new server to take
        // effect.
        System.setProperty("dns.server", dns.address());
        ResolverConfig.refresh();
        Lookup.refreshDefault();
    }

    @AfterAll
    static void stopDns() {
        dns.close();
        // Clearing the property and refreshing again returns later tests in the same JVM to the
        // system's own resolvers.
        System.clearProperty("dns.server");
        ResolverConfig.refresh();
        Lookup.refreshDefault();
    }

    @Test
    void locatesTheEnvironmentByPriorityThenWeight() {
        // The expected order puts the two port-2506 records (10) ahead of the 2507 record (20),
        // and among those puts 50 ahead of 5.
        List<SrvConnectionRecord> records = DNSLookup.queryForConnectionLocations("[[JMS]]::meta:::LOCAL::dnstest");

        assertThat(records).extracting(SrvConnectionRecord::getHost).containsExactly("heavy.example", "light.example", "backup.example");
        assertThat(records).extracting(SrvConnectionRecord::getPort).containsExactly(2506, 2506, 2507);
        assertThat(DNSLookup.queryForConnectionLocations("unknown")).isEmpty();
    }
}
