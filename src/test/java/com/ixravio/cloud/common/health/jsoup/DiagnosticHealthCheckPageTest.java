/*
 * Renders a DiagnosticHealthCheckPage with jsoup from one healthy primary dependency, one
 * unhealthy ancillary dependency and a server diagnostic, then checks the document by CSS
 * selectors. The failing ancillary check alone turns the overall status into a red "Failed". Each
 * group is rendered as an h2 followed by a dl whose children are the name, the status and any
 * message.
 */
package com.ixravio.cloud.common.health.jsoup;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.diagnostics.ServerDiagnostic;

import java.util.Collections;
import java.util.Date;

import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;

class DiagnosticHealthCheckPageTest {

    @Test
    void pageRendersStatusResultsAndDiagnostics() {
        // Database is healthy and Cache is not, so only the ancillary group fails.
        Document page = new DiagnosticHealthCheckPage.Builder(false)
                .primaryDependencies(Collections.singletonMap("Database", HealthCheck.Result.healthy("ok")))
                .ancillaryDependencies(Collections.singletonMap("Cache", HealthCheck.Result.unhealthy()))
                .diagnostics(Collections.<HealthDiagnostic>singletonList(new ServerDiagnostic(new Date(0L), "host1")))
                .build().buildDocument();

        assertThat(page.title()).isEqualTo("Diagnostic Health");
        assertThat(page.select("h1").text()).isEqualTo("Diagnostic Health");
        assertThat(page.select("p[role=status]").text()).isEqualTo("Failed");
        assertThat(page.select("p[role=status]").attr("style")).isEqualTo("color: red;");
        assertThat(page.select("h2").eachText()).containsExactly("Primary Dependencies", "Ancillary Dependencies", "Diagnostics");
        // The children are the dt name, then the status and the message; Cache has no message, so
        // its dl has only two children.
        assertThat(page.select("dl").get(0).children().eachText()).containsExactly("Database", "Passed", "ok");
        assertThat(page.select("dl").get(1).children().eachText()).containsExactly("Cache", "Failed");
        assertThat(page.select("h3").text()).isEqualTo("Server Information");
        // Date(0L) is rendered as an ISO-8601 UTC instant, so it reads "1970-01-01T00:00:00Z".
        assertThat(page.select("dl").get(2).children().eachText())
                .containsExactly("Startup Time", "1970-01-01T00:00:00Z", "Host Name", "host1");
    }
}
