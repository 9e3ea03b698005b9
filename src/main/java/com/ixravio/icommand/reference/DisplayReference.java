package com.ixravio.icommand.reference;

import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

/**
 * Represents an Id and Display tuple object reference.
 * 
 *
 */
public class DisplayReference
{
	/**
	 * The context key for the id
	 */
	public static final ContextKey<String> ID = new ContextKey<String>("com.ixravio.icommand.alertlink.reference.id");
	/**
	 * The context key for the display
	 */
	public static final ContextKey<String> DISPLAY = new ContextKey<String>("com.ixravio.icommand.alertlink.reference.disply");
	
	public String id = null;
	public String display = null;
	
	public DisplayReference()
	{}
	
	public DisplayReference(String id, String display)
	{
		this.id = id;
		this.display = display;
	}
	
	/**
	 * Both keys are always put, including when id or display is null.
	 */
	public ContextData toContext()
	{
		ContextData context = new ContextData();
		context.put(ID, this.id);
		context.put(DISPLAY, this.display);
		return context;
	}
	
	/**
	 * Rebuilds an instance from the values stored under ID and DISPLAY, the same two keys
	 * toContext writes.
	 */
	public static DisplayReference fromContext(ContextData context)
	{
		return new DisplayReference(context.get(ID), context.get(DISPLAY));
	}
}
