package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

public class Constant extends AbstractCSANode {
  private String id;

  private String value;

  /**
   * Both id and value are required. Rejecting null here means equals, hashCode and toString never
   * meet a null field.
   */
  public Constant(String id, String value) {
    if (id == null) {
      throw new NullPointerException("The id parameter is null.");
    } else if (value == null) {
      throw new NullPointerException(
          "The value parameter is null.");
    }
    this.id = id;
    this.value = value;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getNodeType()
   */
  public int getNodeType() {
    return CSANode.CONSTANT;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getId()
   */
  public String getId() {
    return this.id;
  }

  public String getValue() {
    return this.value;
  }

  /**
   * <p>
   * Convert the value to an int, if possible. Typically this method is invoked
   * if a constant will be used as a value for a member (i.e. an array or list
   * containing 0, 255, or 1024 members) or a struct member.
   * </p>
   * <p>
   * If the value is not numeric in any way then <code>-1</code> will be
   * returned.
   * </p>
   * 
   * @return the value as parsed as an int or <code>-1</code> if the value is
   *         not numeric.
   */
  public int getValueAsInt() {
    // Accepts only an optional sign and decimal digits. "12" gives 12, while "0x10", " 5" and
    // "1.0" give -1. A stored "-1" cannot be told apart from a non-numeric value.
    try {
      return Integer.parseInt(this.value);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(5, 11, new Object[] { this.id, this.value });
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Constant)) {
      return false;
    }

    Constant that = (Constant) obj;
    if (EqualityAssistant.notEqual(this.id, that.id)) {
      return false;
    }
    return EqualityAssistant.equal(this.value, that.value);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("const ");
    buffer.append(this.id);
    buffer.append(" ");
    // Numeric values print bare and others quoted. Value "10" gives const MAX 10, and "abc" gives
    // const NAME "abc". A value of "-1" is numeric, so it also prints bare.
    if (this.getValueAsInt() == -1 && !this.value.matches("-0*1")) {
      buffer.append("\"");
      buffer.append(this.value);
      buffer.append("\"");
    } else {
      buffer.append(this.value);
    }

    return buffer.toString();
  }
}
