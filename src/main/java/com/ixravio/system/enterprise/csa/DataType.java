package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.HashAssistant;

/**
 * <p>
 * Viable values for data types when defining types.
 * </p>
 */
public class DataType {
  /**
   * Types are compared by name, so a DataType built with the name "long" equals LONG. The
   * constructor is package-private, so new names come only from this package.
   */
  public final static DataType ASIS = new DataType("asis");

  public final static DataType POINTER = new DataType("pointer");

  public final static DataType DATE = new DataType("date");

  public final static DataType CHAR = new DataType("char");

  public final static DataType UCHAR = new DataType("uchar");

  public final static DataType SHORT = new DataType("short");

  public final static DataType USHORT = new DataType("ushort");

  public final static DataType LONG = new DataType("long");

  public final static DataType ULONG = new DataType("ulong");

  public final static DataType DOUBLE = new DataType("double");

  public final static DataType FLOAT = new DataType("float");

  /**
   * A null item type marks a dynamic list.
   */
  public final static ListDataType DYNAMIC_LIST = new ListDataType(null);

  /**
   * Shared string type with no maximum length. It prints as plain "string".
   */
  public final static StringDataType STRING = new StringDataType();

  private String name;

  /**
   * @param name
   *          the name of the data type.
   */
  DataType(String name) {
    if (name == null) {
      throw new NullPointerException(
          "The name parameter is null.");
    }
    this.name = name;
  }

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(13, 17, this.name);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof DataType)) {
      return false;
    }
    // Any subclass instance with the same name passes this test. The subclasses add their own
    // checks after calling it.
    return this.name.equals(((DataType) obj).name);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return this.name;
  }

  /**
   * <p>
   * A unique subclass of a generic <code>DataType</code> reflecting a 'string'
   * DataType.
   * </p>
   */
  public static class StringDataType extends DataType {
    /**
     * Set only when the length came from a constant. The constant's id is then printed instead of
     * the number.
     */
    Constant constant;

    int maxLength;

    /**
     * Creates a string type without a maximum length.
     */
    StringDataType() {
      super("string");
      // -1 marks "no maximum length".
      this.maxLength = -1;
    }

    /**
     * @param maxLength
     *          the maximum length of the string.
     */
    StringDataType(int maxLength) {
      super("string");
      this.maxLength = maxLength;
    }

    /**
     * @param constant
     *          the constant whose value is the maximum length of the string.
     */
    StringDataType(Constant constant) {
      super("string");

      // A null constant throws NullPointerException here. A constant whose value is not a decimal
      // int leaves maxLength at -1, which prints as plain "string".
      this.maxLength = constant.getValueAsInt();
      this.constant = constant;
    }

    /**
     * <p>
     * Obtain the maximum length of the string. If the maximum string length was
     * specified by a Constant instead of an int this method will return the
     * value of the constant.
     * </p>
     * 
     * @return the maximum length of the string.
     */
    public int getMaxLength() {
      return maxLength;
    }

    /**
     * <p>
     * Obtain the constant that specifies the maximum length of the string. This
     * method will return <code>null</code> if the maximum length was not
     * specified by a constant instead of an integer.
     * </p>
     * 
     * @return the constant that specifies the maximum length of the string or
     *         <code>null</code> if the maximum string length was not specified
     *         by a constant instead of an integer.
     */
    public Constant getMaxLengthConstant() {
      return this.constant;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
      // Equal objects share both name and maxLength, so adding the length keeps the hash
      // consistent with equals.
      return super.hashCode() + this.maxLength;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (!super.equals(obj)) {
        return false;
      } else if (!(obj instanceof StringDataType)) {
        return false;
      }
      // The constant is not compared. A "string (MAX)" whose MAX is 10 equals a "string (10)".
      return this.maxLength == ((StringDataType) obj).maxLength;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixravio.system.enterprise.csa.DataType#toString()
     */
    public String toString() {
      if (this.maxLength == -1) {
        return "string";
      }
      StringBuffer buffer = new StringBuffer();
      buffer.append("string (");
      if (this.constant != null) {
        // A length taken from constant MAX prints "string (MAX)". A literal length of 10 prints
        // "string (10)".
        buffer.append(this.constant.getId());
      } else {
        buffer.append(this.maxLength);
      }
      buffer.append(")");

      return buffer.toString();
    }
  }

  /**
   * <p>
   * A unique subclass of a generic <code>DataType</code> reflecting a 'list'
   * DataType.
   * </p>
   */
  public static class ListDataType extends DataType {
    StructOrTypeDataType itemType;

    /**
     * @param itemType
     *          the datatype of the list's items, or <code>null</code> for a
     *          dynamic list.
     */
    ListDataType(StructOrTypeDataType itemType) {
      super("list");
      this.itemType = itemType;
    }

    /**
     * <p>
     * Obtain the datatype of the list's items. If dynamic this will be
     * <code>null</code>.
     * </p>
     * 
     * @return the datatype of the list's items.
     */
    public StructOrTypeDataType getItemType() {
      return this.itemType;
    }

    /**
     * <p>
     * Determine if the list is a dynamic list. A list is dynamic if no items
     * have been defined in the list's definition.
     * </p>
     * 
     * @return <code>true</code> if the list is a dynamic list. A list is
     *         dynamic if no items have been defined in the list's definition.
     */
    public boolean isDynamic() {
      return (this.itemType == null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
      // -1 stands in for the hash of a null item type.
      return super.hashCode() + (this.itemType == null ? -1 : this.itemType.hashCode());
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (!super.equals(obj)) {
        return false;
      } else if (!(obj instanceof ListDataType)) {
        return false;
      }
      ListDataType that = (ListDataType) obj;
      // The same reference, including both being null, is equal. Otherwise the item types are
      // compared by name.
      if (this.itemType == that.itemType) {
        return true;
      } else if (this.itemType == null) {
        return (that.itemType == null);
      } else {
        return this.itemType.equals(that.itemType);
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixravio.system.enterprise.csa.DataType#toString()
     */
    public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("list ");
      if (this.itemType == null) {
        // Prints "list (dynamic)" for a dynamic list, or for example "list (Person)" for a typed
        // list.
        buffer.append("(dynamic)");
      } else {
        buffer.append("(");
        buffer.append(this.itemType.toString());
        buffer.append(")");
      }

      return buffer.toString();
    }
  }

  /**
   * <p>
   * A unique subclass of a generic <code>DataType</code> reflecting a 'struc'
   * or 'type' DataType.
   * </p>
   */
  public static class StructOrTypeDataType extends DataType {
    /**
     * @param name
     *          the name of the struct or type.
     */
    StructOrTypeDataType(String name) {
      // Equality is inherited and compares names only, so this equals any DataType of the same
      // name.
      super(name);
    }
  }
}
