package com.bradetec.mx.config;

import com.bradetec.mf.common.config.query.Query;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * The ConfigServer interface provides directory-based access to Elements and Types.
 * It offers operations for parsing, exporting and listening to configuration
 * changes. The ConfigServer also allows creation of Elements or Types by path.
 */

public interface IConfigServer
{
    /**
     * Attribute key for the element's folder path
     */
    public static final String FOLDER_NAME = "_FOLDER_NAME";
    
    /**
     * Attribute key for the element's identity
     */
    public static final String ELEMENT_IDENTITY = "_ELEMENT_IDENTITY";
    
    /**
     * Attribute key for "Is Element Folder?"
     */
    public static final String IS_COMPLEX = "_IS_COMPLEX";

    /**
     * Returns true if the Configuration Server is writeable.
     * @return  true          If the Configuration Server is writeable.
     */
    public boolean isWriteable();

    /**
     * Returns true if the Configuration Server is transacted.
     * @return  true          If the Configuration Server is transacted.
     */
    public boolean isTransacted();

    /**
     * Store the ConfigElement in the Configuration Server.
     * @param   element      The element to store.
     * @exception ConfigServiceException
     */
    public void storeConfigElement(IConfigElement element)
            throws ConfigServiceException;

    /**
     * Batch storing ConfigElements.
     * @param   elements   Elements to store.
     * @param   attributeFilter To limit which attributes are saved to the DS.
     * @exception ConfigServiceException
     */
    public void storeConfigElements(IConfigElement elements[], String[] attributeFilter)
            throws ConfigServiceException;

    /**
     * Retrieve the ConfigElement at the specified path from the Configuration Server.
     * @param   path  The path in storage format where the element resides.
     * @return  null          If there is nothing at the specified path
     * @return  element       Otherwise the element will be returned.
     * @exception ConfigServiceException
     */
    public IConfigElement loadConfigElement(String path)
            throws ConfigServiceException;

    /**
     * Retrieve the ConfigElement at the specified path from the local cache without making a call to the DSS.
     * @param   path  The path in storage format where the element resides.
     * @return  null          If there is nothing at the specified path
     * @return  element       Otherwise the element will be returned.
     * @exception ConfigServiceException
     */
    public IConfigElement loadLocalConfigElement(String path)
    throws ConfigServiceException;

    /**
     * Return a collection of elements specified by the query.
     * If the query is null, then all elements are returned.
     * @param   query         The query to execute.
     */
    public Set loadConfigElements(Query query)
            throws ConfigServiceException;

    /** Return a set of elements specified by the relativePath.
     * If the relativePath is null, then all elements are returned.
     * @param   relativePath  Relative path in logical format from the root where the elements reside.
     * */
    public Set loadConfigElements(String relativePath)
            throws ConfigServiceException;

    /**
     * Return a collection of elements specified by the query.
     * If the query is null, then all elements are returned.
     * @param   query         The query to execute.
     */

    public Set listConfigElements(Query query)
            throws ConfigServiceException;

    /**
     * Retrieve the named configuration type.
     * @param   name          The name of the configuration type.
     * @param   version       The version of the configuration type.
     * @return  A IConfigType or null if not found
     */
    public IConfigType loadConfigType(String name, String version)
            throws ConfigServiceException;

    /**
     * Return a set of of types specified by the query.
     * If the query is null, then all types are returned.
     * @param   query         The query to execute.
     */
    public Set loadConfigTypes(Query query)
            throws ConfigServiceException;

    /**
     * Removes the ConfigElement at the specified path from the Configuration Server.
     * @param   path  The path in storage format where the element resides.
     * @exception ConfigServiceException
     */
    public void removeConfigElement(String path)
            throws ConfigServiceException;

    /**
     * Batch removing ConfigElements.
     * @param   paths   Paths in storage format where the elements resides.
     * @exception ConfigServiceException
     */
    public void removeConfigElements(String[] paths)
            throws ConfigServiceException;

    /**
     * Creates a ConfigElement.
     * @param  name  The identity of the new element.
     */
    public IConfigElement createConfigElement(String name)
            throws ConfigServiceException;

