/*
 * Narrows FileConnection to a single in-memory filter exchange: the checkpoint and service
 * register methods are overridden to do nothing, and filter handling moves to
 * MESSAGE_FILTERDATA_REQUEST and MESSAGE_FILTERDATA_DATAGRAM. Because setup calls these overrides,
 * an instance registers exactly two internal listeners, and neither of them reads or writes the
 * rule files.
 */
package com.ixravio.management.measurement.comm;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageFactory;
import com.ixravio.management.measurement.comm.message.MessageFilter;
import com.ixravio.management.measurement.comm.message.MessageListener;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;

import java.util.logging.Level;
import java.util.logging.Logger;

public class J2EEFileConnection extends FileConnection {
    /**
     * Separate from FileConnection's private filterSync and filterData, which go unused here; only
     * this pair backs FILTERDATA requests.
     */
    private final Object filterSync = new Object();
    private byte [] filterData = null;

    private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm");

    /**
     * Empty, so setup registers no checkpoint handlers.
     */
    @Override
    protected void registerCheckpointListeners() {
    }

    @Override
    protected void registerServiceListeners() {
        // J2EE never processes Service data
    }

    /**
     * Internal message listeners for J2EE that only handle
     * FilterRule data
     */
    @Override
    protected void registerFilterListeners() {
        // The parent's filter handlers are not registered, since this override does not call
        // super.
        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_FILTERDATA_REQUEST);
                return filter;
            }

            public void receiveMessage(final Message request) {
                write(MessageFactory.getFactory().getFilterDataReply(new BasicMessage(request) {
                    @Override
                    public Object getBody() {
                        // The reply body is whatever datagram bytes are cached when it is read, or
                        // null if none arrived; there is no file or default fallback.
                        synchronized(filterSync) {
                            return filterData;
                        }
                    }
                }));

            }
        });

        registerMessageListener(new MessageListener() {
            public MessageFilter getFilter() {
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_FILTERDATA_DATAGRAM);
                return filter;
            }

            // Unlike the parent, a null body still updates lastFilterRuleTime, and nothing is
            // persisted.
            public void receiveMessage(final Message message) {
                try {
                    Object body = message.getBody();
                    if ((body != null) && !(body instanceof byte [])) {
                        body = message.getSequenceType().getBuffer().serialize(body);
                    }
                    synchronized(filterSync) {
                        filterData = (byte [])body;
                    }
                    lastFilterRuleTime = System.currentTimeMillis();
                } catch (final InvalidSerializableObject ise) {
                    final String error = new StringBuffer("Unable to serialize filter datagram").toString();
                    logger.logp(Level.FINE, getClass().getName(), "registerFilterListeners", error, ise);
                }
            }
        });
    }
}
