package com.ixravio.edc.framework.client.directory;

import java.util.List;

/**
 * A directory of bus entries for one environment. Callers call connect before any lookup, and
 * isConnected reports whether connecting succeeded. The factory connects instances before handing
 * them out. It treats a false isConnected after connect as a failure, even when connect itself
 * threw nothing.
 */
@Deprecated
public interface BusDirectory
{
	/**
	 * Connects to the {@link BusDirectory}. Once a connection has been established calls to {@link BusDirectory} allow
	 * for lookup, sub directory retrieval, and in the case of {@link MutableBusDirectory}'s modify.
	 *
	 * @param _env
	 *            the environment to connect
	 * @throws BusDirectoryException
	 */
	void connect(String _env)
			throws BusDirectoryException;

	/**
	 * Retrieves sub paths for a path
	 *
	 * @param _path
	 *            the path to retrieve sub paths
	 * @param _resolveRefs
	 *            indicates if the sub directories should be resolved; generally a false value is only useful if calling
	 *            {@link BusDirectory#lookup(String)} directly on the sub directories
	 * @return a list of sub entries
	 */
	List<String> getSubDirectories(String _path, boolean _resolveRefs)
			throws BusDirectoryException;

	/**
	 * Retrieves all the entries located immediately for the specified directory path.
	 *
	 * @param _path the directory path
	 * @return a list of entries for the path
	 * @throws BusDirectoryException On failures to lookup
	 */
	List<BusDirectoryEntry> lookup(String _path)
			throws BusDirectoryException;

	/**
	 * Retrieves an entry for the path and name. The lookup will automatically dereference references concrete
	 * references.
	 *
	 * @param _path
	 *            the entries directory path
	 * @param _name the entry name
	 * @return an object instance; an object instance by nature makes the lookup type ambiguous, Callers will most
	 *         likely need to cast the reference to something more concrete.
	 * @throws BusDirectoryException
	 */
	Object lookup(String _path, String _name)
			throws BusDirectoryException;

	/**
	 * Determine if the current BusDirectory object is connected to the server or it is offLine.
	 *
	 * @return boolean
	 */
	boolean isConnected();
}
