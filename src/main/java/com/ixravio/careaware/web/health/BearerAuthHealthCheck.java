/*
 * Health check for the bearer-token introspection service. It derives the service's availability
 * URL from the JNDI introspection URL and lets `AbstractURLHealthCheck` issue the GET.
 */
package com.ixravio.careaware.web.health;

import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import javax.naming.InitialContext;

import org.apache.http.client.methods.HttpGet;

public class BearerAuthHealthCheck extends AbstractURLHealthCheck {
  private static final I18N I18N = I18NFactory.createI18N(BearerAuthHealthCheck.class);

  public BearerAuthHealthCheck(@InjectValue("ctx") InitialContext ctx) {
    try {
      String bearerAuthUrl = (String) ctx.lookup("java:comp/env/config/bearer/introspectionUrl");
      // `replace` rewrites every occurrence, for example `.../oauth2/introspection` becomes
      // `.../oauth2/meta/availability`. A failed lookup, or a null value that throws on `replace`,
      // is only logged, leaving `httpGet` null.
      httpGet = new HttpGet(bearerAuthUrl.replace("introspection", "meta/availability"));
    } catch (Exception e) {
      I18N.error("error.healthcheck.bearerauth.initialization", "Error initializing the Bearer Auth health check", e);
    }
  }

  @Override
  public String getId() {
    return "bearerauth";
  }

  @Override
  public String getName() {
    return "Bearer Authentication";
  }

  @Override
  public Type getType() {
    return Type.PRIMARY;
  }
}
