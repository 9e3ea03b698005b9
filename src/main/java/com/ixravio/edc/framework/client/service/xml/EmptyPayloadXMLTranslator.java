package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.EmptyPayload;

/**
 * EmptyPayloadXMLTranslator is used to translate EmptyPayload into XML.
 * 
 * The XML tree for an EmptyPayload is: <Empty></Empty>
 */
@Deprecated
public class EmptyPayloadXMLTranslator extends AbstractXMLBusServiceTranslator {

  @Override
  public String marshall(Object _obj) throws BusServiceException {
    return "<Empty></Empty>";
  }

  @Override
  public void onValueParsed(String _name, String _value) {
    setDeserializedObject(new EmptyPayload());
  }

  @Override
  public Object deserialize(Object _obj) throws BusServiceException {
    // Check the length of _obj - if non-zero, run
    // AbstractXMLBusServiceTranslator.deserialize(Object) since _obj
    // contains some stuff to be parsed. However if a zero length
    // string, then someone is passing us XML that we should just
    // translate into an EmptyPayload object - AbstractXMLBusServiceTranslator.deserialize(Object)
    // will try to parse it, which will cause a parsing error of course.
    String msg = (String) _obj;
    if (msg.length() > 0) {
      return super.deserialize(_obj);
    } else {
      return new EmptyPayload();
    }
  }

}
