package com.ixravio.system.enterprise.csa;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * The enum of all possible supported encodings for the CSA language.
 * </p>
 */
public final class CSAEncoding implements Comparable, Serializable {
  /**
   * <p>
   * Serialization ID for this class.
   * </p>
   */
  private static final long serialVersionUID = 1L;

  /**
   * <p>
   * Names mapped to the appropriate instance.
   * </p>
   */
  private static final Map VALUES_MAP = new HashMap(2);

  /**
   * <p>
   * An array of all values. The indexes are the ordinal of the value.
   * </p>
   */
  private static final CSAEncoding[] VALUES_ARRAY = new CSAEncoding[1];

  /**
   * <p>
   * The CSA encoding.
   * </p>
   */
  public static final CSAEncoding CSA = new CSAEncoding(0, "CSA");

  /**
   * <p>
   * Initialize all values.
   * </p>
   */
  static {
    // Static initializers run in textual order, so this block must stay below the declaration of
    // CSA, or a null would be registered.
    VALUES_MAP.put(CSA.name(), CSA);
    VALUES_ARRAY[0] = CSA;
  }

  /**
   * <p>
   * The ordinal (index in array) of this value.
   * </p>
   */
  private final transient int ordinal;

  /**
   * <p>
   * The name of this value.
   * </p>
   */
  private final String name;

  /**
   * <p>
   * Obtain a copy of the array of all values.
   * </p>
   * 
   * @return a copy of the array of all values.
   */
  public static CSAEncoding[] values() {
    // The copy keeps callers from overwriting the shared array.
    return VALUES_ARRAY.clone();
  }

  /**
   * <p>
   * Obtain the value with the given name.
   * </p>
   * 
   * @param name
   *          the name of the value.
   * @return the matching value or <code>null</code> if there is none.
   */
  public static CSAEncoding valueOf(String name) {
    // Exact, case-sensitive name match. An unknown name gives null rather than an exception.
    return (CSAEncoding) VALUES_MAP.get(name);
  }

  /**
   * <p>
   * The constructor for one of the predefined instances.
   * </p>
   * 
   * @param ordinal
   *          the ordinal (index in array) of this value.
   * @param name
   *          the name of this value.
   */
  private CSAEncoding(int ordinal, String name) {
    this.ordinal = ordinal;
    this.name = name;
  }

  /**
   * <p>
   * Obtain the name of this value.
   * </p>
   * 
   * @return the name of this value.
   */
  public String name() {
    return this.name;
  }

  /**
   * <p>
   * Obtain the ordinal (index in array) of this value.
   * </p>
   * 
   * @return the ordinal (index in array) of this value.
   */
  public int ordinal() {
    return this.ordinal;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(Object obj) throws ClassCastException {
    CSAEncoding that = (CSAEncoding) obj;

    // Orders by ordinal. An argument that is not a CSAEncoding throws ClassCastException from the
    // cast.
    if (this.ordinal < that.ordinal)
      return -1;
    else if (this.ordinal > that.ordinal)
      return 1;
    else
      return 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return super.hashCode();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    // Identity equality is enough: the private constructor, the blocked clone and readResolve keep
    // one instance per name.
    return super.equals(obj);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return this.name;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  protected Object clone() throws CloneNotSupportedException {
    // Cloning is refused so that no second instance of a constant can exist.
    throw new CloneNotSupportedException();
  }

  /**
   * <p>
   * Resolve the read object into the appropriate constant. This method is
   * declared protected since it will be inherited in the event this class is
   * inherited, in which the method should still be accessible from the proper
   * instance of the this class.
   * </p>
   * 
   * @return the appropriate constant instance.
   * @throws ObjectStreamException
   *           if the name of the object read does not match this enum's valid
   *           values.
   */
  protected Object readResolve() throws ObjectStreamException {
    // Swaps a deserialized copy for the registered constant of the same name, which keeps identity
    // equality working. The transient ordinal reads back as 0, and the swap discards that copy. A
    // name not in the map is rejected.
    Object match = VALUES_MAP.get(this.name);
    if (match == null) {
      throw new InvalidObjectException(
          "An unexpected name for the "
              + "CSAEncoding enum was encountered.");
    }
    return match;
  }
}
