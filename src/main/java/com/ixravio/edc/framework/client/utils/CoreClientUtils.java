package com.ixravio.edc.framework.client.utils;

import com.ixravio.edc.core.DIException;
import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.connection.BusConnectionPSProducer;
import com.ixravio.edc.framework.client.messaging.ErrorMessageGenerator;
import com.ixravio.edc.framework.client.messaging.ErrorMessageGeneratorFactory;
import com.ixravio.edc.framework.client.service.BusServiceStatus;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.converters.collections.MapConverter;
import com.thoughtworks.xstream.converters.collections.TreeMapConverter;
import com.thoughtworks.xstream.converters.collections.TreeSetConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.File;
import java.net.URI;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * CoreClientUtils class is an utility class
 */
@Deprecated
public class CoreClientUtils {

  private static final Tracer TRACER =
      TracerManager.getManager().getTracer(CoreClientUtils.class);
  private static final Logger LOG =
      LoggerManager.getManager().getLogger(CoreClientUtils.class);

  private static final String DEFAULT_CONN_TYPE_JVM_ARG =
      "com.ixravio.edc.conn.multiConn.defaultConnType";

  /**
   * Looks up the implementation class by the given connection type.
   * If _connType is null, NONE is assumed.
   * 
   * The _loader parameter allows for the relocation of a set of client jar files that would
   * normally be all in the same class path at runtime. If the _loader parameter is not null, it
   * will be used for the lookup of the service provider instead of the interface implementation's
   * class loader.
   * 
   * @param _interface Interface class to search implementations for.
   * @param _loader ClassLoader instance used for the implementation lookup.
   * @param _connType A connection type key to determine the proper implementation to lookup.
   * 
   * @return An implementation of the given interface class.
   * 
   * @throws DIException
   */
  public static final <T> Class<T> lookupImplementation(Class<T> _interface, ClassLoader _loader,
      EnvironmentUtils.ConnectionType _connType) throws DIException {
    EnvironmentUtils.ConnectionType connType =
        (_connType == null) ? EnvironmentUtils.ConnectionType.NONE : _connType;

    Class<T>[] implClasses;
    try {
      implClasses = ServiceProviderLookupFacility.lookupServiceProviders(_interface,
          (_loader != null) ? _loader : _interface.getClassLoader());
    } catch (Throwable t) {
      throw new DIException(resource(".error.lookupImpls", _interface.getSimpleName()), t);
    }

    if (implClasses == null || implClasses.length == 0) {
      throw new DIException(resource(".error.noImplementationFound", _interface.getSimpleName()));
    }

    if (implClasses.length == 1 && connType.equals(EnvironmentUtils.ConnectionType.NONE)) {
      return implClasses[0];
    }

    if (implClasses.length > 1 && connType.equals(EnvironmentUtils.ConnectionType.NONE)) {
      connType = new EnvironmentUtils.ConnectionType(System.getProperty(DEFAULT_CONN_TYPE_JVM_ARG));
      if (connType.equals(EnvironmentUtils.ConnectionType.NONE)) {
        TRACER.trace("Found multiple {0} implementations, but no type specified. Defaulting to type JMS.",
            new Object[] {_interface});
        connType = EnvironmentUtils.ConnectionType.JMS;
      }
    }

    // Walk through all the implementations found, look up each one in the registry,
    // and store the implementation class and its found connection type as key-value
    // in this map that we'll analyze to determine which impl to return to the caller
    // of this method.
    Map<Class<T>, EnvironmentUtils.ConnectionType> types =
        new HashMap<Class<T>, EnvironmentUtils.ConnectionType>(implClasses.length);
    for (Class<T> impl : implClasses) {
      String type = getRegistryContextValue("System/CareAware/Core/ConnectionType/" + impl.getName() + "/Type");
      // If only the Type is specified to be set to the Compatibility Mode type,
      // then the subType is not used and thus doesn't need to be specified in the Registry.
      if ("COMPATIBILITY".equals(type)) {
        return impl;
      }

      String subType = getRegistryContextValue("System/CareAware/Core/ConnectionType/" + impl.getName() + "/SubType");
      types.put(impl, new EnvironmentUtils.ConnectionType(type, subType));
    }

    Class<T> retVal = null;
    for (Map.Entry<Class<T>, EnvironmentUtils.ConnectionType> entry : types.entrySet()) {
      Class<T> key = entry.getKey();
      EnvironmentUtils.ConnectionType value = entry.getValue();
      if (connType.subType.length() == 0 && connType.type.equals(value.type)) {
        if (retVal == null) {
          retVal = key;
        } else {
          throw new DIException(resource(".error.multipleSameTypeImplFound",
              _interface.getSimpleName(), connType));
        }
      } else if (connType.equals(value)) {
        if (retVal == null) {
          retVal = key;
        } else {
          throw new DIException(resource(".error.multipleSameTypeImplFound",
              _interface.getSimpleName(), connType));
        }
      }
    }

    if (retVal == null) {
      throw new DIException(resource(".error.noTypeImplementationFound", _interface.getSimpleName(),
          connType));
    }

    return retVal;
  }

