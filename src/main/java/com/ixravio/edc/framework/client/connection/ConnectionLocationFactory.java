package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;

/**
 * Factory for instantiating the ConnectionLocationObjects
 * 
 * 
 */
@Deprecated
public class ConnectionLocationFactory {

    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
            ConnectionLocationFactory.class);

    /**
     * @return new instance of ConnectionLocation None implementation type
     * @throws ConnectionLocationException
     *             in case ConnectionLocation instance is not available (not implemented)
     */
    @Deprecated
    public static ConnectionLocation createConnectionLocation() throws ConnectionLocationException {
        // Same as asking for EnvironmentUtils.ConnectionType.NONE.
        return createConnectionLocation(EnvironmentUtils.ConnectionType.NONE);
    }

    /**
     * Creates a connection location resolver for the given type using the service look up file on the classpath.
     * 
     * @param _type
     *            the type of connection to create a connection location resolver for
     * @return connection location resolver for the given type
     * @throws ConnectionLocationException
     *             in case ConnectionLocation instance is not available (not implemented)
     */
    public static ConnectionLocation createConnectionLocation(EnvironmentUtils.ConnectionType _type)
            throws ConnectionLocationException {
        // The implementation class is looked up by connection type using this interface's class
        // loader, then instantiated reflectively.
        try {
            Class<ConnectionLocation> impl = CoreClientUtils.lookupImplementation(
                    ConnectionLocation.class,
                    ConnectionLocation.class.getClassLoader(),
                    _type);

            @SuppressWarnings("deprecation")
            ConnectionLocation retVal = ClassAssistant.instantiateClass(impl);
            return retVal;
        } catch (Throwable t) {
            ERROR.report(ConnectionLocationFactory.class.getName() + ".failCreateInstance", t,
                    new Object[] { t.getMessage() });
            // Format argument {0} is the Throwable's toString and {1} is its message. The error
            // reporter receives only the message.
            throw new ConnectionLocationException(resource(".failCreateInstance", t, t.getMessage()));
        }
    }

    private static String resource(String key) {
        return ResourceAssistant.getString(ConnectionLocationFactory.class.getName() + key);
    }

    private static String resource(String key, Object... args) {
        return MessageFormat.format(resource(key), args);
    }
}
