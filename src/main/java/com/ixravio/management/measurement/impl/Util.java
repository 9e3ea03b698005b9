package com.ixravio.management.measurement.impl;

import com.ixravio.management.util.ClassLoaderUtil;

/**
 * Static utility methods for measurement.
 *
 */
public class Util {

	/**
	 * Computes the client version given the current version.
	 *
	 * @param version the Version
	 * @return int the numerically computed version
	 */
	public static int computeVersion(ClassLoaderUtil.Version version) {
		// A null version maps to 0.
		if (version == null) {
			return 0;
		}

		int intValue = 0;
		long[] octets = version.getVersion();
		// Only the first four parts count; any further parts are ignored.
		int maxLoop = octets.length > 4 ? 4 : octets.length;
		for (int i = 0; i < maxLoop; i++) {
			// shift the value by the correct multiple of 8 bits and mask it to 31 bits.
			int bitShift = (i == (maxLoop - 1) ? 1 : ((maxLoop - 1 - i) * 8));
			intValue += Integer.MAX_VALUE & ((int) octets[i] << bitShift);
		}

		// A snapshot whose parts sum to 0 maps to Integer.MAX_VALUE. Any other snapshot sorts one
		// below its release.
		if (intValue == 0 && version.isSnapshot()) {
			intValue = Integer.MAX_VALUE;
		} else if (version.isSnapshot()) {
			intValue--;
		}

		return intValue;
	}
}
