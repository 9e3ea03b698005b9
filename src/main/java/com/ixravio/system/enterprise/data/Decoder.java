package com.ixravio.system.enterprise.data;

import java.io.IOException;

/**
 * Reads SRV instances from the stream it was created for.
 *
 * @see DecoderFactory
 */
public interface Decoder {

	/**
	 * Reads the next instance, declaration and values.
	 *
	 * @return The instance, or {@code null} when the stream holds no more data.
	 * @throws IOException When the stream fails or does not hold the expected encoding.
	 */
	public Instance readInstance() throws IOException;
}
