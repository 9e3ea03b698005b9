/*
 * Node giving an index id and the ids of the structs it covers. The struct ids are kept sorted, so
 * the order in which they were supplied does not affect equality, hashing, or output.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.Arrays;

public class DefineIndex extends AbstractCSANode {
  private final String id;

  private final String[] structIds;

  /**
   * @param id
   *          the index id.
   * @param structIds
   *          the ids of the indexed structs; a sorted copy is kept.
   */
  public DefineIndex(String id, String[] structIds) {
    this.id = id;
    // The array is cloned before sorting so the caller's array is left in its original order. A
    // null array throws NullPointerException here.
    this.structIds = structIds.clone();
    // Sorting in natural String order means {"B","A"} and {"A","B"} give equal nodes.
    Arrays.sort(this.structIds);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getNodeType()
   */
  public int getNodeType() {
    return CSANode.DEFINDEX;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getId()
   */
  public String getId() {
    return this.id;
  }

  public String[] getStructIds() {
    // A copy is returned so callers cannot reorder or change the stored sorted array.
    return structIds.clone();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof DefineIndex)) {
      return false;
    }

    DefineIndex that = (DefineIndex) obj;
    if (EqualityAssistant.notEqual(this.id, that.id)) {
      return false;
    }

    // Element-by-element comparison, which depends on both arrays already being sorted.
    return Arrays.equals(this.structIds, that.structIds);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(3, 7, new Object[] { this.id, this.structIds });
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("defindex ");
    buffer.append(this.id);
    buffer.append("\n\tstructs = ");
    // For example, id IDX with structs {"B","A"} renders as "defindex IDX", then a newline and
    // tab, then "structs = A, B". The ';' is added by CSADocument.
    for (int i = 0; i < this.structIds.length; i++) {
      buffer.append(this.structIds[i]);

      if (i + 1 < this.structIds.length) {
        buffer.append(", ");
      }
    }

    return buffer.toString();
  }
}
