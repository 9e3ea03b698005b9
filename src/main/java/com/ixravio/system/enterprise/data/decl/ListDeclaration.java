package com.ixravio.system.enterprise.data.decl;

import com.ixravio.system.enterprise.data.Declaration;

/**
 * The declaration of a list of struct instances. A list with an item declaration holds
 * instances of that struct only; a dynamic list holds instances of any struct.
 */
public class ListDeclaration implements Declaration {

	private final String name;

	private final StructDeclaration itemDeclaration;

	/**
	 * @param name The list's name.
	 * @param itemDeclaration The struct of the items, or {@code null} for a dynamic list.
	 */
	public ListDeclaration(String name, StructDeclaration itemDeclaration) {
		if (name == null) {
			throw new NullPointerException("The name parameter is null.");
		}
		this.name = name;
		this.itemDeclaration = itemDeclaration;
	}

	public String getName() {
		return name;
	}

	public StructDeclaration getItemDeclaration() {
		return itemDeclaration;
	}

	public boolean isDynamic() {
		return itemDeclaration == null;
	}

	public String toString() {
		return "list (" + (itemDeclaration == null ? "dynamic" : itemDeclaration.toString()) + ") " + name;
	}
}
