package com.ixravio.system.enterprise.data;

import java.io.InputStream;
import java.util.TimeZone;

/**
 * Creates the {@link Decoder} of an {@link Encoding}.
 */
public class DecoderFactory {

	private static final DecoderFactory FACTORY = new DecoderFactory();

	public static DecoderFactory getFactory() {
		return FACTORY;
	}

	protected DecoderFactory() { }

	/**
	 * @param in The stream to read from; it is never closed.
	 * @param encoding The encoding to read.
	 * @param timeZone The zone in which date values were written.
	 * @return A new decoder.
	 */
	public Decoder createDecoder(InputStream in, Encoding encoding, TimeZone timeZone) {
		if (in == null) {
			throw new NullPointerException("The input stream parameter is null.");
		} else if (timeZone == null) {
			throw new NullPointerException("The time zone parameter is null.");
		} else if (encoding != Encoding.SRV_3) {
			throw new IllegalArgumentException("The encoding passed is not supported: " + encoding + ".");
		}
		return new Srv3Decoder(in, timeZone);
	}
}
