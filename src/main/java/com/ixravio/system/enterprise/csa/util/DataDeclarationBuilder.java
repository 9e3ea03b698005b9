package com.ixravio.system.enterprise.csa.util;

import com.ixravio.system.enterprise.csa.CSADocumentTree;
import com.ixravio.system.enterprise.csa.CSANode;
import com.ixravio.system.enterprise.csa.DataType;
import com.ixravio.system.enterprise.csa.Searches;
import com.ixravio.system.enterprise.csa.Struct;
import com.ixravio.system.enterprise.csa.Type;
import com.ixravio.system.enterprise.data.Declaration;
import com.ixravio.system.enterprise.data.DeclarationFactory;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;

import java.util.ArrayList;
import java.util.List;

/**
 * A class used to construct {@code Declaration} instances from CSA instances
 * such as {@code DataType}, {@code Type}, and {@code Struct}.
 *
 */
public class DataDeclarationBuilder {

	/**
	 * Constructs a StructDeclaration for the CSA struct identified by
	 * {@code structId}, resolving using {@code documentTree}.
	 *
	 * @param documentTree
	 *        The {@code CSADocumentTree} used to resolve the struct ID.
	 * @param structId
	 *        The struct's ID to use to resolve the struct to define.
	 * @return The {@code StructDeclaration}.
	 */
	public static StructDeclaration newStructDeclaration(CSADocumentTree documentTree, String structId) {

		if (documentTree == null) {
			throw new NullPointerException("The CSA document tree parameter is null.");
		} else if (structId == null) {
			throw new NullPointerException("The struct ID parameter is null.");
		}

		Struct struct = Searches.lookupStructById(documentTree, structId);
		if (struct == null) {
			throw new IllegalArgumentException("The struct ID was not found in the CSA document tree.");
		}

		// A null name yields an unnamed struct declaration.
		return (StructDeclaration)newDeclaration(documentTree, null, struct.getDataType());

	}

	/**
	 * Constructs a Declaration given the data type and the name of the
	 * declaration.
	 *
	 * @param documentTree
	 *        The {@code CSADocumentTree} used to resolve structs and types.
	 * @param name
	 *        The name of the declaration. This value is required except for
	 *        StructDeclaration instances.
	 * @param dataType
	 *        The data type used to define the declaration.
	 * @return The resolved declaration.
	 */
	public static Declaration newDeclaration(CSADocumentTree documentTree, String name, DataType dataType) {

		if (dataType == null) {
			throw new NullPointerException("The data type parameter is null.");
		}

		final DeclarationFactory factory = DeclarationFactory.getFactory();

		// A struct-or-type name is looked up as a type first. A type sharing an id with a struct
		// wins.
		if (dataType instanceof DataType.StructOrTypeDataType) {

			if (documentTree == null) {
				throw new NullPointerException("The CSA document tree parameter is null.");
			}

			DataType.StructOrTypeDataType tdt = (DataType.StructOrTypeDataType)dataType;

			Type t = (Type)Searches.lookupNodeByNodeTypeAndId(documentTree, CSANode.TYPE, tdt.getName());
			if (t != null) {

				if (name == null) {
					throw new NullPointerException("The name parameter is null.");
				}

				// A type resolves recursively to its base data type under the same name, so a type
				// reference always needs a name.
				return newDeclaration(documentTree, name, t.getBaseDataType());

			}

			Struct struct = Searches.lookupStructById(documentTree, tdt.getName());
			if (struct == null) {
				throw new IllegalArgumentException(
						new StringBuffer().append("The struct or type, ").append(tdt.getName()).append(", could not be found.").toString());
			}

			// Members are converted recursively in declaration order, each under its own member
			// name.
			final List<Struct.Member> members = struct.getMembers();

			final int size = members.size();

			final List<Declaration> elements = new ArrayList<Declaration>(size);

			for (int i = 0; i < size; i++) {

				final Struct.Member member = members.get(i);
				final String mn = member.getName();
				final DataType mdt = member.getDataType();

				elements.add(newDeclaration(documentTree, mn, mdt));

			}

			return ((name == null) ? factory.createStruct(elements) : factory.createStruct(name, elements));

		} else {

			// Every non-struct declaration needs a name.
			if (name == null) {
				throw new NullPointerException("The name parameter is null.");
			}

			if (dataType instanceof DataType.ListDataType) {

				DataType.ListDataType ldt = (DataType.ListDataType)dataType;

				// A dynamic list needs neither an item type nor a document tree.
				if (ldt.isDynamic()) {
					return factory.createDynList(name);
				}

				if (documentTree == null) {
					throw new NullPointerException("The CSA document tree parameter is null.");
				}

				// The item type is resolved under the list's name and must produce a
				// StructDeclaration, or this cast throws ClassCastException.
				final StructDeclaration ref = (StructDeclaration)newDeclaration(documentTree, name, ldt.getItemType());

				return factory.createList(name, ref);

			} else if (dataType instanceof DataType.StringDataType) {

				DataType.StringDataType sdt = (DataType.StringDataType)dataType;

				// A max length of -1 means the string is unbounded.
				if (sdt.getMaxLength() == -1) {
					return factory.createString(name);
				}
				return factory.createString(name, sdt.getMaxLength());

			} else if (DataType.ASIS.equals(dataType)) {
				return factory.createAsIs(name);
			} else if (DataType.CHAR.equals(dataType)) {
				return factory.createChar(name);
			} else if (DataType.DATE.equals(dataType)) {
				return factory.createDate(name);
			} else if (DataType.DOUBLE.equals(dataType)) {
				return factory.createDouble(name);
			} else if (DataType.FLOAT.equals(dataType)) {
				return factory.createFloat(name);
			} else if (DataType.LONG.equals(dataType)) {
				return factory.createLong(name);
			} else if (DataType.POINTER.equals(dataType)) {
				return factory.createPointer(name);
			} else if (DataType.SHORT.equals(dataType)) {
				return factory.createShort(name);
			} else if (DataType.UCHAR.equals(dataType)) {
				return factory.createUChar(name);
			} else if (DataType.ULONG.equals(dataType)) {
				return factory.createULong(name);
			} else if (DataType.USHORT.equals(dataType)) {
				return factory.createUShort(name);
			} else {
				throw new IllegalArgumentException(
						new StringBuffer().append("The data type, ").append(dataType.getName()).append(", is not a recognized type.").toString());
			}

		}

	}

	/**
	 * This is a static utility and cannot be instantiated.
	 */
	private DataDeclarationBuilder() {

	}

}
