/*
 * A health check that probes a configured URL with an HTTP GET: subclasses build `httpGet` in
 * their constructors, and `check` reports healthy only for a 2xx reply. Any exception, including
 * one caused by a null request, is logged and reported as unhealthy.
 */
package com.ixravio.careaware.web.health;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public abstract class AbstractURLHealthCheck implements HealthCheck {
    private static final I18N I18N = I18NFactory.createI18N(AbstractURLHealthCheck.class);

    /**
     * One default Apache client per check instance, reused for every call to `check`.
     */
    protected final CloseableHttpClient httpClient = HttpClients.createDefault();
    /**
     * Set by subclass constructors. It stays null if their configuration lookup fails, so a check
     * built that way is unhealthy on every call.
     */
    protected HttpGet httpGet;

    @Override
    public Result check() {
        // Try-with-resources closes the response so its connection is released back to the shared
        // client.
        try (CloseableHttpResponse response = httpClient.execute(httpGet, HttpClientContext.create())) {
            StatusLine status = response.getStatusLine();
            // The test is on the decimal text: 200 and 204 pass, while 302, 404 and 503 fail. A
            // missing status line also fails.
            if (status == null || !Integer.toString(status.getStatusCode()).startsWith("2")) {
                String statusCode = status == null ? null : String.valueOf(status.getStatusCode());
                I18N.log("log.healthcheck.url", "Availability call to {0} failed with status {1}",
                        httpGet.getURI(), statusCode);
                return Result.unhealthy();
            }
        } catch (Exception e) {
            // httpGet stays null when a subclass could not resolve its URL
            I18N.log("log.healthcheck.url.exception", "Availability call to {0} failed", e,
                    httpGet == null ? null : httpGet.getURI());
            return Result.unhealthy();
        }
        return Result.healthy();
    }
}
