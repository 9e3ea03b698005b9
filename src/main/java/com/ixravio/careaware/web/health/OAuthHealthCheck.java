/*
 * Health check for the OAuth service. It turns the JNDI OAuth service URL into its availability
 * URL and relies on `AbstractURLHealthCheck` for the HTTP probe.
 */
package com.ixravio.careaware.web.health;

import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import javax.naming.InitialContext;

import org.apache.http.client.methods.HttpGet;

public class OAuthHealthCheck extends AbstractURLHealthCheck {
  private static final I18N I18N = I18NFactory.createI18N(OAuthHealthCheck.class);

  public OAuthHealthCheck(@InjectValue("ctx") InitialContext ctx) {
    try {
      String oAuthUrl = (String) ctx.lookup("java:comp/env/config/oauth/serviceUrl");
      // Every occurrence of "access" is replaced, for example `.../oauth/access` becomes
      // `.../oauth/meta/availability`. On a lookup failure or null value the error is logged and
      // `httpGet` stays null.
      httpGet = new HttpGet(oAuthUrl.replace("access", "meta/availability"));
    } catch (Exception e) {
      I18N.error("error.healthcheck.oauth.initialization", "Error initializing the OAuth health check", e);
    }
  }

  @Override
  public String getId() {
    return "oauth";
  }

  @Override
  public String getName() {
    return "IxravioCare OAuth";
  }

  @Override
  public Type getType() {
    return Type.PRIMARY;
  }
}
