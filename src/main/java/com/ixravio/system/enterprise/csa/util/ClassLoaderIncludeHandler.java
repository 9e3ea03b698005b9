package com.ixravio.system.enterprise.csa.util;

import com.ixravio.system.enterprise.csa.CSAParseException;
import com.ixravio.system.enterprise.csa.CSAParser;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.io.InputStream;

/**
 * An {@code IncludeHandler} that uses a {@code ClassLoader} to resolve include
 * values within a CSA document.
 * 
 */
public class ClassLoaderIncludeHandler implements CSAParser.IncludeHandler {

	private static final Tracer TRACER = TracerManager.getManager().getTracer(ClassLoaderIncludeHandler.class);

	private ClassLoader classLoader;

	private String rootURI;

	/**
	 * Constructs a new ClassLoaderIncludeHandler using a {@code ClassLoader} to
	 * resolve includes and {@code rootURI} as the relative root from which to
	 * resolve the include URI's.
	 * 
	 * @param classLoader
	 *            The {@code ClassLoader}.
	 * @param rootURI
	 *            The root URI from which to resolve the include URI's.
	 */
	public ClassLoaderIncludeHandler(ClassLoader classLoader, String rootURI) {

		// A null loader falls back to this class's loader, then to the system loader.
		this.classLoader = massageClassLoader(classLoader);
		if (rootURI == null) {
			throw new NullPointerException("The 'rootURI' parameter is null.");

		}
		if (rootURI.length() == 0) {
			throw new IllegalArgumentException("The 'rootURI' parameter is empty.");
		}

		this.rootURI = massageRootURI(rootURI);

	}

	static ClassLoader massageClassLoader(ClassLoader classLoader) {

		if (classLoader != null) {
			return classLoader;
		}

		ClassLoader cl = ClassLoaderIncludeHandler.class.getClassLoader();
		if (cl != null) {
			return cl;
		}

		return ClassLoader.getSystemClassLoader();

	}

	/**
	 * Trailing '/' or '\' characters are stripped, so "conf//" becomes "conf". Otherwise, if the
	 * last segment contains a '.', that segment is dropped as a file name, so "conf/main.csa"
	 * becomes "conf". A last segment with no dot is kept, so "conf/dir" stays as it is. A value
	 * with no separator at all becomes empty, so "main.csa" becomes "".
	 */
	static String massageRootURI(String uri) {

		int len = uri.length();
		int lastIndex = -1;

		for (int i = len - 1; i >= 0; i--) {

			char c = uri.charAt(i);

			if ((c != '/') && (c != '\\')) {
				break;
			}

			lastIndex = i;

		}

		if (lastIndex == -1) {

			int i;
			for (i = len - 1; i >= 0; i--) {

				char c = uri.charAt(i);

				if (c == '.') {
					lastIndex = i;
				} else if ((c == '/') || (c == '\\')) {
					if (lastIndex != -1) {
						lastIndex = i;
					}
					break;
				}

			}

			if (i == -1) {
				lastIndex = 0;
			}

		}

		return ((lastIndex == -1) ? uri : uri.substring(0, lastIndex));

	}

	@Override
	public InputStream resolveInclude(String value) throws CSAParseException {

		String fileURI = massageFileURI(value);
		// The root has no trailing separator and the file URI has no leading one, so exactly one
		// '/' joins them; an empty root leaves the file URI on its own.
		String uri = (rootURI.length() == 0) ? fileURI : new StringBuffer().append(rootURI).append('/').append(fileURI).toString();

		if (TRACER.isEnabled()) {
			TRACER.trace("Attempting to load the resource: {0}.", new Object[] { uri });
		}

		// This returns null when the resource is not found. The caller owns the returned stream.
		InputStream is = classLoader.getResourceAsStream(uri);

		if (is == null) {

			throw new CSAParseException(
					new StringBuffer().append("Unable to resolve the include file: ").append(value).append("; the following URI doesn't exist: ")
							.append(uri).append(".").toString());

		}

		return is;

	}

	/**
	 * Leading '/' and '\' characters are stripped, so "/inc/a.csa" becomes "inc/a.csa".
	 */
	private String massageFileURI(String uri) {

		int len = uri.length();
		int lastIndex = -1;

		for (int i = 0; i < len; i++) {

			char c = uri.charAt(i);

			if ((c != '/') && (c != '\\')) {
				break;
			}

			lastIndex = i;

		}

		return ((lastIndex == -1) ? uri : uri.substring(lastIndex + 1));

	}
	
}
