/*
 * Checks how EnvironmentDetails splits an environment name of the form base@endpoints+metadata
 * into its parts and rebuilds it with a new primary endpoint and extra metadata. It also checks
 * how IBusContainer derives a management environment name from an environment and a scenario.
 */
package com.ixravio.careaware.ibus.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.container.IBusContainer;

import org.junit.jupiter.api.Test;

/**
 * Environment names carry a base environment, endpoints and metadata.
 */
class EnvironmentDetailsTest {

    @Test
    void anEnvironmentNameIsTakenApartAndPutBackTogether() {
        String environment = "dev@dev-east,dev-west+app";

        assertThat(EnvironmentDetails.getBaseEnvironment(environment)).isEqualTo("dev");
        assertThat(EnvironmentDetails.getPrimaryEndpoint(environment)).isEqualTo("dev-east");
        // A name without an @ part has no primary endpoint, so the result is empty.
        assertThat(EnvironmentDetails.getPrimaryEndpoint("dev+app")).isEmpty();
        assertThat(EnvironmentDetails.builder(environment).primaryEndpoint("dev-north").appendMetaData("c1").build().toString())
                .isEqualTo("dev@dev-north,dev-west+app+c1");
        assertThat(EnvironmentDetails.builder(environment).build().getMetaData()).isEqualTo("app");
        // Metadata that already equals the scenario is kept as it is; otherwise the scenario is
        // appended after a +.
        assertThat(IBusContainer.getManagementEnvironment("dev+app", "app")).isEqualTo("dev+app");
        assertThat(IBusContainer.getManagementEnvironment("dev", "scenario-1")).isEqualTo("dev+scenario-1");
    }
}
