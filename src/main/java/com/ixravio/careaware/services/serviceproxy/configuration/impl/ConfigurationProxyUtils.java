package com.ixravio.careaware.services.serviceproxy.configuration.impl;

import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationTypeContext;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareServiceProxyException;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class containing helper methods for the Configuration Service Proxy.
 */
class ConfigurationProxyUtils {

	private static final I18N I18N = I18NFactory.createI18N(ConfigurationProxyUtils.class);

	private static final MDBusServiceMarshaller marshaller = new MDBusServiceMarshaller();

	/**
	 * Memoises the results of clean so repeated values skip the split and regex work.
	 */
	private static Map<String, String> cleaned = new HashMap<String, String>();

	/**
	 * Cleans the environment name by stripping macro and cleaning the rest.
	 * 
	 * @param environment
	 *            The environment that should be queried. The value may or may not have a macro
	 *            specified.
	 * @return A cleaned environment.
	 */
	static String cleanEnvironment(String environment) {
		// Only the text after the last :: is kept. For example, DIST::PROD becomes PROD before
		// cleaning. A null value becomes an empty environment.
		if (environment == null) {
			environment = "";
		} else {
			int i = environment.lastIndexOf("::");
			if (i != -1) {
				environment = environment.substring(i + 2);
			}
		}
		return clean(environment);
	}

	/**
	 * Cleans a string by converting \s to /s and removing characters that would otherwise ruin the
	 * hierarchy.
	 * 
	 * @param string
	 *            The String to clean; <code>null</code> is treated as empty.
	 * @return The cleaned String.
	 */
	static String clean(String string) {
		String clean = cleaned.get(string);
		if (clean == null) {
			clean = string != null ? string : "";
			// Locale.US keeps upper-casing independent of the default locale.
			clean = clean.toUpperCase(Locale.US);
			// Backslashes count as separators, so A\B and A/B clean to the same result.
			clean = clean.replace('\\', '/');
			// NOTE: \w isn't good enough when internationalization would be
			// changing punctuation characters.
			String[] split = clean.split("/");
			StringBuilder buff = new StringBuilder();
			for (String sub : split) {
				// The hash is taken from the upper-cased segment before stripping. The suffix
				// keeps apart segments whose remaining characters would otherwise match.
				int hashCode = Math.abs(sub.hashCode());
				// Letters, digits and dots survive, so a segment like 1.2 keeps its form. Spaces
				// and other punctuation are dropped.
				String newSub = sub.replaceAll("[^A-Za-z0-9.]", "");
				buff.append(newSub);
				// The suffix is added only when something was stripped. A segment that is already
				// clean stays unchanged.
				if (!sub.equals(newSub)) {
					buff.append(hashCode);
				}
				buff.append("/");
			}
			clean = buff.toString();
			// Empty segments leave doubled slashes behind. For example, a.b//c/ joins to A.B//C/,
			// and these loops reduce it to A.B/C.
			while (clean.contains("//")) {
				clean = clean.replaceAll("//", "/");
			}
			while (clean.endsWith("/")) {
				clean = clean.substring(0, clean.length() - 1);
			}
			while (clean.startsWith("/")) {
				clean = clean.substring(1);
			}
			cleaned.put(clean, clean);
		}
		return clean;
	}

	/**
	 * Translate raw configurations into resolved configurations (with contexts).
	 * 
	 * @param rawPaths
	 *            The raw paths to translate.
	 * @param loadClass
	 *            The class to load.
	 * 
	 * @return The resolved configuration.
	 */
	static List<ConfigurationPathContext> translatePaths(List<ConfigurationPathRaw> rawPaths, Class<?> loadClass) {
		// By default, only types whose implementation type is context are translated.
		return ConfigurationProxyUtils.translatePaths(rawPaths, loadClass, false);
	}

	/**
	 * Translate raw configurations into resolved configurations (with contexts).
	 * 
	 * @param rawPaths
	 *            The raw paths to translate.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to deserialize the schema.
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * 
	 * @return The resolved configuration.
	 */
	static List<ConfigurationPathContext> translatePaths(List<ConfigurationPathRaw> rawPaths, Class<?> loadClass,
			boolean ignoreTypeMetadata) {

		List<ConfigurationPathContext> returnList = new ArrayList<ConfigurationPathContext>();

		for (ConfigurationPathRaw rawPath : rawPaths) {
			try {
				// Skipped without logging: null entries, entries without a type, and, unless
				// ignoreTypeMetadata is set, types whose implementation type is not context.
				if (rawPath != null && rawPath.getType() != null
						&& (ignoreTypeMetadata || "context".equals(rawPath.getType().getImplementationType()))) {

					ConfigurationSchema schema = null;
					// A type without a schema yields a context type with a null schema. A missing
					// configuration yields null context data.
					if (rawPath.getType().getSchema() != null) {
						schema = deserialize(rawPath.getType().getSchema(), loadClass);
					}

					ConfigurationPathContext path = new ConfigurationPathContext(new ConfigurationTypeContext(
							rawPath.getType(), schema), rawPath.getPath(),
							rawPath.getConfiguration() != null ? (ContextData) deserialize(rawPath.getConfiguration(),
									loadClass) : null);

					path.setVersion(rawPath.getVersion());

					returnList.add(path);
				}
			} catch (Exception e) {
				I18N.error("error.translatePath", "Unable to translate raw path {0} into context path.", e,
						rawPath == null ? "" : rawPath.getKey());
			}

		}

		return returnList;
	}

