package com.ixravio.edc.framework.client.dns;

import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.exception.Verifier;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.ResolverConfig;
import org.xbill.DNS.SRVRecord;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

/**
 * Utility class which performs DNS lookups. This class has no instance methods. All methods are public static.
 *
 * @deprecated
 */
@Deprecated
public class DNSLookup {
    private static final Tracer TRACER = TracerManager.getManager().getTracer(DNSLookup.class);

    /**
     * The SRV name is prefix + environment base name + suffix. For example, base name "prod" gives
     * "_ixravio_edc_qcf_prod._tcp".
     */
    private static final String DNS_LOOKUP_PREFIX = "_ixravio_edc_qcf_";
    private static final String DNS_LOOKUP_SUFIX = "._tcp" ;

    //Instead of having to cast to Comparator<?> every time we use this, we explicitly declare the references type.
    public static final Comparator<SrvConnectionRecord> SRV_RECORD_COMPARATOR = new SrvRecordComparator();

    private static final class SrvRecordComparator implements Comparator<SrvConnectionRecord>, Serializable {
        private static final long serialVersionUID = 1L;


        // Orders by ascending priority, then by descending weight
        @Override
        public int compare(final SrvConnectionRecord _o1, final SrvConnectionRecord _o2) {
            // Implement asymmetric compare such that on a null requirement we assume objects are equal
            if (_o1 != null && _o2 != null) {
                final SrvConnectionRecord r1 = _o1;
                final SrvConnectionRecord r2 = _o2;

                // Lower priority sorts first. At equal priority the higher weight sorts first:
                // priority 10 before 20, and at priority 10, weight 60 before weight 40.
                if (r1.getPriority() < r2.getPriority()) {
                    return -1;
                } else if (r1.getPriority() > r2.getPriority()) {
                    return 1;
                }

                if (r1.getWeight() > r2.getWeight()) {
                    return -1;
                } else if (r1.getWeight() < r2.getWeight()) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * The environment must be non-empty, and any metadata is stripped before building the SRV
     * name. The result is sorted, and on any failure it is empty rather than an exception.
     */
    public static List<SrvConnectionRecord> queryForConnectionLocations(final String _env) {
        Verifier.verifyNotEmpty(_env, resource(".error.badEnvironment"));
        final String envWoMetadata = EnvironmentUtils.getBaseName(_env);
        final StringBuilder entryName = new StringBuilder();
        entryName.append(DNS_LOOKUP_PREFIX).append(envWoMetadata).append(DNS_LOOKUP_SUFIX);
        return lookupDnsSrvEntries(entryName.toString());
    }

    /**
     * Performs a DNS query for the SRV record specified and converts the answer into {@code SrvConnectionRecord}s
     *
     * @param _entryName Name of the SRV record to lookup
     * @return A sorted list of {@code SrvConnectionRecord}s
     */
    public static List<SrvConnectionRecord> lookupDnsSrvEntries(final String _entryName) {
        // Set the dns.search system property
        final String searchlist = getDNSSearchPath();
        // This sets a process-wide system property on every call, so it affects all other code in
        // the JVM that reads "dns.search".
        System.setProperty("dns.search", searchlist);
        TRACER.trace("DNS Search List: " + searchlist);

        final List<SrvConnectionRecord> dnsEntries = new ArrayList<SrvConnectionRecord>();
        try {
            Lookup dnsjava = new Lookup(_entryName, Type.SRV);
            Record[] answers = dnsjava.run();

            // If the lookup is unsuccessful, try again after clearing the cache
            if (answers == null || answers.length == 0) {
                TRACER.trace("DNS lookup error: " + dnsjava.getResult() + " - " + dnsjava.getErrorString() + ". Clearing cache and trying again.");
                Lookup.refreshDefault();
                ResolverConfig.refresh();
                dnsjava = new Lookup(_entryName, Type.SRV);
                answers = dnsjava.run();
            }

            // If the lookup was successful, create a SrvConnectionRecord for each entry
            if (answers != null) {
                for (final Record answer : answers) {
                    // Answers that are not SRV records are skipped.
                    if (answer instanceof SRVRecord) {
                        final SRVRecord srvAnswer = (SRVRecord) answer;
                        String target = srvAnswer.getTarget().toString();
                        // targets in dns records are fully qualified with finishing "."
                        if (target.endsWith(".")) {
                            // For example, "host.example.com." becomes "host.example.com".
                            target = target.substring(0, target.length() - 1);
                        }
                        dnsEntries.add(new SrvConnectionRecord(target, srvAnswer.getPort(), srvAnswer.getWeight(), srvAnswer.getPriority()));
                    }
                }
            } else {
                TRACER.trace("DNS lookup error: " + dnsjava.getResult() + " - " + dnsjava.getErrorString());
            }
        } catch (final Exception e) {
            // Failures are only traced, so callers get an empty or partial list and never an
            // exception.
            TRACER.trace("Unable to lookup DNS SRV entries: " + _entryName + " due to: ", e);
        }

        // Collections.sort is stable, so records with equal priority and weight keep the order of
        // the DNS answer.
        Collections.sort(dnsEntries, SRV_RECORD_COMPARATOR);
        return dnsEntries;
    }

    /**
     * Returns the complete DNS search list (as a string delimited by ",") from which query key may be added to get their
     * FQDN.
     *
     * @see org.xbill.DNS.SRVRecord
     */
    public static String getDNSSearchPath() {
        final String OS = System.getProperty("os.name");
        Set<String> searchSet;
        // Any os.name containing "Windows" uses ipconfig. Every other platform reads the resolver
        // file.
        if (OS.indexOf("Windows") != -1) {
            // for windows platform
            searchSet = getDnsSearchSetWindows();
        } else {
            // for unix types
            searchSet = getDnsSearchSetUnix();
        }

        final StringBuilder searchlist = new StringBuilder();
        // The Windows path can yield null when reading the ipconfig output fails. That case
        // produces an empty string. For example, {"a.example.com", "example.com"} gives
        // "a.example.com,example.com".
        if (searchSet != null) {
            for (final String searchItem : searchSet) {
                if (searchlist.length() > 0) {
                    searchlist.append(",");
                }
                searchlist.append(searchItem);
            }
        }
        return searchlist.toString();
    }

    private static Set<String> getDnsSearchSetUnix() {
        // check platform-specific location
        return parseResolvConf("/etc/resolv.conf");
    }

    /**
     * Collects the "domain" and "search" entries of a resolver configuration file.
     */
    private static Set<String> parseResolvConf(final String file) {
        // A LinkedHashSet keeps the order entries appear in the file and drops duplicates. A
        // missing file gives an empty set.
        final Set<String> searchSet = new LinkedHashSet<String>();
        BufferedReader br = null;
        InputStream in;
        InputStreamReader isr;
        try {
            in = new FileInputStream(file);
        } catch (final FileNotFoundException e) {
            TRACER.trace("Unable to parse DNS resolver configuration " + file + " due to: ", e);
            return searchSet;
        }

        isr = new InputStreamReader(in, Charset.defaultCharset());
        br = new BufferedReader(isr);
        try {
            String line;
            while ((line = br.readLine()) != null) {
                // The first token (the keyword) is discarded. For example, "search a.com b.com"
                // adds "a.com" and then "b.com".
                if (line.startsWith("domain") || line.startsWith("search")) {
                    final StringTokenizer st = new StringTokenizer(line);
                    st.nextToken();
                    if (st.hasMoreTokens()) {
                        while (st.hasMoreTokens()) {
                            searchSet.add(st.nextToken());
                        }
                    }
                }
            }
        } catch (final IOException e) {
            TRACER.trace("Unable to parse DNS resolver configuration " + file + " due to: ", e);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (final IOException e) {
                TRACER.trace("Error closing reader: ", e);
            }
        }

        return searchSet;
    }

    private static Set<String> getDnsSearchSetWindows() {
        // check platform-specific location via ipconfig
        InputStream is = null;
        try {
            // The whole output is parsed before the process is destroyed.
            final Process p = Runtime.getRuntime().exec("ipconfig /all");
            final Set<String> searchSet = parseIpConfigOutput((is = p.getInputStream()));
            p.destroy();
            return searchSet;
        } catch (final Exception e) {
            TRACER.trace("Unable to obtain DNS Search Set on Windows due to: ", e);
            return new HashSet<String>();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (final IOException e) {
                TRACER.trace("Error closing input stream: ", e);
            }
        }
    }

    private static Set<String> parseIpConfigOutput(final InputStream in) {
        final int bufSize = 8192;
        final BufferedInputStream b = new BufferedInputStream(in, bufSize);

        // The mark limit lets the buffer grow to hold the whole output, so the English pass can
        // reread it from the start after the reset.
        b.mark(Integer.MAX_VALUE);

        // First try to parse using the default locale
        Set<String> searchSet = parseIpConfigOutput(b, Locale.getDefault());
        if ((searchSet == null) || (searchSet.isEmpty())) {
            // If the default locale fails, try to parse using the english locale
            if (Locale.getDefault() != Locale.ENGLISH) {
                try {
                    b.reset();
                } catch (final IOException e) {
                    TRACER.trace("Error resetting stream in parseIpConfigOutput", e);
                }
                searchSet = parseIpConfigOutput(b, Locale.ENGLISH);
            }
        }

        return searchSet;
    }

    /**
     * ipconfig prints localized labels, so the labels to match come from resources for the given
     * locale. Continuation lines after a suffix line are taken as more search entries. A blank
     * line or any line containing ":" ends that run.
     */
    private static Set<String> parseIpConfigOutput(final InputStream in, final Locale loc_) {
        final Locale loc = (loc_ != null) ? loc_ : Locale.getDefault();

        final String host_name = resource(".host_name", loc);
        final String primary_dns_suffix = resource(".primary_dns_suffix", loc);
        final String dns_suffix = resource(".dns_suffix", loc);

        final BufferedReader br = new BufferedReader(new InputStreamReader(in, Charset.defaultCharset()));
        try {
            final Set<String> searchSet = new LinkedHashSet<String>();

            String s;
            String line = null;
            boolean readingSearches = false;
            while ((line = br.readLine()) != null) {
                final StringTokenizer st = new StringTokenizer(line);
                if (!st.hasMoreTokens()) {
                    readingSearches = false;
                    continue;
                }
                s = st.nextToken();
                if (line.indexOf(":") != -1) {
                    readingSearches = false;
                }

                if (line.indexOf(host_name) != -1) {
                    // this is a hostname spec
                    while (st.hasMoreTokens()) {
                        // The value is taken as the last token on the line.
                        s = st.nextToken();
                    }
                    Name name;
                    try {
                        name = Name.fromString(s, null);
                    } catch (final TextParseException e) {
                        continue;
                    }
                    // single-part names don't provide reliable domain
                    // suffixes
                    if (name.labels() == 1) {
                        continue;
                    }
                    searchSet.add(s);
                    continue;
                }

                if (line.indexOf(primary_dns_suffix) != -1) {
                    // this is the start of a primary domain spec
                    while (st.hasMoreTokens()) {
                        s = st.nextToken();
                    }
                    // A label with an empty value leaves ":" as the last token, and that line is
                    // skipped.
                    if (s.equals(":")) {
                        continue;
                    }
                    searchSet.add(s);
                    readingSearches = true;
                    continue;
                }

                if (readingSearches || (line.indexOf(dns_suffix) != -1)) {
                    // this is a search spec
                    while (st.hasMoreTokens()) {
                        s = st.nextToken();
                    }
                    if (s.equals(":")) {
                        continue;
                    }
                    searchSet.add(s);
                    readingSearches = true;
                }
            }

            return searchSet;
        } catch (final IOException e) {
            TRACER.trace("Error parsing IP Config output: ", e);
            // Null tells the caller that reading failed, which triggers the English-locale retry.
            return null;
        }
    }

    private static String resource(final String key) {
        return ResourceAssistant.getString(DNSLookup.class.getName() + key);
    }

    private static String resource(final String key, final Locale loc) {
        return ResourceAssistant.getString(DNSLookup.class.getName() + key, loc);
    }
}
