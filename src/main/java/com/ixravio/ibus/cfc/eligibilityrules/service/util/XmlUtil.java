package com.ixravio.ibus.cfc.eligibilityrules.service.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.springframework.stereotype.Component;

/**
 * Writes the rulerequest_v1 schema objects as XML and reads them back, with one JAXB context per
 * class.
 */
@Component
public class XmlUtil {

    private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<>();

    private final XMLInputFactory inputFactory = newInputFactory();

    private static XMLInputFactory newInputFactory() {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory;
    }

    /**
     * The object, of the given class, as an XML document; the class must be a root element.
     */
    public String serializeToXML(Object obj, Class<?> type) throws JAXBException {
        StringWriter writer = new StringWriter();
        getContext(type).createMarshaller().marshal(obj, writer);
        return writer.toString();
    }

    /**
     * The object of the given class that the XML document holds.
     */
    public Object deSerializeXml(String xml, Class<?> type) throws XMLStreamException, JAXBException {
        return getContext(type).createUnmarshaller()
                .unmarshal(inputFactory.createXMLStreamReader(new StringReader(xml)), type).getValue();
    }

    private JAXBContext getContext(Class<?> type) throws JAXBException {
        JAXBContext context = contexts.get(type);
        if (context == null) {
            context = JAXBContext.newInstance(type);
            contexts.put(type, context);
        }
        return context;
    }
}
