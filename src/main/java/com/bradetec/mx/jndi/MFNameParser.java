/*
 * Parses strings into JNDI compound names whose components are separated by "/", read left to
 * right, compared case-sensitively and with surrounding blanks trimmed. Callers share one lazily
 * created instance because the syntax never changes.
 */
package com.bradetec.mx.jndi;

import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * This class parses names using JNDI standard schema.
 * 
 */
public final class MFNameParser implements NameParser
{
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	static private MFNameParser instance = null;

	private static final String JNDI_SYNTAX_IGNORECASE = "jndi.syntax.ignorecase";
	private static final String JNDI_SYNTAX_TRIMBLANKS = "jndi.syntax.trimblanks";

	private static final Properties PARSER_SYNTAX_PROPERTIES = new Properties();

	static 
	{
	   	PARSER_SYNTAX_PROPERTIES.put("jndi.syntax.direction", "left_to_right");
	   	PARSER_SYNTAX_PROPERTIES.put("jndi.syntax.separator", "/");
	   	PARSER_SYNTAX_PROPERTIES.put(JNDI_SYNTAX_IGNORECASE, "false");
	   	PARSER_SYNTAX_PROPERTIES.put(JNDI_SYNTAX_TRIMBLANKS, "true");
	}

	public Name parse(String name) throws NamingException	
	{
		// Each call builds a new CompoundName from the shared syntax properties, so "a/b/c" yields
		// three components: a, b and c.
		return new CompoundName(name, PARSER_SYNTAX_PROPERTIES);
	}
	

	/*
	 * Only one instance is needed since we only support one syntax
	 */
	static public final MFNameParser getInstance()
	{
		if (null == instance)
		{
			instance = new MFNameParser();
		}
		return instance;
	}

	public String convertToString(Name name)
	{
		return name.toString();
	}
	
}
