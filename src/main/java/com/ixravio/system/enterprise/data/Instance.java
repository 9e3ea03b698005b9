package com.ixravio.system.enterprise.data;

import com.ixravio.system.enterprise.data.decl.ListDeclaration;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;
import com.ixravio.system.enterprise.data.decl.ValueDeclaration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An instance of a struct declaration: one value for each declared element, by element name.
 * A new instance holds the default of each element (zero, an empty string, no date, an empty
 * list, a nested instance for a struct).
 */
public class Instance {

	private final StructDeclaration declaration;

	private final Object[] values;

	public Instance(StructDeclaration declaration) {
		if (declaration == null) {
			throw new NullPointerException("The declaration parameter is null.");
		}
		this.declaration = declaration;
		final List<Declaration> elements = declaration.getElements();
		this.values = new Object[elements.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = defaultValue(elements.get(i));
		}
	}

	public StructDeclaration getDeclaration() {
		return declaration;
	}

	/**
	 * @return {@code true} when the struct declares an element of this name.
	 */
	public boolean exists(String name) {
		return indexOf(name) != -1;
	}

	/**
	 * @return The nested instance of a struct element.
	 */
	public Instance getStruct(String name) {
		final int i = index(name);
		if (!(declaration.getElements().get(i) instanceof StructDeclaration)) {
			throw incompatible(i, "struct");
		}
		return (Instance)values[i];
	}

	public short getShort(String name) {
		return ((Short)values[index(name, ValueDeclaration.Type.SHORT, null)]).shortValue();
	}

	public void setShort(String name, short value) {
		values[index(name, ValueDeclaration.Type.SHORT, null)] = Short.valueOf(value);
	}

	/**
	 * Reads a long or ulong element.
	 */
	public long getLong(String name) {
		return ((Long)values[index(name, ValueDeclaration.Type.LONG, ValueDeclaration.Type.ULONG)]).longValue();
	}

	/**
	 * Sets a long element (32 bits, signed) or a ulong element (32 bits, unsigned).
	 *
	 * @throws IncompatibleTypeException When the value is out of the element's range.
	 */
	public void setLong(String name, long value) {
		final int i = index(name, ValueDeclaration.Type.LONG, ValueDeclaration.Type.ULONG);
		final boolean unsigned = ((ValueDeclaration)declaration.getElements().get(i)).getType() == ValueDeclaration.Type.ULONG;
		if (unsigned ? (value < 0 || value > 0xFFFFFFFFL) : (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)) {
			throw new IncompatibleTypeException("The value " + value + " is out of the range of element '" + name + "'.");
		}
		values[i] = Long.valueOf(value);
	}

	public String getString(String name) {
		return (String)values[index(name, ValueDeclaration.Type.STRING, null)];
	}

	/**
	 * @throws IncompatibleTypeException When the value is longer than the element's declared maximum.
	 */
	public void setString(String name, String value) {
		final int i = index(name, ValueDeclaration.Type.STRING, null);
		final int maxLength = ((ValueDeclaration)declaration.getElements().get(i)).getMaxLength();
		if (value != null && maxLength != -1 && value.length() > maxLength) {
			throw new IncompatibleTypeException("The value is longer than the " + maxLength + " characters of element '" + name + "'.");
		}
		values[i] = value;
	}

	/**
	 * The value at an element index, for the codec: see {@link #defaultValue(Declaration)} for the
	 * type held by each kind of element.
	 */
	Object getValue(int index) {
		return values[index];
	}

	void setValue(int index, Object value) {
		values[index] = value;
	}

	/**
	 * Asis holds a byte[], char a Byte, uchar and short a Short, ushort an Integer, long, ulong and
	 * pointer a Long, float a Float, double a Double, date a Date, string a String, a list a
	 * List of Instance and a struct an Instance.
	 */
	static Object defaultValue(Declaration element) {
		if (element instanceof StructDeclaration) {
			return ((StructDeclaration)element).createInstance();
		} else if (element instanceof ListDeclaration) {
			return new ArrayList<Instance>();
		}
		switch (((ValueDeclaration)element).getType()) {
		case ASIS: return new byte[0];
		case CHAR: return Byte.valueOf((byte)0);
		case DATE: return null;
		case DOUBLE: return Double.valueOf(0);
		case FLOAT: return Float.valueOf(0);
		case STRING: return "";
		case UCHAR:
		case SHORT: return Short.valueOf((short)0);
		case USHORT: return Integer.valueOf(0);
		default: return Long.valueOf(0);
		}
	}

	private int indexOf(String name) {
		final List<Declaration> elements = declaration.getElements();
		for (int i = 0, size = elements.size(); i < size; i++) {
			if (elements.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private int index(String name) {
		final int i = indexOf(name);
		if (i == -1) {
			throw new ElementNotFoundException("The struct " + declaration.getName() + " has no element '" + name + "'.");
		}
		return i;
	}

	private int index(String name, ValueDeclaration.Type type, ValueDeclaration.Type otherType) {
		final int i = index(name);
		final Declaration element = declaration.getElements().get(i);
		if (!(element instanceof ValueDeclaration)
				|| (((ValueDeclaration)element).getType() != type && ((ValueDeclaration)element).getType() != otherType)) {
			throw incompatible(i, type.name().toLowerCase());
		}
		return i;
	}

	private IncompatibleTypeException incompatible(int i, String expected) {
		return new IncompatibleTypeException("The element " + declaration.getElements().get(i) + " is not of type " + expected + ".");
	}

	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(declaration.getName()).append("{");
		final List<Declaration> elements = declaration.getElements();
		for (int i = 0; i < values.length; i++) {
			buffer.append(i == 0 ? "" : ", ").append(elements.get(i).getName()).append("=");
			buffer.append(values[i] instanceof byte[] ? Arrays.toString((byte[])values[i]) : String.valueOf(values[i]));
		}
		return buffer.append("}").toString();
	}
}
