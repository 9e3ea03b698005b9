/*
 * Loops written messages straight back to the listeners registered on this same object, so it
 * works as an in-process measurement connection that answers its own requests. setup registers
 * handler pairs for checkpoint, filter-rule and service-rule traffic and only then marks the
 * connection live; until then write drops every message. Each request handler answers by writing a
 * reply whose body is computed lazily in getBody, while each datagram handler stores the incoming
 * payload. Filter and service rules are cached as byte arrays under their own locks and persisted
 * through the MeasurementFileManager singleton, which is also the fallback source when nothing is
 * cached.
 */
package com.ixravio.management.measurement.comm;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageFactory;
import com.ixravio.management.measurement.comm.message.MessageFilter;
import com.ixravio.management.measurement.comm.message.MessageListener;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;
import com.ixravio.management.measurement.rule.impl.BasicServiceRule;
import com.ixravio.management.measurement.rule.impl.FilterRuleNoBlock;
import com.ixravio.management.util.TypedMultimap;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

class FileConnection implements MeasurementConnection, RuleUpdatingConnection {
    /** This is just a standard listener map */
    private TypedMultimap<MessageType, MessageListener> listenerMap = new TypedMultimap<MessageType, MessageListener>();
    /**
     * Set only by setup and never cleared in this class; write checks it, so messages sent before
     * setup reach no listener.
     */
    protected boolean connected = false;
    private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm");

    // note: we assume that setting a reference is atomic
    private final Object  filterSync = new Object();
    /**
     * Latest filter-rule bytes taken from a datagram; null means none is cached, so a filter
     * request falls back to the persisted file. Read and written only under filterSync.
     */
    private byte [] filterData = null;
    /**
     * Long.MIN_VALUE until a non-null filter datagram has been stored, then the wall-clock millis
     * of that store, as returned by getLastFilterRuleUpdate.
     */
    protected long lastFilterRuleTime = Long.MIN_VALUE;

    // note: we assume that setting a reference is atomic
    private final Object  serviceSync = new Object();
    /**
     * Same role as filterData for service rules, guarded by serviceSync.
     */
    private byte []  serviceData = null;
    /**
     * Long.MIN_VALUE until a non-null service datagram has been stored.
     */
    private long   lastServiceRuleTime = Long.MIN_VALUE;
    public boolean isConnected() {
        return connected;
    }

    /**
     * Registration runs before connected is set, so the internal handlers are in place by the time
     * the first write is dispatched. Subclasses change which handlers exist by overriding the
     * three register methods.
     */
    public void setup() {
        /* Register internal handlers */
        registerCheckpointListeners();
        registerFilterListeners();
        registerServiceListeners();

        connected = true;
    }

