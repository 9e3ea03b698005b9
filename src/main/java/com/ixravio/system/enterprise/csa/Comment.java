/*
 * Leaf node holding raw comment text, which toString wraps in comment delimiters. Its id is always
 * "#comment", and equals and hashCode depend only on the text, not on the node's position in the
 * tree.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.HashAssistant;

public class Comment extends AbstractCSANode {
  private String content;

  public Comment(String content) {
    this.content = content;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getId()
   */
  public String getId() {
    return "#comment";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getNodeType()
   */
  public int getNodeType() {
    return CSANode.COMMENT;
  }

  public String getContent() {
    return content;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(2, 5, this.content);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Comment)) {
      return false;
    }

    Comment that = (Comment) obj;
    return (this.content.equals(that.content));
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("/*");
    buffer.append(this.content);
    buffer.append("*/");

    return buffer.toString();
  }
}
