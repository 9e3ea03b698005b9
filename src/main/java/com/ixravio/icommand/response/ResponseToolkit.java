package com.ixravio.icommand.response;

import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.SingletonBinding;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;
import com.ixravio.icommand.common.AbstractToolkitHelper;
import com.ixravio.icommand.common.SubscriptionChannel;
import com.ixravio.icommand.common.ToolkitException;

import java.util.List;

/**
 * <p>
 * Toolkit to submit and listen for responses to Events. This can be used to communicate results of
 * Command actions to the Responder that received the original Event.
 * </p>
 * <p>
 * The Publication of responses can be done without passing any configuration. The response will be
 * sent to an agreed-upon base channel and then shifted to a channel specific to the action
 * completer based on a {@link #RESPONDER_ID}. The ResponseTookit will complete this process
 * automatically based on the provided action_completer instance.
 * </p>
 * <p>
 * Subscriptions to the responses however are more flexible. Clients will have some frequent
 * patterns supplied to them via the run scripts. These patterns will direct the response listener
 * to very specific responses. Ex. ICOMMAND.Response.ACTION_COMPLETER_ID
 * </p>
 * <p>
 * The responder listening to this procedure will have the ACTION_COMPLETER_ID supplied in it's run
 * script, and the responder would be subscribed to that very specific pattern.
 * </p>
 * 
 * 
 */
@SingletonBinding("environment")
public class ResponseToolkit
{
	public static final ContextKey<String> RESPONSE_PUBLISH_CHANNEL = new ContextKey<String>("com.ixravio.icommand.response.publish");
	public static final ContextKey<List<ContextData>> RESPONSE_SUBSCRIPTIONS = new ContextKey<List<ContextData>>("com.ixravio.icommand.response.subscriptions");
	/**
	 * Run script key that contains information for the key of the action completer.
	 */
	public static final ContextKey<String> RESPONDER_ID = new ContextKey<String>("com.ixravio.icommand.response.responder");
	
	private static final String BASE_CHANNEL = "ICOMMAND.RESPONSE";
	
	private final AbstractToolkitHelper<EventResponseListener, EventResponse> helper;
	
	/**
	 * Resolves to "ICOMMAND.RESPONSE.unspecified"; used whenever no publish channel can be built.
	 */
	public static final String UNSPECIFIED_PUBLISH_CHANNEL = BASE_CHANNEL + ".unspecified";
	
	/**
	 * Private, so instances come through init, which loads them for an environment via
	 * ObjectLoader.
	 */
	private ResponseToolkit(@Environment String environment) throws ToolkitException
	{
		// Adapts the generic helper to this listener type: each delivery is handed to onResponse
		// with the channel it arrived on.
		helper = new AbstractToolkitHelper<EventResponseListener, EventResponse>(environment, EventResponse.class)
		{
			@Override
			protected void postData(EventResponseListener t, String channelName, EventResponse event) throws Exception
			{
				t.onResponse(channelName, event);
			}
		};
	}
	
	public String getEnvironment()
	{
		return helper.getEnvironment();
	}
	
	/**
	 * Gives access to the Response Toolkit
	 * 
	 * @param environment
	 * @return
	 * @throws ToolkitException
	 * @throws FailedInstantiationException 
	 * @throws MissingBindingException 
	 */
	public static ResponseToolkit init(String environment) throws ToolkitException, MissingBindingException, FailedInstantiationException
	{
		final ObjectLoader loader = ObjectLoader.init(environment);
		return loader.get(ResponseToolkit.class);
		
	}
	
	
	/**
	 * Register a eventResponseListener to listen to EventResponses on a particular subscription feed.
	 * 
	 * This method does not flush the listener if it is already registered
	 * 
	 * @param eventResponseListener
	 *            the implementation of the eventResponseListener
	 * @param contexts
	 *            a series of contexts to further define the subscription to monitor.
	 */
	public boolean registerResponseListener(EventResponseListener eventResponseListener, ContextData... contexts)
			throws ToolkitException
	{
		List<SubscriptionChannel> channels = SubscriptionChannel.getSubscriptions(BASE_CHANNEL, RESPONSE_SUBSCRIPTIONS, contexts);
		// Channels are built before the null check, so a null listener still resolves
		// subscriptions but is never registered and false is returned.
		return eventResponseListener == null ? false : helper.registerListener(eventResponseListener, channels);
	}
	
	/**
	 * Register a eventResponseListener to listen to EventResponses on a particular subscription feed.
	 * 
	 * This method does flush the listener if it is already registered
	 * 
	 * @param eventResponseListener
	 *            the implementation of the eventResponseListener
	 * @param contexts
	 *            a series of contexts to further define the subscription to monitor.
	 */
	public boolean registerResponseListenerMerge(EventResponseListener eventResponseListener, ContextData... contexts)
			throws ToolkitException
	{
		List<SubscriptionChannel> channels = SubscriptionChannel.getSubscriptions(BASE_CHANNEL, RESPONSE_SUBSCRIPTIONS, contexts);
		return eventResponseListener == null ? false : helper.registerListenerMerge(eventResponseListener, channels);
	}
	
