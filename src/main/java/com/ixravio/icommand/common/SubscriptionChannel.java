package com.ixravio.icommand.common;

import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for holding the information about a subscription
 *
 */
public class SubscriptionChannel {

	public static final ContextKey<String> CHANNEL = new ContextKey<String>(
			"com.ixravio.icommand.common.channel");

	public static final ContextKey<Boolean> DURABLE = new ContextKey<Boolean>(
			"com.ixravio.icommand.common.durable");

	public static final ContextKey<String> GROUP = new ContextKey<String>(
			"com.ixravio.icommand.common.group");
	
	public static final ContextKey<Boolean> SHARED = new ContextKey<Boolean>(
			"com.ixravio.icommand.common.shared");

	public static final String DEVICE_EVENT_VIRTUAL_CHANNEL = "DEVICE.EVENT.#"; 
	public static final String NURSECALL_EVENT_VIRTUAL_CHANNEL = "NURSECALL.EVENT.#";
	public static final ContextKey<String> CONNECTION_TYPE= new ContextKey<String>(
			"com.ixravio.icommand.common.connection.type");

	/**
	 * These are public mutable fields, and null means unset. getMode treats a null durable or
	 * shared as false.
	 */
	public String channel=null;
	public Boolean durable=null;
	public String group=null;
	public String type=null;
	public Boolean shared=null;

	/**
	 * All fields stay null, which getMode maps to non-shared, non-durable.
	 */
	public SubscriptionChannel() {		
	}

	public SubscriptionChannel(final String channel, final Boolean durable,
			final String group, final String connTypes) {
		// shared takes the value of durable. Example: ("c", true, "g", null) is shared and
		// durable, so getMode gives sharedDurable("g").
		this(channel,durable,group,durable,connTypes);
	}
	
	public SubscriptionChannel(
			final String channel, final Boolean durable, final String group) {
		// The same shared-from-durable default applies, with no connection types.
		this(channel, durable, group, durable, null);
	}

	public SubscriptionChannel(
			final String channel, final Boolean durable, final String group,
			final Boolean shared, final String connTypes) {
		this.channel = channel;
		this.durable = durable;
		this.group = group;
		this.shared = shared;
		this.type = connTypes;
	}
	
	/**
	 * toContext - put this object into a ContextData object
	 * 
	 * @return A ContextData object containing the keys CHANNEL, DURABLE,
	 *         GROUP, SHARED and CONNECTION_TYPE with the set fields from this object as the values
	 */
	public ContextData toContext() {
		final ContextData data = new ContextData();
		data.put(CHANNEL, this.channel);
		data.put(DURABLE, this.durable);
		data.put(GROUP, this.group);
		data.put(SHARED, this.shared);
		// The type is stored under CONNECTION_TYPE so that fromContext can restore it.
		data.put(CONNECTION_TYPE, type);
		return data;
	}

	/**
	 * fromContext - Construct a SubscriptionChannel from the given context data.
	 * 
	 * @param data
	 *            The ContextData to map back to a SubscriptionChannel object
	 * @return The SubscriptionChannel object from the context data
	 */
	public static SubscriptionChannel fromContext(final ContextData data) {
		// Uses the five-argument constructor, so a null SHARED stays null instead of copying
		// durable as the shorter constructors do. getMode then treats it as not shared, while
		// IBusSubscriptionConsumer.isShared falls back to durable.
		return new SubscriptionChannel(
				data.get(CHANNEL), data.get(DURABLE), data.get(GROUP), data.get(SHARED), data.get(CONNECTION_TYPE));
	}

	/**
	 * constructs subscription channels from context data keyed by the given key
	 *
	 * @param key The key in the context data
	 * @param context The context data to parse the subscription channels out of
	 * @return The list of subscription channels or an empty List if no subscription channels could be built
	 */
	public static List<SubscriptionChannel> getSubscriptions(final ContextKey<List<ContextData>> key, final ContextData... context) {
		return getSubscriptions(null,key,context);
	}
	
	/**
	 * Constructs subscription channels from context data keyed by the given key and prepends
	 * the given base channel name.
	 * 
	 * @param baseChannelName The base channel name to pre-pend
	 * @param key The context data key
	 * @param context The context data to search the subscription channels out of
	 * @return The list of subscription channels or an empty List if no subscription channels could be built
	 */
	public static List<SubscriptionChannel> getSubscriptions(final String baseChannelName, final ContextKey<List<ContextData>> key, final ContextData... context) {
		// Returns an empty list, never null, when no entry qualifies.
		final List<SubscriptionChannel> subscriptions = new ArrayList<SubscriptionChannel>();
		for(final ContextData data : ContextData.searchGet(key,new ArrayList<ContextData>(),context)) {
			final SubscriptionChannel subscription = fromContext(data);
			// There has to be a channel
			if(subscription.channel==null){
				// no channel name
			} else {
				// Entries without a channel are skipped. A null or empty base leaves the channel
				// as is; base "BASE" and channel "x" give "BASE.x".
				if(baseChannelName!=null && baseChannelName.length() > 0) 
					subscription.channel = new StringBuilder(baseChannelName).append(".").append(subscription.channel).toString();
				subscriptions.add(subscription);
			}
		}
		return subscriptions;
	}
	
	/**
	 * Get the subscription mode based on the information in
	 * this object.
	 * 
	 * @return The subscription information.
	 */
	public SubscriptionMode getMode(){
		// Shared and durable give sharedDurable(group). Shared only gives sharedNonDurable(group).
		// Durable only gives nonSharedDurable(group). Neither gives nonSharedNonDurable(), which
		// takes no group.
		if(Boolean.TRUE.equals(shared)){
			if(Boolean.TRUE.equals(durable))
				return SubscriptionMode.sharedDurable(group);
			return SubscriptionMode.sharedNonDurable(group);
		}
		if(Boolean.TRUE.equals(durable))
			return SubscriptionMode.nonSharedDurable(group);
		return SubscriptionMode.nonSharedNonDurable();
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "SubscriptionChannel [channel=" + channel + ", durable="
		+ durable + ", group=" + group + ", type=" + type + ", shared="
		+ shared + "]";
	}

	



	
	
}
