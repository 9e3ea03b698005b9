package com.ixravio.edc.framework.client.directory;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;

/**
 * Factory for creating instances of a {@link BusDirectory}. The {@link BusDirectory} implementation instance that is
 * returned is context aware. For example, creating two instances of a {@link BusDirectory} against different
 * environments will result in different implementations instances being returned. The factory ensures that the
 * {@link BusDirectory} is connected and ready to use prior to returning an instance to the caller.
 * 
 * @deprecated
 */
@Deprecated
public class BusDirectoryFactory
{
	/**
	 * Error reporting facility
	 */
	private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(BusDirectoryFactory.class);

	/**
	 * Used only by createDirectory. Unlike the per-environment instances, it is shared by every
	 * caller and is never connected here.
	 */
	private static BusDirectory m_directory = null;

	private static BusDirectory createDirectoryInstance(Class<? extends BusDirectory> _clazz, String _env)
			throws BusDirectoryException
	{
		try
		{
			// The implementation is picked from the requested interface and the environment's
			// primary connection type. It is loaded through the interface's own class loader.
			Class<? extends BusDirectory> impl = (Class<? extends BusDirectory>) CoreClientUtils.lookupImplementation(_clazz, _clazz
					.getClassLoader(), EnvironmentUtils.getPrimaryConnType(_env));
			return (BusDirectory) ClassAssistant.instantiateClass(impl);
		}
		catch (Throwable t)
		{
			// Any Throwable, including errors from class loading or instantiation, is reported and
			// wrapped, so callers only ever see BusDirectoryException.
			ERROR.report(BusDirectoryFactory.class.getName() + ".failCreateBusDirWEX", t, new Object[]
			{
				t.getMessage()
			});
			throw new BusDirectoryException(resource(".failCreateBusDirWEX", t.getMessage()), t);
		}
	}

	/**
	 * Returns a shared {@link BusDirectory} instance, creating it on first use. The instance is not connected by this
	 * method.
	 * 
	 * @return the shared {@link BusDirectory} instance
	 * @throws BusDirectoryException
	 *             on failures to create the {@link BusDirectory} instance
	 */
	@Deprecated
	public static synchronized BusDirectory createDirectory()
			throws BusDirectoryException
	{
		if (m_directory == null)
		{
			// Created once and then reused for all later calls, whatever environment the caller is
			// working in.
			m_directory = createDirectoryInstance(BusDirectory.class, "");
		}
		return m_directory;
	}

	/**
	 * Retrieves an {@link BusDirectory} instance based on the current execution context. If a {@link BusDirectory} has
	 * already been associated to the current context that the existing instance is returned. If no instance has been
	 * associated to the current context then a new connected {@link BusDirectory} is returned for the context. The
	 * current execution context indicates that subsequent retrieval of the busDirectory would receive the same
	 * instance by framework.
	 * 
	 * @return a busDirectory for the context
	 * @throws BusDirectoryException
	 *             if on failures to create and connect the {@link BusDirectory} instance
	 */
	public static synchronized BusDirectory getDirectory(String _env)
			throws BusDirectoryException
	{
		// Instances are cached per environment in the context. Because the method is synchronized,
		// two threads asking for the same environment cannot both create and connect one.
		BusDirectory retVal = (BusDirectory) EDCContextManager.getContext(_env, "CONTEXT_BUS_DIRECTORY");
		if (retVal != null)
		{
			return retVal;
		}

		retVal = createDirectoryInstance(BusDirectory.class, _env);
		if (retVal == null)
		{
			ERROR.report(BusDirectoryFactory.class.getName() + ".failCreateBusDir");
			throw new BusDirectoryException(resource(".failCreateBusDir"));
		}
		try
		{
			// Any Throwable from connect is wrapped. The half-built instance is dropped and not
			// cached.
			retVal.connect(_env);
		}
		catch (Throwable t)
		{
			ERROR.report(BusDirectoryFactory.class.getName()
					+ ".failConnectBusDirWEX", t, new Object[]
					{
						t.getMessage()
					});
			throw new BusDirectoryException(resource(".failConnectBusDirWEX", t.getMessage()), t);
		}

		if (!retVal.isConnected())
		{
			ERROR.report(BusDirectoryFactory.class.getName() + ".failConnectBusDir");
			throw new BusDirectoryException(resource(".failConnectBusDir"));
		}
		// Stored only after connect succeeded and isConnected returned true, so a failed attempt
		// caches nothing and the next call tries again.
		EDCContextManager.setContext(_env, "CONTEXT_BUS_DIRECTORY", retVal);
		return retVal;
	}

	/**
	 * Retrieves a mutable bus directory instance. The implementation is similar to {@link #getDirectory(String)} but
	 * returns a different instance.
	 * 
	 * @return A mutable bus directory instance
	 * @throws BusDirectoryException
	 */
	public static synchronized MutableBusDirectory getMutableDirectory(String _env)
			throws BusDirectoryException
	{
		// This context key differs from the one getDirectory uses, so the mutable and plain
		// instances for one environment are kept apart. It must match the key passed to setContext
		// below.
		MutableBusDirectory retVal = (MutableBusDirectory) EDCContextManager.getContext(_env, "CONTEXT_MUTALBE_BUS_DIRECTORY");
		if (retVal != null)
		{
			return retVal;
		}
		retVal = (MutableBusDirectory) createDirectoryInstance(MutableBusDirectory.class, _env);
		if (retVal == null)
		{
			ERROR.report(BusDirectoryFactory.class.getName() + ".failCreateBusDir");
			throw new BusDirectoryException(resource(".failCreateBusDir"));
		}

		try
		{
			retVal.connect(_env);
		}
		catch (Throwable t)
		{
			ERROR.report(BusDirectoryFactory.class.getName()
					+ ".failConnectBusDirWEX", t, new Object[]
					{
						t.getMessage()
			});
			throw new BusDirectoryException(resource(".failConnectBusDirWEX", t.getMessage()), t);
		}
		if (!retVal.isConnected())
		{
			ERROR.report(BusDirectoryFactory.class.getName() + ".failConnectBusDir");
			throw new BusDirectoryException(resource(".failConnectBusDir"));
		}
		EDCContextManager.setContext(_env, "CONTEXT_MUTALBE_BUS_DIRECTORY", retVal);
		return retVal;
	}

	private static String resource(final String key)
	{
		return ResourceAssistant.getString(BusDirectoryFactory.class.getName() + key);
	}

	/**
	 * The resource text is a MessageFormat pattern. For example, "Failed: {0}" with the argument
	 * "timeout" gives "Failed: timeout". Single quotes in the pattern are treated as quoting.
	 */
	private static String resource(final String key, final Object... args)
	{
		return MessageFormat.format(resource(key), args);
	}
}
