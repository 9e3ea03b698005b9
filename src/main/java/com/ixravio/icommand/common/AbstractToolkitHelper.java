package com.ixravio.icommand.common;

import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.IBusMessageConsumer;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.icommand.ComplexEntry;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract toolkit helper class that uses BusDelegate to register listeners and publish objects,
 * supporting both string and byte array messages.
 *
 */

public abstract class AbstractToolkitHelper<L,O> {

	private static final I18N I18N=I18NFactory.createI18N(AbstractToolkitHelper.class);
	protected final String environment;
	/**
	 * The outer map is keyed by listener and each inner map by channel name, so a listener holds
	 * at most one consumer per channel.
	 */
	private final Map<L,Map<String,IBusSubscriptionConsumer>> msgConsumerMap=Collections.<L,Map<String,IBusSubscriptionConsumer>>synchronizedMap(new HashMap<L,Map<String,IBusSubscriptionConsumer>>());
	protected final BusDelegate delegate;
	protected final Class<O> castClass;

	
	/**
	 * The connection is made before the delegate is built. If it fails, a ToolkitException is
	 * thrown and no instance is created.
	 */
	public AbstractToolkitHelper( String busEnvironment, Class<O> objectClass ) throws ToolkitException
	{
		this.environment = busEnvironment;
		connect(busEnvironment);
		delegate = new BusDelegate(environment);
		castClass = objectClass;
	}
	
	/**
	 * Get the IBus subscription/publish environment that this object is using.
	 * 
	 * @return The environment used by this object
	 */
	public String getEnvironment() {
		return environment;
	}
	


	/**
	 * When string data is received from IBus this method is called to handle
	 * translation of the string into the correct data type to post to the listener.
	 * 
	 * @param channel
	 * 		The channel which the listener is posting on.
	 * @param data
	 * 		The string data received
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	protected void onStringData(final L listener, final String channel, final String data) throws Exception
	{
		// The data is deserialized into castClass before postData is called; the cast to O is
		// unchecked.
		final O object = (O) ComplexEntry.marshaller.deserialize(data, castClass);
		postData(listener,channel, object);
	}
	
	/**
	 * Posts the data received to the registered listener.
	 * 
	 * @param listener
	 * 		The listener to which the data is to be posted.
	 * @param channel
	 * 		The channel which the listener is posting on.
	 * @param data
	 * 		The data to post to the listener.
	 * 
	 * @throws Exception
	 */
	protected abstract void postData(final L listener, final String channel, final O data) throws Exception;

	/**	
	 * Register a listener to handle IBus messages received from the passed subscriptions
	 * 
	 * 
	 * @param listener
	 * 		The listeners to forward the messages to
	 * @param subscriptions
	 * 		The subscriptions to listen for messages on
	 *  
	 * @return True if any of the subscriptions were registered, false if all the subscriptions already exist.
	 *
	 * @throws ToolkitException
	 * 		If an error occurs while registering the listeners
	 */
	public boolean registerListener(final L listener, final List<SubscriptionChannel> subscriptions) throws ToolkitException 
	{
		boolean added=false;
		Map<String,IBusSubscriptionConsumer> map;
		synchronized(msgConsumerMap)
		{
			map=msgConsumerMap.get(listener);
			if(map==null)
			{
				map=new HashMap<String,IBusSubscriptionConsumer>();
				msgConsumerMap.put(listener, (HashMap<String, AbstractToolkitHelper<L, O>.IBusSubscriptionConsumer>)map);
			}
		}
		for(final SubscriptionChannel subscription:subscriptions)
		{
			try 
			{
				// Lookup is by channel only. A repeated channel with a different durable, group or
				// type keeps the existing consumer and does not count as added.
				IBusSubscriptionConsumer responseListener=map.get(subscription.channel);
				if(responseListener==null)
				{
					responseListener=new IBusSubscriptionConsumer(listener,subscription);
					// Every new consumer gets its own BusDelegate, chosen by the subscription's
					// connection types.
					final BusDelegate del = getDelegate(subscription.type);
					del.registerPSConsumer(responseListener);
					added=true;
					// The entry is stored only after registerPSConsumer succeeds. A failure stops
					// the loop, and channels registered earlier in the list stay registered.
					map.put(subscription.channel,responseListener);
				}
			} catch(final Exception t) 
			{
				I18N.error("error.registerListener","Exception while registering listener on channel {0}",t,subscription.channel);
				throw new ToolkitException(I18N.translate("registerListener","Exception while registering listener on channel {0}",subscription.channel),t);
			}
		}
		return added;
	}