  private final static Registry registry = Registry.registry(CoreClientUtils.class.getClassLoader());

  /*
   * Private method that looks up and returns the value of the context indicated by _path.
   * 
   * The look up starts with the "Config" bundle, then the "Default" bundle, using the class
   * loader of this class. If neither is found, the same lookups are repeated with the thread
   * context class loader. If the context is not found in the Registry, the method returns null.
   */
  private static final String getRegistryContextValue(String _path) {
    Registry.Context ctx;
    if ((ctx = registry.lookup("Config/" + _path)) == null
        && (ctx = registry.lookup("Default/" + _path)) == null) {
      final Registry threadCtxCL = Registry.registry(Thread.currentThread().getContextClassLoader());
      if ((ctx = threadCtxCL.lookup("Config/" + _path)) == null) {
        ctx = threadCtxCL.lookup("Default/" + _path);
      }
    }
    return (ctx != null) ? ctx.value().get() : null;
  }

  /**
   * Serialization and deserialization are synchronized on a single shared XStream instance.
   */
  public static final String serializeXStream(Object _obj) {
    synchronized (xstreamLock) {
      return getXStream().toXML(_obj);
    }
  }

  public static final Object deserializeXStream(String _xml) {
    synchronized (xstreamLock) {
      return getXStream().fromXML(_xml);
    }
  }

  private static final Object xstreamLock = new Object();
  private static XStream xstream;

  private static XStream getXStream() {
    if (xstream == null) {
      xstream = newXStreamInstance();
    }
    return xstream;
  }

  public static final XStream newXStreamInstance() {
    // Single place where the XStream implementation is instantiated.
    return new XStream131Compatible();
  }

  /**
   * The following class is an override of XStream that closely mimics XStream 1.3.1.
   */
  private static class XStream131Compatible extends XStream {

    /**
     * Fields declared on Object are not serialized.
     */
    @Override
    protected MapperWrapper wrapMapper(MapperWrapper next) {
      return new MapperWrapper(next) {
        @Override
        public boolean shouldSerializeMember(Class definedIn, String fieldName) {
          if (definedIn == Object.class) {
            return false;
          }
          return super.shouldSerializeMember(definedIn, fieldName);
        }
      };
    }

    @Override
    public void alias(String name, Class type) {
      // The following names are skipped when registering aliases.
      if (name != null) {
        if (name.equals("field")
            || name.equals("uri")
            || name.equals("sorted-set")
            || name.equals("empty-list")
            || name.equals("empty-map")
            || name.equals("empty-set")
            || name.equals("singleton-list")
            || name.equals("singleton-map")
            || name.equals("singleton-set")
            || name.equals("concurrent-hash-map")) {
          return;
        }
      }
      super.alias(name, type);
    }

