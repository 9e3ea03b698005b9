package com.ixravio.edc.framework.client.messaging;

import com.ixravio.system.exception.Verifier;

import java.util.HashMap;

/**
 * The AbstractIBusMessageConsumer is a base implementation of {@link IBusMessageConsumer} which
 * supports defaulting values to sensible bean properties:
 * <ul>
 * <li>{@link #isDurable()} to <code>false</code>
 * <li>{@link #isShared()} to <code>false</code>
 * </ul>
 */
@Deprecated
public abstract class AbstractIBusMessageConsumer implements IBusMessageConsumer {

    /**
     * The bus channel or topic that this bus message consumer listens.
     */
    private final String channel;

    /**
     * The name given to the client to identify the subscription.
     */
    private final String subName;

    /**
     * Indicates if the message data would be durable.
     */
    private final boolean isDurable;

    /**
     * Indicates if the subscription is shared by multiple consumers.
     */
    private final boolean isShared;

    /**
     * Indicates whether this message consumer is configured to preserve the first in first out
     * message order.
     */
    private final boolean isFIFO;

    /**
     * Creates an instance of the AbstractIBusMessageConsumer with the given bus channel or topic.
     * The {@link #isDurable} and {@link #isShared} flags are set to <code>false</code>. The
     * {@link #getSubscriptionName()} is empty.
     * 
     * @param _channel the channel / topic of the bus to listen to
     */
    public AbstractIBusMessageConsumer(String _channel) {
        // Defaults to not durable, not shared, an empty subscription name and no FIFO ordering.
        // The empty name is accepted only because it is checked solely for durable or shared
        // consumers.
        this(_channel, false, false, "", false);
    }

    /**
     * Creates an instance of the AbstractIBusMessageConsumer with the given bus channel or topic and
     * durability and sharability settings.
     * 
     * @param _channel the channel / topic of the bus to listen to
     * @param _isDurable whether message data is durable
     * @param _isShared whether this subscription is shared by multiple consumers
     * @param _subName the subscription name of the consumer; required if durable or shared
     */
    public AbstractIBusMessageConsumer(String _channel, boolean _isDurable, boolean _isShared,
                                       String _subName) {
        // FIFO ordering defaults to false, so only the five-argument constructor can enable it.
        this(_channel, _isDurable, _isShared, _subName, false);
    }

    /**
     * Creates an instance of the AbstractIBusMessageConsumer with the given bus channel or topic and
     * durability and sharability settings.
     * 
     * @param _channel the channel / topic of the bus to listen to
     * @param _isDurable whether message data is durable
     * @param _isShared whether this subscription is shared by multiple consumers
     * @param _subName the subscription name of the consumer; required if durable or shared
     * @param _isFIFO specifies the ordering of the processing for the messages for this consumer.
     */
    public AbstractIBusMessageConsumer(String _channel, boolean _isDurable, boolean _isShared,
                                       String _subName, boolean _isFIFO) {
        // Channel is required
        Verifier.verifyNotBlank(_channel);
        // Subscription is required if the subscription is durable or shared
        if (_isDurable || _isShared) {
            // The subscription name goes through Verifier only when the consumer is durable or
            // shared. For other consumers any value, including an empty one, is stored as given
            // and returned by getSubscriptionName.
            Verifier.verifyNotBlank(_subName);
        }

        // Fields are assigned only after the checks pass, so a rejected channel or name never
        // yields a partly built consumer.
        channel = _channel;
        isDurable = _isDurable;
        isShared = _isShared;
        subName = _subName;
        isFIFO = _isFIFO;
    }

    /**
     * Returns the channel or topic that the consumer listens to.
     * 
     * @return the channel that the consumer listens to
     */
    @Override
    public String getChannel() {
        return channel;
    }

    /**
     * Whether the consumer of the message must be a durable client. The default is
     * <code>false</code>.
     * 
     * @return <code>false</code> by default.
     */
    @Override
    public boolean isDurable() {
        return isDurable;
    }

    /**
     * Whether the subscription can be shared by multiple consumers. The default is
     * <code>false</code>.
     * 
     * @return <code>false</code> by default.
     */
    @Override
    public boolean isShared() {
        return isShared;
    }

    /**
     * Returns the subscription name used to create the message consumer.
     * 
     * @return subscription name of the consumer
     */
    @Override
    public String getSubscriptionName() {
        return subName;
    }

    @Override
    public boolean isFIFO() {
        // False unless set through the five-argument constructor.
        return isFIFO;
    }

    /**
     * Invokes the {@link #onDataReceived(String, String, java.util.Map)} method with the given
     * channel, data, and an empty Map.
     * 
     * @param _channel the channel the data was received on
     * @param _data the received data
     */
    @Override
    public void onDataReceived(String _channel, String _data) {
        // A new empty map is created on every call, so the three-argument overload may add to it
        // without affecting other deliveries.
        onDataReceived(_channel, _data, new HashMap(0));
    }

}