	/**	
	 * Register a listener to handle IBus messages received from the passed subscriptions
	 * by merging it with any existing subscriptions
	 * 
	 * @param listener
	 * 		The listeners to forward the messages to
	 * @param subscriptions
	 * 		The subscriptions to listen for messages on
	 *  
	 * @return True if any of the subscriptions were registered, false if all the subscriptions already exist.
	 *
	 * @throws ToolkitException
	 * 		If an error occurs while registering the listeners
	 */
	public boolean registerListenerMerge(final L listener, final List<SubscriptionChannel> subscriptions) throws ToolkitException
	{
		// Takes a snapshot of the current channels before registerListener adds to the same map.
		// Channels named in the new list are then dropped from the snapshot, and the rest are
		// deregistered. Example: existing {A, B} and new {B, C} registers C, deregisters A and
		// returns true.
		final Map<String,IBusSubscriptionConsumer> toRemoveWrapper=msgConsumerMap.get(listener);
		final Map<String,SubscriptionChannel> toRemove=new HashMap<String,SubscriptionChannel>();
		if(!IBusUtils.isEmpty(toRemoveWrapper))
			for(final IBusSubscriptionConsumer tempConsumer:toRemoveWrapper.values())
				toRemove.put(tempConsumer.getChannel(),tempConsumer.subscription);
		// A channel in both lists keeps its existing consumer and its earlier settings.
		boolean changed=registerListener(listener, subscriptions);
		if(!IBusUtils.isEmpty(toRemove))
		{
			for(final SubscriptionChannel subscription:subscriptions)
				toRemove.remove(subscription.channel);
			// deregisterListener sits left of || so it still runs when registration already
			// changed something.
			changed=deregisterListener(listener,new ArrayList<SubscriptionChannel>(toRemove.values()))||changed;
		}
		return changed;
	}

	/**	
	 * Deregister a listener.
	 * 
	 * @param listener
	 * 		The listeners to forward the messages to
	 * @param subscriptions
	 * 		The subscriptions to remove
	 *  
	 * @return True if any of the subscriptions were removed, false if all the subscriptions were previously removed.
	 *
	 * @throws ToolkitException
	 * 		If an error occurs while de-registering the listeners
	 */	
	public boolean deregisterListener(final L listener, final List<SubscriptionChannel> subscriptions) throws ToolkitException
	{
		boolean removed =false;
		final Map<String,IBusSubscriptionConsumer> map=msgConsumerMap.get(listener);
		if(!IBusUtils.isEmpty(map))
		{
			for(final SubscriptionChannel subscription:subscriptions)
			{
				try 
				{
					final IBusSubscriptionConsumer responseListener=map.get(subscription.channel);
					if(responseListener!=null)
					{
						BusDelegate del = getDelegate(subscription.type);
						// The map entry is removed only after deregisterPSConsumer succeeds. On
						// failure the consumer stays in the map and the exception stops the loop.
						del.deregisterPSConsumer(responseListener);
						map.remove(subscription.channel);
						removed=true;
					}
				} catch(final Exception t) 
				{
					I18N.error("error.deregisterListener","Exception while deregistering listener on channel {0}",t,subscription.channel);
					throw new ToolkitException(I18N.translate("deregisterListener","Exception while deregistering listener on channel {0}",subscription.channel),t);
				}
			}
		}
		// Drops the listener's entry once it has no channels left, so a later registerListener
		// starts a fresh map.
		if(IBusUtils.isEmpty(map))
			msgConsumerMap.remove(listener);
		return removed;
	}

