/*
 * Hosts a service marked HandleClient in an IBusContainer for one tenant and drives it over a live
 * RabbitMQ connection. A config file written into a temp site names the service class for scenario
 * "hosting", and the site goes on the thread's context class loader so the container finds it. The
 * test then invokes GreetingClient transactions. It checks a normal reply, that a handler's
 * exception reaches the caller as IBusConnectionException with its message, and that after
 * destroy() nobody answers and the request times out. The finally block undoes the class loader,
 * tenant key and connection.
 */
package com.ixravio.careaware.ibus.container;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusTimeoutException;
import com.ixravio.careaware.ibus.connection.impl.CompletableFutureReply;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitIBusConnection;
import com.ixravio.careaware.ibus.connection.request.HandleClient;
import com.ixravio.careaware.ibus.connection.request.HandleTransaction;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.IBusRequestFactory;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.service.IBusService;
import com.ixravio.careaware.ibus.service.annotation.Start;

import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A service marked {@link HandleClient}, hosted by the container for one tenant, answers the
 * requests for its client's transactions over RabbitMQ (the broker of .ci/services: user esmadmin,
 * cluster name "local") until the container is destroyed.
 */
class HandleClientHostingTest {

    /**
     * The tenant's short name "hosting" shows up in the greeting the service returns.
     */
    private static final String TENANT = "hosting-key";

    /** The client whose transactions the service handles. */
    interface GreetingClient {
    }

    /** Greets the name of its request. */
    static final class GreetTransaction {

        static class Request implements Serializable {
            private static final long serialVersionUID = 1L;
            String name;
        }

        static class Reply implements Serializable {
            private static final long serialVersionUID = 1L;
            public String greeting;
        }
    }

    /** Always fails. */
    static final class RefuseTransaction {
    }

    /**
     * The annotation ties the service to GreetingClient; each HandleTransaction method answers the
     * transaction class it names and uses the Request and Reply payload types.
     */
    @HandleClient(GreetingClient.class)
    public static class GreetingService extends IBusService {

        private String salutation;

        @Start
        public void start() {
            // The greeting starts with this value, which proves the Start method ran before
            // requests were handled.
            salutation = "Hello";
        }

        @HandleTransaction(GreetTransaction.class)
        public GreetTransaction.Reply greet(GreetTransaction.Request request) {
            GreetTransaction.Reply reply = new GreetTransaction.Reply();
            // getShortName gives the tenant the container serves, so the greeting ends "from
            // hosting".
            reply.greeting = salutation + " " + request.name + " from " + TenantContext.getShortName();
            return reply;
        }

        @HandleTransaction(RefuseTransaction.class)
        public GreetTransaction.Reply refuse(GreetTransaction.Request request) {
            // The caller sees this as an IBusConnectionException whose message is
            // "java.lang.IllegalStateException: refused Bob".
            throw new IllegalStateException("refused " + request.name);
        }
    }

    @TempDir
    Path site;

    @Test
    void hostedServiceAnswersItsTransactionsForTheTenantUntilDestroyed() throws Exception {
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key(TENANT).shortName("hosting").build());
        Path properties = Files.createDirectories(site.resolve("properties"));
        // The key path is System/IBus/Scenarios/<scenario>/Services/<service>/Class.
        Files.writeString(properties.resolve("config.ixravio"),
                "System/IBus/Scenarios/hosting/Services/Greeting/Class = \"" + GreetingService.class.getName() + "\"\n");
        ClassLoader previousLoader = Thread.currentThread().getContextClassLoader();
        // The URLClassLoader over the site lets properties/config.ixravio be found as a resource;
        // its parent is the test's loader, so GreetingService still loads.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {site.toUri().toURL()}, getClass().getClassLoader()));
        // The tenant key is set before ObjectLoader.init and before the container is made, so both
        // act for this tenant.
        TenantContext.Advanced.setKey(TENANT);
        ObjectLoader loader = ObjectLoader.init("local+hosting");
        IBusConnection connection = loader.get(IBusConnection.class);
        try {
            ((RabbitIBusConnection) connection).createTenantExchange();
            IBusContainer container = IBusContainer.newContainer(loader, "hosting", "hosting-1", 1, true);
            // No failed service means GreetingService was created and started.
            assertThat(container.getFailedServiceCount()).isZero();

            CompletableFutureReply<GreetTransaction.Reply> greeted = connection.invokeAsync(request(GreetTransaction.class, "Ann"));
            assertThat(greeted.getPayload().greeting).isEqualTo("Hello Ann from hosting");
            CompletableFutureReply<GreetTransaction.Reply> refused = connection.invokeAsync(request(RefuseTransaction.class, "Bob"));
            assertThatThrownBy(refused::getPayload).isInstanceOf(IBusConnectionException.class)
                    .hasMessage("java.lang.IllegalStateException: refused Bob");

            container.destroy();
            // After destroy() no handler remains, and a TIME_TO_LIVE of 1000 bounds the wait
            // before IBusTimeoutException.
            IBusRequest unanswered = new IBusRequest.Builder(request(GreetTransaction.class, "Cid")).property(IBusRequest.TIME_TO_LIVE, "1000").build();
            assertThatThrownBy(() -> connection.invoke(unanswered)).isInstanceOf(IBusTimeoutException.class);
        } finally {
            connection.disconnect();
            TenantContext.Advanced.setKey(null);
            Thread.currentThread().setContextClassLoader(previousLoader);
        }
    }

    private static IBusRequest request(Class<?> transaction, String name) throws Exception {
        GreetTransaction.Request request = new GreetTransaction.Request();
        request.name = name;
        // Requests are built by GreetingClient's factory from the transaction class and a
        // Serializable payload.
        return IBusRequestFactory.newFactory(GreetingClient.class).newBuilder(transaction, request).build();
    }
}
