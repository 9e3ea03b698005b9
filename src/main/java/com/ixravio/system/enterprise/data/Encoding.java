package com.ixravio.system.enterprise.data;

/**
 * The binary encodings of SRV instances.
 */
public enum Encoding {

	/**
	 * Self-describing binary encoding: the struct declaration is written before the values, so a
	 * decoder needs no CSA source to read it back.
	 */
	SRV_3
}