	/**	
	 * Removes all the listeners subscribed to by this listener
	 * 
	 * @param listener
	 * 		The listeners to forward the messages to
	 *  
	 * @return True if any of the subscriptions were removed.
	 *
	 * @throws ToolkitException
	 * 		If an error occurs while de-registering the listeners
	 */
	public boolean deregisterListenerAll(final L listener) throws ToolkitException
	{
		final Map<String,IBusSubscriptionConsumer> map=msgConsumerMap.get(listener);
		// The subscriptions are copied into a list because deregisterListener removes from this
		// same map while looping over its argument; a live view of map.values() would change under
		// it.
		final ArrayList<SubscriptionChannel> removedChannels=new ArrayList<SubscriptionChannel>();
		if(!IBusUtils.isEmpty(map))
			for(final IBusSubscriptionConsumer responseListener:map.values())
				removedChannels.add(responseListener.subscription);
		// Returns false without calling deregisterListener when the listener has no entry.
		return map!=null && deregisterListener(listener,new ArrayList<SubscriptionChannel>(removedChannels));
	}

	/**	
	 * Publish an object on the specified channel with the specified priority
	 * 
	 * @param channel
	 * 		The channel to publish on
	 * @param object
	 * 		The object to publish
	 * @param priority
	 * 		The priority for the message
	 * 
	 * @throws ToolkitException
	 * 		If an error occurs while publishing the item
	 */
	public void publish(final String channel, final Object object, final short priority) throws ToolkitException {
		PublishHelper.publish(environment, channel, object, priority,null);
	}

	/**
	 * Publish an object on the specified channel with the specified priority
	 * 
	 * @param channel
	 *            The channel to publish on
	 * @param object
	 *            The object to publish
	 * @param priority
	 *            The priority for the message
	 * @param additionalProperties
	 *            for publishing metadata headers
	 * @throws ToolkitException
	 *             If an error occurs while publishing the item
	 */
	public void publish(final String channel, final Object object, final short priority, final Map<String, String> additionalProperties) throws ToolkitException {
	    PublishHelper.publish(environment, channel, object, priority, additionalProperties);
	}

	
	/**
	 * static method that connects to the specified environment.
	 *
	 * @param environment the environment to use
	 */
	private static void connect(final String environment) throws ToolkitException {
		try {
			ConnectionClient.connect(environment);
		} catch(final Throwable t) {
			I18N.error("error.unableToConnect","Unable to connect to {0}",t, environment);
			throw new ToolkitException(I18N.translate("unableToConnect", "Unable to connect to {0}", environment),t);
		}
	}
	
