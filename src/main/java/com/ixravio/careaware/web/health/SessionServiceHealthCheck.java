/*
 * Health check for the session service. It appends the session API availability path to the
 * application's public endpoint from JNDI, and `AbstractURLHealthCheck` performs the GET.
 */
package com.ixravio.careaware.web.health;

import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import javax.naming.InitialContext;

import org.apache.http.client.methods.HttpGet;

public class SessionServiceHealthCheck extends AbstractURLHealthCheck {
  private static final I18N I18N = I18NFactory.createI18N(SessionServiceHealthCheck.class);

  public SessionServiceHealthCheck(@InjectValue("ctx") InitialContext ctx) {
    try {
      String applicationUrl = (String) ctx.lookup("java:comp/env/config/publicEndpoint");
      // This is plain concatenation: an endpoint `.../care` gives
      // `.../care/session-api/meta/availability`. If the lookup throws, the error is logged and
      // `httpGet` stays null, so `check` returns unhealthy.
      httpGet = new HttpGet(applicationUrl + "/session-api/meta/availability");
    } catch (Exception e) {
      I18N.error("error.healthcheck.session.initialization", "Error initializing the Session Service health check",
          e);
    }
  }

  @Override
  public String getId() {
    return "sessionservice";
  }

  @Override
  public String getName() {
    return "Cloud Session Service";
  }

  @Override
  public Type getType() {
    return Type.PRIMARY;
  }
}