	/**
	 * Serialize the input collection into a string of characters.
	 * 
	 * @param object
	 *            The object to serialize.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to serialize the schema.
	 * 
	 * @return The string of serialized characters.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to serialize contents.
	 */
	static String serialize(Object object, Class<?> loadClass) throws CareAwareServiceProxyException {
		try {
			// Any marshaller failure, including a result that is not a String, surfaces as
			// CareAwareServiceProxyException.
			return (String) marshaller.serialize(object, loadClass);
		} catch (Exception e) {
			throw new CareAwareServiceProxyException(I18N.translate("error.serialize", "Unable to serialize message."),
					e);
		}
	}

	/**
	 * Deserialize the input array of characters.
	 * 
	 * @param string
	 *            The string to deserialize.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to serialize the schema.
	 * 
	 * @return The deserialize collection.
	 * 
	 * @throws CareAwareServiceProxyException
	 *             Unable to deserialize the contents.
	 */
	@SuppressWarnings("unchecked")
	static <C> C deserialize(String string, Class<?> loadClass) throws CareAwareServiceProxyException {
		try {
			// An empty string yields null. A null string fails inside the try and is wrapped like
			// any other failure.
			return string.length() > 0 ? (C) marshaller.deserialize(string, loadClass) : null;
		} catch (Exception e) {
			throw new CareAwareServiceProxyException(I18N.translate("error.deserialize",
					"Unable to deserialize message."), e);
		}
	}

	/**
	 * Returns the first {@link ConfigurationPathRaw} from the given {@link List}, or
	 * <code>null</code> if the list is empty.
	 * 
	 * @param configurations
	 *            the configurations to take the first from.
	 * @return the first configuration, or <code>null</code> if none provided.
	 */
	static ConfigurationPathRaw rawsToRaw(List<ConfigurationPathRaw> configurations) {
		// A null list throws, and an empty list yields null.
		return !configurations.isEmpty() ? configurations.get(0) : null;
	}

	/**
	 * Transforms a {@link List} of {@link ConfigurationPathRaw} objects to a {@link List} of
	 * {@link ConfigurationPathContext} objects.
	 * 
	 * @param configurations
	 *            the {@link List} of {@link ConfigurationPathRaw} to transform.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to serialize the schema.
	 * @return the {@link List} of {@link ConfigurationPathContext}.
	 */
	static List<ConfigurationPathContext> rawToConfigs(List<ConfigurationPathRaw> configurations, Class<?> loadClass) {
		return ConfigurationProxyUtils.rawToConfigs(configurations, loadClass, false);
	}

	/**
	 * Transforms a {@link List} of {@link ConfigurationPathRaw} objects to a {@link List} of
	 * {@link ConfigurationPathContext} objects.
	 * 
	 * @param configurations
	 *            the {@link List} of {@link ConfigurationPathRaw} to transform.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to serialize the schema.
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * @return the {@link List} of {@link ConfigurationPathContext}.
	 */
	static List<ConfigurationPathContext> rawToConfigs(List<ConfigurationPathRaw> configurations, Class<?> loadClass,
			boolean ignoreTypeMetadata) {

		return ConfigurationProxyUtils.translatePaths(configurations, loadClass, ignoreTypeMetadata);
	}

	/**
	 * Returns the first translated {@link ConfigurationPathContext} in the given {@link List} or
	 * <code>null</code> if none could be translated.
	 * 
	 * @param configurations
	 *            A {@link List} of {@link ConfigurationPathRaw} to transform and retrieve the first
	 *            configuration from.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to serialize the schema.
	 * @return the first {@link ConfigurationPathContext} or <code>null</code> if none could be
	 *         translated.
	 */
	static ConfigurationPathContext rawsToConfig(List<ConfigurationPathRaw> configurations, Class<?> loadClass) {
		return ConfigurationProxyUtils.rawsToConfig(configurations, loadClass, false);
	}

	/**
	 * Returns the first translated {@link ConfigurationPathContext} in the given {@link List} or
	 * <code>null</code> if none could be translated.
	 * 
	 * @param configurations
	 *            A {@link List} of {@link ConfigurationPathRaw} to transform and retrieve the first
	 *            configuration from.
	 * @param loadClass
	 *            A ConfigurationSchema instance that will be used to serialize the schema.
	 * @param ignoreTypeMetadata
	 *            <code>true</code> if all fields/content of the configuration should be returned,
	 *            <code>false</code> otherwise.
	 * @return the first {@link ConfigurationPathContext} or <code>null</code> if none could be
	 *         translated.
	 */
	static ConfigurationPathContext rawsToConfig(List<ConfigurationPathRaw> configurations, Class<?> loadClass,
			boolean ignoreTypeMetadata) {
		List<ConfigurationPathContext> translatedConfigurations = ConfigurationProxyUtils.rawToConfigs(configurations,
				loadClass, ignoreTypeMetadata);
		// Also returns null when entries existed but none of them translated.
		return !translatedConfigurations.isEmpty() ? translatedConfigurations.get(0) : null;
	}
}
