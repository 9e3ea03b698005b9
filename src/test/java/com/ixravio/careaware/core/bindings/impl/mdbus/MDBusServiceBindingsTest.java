/*
 * Hosts an echo service in a real container and calls it through a client proxy over the bus. It
 * covers replies in two encodings, data the service publishes to a client listener, a service
 * error with its code, and an unknown method. One-time setup points the "local" connection at a
 * broker on localhost and writes a config naming EchoService as the class of scenario servicesTest
 * into a temporary directory. It puts that directory on the thread's context class loader before
 * the container is created. The container, the proxy and the previous loader are static and shared
 * by all tests; teardown destroys the container and restores the loader.
 */
package com.ixravio.careaware.core.bindings.impl.mdbus;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.ServiceMessagePublisher;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;
import com.ixravio.careaware.core.messages.ServiceTransactionStatus;
import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.container.IBusContainer;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.service.CareAwareServiceException;
import com.ixravio.careaware.service.Service;
import com.ixravio.careaware.service.ServiceMethod;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareAbstractServiceClientProxy;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareServiceProxyException;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A legacy service hosted by the container answers over the bus (RabbitMQ on this machine, see
 * .ci/services) through its server bindings, and a client proxy gets its replies.
 */
class MDBusServiceBindingsTest {

    /**
     * Environment name given to ObjectLoader.init for both the container and the client side.
     */
    private static final String ENV = "local+services";

    /** Echoes its request, refusing "fail" with error code 42, and announces on its data channel. */
    public static class EchoService extends Service {

        @ServiceMethod
        public String echo(String text) throws CareAwareServiceException {
            // Error code 42 travels back to the caller, and the failure test reads it from the
            // reply status.
            if ("fail".equals(text)) {
                throw new CareAwareServiceException("refused", 42L);
            }
            return "echo " + text;
        }

        /** Publishes the text on the service's data channel "news". */
        @ServiceMethod
        public String announce(String text) throws CareAwareBindingException {
            // A publisher is made for each call and destroyed after one publish; the client test
            // listens on the same channel name "news".
            ServiceMessagePublisher publisher = getServiceBindings().createServiceMessagePublisher("news", (short) 0);
            publisher.publishData(text, String.class, "ENCODING_XML");
            getServiceBindings().destroyMessagePublisher(publisher);
            return "sent";
        }

        @Override
        public Object execute(String method, Object request, ServiceTransactionStatus status) throws CareAwareServiceException {
            try {
                // The method name "echo" selects echo, and every other name is passed to announce;
                // binding failures are wrapped so that execute throws only
                // CareAwareServiceException.
                return "echo".equals(method) ? echo((String) request) : announce((String) request);
            } catch (CareAwareBindingException e) {
                throw new CareAwareServiceException(e.getMessage(), e);
            }
        }
    }

    /** The client proxy of the echo service. */
    public static class EchoProxy extends CareAwareAbstractServiceClientProxy {

        @Override
        protected String getServiceName() {
            // Service name the proxy addresses; it matches the service key in the written config.
            return "EchoService";
        }

        /**
         * Sends one request and returns the whole reply so tests can read its status and payload,
         * passing this class's class loader.
         */
        ServiceReplyMessage call(String text, String method, String encoding) throws CareAwareServiceProxyException {
            return executeRequestReplyMessage(text, method, encoding, getClass().getClassLoader());
        }
    }

    @TempDir
    static Path site;

    private static ClassLoader previousLoader;
    private static IBusContainer container;
    private static EchoProxy proxy;

    @BeforeAll
    static void hostTheService() throws Exception {
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        // Tenant exchanges are declared when the connection opens, as the container application
        // test also sets.
        System.setProperty("ibus.connection.rabbitmq.declareTenantExchanges", "true");
        Path properties = Files.createDirectories(site.resolve("properties"));
        // The config maps the EchoService service of scenario servicesTest to the nested class by
        // its binary name, which contains a '$'.
        Files.writeString(properties.resolve("config.ixravio"),
                "System/IBus/Scenarios/servicesTest/Services/EchoService/Class = \"" + EchoService.class.getName() + "\"\n");
        previousLoader = Thread.currentThread().getContextClassLoader();
        // The temp site directory is searched through this loader, with the previous loader as
        // parent.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {site.toUri().toURL()}, previousLoader));
        // The container is created only after the context loader is set, so it can find the
        // written config.
        container = IBusContainer.newContainer(ObjectLoader.init(ENV), "servicesTest", "servicesTest-1", 1, true);
        proxy = ObjectLoader.init(ENV).newInstance(EchoProxy.class);
    }

    @AfterAll
    static void destroy() {
        container.destroy();
        // Restores the loader saved before setup replaced it.
        Thread.currentThread().setContextClassLoader(previousLoader);
    }

    @Test
    void theHostedServiceAnswersInXmlAndSrv() throws Exception {
        // Each encoding must give success and the echoed payload.
        for (String encoding : new String[] {"ENCODING_XML", "ENCODING_SRV3"}) {
            ServiceReplyMessage reply = proxy.call("hello", "echo", encoding);

            assertThat(reply.getStatus().getStatus()).as(encoding).isEqualTo(ServiceTransactionStatus.SUCCESS);
            assertThat(reply.getPayload()).as(encoding).isEqualTo("echo hello");
        }
    }

    @Test
    void dataThatTheServicePublishesReachesARegisteredClientListener() throws Exception {
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        MDBusServiceClientBindings client = new MDBusServiceClientBindings();
        client.init(ENV, "EchoService");
        // Each payload received on channel "news" is added to the queue.
        client.registerServiceMessageListener(received::add, "news", "newsTest", false);
        try {
            assertThat(proxy.call("ward closed", "announce", "ENCODING_XML").getPayload()).isEqualTo("sent");

            // poll waits up to 10 seconds and returns null on timeout, which fails the equality.
            assertThat(received.poll(10, TimeUnit.SECONDS)).isEqualTo("ward closed");
        } finally {
            // shutdown runs even when an assertion fails, so the listener does not outlive the
            // test.
            client.shutdown();
        }
    }

    @Test
    void aFailingServiceMethodIsAnsweredWithItsErrorCode() throws Exception {
        ServiceReplyMessage reply = proxy.call("fail", "echo", "ENCODING_XML");

        assertThat(reply.getStatus().getStatus()).isEqualTo(ServiceTransactionStatus.ERROR);
        assertThat(reply.getStatus().getErrorCode()).isEqualTo(42);
        assertThat(reply.getStatus().getDetail()).contains("refused");
    }

    @Test
    void aRequestForAnUnknownTransactionGetsAnErrorReply() throws Exception {
        // With SRV3 an unknown method comes back as an error reply with no payload, while with XML
        // the proxy throws instead.
        ServiceReplyMessage reply = proxy.call("hello", "nosuch", "ENCODING_SRV3");

        assertThat(reply.getStatus().getStatus()).isEqualTo(ServiceTransactionStatus.ERROR);
        assertThat(reply.getPayload()).isNull();
        assertThatThrownBy(() -> proxy.call("hello", "nosuch", "ENCODING_XML")).isInstanceOf(CareAwareServiceProxyException.class);
    }
}
