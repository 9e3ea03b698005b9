package com.bradetec.mx.config;

import java.util.List;

/**
 * The list never has holes. Inserts accept indexes 0 to size(), while set and remove accept 0 to
 * size()-1; anything outside raises ConfigAttributeException. Path indexes are 0-based, so
 * sub/path[3]/name reads name from the fourth item.
 */
public interface IAttributeList extends List, Cloneable
{
	//*****************************************************
	// Attribute modifiers

	/**
	* Adds the element onto the end of this list.  Always appends to the list,
	* preventing list holes.  After successful add, <code>getAttribute(size()-1)</code>
	* will reference the value just added.
	*/
	public void addAttribute( Object obj ) throws ConfigAttributeException;

	/**
	* Adds the element at the specified index in the list.  Only allows an index from 0 to size() to
	* ensure list with no holes.
	* @throws ConfigAttributeException if index outside allowable range
	*/
	public void addAttribute( int index, Object obj ) throws ConfigAttributeException;

	/**
	* Sets an attribute value at a given index. This method will overwrite the existing value for the attribute
	* @throws ConfigAttributeException if index outside allowable range or value not allowed by description
	*/
	public void setAttribute( int index, Object value ) throws ConfigAttributeException;

	/**
	* Gets the value of the attribute stored in the list at the given location
	*/
	public Object getAttribute( int index );

	/**
	* Gets the metadata describing why the attribute exists here
	*/
	public IAttributeMetaData getAttributeMetaData( int index );

	/**
	* Removes the element at the specified index in the list.  Only allows an
	* index from 0 to size()-1 to ensure list with no holes.
	* @return the original attribute value for the given index is returned.  
	* 	returns null if the attribute is absent from the propSet
	* 	returns unwrapped data (or null if propSet does not contain a mapping for the key)
	* @throws ConfigAttributeException if index is outside allowable range
	*/
	public Object removeAttribute( int index ) throws ConfigAttributeException;

	/**
	* Removes the element from the list.
	*
	* @return <code>true</code> indicates success.
	*         <code>false</code> indicates no such attribute name in the list or
	*         wrong position in list.
	* @throws ConfigAttributeException if includes removing the last element in the list
	*/
	public boolean removeAttribute( Object obj ) throws ConfigAttributeException;

	/**
	 * The IConfigPath is resolved relative to this list.  For instance, the
	 * config-path <code>sub/path[3]/name</code> would resolve to the attribute <i>name</i>
     * from the 4th item in the list.  Indexes are 0-based..
	 * Config-paths may not end in an element representation.
	 *
	 * @throws UnsupportedOperationException if path ends in an element-repn like folder/element
	 * @throws ConfigAttributeException        if attempting to overwrite a non-terminal attribute such as folder/element
     * @throws ConfigAttributeException        if index is out of range
	 */
	public void setAttribute( IConfigPath path, Object value ) throws ConfigAttributeException;

	/**
	 * The IConfigPath is resolved relative to this list.  For instance, the
	 * config-path <code>sub/path[3]/name</code> would resolve to the attribute <i>name</i>
     * from the 4th item in the list.  Indexes are 0-based.
	 * Config-paths may not end in an element representation.
	 *
	 * @throws UnsupportedOperationException if path ends in an element-repn like folder/element
	 * @throws ConfigAttributeException        if any element in path cannot be resolved to reference
	 */
	public Object getAttribute( IConfigPath path );

	/** Gets the metadata describing why the attribute exists */
	public IAttributeMetaData getAttributeMetaData( IConfigPath path );

	/**
	 * The IConfigPath is resolved relative to this list.  For instance, the
	 * config-path <code>sub/path[3]/name</code> would resolve to the attribute <i>name</i>
     * from the 4th item in the list.  Indexes are 0-based.
	 * Config-paths may not end in an element representation.
	 * Partial path base attributes will be made into proprietary containers if
	 * necessary.
	 *
	 * @return the original attribute value for the given path/name path
	 *         is resolved to the configuration XML representation. 
	 *         returns null if the attribute is absent from the propSet
	 *         returns unwrapped data
	 * @throws UnsupportedOperationException if attribute value doesn't support removeAttribute(IConfigPath)
	 * @throws ConfigAttributeException        if any element in prefix path cannot be resolved to reference
	 * @throws ConfigAttributeException        if path does not correctly reference a Map or List.
	 */
	public Object removeAttribute( IConfigPath path ) throws ConfigAttributeException;

	/**
	* Adds all of the elements in the given IAttributeList to this list.
	* Similar to doing this as each element:  <code>add( n, list.getAttributeAt(n) )</code>
	* Adds the elements to the end of this list.
	*/
	public void addAttributes( IAttributeList attributeList ) throws ConfigAttributeException;

	/**
	* Adds all of the elements in the given IAttributeList to this list.
	* Similar to doing this: <code>for n in list: add( n+index, list.getAttributeAt(n) )</code>
	*/
	public void addAttributes( int index, IAttributeList attributeList ) throws ConfigAttributeException;

	/**
	* Removes any attribute that is also in the List.  The matching behaves like <code>removeAll</code>.
	*
	* @return true if anything removed, false if nothing was removed
	*/
	public boolean removeAttributes( IAttributeList attributeList ) throws ConfigAttributeException;


	//*****************************************************
	// Attribute types

	/**  Return the type of this config item */
	public IAttributeDescription getAttributeDescription(); 

	/**
	* Creates an empty, wrapped IAttributeMap.  Once wrapped, the Map can be modified without affecting this.  This Map can be added to another attribute collection and modified later.
	* @param prototypedType the prototyped valueType.  Must reference a valueType registered in ConfigFactory
	* @throws ConfigAttributeException If prototypedType is not found in the ConfigFactory
	*/
	public IAttributeMap createAttributeMap( String prototypedType ) throws ConfigAttributeException;

	/**
	* Creates an empty, wrapped IAttributeList.  Once wrapped, the value can be modified without affecting this.  This List can be added to another attribute collection and modified later.
	* @param prototypedType the prototyped valueType.  Must reference a valueType registered in ConfigFactory
	* @throws ConfigAttributeException If prototypedType is not found in the ConfigFactory
	*/
	public IAttributeList createAttributeList( String prototypedType ) throws ConfigAttributeException;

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
	* Return an XML string representing this IAttributeList in JSM format
	*/
	String toXML();
}
