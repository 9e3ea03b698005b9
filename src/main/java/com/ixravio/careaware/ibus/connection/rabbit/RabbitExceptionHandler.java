/*
 * Handles errors that the RabbitMQ client reports for one AmqpConnection. Expected connect
 * failures during connection recovery are only traced, and other failures are logged. Failed
 * channel or topology recovery sets a flag that callers can read with hadRecoveryErrors and clear
 * with resetRecoveryErrors. A topology recovery timeout is turned into an AbortRecoveryException.
 * When that exception reaches handleConnectionRecoveryException, the flag is cleared and a
 * reconnect is forced.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ChannelContinuationTimeoutException;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.TopologyRecoveryException;
import com.rabbitmq.client.impl.ForgivingExceptionHandler;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class RabbitExceptionHandler extends ForgivingExceptionHandler {
	private static final I18N I18N = I18NFactory.createI18N(RabbitExceptionHandler.class);
	private final AmqpConnection amqpConnection;
	/**
	 * Set by failures in channel recovery and in topology recovery other than timeouts. It is
	 * cleared by resetRecoveryErrors and before a forced reconnect.
	 */
	private final AtomicBoolean recoveryErrorOccurred = new AtomicBoolean();
	
	public RabbitExceptionHandler(AmqpConnection amqpConnection) {
		this.amqpConnection = amqpConnection;
	}
	
	public boolean hadRecoveryErrors() {
		return recoveryErrorOccurred.get();
	}
	
	public void resetRecoveryErrors() {
		recoveryErrorOccurred.set(false);
	}

	@Override
	public void handleConnectionRecoveryException(Connection conn, Throwable exception) {
		// These three types mean the broker could not be reached, so they are traced instead of
		// logged as errors and leave the flag unchanged.
		if(exception instanceof ConnectException || exception instanceof SocketTimeoutException || exception instanceof TimeoutException) {
			// these are expected if the broker isn't available to connect to
			I18N.trace("Caught an exception during connection recovery for connection={0}", exception, amqpConnection.getName());
		} else if(exception instanceof AbortRecoveryException) {
			// Cleared before the forced reconnect, so hadRecoveryErrors reports only failures that
			// happen after it.
			resetRecoveryErrors();
			try {
				amqpConnection.forceReconnect("Client forced close in order to retry a failed recovery due to timeout.");
			} catch (IOException e) {
				I18N.error("error.forceReconnect", "Error occurred trying to close connection to force reconnect", e);
			}
		} else {
			I18N.error("error.connRecovery", "Caught an exception during connection recovery for connection={0}", exception, amqpConnection.getName());
		}
	}

	@Override
	public void handleChannelRecoveryException(Channel ch, Throwable exception) {
		recoveryErrorOccurred.set(true);
		I18N.error("error.chanRecovery", "Caught an exception when recovering channel={0} for connection={1}", exception, ch.getChannelNumber(), amqpConnection.getName());
	}

	@Override
	public void handleTopologyRecoveryException(Connection conn, Channel ch, TopologyRecoveryException exception) {
		// The timeout check comes first, so a timeout aborts recovery without setting
		// recoveryErrorOccurred.
		if(isCauseExceptionType(ChannelContinuationTimeoutException.class, exception)) {
			I18N.error("error.topRecoveryTimeout", "Caught a timeout exception when recovering topology for connection={0}. "
				+ "Recovery will be aborted and a reconnect triggered.", exception, amqpConnection.getName());
			// Carries no message; the exception type alone signals that the recovery should be
			// abandoned and retried.
			throw new AbortRecoveryException();
		} else {
			recoveryErrorOccurred.set(true);
			if(isCauseExceptionType(AlreadyClosedException.class, exception)) {
				I18N.error("error.topRecoveryAlreadyClosed", "Caught an AlreadyClosedException when recovering topology for connection={0}. Error={1}",
						amqpConnection.getName(), exception.getMessage());
			} else {
				I18N.error("error.topRecovery", "Caught an exception when recovering topology for connection={0}", exception, amqpConnection.getName());
			}
		}
	}

	/**
	 * Helper to walk the exception tree to find an exception of interest.
	 * 
	 * @param clazz types to look for
	 * @param t exception type
	 * @return true if a given type of exception is in the cause tree
	 */
	static boolean isCauseExceptionType(Class<? extends Throwable> clazz, Throwable t) {
		// Walks the getCause chain one level per call and needs an exact class match, so
		// subclasses of clazz do not count. For example, an IOException caused by an
		// AlreadyClosedException returns true on the second call.
		if(t == null) {
			return false;
		} else if(t.getClass() == clazz) {
			return true;
		} else {
			return isCauseExceptionType(clazz, t.getCause());
		}
	}
	
	@Override
	public void handleUnexpectedConnectionDriverException(Connection conn, Throwable exception) {
		I18N.error("error.connDriver", "RabbitExceptionHandler: Caught unexpected connection driver exception for connection={0}", exception, amqpConnection.getName());
	}

	@Override
	protected void handleChannelKiller(Channel channel, Throwable exception, String what) {
		I18N.error("error.chanKiller", "RabbitExceptionHandler: {0} threw an exception for channel={1}, connection={2}", exception, what, channel, amqpConnection.getName());
	}

	@Override
	protected void handleConnectionKiller(Connection connection, Throwable exception, String what) {
		I18N.error("error.connKiller", "RabbitExceptionHandler: {0} threw an exception for connection={1}", exception, what, amqpConnection.getName());
		try {
			// An orderly close with a 10_000 ms timeout. An AlreadyClosedException here is
			// ignored, since the goal of closing is already met.
			connection.close(AMQP.REPLY_SUCCESS, "Closed due to exception from " + what, 10_000);
		} catch (AlreadyClosedException e) {
			// Since we were told to close, ignore if it is already closed
		} catch (Exception ioe) {
			I18N.error("error.connClose", "Failure during close of connection={0} after exception={1}", ioe, amqpConnection.getName(), exception);
			// Any other close failure falls back to abort, which ends the connection without
			// waiting for an orderly close.
			if (connection != null) {
				connection.abort(AMQP.INTERNAL_ERROR, "Internal error closing connection for " + what);
			}
		}
	}
	
	/**
	 * Unchecked, so it can be thrown out of handleTopologyRecoveryException, which declares no
	 * checked exceptions.
	 */
	static class AbortRecoveryException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}
}
