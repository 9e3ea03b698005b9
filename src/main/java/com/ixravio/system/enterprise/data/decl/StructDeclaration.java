package com.ixravio.system.enterprise.data.decl;

import com.ixravio.system.enterprise.data.Declaration;
import com.ixravio.system.enterprise.data.Instance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The declaration of a struct: an ordered list of named elements.
 */
public class StructDeclaration implements Declaration {

	private final String name;

	private final List<Declaration> elements;

	/**
	 * @param name The struct's name, or {@code null} for an unnamed top-level struct.
	 * @param elements The elements in their order; the list is copied.
	 */
	public StructDeclaration(String name, List<Declaration> elements) {
		if (elements == null) {
			throw new NullPointerException("The elements parameter is null.");
		}
		this.name = name;
		this.elements = Collections.unmodifiableList(new ArrayList<Declaration>(elements));
	}

	public String getName() {
		return name;
	}

	/**
	 * @return The elements in their declared order, unmodifiable.
	 */
	public List<Declaration> getElements() {
		return elements;
	}

	/**
	 * @return A new instance of this struct with every element at its default value.
	 */
	public Instance createInstance() {
		return new Instance(this);
	}

	public String toString() {
		return "struct " + name + " " + elements;
	}
}
