package com.ixravio.system.enterprise.data;

import java.io.OutputStream;
import java.util.TimeZone;

/**
 * Creates the {@link Encoder} of an {@link Encoding}.
 */
public class EncoderFactory {

	private static final EncoderFactory FACTORY = new EncoderFactory();

	public static EncoderFactory getFactory() {
		return FACTORY;
	}

	protected EncoderFactory() { }

	/**
	 * @param out The stream to write to; it is flushed after each instance and never closed.
	 * @param encoding The encoding to write.
	 * @param timeZone The zone in which date values are written.
	 * @return A new encoder.
	 */
	public Encoder createEncoder(OutputStream out, Encoding encoding, TimeZone timeZone) {
		if (out == null) {
			throw new NullPointerException("The output stream parameter is null.");
		} else if (timeZone == null) {
			throw new NullPointerException("The time zone parameter is null.");
		} else if (encoding != Encoding.SRV_3) {
			throw new IllegalArgumentException("The encoding passed is not supported: " + encoding + ".");
		}
		return new Srv3Encoder(out, timeZone);
	}
}
