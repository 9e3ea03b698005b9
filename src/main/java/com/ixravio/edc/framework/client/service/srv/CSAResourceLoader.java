package com.ixravio.edc.framework.client.service.srv;

import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.system.enterprise.csa.CSADocumentTree;
import com.ixravio.system.enterprise.csa.CSAEncoding;
import com.ixravio.system.enterprise.csa.CSAParseException;
import com.ixravio.system.enterprise.csa.CSAParser;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * Load a CSA Tree from a class-path resource
 */
@Deprecated
class CSAResourceLoader {

    /**
     * Report keys are this class's name plus a suffix, matching the resource lookup below.
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(CSAResourceLoader.class);

    /**
	 * Loads a CSA file from class-path by resource name
	 * 
	 * @param _resourcePath A string pointing to the resource CSA file
	 * @return CSA 'compilation' tree
	 * @throws BusServiceException On error
	 */
    public static CSADocumentTree loadCSATree(String _resourcePath) throws BusServiceException {
        // A null loader selects the default loader chain in the overload below.
        return loadCSATree(_resourcePath, null);
    }

    /**
	 * Loads a CSA file from class-path by resource name
	 * 
	 * @param _resourcePath A string pointing to the resource CSA file
	 * @param _loader The class loader to use; if null this class's loader, then the system class loader, is used
	 * @return CSA 'compilation' tree
	 * @throws BusServiceException On error
	 */
    public static CSADocumentTree loadCSATree(String _resourcePath, ClassLoader _loader) throws BusServiceException {
        ClassLoader loader = _loader;
        if (loader == null) {
            loader = CSAResourceLoader.class.getClassLoader();
        }

        // getClassLoader() returns null for classes on the bootstrap path, hence this second
        // fallback.
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }

        // Resolved by ClassLoader, so the path is class-path relative with no leading slash.
        InputStream csaStream = loader.getResourceAsStream(_resourcePath);
        if (csaStream == null) {
            ERROR.report(CSAResourceLoader.class.getName() + ".error.resourceNotFound", new Object[] { _resourcePath });
            throw new BusServiceException(resource(".error.resourceNotFound", _resourcePath));

        }

        CSAParser parser = CSAParser.getInstance(CSAEncoding.CSA);
        try {
            // Includes get no stream from ResourceIncludeHandler, so a CSA file loaded here should
            // declare everything it uses itself.
            return parser.parseDeep(csaStream, new ResourceIncludeHandler());

        }
        catch (Throwable e) {
            // Any Throwable from parsing is wrapped, with the original kept as the cause.
            ERROR.report(CSAResourceLoader.class.getName() + ".error.parseCSA", e, new Object[] { e.getMessage() });
            throw new BusServiceException(resource(".error.parseCSA", e.getMessage()), e);

        }
        finally {
            // Close the stream
            try {
                // Runs on success and failure alike. A close failure is swallowed so it cannot
                // replace the parse result or the parse exception.
                csaStream.close();

            }
            catch (IOException e) {
                // Intentionally left blank
            }
        }
    }

    /**
     * Include handler specified by the CSA parser when processing CSA template
     */
    private static class ResourceIncludeHandler implements CSAParser.IncludeHandler {

        /**
		 * Includes are not resolved.
		 * 
		 * @param value The file path to include
		 * @return Always null
		 */
        public InputStream resolveInclude(String value) throws CSAParseException {
            return null;
        }
    }

    private static String resource(String key, Object... args) {
        String msg = ResourceAssistant.getString(CSAResourceLoader.class.getName() + key);
        return MessageFormat.format(msg, args);

    }
}
