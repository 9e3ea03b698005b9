package com.ixravio.icommand.event;

import com.ixravio.careaware.datamodel.configuration.ConfigurationUtils;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.icommand.ComplexEntry;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.List;

/**
 * Manages the keys for event handling
 * 
 */
public class EventRoutingUtils {
    /** The declaration display name */
    public static final ContextKey<String> DECLARATION_DISPLAY_NAME = ConfigurationUtils.DECLARATION_DISPLAY_NAME;

    /** The isActive flag for a routing configuration */
    public static final ContextKey<Boolean> DECLARATION_IS_ROUTING = new ContextKey<Boolean>(
            "com.ixravio.icommand.routing");

    /**
     * The isProducer flag provider. A user is eligible if at least one route has this set to true and has a profile
     * associated with it.
     */
    public static final ContextKey<Boolean> DECLARATION_IS_PRODUCER = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.producer");

    /**
     * The isEvaluator flag. Determines if this route is to be added to the contexts being matched for an event
     */
    public static final ContextKey<Boolean> DECLARATION_IS_EVALUATOR = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.evaluator");

    /**
     * The isConsumer flag. Go through all known consumers and call the respective application with the contextData
     */
    public static final ContextKey<Boolean> DECLARATION_IS_CONSUMER = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.consumer");

    /**
     * The isApplication flag
     */
    public static final ContextKey<Boolean> DECLARATION_IS_APPLICATION = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.application");

    /**
     * The isContextProvider flag. Goes through all known contexts for matching.
     */
    public static final ContextKey<Boolean> DECLARATION_IS_CONTEXT_PROVIDER = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.context.provider");

    /** The composite name - used to determine when AlertLink config should be used. */
    public static final ContextKey<String> DECLARATION_VIRTUAL_STATIC_CHANNEL = new ContextKey<String>(
            "com.ixravio.icommand.alertlink.virtual.static.channel");

    /** The is presentation profile flag */
    public static final ContextKey<Boolean> DECLARATION_IS_PRESENTATION_PROFILE = new ContextKey<Boolean>(
            "com.ixravio.icommand.eventrouting.declaration.presentation.profile");

    /**
     * The flag that indicates whether a routing configuration's external components support multi connection type.
     */
    public static final ContextKey<Boolean> DOES_EXTERNAL_COMPONENT_SUPPORT_MULTI_CONNECTION_TYPE = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.external.component.support.multi.connection.type");

    /**
     * Provides the name of the multi-alertlink configurations parameter name
     */
    public static final ContextKey<Boolean> DECLARATION_MULTI_CONFIG = new ContextKey<Boolean>(
            "com.ixravio.icommand.alertlink.multiConfig");

    /** The list of call types supported by this routing config */
    public static final ContextKey<List<ContextData>> DECLARATION_SUPPORTED_CALL_TYPES = new ContextKey<List<ContextData>>(
            "com.ixravio.icommand.alertlink.support.call.types");

    /** The list of output types supported by this routing config */
    public static final ContextKey<List<ContextData>> DECLARATION_OUTPUT_TYPES = new ContextKey<List<ContextData>>(
            "com.ixravio.icommand.alertlink.output.types");

    /**
     * The list of output context name-complex flag-mapping type pairs
     */
    public static final ContextKey<List<ContextData>> DECLARATION_OUTPUT_CONTEXT = new ContextKey<List<ContextData>>(
            "com.ixravio.icommand.alertlink.output.context");

    /**
     * The input context The ComplexEntry represents a tree of context names and their metadata that may be selected by
     * this config. The list has a ContextData for it's root and children
     */
    public static final ContextKey<ComplexEntry<ConfigurationSchema>> DECLARATION_INPUT_CONTEXT = new ContextKey<ComplexEntry<ConfigurationSchema>>(
            "com.ixravio.icommand.alertlink.input.context");

    /**
     * The indirect input context. The ComplexEntry represents a tree of context names and their metadata that may be
     * selected by this config. The list has a ContextData for it's root and children
     */
    public static final ContextKey<ComplexEntry<ConfigurationSchema>> DECLARATION_INPUT_CONTEXT_INDIRECT = new ContextKey<ComplexEntry<ConfigurationSchema>>(
            "com.ixravio.icommand.alertlink.input.context.indirect");

    /**
     * Routing key
     */
    public static final ContextKey<String> COMMUNICATION_OPTION_ISSUER = new ContextKey<String>(
            "com.ixravio.icommand.alertlink.consumer.communication.option.issuer");

    /** The event context that is being routed at runtime */
    public static final ContextKey<ContextData> RUNTIME_EVENT_CONTEXT = new ContextKey<ContextData>(
            "com.ixravio.icommand.alertlink.runtime.eventContext");

