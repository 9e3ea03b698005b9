/*
 * Builds the declaration objects that describe SRV data: named or unnamed structs, lists with a
 * fixed item struct or dynamic lists, and single values of each simple type. It holds no state;
 * one shared instance is reached through getFactory. Each method only checks its arguments and
 * calls the matching declaration constructor, so the checks in those constructors, such as the
 * null name check of ListDeclaration, still apply.
 */
package com.ixravio.system.enterprise.data;

import com.ixravio.system.enterprise.data.decl.ListDeclaration;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;
import com.ixravio.system.enterprise.data.decl.ValueDeclaration;

import java.util.List;

/**
 * Creates the declarations of SRV data, one method for each CSA type.
 */
public class DeclarationFactory {

	private static final DeclarationFactory FACTORY = new DeclarationFactory();

	public static DeclarationFactory getFactory() {
		return FACTORY;
	}

	/**
	 * Protected so that callers go through getFactory, while a subclass can still be created.
	 */
	protected DeclarationFactory() { }

	/**
	 * Creates an unnamed struct, as used for a top-level struct.
	 */
	public StructDeclaration createStruct(List<Declaration> elements) {
		// A null name marks the struct as unnamed; the encoder writes it as an absent name, and
		// the decoder accepts an absent name only for structs.
		return new StructDeclaration(null, elements);
	}

	public StructDeclaration createStruct(String name, List<Declaration> elements) {
		// Only an unnamed top-level struct may have a null name, so this overload rejects null
		// rather than build one.
		if (name == null) {
			throw new NullPointerException("The name parameter is null.");
		}
		return new StructDeclaration(name, elements);
	}

	public ListDeclaration createDynList(String name) {
		// A null item declaration is what makes the list dynamic, so its items may be instances of
		// any struct.
		return new ListDeclaration(name, null);
	}

	public ListDeclaration createList(String name, StructDeclaration itemDeclaration) {
		// Rejected because null would silently create a dynamic list; createDynList is the way to
		// get one.
		if (itemDeclaration == null) {
			throw new NullPointerException("The item declaration parameter is null.");
		}
		return new ListDeclaration(name, itemDeclaration);
	}

	public ValueDeclaration createString(String name) {
		// -1 means no maximum length, so Instance.setString accepts a string of any length.
		return new ValueDeclaration(name, ValueDeclaration.Type.STRING, -1);
	}

	public ValueDeclaration createString(String name, int maxLength) {
		return new ValueDeclaration(name, ValueDeclaration.Type.STRING, maxLength);
	}

	public ValueDeclaration createAsIs(String name) {
		// The other simple types take -1 as well, since a maximum length is only written and
		// checked for strings.
		return new ValueDeclaration(name, ValueDeclaration.Type.ASIS, -1);
	}

	public ValueDeclaration createChar(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.CHAR, -1);
	}

	public ValueDeclaration createDate(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.DATE, -1);
	}

	public ValueDeclaration createDouble(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.DOUBLE, -1);
	}

	public ValueDeclaration createFloat(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.FLOAT, -1);
	}

	public ValueDeclaration createLong(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.LONG, -1);
	}

	public ValueDeclaration createPointer(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.POINTER, -1);
	}

	public ValueDeclaration createShort(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.SHORT, -1);
	}

	public ValueDeclaration createUChar(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.UCHAR, -1);
	}

	public ValueDeclaration createULong(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.ULONG, -1);
	}

	public ValueDeclaration createUShort(String name) {
		return new ValueDeclaration(name, ValueDeclaration.Type.USHORT, -1);
	}
}
