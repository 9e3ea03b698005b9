package com.ixravio.icommand.subscription.builder;

import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.core.bind.annotation.SharedInstance;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.event.EventRoutingUtils;
import com.ixravio.system.exception.Verifier;

/**
 * Builds canonical subscription names.
 *
 */
@DefaultBinding(SubscriptionBuilder.class)
@SharedInstance("serviceInstanceID")
public class SubscriptionBuilder
{
	private final String scenarioName;
	private final String containerName;
	private final Boolean isDistributedObjectStore;

	public SubscriptionBuilder(ContextData context, @InjectValue("containerName") String containerName,
			@InjectValue("scenarioName") String scenarioName)
	{
		this.scenarioName = scenarioName;
		this.containerName = containerName;
		// Read once at construction and may be null; that is only rejected when build(String) is
		// called.
		this.isDistributedObjectStore = context.get(EventRoutingUtils.IS_DISTRIBUTED_OBJECT_STORE);
	}

	/**
	 * Builds the canonical subscription name based on the object store system is in memory or
	 * distributed
	 * 
	 * @param subscriptionName Subscription name that will be used as suffix for actual subscription
	 *            name. Must not be null, empty or whitespace.
	 * 
	 * @return {@link String} containing subscription name.
	 */
	public String build(String subscriptionName)
	{
		Verifier.verifyNotBlank(subscriptionName,
			"Subscription name that will be used as suffix cannot be null, empty or blank");
		// The name is checked first, so a blank name is reported even when the configuration flag
		// is missing.
		Verifier.verifyNotNull(isDistributedObjectStore,
			"Configuration does not contain if object store is being used is in memory or distributed");
		return buildSubscriptionName(subscriptionName, isDistributedObjectStore);

	}

	/**
	 * Takes the flag from the caller, so it works even when the configuration lacks
	 * IS_DISTRIBUTED_OBJECT_STORE.
	 */
	public String build(String subscriptionName, boolean isDistributed)
	{
		Verifier.verifyNotBlank(subscriptionName,
			"Subscription name that will be used as suffix cannot be null,"
					+ "empty or blank");
		return buildSubscriptionName(subscriptionName, isDistributed);

	}

	/**
	 * Plain concatenation with no separator: scenarioName "alpha" and suffix ".orders" give
	 * "alpha.orders" when distributed, otherwise containerName is the prefix.
	 */
	private String buildSubscriptionName(String subscriptionName, boolean isDistributed)
	{
		String subscriptionNameToBeReturned;
		if (isDistributed)
		{
			subscriptionNameToBeReturned = scenarioName + subscriptionName;
		}
		else
		{
			subscriptionNameToBeReturned = containerName + subscriptionName;
		}
		return subscriptionNameToBeReturned;
	}
}
