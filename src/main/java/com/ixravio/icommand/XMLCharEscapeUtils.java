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
		// Each pass decodes one '&'...';' span and continues on the rest. Example: "a&lt;b&amp;c"
		// gives "a" + "<" + "b" + "&" + "c", which is "a<b&c". A null element throws
		// NullPointerException.
		final StringBuilder result = new StringBuilder();
		int start = 0;
		int firstAndIndex = element.indexOf( '&' );
		while ( firstAndIndex != -1 )
		{
		
			final int firstSemiColonIndex = element.indexOf( ';', firstAndIndex );
			// If no ';' follows this '&', the rest of the string is copied as is.
			if ( firstSemiColonIndex == -1 )
			{
				break;
			}
			// A bare '&' before the ';' is copied as is, and decoding goes on from the next '&'.
			final int innerAndIndex = element.indexOf( '&', firstAndIndex + 1 );
			if ( innerAndIndex != -1 && innerAndIndex < firstSemiColonIndex )
			{
				result.append( element, start, innerAndIndex );
				start = innerAndIndex;
				firstAndIndex = innerAndIndex;
				continue;
			}
				
			result.append( element, start, firstAndIndex );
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
		
			start = firstSemiColonIndex + 1;
			firstAndIndex = element.indexOf( '&', start );
		}
		return result.append( element.substring( start ) ).toString();
	}
}
