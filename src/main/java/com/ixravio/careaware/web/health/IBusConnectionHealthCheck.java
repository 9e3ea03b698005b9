/*
 * Health check that reports healthy only when the iBus connection for the given environment is in
 * the `CONNECTED` state. By default it inspects the existing connection. It opens one when
 * constructed with `connect` or when the system property `ibus.health-check.connection.connect` is
 * true.
 */
package com.ixravio.careaware.web.health;

import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

@DefaultBinding(IBusConnectionHealthCheck.class)
public class IBusConnectionHealthCheck implements HealthCheck {
  private static final I18N I18N = I18NFactory.createI18N(IBusConnectionHealthCheck.class);

  private String env;
  /**
   * When false, `check` only reads `getConnection` unless the system property overrides it.
   */
  private final boolean connect;

  @InjectValue
  public IBusConnectionHealthCheck(@Environment String env) {
    // The injected constructor always starts in passive mode.
    this(env, false);
  }

  public IBusConnectionHealthCheck(String env, boolean connect) {
    this.env = env;
    this.connect = connect;
  }

  /**
   * Changes the environment used by later `check` calls. `env` is not final so this can be done.
   */
  public void setEnv(String env) {
    this.env = env;
  }

  @Override
  public String getId() {
    return "ibusconnection";
  }

  @Override
  public String getName() {
    return "iBus Connection";
  }

  @Override
  public Type getType() {
    return Type.PRIMARY;
  }

  @Override
  public Result check() {
    try {
      IBusConnection connection;
      // `Boolean.getBoolean` reads the system property on each call, so it can be toggled at
      // runtime. Only a case-insensitive "true" enables it.
      if (connect || Boolean.getBoolean("ibus.health-check.connection.connect")) {
        connection = ConnectionManager.connect(env);
      } else {
        connection = ConnectionManager.getConnection(env);
      }
      // A null connection counts as `UNKNOWN`, which is not `CONNECTED`, so the check is
      // unhealthy.
      ConnectionState state = connection == null ? ConnectionState.UNKNOWN : connection.getState();
      if (state != ConnectionState.CONNECTED) {
        I18N.log("log.healthcheck.connection", "connectionState={0}", state);
        return Result.unhealthy();
      }
    } catch (Exception e) {
      // Exceptions from connecting or reading state are logged with the environment, then reported
      // as unhealthy.
      I18N.error("error.healthcheck", "Error occurred connecting to environment={0}", e, env);
      return Result.unhealthy();
    }
    return Result.healthy();
  }
}
