package com.ixravio.system.registry.genesis.xml;

import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Configuration xml files for the Configuration System are validated during Registry creation, when these files are
 * parsed. In order to handle possible errors and/or warning, the parser is decorated with an ErrorHandler.
 * <p>
 * The XMLRegistryErrorHandler is a class that performs error handling on behalf of the XmlRegistry class. It can
 * handle warnings, errors and fatal errors.
 * 
 * @deprecated registries formatted in .xml files are not supported. Should migrate to .properties file.
 */
@Deprecated
public class XMLRegistryErrorHandler implements ErrorHandler {
    private static final ErrorReporter reporter =
            ErrorReporterManager.getManager().getErrorReporter(XMLRegistryErrorHandler.class);

    /**
     * None of these methods throws, so warnings and validation errors are only reported and
     * parsing goes on.
     */
    public void warning(SAXParseException exception) throws SAXException {
        reporter
                .report(XMLRegistryErrorHandler.class.getName() + ".error.warning", new Object[] {exception.getMessage()});
    }

    public void error(SAXParseException exception) throws SAXException {
        reporter.report(XMLRegistryErrorHandler.class.getName() + ".error.error", new Object[] {exception.getMessage()});
    }

    /**
     * Unlike warning and error, this passes the whole exception to the reporter rather than only
     * its message.
     */
    public void fatalError(SAXParseException exception) throws SAXException {
        reporter.report(XMLRegistryErrorHandler.class.getName() + ".error.fatal", exception);
    }
}
