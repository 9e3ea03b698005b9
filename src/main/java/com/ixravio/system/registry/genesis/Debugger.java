package com.ixravio.system.registry.genesis;

import com.ixravio.system.util.ServiceProviderLookupFacility;

import java.net.URL;

/**
 * Defines & discovers an SPI for debugging the settings discovered by this module.
 */
public abstract class Debugger {

	private static final Debugger INSTANCE;
	static {
		Debugger instance = null;
		try {
			// Only IllegalStateException from the lookup falls back to the default. Any other
			// failure escapes the static initializer, and the class fails to initialize.
			instance = ServiceProviderLookupFacility.constructServiceProvider(Debugger.class);
		} catch (final IllegalStateException e) {
			// The default resolve returns its argument unchanged, so ConfBinding's identity check
			// traces the plain message.
			instance = new Debugger() {};
		}
		assert instance != null;
		INSTANCE = instance;
	}

	/**
	 * Creates an instance of this class, to be discovered from another module.
	 */
	public Debugger() {
	}

	/**
	 * Gets the singleton instance of this Debugger.
	 * @return the instance
	 */
	public static Debugger getInstance() {
		return INSTANCE;
	}

	/**
	 * Resolves a URL to another.
	 * @param url the url to be altered
	 * @return the altered url if an alternate reference exists; otherwise <code>url</code> is returned
	 */
	public URL resolve(final URL url) {
		return url;
	}
}