    /**
     * Creates a ConfigBean.
     * @param  type name of the config type of the new IConfigBean
     */
    public IConfigBean createConfigBean(String name, String type, String version)
            throws ConfigServiceException;

	
	    /**
	     * Creates a IConfigBean.
	     * @param  type name of the config type of the new IConfigBean
	     */
	    public IConfigBean createConfigBean(String name, String type, String version, boolean isComplex)
	            throws ConfigServiceException;
	
    /**
     * Creates a IConfigBeanFile.
     * @param path of the config file
     */
    public IConfigBeanFile createConfigBeanFile(String path, String archivePath)
            throws ConfigServiceException;

	/**
	* Parse the given config content
	* @param   content  The given config content
	*/
	public Collection parseConfigTypes(String content, String archivePath) throws ConfigServiceException;
	
	/**
	* Parse the given config content to a config DOM tree
	* @param   content  The given config content
	*/
	public IConfigBean parseConfigBean(String content) throws ConfigServiceException;
	
    /**
     * Export a ConfigBean.
     * @param  path  path pointing to an object represents a configuration
     * @return a String in xml format
     */
    public String exportConfigBean(String path)
            throws ConfigServiceException;
	
	/**
	     * Export a ConfigBean.
	     * @param  bean ConfigBeanImpl object
	     * @return a String in xml format
	     */
	public String exportConfigBean(IConfigBean bean)
	throws ConfigServiceException;

    /**
     * Export a boot configuration for the container specified.
     * @param  configElement      Element to export.
     * @param  containerName      The name of the container to export for.
     * @return a String in xml format of the boot configuration for the container or null.
     */

    public String exportContainerBootConfiguration(IConfigElement configElement,String containerName)
            throws ConfigServiceException;

    /**
     * Export a partial boot configuration for the ds.
     * @param  configElement      Element to export.
     * @return a String in xml format of the boot configuration for the ds.
     */

    public String exportDSBootConfiguration(IConfigElement configElement)
            throws ConfigServiceException;

    /**
     * Determine whether a path exists.
     *
     * <p>Paths may correspond to element locations,
     * and folder locations.<p>
     * @param   path  The path to check.
     * @return  true  if the path exists.
     * @return  false otherwise.
     */

    public boolean pathExists(String path);

    /**
     * Causes all intermediate folders in the path to be created, if not already present.
     * @param   path  The path to create.
     */
    public void createPath(String path)
            throws ConfigServiceException;

    /**
     * Same as above, but with options.
     * @param   path  The path to create.
     * @param  createParents  If true, all intermediate folders in the path will be created, if not already present
     *
     */
    public void createPath(String path, boolean createParents)
            throws ConfigServiceException;

    /**
     * Create the named folder.
     * @param   path          The path where the folder is to be created.
     */
    public void createFolder(String path)
            throws ConfigServiceException;

    /**
     * Same as above, but with options for intermediate creation
     * @param   path          The path where the folder is to be created.
     * @param  createParents  If true, all intermediate folders in the path will be created, if not already present
     */
    public void createFolder(String path, Map attrs, boolean createParents)
            throws ConfigServiceException;

    /**
     * Delete the named folder.
     * @param   path          The path to folder to delete.
     */
    public void deleteFolder(String path)
            throws ConfigServiceException;

    /**
     * Renames folder or element.
     * @param   oldPath       The old name.
     * @param   newPath       The new name.
     */
    public void rename(String oldPath, String newPath)
            throws ConfigServiceException;

    /**
     * Retrieves meta-attributes for the folder or an element.
     * @param   path          The path to the folder or element.
     */
    public Map getMetaAttributes(String path)
            throws ConfigServiceException;

    /**
     * Sets meta-attributes for the folder or an element.
     * @param   path          The path to the folder or element.
     */
    public void setMetaAttributes(String path, Map attributes)
            throws ConfigServiceException;

    /**
     * List the immediate contents of a directory.
     * @param   path          The path to list.
     * @return  Returns a set of Strings  representing the contents of the folder
     * specified by the path or an empty set. Only the object's RDN is specified,
     * and not the object's path.
     */
    public Set list(String path)
            throws ConfigServiceException;

