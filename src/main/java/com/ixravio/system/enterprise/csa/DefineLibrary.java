package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.Arrays;

/**
 * Provides the blueprint for a library.
 * 
 */
public class DefineLibrary extends AbstractCSANode {

	/**
	 * Unique reference for this node.
	 */
	private final String id;

	/**
	 * The sorted interface ids of the library.
	 */
	private final String[] interfaceIds;

	public DefineLibrary(String id, String[] interfaceIds) {
		this.id = id;
		// Copying keeps later changes to the caller's array out of this node. Sorting makes ids
		// given in any order compare equal, e.g. {"b","a"} and {"a","b"}. A null array, or a null
		// element among two or more, throws NullPointerException.
		this.interfaceIds = interfaceIds.clone();
		Arrays.sort(this.interfaceIds);
	}

	/**
	 * The unique reference for this node.
	 * 
	 * @return the unique reference for this node.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * The node type.
	 * 
	 * @return 15.
	 */
	public int getNodeType() {
		return CSANode.DEFLIB;
	}

	/**
	 * Returns the array of interfaces in the library.
	 * 
	 * @return the array of interfaces in the library.
	 */
	public String[] getInterfaceIds() {
		// Returns a copy so callers cannot disturb the sorted order that equals relies on.
		return interfaceIds.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof DefineLibrary)) {
			return false;
		}
		DefineLibrary that = (DefineLibrary) o;
		if (EqualityAssistant.notEqual(this.id, that.id)) {
			return false;
		} else if (!Arrays.equals(this.interfaceIds, that.interfaceIds)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return HashAssistant.hash(3, 5, new Object[] { id, interfaceIds });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("deflib ");
		buffer.append(id);
		buffer.append("\n\tinterfaces = ");
		// Joins ids with ", ", e.g. "a, b". An empty library leaves nothing after "interfaces = ".
		for (int i = 0; i < interfaceIds.length; i++) {
			buffer.append(interfaceIds[i]);
			if (i + 1 < interfaceIds.length) {
				buffer.append(", ");
			}
		}
		return buffer.toString();
	}
}
