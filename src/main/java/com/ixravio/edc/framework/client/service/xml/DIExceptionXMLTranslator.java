package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.DIException;
import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;

/**
 * DIExceptionXMLTranslator is used to translate a DIException into XML.
 * 
 * The XML tree for a DIException is: <ServiceError> <ErrorCode>
 * <Description>
 * <ExceptionType>
 * <Exception><![CDATA[...]]></Exception> </ServiceError> * Field Information:
 * ErrorCode The code for error displaying (required). Description Error
 * description, only applies to non-DIExceptions (required for non-DIException)
 * ExceptionType The name of the Exception class (required). (i.e.
 * com.ixravio.edc.core.DIException) Exception A serialized DIException (or
 * subclass) (required for DIException)
 */
@Deprecated
public class DIExceptionXMLTranslator extends AbstractXMLBusServiceTranslator {

  private static final ErrorReporter ERROR = ErrorReporterManager.getManager()
      .getErrorReporter(DIExceptionXMLTranslator.class);
  private static final Logger LOGGER =
      LoggerManager.getManager().getLogger(DIExceptionXMLTranslator.class);

  private long errorCode;
  private String description;
  private DIException diEx;

  @Override
  public String marshall(Object _obj) throws BusServiceException {
    if (!(_obj instanceof DIException)) {
      return "";
    }

    DIException ex = (DIException) _obj;

    StringBuilder xml = new StringBuilder("<ServiceError>");

    xml.append("<ErrorCode>").append(ex.getErrorCode()).append("</ErrorCode>");
    if (ex.getMessage() != null) {
      xml.append("<Description>").append(XmlEscape.escape(ex.getMessage()))
          .append("</Description>");
    }
    xml.append("<ExceptionType>").append(XmlEscape.escape(ex.getClass().getName()))
        .append("</ExceptionType>");

    // Try to serialize the exception
    try {
      String xstreamed = CoreClientUtils.serializeXStream(ex);
      xml.append("<Exception><![CDATA[").append(xstreamed).append("]]></Exception>");
    } catch (Exception e) {
      ERROR.report(getKey(".error.marshalling"), e, new Object[] {e.getMessage()});
    }

    xml.append("</ServiceError>");
    return xml.toString();
  }

  @Override
  public void onValueParsed(String _name, String _value) {
    if (_name.equalsIgnoreCase("ErrorCode")) {
      try {
        errorCode = Long.parseLong(_value);
      } catch (NumberFormatException e) {
        ERROR.report(getKey(".error.unmarshalling"), e, new Object[] {e.getMessage()});
      }
    } else if (_name.equalsIgnoreCase("Description")) {
      description = _value;
    } else if (_name.equalsIgnoreCase("Exception")) {
      try {
        diEx = (DIException) CoreClientUtils.deserializeXStream(_value);
      } catch (Exception e) {
        LOGGER.log(getKey(".error.unmarshalling"), e, new Object[] {e.getMessage()});
      }
    } else if (_name.equalsIgnoreCase("ServiceError")) {

      // Now we can build the final (or reduced fidelity version) of the
      // Exception
      if (diEx == null) {
        diEx = new DIException(description, errorCode);
      }

      // Finally, set the object on ourselves
      setDeserializedObject(diEx);
      errorCode = 0L;
      description = null;
      diEx = null;
    }
  }

  private static final String getKey(String _key) {
    return DIExceptionXMLTranslator.class.getName() + _key;
  }

}