    @Override
    public void registerConverter(Converter converter, int priority) {
      // Some converters are skipped, and some are replaced by compatible variants.
      Converter o = converter;

      if (converter != null) {
        if (converter.getClass().getName().equals(
            "com.thoughtworks.xstream.converters.basic.URIConverter")
            || converter.getClass().getName().equals(
                "com.thoughtworks.xstream.converters.collections.SingletonCollectionConverter")
            || converter.getClass().getName().equals(
                "com.thoughtworks.xstream.converters.collections.SingletonMapConverter")
            || converter.getClass().getName().equals(
                "com.thoughtworks.xstream.converters.extended.JavaFieldConverter")) {
          return;
        } else if (converter.getClass().getName().equals(
            "com.thoughtworks.xstream.converters.collections.TreeMapConverter")) {
          // Comparators are written with an explicit class attribute.
          o = new TreeMapConverter(getMapper()) {
            @Override
            protected void marshalComparator(Comparator comparator, HierarchicalStreamWriter writer, MarshallingContext context) {
              if (comparator == null) {
                writer.startNode("no-comparator");
                writer.endNode();
              } else {
                writer.startNode("comparator");
                writer.addAttribute(mapper().aliasForSystemAttribute("class"),
                    mapper().serializedClass(comparator.getClass()));
                context.convertAnother(comparator);
                writer.endNode();
              }
            }
          };
        } else if (converter.getClass().getName().equals(
            "com.thoughtworks.xstream.converters.collections.TreeSetConverter")) {
          // Writes a no-comparator marker when the set has no comparator.
          boolean isXStream14 =
              ClassAssistant.lookupClassQuietly("com.thoughtworks.xstream.converters.basic.URIConverter",
                  converter.getClass().getClassLoader()) != null;
          if (isXStream14) {
            o = new TreeSetConverter(getMapper()) {
              @Override
              public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
                SortedSet sortedSet = (SortedSet) source;
                if (sortedSet.comparator() == null) {
                  writer.startNode("no-comparator");
                  writer.endNode();
                }
                super.marshal(source, writer, context);
              }
            };
          }
        } else if (converter.getClass().getName().equals(
            "com.thoughtworks.xstream.converters.collections.MapConverter")) {
          // Only the exact map classes listed below are converted.
          o = new MapConverter(getMapper()) {
            @Override
            public boolean canConvert(Class type) {
              return type != null
                  && (type.equals(HashMap.class)
                  || type.equals(Hashtable.class)
                  || type.getName().equals("java.util.LinkedHashMap")
                  || type.getName().equals("sun.font.AttributeMap"));
            }
          };
        }
      }
      super.registerConverter(o, priority);
    }

    @Override
    public void registerConverter(SingleValueConverter converter, int priority) {
      // The following single value converters are skipped.
      if (converter != null) {
        if (converter.getClass().getName().equals(
            "com.thoughtworks.xstream.converters.basic.URIConverter")
            || converter.getClass().getName().equals(
                "com.thoughtworks.xstream.converters.collections.SingletonCollectionConverter")
            || converter.getClass().getName().equals(
                "com.thoughtworks.xstream.converters.collections.SingletonMapConverter")
            || converter.getClass().getName().equals(
                "com.thoughtworks.xstream.converters.extended.JavaFieldConverter")) {
          return;
        }
      }
      super.registerConverter(converter, priority);
    }

    @Override
    public void addDefaultImplementation(Class defaultImplementation, Class ofType) {
      // TreeSet is not registered as the default implementation of SortedSet.
      if (defaultImplementation != null
          && java.util.TreeSet.class.getName().equals(defaultImplementation.getName())
          && ofType != null
          && java.util.SortedSet.class.getName().equals(ofType.getName())) {
        return;
      }
      super.addDefaultImplementation(defaultImplementation, ofType);
    }

    @Override
    public void addImmutableType(Class type) {
      // URI and the empty Collections types are not registered as immutable.
      if (type != null
          && (URI.class.getName().equals(type.getName())
          || Collections.EMPTY_LIST.getClass().getName().equals(type.getName())
          || Collections.EMPTY_SET.getClass().getName().equals(type.getName())
          || Collections.EMPTY_MAP.getClass().getName().equals(type.getName()))) {
        return;
      }
      super.addImmutableType(type);
    }

