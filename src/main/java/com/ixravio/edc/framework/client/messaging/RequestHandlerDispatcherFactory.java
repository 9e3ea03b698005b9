package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.core.DIException;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;

/**
 * The factory to create the actual {@link RequestHandlerDispatcher} depending
 * on the underlying implementation of the MDBus framework.
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public class RequestHandlerDispatcherFactory {

	/** the error logging instance */
	private static final ErrorReporter ERROR = ErrorReporterManager
			.getManager().getErrorReporter(
					RequestHandlerDispatcherFactory.class);

	/** the default {@link RequestHandlerDispatcher} impl. class */
	private static final String DEFAULT_REQUEST_HANDLER_DISPATCHER_CLASS = "com.ixravio.edc.framework.client.messaging.impl.SonicRequestHandlerDispatcher";

	/**
	 * The key name to the registry holding the
	 * {@link RequestHandlerDispatcher} impl. class name
	 */
    private static final String DISP_CLASS_REG_PATH = "System/MDBUS/Messaging/REQUEST_HANDLER_DISPATCHER_IMPL";

	/** the registry instance */
	private static final Registry m_registry = Registry
			.registry(RequestHandlerDispatcherFactory.class.getClassLoader());

	/**
	 * This method creates the {@link RequestHandlerDispatcher} depending on the
	 * underlying message bus technology, without a specific connection type.
	 * 
	 * @return an appropriate {@link RequestHandlerDispatcher} implementation
	 *         class
	 * @throws RequestHandlerException
	 *             if the implementation class couldn't be instantiated.
	 * @deprecated (MDBUS) please use
	 *                   {@link RequestHandlerDispatcherFactory#createRequestHandlerDispatcher(EnvironmentUtils.ConnectionType)}
	 */
	@Deprecated
	public static RequestHandlerDispatcher createRequestHandlerDispatcher()
			throws RequestHandlerException {
		// Passes ConnectionType.NONE, so the same lookup and registry fallback apply as for a
		// typed request.
		return createRequestHandlerDispatcher(EnvironmentUtils.ConnectionType.NONE);
	}

	/**
	 * This method creates the {@link RequestHandlerDispatcher} depending on the
	 * underlying message bus technology. It will be tried to look up the implementer of the
	 * {@link RequestHandlerDispatcher} interface for the given connection type
	 * first. If that lookup fails, the class name configured under the registry path
	 * {@link RequestHandlerDispatcherFactory#DISP_CLASS_REG_PATH} will be used.
	 * 
	 * @param _type
	 *            the type of client for which this request handler dispatcher
	 *            is to be created
	 * 
	 * @return an appropriate {@link RequestHandlerDispatcher} implementation
	 *         class
	 * @throws RequestHandlerException
	 *             if the implementation class couldn't be instantiated.
	 */
	public static RequestHandlerDispatcher createRequestHandlerDispatcher(
			EnvironmentUtils.ConnectionType _type) throws RequestHandlerException {
		try {
			Class<RequestHandlerDispatcher> impl = CoreClientUtils
					.lookupImplementation(RequestHandlerDispatcher.class,
							RequestHandlerDispatcher.class.getClassLoader(),
							_type);
			return ClassAssistant.instantiateClass(impl);

		} catch (DIException e) {
			// the lookup failed, fall back to the registry configuration
			ERROR.report(getKey(".error.failedCreate"), e, new Object[] { e.getMessage() });
			// Any DIException from lookup or instantiation is logged, not thrown. Whatever the
			// registry path returns or throws becomes the result.
			return createUsingRegistry();

		} catch (Throwable t) {
			// An exception thrown from createUsingRegistry inside the catch block above is not
			// caught here, because sibling catch clauses cover only the try block. This catch
			// handles every other Throwable, Errors included.
			ERROR.report(getKey(".error.failedCreate"), t, new Object[] { t.getMessage() });
			throw new RequestHandlerException(resource(".error.failedCreate",
					t.getMessage()), t);
		}
	}

	/**
	 * Retrieves the {@link RequestHandlerDispatcher} implementing class name
	 * from the {@link Registry} framework service and tries to create the
	 * implementing class. If no implementing class is configured in the
	 * registry, the default implementation class is used - any error will be
	 * re-thrown as a {@link RequestHandlerException}
	 * 
	 * @return an instantiated {@link RequestHandlerDispatcher} class
	 * @throws RequestHandlerException
	 *             for any errors instantiating the implementing class
	 */
	private static RequestHandlerDispatcher createUsingRegistry()
			throws RequestHandlerException {
		String dispClass = null;
		Registry.Context ctx = null;

		// With no registry service, the built-in default class is used directly.
		if (m_registry == null) {

			// no Registry framework service available,
			// just try the default impl
			dispClass = DEFAULT_REQUEST_HANDLER_DISPATCHER_CLASS;

		} else {

			// check for overriding entry in config area
			if ((ctx = m_registry.lookup("Config/" + DISP_CLASS_REG_PATH)) == null) {

				// then in default area
				ctx = m_registry.lookup("Default/" + DISP_CLASS_REG_PATH);
			}

			// "Config/" is looked up before "Default/", so an entry under
			// Config/System/MDBUS/Messaging/REQUEST_HANDLER_DISPATCHER_IMPL wins over the default
			// area.
			if (ctx != null) {
				// The stored value is used as the class name without checks; a bad value surfaces
				// as the exception caught below.
				dispClass = ctx.value().get();
			} else {

				// have not found any entry at all, so use the default class
				// defined in this class
				dispClass = DEFAULT_REQUEST_HANDLER_DISPATCHER_CLASS;
			}
		}

		// The class must have an accessible no-argument constructor. A class that is not a
		// RequestHandlerDispatcher throws ClassCastException, which is caught and wrapped like any
		// other failure.
		try {

			// try to instantiate the class
			return (RequestHandlerDispatcher) Class.forName(dispClass)
					.newInstance();

		} catch (Exception e) {
			ERROR.report(getKey(".error.failedCreate"), e, new Object[] { e.getMessage() });
			throw new RequestHandlerException(resource(
					".error.failedCreate", e.getMessage()), e);
		}
	}

	/** to get a resource key */
	private static String getKey(String key) {
		// Prefixes the fully qualified class name; the logger receives this bare key, while
		// resource() also resolves its text.
		return RequestHandlerDispatcherFactory.class.getName() + key;
	}

	/** to get a resource key */
	private static String resource(String key) {
		return ResourceAssistant.getString(getKey(key));
	}

	/** to get a resource key and format it with arguments */
	private static String resource(String key, Object... args) {
		return MessageFormat.format(resource(key), args);
	}
}
