package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.ConsolidateMode;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitConsumerChannel.PriorityLock.Priority;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitConsumerChannelPool.RabbitConsumer;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.concurrent.TransactionContext;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.Method;
import com.rabbitmq.client.ShutdownSignalException;
import com.rabbitmq.client.impl.AMQImpl;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This is the place to do the gritty direct work of communicating with RabbitMQ
 */
class RabbitConsumerChannel {
	private static final I18N I18N = I18NFactory.createI18N(RabbitConsumerChannel.class);
	private final AmqpConnection amqpConnection;
	private final String name;
	private final PriorityLock lock = new PriorityLock();
	private volatile Channel amqpChannel;
	private volatile int prefetchCount;
	
	RabbitConsumerChannel(AmqpConnection amqpConnection, String name) {
		this.amqpConnection = amqpConnection;
		this.name = name;
	}
	
	AmqpConnection getAmqpConnection() {
		return amqpConnection;
	}

	/**
	 * Check that our AMQP channel object is ready for action
	 * @throws IBusConnectionException if we are unable to connect to the connection
	 */
	void validateChannel() throws IBusConnectionException {
		lock.lock(Priority.HIGH);
		try {	
			// The channel is created lazily. After disconnect clears it, the next call creates a
			// new one.
			if(amqpChannel==null) {
				amqpChannel = amqpConnection.createChannel(true);
				// This records the prefetch count (default 20) without sending basicQos. setQos
				// compares against it and skips the broker call when the value is equal.
				prefetchCount = amqpConnection.getIBusConnection().getConfig().advanced().get(
						"ibus.connection.rabbitmq.qos.prefetchCount", 
						20);
			}
		} finally {
			lock.unlock();
		}
	}
	
