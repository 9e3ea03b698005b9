package com.bradetec.mx.config;

/**
 * Tells where an attribute came from: a prototype, an attribute reference in the config type, or
 * the bean itself.
 */
public interface IAttributeMetaData
{

	/** 
	 * Return if the attribute exists because of a prototype
	 */
	public boolean isFromPrototype();
	
	
	/** 
	 * Return if the attribute exists because of a attribute*ref	 */	
	public boolean isFromConfigType();


	/** 
	 * Return if the attribute exists as part of the bean 
	 */
	public boolean isFromConfigBean();
	
}
