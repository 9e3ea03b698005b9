package com.ixravio.common.i18n;

/**
 * A factory method to create a new instance of an I18N implementation.
 * 
 */
public class I18NFactory {

	/**
	 * Factory method to create an I18N implementation.
	 * 
	 * @param owner
	 *            the class that will use the I18N implementation. this cannot be null.
	 * @return An I18N implementation. Never null.
	 */
	public static I18N createI18N(final Class<?> owner) {
		// Each call returns a new instance; nothing here is shared or cached per owner.
		return new I18NImpl(owner);
	}

	private I18NFactory() {
		// To prevent instantiation
	}
}
