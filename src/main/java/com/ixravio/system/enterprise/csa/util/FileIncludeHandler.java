/*
 * Resolves a CSA include value to an open stream on a file beneath a fixed root directory.
 * resolveInclude joins the value to the root and refuses it if its canonical path falls outside
 * the root. It then checks that the file exists and opens it. Each failure is reported as a
 * CSAParseException naming the include value and the absolute path.
 */
package com.ixravio.system.enterprise.csa.util;

import com.ixravio.system.enterprise.csa.CSAParseException;
import com.ixravio.system.enterprise.csa.CSAParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@code IncludeHandler} that uses the local file system to resolve include
 * values within a CSA document.
 */
public class FileIncludeHandler implements CSAParser.IncludeHandler {

	/**
	 * Directory that every include value is resolved against; set once in the constructor.
	 */
	private File rootDir;

	/**
	 * Constructs a FileIncludeHandler using {@code rootDir} as the relative
	 * root from which to resolve the include URI's.
	 *
	 * @param rootDir
	 *        The root File directory from which to resolve the include URI's.
	 */
	public FileIncludeHandler(File rootDir) {

		// A null root fails with NullPointerException; a path that is not a directory fails with
		// IllegalArgumentException.
		if (rootDir == null) {
			throw new NullPointerException("The root directory File parameter is null.");
		} else if (!rootDir.isDirectory()) {
			throw new IllegalArgumentException("The root directory File parameter is not a directory.");
		} else if (!rootDir.exists()) {
			throw new IllegalArgumentException("The root directory File parameter represents a non-existent directory.");
		}

		this.rootDir = rootDir;

	}

	@Override
	public InputStream resolveInclude(String value) throws CSAParseException {

		final File inc = new File(rootDir, value);

		try {
			// Canonical paths collapse '..' segments, so a value like ../other.csa that leads out
			// of the root is refused before anything is opened.
			if (!isWithinRootDir(inc)) {
				throw new CSAParseException(
						new StringBuffer().append("Unable to resolve the include: ").append(value)
								.append("; the following path is outside of the root directory: ").append(inc.getAbsolutePath()).toString());
			}
		} catch (IOException e) {
			// getCanonicalPath can throw IOException; that case is reported as an unresolvable
			// path rather than as one outside the root.
			throw new CSAParseException(
					new StringBuffer().append("Unable to resolve the include: ").append(value).append("; the following path could not be resolved: ")
							.append(inc.getAbsolutePath()).toString(),
					e);
		}

		if (!inc.exists()) {
			throw new CSAParseException(
					new StringBuffer().append("Unable to resolve the include: ").append(value).append("; the following path doesn't exist: ")
							.append(inc.getAbsolutePath()).toString());
		}

		try {
			// The stream is returned open and no reference is kept here, so closing it is left to
			// the caller.
			return new FileInputStream(inc);
		} catch (FileNotFoundException e) {
			throw new CSAParseException(
					new StringBuffer().append("Unable to resolve the include: ").append(value).append("; the following path doesn't exist: ")
							.append(inc.getAbsolutePath()).toString(),
					e);
		}

	}

	private boolean isWithinRootDir(File file) throws IOException {

		String root = rootDir.getCanonicalPath();
		// The trailing separator makes the prefix test match whole directory names: with root
		// /data/inc, the file /data/include/a.csa does not start with /data/inc/ and is refused.
		if (!root.endsWith(File.separator)) {
			root = root + File.separator;
		}

		return file.getCanonicalPath().startsWith(root);

	}

}
