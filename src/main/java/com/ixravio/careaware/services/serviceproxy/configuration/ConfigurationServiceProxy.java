package com.ixravio.careaware.services.serviceproxy.configuration;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.ConfigurationVersion;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationTypeContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationVersionContext;
import com.ixravio.careaware.datamodel.configuration.query.ConfigurationQuery;
import com.ixravio.careaware.datamodel.configuration.query.ModifyPrincipal;
import com.ixravio.careaware.datamodel.configuration.query.VersionQuery;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationVersionRaw;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareServiceClientProxy;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareServiceProxyException;
import com.ixravio.careaware.services.serviceproxy.configuration.impl.ConfigurationServiceProxyImpl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

// @formatter:off
/**
 * <p>
 * The Configuration Service Proxy provides an abstracted and simplified interface for the
 * Configuration Service. This Configuration Management system is designed to help organize and
 * migrate configuration through the SDLC.
 * </p><p>
 * Each configuration object starts with a configuration type. This type model defines the inherited
 * protocols (or morphology) and constraints of the configuration instance. The base type of a
 * configuration type is the peer class (COM class, Java class or other universal construct).
 * </p><p>
 * Configurations are organized into Key Value paths. The paths are organized arbitrarily and may
 * have any number of hierarchies. The root of the paths are the environments that the application
 * belongs to (e.g. DIST::DC). The next part of the path will always be defined by the
 * Configuration Type. Any path is terminated by the actual instance that defines the configuration.
 * </p><p>
 * The Configuration Type and Configuration Values separate the path using either exactly two or
 * three colons.
 * </p><p>
 * The full format of a configuration path is as follows:
 * <pre>
 *   EnvironmentName::Segment1/Segment2/.../Segment2::ConfigurationKey
 * Example Path:
 *   MY COMPANY::MDB PROD::MdBus/CareAware/Configuration/PathName::Configurationkey
 * </pre>
 * <ul>
 * <li> <i>EnvironmentName:</i> Optional arbitrary organizational separation. The ConfigurationKey
 * is required to be in an environment for retrieval but the environment can be the empty string
 * (e.g. '::MdBus/CareAware/ConfigurationPathName<em>::</em>ConfigurationKey'). When specified, the
 * environment must contain only alphanumeric characters (matching [a-zA-Z0-9]). Spaces and
 * punctuation are optionally translated in the ConfigurationService.</li>
 * <li> <i>Segment1/Segment2/.../Segment2:</i>A hierarchical referencing system considered to be
 * arbitrary by the ConfigurationService. The exception is right before the ConfigurationKey, where
 * the reference is the ConfigurationPath. The ConfigurationPath is restricted by the
 * ConfigurationType base color constraints (i.e. the base type of the color) and must be unique per
 * type. The ConfigurationPath will be server generated if not specified.
 * <li> <i>ConfigurationKey:</i> The key portion of the key/value portion of a configuration
 * instance. The characters of the configuration key will be interpreted literally, so will not be
 * translated for illegal character. If the configuration key is always required and is unique per
 * ConfigurationPath. </li>
 * </ul>
 * </p>
 * 
 */
//@formatter:on
@DefaultBinding(ConfigurationServiceProxyImpl.class)
public interface ConfigurationServiceProxy extends CareAwareServiceClientProxy {
	/**
	 * The canonical name of the service.
	 */
	public static final String SERVICE_NAME = "ConfigurationService";

	/**
	 * Get the Raw version of the configuration type.
	 * 
	 * @param type
	 *            The type to retrieve.
	 * 
	 * @return Raw version of the configuration type.
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve configuration type.
	 */
	ConfigurationTypeRaw getTypeRaw(ConfigurationType type) throws CareAwareServiceProxyException;

	/**
	 * Get the configuration type.
	 * 
	 * @param types
	 *            The type to retrieve.
	 * 
	 * @return The configuration types.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve configuration type.
	 */
	ConfigurationTypeContext getType(ConfigurationType types) throws CareAwareServiceProxyException;

	/**
	 * Search the configuration types (raw).
	 * 
	 * @param query
	 *            The query to execute.
	 * 
	 * @return The configuration types (raw).
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to search the configuration types.
	 */
	List<ConfigurationTypeRaw> searchTypesRaw(ConfigurationQuery query) throws CareAwareServiceProxyException;

	/**
	 * Search the configuration types (resolved).
	 * 
	 * @param query
	 *            The query to execute.
	 * 
	 * @return The configuration types (resolved).
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to search the configuration types.
	 */
	List<ConfigurationTypeContext> searchTypes(ConfigurationQuery query) throws CareAwareServiceProxyException;