	/**
	 * Build the channel name based on the passed base channel name and a string contained 
	 * in the key within the context data.
	 *
	 * @param baseChannelName The base channel name
	 * @param key The the key to search the string in
	 * @param context The list of context objects to search
	 * @return The constructed channel name of null if the search returns nothing or the base channel name is null
	 */
	public static String buildChannel(final String baseChannelName, final ContextKey<String> key, final ContextData... context) {
		final String channel = ContextData.searchGet(key,context);
		// A null looked-up value gives null, and a null baseChannelName gives the bare value.
		// Example: base "EVT" and value "unit1" give "EVT.unit1".
		return (channel==null || baseChannelName==null)?channel:new StringBuilder(baseChannelName).append(".").append(channel).toString();
	}
	
	
	/**
	 * Build channel with the passed strings appended to the base channel.
	 * 
	 * @param baseChannel The base channel name.
	 * @param isConsumer Indicates whether the channel is built for consumers or publishers.
	 * 		  This parameter replaces blank strings with '*' if the channel is built for consumers.
	 * @param strings The strings to append to the the base channel
	 */
	public static String buildChannel(final String baseChannel, final boolean isConsumer, final String... strings)
	{
		// A null baseChannel throws NullPointerException. Example: ("EVT", true, "a", "", null)
		// gives "EVT.a.*.*". With isConsumer false it gives "EVT.a..null", since String.valueOf
		// turns null into "null".
		final StringBuilder builder = new StringBuilder(baseChannel);
		boolean added=false;
		for(final String string : strings)
			builder.append(".").append(isConsumer&&(string==null||string.length()==0)?"*":String.valueOf(string));
		return builder.toString();
	}
	/**
	 * Gets the delegate, either the default delegate or the delegate which will create a connection
	 * to the appropriate connection node based on the connTypes passed in
	 *
	 * @param connTypes The comma separated list of connection types/sources
	 * @return the delegate
	 * @throws ToolkitException if the environment of the connection types cannot be connected
	 */
	protected BusDelegate getDelegate(final String connTypes) throws ToolkitException {
		BusDelegate del;
		// Null, empty or whitespace-only types use the plain environment. Other values are wrapped
		// as metadata, for example "a,b" becomes "[[a,b]]". A new delegate is built on every call.
		if (connTypes != null && connTypes.trim().length() > 0) {
			final EnvironmentUtils.EnvironmentBuilder envBuilder = EnvironmentUtils.newEnvironmentBuilder(environment);
			final String envPrefix = "[[" + connTypes + "]]";
			envBuilder.addMetaData(envPrefix);
			final String typedEnvironment = envBuilder.build();
			// The environment with connection types is a connection of its own; connect it on first use.
			connect(typedEnvironment);
			del = new BusDelegate(typedEnvironment);
		} else {
			del = new BusDelegate(environment);
		}
		return del;
	}

	/**
	 * IBusSubscriptionConsumer
	 * 
	 * Wrapper for the listener that handles subscribing to a specific channel.
	 *
	 */
	private class IBusSubscriptionConsumer implements IBusMessageConsumer {
		private final SubscriptionChannel subscription;
		private final L listener;
		public IBusSubscriptionConsumer(final L listener,final SubscriptionChannel subscription)
		{
			this.subscription=subscription;
			this.listener=listener;
		}
		public boolean isDurable() {
			// A null durable counts as not durable.
			return Boolean.TRUE.equals(subscription.durable);
		}
		public String getSubscriptionName() {
			
			return subscription.group;
		}
		public String getChannel() {
			return subscription.channel;
		}
		public boolean isShared() {
			// When shared is unset, the consumer is shared exactly when it is durable.
			final Boolean shared=subscription.shared;
			if(shared!=null)
				return shared;
			return isDurable();
		}
		public boolean isFIFO() {
			return false;
		}

		/**
		 * Every Throwable is caught and logged, so a failing listener or a bad payload never
		 * propagates back into the bus callback. Marshalling failures log the raw data.
		 */
		public void onDataReceived(final String channel, final String data) {
			try {
				onStringData(listener, channel, data);
			}
			catch(final CareAwareMarshallingExecption e){
				I18N.error("error.marshalling","Unable to unmarshall {0}",e,data);
			}
			catch(final Throwable t)
			{
				I18N.error("error.postingData","Exception while posting data to listener {0}",t,listener!=null?listener.getClass():"null");
			}
		}		
		public int onDataReceived(final String channel, final byte[] data, final Map<String, ?> customParams) {
			// The bytes are decoded with the platform default charset. customParams is not used,
			// and PROCESS_SUCCESSFUL is always returned.
			onDataReceived(channel, new String(data), customParams);
			return PROCESS_SUCCESSFUL;
		}
		public int onDataReceived(final String channel, final String data, final Map<String, ?> customParams) {
			onDataReceived(channel, data);
			return PROCESS_SUCCESSFUL;
		}
	}
}
