package com.ixravio.edc.framework.client.directory;

/**
 * A {@link MutableBusDirectory} supports mutation and retrieval of directories and entries.
 * 
 * @deprecated
 */
@Deprecated
public interface MutableBusDirectory
        extends BusDirectory {
    /**
     * Creates a new directory at the specified directory path. If a directory or an entry already exists at the last
     * path element, then no change will be made to the directory.
     *
     * @param _path
     *            the directory path to be created.
     * @throws BusDirectoryException
     */
    void createPath(String _path)
            throws BusDirectoryException;

    /**
     * Create a new sub-directory with the name _name at the specified directory path. If a directory or entry already
     * exists at the last path element, then no change will be made to the directory.
     *
     * @param _path
     *            directory path
     * @param _name
     *            the name of the sub-directory
     * @throws BusDirectoryException
     */
    void createPath(String _path, String _name)
            throws BusDirectoryException;

    /**
     * Deletes the specified directory path. The _recursive argument allows an implementation the ability to support
     * path deletion that occur recursively or not (if the path contains subpath entries).
     *
     * @param _path
     *            the directory path to be deleted.
     * @param _recursive
     *            indicates whether or not sub directories should be recursively deleted (if applicable).
     * @throws BusDirectoryException
     */
    void deletePath(String _path, boolean _recursive)
            throws BusDirectoryException;

    /**
     * Create a new directory entry in the specified path. If there already exists an entry with the specified name at
     * the given path, or if the last path element is not a valid directory name, then no change will be made to the
     * directory.
     *
     * @param _path
     *            directory path
     * @param _busDirectoryEntry
     *            the entry to be created
     * @throws BusDirectoryException
     */
    void createEntry(String _path, BusDirectoryEntry _busDirectoryEntry)
            throws BusDirectoryException;

    /**
     * Rename an entry in the specified directory.
     *
     * @param _path
     *            directory path
     * @param _curName
     *            current entry name of the entry being edited
     * @param _newName
     *            new name of the entry to be renamed to
     * @throws BusDirectoryException
     */
    void renameEntry(String _path, String _curName, String _newName)
            throws BusDirectoryException;

    /**
     * Update the value of an entry. If the _busDirectoryEntry is null, then this method does nothing. If the entry
     * specified in _busDirectoryEntry does not already exist at _path, then it will be created.
     *
     * @param _path
     *            the location of the entry
     * @param _busDirectoryEntry
     *            the entry
     * @throws BusDirectoryException
     */
    void updateEntryValue(String _path, BusDirectoryEntry _busDirectoryEntry)
            throws BusDirectoryException;

    /**
     * Delete the specified entry from the sub-directory. If there does not exist an entry with the specified name at the
     * given path, then no change will be made to the directory.
     *
     * @param _path
     *            directory path
     * @param _entryName
     *            name of the entry to be deleted
     * @throws BusDirectoryException
     */
    void deleteEntry(String _path, String _entryName)
            throws BusDirectoryException;

    /**
     * Determine if a sub-directory with the given name has already been created at the specified path. If the last path
     * element is not a valid directory name or if it already refers to an entry that exists, this returns 'false'.
     *
     * @param _path
     *            directory path
     * @return a boolean value indicating whether a sub-directory already exists or not
     * @throws BusDirectoryException
     */
    boolean isSubDirectoryPresent(String _path)
            throws BusDirectoryException;
}
