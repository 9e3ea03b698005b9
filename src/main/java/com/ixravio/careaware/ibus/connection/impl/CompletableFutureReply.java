package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.ReplyHandler;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestFailureHandler;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * The pending reply to a request. It completes once, with the reply or with a failure; the
 * handlers attached run on the connection's executor, in the order attached, also when attached
 * after completion.
 *
 * @param <P> the type of the reply's body that the requester expects
 */
public class CompletableFutureReply<P> {
    private static final I18N I18N = I18NFactory.createI18N(CompletableFutureReply.class);

    private final IBusRequest request;
    private final Executor executor;
    private final CompletableFuture<IBusReply> future = new CompletableFuture<>();

    public CompletableFutureReply(IBusRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    public IBusRequest getRequest() {
        return request;
    }

    public boolean complete(IBusReply reply) {
        return future.complete(reply);
    }

    public boolean completeExceptionally(Throwable throwable) {
        return future.completeExceptionally(throwable);
    }

    public boolean isDone() {
        return future.isDone();
    }

    /**
     * Runs the handler when the reply arrives.
     */
    public CompletableFutureReply<P> thenHandleReply(ReplyHandler handler) {
        future.whenCompleteAsync((reply, failure) -> {
            if (failure == null) {
                try {
                    handler.onReply(reply);
                } catch (Exception e) {
                    I18N.error("error.replyHandler", "Reply handler={0} failed for transaction={1}", e, handler,
                            request.getTransactionName());
                }
            }
        }, executor);
        return this;
    }

    /**
     * Runs the handler when the request fails instead.
     */
    public CompletableFutureReply<P> exceptionally(RequestFailureHandler handler) {
        future.whenCompleteAsync((reply, failure) -> {
            if (failure != null) {
                handler.onFailure(request, toException(failure));
            }
        }, executor);
        return this;
    }

    /**
     * Runs the task when the request completes either way.
     */
    public CompletableFutureReply<P> thenFinally(Runnable task) {
        future.whenCompleteAsync((reply, failure) -> task.run(), executor);
        return this;
    }

    /**
     * Waits for the reply. A request times out after its time to live, so this does not wait for
     * ever.
     *
     * @throws IBusConnectionException the failure of the request, e.g. an
     *             {@link com.ixravio.careaware.ibus.connection.exception.IBusTimeoutException}
     */
    public IBusReply get() throws IBusConnectionException, InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof IBusConnectionException ? (IBusConnectionException) cause : new IBusConnectionException(cause);
        }
    }

    /**
     * Waits for the reply, as {@link #get()} does, and returns its body as the requester expects it.
     *
     * @throws IBusConnectionException the failure of the request or, for a failure reply, its
     *             error, with the reply's text as message
     */
    @SuppressWarnings("unchecked")
    public P getPayload() throws IBusConnectionException, InterruptedException {
        IBusReply reply = get();
        try {
            if (reply.isFailure()) {
                throw new IBusConnectionException(String.valueOf(reply.deserializePayload()));
            }
            return (P) reply.deserializePayload();
        } catch (IOException | ClassNotFoundException e) {
            throw new IBusConnectionException(e);
        }
    }

    private static Exception toException(Throwable failure) {
        Throwable cause = failure instanceof CompletionException && failure.getCause() != null
                ? failure.getCause() : failure;
        return cause instanceof Exception ? (Exception) cause : new ExecutionException(cause);
    }
}
