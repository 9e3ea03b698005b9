package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;

/**
 * This is a factory for creating BusConnection objects. The implementation class is looked up for the requested connection type.
 */
@Deprecated
public class BusConnectionFactory {

    /**
     * One tracer and one error reporter per class, shared by all threads.
     */
    private static final Tracer TRACER = TracerManager.getManager().getTracer(BusConnectionFactory.class);
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(BusConnectionFactory.class);

    /**
     * Creates a connection for the connection type NONE.
     * @return a created connection
     * @throws BusConnectionException when the connection implementation cannot be found or instantiated
     * @deprecated use {@link #createConnection(EnvironmentUtils.ConnectionType)}
     */
    @Deprecated
    public static synchronized BusConnection createConnection() throws BusConnectionException {
        // Equivalent to createConnection(EnvironmentUtils.ConnectionType.NONE).
        return createConnection(EnvironmentUtils.ConnectionType.NONE);
    }

    /**
     * Creates a connection of the given connection type.
     * @param _type the connection type whose implementation is looked up
     * @return a created connection
     * @throws BusConnectionException when the connection implementation cannot be found or instantiated
     */
    public static synchronized BusConnection createConnection(final EnvironmentUtils.ConnectionType _type)
            throws BusConnectionException {
        TRACER.trace("BusConnectionFactory::createConnection - creating a bus connection object");

        BusConnection retVal = null;
        try {
            // The implementation is resolved with this interface's class loader for the requested
            // type. Because the method is static synchronized, creations are serialized across
            // threads.
            Class<BusConnection> impl = CoreClientUtils.lookupImplementation(BusConnection.class, BusConnection.class.getClassLoader(), _type);

            retVal = ClassAssistant.instantiateClass(impl);
        } catch (Throwable t) {
            // The report key is the same fully qualified key used for the message text, with the
            // cause's message as its argument.
            ERROR.report(BusConnectionFactory.class.getName() + ".failedToCreateConnection", t, new Object[] {t.getMessage()});
            throw new BusConnectionException(resource(".failedToCreateConnection", t.getMessage()), t, 9L);
        }

        TRACER.trace("BusConnectionFactory::createConnection - successfully created a bus conntection object");
        
        return retVal;
    }
    
    /**
     * Resource keys are this class's fully qualified name plus the given suffix, such as
     * ".failedToCreateConnection".
     */
    private static String resource(final String key) {
        return ResourceAssistant.getString(BusConnectionFactory.class.getName() + key);
    }

    private static String resource(final String key, final Object... args) {
        // MessageFormat fills {0}, {1}, ... from args in order, so a pattern "Failed: {0}" with
        // "timeout" gives "Failed: timeout". Single quotes in the pattern act as quoting
        // characters.
        return MessageFormat.format(resource(key), args);
    }
}
