package com.bradetec.mf.common;

import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IBlob;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mf.common.dirconfig.DirectoryOperation;
import com.bradetec.mf.common.dirconfig.IDirElement;

import java.util.HashMap;

/**
 * Client proxy of the directory service, which keeps elements in a tree of folders. A connector
 * for it is found with java.util.ServiceLoader.
 */
public interface IDirectoryFileSystemService
{
    void connect(String domain, String url, String user, String password) throws ConfigException;

    void disconnect();

    /**
     * @param forUpdate true for a writable copy, else a read-only one
     * @return a copy of the element, or null if there is none of that name
     */
    IDirElement getElement(String name, boolean forUpdate) throws ConfigException;

    /**
     * @param query null for all elements
     */
    IDirElement[] getElements(Query query, boolean forUpdate) throws ConfigException;

    /**
     * @return the last name components of the elements directly in the folder
     */
    String[] listElements(String folder) throws ConfigException;

    /**
     * @return the last name components of the folders directly in the folder
     */
    String[] listFolders(String folder) throws ConfigException;

    /**
     * @return true if a folder or an element has this name
     */
    boolean exists(String path) throws ConfigException;

    HashMap getMetaAttributes(String path) throws ConfigException;

    /**
     * @return null if the element has no blob
     */
    IBlob getBlob(String name) throws ConfigException;

    /**
     * Applies the operations in order, all or none, then tells the listeners.
     */
    void executeTransaction(DirectoryOperation[] operations) throws ConfigException;

    void addChangeListener(IDirectoryChangeListener listener);

    void removeChangeListener(IDirectoryChangeListener listener);
}
