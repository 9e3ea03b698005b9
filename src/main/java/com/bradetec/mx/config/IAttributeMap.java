package com.bradetec.mx.config;

import java.util.Map;
import java.util.Set;

/**
 * Names and values can be addressed by plain name or by IConfigPath. Unresolvable paths behave
 * differently by method: getAttribute returns null, while getAttributeMetaData and setAttribute
 * throw. Map and list values come back wrapped, and the other values come back unwrapped.
 */
public interface IAttributeMap extends Map, Cloneable
{
	//*****************************************************
	// Attribute modifiers

	/**
	* Gets the attribute for the given attribute name.  If the attribute is Map or List type, the
	* underlying JDOM xml object is wrapped and the wrapper is returned.
	*
	* @param name the attribute name
	*
	* @return the value for the given attribute name, the value is unwrapped, or
	* if complex and the Map value returned is null, the original object is returned
	*/
	public Object getAttribute( String name );

	/**
	* Gets the metadata describing why the attribute exists
	*/
	public IAttributeMetaData getAttributeMetaData( String name ) throws ConfigAttributeException;

	/**
	* Sets an attribute
	*
	* @param name the attribute name
	* @param value the value to be set into the attribute name
	*/
	public void setAttribute( String name, Object value ) throws ConfigAttributeException;

	/**
	* Removes the attribute based on the attribute name.
	*
	* @return the original attribute value for the given name, the
	*     returns null if the attribute is absent from the propSet
	*     returns unwrapped data
	*/
	public Object removeAttribute( String name ) throws ConfigAttributeException;


	/**
	 * This method returns the named attribute from this config
	 * element.  The path may parameterize Params with <code>parameterizedName</code>.
	 *
	 * @return a subelement or attribute value designated by the path.
	 *			returns null if any element in the path cannot be resolved
	 */
	public Object getAttribute( IConfigPath path );

	/**
	 * Gets the metadata describing why the attribute exists
	 *
	 * @throws ConfigAttributeException if any element of path cannot be resolved to a reference
	 */
	public IAttributeMetaData getAttributeMetaData( IConfigPath path ) throws ConfigAttributeException;

	/**
	 * This method sets a named attribute value on the specified path if
	 * it is valid for this config element.  The path must be navigable except
	 * for the final attribute name.
	 *
	 * @throws ConfigAttributeException if the last element in the path is an existing attribute and has
	 * different (incompatible) typeNames from the new attribute value
	 *
	 * @throws ConfigAttributeException If any required element in the path cannot be created
	 */
	public void setAttribute( IConfigPath path, Object value ) throws ConfigAttributeException;

	/**
	 * This method deletes an attribute using the specified path.  If the
	 * deletion causes the resulting container to be empty for either List
	 * or Map Objects that correspond to the parent path element of the elements
	 * or attributes being deleted, those intermediate parents are removed.
	 * The path used may parameterize Params (for instance, <code>folder( name = 'x')/attr</code>
	 * If nothing was deleted (guaranteed if an element in the path cannot be
	 * resolved), the path still maybe mutated to an actual path
	 * with all Params parameterized. 
	 *
	 * @return the value that was deleted
	 */
	public Object removeAttribute( IConfigPath path ) throws ConfigAttributeException;


	/**
	 * This method returns a new Map with the set of base level attributes
	 * that is constructed from the specified attributes from this element.
	 *
	 * @param attrNamesSet the set of attribute names
	 */
	public IAttributeMap getAttributes( Set attrNamesSet );

	/**
	 * This method will set the values for attribute name given in the supplied IAttributeMap.  The values can be primitives or containers.
	 *
	 * @throws ConfigAttributeException if a value does not match the attribute description
	 * @throws ConfigAttributeException if a value represents a nested container and exists at the specified path
	 * @throws ConfigAttributeException if a value represents a nested container and the specified path does not point to a prototyped container
	 */
	public void setAttributes( IAttributeMap attrMap ) throws ConfigAttributeException;

	/**
	 * This method removes all the specified attributes from this element.
	 * Attributes not specified in the set are untouched.
	 *
	 * @param attrNamesSet the set of attribute names for removal
	 * @return a map containing the old attribute values that were removed.  This map does not detect errors if a removal was specified but the attribute doesn't exist.
	 * @throws ConfigAttributeException if the value returned for a specified item is null or empty
	 */
	public IAttributeMap removeAttributes( Set attrNamesSet ) throws ConfigAttributeException;


	//*****************************************************
	// Attribute types

	/** Return a list of this map's attribute names, or an empty set if no attributes set */
	public Set /*of String*/ getAttributeNames();

	/**
	 * This returns an interface to the attribute description set for all
	 * attributes of this IConfigElement
	 */
	public IAttributeDescription getAttributeDescription();

	/**
	* Creates an empty, wrapped IAttributeMap.  Once wrapped, the Map can be modified without affecting this.  This Map can be added to another internal collection for later modifications.
	* @param prototypedType the prototyped valueType.  Must reference a valueType registered in ConfigFactory
	* @throws ConfigAttributeException If prototypedType is not found in the ConfigFactory
	*/
	public IAttributeMap createAttributeMap( String prototypedType ) throws ConfigAttributeException;

	/**
	* Creates an empty, wrapped IAttributeList.  Once wrapped, the value can be modified without affecting this.  This List can be added to another internal collection for later modifications.
	* @param prototypedType the prototyped valueType.  Must reference a valueType registered in ConfigFactory
	* @throws ConfigAttributeException If prototypedType is not found in the ConfigFactory
	*/
	public IAttributeList createAttributeList( String prototypedType ) throws ConfigAttributeException;

	//*****************************************************
	// Change listeners

	public void addConfigChangeListener(IConfigPath relativePath, IConfigChangeListener listener, Object handback) throws ConfigServiceException;
	/**
	 * Takes the same path, listener and handback as addConfigChangeListener, with the path
	 * relative to this map.
	 */
	public void removeConfigChangeListener(IConfigPath relativePath, IConfigChangeListener listener, Object handback) throws ConfigServiceException;

	/**
	 * Verifies the correct virtual typename for all attributes and the correct
	 * values for the properties defined in the prototype.  This method
	 * recursively validates all attributes before returning.
	 *
	 * @throws ConfigAttributeException For unsupported types, missing required properties, extra unspecified properties
	 */
	public void validateComplete() throws ConfigAttributeException;


	//*****************************************************
	// Miscellaneous

	/**
	* Creates a clone of itself.
	*/
	public Object clone();

	/**
	* Return an XML string representing this IAttributeMap in JSM format
	*/
	String toXML();

}
