/*
 * Stand-in for the business rules engine that the eligibility rules service (RulesEngineService
 * and ReadinessService) calls over HTTPS. It serves, on localhost:
 *   POST /BusinessRules/services/executeRemoteBRDTRule?project=...  a RuleRequest XML document in, an
 *        EligibilityEventResults XML document out (401 without the bearer token it was started with,
 *        400 for a body that is no RuleRequest);
 *   GET  /BusinessRules/health/availability and /BusinessRules/health/status  (JSON, the latter with
 *        info.buildNumber).
 * Its rules are plain ones, applied to each member of the request's eligibility response (the patient
 * and the subscriber): COVERAGE_ACTIVE (a coverage period holds the event date, the originator's
 * origination date or else today) and MEMBER_AGE (the member's age on that date, "MINOR" under 18).
 * Every result is computed from the request's values.
 * Its key pair is made with the JDK's keytool, for "localhost", into the key store file it is given when
 * that file does not exist yet; callers trust that file (PKCS12, password "changeit").
 * Run: java -cp <classes of the build> stubs.rulesengine.RulesEngineStandIn [port [token [keystore]]]
 */
package stubs.rulesengine;

import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityEventResults;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityResponseMessage;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityRuleResponse;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePatient;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePeriod;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponseSubscriber;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleRequest;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class RulesEngineStandIn {

    public static final String DEFAULT_TOKEN = "local-rules-engine-token";
    public static final String KEYSTORE_PASSWORD = "changeit";
    public static final String BUILD_NUMBER = "rules-engine-stand-in-1";

    private static final String BASE = "/BusinessRules";
    private static final int ADULT_AGE = 18;

    private final HttpsServer server;
    private final String token;
    private final JAXBContext requestContext;
    private final JAXBContext resultsContext;

    /**
     * Starts the stand-in on localhost at the port (0 picks a free one).
     */
    public RulesEngineStandIn(int port, String token, File keyStore) throws Exception {
        this.token = token;
        this.requestContext = JAXBContext.newInstance(RuleRequest.class);
        this.resultsContext = JAXBContext.newInstance(EligibilityEventResults.class);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        server.createContext(BASE + "/services/executeRemoteBRDTRule", this::execute);
        server.createContext(BASE + "/health/availability", exchange -> answer(exchange, 200, "application/json",
                "{\"status\":\"UP\"}"));
        server.createContext(BASE + "/health/status", exchange -> answer(exchange, 200, "application/json",
                "{\"status\":\"UP\",\"info\":{\"buildNumber\":\"" + BUILD_NUMBER + "\"}}"));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String token = args.length > 1 ? args[1] : DEFAULT_TOKEN;
        File keyStore = new File(args.length > 2 ? args[2] : "target/rulesengine.p12");
        RulesEngineStandIn standIn = new RulesEngineStandIn(port, token, keyStore);
        System.out.println("Rules engine stand-in on https://localhost:" + standIn.getPort() + BASE + " (key store "
                + keyStore.getAbsolutePath() + ")");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Makes the key store, with a key pair for localhost, when the file does not exist yet.
     */
    public static void createKeyStore(File keyStore) throws IOException, InterruptedException {
        if (keyStore.exists()) {
            return;
        }
        File parent = keyStore.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "rulesengine", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyStore.getAbsolutePath(), "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD)
                .inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStore);
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        createKeyStore(keyStoreFile);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private void execute(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "text/plain", "POST only");
            return;
        }
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, 401, "text/plain", "Unauthorized");
            return;
        }
        RuleRequest request;
        try (InputStream in = exchange.getRequestBody()) {
            request = (RuleRequest) requestContext.createUnmarshaller().unmarshal(in);
        } catch (JAXBException | ClassCastException e) {
            answer(exchange, 400, "text/plain", "Not a RuleRequest: " + e);
            return;
        }
        try {
            StringWriter xml = new StringWriter();
            resultsContext.createMarshaller().marshal(evaluate(request), xml);
            answer(exchange, 200, "application/xml", xml.toString());
        } catch (JAXBException e) {
            answer(exchange, 500, "text/plain", e.toString());
        }
    }

    /**
     * Applies the rules to each member of the request's eligibility response.
     */
    static EligibilityEventResults evaluate(RuleRequest request) {
        LocalDate eventDate = request.getOriginator() != null && request.getOriginator().getOriginationDateTime() != null
                ? parseDate(request.getOriginator().getOriginationDateTime())
                : LocalDate.now();
        List<Member> members = new ArrayList<>();
        EligibilityResponseMessage message = request.getEligibilityResponseMessage();
        if (message != null && message.getPatient() != null) {
            ResponsePatient patient = message.getPatient();
            members.add(new Member("PATIENT", patient.getFirstName(), patient.getLastName(), patient.getBirthDate(),
                    patient.getCoveragePeriods()));
        }
        if (message != null && message.getCoverage() != null && message.getCoverage().getSubscriber() != null) {
            ResponseSubscriber subscriber = message.getCoverage().getSubscriber();
            members.add(new Member("SUBSCRIBER", subscriber.getFirstName(), subscriber.getLastName(),
                    subscriber.getBirthDate(), subscriber.getCoveragePeriods()));
        }
        EligibilityEventResults results = new EligibilityEventResults();
        for (Member member : members) {
            results.getEligibilityRuleResponse().add(response(coverageRule(member, eventDate)));
            results.getEligibilityRuleResponse().add(response(ageRule(member, eventDate)));
        }
        return results;
    }

    private static RuleResult coverageRule(Member member, LocalDate eventDate) {
        ResponsePeriod active = null;
        for (ResponsePeriod period : member.coveragePeriods) {
            String begin = period.getBeginDate() != null ? period.getBeginDate() : period.getDate();
            String end = period.getEndDate() != null ? period.getEndDate() : period.getDate();
            if (begin != null && !parseDate(begin).isAfter(eventDate) && (end == null || !parseDate(end).isBefore(eventDate))) {
                active = period;
                break;
            }
        }
        RuleResult result = result(member, "COVERAGE_ACTIVE", active != null ? "ELIGIBLE" : "NOT_ELIGIBLE",
                member.name() + (active != null ? " has coverage on " : " has no coverage on ") + eventDate);
        result.getRuleData().add(data("eventDate", eventDate.toString()));
        if (active != null) {
            result.getRuleData().add(data("beginDate", active.getBeginDate() != null ? active.getBeginDate() : active.getDate()));
            result.getRuleData().add(data("endDate", active.getEndDate()));
        }
        return result;
    }

    private static RuleResult ageRule(Member member, LocalDate eventDate) {
        if (member.birthDate == null) {
            return result(member, "MEMBER_AGE", "UNKNOWN", member.name() + " has no birth date");
        }
        int age = Period.between(parseDate(member.birthDate), eventDate).getYears();
        RuleResult result = result(member, "MEMBER_AGE", age < ADULT_AGE ? "MINOR" : "ADULT",
                member.name() + " is " + age + " years old on " + eventDate);
        result.getRuleData().add(data("birthDate", member.birthDate));
        result.getRuleData().add(data("age", String.valueOf(age)));
        return result;
    }

    private static RuleResult result(Member member, String rule, String label, String message) {
        RuleResult result = new RuleResult();
        result.setSource(member.role);
        result.setRuleAbbreviation(rule);
        result.setLabelAbbreviation(label);
        result.setMessage(message);
        return result;
    }

    private static EligibilityRuleResponse response(RuleResult result) {
        EligibilityRuleResponse response = new EligibilityRuleResponse();
        response.setRuleResult(result);
        return response;
    }

    private static RuleData data(String name, String value) {
        RuleData data = new RuleData();
        data.setName(name);
        data.setValue(value);
        return data;
    }

    /**
     * The date at the start of the text: "2024-05-01", "2024-05-01T10:00:00Z" or "20240501".
     */
    private static LocalDate parseDate(String text) {
        return text.length() >= 10 && text.charAt(4) == '-' ? LocalDate.parse(text.substring(0, 10))
                : LocalDate.parse(text.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static void answer(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Member {

        private final String role;
        private final String firstName;
        private final String lastName;
        private final String birthDate;
        private final List<ResponsePeriod> coveragePeriods;

        Member(String role, String firstName, String lastName, String birthDate, List<ResponsePeriod> coveragePeriods) {
            this.role = role;
            this.firstName = firstName;
            this.lastName = lastName;
            this.birthDate = birthDate;
            this.coveragePeriods = coveragePeriods;
        }

        String name() {
            return role.charAt(0) + role.substring(1).toLowerCase() + " " + firstName + " " + lastName;
        }
    }
}
