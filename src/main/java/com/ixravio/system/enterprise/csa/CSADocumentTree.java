package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * For internal use only. The constructors, method additions, and behaviors of
 * the class are only guaranteed to remain consistent within all the classes of
 * this package. It is not guaranteed that the API will function as expected due
 * to bug fixes and enhancements.
 * </p>
 */
public class CSADocumentTree {
  /**
   * Document at this level. Child trees hold further documents below it.
   */
  private CSADocument root;

  private List children;

  private List umChildren;

  /**
   * <p>
   * The constructor.
   * 
   * </p>
   * 
   * @param root
   *          the CSA document notes can be added to.
   */
  CSADocumentTree(CSADocument root) {
    if (root == null) {
      throw new NullPointerException(
          "The root parameter is null.");
    }
    this.root = root;
    // Both fields start as the shared empty list. addChild detects the first add by identity with
    // Collections.EMPTY_LIST, so they must stay that exact instance until then.
    this.children = Collections.EMPTY_LIST;
    this.umChildren = Collections.EMPTY_LIST;
  }

  /**
   * <p>
   * Obtain the CSA document (or only section) represented by the tree. This
   * returns the root node of the tree.
   * 
   * </p>
   * 
   * @return the CSA document (or only section) represented by the tree.
   */
  public CSADocument getDocument() {
    return root;
  }

  /**
   * <p>
   * Obtain the child trees. This will always return a valid {@link List} but it
   * may be empty.
   * 
   * </p>
   * 
   * @return the child trees.
   */
  public List getChildTrees() {
    // Read-only view. Children added later through addChild show through it.
    return umChildren;
  }

  /**
   * @param child
   *          a child CSADocumentTree instance.
   */
  void addChild(CSADocumentTree child) {
    /*
     * Lazy initialization to reduce memory footprint of tree.
     */
    if (this.children == Collections.EMPTY_LIST) {
      this.children = new ArrayList(1);
      this.umChildren = Collections.unmodifiableList(this.children);
    }
    this.children.add(child);
  }

  /**
   * @param nodeType
   *          The node type to search for.
   * @return A list of nodes that have the node type that is passed.
   * @see com.ixravio.system.enterprise.csa.CSANode#lookupNodesByNodeType(int)
   */
  public List lookupNodesByNodeType(int nodeType) {
    // Always returns a new mutable list. Matches from this tree's own document come first, then
    // each child tree's in the order they were added, recursively.
    List result = new ArrayList();
    result.addAll(root.lookupNodesByNodeType(nodeType));

    for (int i = 0, size = children.size(); i < size; i++) {
      CSADocumentTree cdt = (CSADocumentTree) children.get(i);
      result.addAll(cdt.lookupNodesByNodeType(nodeType));
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof CSADocumentTree)) {
      return false;
    }
    CSADocumentTree that = (CSADocumentTree) obj;
    // Equal when both the root documents and the child trees are equal. Trees with no children
    // both hold the same EMPTY_LIST instance.
    if (EqualityAssistant.notEqual(this.root, that.root)) {
      return false;
    }
    return EqualityAssistant.equal(this.children, that.children);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(3, 7,
        new Object[] { this.root, this.children });
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("CSADocumentTree[");
    buffer.append("root=");
    buffer.append(this.root);
    buffer.append(",children=");
    buffer.append(this.children);
    buffer.append("]");

    return buffer.toString();
  }
}
