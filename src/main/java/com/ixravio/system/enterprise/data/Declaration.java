package com.ixravio.system.enterprise.data;

/**
 * The declaration of one element of SRV data: a struct, a list or a single value. Declarations
 * are built by {@link DeclarationFactory} and describe the shape of an {@link Instance}.
 */
public interface Declaration {

	/**
	 * @return The name of the element; {@code null} only for an unnamed top-level struct.
	 */
	public String getName();
}
