package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusTimeoutException;
import com.ixravio.careaware.ibus.connection.message.FutureAck;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The acknowledgement of the publish of one message. The first complete or completeExceptionally
 * wins; later ones do nothing.
 */
public class CompletableFutureAck implements FutureAck {

    /**
     * Takes care of an ack that timed out in {@link #await(long, TimeUnit)}, e.g. by storing the
     * message for a later retry. It should complete the ack: normally, if await is to return, or
     * exceptionally.
     */
    @FunctionalInterface
    public interface AckTimeoutHandler {
        void onTimeout(CompletableFutureAck ack, IBusTimeoutException exception);
    }

    private final CompletableFuture<Void> future = new CompletableFuture<>();
    private final IBusMessage message;
    private volatile AckTimeoutHandler timeoutHandler;

    /**
     * @param executor the connection's executor for asynchronous work; an ack completes on the
     *            thread that completes it, so it needs none
     * @param message the message published
     * @param loader the connection's object loader
     */
    public CompletableFutureAck(ExecutorService executor, IBusMessage message, ObjectLoader loader) {
        this.message = message;
    }

    public IBusMessage getMessage() {
        return message;
    }

    public CompletableFutureAck timeoutHandler(AckTimeoutHandler timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
        return this;
    }

    public boolean isComplete() {
        return future.isDone();
    }

    public void complete() {
        future.complete(null);
    }

    public void completeExceptionally(Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    @Override
    public void await(long timeout, TimeUnit unit) throws InterruptedException, IBusConnectionException {
        try {
            future.get(timeout, unit);
        } catch (TimeoutException e) {
            IBusTimeoutException timeoutException = new IBusTimeoutException(
                    "No publish acknowledgement within " + timeout + " " + unit + " for message id=" + message.getId());
            AckTimeoutHandler handler = timeoutHandler;
            if (handler == null) {
                throw timeoutException;
            }
            handler.onTimeout(this, timeoutException);
            if (!future.isDone()) {
                throw timeoutException;
            }
            await(0, unit);
        } catch (ExecutionException e) {
            throw toConnectionException(e.getCause());
        }
    }

    private static IBusConnectionException toConnectionException(Throwable cause) {
        return cause instanceof IBusConnectionException ? (IBusConnectionException) cause : new IBusConnectionException(cause);
    }
}
