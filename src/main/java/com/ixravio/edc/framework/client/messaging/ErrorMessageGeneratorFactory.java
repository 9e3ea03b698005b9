package com.ixravio.edc.framework.client.messaging;

import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Factory class to create a MessageGenerator that will generate the specified
 * message encoding format.
 */
@Deprecated
public class ErrorMessageGeneratorFactory {
private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
        ErrorMessageGeneratorFactory.class);

    /**
     * A collection to hold all of the error generator implementations.
     */
    private static Hashtable<String, ErrorMessageGenerator> m_generators = new Hashtable<String, ErrorMessageGenerator>();

    // load all the providers
    static {
        // Runs once at class load with the factory's own loader. Lookup failures are reported and
        // leave the map empty or partial instead of failing class initialization.
        loadGenerators(ErrorMessageGeneratorFactory.class.getClassLoader());
    }

    /**
     * Attempts to load all of the ErrorMessageGenerators that are available to
     * the class loader.
     * 
     * @param _loader
     *            the class loader to use to find the providers
     */
    private static void loadGenerators(ClassLoader _loader) {
        // A null loader falls back to the factory's own loader, the one the static block uses.
        ClassLoader loader = _loader == null ? ErrorMessageGeneratorFactory.class.getClassLoader() : _loader;
        Class<ErrorMessageGenerator>[] implClasses;
        try {
            implClasses = ServiceProviderLookupFacility.lookupServiceProviders(ErrorMessageGenerator.class, loader);
        } catch (Throwable t) {
            ERROR.report(ErrorMessageGeneratorFactory.class.getName() + ".error.failedProviderLookup", t, t
                    .getMessage());
            return;
        }

        // Finding no providers is reported, not thrown; getMessageGenerator then fails for each
        // encoding asked for.
        if ((implClasses == null) || (implClasses.length == 0)) {
            ERROR.report(ErrorMessageGeneratorFactory.class.getName() + ".error.noProvidersFound");
            return;
        }

        synchronized (m_generators) {
            for (Class<ErrorMessageGenerator> clazz : implClasses) {
                try {
                    ErrorMessageGenerator generator = ClassAssistant.instantiateClass(clazz);
                    if (generator != null) {
                        // Entries are keyed by the generator's own encoding, so a later provider
                        // with the same encoding replaces an earlier one. A null encoding makes
                        // Hashtable throw, which the catch below reports.
                        m_generators.put(generator.getEncoding(), generator);
                    }
                } catch (Throwable t) {
                    // A provider that fails to instantiate is skipped without stopping the others.
                    ERROR.report(ErrorMessageGeneratorFactory.class.getName() + ".error.instanciateInstance", t, t
                            .getMessage());
                }
            }
        }
    }

    /**
     * Factory method to create an ErrorMessageGenerator instance based on the
     * provided encoding type.
     * 
     * @param _encoding
     *            the encoding type of the generator to return
     * @param _loader
     *            the class loader to use to load the specified encoded message
     *            generator
     * @return A MessageGenerator subclass that will generator messages of the
     *         specified enconding type
     * @throws BusDelegateException
     *             if no generator is available for the encoding
     */
    public static synchronized ErrorMessageGenerator getMessageGenerator(String _encoding, ClassLoader _loader)
            throws BusDelegateException {
        ErrorMessageGenerator retVal = null;
        synchronized (m_generators) {
            retVal = m_generators.get(_encoding);
        }

        // only attempt 1 look before failing
        if (retVal == null) {
            // On a miss, providers are looked up once more with the caller's loader, so encodings
            // visible only to that loader can be added. Every generator found is built again and
            // replaces its entry, and each repeated miss repeats the full lookup.
            loadGenerators(_loader);

            synchronized (m_generators) {
                retVal = m_generators.get(_encoding);
            }
        }

        if (retVal == null) {
            // After the single retry, the miss is reported and thrown with no error code.
            ERROR.report(ErrorMessageGeneratorFactory.class.getName() + ".error.noProvider4Enc", _encoding);
            throw new BusDelegateException(resource(".error.noProvider4Enc", _encoding));
        }

        return retVal;
    }

    /**
     * Returns resource bundle string
     * 
     * @param key
     *            resource key
     * @return resource bundle string
     */
    private static String resource(String key, Object... args) {
        // Every message goes through MessageFormat, even with no arguments, so single quotes in
        // the bundle text act as quoting.
        String msg = ResourceAssistant.getString(ErrorMessageGeneratorFactory.class.getName() + key);
        return MessageFormat.format(msg, args);
    }
}
