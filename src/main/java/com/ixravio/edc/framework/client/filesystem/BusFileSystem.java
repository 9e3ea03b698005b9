package com.ixravio.edc.framework.client.filesystem;

import java.io.InputStream;

/**
 * A BusFileSystem is a representation of a file system to interact with files on a specific bus
 * server and environment.
 * <p>
 * Using {@link BusFile BusFiles} a BusFileSystem manages the connection to an underlying file
 * system in order to perform standard file system operations like listing, creating, reading,
 * writing, and deleting files and directories.
 * <p>
 * A BusFileSystem must {@link #connect(String) connect} to its underlying file system in order to
 * perform operations on that file system. When the BusFileSystem is no longer necessary, then it
 * must {@link #disconnect() disconnect} from the underlying file system.
 * 
 * @see BusFile
 */
@Deprecated
public interface BusFileSystem {

    /**
     * Establishes connection to the underlying file system.
     * 
     * @param _env the name of the environment which the connection is intended to be established
     *            with
     * @throws BusFileSystemException if unable to connect to the underlying file system
     * @see BusFileSystemFactory#getBusFileSystem(String)
     */
    void connect(String _env) throws BusFileSystemException;

    /**
     * Disconnects the connected underlying file system.
     * <p>
     * Once disconnected a new connection must be established in order to perform further
     * operations.
     */
    void disconnect();

    /**
     * Returns a list of the names of all the directories which the specified directory on this file
     * system references.
     * 
     * @param _parentPath an absolute path of a directory to list the directories
     * @return a list of the names of the directories which the specified directory on this file
     *         system references
     * @throws BusFileSystemException if unable to retrieve the list of directories
     * @see #listFiles(String)
     */
    String[] listDirectories(String _parentPath) throws BusFileSystemException;

    /**
     * Returns a list of the file names of all the files which the specified directory on this file
     * system references.
     * 
     * @param _parentPath an absolute path of a directory to list the files
     * @return a list of file names of all the files which the specified directory on this file
     *         system references
     * @throws BusFileSystemException if unable to retrieve the list of files
     * @see #listDirectories(String)
     * @see #listFiles(String)
     */
    String[] listFileNames(String _parentPath) throws BusFileSystemException;

    /**
     * Returns a list of the files which the specified absolute path to a directory on this file
     * system references. If only the simple name is wanted then use the {@link BusFile} value
     * returned by this method:
     * 
     * <pre>
     * <code>
     * BusFile busFile = ...;
     * String fileName = busFile.getName();
     * </code>
     * </pre>
     * 
     * @param _parentPath an absolute path of a directory to list the files
     * @return the files which the specified directory on this file system references
     * @throws BusFileSystemException if unable to retrieve the list of files
     * @see #listFileNames(String)
     * @see #listDirectories(String)
     */
    BusFile[] listFiles(String _parentPath) throws BusFileSystemException;

    /**
     * Returns a {@link BusFile} corresponding to the specified file from the specified directory in
     * this file system.
     * <p>
     * Depending on the underlying file system, the creation time, last modified time and size of
     * the returned BusFile may or may not be set.
     * 
     * @param _surPath the path to the directory which contains the file represented by the
     *            returned BusFile
     * @param _fileName the name of the file represented by the returned BusFile
     * @return the BusFile corresponding to the specified file in the specified directory
     * @throws BusFileSystemException if unable to retrieve the file information
     */
    BusFile getFile(String _surPath, String _fileName) throws BusFileSystemException;

    /**
     * Returns an InputStream for the underlying content of the file represented by the given
     * BusFile. The InputStream may be used to read the contents of the file from the underlying
     * file system.
     * 
     * @param _busFile the BusFile representing the file to retrieve an InputStream from the
     *            underlying file system
     * @return an InputStream for the underlying content of the specified file
     * @throws BusFileSystemException if unable to retrieve an InputStream for the specified file
     */
    InputStream getFileInputStream(BusFile _busFile) throws BusFileSystemException;

    /**
     * Returns whether the specified path is a directory on this file system.
     * 
     * @param _path a String representing an absolute path of a directory
     * @return whether the specified path is a directory on this file system
     * @throws BusFileSystemException if unable to determine whether the specified path is a
     *             directory
     */
    boolean isDirectory(String _path) throws BusFileSystemException;

    /**
     * Creates the directory represented by the specified absolute path on this file system.
     * 
     * <pre>
     * <code>
     * BusFileSystem busFileSystem = ...;
     * String path = "/path/to/create";
     * if (!busFileSystem.isDirectory(path)) {
     *     busFileSystem.createDirectory(path);
     * }
     * </code>
     * </pre>
     * 
     * @param _path the absolute path to the directory to create
     * @return whether the specified directory was successfully created in this file system
     * @throws BusFileSystemException if there is an error creating the specified directory
     */
    boolean createDirectory(String _path) throws BusFileSystemException;

    /**
     * Renames or moves a directory on this file system.
     * 
     * @param _oldPath a directory on this file system to be renamed
     * @param _newPath the new path to the provided directory on this file system to rename
     * @throws BusFileSystemException if renaming the specified directory on this file system did
     *             not complete successfully
     */
    void renameDirectory(String _oldPath, String _newPath) throws BusFileSystemException;

    /**
     * Writes the data from the specified InputStream to a file on this file system.
     * 
     * @param _file the BusFile representing the file to create
     * @param _stream the stream to copy the content of the file from
     * @param _numOfBytes the number of bytes of the content of the specified InputStream to write
     *            to the file
     * @param _overwrite whether to overwrite the file if the file already exists on this file
     *            system
     * @throws BusFileSystemException if there is an error writing the data to the file
     */
    void uploadFile(BusFile _file, InputStream _stream, long _numOfBytes, boolean _overwrite)
        throws BusFileSystemException;

    /**
     * Deletes a directory of this file system.
     * <p>
     * If the recursive flag is <code>true</code>, then all of the contents of the directory will
     * also be deleted.
     * 
     * @param _path the absolute path to the directory to remove
     * @param _recursive indicates if the contents of the directory should be removed as well
     * @return whether the specified directory was deleted successfully
     * @throws BusFileSystemException if the deleting of the specified directory did not complete
     *             successfully
     */
    boolean deleteDirectory(String _path, boolean _recursive) throws BusFileSystemException;

    /**
     * Deletes the specified file from its underlying file system.
     * 
     * @param _file the BusFile to delete from the underlying file system
     * @return whether the specified file was deleted successfully
     * @throws BusFileSystemException if deleting the specified file did not complete successfully
     */
    boolean deleteFile(BusFile _file) throws BusFileSystemException;

}
