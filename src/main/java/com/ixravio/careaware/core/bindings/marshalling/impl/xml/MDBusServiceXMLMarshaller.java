package com.ixravio.careaware.core.bindings.marshalling.impl.xml;

import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.CustomDeserializer;
import com.ixravio.careaware.core.bindings.marshalling.CustomSerializer;
import com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;
import com.ixravio.careaware.ibus.core.bind.CustomLoader;
import com.ixravio.careaware.ibus.data.serialize.xstream.XStream131Serializer;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.registry.Registry;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.io.xml.CompactWriter;

import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Marshaller implementation for ibus services using xml. This implementation
 *         uses the XStream instances created by XStream131Serializer.
 */
public class MDBusServiceXMLMarshaller implements ServiceMarshaller {

    /** Local reference to ErrorReporter */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
	    MDBusServiceXMLMarshaller.class);

    /** base package where custom marshallers will reside */
    private static final String DEFAULT_BASE_CUSTOM_MARSHALLER_PACKAGE = "com.ixravio.careaware.core.binding.marshalling.custom";

    /** base name that users may add their custom marshaller impl package */
    private static final String BASE_CUSTOM_MARSHALLER_REG_PATH = "System/CareAware/Services/Marshallers/Custom";

    /** registry key used to override the base package */
    private static final String BASE_CUSTOM_MARSHALLER_IMPL_REG_PATH = BASE_CUSTOM_MARSHALLER_REG_PATH
	    + "/CustomImplPackage";

    /**
     * table of loaded custom loaders so we don't do a bunch of needless
     * registry lookups
     */
    final static Hashtable<String, String> lookupedCustomLoaders = new Hashtable<String, String>();

    /** use pretty print or not */
    protected boolean prettyPrint = Boolean.getBoolean("ibus.data.serialize.xstream.usePrettyPrint");

    /** Should this marshaller support refs in the XML or not ? */
    private boolean m_noReferences = false;

    /** reusable marshaller with the refs */
    protected static final XStream REF_XSTREAM = XStream131Serializer.newXStream();

    /** reusable marshaller without the refs */
    protected static final XStream NO_REF_XSTREAM = XStream131Serializer.newXStream();

    static {
	// set the classloader
	REF_XSTREAM.setClassLoader(CustomLoader.Advanced.getEyeOfProvidence());
	// setup the refs mode
	REF_XSTREAM.setMode(XStream.XPATH_RELATIVE_REFERENCES);
	// setup the non refs mode
	// set the classloader
	NO_REF_XSTREAM.setClassLoader(CustomLoader.Advanced.getEyeOfProvidence());
	NO_REF_XSTREAM.setMode(XStream.NO_REFERENCES);
    }

    /*
     * (non-Javadoc)
     * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#serialize(java.lang.Object,
     * java.lang.Class, java.lang.String)
     */
    @Override
    public Object serialize(final Object _obj, Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
	return serialize(_obj, _clazz);
    }

    /**
     * Serializes the object to xml using the classloader of the given class.
     */
    public Object serialize(final Object _obj, Class _clazz) throws CareAwareMarshallingExecption {

	Object retVal = null;

	// force the current thread to use the given class's classloader
	ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
	try {

	    Thread.currentThread().setContextClassLoader(_clazz.getClassLoader());

	    if (lookupedCustomLoaders.get(_clazz.getName()) == null) {
		try {
		    loadCustomClassSerializer(_clazz);
		}
		// do nothing
		catch (Throwable t) {
		}
	    }

	    XStream xStream = m_noReferences ? NO_REF_XSTREAM : REF_XSTREAM;

	    if (prettyPrint) {
		retVal = xStream.toXML(_obj);
	    }
	    else {
		Writer writer = new StringWriter();
		xStream.marshal(_obj, new CompactWriter(writer));
		retVal = writer.toString();
	    }
	} catch (Throwable ex) {
	    // throw
	    ERROR.report(MDBusServiceXMLMarshaller.class.getName() + ".error.serialze", ex, new Object[] { ex
		    .getMessage() });

	    throw new CareAwareMarshallingExecption(resource(".error.serialze", ex.getMessage()), ex,
		    205L);
	} finally {

	    // set the classloader back to what it was
	    Thread.currentThread().setContextClassLoader(oldLoader);

	}

	return retVal;
    }

    /*
     * (non-Javadoc)
     * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#deserialize(java.lang.Object,
     * java.lang.Class, java.lang.String)
     */
    @Override
    public Object deserialize(final Object _obj, Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
	return deserialize(_obj, _clazz);
    }

    /**
     * Deserializes the xml string, using the classloader of the given class
     * unless it is a service reply payload.
     */
    public Object deserialize(final Object _obj, Class _clazz) throws CareAwareMarshallingExecption {

	Object retVal = null;

	boolean isServiceReplyPayload = false;
	// force the current thread to use the given class's classloader
	ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
	try {
	    try {
		isServiceReplyPayload = _clazz.isAssignableFrom(ServiceReplyMessage.class);
	    } catch (Throwable t) {
		// do nothing
	    }
	    try {
		// set the classloader to the class, except if its a service
		// reply payload
		if (!isServiceReplyPayload) {
		    Thread.currentThread().setContextClassLoader(_clazz.getClassLoader());
		}

		if (lookupedCustomLoaders.get(_clazz.getName() + "#deserializer") == null) {
		    try {
			loadCustomClassDeserializer(_clazz);
		    }
		    // do nothing
		    catch (Throwable t) {
		    }
		}

		retVal = REF_XSTREAM.fromXML((String) _obj);
	    } catch (Throwable ex) {
		// LOG IT
		ERROR.report(MDBusServiceXMLMarshaller.class.getName() + ".error.deserialze", ex, new Object[] { ex
			.getMessage() });
		// throw
		throw new CareAwareMarshallingExecption(resource(".error.deserialze", ex.getMessage()), ex,
			204L);

	    }
	} finally {

	    // set the classloader back to what it was
	    Thread.currentThread().setContextClassLoader(oldLoader);

	}

	return retVal;
    }

    /**
     * Register custom class serializer for the xstream engine
     * @param _clazz Class type to check for custom converter
     * @throws CareAwareMarshallingExecption
     * @deprecated This type of marshaller is deprecated.
     */
    @Deprecated
    public void loadCustomClassSerializer(Class _clazz) throws CareAwareMarshallingExecption {

	// check and see if we have any custom xml marshalling classes that need
	// to be registered
	String basePackage = null;
	Registry.Context ctx = null;

	lookupedCustomLoaders.put(_clazz.getName(), _clazz.getName());

	String serializerClass;

	Registry registry = Registry.registry(_clazz.getClassLoader());
	if (registry == null) {
	    serializerClass = DEFAULT_BASE_CUSTOM_MARSHALLER_PACKAGE + "." + _clazz.getSimpleName()
		    + "CustomSerializer";

	}
	else {

	    // Dynamic marshallers
	    String specificInstanceClass = BASE_CUSTOM_MARSHALLER_REG_PATH + "/" + _clazz.getName() + "/Class";
	    if ((ctx = registry.lookup("Config/" + specificInstanceClass)) == null) {
		ctx = registry.lookup("Default/" + specificInstanceClass);
	    }

	    if (ctx != null) {
		serializerClass = ctx.value().get();
	    }
	    else {

		if ((ctx = registry.lookup("Config/" + BASE_CUSTOM_MARSHALLER_IMPL_REG_PATH)) == null) {
		    ctx = registry.lookup("Default/" + BASE_CUSTOM_MARSHALLER_IMPL_REG_PATH);
		}

		// at this point if we find ctx is null, then lets default
		// basePackage to DEFAULT_BASE_CUSTOM_MARSHALLER_PACKAGE
		basePackage = ctx == null ? DEFAULT_BASE_CUSTOM_MARSHALLER_PACKAGE : ctx.value().get();

		serializerClass = basePackage + "." + _clazz.getSimpleName() + "CustomSerializer";
	    }
	}

	if (serializerClass != null) {
	    ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
	    try {
		// set the classloader to the class's classloader
		Thread.currentThread().setContextClassLoader(_clazz.getClassLoader());
		// load the class
		Class newClass = Class.forName(serializerClass, true, _clazz.getClassLoader());
		// create a new instance
		CustomSerializer ser = (CustomSerializer) newClass.newInstance();
		// make sure it is a Converter
		// check to make sure that the class is of a certain type
		Class converter = _clazz.getClassLoader().loadClass("com.thoughtworks.xstream.converters.Converter");
		if (converter.isInstance(ser)) {
		    // cast the converter and register it
		    registerConverter((Converter) ser);
		}
		else {
		    throw new CareAwareMarshallingExecption(resource(".error.serNotConverter", _clazz.getName()));
		}

		// Hit thowable to catch instantiation exceptions.
	    } catch (Throwable ex) {
		throw new CareAwareMarshallingExecption(resource(".error.createSerWEX", _clazz.getName(), ex.getMessage()),
			ex);

	    }
	    finally {
		// set the classloader back to what it was
		Thread.currentThread().setContextClassLoader(oldLoader);
	    }
	}
	else {
	    throw new CareAwareMarshallingExecption(resource(".error.findSer", _clazz.getName()));
	}
    }

    /**
     * Register custom class deserializer for the xstream engine.
     * @param _clazz Class type to check for custom converter
     * @throws CareAwareMarshallingExecption
     * @deprecated This type of marshaller is deprecated.
     */
    @Deprecated
    public void loadCustomClassDeserializer(Class _clazz) throws CareAwareMarshallingExecption {
	String basePackage = "com.ixravio.careaware.core.binding.marshalling.custom";

	Registry.Context ctx = null;
	lookupedCustomLoaders.put(_clazz.getName() + "#deserializer", _clazz.getName());

	String deserializerClass;

	Registry registry = Registry.registry(_clazz.getClassLoader());
	if (registry == null) {
	    deserializerClass = basePackage + "." + _clazz.getSimpleName() + "CustomDeserializer";

	}
	else {

	    // Dynamic marshallers
	    String specificInstanceClass = BASE_CUSTOM_MARSHALLER_REG_PATH + "/" + _clazz.getName() + "/Class";
	    if ((ctx = registry.lookup("Config/" + specificInstanceClass)) == null) {
		ctx = registry.lookup("Default/" + specificInstanceClass);
	    }

	    if (ctx != null) {
		deserializerClass = ctx.value().get();
	    }
	    else {

		if ((ctx = registry.lookup("Config/" + BASE_CUSTOM_MARSHALLER_IMPL_REG_PATH)) == null) {
		    ctx = registry.lookup("Default/" + BASE_CUSTOM_MARSHALLER_IMPL_REG_PATH);
		}

		// at this point if we find ctx is null, then lets default
		// basePackage to DEFAULT_BASE_CUSTOM_MARSHALLER_PACKAGE
		basePackage = ctx == null ? DEFAULT_BASE_CUSTOM_MARSHALLER_PACKAGE : ctx.value().get();

		deserializerClass = basePackage + "." + _clazz.getSimpleName() + "CustomDeserializer";
	    }
	}

	if (deserializerClass != null) {
	    // force the current thread to use the class's classloader
	    ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
	    try {
		// set the classloader to the class's classloader
		Thread.currentThread().setContextClassLoader(_clazz.getClassLoader());
		// load the class
		Class newClass = Class.forName(deserializerClass, true, _clazz.getClassLoader());
		// create a new instance
		CustomDeserializer deser = (CustomDeserializer) newClass.newInstance();
		// make sure it is a Converter
		// check to make sure that the class is of a certain type
		Class converter = _clazz.getClassLoader().loadClass("com.thoughtworks.xstream.converters.Converter");
		if (converter.isInstance(deser)) {
		    // cast the converter and register it
		    registerConverter((Converter) deser);
		}
		else {
		    throw new CareAwareMarshallingExecption(resource(".error.deserNotConverter", _clazz.getName()));
		}
	    } catch (Throwable ex) {

		throw new CareAwareMarshallingExecption(resource(".error.decreateSerWEX", _clazz.getName(), ex.getMessage()),
			ex);
	    }
	    finally {
		// set the classloader back to what it was
		Thread.currentThread().setContextClassLoader(oldLoader);
	    }
	}
	else {
	    throw new CareAwareMarshallingExecption(resource(".error.findDeser", _clazz.getName()));
	}
    }

    /*
     * (non-Javadoc)
     * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#loadCustomClassSerializer(java.lang.Class, java.lang.String)
     */
    @Override
    public void loadCustomClassSerializer(Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
	loadCustomClassSerializer(_clazz);
    }

    @Override
    public void loadCustomClassDeserializer(Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
	loadCustomClassDeserializer(_clazz);
    }

    /**
     * Provides a method for changing setting between pretty print and compact.
     * @param prettyPrint boolean Set to true for pretty print, false for
     *        compact.
     */
    public void setPrettyPrint(boolean prettyPrint) {
	this.prettyPrint = prettyPrint;
    }

    /**
     * Should the XML Marshaller create references between elements ?
     * Default is false
     * @param _noReferences
     */
    public void setNoReferences(boolean _noReferences) {
	this.m_noReferences = _noReferences;
    }

    /**
     * Register the converter with all xstreams we have
     */
    private static synchronized void registerConverter(Converter conv) throws Exception {

	try {

	    NO_REF_XSTREAM.registerConverter(conv, XStream.PRIORITY_NORMAL);
	    REF_XSTREAM.registerConverter(conv, XStream.PRIORITY_NORMAL);

	    // runtime failures are only reported, not propagated
	} catch (RuntimeException ex) {
	    // LOG IT
	    ERROR.report(MDBusServiceXMLMarshaller.class.getName() + ".error.registerConverter", ex, new Object[] { conv
		    .getClass() });
	}
    }


    private static String resource(final String key, final Object... args) {
	// build up our class specific key
	final String msg = ResourceAssistant.getString(MDBusServiceXMLMarshaller.class.getName() + key);
	// apply any message params as needed
	return MessageFormat.format(msg, args);
    }

	
	

}