	/**
	 * Save the configuration type (raw).
	 * 
	 * @param configurationTypeContext
	 *            The configuration type to store.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to store the configuration type.
	 */
	void saveTypeRaw(ConfigurationTypeRaw configurationTypeContext) throws CareAwareServiceProxyException;

	/**
	 * Save the configuration type (resolved).
	 * 
	 * @param type
	 *            The configuration type to store.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to store the configuration type.
	 */
	void saveType(ConfigurationTypeContext type) throws CareAwareServiceProxyException;

	/**
	 * Delete the specified configuration type.
	 * 
	 * @param type
	 *            The type to delete.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to delete the specified configuration type.
	 */
	void deleteType(ConfigurationType type) throws CareAwareServiceProxyException;

	/**
	 * List the configuration paths for a given type.
	 * 
	 * @param type
	 *            The type to list.
	 * 
	 * @return The actual configuration paths.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to list the configuration paths.
	 */
	List<ConfigurationPath> listPaths(ConfigurationType type) throws CareAwareServiceProxyException;

	/**
	 * List the configuration paths below a configuration path.
	 * 
	 * @param path
	 *            The path to list.
	 * 
	 * @return The actual configuration paths below the queried path, if they exist.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to list the configuration paths.
	 */
	List<ConfigurationPath> listSubPaths(ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Search the configuration paths listing by environment.
	 * 
	 * @param query
	 *            The query to execute.
	 * 
	 * @return A <code>Map</code> (keyed by the environment) of all matching configuration paths.
	 * 
	 * @throws CareAwareServiceProxyException
	 */
	Map<String, List<String>> searchPaths(ConfigurationQuery query) throws CareAwareServiceProxyException;

	/**
	 * Get the raw version of the configuration path.
	 * 
	 * @param path
	 *            The path to retrieve.
	 * 
	 * @return The actual configuration path.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	ConfigurationPathRaw getConfigurationRaw(ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Get the resolved version of the configuration path.
	 * 
	 * @param path
	 *            The path to retrieve.
	 * 
	 * @return The actual configuration path, or <code>null</code> if not found.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	ConfigurationPathContext getConfiguration(ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Get the raw version of the configuration paths.
	 * 
	 * @param paths
	 *            The path to retrieve.
	 * 
	 * @return A <code>List</code> of all matching configuration paths.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths) throws CareAwareServiceProxyException;

	/**
	 * Get the resolved version of the configuration paths.
	 * 
	 * @param paths
	 *            The paths to retrieve (may contain information on versions of paths to retrieve).
	 * 
	 * @return A <code>List</code> of all matching configuration paths.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	List<ConfigurationPathContext> getConfigurations(List<ConfigurationPath> paths)
			throws CareAwareServiceProxyException;

	/**
	 * Get the raw version of the configuration path.
	 * 
	 * @param path
	 *            The path to retrieve.
	 * 
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * 
	 * @return The matching configuration path.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	ConfigurationPathRaw getConfigurationRaw(ConfigurationPath path, boolean ignoreTypeMetadata)
			throws CareAwareServiceProxyException;

	/**
	 * Get the resolved version of the configuration path.
	 * 
	 * @param path
	 *            The path to retrieve.
	 * 
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * 
	 * @return The matching configuration path.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	ConfigurationPathContext getConfiguration(ConfigurationPath path, boolean ignoreTypeMetadata)
			throws CareAwareServiceProxyException;

	/**
	 * Get the raw version of the configuration paths.
	 * 
	 * @param paths
	 *            The paths to retrieve.
	 * 
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * 
	 * @return A <code>List</code> of all matching configuration paths.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths, boolean ignoreTypeMetadata)
			throws CareAwareServiceProxyException;

	/**
	 * Get the resolved version of the configuration paths.
	 * 
	 * @param paths
	 *            The paths to retrieve.
	 * 
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * 
	 * @return A <code>List</code> of all matching configuration paths.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the configuration path.
	 */
	List<ConfigurationPathContext> getConfigurations(List<ConfigurationPath> paths, boolean ignoreTypeMetadata)
			throws CareAwareServiceProxyException;

	/**
	 * Instructs the Configuration service proxy to keep a local cache of configuration items.
	 * <p>
	 * After calling this method all calls to {@link #getConfiguration(ConfigurationPath)} or
	 * {@link #getConfigurationRaw(ConfigurationPath)} will check a local cache of configurations
	 * before sending a request to the Configuration service.
	 * </p>
	 * <p>
	 * Once configuration caching is enabled, any updates to environments that have been retrieved
	 * previously will trigger an event that will reload the configuration cache for those
	 * environments. This will cause a reload the first time the environment is requested, but any
	 * requests after that will be retrieved from the local cache until another change is detected.
	 * Calls to {@link #registerConfigurationChangeListener} are not necessary when configuration
	 * caching is enabled.
	 * </p>
	 * <p>
	 * If this <code>ConfigurationServiceProxy</code> implementation does not currently support
	 * caching this method will be a no-op.
	 * </p>
	 */
	public void enableCaching();

	/**
	 * Search the configuration paths (raw).
	 * 
	 * @param query
	 *            The query to execute.
	 * 
	 * @return A list of configurations matching the query.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to search the configuration paths.
	 */
	List<ConfigurationPathRaw> searchConfigurationsRaw(ConfigurationQuery query) throws CareAwareServiceProxyException;

	/**
	 * Search the configuration paths (resolved).
	 * 
	 * @param query
	 *            The query to execute.
	 * 
	 * @return A list of configurations matching the query.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to search the configuration paths.
	 */
	List<ConfigurationPathContext> searchConfigurations(ConfigurationQuery query) throws CareAwareServiceProxyException;

	/**
	 * Save the configuration (raw).
	 * 
	 * @param configuration
	 *            The configuration path to store.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to store the configuration.
	 */
	void saveConfigurationRaw(ConfigurationPathRaw configuration) throws CareAwareServiceProxyException;

	/**
	 * Save the configuration (raw).
	 * 
	 * @param configuration
	 *            The configuration path to store.
	 * @param modifyPrincipal
	 *            the identification information of the principal requesting to update the
	 *            configuration.
	 * @return the new configuration version, if versioning is enabled.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to store the configuration.
	 */
	ConfigurationVersion saveConfigurationRaw(ConfigurationPathRaw configuration, ModifyPrincipal modifyPrincipal)
			throws CareAwareServiceProxyException;

	/**
	 * Save the configuration (resolved).
	 * 
	 * @param configuration
	 *            The configuration path to store.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to store the configuration.
	 */
	void saveConfiguration(ConfigurationPathContext configuration) throws CareAwareServiceProxyException;

	/**
	 * Save the configuration (resolved).
	 * 
	 * @param configuration
	 *            The configuration path to store.
	 * @param modifyPrincipal
	 *            the identification information of the principal requesting to update the
	 *            configuration.
	 * @return the new configuration version, if versioning is enabled.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to store the configuration.
	 */
	ConfigurationVersion saveConfiguration(ConfigurationPathContext configuration, ModifyPrincipal modifyPrincipal)
			throws CareAwareServiceProxyException;

	/**
	 * Delete the specified configuration.
	 * 
	 * @param path
	 *            The path to delete.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to delete the specified configuration.
	 */
	void deletePath(ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Delete the specified configuration.
	 * 
	 * @param path
	 *            The path to delete.
	 * @param modifyPrincipal
	 *            the identification information of the principal requesting to delete the
	 *            configuration.
	 * @return the new configuration version.
	 * @throws CareAwareServiceProxyException
	 *             Unable to delete the specified configuration.
	 */
	ConfigurationVersion deletePath(ConfigurationPath path, ModifyPrincipal modifyPrincipal)
			throws CareAwareServiceProxyException;

	/**
	 * List configuration versions for the given path.
	 * 
	 * @param versionQuery
	 *            A {@link VersionQuery} object that specifies the parameters to search,
	 *            specifically path.
	 * @return A {@link List} of {@link ConfigurationVersion} objects found for the given path.
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve version dates.
	 */
	List<ConfigurationVersion> listVersions(VersionQuery versionQuery) throws CareAwareServiceProxyException;

	/**
	 * Gets the {@link ConfigurationVersion} currently associated with the given path.
	 * 
	 * @param path
	 *            the path to get the current version of.
	 * @return the {@link ConfigurationVersion} instance representing the current version of the
	 *         given path.
	 * @throws CareAwareServiceProxyException
	 *             Unable to retrieve the current path version.
	 * 
	 */
	ConfigurationVersion getCurrentVersion(ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Get the raw representation of the configuration versions.
	 * 
	 * @param versions
	 *            the configuration version to retrieve.
	 * @return the raw representation of the given configuration version.
	 * @throws CareAwareServiceProxyException
	 */
	List<ConfigurationVersionRaw> getVersionsRaw(List<ConfigurationVersion> versions)
			throws CareAwareServiceProxyException;

	/**
	 * Get the resolved configuration versions.
	 * 
	 * @param versions
	 *            the configuration version to retrieve.
	 * @return the resolve representation of the given configuration version.
	 * @throws CareAwareServiceProxyException
	 */
	List<ConfigurationVersionContext> getVersions(List<ConfigurationVersion> versions)
			throws CareAwareServiceProxyException;

	/**
	 * Register a configuration listener for the specified configuration paths. A configuration path
	 * can contain filtering constraints. If <code>path</code> contains filtering constraints (by
	 * wildcard), the listener will be invoked for all configuration paths that match the filtering
	 * constraints and are <code>visable</code> (in scope).
	 * <p>
	 * Note that the environment portion of the configuration path must be specified. If no
	 * environment is passed, <code>null</code> is used in which case a system environment parameter
	 * (or {@code com.ixravio.mdconf.path} for legacy reasons if not present) from the operating
	 * system is obtained, which may be a <code>CareAwareNode</code> path stored in the node
	 * environment parameters.
	 * 
	 * @param configurationListener
	 *            The listener to register (invoked when the configuration is changed).
	 * @param path
	 *            The configuration path (and node configuration parameters) to register for.
	 * @throws CareAwareServiceProxyException
	 *             The configuration service communication failed at the iBus layer.
	 * 
	 * @deprecated Use
	 *             {@link #getConfigurationChangeSubscription(ConfigurationChangeListener, ConfigurationPath)}
	 *             and
	 *             {@link com.ixravio.careaware.ibus.connection.message.MessageSubscription#enable()}
	 *             instead on the {@link MDBusConnection}
	 * @return true if the registration was successful, false otherwise.
	 */
	@Deprecated
	boolean registerConfigurationChangeListener(ConfigurationChangeListener configurationListener,
			ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Register a configuration listener for the specified configuration paths. A configuration path
	 * can contain filtering constraints. If <code>path</code> contains filtering constraints (by
	 * wildcard), the listener will be invoked for all configuration paths that match the filtering
	 * constraints and are <code>visable</code> (in scope).
	 * <p>
	 * Note that providing an environment here is treated the same as setting the
	 * {@code com.ixravio.careaware.environment} system property while using the
	 * {@link MDBusConnection} within the {@link #ConfigurationServiceProxy.register} method
	 * 
	 * @param configurationListener
	 *            The listener to register (invoked when the configuration is changed).
	 * @param path
	 *            The configuration path (and node configuration parameters) to register for.
	 * @param environment
	 *            The longEnvironment (e.g. DIST::PROD). Registration will occur on this
	 *            environment.
	 * @throws CareAwareServiceProxyException
	 *             The configuration service communication failed at the iBus layer.
	 * @return true if the registration was successful, false otherwise.
	 * 
	 * @deprecated Use
	 *             {@link #getConfigurationChangeSubscription(ConfigurationChangeListener, Collection)}
	 *             and
	 *             {@link com.ixravio.careaware.ibus.connection.message.MessageSubscription#enable()}
	 *             instead on the {@link MDBusConnection}
	 */
	@Deprecated
	boolean registerConfigurationChangeListener(ConfigurationChangeListener configurationListener,
			ConfigurationPath path, String environment) throws CareAwareServiceProxyException;

	/**
	 * Deregister a configuration listener for the specified configuration path.
	 * 
	 * @param configurationListener
	 *            The configuration change listener to deregister.
	 * @param path
	 *            The path to deregister registration for.
	 * @throws CareAwareServiceProxyException
	 *             The configuration service communication failed at the iBus layer.
	 * 
	 * @deprecated Use
	 *             {@link #getConfigurationChangeSubscription(ConfigurationChangeListener, ConfigurationPath)}
	 *             and
	 *             {@link com.ixravio.careaware.ibus.connection.message.MessageSubscription#disable()}
	 *             instead on the {@link MDBusConnection}
	 * @return true if the deregistration was successful, false otherwise.
	 */
	@Deprecated
	boolean deregisterConfigurationChangeListener(ConfigurationChangeListener configurationListener,
			ConfigurationPath path) throws CareAwareServiceProxyException;

	/**
	 * Deregister a configuration listener for the specified configuration path.
	 * 
	 * @param configurationListener
	 *            The configuration change listener to deregister.
	 * @param path
	 *            The path to deregister registration for.
	 * @param environment
	 *            The longEnvironment (e.g. DIST::PROD). Registration will occur on this
	 *            environment.
	 * @throws CareAwareServiceProxyException
	 *             The configuration service communication failed at the iBus layer.
	 * 
	 * @deprecated Use
	 *             {@link #getConfigurationChangeSubscription(ConfigurationChangeListener, Collection)}
	 *             and
	 *             {@link com.ixravio.careaware.ibus.connection.message.MessageSubscription#disable()}
	 *             instead on the {@link MDBusConnection}
	 * @return true if the deregistration was successful, false otherwise.
	 */
	@Deprecated
	boolean deregisterConfigurationChangeListener(ConfigurationChangeListener configurationListener,
			ConfigurationPath path, String environment) throws CareAwareServiceProxyException;

	/**
	 * Registers a Configuration Change Listener for the specified configuration path with the
	 * {@link MDBusConnection}. A configuration path can contain filtering constraints. If
	 * <code>path</code> contains filtering constraints (by wildcard), the listener will be invoked
	 * for all configuration paths that match the filtering constraints and are <code>visable</code>
	 * (in scope).
	 * <p>
	 * Note that providing an environment here is treated the same as setting the
	 * {@code com.ixravio.careaware.environment} system property while using the
	 * {@link MDBusConnection} within the {@link #ConfigurationServiceProxy.register} method
	 * </p>
	 * 
	 * @param configurationListener
	 *            The listener to register (invoked when the configuration is changed).
	 * @param path
	 *            The configuration path (and node configuration parameters) to register for.
	 * 
	 * @return A <code>MessageSubscription</code> that must be enabled in order to begin receiving
	 *         messages about the specified configuration paths.
	 */
	MessageSubscription getConfigurationChangeSubscription(ConfigurationChangeListener configurationListener,
			ConfigurationPath path);

	/**
	 * Registers a Configuration Change Listener for the specified configuration paths with the
	 * {@link MDBusConnection}. A configuration path can contain filtering constraints. If
	 * <code>path</code> contains filtering constraints (by wildcard), the listener will be invoked
	 * for all configuration paths that match the filtering constraints and are <code>visable</code>
	 * (in scope).
	 * <p>
	 * Note that providing an environment here is treated the same as setting the
	 * {@code com.ixravio.careaware.environment} system property while using the
	 * {@link MDBusConnection} within the {@link #ConfigurationServiceProxy.register} method
	 * </p>
	 * 
	 * @param configurationListener
	 *            The listener to register (invoked when the configuration is changed).
	 * @param paths
	 *            The configuration paths (and node configuration parameters) to register for.
	 * 
	 * @return A <code>MessageSubscription</code> that must be enabled in order to begin receiving
	 *         messages about the specified configuration paths.
	 */
	MessageSubscription getConfigurationChangeSubscription(ConfigurationChangeListener configurationListener,
			Collection<ConfigurationPath> paths);

	/**
	 * Translate list of raw configuration types into resolved configuration types based on the
	 * processing class found in the configuration type. If no processing class is found in the
	 * configuration type or the processing class cannot be instantiated and cast to a type context,
	 * then the object is dropped from being returned in the {@link List}.
	 * 
	 * @param configurationTypes
	 *            The raw configurations to be translated into resolved configurations.
	 * @return A list containing all translation objects resolved as {@link ConfigurationTypeContext}
	 *         and available.
	 */
	List<ConfigurationTypeContext> translateTypes(List<ConfigurationTypeRaw> configurationTypes);

	/**
	 * Translate list of raw configurations into resolved configurations based on the processing
	 * class found in the configuration type. If no processing class is found in the configuration
	 * type or the processing class cannot be instantiated and cast to a path context, then the
	 * object is dropped from being returned in the {@link List}.
	 * 
	 * @param configurations
	 *            The raw configurations to be translated into resolved configurations.
	 * @return A list containing all translation objects resolved as {@link ConfigurationPathContext}
	 *         and available.
	 */
	List<ConfigurationPathContext> translatePaths(List<ConfigurationPathRaw> configurations);

	/**
	 * Translate list of raw configuration versions into resolved configuration versions based on
	 * the processing class found in the configuration type. If no processing class is found in the
	 * configuration type or the processing class cannot be instantiated and cast to a version
	 * context, then the object is dropped from being returned in the {@link List}.
	 * 
	 * @param configurationVersions
	 *            The raw configuration versions to be translated into resolved configurations.
	 * @return A list containing all translation objects resolved as
	 *         {@link ConfigurationVersionContext} and available.
	 */
	List<ConfigurationVersionContext> translateVersions(List<ConfigurationVersionRaw> configurationVersions);
}
