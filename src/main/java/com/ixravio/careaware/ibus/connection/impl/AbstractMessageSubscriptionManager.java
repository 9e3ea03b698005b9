package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.FailureAction;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageHandler;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

/**
 * Registers message subscriptions and runs their handlers.
 *
 * @param <P> the delivery pool type
 */
public abstract class AbstractMessageSubscriptionManager<P extends AbstractDeliveryPool>
        extends AbstractSubscriptionManager<MessageSubscription, MessageHandler, P, MessageSubscriptionManager>
        implements MessageSubscriptionManager {
    private static final I18N I18N = I18NFactory.createI18N(AbstractMessageSubscriptionManager.class);

    protected AbstractMessageSubscriptionManager(P pool) {
        super(pool);
    }

    @Override
    protected MessageHandler getHandler(MessageSubscription subscription) {
        return subscription.getHandler();
    }

    @Override
    protected IBusConsumer<MessageSubscription> createChildConsumer(MessageSubscription subscription) throws IBusConnectionException {
        return pool.createChildMessageConsumer(this, subscription);
    }

    /**
     * Runs the handler with the tenant and correlation id of the message.
     *
     * @return null when the message is done with; else what to do with it: the action of an
     *         {@link IBusHandlerException}, or for any other failure a redelivery while the
     *         subscription is durable or the message has been delivered at most the maximum times
     */
    public FailureAction handleMessage(MessageHandler handler, IBusMessage message) {
        String previousTenant = TenantContext.Advanced.setKey(message.getTenantKey());
        String previousCorrelationId = CorrelationContext.getId();
        CorrelationContext.Advanced.setId(message.getProperty(IBusPayload.CORRELATION_ID));
        try {
            handler.onMessage(message);
            return null;
        } catch (IBusHandlerException e) {
            I18N.trace("Handler={0} asked for failureAction={1} on channel={2}", e, handler, e.getFailureAction(), message.getChannel());
            return e.getFailureAction();
        } catch (Exception e) {
            boolean redeliver = getMode().isDurable() || message.getProperty("IBUS_DELIVERY_COUNT", 1) <= getMaxRedeliveryCount();
            I18N.error("error.handleMessage", "Handler={0} failed on message={1}. Redelivering={2}.", e, handler, message, redeliver);
            return redeliver ? new FailureAction.RedeliverAction() : null;
        } finally {
            TenantContext.Advanced.setKey(previousTenant);
            CorrelationContext.Advanced.setId(previousCorrelationId);
        }
    }
}