	void disconnect() {
		lock.lock(Priority.HIGH);
		try {
			RabbitUtils.closeNoLog(amqpChannel);
			// Clearing the field makes ack and nack take their closed-channel path until
			// validateChannel runs again.
			amqpChannel = null;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Set the QOS prefetch value if it is changing
	 * @param prefetchCount value to set the prefetch count
	 */
	void setQos(int prefetchCount) {
		lock.lock(Priority.HIGH);
		try {
			// The field is updated only after basicQos succeeds, so a failed call leaves the old
			// value and the next call retries. Errors are logged, never thrown.
			if(this.prefetchCount != prefetchCount) {
				amqpChannel.basicQos(prefetchCount);
				this.prefetchCount = prefetchCount;
			}
		} catch(Exception e) {
			I18N.error("error.setqos", "Error setting consumer prefetch count", e);
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Acknowledge to the broker that the given message has been received and processed.
	 * @param deliveryTag of the message to ack
	 */
	void ackMessage(long deliveryTag) {
		// Acks take LOW priority, so channel management calls (HIGH) aren't starved by message
		// traffic.
		lock.lock(Priority.LOW);
		try {
			// Delivery tags belong to the channel that delivered them, so a replacement channel
			// can't ack them.
			if(amqpChannel == null) {
				I18N.log("error.ackClose", "Error acking message due to closed channel.");
				return; // If the channel is closed, we won't be able to ack anyways
			}
			// multiple=false acks only this tag, not all earlier ones.
			amqpChannel.basicAck(deliveryTag, false);
		} catch(AlreadyClosedException e) {	
			I18N.log("error.ackClose", "Error acking message due to closed channel.", e);
		} catch(Exception e) {
			I18N.error("error.ack", "Error acking message. System is in unknown state.", e);
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Post negative acknowledgement for the message with the given delivery tag
	 * @param deliveryTag of the message to nack
	 * @param requeue true if message should be requeued, otherwise false for a dead letter queue
	 */
	void nackMessage(long deliveryTag, boolean requeue) {
		nackMessage(deliveryTag, requeue, false);
	}

	/**
	 * Post negative acknowledgement for the message with the given delivery tag
	 * @param deliveryTag of the message to nack
	 * @param requeue true if message should be requeued, otherwise false for a dead letter queue
	 * @param noErrorLog true to log a closed channel only at trace level in order to reduce visibility.
	 */
	private void nackMessage(long deliveryTag, boolean requeue, boolean noErrorLog) {
		lock.lock(Priority.LOW);
		try {
			if(amqpChannel == null) {
				if(noErrorLog) {
					I18N.trace("Error nacking message due to closed channel.");
				} else {
					I18N.log("error.recoverClose", "Error nacking message due to closed channel.");
				}
				return; // If the channel is closed, we won't be able to recover anyways
			}
			// multiple=false nacks only this tag.
			amqpChannel.basicNack(deliveryTag, false, requeue);
		} catch(AlreadyClosedException e) {	
			if(noErrorLog) {
				I18N.trace("Error nacking message due to closed channel.", e);
			} else {
				I18N.log("error.recoverClose", "Error nacking message due to closed channel.", e);
			}
		} catch(Exception e) {
			I18N.error("error.recover", "Error nacking message. System is in unknown state.", e);
		} finally {
			lock.unlock();
		}
		
	}

	/**
	 * Declare the given queue
	 * @param queueName the name of the queue
	 * @param mode the subscription mod of the queue
	 * @throws IBusConnectionException if we can't declare the queue
	 */
	void declareQueue(final String queueName, final SubscriptionMode mode) throws IBusConnectionException {
		lock.lock(Priority.HIGH);
		try{
			Map<String,Object> args = new LinkedHashMap<>();
			if(amqpConnection.getIBusConnection().getConfig().advanced().get("ibus.connection.rabbitmq.usePriorityQueues", false)) {
				// When enabled, queues are declared as priority queues with levels 0 to 9.
				args.put("x-max-priority", 9);
			}
			// Durable queues are never exclusive and never auto-deleted. Non-durable ones are
			// deleted when their last consumer goes.
			amqpChannel.queueDeclare(queueName, mode.isDurable(), false, !mode.isDurable(), args);
		} catch(Exception e) {
			throw new IBusConnectionException(I18N.translate("error.declareQ", "Error declaring queue={0} for subscriptionMode={1}", queueName, mode), e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Bind a queue to a exchange
	 * @param queueName the queue name to bind
	 * @param mode the subscription mod of the queue
	 * @param consolidateMode the consolidate mode for the message
	 * @param channel the IBus channel that the queue will be bound to
	 * @param filters the message filters (can be empty)
	 * @param tenantKey the AMQP tenant
	 * @return details about the binding, such as the exchange name and the header exchange filter
	 * @throws IBusConnectionException if we are unable to bind the given queue
	 */
	UnBindDetails bindQueueToExchange(final String queueName, final SubscriptionMode mode, final ConsolidateMode consolidateMode, final String channel, final Map<String, Set<String>> filters, final String tenantKey) throws IBusConnectionException {
		lock.lock(Priority.HIGH);
		String tenantExchange = null;
		try {
			// The tenant exchange is looked up on a pooled channel, which is returned even if the
			// lookup fails.
			Channel mgmtChan = amqpConnection.getPooledChannel();
			try {
				tenantExchange = RabbitUtils.getTenantExchange(amqpConnection, mgmtChan, tenantKey);
			} finally {
				amqpConnection.returnPooledChannel(mgmtChan);
			}
			if (filters.isEmpty()) {
				// No subscription filters so simply register with tenant's exchange
				amqpChannel.queueBind(queueName, tenantExchange, channel);
				return new UnBindDetails(tenantExchange);
			} else {
				/**
				 * Register filters (via header exchanges which match on headers set in the message) Register them in a sequential train from
				 * left to right.
				 */
				String prevHeaderExchange = null;
				Entry<String, Set<String>> prevFilter = null;
				// The iteration order of filters sets the order of the chain, and for shared modes
				// it also sets the exchange names.
				for (final Entry<String, Set<String>> filter : filters.entrySet()) {
					final String headerExchange;
					String tenant = RabbitUtils.getTenantName(amqpConnection, tenantKey, mode, consolidateMode);
					tenant = IBusUtils.isEmpty(tenant) ? "" : tenant + "-";
					if (mode.isShared()) {
						// Consider the binding.key to be filter key-value joined with hyphen
						final String filterString = filter.getKey() + "-" + filter.getValue().iterator().next();
						if (prevHeaderExchange == null) {
							/**
							 * ibus.headers.{tenant-type}-{subscription}-{channel}-{filter-key-value}
							 * This will be the left-most header exchange for this queue
							 */
							headerExchange = RabbitUtils.shorten("ibus.headers." + tenant + mode.getSubscriptionName() + "-" + channel + "-" + filterString);
						} else {
							/**
							 * Each further filter's key-value is appended with hyphen ("-") to the previous exchange name,
							 * resulting in a chain of header exchanges from the left-most to the right-most header filter.
							 * 
							 * ibus.headers.{tenant-type}-{subscription}-{channel}-{filter1}-{filter2}-{filterN}
							 */
							headerExchange = RabbitUtils.shorten(prevHeaderExchange + "-" + filterString);
						}
					} else {
						// A durable subscription reuses its name, so rebinding redeclares the same
						// exchange. A non-durable one gets a fresh UUID and never shares
						// exchanges.
						String uniqueName = mode.isDurable() ? mode.getSubscriptionName() : UUID.randomUUID().toString();
						/*
						 * ibus.headers.{tenant-type}-{unique}-{channel}-{attribute}
						 */
						headerExchange = RabbitUtils.shorten("ibus.headers." + tenant + uniqueName + "-" + channel + "-" + filter.getKey());
					}
					// Auto-delete is true, so an exchange goes away once nothing is bound to it
					// any more.
					amqpChannel.exchangeDeclare(headerExchange, "headers", mode.isDurable(), true, null);

					if (prevFilter == null) {
						/**
						 * The first header exchange is directly connected to the tenant exchange with routingKey of channel
						 */
						amqpChannel.exchangeBind(headerExchange, tenantExchange, channel);
					} else {
						/**
						 * For each multiple of the attribute's value, bind this (right-most) exchange to the previous (left-most) exchange
						 */
						for (final Object value : prevFilter.getValue()) {
							// Headers exchanges ignore the routing key and match only on the
							// header map, so the key is empty.
							amqpChannel.exchangeBind(headerExchange, prevHeaderExchange, "", IBusUtils.asMap(prevFilter.getKey(), value));
						}
					}
					// Keep track of the last and current header exchange to bind to on next loop
					prevHeaderExchange = headerExchange;
					prevFilter = filter;
				}
				/**
				 * Past the last filter binding, bind the queue to the right most header exchange with all the attribute filter values.
				 */
				for (final Object value : prevFilter.getValue()) {
					amqpChannel.queueBind(queueName, prevHeaderExchange, "", IBusUtils.asMap(prevFilter.getKey(), value));
				}
	
				// Keep track of exchange and filter for un-binding
				return new UnBindDetails(prevHeaderExchange, prevFilter);
			}
		} catch(Exception e) {
			// tenantExchange is still null here if the tenant lookup itself failed.
			throw new IBusConnectionException(I18N.translate("error.bindQ", "Error binding queue={0} to exchange={1} for channel={2}", queueName, tenantExchange, channel), e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Register a consumer on the given queue
	 * @param iBusConsumer the consumer that we are creating the AMQP consumer for
	 * @param queueName the queue to consume messages from
	 * @param mode the subscription mode of the queue
	 * @throws IBusConnectionException if we are unable to create the consumer
	 * @return the new AMQP consumer instance
	 */
	AMQPConsumer createConsumer(final RabbitConsumer<?, ?> iBusConsumer, final String queueName, final SubscriptionMode mode) throws IBusConnectionException {
		lock.lock(Priority.HIGH);
		try {
			if(mode.isShared()) {
				// Shared subscriptions use a smaller prefetch (default 5). setQos re-enters the
				// lock this thread already holds.
				setQos(amqpConnection.getIBusConnection().getConfig().advanced().get(
					"ibus.connection.rabbitmq.qos.sharedPrefetchCount", 
					5));
			}
			
			final AMQPConsumer consumer = new AMQPConsumer(amqpChannel, iBusConsumer, queueName, mode);
			/**
			 * Register consumer without autoack so that we do NOT cause the message to be marked as "consumed" (and thus removed
			 * from a queue) until the ibus client has fully processed the message. In the case of a queue consumer, this
			 * prevents a message loss scenario wherein the system crashes or otherwise fails *after* the message was removed
			 * from a queue but *before* the message was fully processed.
			 */
			consumer.setConsumerTag(amqpChannel.basicConsume(queueName, consumer));
			return consumer;
		} catch(Exception e) {
			throw new IBusConnectionException(I18N.translate("error.createConsumer", "Error creating consumer for queue={0}", queueName), e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Close the given consumer
	 * @param consumer the AMQP consumer instance to close
	 * @param unsubscribe true if we want to unsubscribe and might want to delete the queue, false to just close the amqp consumer.
	 */
	void closeConsumer(final AMQPConsumer consumer, final boolean unsubscribe) throws IBusConnectionException {
		lock.lock(Priority.HIGH);
		try {
			final String consumerTag = consumer.getConsumerTag();
			try {
				amqpChannel.basicCancel(consumerTag);
			} catch(Exception e) {
				// An unknown tag or an already-closed channel means the consumer is gone anyway,
				// so these are only logged. Any other error is rethrown after the finally block
				// has run.
				if("Unknown consumerTag".equals(e.getMessage()) || RabbitExceptionHandler.isCauseExceptionType(AlreadyClosedException.class, e)) {
					I18N.log("error.closeConsumer", "Error closing consumerTag={0}", e, consumerTag);
				} else {
					throw new IBusConnectionException(I18N.translate("error.closeConsumer", "Error closing consumerTag={0}", consumerTag), e);	
				}
			} finally {
				// Queue cleanup runs even when the cancel failed.
				if(consumer.mode.isDurable()) {
					if(unsubscribe) {
						deleteQueue(consumer.queueName, consumer.mode); // Now that channel is closed, we can safely attempt to delete the queue
					} else {
						// The queue is kept on the broker but left out of recovery.
						amqpConnection.getConnection().excludeQueueFromRecovery(consumer.queueName, true);
					}
				}
			}
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Unbind a given queue
	 * @param queueName the queue to unbind
	 * @param channel the IBus channel to which the queue is bound
	 * @param details the RabbitMQ specific unbind details
	 * @throws IBusConnectionException if we are unable to unbind the given queue
	 */
	void unbindQueue(String queueName, String channel, UnBindDetails details) throws IBusConnectionException {
		lock.lock(Priority.HIGH);
		try {
			// This mirrors the binding: with no filter the tenant binding is keyed by channel,
			// otherwise there is one unbind per filter value.
			if(details.filter == null) {
				amqpChannel.queueUnbind(queueName, details.exchange, channel);
			} else {
				for(String value : details.filter.getValue()) {
					amqpChannel.queueUnbind(queueName, details.exchange, "", IBusUtils.asMap(details.filter.getKey(), value));
				}
			}
		} catch(Exception e) {
			throw new IBusConnectionException(I18N.translate("error.unbindQ", "Error unbinding queue={0}", queueName), e);
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * delete a given queue
	 * @param queueName the queue to delete
	 * @throws IBusConnectionException if an unexpected error occurs while deleting the queue
	 */
	private void deleteQueue(String queueName, SubscriptionMode mode) throws IBusConnectionException {
		// No lock is taken here; the only caller, closeConsumer, already holds it.
		Channel mgmtChan = null;
		try {
			mgmtChan = amqpConnection.getPooledChannel();
			try {
				// Shared queues are deleted only when they have no consumers, and ifUnused is also
				// set. A consumer attaching in between makes the broker refuse with 406, which is
				// only logged.
				if(!mode.isShared() || mgmtChan.consumerCount(queueName) == 0) {
					mgmtChan.queueDelete(queueName, mode.isShared(), false);
				}
			} catch(IOException e) {
				filterQueueException(queueName, e);
			} finally {
				// The queue is excluded from recovery whether or not the delete succeeded.
				amqpConnection.getConnection().excludeQueueFromRecovery(queueName, true);
			}
		} catch (Exception e) {
			throw new IBusConnectionException(I18N.translate("error.deleteQ", "Error deleting queue={0}", queueName), e);
		} finally {
			amqpConnection.returnPooledChannel(mgmtChan);
		}
	}

	/*
	 * A channel close with reply code 404 (queue does not exist) or 406 (queue in use) is only logged;
	 * any other exception is rethrown.
	 */
	static void filterQueueException(String queueName, IOException e) throws IOException {
		// Only a channel close nested as the cause of the IOException is filtered. Every other
		// shape is rethrown.
		if(e.getCause() instanceof ShutdownSignalException) {
			Method reason = ((ShutdownSignalException)e.getCause()).getReason();
			if(reason instanceof AMQImpl.Channel.Close) {
				int replyCode = ((AMQImpl.Channel.Close) reason).getReplyCode();
				if(replyCode == 404) {
					I18N.log("log.deleteQ404", "Deletion of queue={0} failed because it does not exist", queueName);
				} else if(replyCode == 406) {
					I18N.log("log.deleteQ406", "Deletion of queue={0} failed because it is in use by another consumer", queueName);
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		} else {
			throw e;
		}
	}

	/**
	 *  Holds binding details that must be kept track of to unbind or close consumer channel.
	 */
	static class UnBindDetails {
		final String exchange;
		final Entry<String,Set<String>> filter;
		
		UnBindDetails(String tenantExchange) {
			this.exchange = tenantExchange;
			this.filter = null;
		}
		
		UnBindDetails(String lastHeaderExchange, Entry<String,Set<String>> lastFilter) {
			this.exchange = lastHeaderExchange;
			this.filter = lastFilter;
		}
	}

	class AMQPConsumer extends DefaultConsumer {
		final String queueName;
		private final SubscriptionMode mode;
		private final RabbitConsumer<?, ?> iBusConsumer;
		private final AtomicBoolean closed = new AtomicBoolean();

		private AMQPConsumer(Channel channel, final RabbitConsumer<?, ?> iBusConsumer, String queueName, final SubscriptionMode mode) {
			super(channel);
			this.iBusConsumer = iBusConsumer;
			this.queueName = queueName;
			this.mode = mode;
		}

		/**
		 * This calls DefaultConsumer's handleConsumeOk directly, so only the tag is set and the
		 * closed flag stays unchanged.
		 */
		void setConsumerTag(String consumerTag) {
			super.handleConsumeOk(consumerTag);
		}

		@Override
		public void handleConsumeOk(String consumerTag) {
			super.handleConsumeOk(consumerTag);
			// A new consume-ok reopens a consumer that was earlier marked closed.
			closed.set(false);
		}

		/**
		 * Process the message that was delivered from the AMQP framework
		 */
		@Override
		public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
			// Once cancelled or shut down, deliveries are nacked. They are requeued only for
			// durable or shared queues, and a closed channel is logged only at trace level.
			if(closed.get()) {
				// Consumer is already deregistered. Nack the message back to the queue for some other consumer to handle.
				TransactionContext.Advanced.ignoreTransaction();
				I18N.log("log.closedDelivery", "Received message on channel={0} after subscriber has been deregistered. Nacking Message.", new Object[] {envelope.getRoutingKey()});
				nackMessage(envelope.getDeliveryTag(), mode.isDurable() || mode.isShared(), true);
				return;
			}
			
			// Trace-route probes are acked and logged here. They never reach the iBus consumer or
			// the delivery metrics.
			if(properties.getHeaders() != null && properties.getHeaders().containsKey("IBUS_TRACEROUTE")) {
				TransactionContext.Advanced.ignoreTransaction();
				ackMessage(envelope.getDeliveryTag());
				I18N.log("log.receivedTraceRoute", "Received IBUS_TRACEROUTE test message. consumerTag={0}, envelope={1}, properties={2}, body={3}",
						new Object[] {consumerTag, envelope, properties, body==null ? "null" : new String(body, Charset.forName("UTF-8"))});
				return;
			}
			
			// The delivered/complete metric calls are paired in finally, so the count comes back
			// down even if handleMessage throws.
			amqpConnection.getMetrics().messageDelivered(name);
			try {
				iBusConsumer.handleMessage(RabbitConsumerChannel.this, envelope, properties, body);
			} finally {
				amqpConnection.getMetrics().messageDeliveryComplete(name);
			}
		}

		@Override
		public void handleCancelOk(String consumerTag) {
			// A client-requested cancel only marks the consumer closed. It is not recreated.
			closed.set(true);
		}

		@Override
		public void handleCancel(String consumerTag) throws IOException {
			// Only the first cancel after an open triggers recreation. getAndSet makes later or
			// concurrent cancels no-ops.
			boolean wasClosed = closed.getAndSet(true);
			if(!wasClosed) {
				iBusConsumer.recreateConsumer(RabbitConsumerChannel.this, this);
			}
		}

		@Override
		public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {
			// After a shutdown the consumer is only marked closed and is not recreated here.
			closed.set(true);
			I18N.trace("Consumer={0} on queue={1} with subscriptionMode={2} was shutdown.", sig, getConsumerTag(), queueName, mode);
		}
	}
	
	/**
	 * A {@link ReentrantLock} that allows "high priority" requests
	 */
	static class PriorityLock {
		private final ReentrantLock lowPriorityLock = new ReentrantLock(true); // enforce fairness
		private final ReentrantLock mainLock = new ReentrantLock(true); // enforce fairness
		
		enum Priority {
			LOW, HIGH;
		};
		
		/**
		 * lowPriorityLock is always taken before mainLock, so two LOW callers can't deadlock each other. Both
		 * locks are reentrant, so a HIGH holder may call a HIGH or LOW method again.
		 */
		void lock(Priority priority) {
			if(priority == Priority.LOW) { 
				lowPriorityLock.lock();
			} 
			mainLock.lock();
		}
		
		/**
		 * mainLock is released first. lowPriorityLock is released in finally so it is freed even if releasing
		 * mainLock throws.
		 */
		void unlock() {
			try {
				mainLock.unlock();
			} finally {
				if(lowPriorityLock.isHeldByCurrentThread()) {
					lowPriorityLock.unlock();
				}
			}
		}
	}
}
