package com.bradetec.mx.config;

import java.io.InputStream;
import java.util.HashMap;

/**
 * An element is both an attribute map and an annotation holder. isNew, isModified and isRemoved
 * describe its state relative to the store. Meta attributes are tracked separately, through
 * isMetaAttributesModified.
 */
public interface IConfigElement extends IAttributeMap, IAnnotationExtension
{
	//*****************************************************
	// Object Equals
	@Override
	public boolean equals( Object obj );

	//*****************************************************
	// State

	/** <code>true</code> if this element has been externally removed */
	public boolean isRemoved();

	/** <code>true</code> if this config element's InputSteam setting has changed */
	public boolean isModified();

	/** <code>true</code> if this config element was created new and has not been saved */
	public boolean isNew();


	//*****************************************************
	// Configuration Id

	/**
	 * This method returns the name of this configuration element
	 *
	 * @return a String indicating the configuration file name
	 */ 
	public String getName( );

	/**
	 * This method sets the name of this configuration element
	 *
	 * @param newName the new configuration file name
	 */ 
	public void setName(String newName) throws ConfigServiceException;


	/** Return the IConfigServer referenced by this IConfigElement */
	public IConfigServer getConfigServer();

	/** Refresh this configuration element from the configuration store */
	public void refresh( ) throws ConfigServiceException;

	//*****************************************************
	// Properties

	public void setInputStream(InputStream is) throws ConfigServiceException;
    
    /**
     * Counterpart of setInputStream, whose changes are what isModified reports.
     */
    public InputStream getInputStream() throws ConfigServiceException;
	
	//*****************************************************
	// References

	/**
	 * Return an array of reachable references from this configuration.
	 *
	 * <p>
	 * Note: References from a configuration to items not in the folders
	 *       accessible by this configuration must be retrieved from other
	 *       configurations contained in the configuration store.
	 *
	 * @return an array of references in this configuration
	 *
	 * @throws ConfigServiceException in the case of parsing problems
	 */
	public IConfigPath[] getReferences() throws ConfigServiceException;
    
	//  ========================================================
	// META ATTRIBUTES
	
	/**
	* This checks to see if the config element meta attributes is being modified.
	* @return true if the element is being modified, else return false.
	*/
	public boolean isMetaAttributesModified();

	/**
	* Returns this config element's meta attributes. The config 
	* meta attributes are set to this configuration element.
	* @return hashmap that contains all the meta attributes for this file.
	* 
	* @exception ConfigServiceException, if I/O problems are encountered while reading the meta attributes.   
	*/
	public HashMap getMetaAttributes() throws ConfigServiceException; 

	/**
	* Sets the meta attributes for this configuration element. 
	* Any time is set the attributes, isMetaAttributesModified will be set to true. 
	* 
	* @param HashMap metaAttributes 
	*/
	public void setMetaAttributes( HashMap metaAttributes);

	//*****************************************************
    // Prototypes
   /**
    * @return true if this is an instance of a prototype
    */
   public boolean isPrototypeInstance();
   
   /**
    * @return the IConfigPrototype of this instance if one is associated
    */
   public IConfigPrototype getPrototype();
   
    /**
	* Construct an instance of a prototype (create an instance whose attribute values are synced to a prototype).
	* One can associate a prototype to a node N by invoking setProptotypeId( ) with the ID of the prototype. The node N 
	* and all of its subnodes will then belong to the prototype, until the node (or one of its parents)
	* is un-prototyped and re-prototyped with another prototype or escaped (unsynchronized from the prototype), or until
	* the association to the prototype is removed.
	* <p>
	* Note: Prototype instances can change format while belonging to the same prototype.
	* Attributes created through the prototype are automatically moved to escaped attributes
	* upon change to the prototype.
	* <p>
	* For example, Prototype "P" has a String "Category" with initial value "Yellow" and 
	* required property. An element "E1" is created from the prototype and now has a "Category"
	* initialized to "Yellow".  Prototype "P" changes and adds a required element "Make".
	* Element E1 changes source version and now has properties "Category" and "Make".
	*
	* @throws  UnsupportedOperationException 	If the attribute is in a escaped subtree, i.e. the attribute
	*						                    does not exist in the prototype.
	* @throws  ConfigAttributeException          If the attribute does not exist or there are any other errors
	* @return unwrapped value of the attribute
	*/
   public Object clonePrototypeInstance( String name );
   
   /**
    * When a configuration element is associated to a prototype, i.e. either created with var<code>getNewPrototyped()</code> or associated with a prototype
    * ID calling <code>setPrototypeId()<code> then this element knows that it's representation always changes following the prototype changes.
    * In some cases, we do want to break this link, by unshared the content, and keeps the version that was present when the prototype is removed.
    */
   public void unshare( ) throws ConfigServiceException;

    /* methods to create a prototype from this Element
    */
   public IConfigPrototype createPrototype( String name ) throws ConfigServiceException;
   /**
    * IConfigBeanFile redeclares this method and documents the value in milliseconds.
    */
   public long getCreationTime();
   
}
