/*
 * A JAX-RS application that wires the health, availability and version endpoints. It resolves the
 * environment name from JNDI, has `ObjectLoader` build the iBus connection check for that
 * environment, and registers the resources and the HTML/JSON writers as singletons.
 */
package com.ixravio.careaware.web.health;

import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthCheckRegistry;
import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.HealthDiagnosticRegistry;
import com.ixravio.cloud.common.health.diagnostics.BuildPropertiesDiagnostic;
import com.ixravio.cloud.common.health.jsr311.AvailabilityResource;
import com.ixravio.cloud.common.health.jsr311.HealthResource;
import com.ixravio.cloud.common.health.jsr311.VersionResource;
import com.ixravio.cloud.common.health.jsr311.providers.html.HTMLPageMessageBodyWriter;
import com.ixravio.cloud.common.health.jsr311.providers.json.JsonMessageBodyWriter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.servlet.ServletContext;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Context;

public class BasicHealthApplication extends Application {
  /**
   * `shutdown` clears this under the class lock. It is volatile so other threads see the cleared
   * value.
   */
  volatile static BasicHealthApplication INSTANCE;

  /**
   * `LinkedHashSet` keeps the singletons in registration order.
   */
  private final Set<Object> singletons = new LinkedHashSet<>();

  public static synchronized void shutdown() {
    if (INSTANCE != null) {
      INSTANCE = null;
    }
  }

  public BasicHealthApplication(@Context ServletContext context) {
    String env = null;
    // A missing JNDI entry or a failure in building `EnvironmentDetails` aborts construction with
    // a `RuntimeException` wrapping the cause. No application is created without an environment.
    try {
      InitialContext ctx = new InitialContext();
      String tempEnv = (String) ctx.lookup("java:comp/env/ibus/envName");
      env = EnvironmentDetails.builder(tempEnv).build().toString();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    List<HealthCheck> healthChecks = new ArrayList<>();
    // The loader is initialised with the resolved environment before `newInstance`. That call
    // creates the iBus check through its `@InjectValue` constructor.
    ObjectLoader loader = ObjectLoader.init(env);
    try {
      // This is the only check added here, so the URL-based checks are not part of this registry.
      healthChecks.add(loader.newInstance(IBusConnectionHealthCheck.class));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    List<HealthDiagnostic> healthDiagnostics = new ArrayList<>();
    healthDiagnostics.add(new BuildPropertiesDiagnostic());
    
    // A single diagnostics registry is shared by `HealthResource` and `VersionResource`.
    HealthDiagnosticRegistry healthDiagnosticRegistry = new HealthDiagnosticRegistry(healthDiagnostics);

    singletons.add(new AvailabilityResource());
    singletons.add(new HealthResource(new HealthCheckRegistry(healthChecks), healthDiagnosticRegistry));
    singletons.add(new VersionResource(healthDiagnosticRegistry));    
    singletons.add(new HTMLPageMessageBodyWriter());
    singletons.add(new JsonMessageBodyWriter());
  }

  @Override
  public Set<Object> getSingletons() {
    // Returns the live set built in the constructor, not a copy.
    return singletons;
  }
}
