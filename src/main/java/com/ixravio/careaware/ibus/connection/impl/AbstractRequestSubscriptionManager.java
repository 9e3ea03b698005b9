package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestHandler;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;

/**
 * Registers request subscriptions and runs their handlers.
 *
 * @param <P> the delivery pool type
 */
public abstract class AbstractRequestSubscriptionManager<P extends AbstractDeliveryPool>
        extends AbstractSubscriptionManager<RequestSubscription, RequestHandler, P, RequestSubscriptionManager>
        implements RequestSubscriptionManager {

    protected AbstractRequestSubscriptionManager(P pool) {
        super(pool);
    }

    @Override
    protected RequestHandler getHandler(RequestSubscription subscription) {
        return subscription.getHandler();
    }

    @Override
    protected IBusConsumer<RequestSubscription> createChildConsumer(RequestSubscription subscription) throws IBusConnectionException {
        return pool.createChildRequestConsumer(this, subscription);
    }

    /**
     * Runs the handler with the tenant and correlation id of the request.
     *
     * @return the handler's reply; an empty reply if it gave none
     * @throws Exception the handler's failure, e.g. an
     *             {@link com.ixravio.careaware.ibus.connection.exception.IBusHandlerException} that
     *             forwards the request
     */
    public IBusPayload handleRequest(RequestHandler handler, IBusRequest request) throws Exception {
        String previousTenant = TenantContext.Advanced.setKey(request.getTenantKey());
        String previousCorrelationId = CorrelationContext.getId();
        CorrelationContext.Advanced.setId(request.getProperty(IBusPayload.CORRELATION_ID));
        try {
            IBusReply reply = handler.onRequest(request);
            return reply != null ? reply : IBusReplyFactory.newFactory().newBuilder(request, null).build();
        } finally {
            TenantContext.Advanced.setKey(previousTenant);
            CorrelationContext.Advanced.setId(previousCorrelationId);
        }
    }
}
