/*
 * Holds an alias as three strings: an identifier, a context and an issuer. They are set in the
 * constructor and exposed through getters, and subclasses can also reach the protected fields.
 * toString, equals and hashCode all use the three fields together and handle null one field at a
 * time. Two aliases with the same three values compare equal and hash alike.
 */
package com.ixravio.careaware.core.alias;

/**
 * Defines an alias. An Alias consists of an identifier, a context and an issuer.
 *
 */
public abstract class AbstractAlias
{
	protected String m_identifier;
	protected String m_context;
	protected String m_issuer;

	/**
	 * Class Constructor
	 * @param _identifier
	 * @param _context
	 * @param _issuer
	 */
	public AbstractAlias
	(
	  final String _identifier,
	  final String _context,
	  final String _issuer
	)
	{
		m_identifier    = _identifier;
		m_context       = _context;
		m_issuer        = _issuer;
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier()
	{
	    return m_identifier;
	}

	/**
	 * @return the context
	 */
	public String getContext()
	{
	    return m_context;
	}

	/**
	 * @return the issuer
	 */
	public String getIssuer()
	{
	    return m_issuer;
	}

    @Override
    public String toString()
    {
    	// Null fields print as empty strings, so identifier "A", a null context and issuer "X"
    	// print as "A::::X", the same text an empty context would give.
    	return (m_identifier != null ? m_identifier : "") + "::" +  (m_context != null ? m_context : "") + "::" + ( m_issuer != null ? m_issuer : "") ;
    }


    @Override
	public boolean equals (final Object o)
	{
		// Any subclass instance passes this test, so aliases of different subclasses with equal
		// fields are equal, and a null argument gives false.
		if (o instanceof AbstractAlias)
		{
			AbstractAlias that = (AbstractAlias)o;

			// A field matches only when both values are null or they are equal by String.equals.
			return ((this.m_identifier == null && that.m_identifier == null) || (this.m_identifier != null && this.m_identifier.equals(that.m_identifier))) &&
				   ((this.m_context == null && that.m_context == null)       || (this.m_context != null && this.m_context.equals(that.m_context)))       &&
				   ((this.m_issuer == null && that.m_issuer == null)         || (this.m_issuer != null && this.m_issuer.equals(that.m_issuer)));
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		// Null fields add 0, and the start value 7 with multiplier 31 mixes the three fields in
		// order. Equal aliases therefore always get equal hashes.
		int hash = 7;
		hash = 31 * hash + (this.m_identifier != null ? this.m_identifier.hashCode() : 0);
		hash = 31 * hash + (this.m_context != null ? this.m_context.hashCode() : 0);
		hash = 31 * hash + (this.m_issuer != null ? this.m_issuer.hashCode() : 0);
		return hash;
	}

}
