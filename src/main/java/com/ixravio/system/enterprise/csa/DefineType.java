package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.Arrays;

/**
 * For each type (includes typedefs) we create a type definition.
 * 
 * @see DefineStruct
 */
public class DefineType extends AbstractCSANode {

	/**
	 * Id reference for this node.
	 */
	private final String id;

	/**
	 * The sorted array of structs that represent this type.
	 */
	private final String[] structIds;

	/**
	 * Default constructor.
	 * 
	 * @param id        the id of this node.
	 * @param structIds the struct ids associated with this type.
	 */
	public DefineType(String id, String[] structIds) {
		this.id = id;
		// Copying keeps later changes to the caller's array out of this node. Sorting makes struct
		// ids given in any order compare equal. A null array, or a null element among two or more,
		// throws NullPointerException.
		this.structIds = structIds.clone();
		Arrays.sort(this.structIds);
	}

	/**
	 * The node type.
	 * 
	 * @return 8.
	 */
	public int getNodeType() {
		return CSANode.DEFTYPE;
	}

	/**
	 * Returns the id associated with this node.
	 * 
	 * @return the id associated with this node.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * The structs that this type represents.
	 * 
	 * @return the structs that this type represents.
	 */
	public String[] getStructIds() {
		// Returns a copy so the sorted internal array cannot be changed from outside.
		return this.structIds.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof DefineType)) {
			return false;
		}
		DefineType that = (DefineType) o;
		if (EqualityAssistant.notEqual(this.id, that.id)) {
			return false;
		} else if (!Arrays.equals(this.structIds, that.structIds)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return HashAssistant.hash(2, 5, new Object[] { id, structIds });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("deftype ");
		buffer.append(id);
		buffer.append("\n\tstructs = ");
		int size = structIds.length;
		// Joins ids with ", "; an empty array leaves nothing after "structs = ".
		for (int i = 0; i < size; i++) {
			buffer.append(structIds[i]);
			if (i + 1 < size) {
				buffer.append(", ");
			}
		}
		return buffer.toString();
	}
}
