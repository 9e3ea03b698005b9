package com.ixravio.careaware.service;

/**
 * Used to store information about the Handler Method that handles a particular type of request message and returns a
 * particular response message. The intent is to allow quick mapping between specific request and reply messages in
 * order to assist in optimized validation of supported messages.
 *
 * 
 */
@SuppressWarnings("unused")
public class ServiceHandlerInfo
{
    private final String m_methodName; // Handler unique method name.
    private final Class<?> m_requestClazz; // Class the hander supports as a request.
    private final Class<?> m_replyClazz; // Class the handler returns as a reply to a request.
    private final boolean m_noReferences; // Should the legacy ims core/serialization/xstream instance produce no references for the method.

    /**
     * Constructor used to define the essential information about the handler method, passed in as parameters.
     *
     * @param _methodName The handler unique method name.
     * @param _requestClazz The specific request object class that the handler method supports.
     * @param _replyClazz The specific reply object class that the handler method returns.
     */
    public ServiceHandlerInfo(final String _methodName, final Class<?> _requestClazz, final Class<?> _replyClazz)
    {
        // Defaults to keeping references, so no system property is set. getHandlers in Service
        // always uses this form.
        this(_methodName, _requestClazz, _replyClazz, false);
    }

    /**
     * Constructor used to define the essential information about the handler method, plus a flag telling the legacy
     * ims core/serialization/xstream instance whether to produce no references for the method.
     *
     * @param _methodName The handler unique method name.
     * @param _requestClazz The specific request object class that the handler method supports.
     * @param _replyClazz The specific reply object class that the handler method returns.
     * @param _noReferences <code>true</code> to disable XStream references for the given method, otherwise <code>false</code>.
     */
    public ServiceHandlerInfo(final String _methodName, final Class<?> _requestClazz, final Class<?> _replyClazz, final boolean _noReferences)
    {
        m_methodName = _methodName;
        m_requestClazz = _requestClazz;
        m_replyClazz = _replyClazz;
        m_noReferences = _noReferences;
        // Setting the flag has a JVM-wide side effect: a system property keyed by the method name
        // is set to "true". It is never cleared here. A later instance with the same name and
        // false leaves it in place, so all handlers sharing a method name share the setting.
        if(m_noReferences)
        {
            System.setProperty("com.ixravio.careaware.service.legacy.xstream.noref." + m_methodName, "true");
        }
    }

    public String getMethodName()
    {
        return m_methodName;
    }
    public Class<?> getRequestClass()
    {
        return m_requestClazz;
    }
    public Class<?> getReplyClass()
    {
        return m_replyClazz;
    }
    public boolean isNoReferences()
    {
        return m_noReferences;
    }
}
