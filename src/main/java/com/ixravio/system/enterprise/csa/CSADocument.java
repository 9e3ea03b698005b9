/*
 * Root of a node tree: it reports itself as its own document and has no parent, and it accepts
 * children through addChildNode. toString produces the text that CSATransformer writes: each
 * child's own text in order, followed by ';' unless the child is a struct or a comment, with
 * children separated by newlines.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.List;

public class CSADocument extends AbstractCSANode {
  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getId()
   */
  public String getId() {
    return "#document";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getNodeType()
   */
  public int getNodeType() {
    return CSANode.DOCUMENT;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.CSANode#getDocumentNode()
   */
  public CSADocument getDocumentNode() {
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.CSANode#getParentNode()
   */
  public CSANode getParentNode() {
    // Returns null whatever the inherited parentNode field holds, so a document always appears as
    // the top of the tree.
    return null;
  }

  /**
   * @param node
   *          the node to append to this document.
   */
  public void addChildNode(CSANode node) {
    if (node == null) {
      throw new NullPointerException(
          "The node parameter is null.");
    } else if (!(node instanceof AbstractCSANode)) {
      throw new IllegalArgumentException(
          "The node passed is node a valid child: "
          + node.getClass().getName() + ".");
    }
    this._addChildNode((AbstractCSANode) node);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof CSADocument)) {
      return false;
    }
    CSADocument that = (CSADocument) obj;
    // Goes through getChildNodes, so two documents without children compare as equal lists.
    return (EqualityAssistant.equal(this.getChildNodes(), that.getChildNodes()));
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(7, 17, this.getChildNodes());
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();

    List children = this.getChildNodes();
    for (int i = 0, childrenSize = children.size(); i < childrenSize; i++) {
      CSANode child = (CSANode) children.get(i);
      buffer.append(child.toString());
      if (child.getNodeType() != CSANode.STRUCT
          && child.getNodeType() != CSANode.COMMENT) {
        buffer.append(";");
      }
      // A newline is written only between children, so the text has no trailing newline.
      if (i + 1 < childrenSize) {
        buffer.append("\n");
      }
    }

    return buffer.toString();
  }
}