    /**
     * List the immediate contents of a directory, but only return folders.
     * @param   path          The path to list.
     * @return  Returns a set of Strings representing the contents of the folder
     * specified by the path or an empty set. Only the object's RDN is specified,
     * and not the object's path.
     */
    public Set listFolders(String path)
            throws ConfigServiceException;

    /**
     * List the immediate contents of a directory, but only return element.
     * @param   path          The path to list.
     * @return  Returns a set of Strings representing the contents of the folder
     * specified by the path or an empty set. Only the object's RDN is specified,
     * and not the object's path.
     */
    public Set listConfigElements(String path)
            throws ConfigServiceException;

    /**
     * Commits all transactions since the last flush as an atomic unit.
     * If the DS is not transacted, then this is equivalent to calling flush.
     */
    public void commit()
            throws ConfigServiceException;

    /**
     * Rolls back all transactions since the last flush.
     * If the DS is not transacted, then this is equivalent to calling flush.
     */
    public void rollback()
            throws ConfigServiceException;

    /**
     * Commits all transactions since the last flush.
     * If the DS is transacted, flush is guaranteed to be idempotent.
     */
    public void flush()
            throws ConfigServiceException;

    /**
     * Create a DS that shares the same connection but doesn't share the element cache.
     * A sub-transaction DS will return a transacted DS if and only if its parent is transacted.
     */
    public IConfigServer subtransaction()
            throws ConfigServiceException;

    /**
     * Create another connected IConfigServer that shares the same underlying parent ConfigServer
     * connection but has a separate element cache.
     */
    public IConfigServer connect()
    throws ConfigServiceException;

    /**
     * Create another connected IConfigServer that shares the same underlying parent ConfigServer
     * connection but has a separate element cache, and a return value is guarenteed to be transacted
     */
    public IConfigServer connectTransacted()
    throws ConfigServiceException;

	
    /**
     * Register a config change listener
     * @param path The path in its logical formatand name of the object in which
     * the ChangeListener is being registered.
     * @param listener the ConfigChangeListener
     * @param filter The configuration change filter.
     * @param transferObject an object associated with this registration that will be passed during notification.
     */
    public void addConfigChangeListener(String path, IConfigChangeListener listener, IConfigChangeFilter filter, Object transferObject);

    /**
     * Remove the previously registered change listener
     * @param path The path in its logical format and name of the object in which
     * the ChangeListener is being registered.
     * @param listener the ConfigChangeListener previously registered
     * @param filter The previously used configuration change filter.
     * @exception ConfigServiceException
     */
    public void removeConfigChangeListener(String path, IConfigChangeListener listener, IConfigChangeFilter filter, Object transferObject) throws ConfigServiceException;


    /**
     * Remove all registered change listener at the path.
     * @param path The path in its logical format and name of the object in which
     * the ChangeListener is being registered.
     * @param listener the ConfigChangeListener
     * @exception ConfigServiceException
     */
    public void removeConfigChangeListener(String path, IConfigChangeListener listener) throws ConfigServiceException;


    /** 
     * Returns the path in logical format corresponding to the storagePath. 
     * @param storagePath - Path in storage format 
     * @return path in logical format 
     * @throws ConfigServiceException 
     */ 
    public String storageToLogical(String storagePath) throws ConfigServiceException; 

    /** 
     * Returns the path in storage format corresponding to the logicalPath. 
     * @param logicalPath - Path in logical format 
     * @return path in storage format 
     * @throws ConfigServiceException 
     */ 
    public String logicalToStorage(String logicalPath) throws ConfigServiceException; 

	/**
     * Returns references of element to endpoints.
     *
     * Repeated invocation of the method on an element in the same storage state will return the same set of references.
     *
     * @param path The logical path identifying the element for which the reference information is desired.
	 * @return The references to endpoints.
     *
	 * @throws ConfigServiceException if the operation failed.
     */
	public IConfigPath[] getReferences(String path) throws ConfigServiceException;

    /**
     * flush the changes, but leave IConfigServer in open state.
     * @throws ConfigServiceException
     */
    public void close() throws ConfigServiceException;
}