    /**
     * Provides the name of the context
     */
    public static final ContextKey<List<ContextData>> MULTI_CONFIG = new ContextKey<List<ContextData>>(
            "com.ixravio.icommand.alertlink.configs");

    /**
     * The IDs of context to exclude from processing
     */
    public static final ContextKey<List<String>> CONTEXT_EXCLUDED_CONTEXT_IDS = new ContextKey<List<String>>(
            "com.ixravio.icommand.event.context.excluded");

    /** Preferences connection type e.g. CDR, VPN, LDAP */
    public static final ContextKey<String> CONNECTION_TYPE_PREFERENCE = new ContextKey<String>(
            "com.ixravio.icommand.alertlink.connection.type");

    /** Preferences type for the alertlink */
    public static final ContextKey<String> ROUTING_TYPE = new ContextKey<String>("com.ixravio.icommand.alertlink.type");

    /** The route path associated with the routing configuration */
    public static final ContextKey<String> ROUTING_PATH = new ContextKey<String>("com.ixravio.icommand.alertlink.path");

    /** Alertlink event routing configuration */
    public static final ContextKey<ContextData> EVENT_ROUTING_CONFIG = new ContextKey<ContextData>(
            "com.ixravio.icommand.eventrouting.config");

    /** Holds the flag that indicates whether event context should be kept in primary event pool based on rule criteria */
    public static final ContextKey<String> IS_PRIMARY_LIFECYCLE_AWARE = new ContextKey<String>(
            "com.ixravio.icommand.primary.lifecycle.aware");

    /** Set of data server names for event routing application consume */
    public static final ContextKey<List<String>> DATA_SERVER_LIST = new ContextKey<List<String>>(
            "com.ixravio.icommand.eventrouting.data.server.names.list");

    /** Event lifecycle max duration for routing rule */
    public static final ContextKey<Long> EVENT_LIFECYCLE_MAX_DURATION = new ContextKey<Long>(
            "com.ixravio.careaware.event.mgmt.rule.basic.filtering.event.lifecyle.duration");

    /** Default value for event lifecycle max duration for routing rule */
    public static final Long DEFAULT_EVENT_LIFECYCLE_MAX_DURATION = 30L;

    /**
     * List of context provider names
     * 
     * @deprecated
     *             replaced by {@link #CONTEXT_SOURCE_LIST}
     */
    @Deprecated
    public static final ContextKey<List<ContextData>> CONTEXT_PROVIDER_LIST = new ContextKey<List<ContextData>>(
            "com.ixravio.icommand.alertlink.providers.list");

    /**
     * List of context source names
     */
    public static final ContextKey<List<String>> CONTEXT_SOURCE_LIST = new ContextKey<List<String>>(
            "com.ixravio.careaware.event.management.context.source.list");

    /**
     * Indicates whether IBus service filter is enabled or not
     */
    public static final ContextKey<Boolean> IBUS_SERVICE_FILTER = new ContextKey<Boolean>(
            "com.ixravio.careaware.ibus.service.filter");

    /** The event type that is particular to a category */
    public static final ContextKey<String> EVENT_TYPE_CATEGORY = new ContextKey<String>(
            "eventrouting.custom.event.types.category");

    /** List of event types with custom attribute of EventRoutingCustomEventTypes */
    public static final ContextKey<List<String>> INDIVIDUAL_CUSTOM_EVENT_TYPES_LIST = new ContextKey<List<String>>(
            "eventrouting.custom.event.types.list.individual");

    /** List of event types from standardEventTypes section in appContext-EventToolKit.xml */
    public static final ContextKey<List<String>> STANDARD_EVENT_TYPES_LIST = new ContextKey<List<String>>(
            "eventrouting.standard.event.types.list");

    /**
     * if all standard event types are controlled by display tree items
     **/
    public static final ContextKey<Boolean> STANDARD_EVENT_TYPES_WITH_DISPLAY_TREE_CONTROL = new ContextKey<Boolean>(
            "eventrouting.standard.event.types.with.display.tree.control");

    /** List of event types from customEventTypes section in appContext-EventToolKit.xml */
    public static final ContextKey<Integer> CUSTOM_TYPE_EVENT_TYPES_LIST = new ContextKey<Integer>(
            "schema.custom.type.event.type.list");

    /**
     * Key from data server config.
     */
    public static final ContextKey<Boolean> IS_DISTRIBUTED_OBJECT_STORE = new ContextKey<Boolean>(
            "is.distributed.object.store");

    /**
     * Container Display Type for parsing i18n resource bundle in the rule authoring client
     */
    public static final String EVENT_ROUTING_CONTAINER_TYPE = "EventRoutingContainer";

