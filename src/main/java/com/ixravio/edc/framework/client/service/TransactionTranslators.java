package com.ixravio.edc.framework.client.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper object to contain a transaction name and the list of translator classes used between that transaction and the end user application.
 */
@Deprecated
public class TransactionTranslators
{
    private final String m_transactionName;
    /**
     * Both maps are keyed by encoding name. addTranslator always writes both, so request and reply
     * lookups cover the same encodings.
     */
    private final Map< String, Class< ? extends BusServiceTranslator > > m_requestTranslators =
            new HashMap< String, Class< ? extends BusServiceTranslator > >();
    private final Map< String, Class< ? extends BusServiceTranslator > > m_replyTranslators =
            new HashMap< String, Class< ? extends BusServiceTranslator > >();

    public TransactionTranslators(final String _transactionName)
    {
        m_transactionName = _transactionName;
    }

    /**
     * Add an entry in both the translator's maps.
     * 
     * @param _encoding The encoding name.
     * @param _requestTranslatorClazz The class of the request translator
     * @param _replyTranslatorClazz The class of the reply translator
     */
    public void addTranslator(final String _encoding,
                              final Class< ? extends BusServiceTranslator > _requestTranslatorClazz,
                              final Class< ? extends BusServiceTranslator > _replyTranslatorClazz)
    {
        // Adding an encoding again replaces both classes. A null encoding or null class is
        // accepted as a HashMap key or value.
        m_requestTranslators.put(_encoding, _requestTranslatorClazz);
        m_replyTranslators.put(_encoding, _replyTranslatorClazz);
    }

    /**
     * Get the transaction name.
     *
     * @return The transaction name.
     */
    public String getTransactionName()
    {
        return (m_transactionName);
    }

    /**
     * Return the translator class for the supplied request encoding type.
     *
     * @param _encoding The encoding type
     * @return The translator class or null if not found.
     */
    @SuppressWarnings("unchecked")
    public Class< BusServiceTranslator > getTranslatorForRequestEncoding(final String _encoding)
    {
        // The cast only narrows the static type. An unregistered encoding returns null, and
        // matching uses String equality, so case must match.
        return ((Class< BusServiceTranslator >) m_requestTranslators.get(_encoding));
    }

    /**
     * Return the translator class for the supplied reply encoding type.
     *
     * @param _encoding The encoding type
     * @return The translator class or null if not found.
     */
    @SuppressWarnings("unchecked")
    public Class< BusServiceTranslator > getTranslatorForReplyEncoding(final String _encoding)
    {
        return ((Class< BusServiceTranslator >) m_replyTranslators.get(_encoding));
    }
}
