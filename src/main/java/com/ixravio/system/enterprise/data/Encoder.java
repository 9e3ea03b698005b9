package com.ixravio.system.enterprise.data;

/**
 * Writes SRV instances to the stream it was created for.
 *
 * @see EncoderFactory
 */
public interface Encoder {

	/**
	 * Writes the declaration and the values of the instance, nested structs and lists included.
	 *
	 * @param instance The instance to write.
	 * @throws java.io.UncheckedIOException When the stream fails.
	 */
	public void writeInstance(Instance instance);
}
