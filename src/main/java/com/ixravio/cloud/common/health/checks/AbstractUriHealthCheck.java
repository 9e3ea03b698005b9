package com.ixravio.cloud.common.health.checks;

import com.ixravio.cloud.common.health.UriHealthCheck;
import com.ixravio.cloud.common.health.internal.Objects;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An {@link UriHealthCheck} implementation for response code equality.
 *
 */
public abstract class AbstractUriHealthCheck implements UriHealthCheck {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractUriHealthCheck.class);
    private final CloseableHttpClient client;
    private final URI uri;
    private final boolean useGetMethod;

    /**
     * Creates a new instance of {@link AbstractUriHealthCheck} for use by the subclasses, using this constructor will
     * default the <code>useGetMethod</code> to false.
     *
     * <p>
     * Note: This is sufficient for most all health checks that only want to ensure that the URI is available, however
     * if the response is required please pass true for <code>useGetMethod</code>.
     * </p>
     *
     * @param client
     *            the client to be used to call the uri
     * @param uri
     *            the URI to ensure is available
     *
     */
    public AbstractUriHealthCheck(final CloseableHttpClient client, final URI uri) {
        this(client, uri, false);
    }

    /**
     * Creates a new instance of {@link AbstractUriHealthCheck} for use by the subclasses.
     *
     * <p>
     * Note: It is recommended that this only be used for health checks that require access to the response payload. For
     * health checks that only care about availability please user {@link #AbstractUriHealthCheck(CloseableHttpClient,
     *     URI, boolean)}, setting useGetMethod to false.
     * </p>
     *
     * @param client
     *            the client to be used to call the uri
     * @param uri
     *            the URI to ensure is available
     * @param useGetMethod
     *            if true the GET HTTP method will be utilized for the health check, otherwise the HEAD method will be
     *            used
     * @throws IllegalArgumentException
     *             if <code>uri</code> is null
     */
    public AbstractUriHealthCheck(final CloseableHttpClient client, final URI uri, final boolean useGetMethod) {
        this.client = Objects.requireNonNull(client, "client cannot be null");
        this.uri = Objects.requireNonNull(uri, "uri cannot be null");
        this.useGetMethod = useGetMethod;
    }

    //CHECKSTYLE.OFF: JavadocMethod

    @Override
    public URI getURI() {
        return uri;
    }

    @Override
    public Result check() {
        LOGGER.debug("Performing health check for [{}].", uri);
        // HEAD is the default, so no response body is transferred. GET is used only when
        // useGetMethod is true.
        final HttpUriRequest request = useGetMethod ? new HttpGet(uri) : new HttpHead(uri);
        CloseableHttpResponse response = null;
        try {
            // getHttpContext() is called once per check, so the default gives every request a
            // fresh context.
            response = client.execute(request, getHttpContext());
            final int statusCode = response.getStatusLine().getStatusCode();
            // Only 200 and 204 count as healthy. Any other code that reaches this point, including
            // other 2xx and 3xx codes, is reported as unhealthy with that code.
            if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_NO_CONTENT) {
                return Result.healthy(statusCode, "Status Code: " + statusCode);
            } else {
                LOGGER.error("Health check for [{}] failed with the status code of [{}].", uri, statusCode);
                return Result.unhealthy(statusCode, "Status Code: " + statusCode);
            }
        } catch (IOException e) {
            LOGGER.error("An exception occurred while performing the health check for [{}].", uri, e);
            // 0 is not an HTTP status; it marks that no response was received. Runtime exceptions
            // are not caught here.
            return Result.unhealthy(0, "An Exception Occurred.");
        } finally {
            if (response != null) {
                try {
                    // The response is closed in finally so it is released on every return path. A
                    // failure to close is only logged.
                    response.close();
                } catch (IOException e) {
                    LOGGER.warn("An exception occurred while closing the response for [{}].", uri, e);
                }
            }
        }
    }

    //CHECKSTYLE.ON: JavadocMethod

    /**
     * Gets the HTTP context to use when executing the URI request.
     *
     * @return the HTTP context to use when executing the URI request.
     */
    protected HttpContext getHttpContext() {
        // Subclasses may override this to share state such as cookies across checks. The default
        // creates a new, empty context on every call.
        return HttpClientContext.create();
    }
}
