package com.ixravio.careaware.core.dataaccess.schema.util;

import com.ixravio.careaware.core.CareAwareResourceLoader;
import com.ixravio.careaware.core.dataaccess.schema.DataSchemaException;
import com.ixravio.careaware.core.dataaccess.schema.DataSchemaValidator;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.utils.cache.LastAccessCache;
import com.ixravio.careaware.utils.cache.OverflowLastAccessCache;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * <p>This class is used to find the DataDef from an implementing class. It also handles the creation of a database
 * object based on the DataDef string. The DataDef must be provided as a string when the database object is being created.
 * 
 *
 */
public final class DataDefParser {
        private static final ErrorReporter ERROR_REPORTER = ErrorReporterManager.getManager().getErrorReporter(DataDefParser.class);
        private static final I18N I18N = I18NFactory.createI18N(DataDefParser.class);
        private static final SAXParserFactory SAX_FACTORY;
        
        /**
         * Keyed by class. Null results are stored too, so a class without a datadef is not looked
         * up again.
         */
        private static final Map<Class<?>,String> dataDefCache = Collections.synchronizedMap(new LastAccessCache(4));
        /**
         * Keyed by the full datadef text, so two strings that differ only in whitespace are parsed
         * and cached separately.
         */
        private static Map<String,Database> cache;

        /**
         * This object is used to validate the correctness of XML in which the schema is to be stored.
         */
        static {
                // Every parser made from SAX_FACTORY validates against DatabaseConfig.xsd and does
                // not resolve external entities.
                SAX_FACTORY = SAXParserFactory.newInstance();
                SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
                InputStream is = DataDefParser.class.getClassLoader().getResourceAsStream("com/ixravio/careaware/core/dataaccess/schema/util/DatabaseConfig.xsd");
                try {
                        Schema schema = schemaFactory.newSchema(new StreamSource(is));
                        // These settings are applied in order, and a failure is only reported. The
                        // factory then keeps whatever was set before the failing call, and class
                        // loading still completes.
                        SAX_FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        SAX_FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        SAX_FACTORY.setValidating(true);
                        SAX_FACTORY.setFeature("http://xml.org/sax/features/validation", true);
                        SAX_FACTORY.setSchema(schema);
                } catch (SAXNotRecognizedException e) {
                        ERROR_REPORTER.report("Exception while setting parsing application features, SAX not recognized {0}", e);
                } catch (SAXNotSupportedException e) {
                        ERROR_REPORTER.report("Exception while setting parsing application features, SAX not supported {0}", e);
                } catch (SAXException e) {
                        ERROR_REPORTER.report("Exception while creating schema {0}", e);
                } catch (ParserConfigurationException e) {
                        ERROR_REPORTER.report("Exception while setting parsing application features {0}", e);
                } catch (Exception e) {
                        ERROR_REPORTER.report("An unexpected but non-fatal error occured {0}", e);
                } finally {
                        if (is != null) {
                                try {
                                        is.close();
                                } catch (IOException e) {
                                        ERROR_REPORTER.report("Exception while closing schema stream {0}", e);
                                }
                        }
                }
                
                cache = new OverflowLastAccessCache(0);
        }

        private DataDefParser() { }

        /**
         * This method returns the DataDef file (XML) contained in the same package as the implementing class. If such a
         * file is not specified null will be returned.
         * 
         * @param dataAccessClass The implementing data access class for which the datadef needs to be retrieved
         * 
         * @return The content of the DataDef (XML) file. Null if such a file could not be retrieved
         */
        public static String findDataDef(Class<?> dataAccessClass) {
                // A cached null is returned here as well.
                if(dataDefCache.containsKey(dataAccessClass)){
                        return dataDefCache.get(dataAccessClass);
                }
                String dataDef = null;
                // The resource is looked up through the class's own loader; for example, a class
                // in package a.b gives "a/b/datadef.xml".
                ClassLoader loader = dataAccessClass.getClassLoader();
                String packageName = dataAccessClass.getPackage().getName();
                //Replace '.' with '/' to be able to get the resource as packages become directory/filenames
                packageName = packageName.replace('.', '/');
                //Filename is always datadef.xml
                String resourcePath = packageName + "/datadef.xml";
                try {
                        dataDef = CareAwareResourceLoader.getStringResource(resourcePath, loader);
                } catch (Exception e) {
                        // Load failures are logged and end as a null result, not an exception.
                        I18N.error("ERROR.CouldNotRetrieveDataDefFile", "Could not retrieve data def file", e);
                }
                dataDefCache.put(dataAccessClass, dataDef);
                return dataDef;
        }

        /**
         * Convenience method to generate database schema objects from the provided data def string.
         * @param dataDef The string containing the datadef
         * 
         * @return A {@code Database} object containing the database schema objects represented by the datadef
         *              
         * @throws DataSchemaException If schema found is not valid
         */
        public static synchronized Database parseDataDef(String dataDef) throws DataSchemaException {
                // Both parse methods lock the class, so the nested call from here re-enters the
                // same lock and all cache access is serialized.
                if (dataDef == null) {
                        throw new IllegalArgumentException(I18N.translate("ERROR.nullDataDef", "DataDef must not be null."));
                }
                // A hit returns the cached object without validating it again.
                Database database = cache.get(dataDef);
                if (database != null) {
                        return database;
                }

                // The raw text is checked before parsing. A failure here leaves the cache
                // unchanged.
                DataSchemaValidator.validateSchemaDefinition(dataDef);

                // This also stores the parsed result in the cache, before validation runs.
                database = parseDataDefPreviousVersion(dataDef);

                try {
                        DataSchemaValidator.validateDatabase(database);
                }
                catch (DataSchemaException dse){
                        // Removing the entry makes the next call with the same text parse and
                        // validate again, instead of returning the rejected database.
                        cache.remove(dataDef);

                        throw dse;
                }
                
                return database;
        }
        
        /**
         * Convenience method to generate database schema objects from the provided data def string.
         * 
         * @param dataDef The string containing the datadef
         * 
         * @return A {@code Database} object containing the database schema objects represented by the datadef
         *              
         * @throws DataSchemaException If schema found is not valid
         */
        public static synchronized Database parseDataDefPreviousVersion(String dataDef) throws DataSchemaException {
                if (dataDef == null) {
                        throw new IllegalArgumentException(I18N.translate("ERROR.nullDataDef", "DataDef must not be null."));
                }
                Database database = cache.get(dataDef);
                if (database != null) {
                        return database;
                }

                try {
                        // A fresh parser and translator are made per call because the translator
                        // holds per-document state.
                        SAXParser saxParser = SAX_FACTORY.newSAXParser();
                        XMLToSchemaTranslator datadefUnmarshaller = new XMLToSchemaTranslator();
                        // The text is handed to the parser as UTF-8 bytes.
                        ByteArrayInputStream bs = new ByteArrayInputStream(dataDef.getBytes("UTF-8"));
                        saxParser.parse(bs, datadefUnmarshaller);
                        database = datadefUnmarshaller.getDatabase();
                        // Only successful parses reach the cache.
                        cache.put(dataDef, database);
                } catch (Exception e) {
                        // Any failure, including an IllegalArgumentException from the translator,
                        // reaches callers as a DataSchemaException with the original as its cause.
                        DataSchemaException exception = new DataSchemaException();
                        exception.initCause(e);
                        throw exception;
                }

                return database;
        }

        /**
         * Gets the version of this parser.
         * 
         * @return The version of the parser
         */
        public static synchronized int getParserVersion() {
                // Equals the translator's version constant, currently 1.
                return XMLToSchemaTranslator.version;
        }
}
