package com.ixravio.careaware.system.instrument.logging.slf4j;

/**
 * An enum for defining log levels for this implementation 
 */
public enum Level 
{
	/** The ERROR level */
	ERROR,
	
	/** The INFO level */
	INFO,
	
	/** The TRACE level */
	TRACE
}
