package com.ixravio.system.enterprise.data.decl;

import com.ixravio.system.enterprise.data.Declaration;

/**
 * The declaration of a single value of one of the simple CSA types.
 */
public class ValueDeclaration implements Declaration {

	/**
	 * The simple types. Their order is part of the SRV_3 encoding.
	 */
	public enum Type { ASIS, CHAR, DATE, DOUBLE, FLOAT, LONG, POINTER, SHORT, STRING, UCHAR, ULONG, USHORT }

	private final String name;

	private final Type type;

	private final int maxLength;

	/**
	 * @param name The value's name.
	 * @param type The value's type.
	 * @param maxLength The most characters a string holds, -1 for no limit; ignored for other types.
	 */
	public ValueDeclaration(String name, Type type, int maxLength) {
		if (name == null) {
			throw new NullPointerException("The name parameter is null.");
		} else if (type == null) {
			throw new NullPointerException("The type parameter is null.");
		}
		this.name = name;
		this.type = type;
		this.maxLength = type == Type.STRING ? maxLength : -1;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public String toString() {
		return type.name().toLowerCase() + (maxLength == -1 ? "" : " (" + maxLength + ")") + " " + name;
	}
}