    @Override
    public void addImmutableType(Class type, boolean isReferenceable) {
      // URI and the empty Collections types are not registered as immutable.
      if (type != null
          && (URI.class.getName().equals(type.getName())
          || Collections.EMPTY_LIST.getClass().getName().equals(type.getName())
          || Collections.EMPTY_SET.getClass().getName().equals(type.getName())
          || Collections.EMPTY_MAP.getClass().getName().equals(type.getName()))) {
        return;
      }
      super.addImmutableType(type, isReferenceable);
    }

  }

  public static final String concatPaths(String _path1, String _path2) {
    String p1 = (_path1 == null) ? "" : _path1.replace('/', File.separatorChar);
    String p2 = (_path2 == null) ? "" : _path2.replace('/', File.separatorChar);

    // If p1 is null or empty, do nothing
    if (p1.length()==0)
      return p2;

    // If p1 ends with a separator, then make sure that we won't add
    // a second one and skip the separator logic.
    if (p1.endsWith(File.separator)) {
      return p1 + (p2.startsWith(File.separator) ? p2.substring(1) : p2);
    }

    return p1 + (p2.startsWith(File.separator) ? "" : File.separator) + p2;
  }

  public static final String fileEscape(String _str) {
    String retVal;

    // [:"*<>?|] -> -, [ and ] are removed
    retVal = _str.replace(':', '-');
    retVal = retVal.replace('"', '-');
    retVal = retVal.replace('*', '-');
    retVal = retVal.replace('<', '-');
    retVal = retVal.replace('>', '-');
    retVal = retVal.replace('?', '-');
    retVal = retVal.replace('|', '-');
    retVal = retVal.replace("[", "");
    retVal = retVal.replace("]", "");

    return retVal;
  }

  public static final String concatPathsAndEscape(String _path1, String _path2) {
    return fileEscape(concatPaths(_path1, _path2));
  }

  // Produce an error payload in response to a request message
  public static final Object getErrorPayloadForReply(String _encoding, long _errorCode, boolean _isBinary) {
    return getErrorPayloadForReply(_encoding, _errorCode, "", _isBinary);
  }

  public static final Object getErrorPayloadForReply(String _encoding, long _errorCode, String _errorMessage, boolean _isBinary) {
    String encoding;

    if ((_encoding == null) || (_encoding.length() == 0)) {
      if (_isBinary) {
        encoding = "ENCODING_SRV3";
      } else {
        encoding = "ENCODING_XML";
      }
    } else {
      encoding = _encoding;
    }

    // Get the message generator for the encoding we need.
    ErrorMessageGenerator generator = null;
    try {
      generator = ErrorMessageGeneratorFactory.getMessageGenerator(encoding, null);
    } catch (Throwable t) {
      LOG.log(getKey(".error.noMsgGenerator"), t, new Object[] {encoding});
    }

    String detail;
    switch ((int) _errorCode) {
    case 1: // Aborted, server error
      detail = resource(".code.aborted", _errorMessage);
      break;
    case 2: // Missing request handler
      detail = resource(".code.noHandler");
      break;
    case 3: // Bad message or could not extract envelope
      detail = resource(".code.envelope");
      break;
    case 4: // Unknown server request
      detail = resource(".code.dispatch", _errorMessage);
      break;
    case 29: // (re)transmit requested
      detail = resource(".code.redeliver");
      break;
    default:
      detail = resource(".code.unknown");
    }

    Object retVal = null;
    if (generator != null) {
      retVal = generator.generatePayload(BusServiceStatus.ERROR, detail,
          _errorCode, "");
    }

    // Fall back to a plain XML string when no payload was generated
    if (retVal == null) {
      retVal = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Reply><Status>" +
          "<TransactionStatus>" + BusServiceStatus.ERROR + "</TransactionStatus>" +
          "<Code>" + _errorCode + "</Code>" +
          "<Description>" + XmlEscape.escape(detail) + "</Description>" +
          "<PayloadClass></PayloadClass>" +
          "</Status></Reply>";
    }

    return retVal;
  }
  
  
  /**
   * Utility method to close a producer without letting potential exceptions propagate up.
   * Any exception is traced and then swallowed.
   * 
   * @param _producer The producer to silently close.
   */
  public static final void closeProducerSilent(BusConnectionPSProducer _producer) {
    try {
      if (_producer != null) {
        _producer.close();
      }
    } catch (Exception e) {
      TRACER.trace("Error closing bus connection producer.", e);
    }
  }

  private static final String getKey(String _key) {
    return CoreClientUtils.class.getName() + _key;
  }

  private static final String resource(String _key) {
    return ResourceAssistant.getString(getKey(_key));
  }

  private static final String resource(String _key, Object... _args) {
    return MessageFormat.format(resource(_key), _args);
  }
}