    protected void registerCheckpointListeners() {
        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_CHECKPOINT_REQUEST);
                return filter;
            }

            public void receiveMessage(final Message request) {
                // The reply wraps a BasicMessage built from the request and overrides getBody, so
                // checkpoints are read from the manager only when a listener asks for the body.
                write(MessageFactory.getFactory().getCheckpointReply(new BasicMessage(request) {
                    @Override
                    public Object getBody() {
                        return MeasurementFileManager.getInstance().retrieveCheckpoints();
                    }
                }));
            }
        });

        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_CHECKPOINT_DATAGRAM);
                return filter;
            }

            public void receiveMessage(final Message message) {
                try {
                    // Decodes the datagram body with the buffer of the message's sequence type and
                    // hands the resulting object to the manager to schedule; a body that cannot be
                    // read is logged at FINE and dropped.
                    MeasurementFileManager.getInstance().persistCheckpoints(
                            message.getSequenceType().getBuffer().getObject(message.getBody())
                    );
                } catch (final UnsupportedDataSource uds) {
                    final String error = new StringBuffer("Unable to read checkpoint datagram").toString();
                    logger.logp(Level.FINE, getClass().getName(), "registerCheckpointListeners", error, uds);
                }
            }
        });
    }

    protected void registerFilterListeners() {
        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_FILTER_REQUEST);
                return filter;
            }

            public void receiveMessage(final Message request) {
                write(MessageFactory.getFactory().getFilterReply(new BasicMessage(request) {
                    @Override
                    public Object getBody() {
                        // Passes this reply wrapper so its sequence type selects the serializer
                        // for the default rule.
                        return FileConnection.this.prepareFilterBody(this);

                    }
                }));

            }
        });

        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_FILTER_DATAGRAM);
                return filter;
            }

            public void receiveMessage(final Message message) {
                FileConnection.this.storeFilterBody(message);
            }
        });
    }
    /**
     * Picks the filter reply body in three steps: the cached datagram bytes, else the persisted
     * filter file, else FilterRuleNoBlock.class serialized with the message's sequence-type
     * buffer. Only the cache check holds filterSync; the file read runs unlocked and its result is
     * not cached, so every request with no cached datagram reads the file again. If the default
     * cannot be serialized, the error is logged and the null or empty file result is returned as
     * is.
     */
    private Object prepareFilterBody(final Message msg) {
        synchronized (filterSync) {
            if (filterData != null) {
                return filterData;
            }
        }
        byte [] result = MeasurementFileManager.getInstance().retrieveFilterRule();
        // A missing or unreadable file yields null and an empty file a zero-length array; both
        // select the default rule.
        if ((result == null) || (result.length == 0)) {
            try {
                result = msg.getSequenceType().getBuffer().serialize(FilterRuleNoBlock.class);
            } catch (final InvalidSerializableObject ise) {
                final String error = new StringBuffer("Unable to serialize filter reply").toString();
                logger.logp(Level.FINE, getClass().getName(), "registerFilterListeners", error, ise);
            }
        }
        return result;

    }
    /**
     * A non-byte body is serialized first so the cache and file always hold bytes, and the cast
     * relies on the buffer returning a byte array. A null body clears the cache, so later requests
     * go back to the file, but leaves the file and lastFilterRuleTime untouched. A serialization
     * failure is logged and leaves the cache as it was.
     */
    private void storeFilterBody(final Message msg) {
        try {
            Object body = msg.getBody();
            if ((body != null) && !(body instanceof byte [])) {
                body = msg.getSequenceType().getBuffer().serialize(body);
            }
            // The cache is updated before the file write, so a concurrent request may see the new
            // bytes while the file still holds the old ones.
            synchronized(filterSync) {
                filterData = (byte []) body;
            }

            if (body != null) {
                MeasurementFileManager.getInstance().persistFilterRule(
                        (byte []) body
                );
                lastFilterRuleTime = System.currentTimeMillis();
            }
        } catch (final InvalidSerializableObject ise) {
            final String error = new StringBuffer("Unable to serialize filter datagram").toString();
            logger.logp(Level.FINE, getClass().getName(), "registerFilterListeners", error, ise);
        }
    }

    protected void registerServiceListeners() {
        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_SERVICE_REQUEST);
                return filter;
            }

            public void receiveMessage(final Message request) {
                write(MessageFactory.getFactory().getServiceReply(new BasicMessage(request) {
                    @Override
                    public Object getBody() {
                        // Same three-step choice as prepareFilterBody, written inline: cached
                        // service bytes, else the service file, else BasicServiceRule.class
                        // serialized with this reply's sequence-type buffer.
                        byte [] result;
                        synchronized(serviceSync) {
                            if (serviceData != null) {
                                return serviceData;
                            }
                        }
                        result = MeasurementFileManager.getInstance().retrieveServiceRule();

                        if ((result == null) || (result.length == 0)) {
                            try {
                                result = getSequenceType().getBuffer().serialize(BasicServiceRule.class);
                            } catch (final InvalidSerializableObject ise) {
                                final String error =
                                    new StringBuffer("Unable to serialize service reply").toString();
                                logger.logp(
                                        Level.FINE, getClass().getName(),
                                        "registerServiceListeners", error, ise
                                );
                            }
                        }
                        return result;
                    }
                }));
            }
        });

        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_SERVICE_DATAGRAM);
                return filter;
            }

            // Mirrors storeFilterBody for service rules: serializes non-byte bodies, caches under
            // serviceSync, and persists and timestamps only a non-null body.
            public void receiveMessage(final Message message) {
                try {
                    Object body = message.getBody();
                    if ((body != null) && !(body instanceof byte [])) {
                        body = message.getSequenceType().getBuffer().serialize(body);
                    }
                    synchronized(serviceSync) {
                        serviceData = (byte [])body;
                    }
                    if (body != null) {
                        MeasurementFileManager.getInstance().persistServiceRule(
                                (byte [])body
                        );
                        lastServiceRuleTime = System.currentTimeMillis();
                    }
                } catch (final InvalidSerializableObject ise) {
                    final String error = new StringBuffer("Unable to serialize service datagram").toString();
                    logger.logp(Level.FINE, getClass().getName(), "registerServiceListeners", error, ise);
                }
            }
        });
    }

    /**
     * Does nothing, leaving connected true and all listeners registered, so writes keep
     * dispatching after shutdown.
     */
    public void shutdown() {
    }

    /**
     * The filter is read once here to choose the map key; a filter with no message type files the
     * listener under MESSAGE_UNKNOWN, which updateListeners treats as a wildcard.
     */
    public void registerMessageListener(final MessageListener listener) {
        synchronized(listenerMap) {
            MessageFilter filter = listener.getFilter();

            MessageType type = (filter.getMessageFilter() == null)
                ? MessageType.MESSAGE_UNKNOWN
                : filter.getMessageFilter();

            listenerMap.put(type, listener);
        }
    }

    /**
     * Recomputes the key the same way as registerMessageListener, so removal only works if the
     * listener's filter still names the type it had when registered.
     */
    public void unregisterMessageListener(final MessageListener listener) {
        synchronized(listenerMap) {
            MessageFilter filter = listener.getFilter();

            MessageType type = (filter.getMessageFilter() == null)
                ? MessageType.MESSAGE_UNKNOWN
                : filter.getMessageFilter();

            listenerMap.remove(type, listener);
        }
    }

    /**
     * Dispatches first to listeners keyed by the message's type, then to the MESSAGE_UNKNOWN
     * wildcards, each only if its filter matches. The map lock is held for the whole pass,
     * including inside receiveMessage; request handlers write replies from there, which re-enters
     * this method on the same thread, as Java's reentrant monitors allow. For example, a
     * MESSAGE_FILTER_REQUEST reaches the filter-request handler, whose reply write is dispatched
     * to listeners of the reply's type before the outer loop resumes.
     */
    public void updateListeners(final Message tran) {
        synchronized(listenerMap) {
            Set listenerSet = listenerMap.get(tran.getMessageType());
            if (listenerSet != null) {
                MessageListener listener;
                for (final Iterator it = listenerSet.iterator(); it.hasNext();) {
                    listener = (MessageListener) it.next();
                    if (listener.getFilter().matches(tran)) {
                        listener.receiveMessage(tran);
                    }
                }
            }
            // Listeners with no message type are filed under MESSAGE_UNKNOWN and get every type.
            if (tran.getMessageType() != MessageType.MESSAGE_UNKNOWN) {
                Set wildcardSet = listenerMap.get(MessageType.MESSAGE_UNKNOWN);
                if (wildcardSet != null) {
                    for (final Iterator it = wildcardSet.iterator(); it.hasNext();) {
                        MessageListener listener = (MessageListener) it.next();
                        if (listener.getFilter().matches(tran)) {
                            listener.receiveMessage(tran);
                        }
                    }
                }
            }
        }
    }
    /**
     * Nothing leaves this object: a written message is only delivered to local listeners, and only
     * after setup.
     */
    public void write(final Message message) {
        if (connected) {
            updateListeners(message);
        }
    }
    public long getLastFilterRuleUpdate() {
        return lastFilterRuleTime;
    }
    public long getLastServiceRuleUpdate() {
        return lastServiceRuleTime;
    }
}
