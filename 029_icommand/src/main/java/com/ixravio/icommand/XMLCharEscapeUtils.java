package com.ixravio.icommand;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/*
 * XMLCharEscapeUtils 
 * 
 * Provides utility methods for replacing/escaping the following invalid XML characters:
 * 
 * < 	&lt;
 * > 	&gt;
 * " 	&quot;
 * ' 	&#039;
 * & 	&amp;
 * 
 *
 */
@Deprecated
public class XMLCharEscapeUtils
{	
	/**
	 * Escapes all &lt;,&gt;,",',&
	 *
	 *
	 * @param element
	 * 		The string to perform the escape operations on
	 *
	 * @return String
	 * 		The string with all &lt;, &gt;, " ', and & escaped.
	 */
	public static String escape( String element )
	{
		final StringBuilder result = new StringBuilder();
		// A null element throws NullPointerException here. An empty string gives an empty result
		// because current() returns DONE at once.
		final StringCharacterIterator iterator = new StringCharacterIterator( element );
		char character =  iterator.current();
		while ( character != CharacterIterator.DONE )
		{			
			if ( character == '<' )
			{
				result.append( "&lt;" );
			}
			else if ( character == '>' )
			{
				result.append( "&gt;" );
			}
			else if ( character == '\"' )
			{
				result.append( "&quot;" );
			}
			else if ( character == '\'' )
			{
				result.append( "&#039;" );
			}
			else if ( character == '&' )
			{
				result.append( "&amp;");
			}
			else
			{
				result.append( character );
			}
			character = iterator.next();
		}
		return result.toString();
	}
	
	/**
	 * Unescapes all &lt;,&gt;,",',&amp;.
	 * 
	 * @param element
	 * 		The string containing &lt,&gt,",',&
	 * 
	 * @return String
	 * 		The string with &lt,&gt,",',& unescaped
	 */
	public static String unescape( String element )
	{
		// Each call decodes one '&'...';' span and recurses on the rest. Example: "a&lt;b&amp;c"
		// gives "a" + "<" + "b" + unescape("&amp;c"), which is "a<b&c". A null element throws
		// NullPointerException.
		final int firstAndIndex = element.indexOf( '&' );
		if ( firstAndIndex == -1 )
		{
			return element;
		}
		
		final int firstSemiColonIndex = element.indexOf( ';', firstAndIndex );
		// If no ';' follows the first '&', the string is returned as is.
		if ( firstSemiColonIndex == -1 )
		{
			return element;
		}
				
		final StringBuilder result = new StringBuilder( element.substring( 0, firstAndIndex ) );
		final String s = element.substring( firstAndIndex, firstSemiColonIndex + 1 );		
	
		if ( s.equals( "&lt;" ) )
		{
			result.append('<');
		}
		else if ( s.equals( "&gt;" ) )
		{
			result.append('>');
		}
		else if ( s.equals( "&quot;" ) )
		{
			result.append('\"');
		}
		else if ( s.equals( "&#039;") )
		{
			result.append('\'');
		}
		else if ( s.equals( "&amp;") )
		{
			result.append('&');
		}
		else
		{
			// An unrecognized span such as "&nbsp;" is copied unchanged.
			result.append(s);
		}
		
		final int nextAndIndex = element.indexOf( '&', firstSemiColonIndex );
		if ( nextAndIndex == -1 )
		{
			return result.append( element.substring( firstSemiColonIndex + 1 )).toString();
		}
		else
		{
			// Each further '&' adds one level of recursion.
			return result.append( element.substring( firstSemiColonIndex + 1, nextAndIndex )).append ( unescape ( element.substring( nextAndIndex )) ) .toString();
		}
	}
}
