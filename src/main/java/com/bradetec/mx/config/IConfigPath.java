package com.bradetec.mx.config;

import java.util.Iterator;

/** 
* Provides access to a collection of configuration path components.  Allows
* manipulation of the component list by adding and removing components. 
 */
public interface IConfigPath extends Cloneable
{
	/**
	 * Obtain a clone of this <code>IConfigPath</code>.  After cloning, this path and 
	 * the clone will be equal, but not be the same object.
	 *
	 * @return a clone of this <code>IConfigPath</code>.
	 */
	public Object clone();

	/**
	 * Append <code>components</code> to this <code>IConfigPath</code>.
	 * Components are appended to this <code>IConfigPath</code>'s components
	 * in the order they are supplied.
	 *
	 * @param components an array of <code>String</code> components to append. 
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath append(String[] components);

	/**
	 * Append <code>component</code> to this <code>IConfigPath</code>.
	 * 
	 * @param component the <code>String</code> component to append. 
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath append(String component);

	/**
	 * Append <code>path</code> to this <code>IConfigPath</code>.
	 * Components are appended to this <code>IConfigPath</code>'s components
	 * in the order they were originally supplied to <code>path</code>.
	 *
	 * @param path an <code>IConfigPath</code> to append.
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath append(IConfigPath path);

	/**
	 * Append a String containing just "{config-key}" to this
	 * <code>IConfigPath</code> signifying that a configuration key should be
	 * appended.  This key will be appended to the corresponding <code>Element</code>
	 * object in the XML document when the <code>IConfigPath</code> is used to set or get
	 * an attribute.
	 *
	 * @return this <code>IConfigPath</code>
	 */
	public IConfigPath appendPlaceholder();

	/**
	 * The IConfigPath requires String representation of a folder in the format<br>
	 * <pre> 
	 * folder[(parameterName : parameterValue )]
	 * </pre>
	 * The parameters [0,1] must be in "," separated name value pairs of the form "x = 'y'" where single quotes are used to show string literals and single ' inside are escaped with \-single-quote.  Spaces around the "=" are option and ignored.
	 * </p>
	 * Insert <code>component</code> into this <code>IConfigPath</code>.
	 * 
	 * @param idx the 0 based index to insert component.
	 * @param component the <code>String</code> component to insert. 
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath insert(int idx, String component);

	/**
	 * Insert <code>components</code> into this <code>IConfigPath</code>.
	 * Components are inserted into this <code>IConfigPath</code> in the same
	 * order they are supplied in this call.
	 * Note that this method simply calls <code>insert(int idx, String component)</code> for
	 * each <code>component</code> in <code>components</code>, so the behavior is
	 * equivalent to adding <code>components</code> in reverse index order.
	 * In other words, <code>components[0]</code> will end up with an index of
	 * <code>idx</code>, not <code>idx + components.length - 1</code> (which may
	 * be expected).
	 * 
	 * @param idx the 0 based index to insert component.
	 * @param components the <code>String[]</code> to insert. 
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath insert(int idx, String[] components);

	/**
	 * Insert <code>path</code> into this <code>IConfigPath</code>.  The first
	 * component supplied in <code>path</code> will have an index of
	 * <code>idx</code>.
	 * 
	 * @param idx the 0 based index to insert component.
	 * @param path the <code>String</code> component to insert. 
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath insert(int idx, IConfigPath path);

	/**
	 * Return the first component of this <code>IConfigPath</code>.
	 *
	 * @return the first component of this <code>IConfigPath</code>.
	 */
	public String getFirstComponent();

	/**
	 * Retrieve the component at index <code>idx</code>.
	 *
	 * @return the component at in index <code>idx</code>.
	 */
	public String getComponent(int idx);

	/**
	 * Set the component at index <code>idx</code> to <code>component</code>.
	 *
	 * @param idx the index to store <code>component</code> into.
	 * @param component the component to set.
	 */
	public void setComponent(int idx, String component);

	/**
	 * Insert the component at index <code>idx</code> to <code>component</code>.
	 *
	 * @param idx the index to store <code>component</code> into.
	 * @param component the component to set.
	 */
	public void insertComponent(int idx, String component);

	/**
	 *  Remove a component at index <code>idx</code>.
	 *  Note: This method may never be called on a <code>IConfigPath</code> object
	 *        with only a single component.
	 *
	 * @param idx the index of the component to remove.
	 */
	public void removeComponent(int idx);

	/**
	 * Return the last component of this <code>IConfigPath</code>.
	 *
	 * @return the last component of this <code>IConfigPath</code>.
	 */
	public String getLastComponent();

	/**
	 * Substitute <code>component</code> for the last component of
	 * this <code>IConfigPath</code>.
	 * Substitute is equivalent to following the two calls:
	 * <pre class="snippet">
	 * 1. removeComponent(0);
	 * 2. insert(component);
	 * </pre>
	 * 
	 * @param the <code>String</code> component to substitute.
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath substitute(String component);

	/**
	 * Substitute <code>components</code> for the last components of
	 * this <code>IConfigPath</code>.
	 * Substitute is equivalent to following the two calls:
	 * <pre class="snippet">
	 * 1. removeComponent(0);
	 * 2. insert(components);
	 * </pre>
	 * <p>
	 * Parameter index 0's component will have an index of 0 in this
	 * <code>IConfigPath</code>, etc...
	 *
	 * @param components an array of <code>String</code> components to substitute
	 *                   into this <code>IConfigPath</code>.
	 *
	 * @return this <code>IConfigPath</code>.
	 */
	public IConfigPath substitute(String[] components);


	/**
	 * A sub path (beginning from index of this path)  which will start with
	 * attribute to the end
	 *
	 * @return a new IConfigPath containing the sub path
	 */
	 
	public IConfigPath subPath(int startIndex);
	
	
	/**
	 * append, insert and substitute change this path and return it, so chained calls alter the
	 * receiver; clone first to keep the original. subPath(int) returns a new path. For insert(int,
	 * String[]), the documented result puts components[0] at idx.
	 */
	public IConfigPath subPath(int startIndex, int endIndex);
	

	/**
	 * A sequential iteration of components of this <code>IConfigPath</code>.
	 * The order of the iteration is zeroth index to nth index.
	 *
	 * @return an iterator of this <code>IConfigPath</code>'s components in index order.
	 */
	public Iterator iterator();

	/**
	 * The number of components in this <code>IConfigPath</code>.
	 *
	 * @return the number of components in this <code>IConfigPath</code>.
	 */
	public int size();

	//*****************************************************
	// Miscellaneous

	@Override
	public String toString();
}
