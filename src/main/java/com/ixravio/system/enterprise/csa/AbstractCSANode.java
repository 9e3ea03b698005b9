/*
 * Base class for the nodes of a tree: each node holds a reference to its parent and a child list
 * that is created on first use and handed out read-only. Children are attached only through
 * _addChildNode, which sets the child's parent before storing it. getDocumentNode follows parent
 * references upward until it reaches a CSADocument. lookupNodesByNodeType searches all descendants
 * depth-first, and equals and hashCode look only at the child list.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class AbstractCSANode implements CSANode {
  /**
   * Set only through setParentNode, so it stays null for a node that was never added to a parent.
   */
  private CSANode parentNode;

  private List children;

  /**
   * Read-only view over children, built once along with it, so callers see later additions but
   * cannot change the list.
   */
  private List umChildren;

  public AbstractCSANode() {
    super();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.CSANode#getChildNodes()
   */
  public List getChildNodes() {
    // Before the first child is added, both lists are null, so a shared empty list is returned and
    // callers never get null.
    if (umChildren == null) {
      return Collections.EMPTY_LIST;
    } else {
      return umChildren;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.CSANode#getDocumentNode()
   */
  public CSADocument getDocumentNode() {
    // Recursive walk up the parent chain. For example, a Comment whose parent is a document
    // returns that document in one step. A node with no parent gets null.
    if (parentNode instanceof CSADocument) {
      return (CSADocument) parentNode;
    } else if (parentNode == null) {
      return null;
    } else {
      return parentNode.getDocumentNode();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.CSANode#getParentNode()
   */
  public CSANode getParentNode() {
    return parentNode;
  }

  /**
   * @param parentNode
   *          the new parent of this node.
   */
  void setParentNode(CSANode parentNode) {
    this.parentNode = parentNode;
  }

  /**
   * @param node
   *          the child to append; its parent is set to this node.
   */
  void _addChildNode(AbstractCSANode node) {
    if (node == null) {
      throw new NullPointerException(
          "The 'node' parameter is null.");
    }
    // The parent link is set before the child is stored, so an attached node can always reach its
    // document.
    node.setParentNode(this);
    // The list is created lazily with room for five children, and the view is built at the same
    // time so getChildNodes keeps returning the same view object.
    if (children == null) {
      children = new ArrayList(5);
      umChildren = Collections.unmodifiableList(children);
    }
    children.add(node);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.CSANode#lookupNodesByNodeType(int)
   */
  public List lookupNodesByNodeType(int nodeType) {
    List childNodes = getChildNodes();
    List results = null;
    // Pre-order traversal: each child is added before its own matches. For example, a struct child
    // containing another struct gives [outer, inner] when searching for STRUCT.
    for (int i = 0, size = childNodes.size(); i < size; i++) {
      CSANode n = (CSANode) childNodes.get(i);
      if (n.getNodeType() == nodeType) {
        // The result list is only allocated on the first match. With no matches, the shared empty
        // list is returned.
        if (results == null) {
          results = new ArrayList(2);
        }
        results.add(n);
      }

      List childResults = n.lookupNodesByNodeType(nodeType);
      if (!childResults.isEmpty()) {
        if (results == null) {
          results = new ArrayList(2);
        }
        results.addAll(childResults);
      }
    }
    return (results != null ? results : Collections.EMPTY_LIST);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof AbstractCSANode)) {
      return false;
    }
    AbstractCSANode that = (AbstractCSANode) obj;
    // This compares the raw fields, which are null for nodes that never had a child.
    return (EqualityAssistant.equal(this.children, that.children));
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(3, 7, children);
  }
}
