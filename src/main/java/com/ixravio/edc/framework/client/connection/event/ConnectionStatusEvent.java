package com.ixravio.edc.framework.client.connection.event;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * @deprecated
 */
@Deprecated
public class ConnectionStatusEvent {
	/**
	 * Event type indicating that a mapping for the specified event does not exist.
	 */
	public static final long CON_EVENT_CONNECTION_HAS_NO_MAPPING = -1;
	
	/**
	 * Event type indicating that a connection was successfully established.
	 */
	public static final long CON_EVENT_CONNECTION_ESTABLISHED = 0;
	
	/**
	 * Event type indicating that the connection failed the attempt to connect.
	 */
	public static final long CON_EVENT_CONNECTION_FAILURE = 1;
	
	/**
	 * Event type indicating that the connection is currently reconnecting after it was previously established.
	 */
	public static final long CON_EVENT_RECONNECTING = 2;
	
	/**
	 * Event type indicating that a previously established connection was closed.
	 */
	public static final long CON_EVENT_CONNECTION_CLOSED = 3;
	
	/**
	 * Event type indicating that a connection was not instantiated for the connection.
	 */
	public static final long CON_EVENT_CONNECTION_NOT_INSTANTIATED = 4;
	
	/**
	 * Returns the description of the connection status event.
	 *
	 * @param _evt The connection status event.
	 * @return The description of the connection status event.
	 */
	public static String getConnectionStatusEventDescription(long _evt) {
	    // Unknown event types and types whose resource text is empty both fall back to the
	    // "unknown" description. Null comes back only if that fallback text is missing as well.
	    String desc = m_descriptions.get(_evt);
	    if (desc == null || desc.length() == 0) {
	        desc = m_descriptions.get(CON_EVENT_CONNECTION_HAS_NO_MAPPING);
	    }
	    
	    return desc;
	}
	
	/**
	 * Returns the connection status event for the connection description.
	 *
	 * @param _description The description of the connection status event.
	 * @return The connection status event.
	 */
	public static long getConnectionStatusEvent(String _description) {
	    // The match is on the exact description text as loaded from resources. Text with no match
	    // gives CON_EVENT_CONNECTION_HAS_NO_MAPPING (-1).
	    Long evt = m_events.get(_description);
	    if (evt == null) {
	        evt = CON_EVENT_CONNECTION_HAS_NO_MAPPING;
	    }
	    
	    return evt;
	}
	
	/**
	 * Static initializers run in textual order, so these maps must stay declared above the static
	 * block that fills them.
	 */
	private static final Map<Long, String> m_descriptions = Collections.synchronizedMap(new HashMap<Long, String>(6));
    private static final Map<String, Long> m_events = Collections.synchronizedMap(new HashMap<String, Long>(6));
    static {
        // Add all the known event descriptions to the map.
        m_descriptions.put(CON_EVENT_CONNECTION_HAS_NO_MAPPING, getDescription(".description.unknown"));
        m_descriptions.put(CON_EVENT_CONNECTION_ESTABLISHED, getDescription(".description.established"));
        m_descriptions.put(CON_EVENT_CONNECTION_FAILURE, getDescription(".description.failure"));
        m_descriptions.put(CON_EVENT_RECONNECTING, getDescription(".description.reconnecting"));
        m_descriptions.put(CON_EVENT_CONNECTION_CLOSED, getDescription(".description.closed"));
        m_descriptions.put(CON_EVENT_CONNECTION_NOT_INSTANTIATED, getDescription(".description.notCreated"));
        
        // Reverse the map for the event descriptions.
        for (Map.Entry<Long, String> entry : m_descriptions.entrySet()) {
            // If two events share the same description text, only one of them survives in the
            // reverse map. HashMap iteration order decides which, so the lookup for that text may
            // return either type.
            m_events.put(entry.getValue(), entry.getKey());
        }
    }
    
    private final long m_eventType;
    private final String m_eventDescription;
    
    /**
     * Constructor
     *
     * @param _evt The event type that occurred.
     */
    public ConnectionStatusEvent(long _evt) {
        m_eventType = _evt;
        // The description is resolved once, here, with the same fallback to the "unknown" text for
        // unmapped types.
        m_eventDescription = getConnectionStatusEventDescription(_evt);
    }
    
    /**
     * Returns the connection status event type.
     * 
     * @return The connection status event type.
     */
    public long getEventType() {
        return m_eventType;
    }
    
    /**
     * Returns the connection status event type description.
     * 
     * @return The connection status event type description.
     */
    public String getEventDescription() {
        return m_eventDescription;
    }
    
    /**
     * Returns the description for the connection status event.
     *
     * @param _type The message type for the description.
     * @return The description.
     */
    private static final String getDescription(String _type) {
        // The key is the fully qualified class name plus the suffix, for example
        // "com.ixravio.edc.framework.client.connection.event.ConnectionStatusEvent.description.closed".
        return ResourceAssistant.getString(ConnectionStatusEvent.class.getName() + _type);
    }
}