    /** constants for getting all List of event types from event types */
    public static final int ALL_EVENT_TYPES = 0;
    /** constants for getting eventRouting List of event types from event types */
    public static final int EVENT_ROUTING_EVENT_TYPES = 1;

    /** Event types list */
    public static final ContextKey<List<ContextData>> EVENT_TYPES = new ContextKey<List<ContextData>>(
            "eventrouting.event.types");

    /** Event type */
    public static final ContextKey<String> EVENT_TYPE = new ContextKey<String>("eventrouting.event.type");

    /** Event type Display */
    public static final ContextKey<String> EVENT_TYPE_DISPLAY = new ContextKey<String>("eventrouting.event.type.display");

    /** Is Event Routing */
    public static final ContextKey<Boolean> IS_EVENT_ROUTING = new ContextKey<Boolean>(
            "eventrouting.event.type.is.eventrouting");

    /** Represents NuggetGroup which contains all of the custom event types in child CustomEvent */
    public static final String EVENT_ROUTING_CUSTOM_EVENT_CONFIG_TYPE = "EventRoutingCustomEventTypes";

    /**
     * Represents NuggetGroup which contains all of the custom event types in child CustomEvent with the i18n display
     * strings - used in routing authoring client
     */
    public static final String EVENT_ROUTING_CUSTOM_EVENT_CONFIG_TYPE_WITH_DISPLAY = "EventRoutingCustomizedEventTypes";

    /**
     * Represents NuggetGroup which contains all of the standard event types in child StandardEvent
     */
    public static final String EVENT_ROUTING_STANDARD_EVENT_CONFIG_TYPE = "EventRoutingStandardEventTypes";

    /**
     * List of presentation override routing names rules
     */
    public static final ContextKey<List<ContextData>> PRESENTATION_OVERRIDE_AT_RULE = new ContextKey<List<ContextData>>(
            "com.ixravio.careaware.event.mgmt.presenation.override.rule");

    /**
     * Presentation override issuer
     * 
     */
    public static final ContextKey<String> PRESENTATION_OVERRIDE_ISSUER = new ContextKey<String>(
            "com.ixravio.careaware.event.mgmt.rule.presentation.override.issuer");

    /**
     * Presentation override Profile name
     */
    public static final ContextKey<String> PRESENTATION_OVERRIDE_PROFILE_NAME = new ContextKey<String>(
            "com.ixravio.careaware.event.mgmt.rule.presenation.override.profile.name");

    /**
     * Presentation profile name
     */
    public static final ContextKey<String> PRESENTATION_PROFILE_NAME = new ContextKey<String>(
            "com.ixravio.careaware.event.mgmt.rule.presenation.profile.name");

    /**
     * The Default critical Presentation Profile
     */
    public static final ContextKey<ContextData> DEFAULT_CRITICAL_PRESENTATION_PROFILE_CONTEXT = new ContextKey<ContextData>(
            "com.ixravio.careaware.event.mgmt.default.critical.presentation.profile.context");

    /**
     * The Default non-critical Presentation Profile
     */
    public static final ContextKey<ContextData> DEFAULT_NON_CRITICAL_PRESENTATION_PROFILE_CONTEXT = new ContextKey<ContextData>(
            "com.ixravio.careaware.event.mgmt.default.non.critical.presentation.profile.context");

    /**
     * List of Custom Presentation Profile
     */
    public static final ContextKey<List<ContextData>> CUSTOM_PRESENTATION_PROFILE_LIST = new ContextKey<List<ContextData>>(
            "com.ixravio.careaware.event.mgmt.custom.presentation.profile.list");

    /**
     * The Custom Presentation Profile
     */
    public static final ContextKey<ContextData> CUSTOM_PRESENTATION_PROFILE_CONTEXT = new ContextKey<ContextData>(
            "com.ixravio.careaware.event.mgmt.custom.presentation.profile.context");

    // RTMS constants

    /**
     * The first metadata entry for a child method timer
     */
    public static final String RTMS_METADATA1 = "rtms.cem.subtimer1";

    /** Application Name */
    public static final String APPLICATION_NAME = "Event Management";
    /** sub method timers */
    public static final String SUB_EVENT_NAME = "MethodTimer";

    /** Measurement ID */
    public static final String MEASUREMENT_ID = "MeasurementID";

    /** Measurement Duration */
    public static final String MEASUREMENT_DUARTION = "MeasurementDuration";

    /**
     * This can be an identifier to associate an event context with a set of rules that will assist in the routing of
     * the same.
     */
    public static final ContextKey<String> EVENT_RULE_IDENTIFIER = ContextKey.of("com.ixravio.careaware.event.mgmt.rule.identifier");

}
