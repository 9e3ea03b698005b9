package com.ixravio.edc.framework.client.service;

/**
 * Helper object to map a translator class to an encoding so that the proper translator can be used depending on the encoding type.
 */
@Deprecated
public class ConsumerTranslator
{
    private final String m_encoding;
    private final Class< ? extends BusServiceTranslator > m_translator;
    
    public ConsumerTranslator(final String _encoding,
                              final Class< ? extends BusServiceTranslator > _translator)
    {
        // A null or empty encoding defaults to "ENCODING_XML", so getEncoding never returns null.
        // The translator class is stored as given, null included.
        m_encoding = (_encoding == null || _encoding.length() == 0) ? "ENCODING_XML" : _encoding;
        m_translator = _translator;
    }

    public String getEncoding()
    {
        return (m_encoding);
    }

    public Class< ? extends BusServiceTranslator> getTranslatorClass()
    {
        return (m_translator);
    }
}