	/**
	 * Register a eventResponseListener to listen to EventResponses on a particular subscription feed. This is highly tailored to get the
	 * Response shared across the base channel. This will result in subscription
	 * 
	 * Given a submission channel of ICOMMAND.RESPONSE.x.Y the more generic channel
	 * ICOMMAND.RESPONSE.x.# is subscribed to.
	 * 
	 * This method does not flush the listener if it is already registered
	 * 
	 * @param eventResponseListener
	 *            the implementation of the eventResponseListener
	 * @param contexts
	 *            a series of contexts to further define the subscription to monitor.
	 */
	public boolean registerBaseListener(EventResponseListener eventResponseListener, ContextData... contexts)
			throws ToolkitException
	{
		// Same as registerResponseListener, except each channel is widened by getBaseSubscriptions
		// to cover every child id.
		List<SubscriptionChannel> channels = getBaseSubscriptions(contexts);
		return eventResponseListener == null ? false : helper.registerListener(eventResponseListener, channels);
	}
	
	/**
	 * Register a eventResponseListener to listen to EventResponses on a particular subscription feed. This is highly tailored to get the
	 * Response shared across the base channel. This will result in subscription
	 * 
	 * Given a submission channel of ICOMMAND.RESPONSE.x.Y the more generic channel
	 * ICOMMAND.RESPONSE.x.# is subscribed to.
	 * 
	 * This method does flush the listener if it is already registered
	 * 
	 * @param eventResponseListener
	 *            the implementation of the eventResponseListener
	 * @param contexts
	 *            a series of contexts to further define the subscription to monitor.
	 */
	public boolean registerBaseListenerMerge(EventResponseListener eventResponseListener, ContextData... contexts)
			throws ToolkitException
	{
		List<SubscriptionChannel> channels = getBaseSubscriptions(contexts);
		return eventResponseListener == null ? false : helper.registerListenerMerge(eventResponseListener, channels);
	}
	
	/**
	 * Deregister a listener from all of its subscriptions
	 * 
	 * @param listener
	 * @throws ToolkitException
	 */
	public boolean deregisterResponseListener(EventResponseListener listener, ContextData... contexts)
			throws ToolkitException
	{
		return helper.deregisterListenerAll(listener);
	}
	
	/**
	 * Publish a response to an Event.
	 * 
	 * @param eventResponse
	 * @param contexts
	 * @throws ToolkitException
	 */
	public void publishResponse(EventResponse eventResponse, ContextData... contexts) throws ToolkitException
	{
		// A null result means the response names no publish channel; the responder id is then not
		// appended.
		String channel = AbstractToolkitHelper.buildChannel(BASE_CHANNEL, RESPONSE_PUBLISH_CHANNEL, eventResponse);
		if (channel == null)
		{
			channel = UNSPECIFIED_PUBLISH_CHANNEL;
		}
		else
		{
			// Routes the response to the responder's own channel, e.g. "ICOMMAND.RESPONSE.x" with
			// responder "abc" becomes "ICOMMAND.RESPONSE.x.abc".
			String temp = ContextData.searchGet(RESPONDER_ID, contexts);
			channel = (temp == null) ? channel : channel + "." + temp;
		}
		
		// Clear the publish channel from the response before sending it
		eventResponse.put(RESPONSE_PUBLISH_CHANNEL, null);
		// The publish channel key is cleared only after buildChannel has been given the response,
		// and the response's own priority is passed on.
		helper.publish(channel, eventResponse, eventResponse.getPriority());
	}
	
	/**
	 * Gets the channels to subscribe to. Remove any child ids
	 * 
	 * @param contexts
	 * @return
	 */
	private static List<SubscriptionChannel> getBaseSubscriptions(ContextData... contexts)
	{
		List<SubscriptionChannel> channels = SubscriptionChannel.getSubscriptions(BASE_CHANNEL, RESPONSE_SUBSCRIPTIONS, contexts);
		for (SubscriptionChannel sub : channels)
		{
			// For "ICOMMAND.RESPONSE.x.Y", end is "x.Y", the dot is at 1, and the channel becomes
			// "ICOMMAND.RESPONSE.x.#".
			String end = sub.channel.replaceFirst(BASE_CHANNEL + ".", "");
			int index = end.indexOf('.');
			// A channel with no segment after the first, such as "ICOMMAND.RESPONSE.x", is left
			// unchanged.
			if (index >= 0)
			{
				sub.channel = BASE_CHANNEL + "." + end.substring(0, index) + ".#";
			}
		}
		return channels;
	}
}
