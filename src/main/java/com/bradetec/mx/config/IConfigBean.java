package com.bradetec.mx.config;

/** Represents an instance of a class define by a ConfigType. */	
public interface IConfigBean extends IConfigElement {

	/** Return the configuration type of this Configuration */
	public IConfigType getConfigType();
	
}
