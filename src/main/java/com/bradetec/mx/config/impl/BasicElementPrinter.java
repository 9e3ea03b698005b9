/*
 * Reads a configuration element's identity and, for delta elements, walks its delta attributes
 * recursively while it is being constructed. It sorts the path of each changed leaf attribute into
 * three sets: new, modified and deleted. parseElement picks the entry point.
 * parseDeltaAttributeSet descends nested delta sets, and parseAttributeSet descends plain
 * attribute sets found as modified values. toString then renders the name, version, type label and
 * the three sets as an indented text block.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IDeltaAttributeList;
import com.bradetec.mf.common.config.IDeltaAttributeSet;
import com.bradetec.mf.common.config.IDeltaElement;
import com.bradetec.mx.config.IConfigPath;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class BasicElementPrinter
{
    /**
     * Fixed label printed beside the name and version; nothing in this class changes it.
     */
    protected String        m_elementType               = "DeltaElement";

    protected long          m_version                   = -1L;
    protected String        m_name;

    /**
     * Each set holds ConfigPathImpl objects, one per leaf attribute path; being HashSets, toString
     * lists them in no fixed order.
     */
    protected Set           m_newAttributeNames         = new HashSet();
    protected Set           m_modifiedAttributeNames    = new HashSet();
    protected Set           m_deletedAttributeNames     = new HashSet();

    /**
     * Parsing happens here, so the sets are complete before toString can run; a null identity
     * makes this throw NullPointerException.
     */
    public BasicElementPrinter( IBasicElement element )
    {
        m_name    = element.getIdentity().getName();
        m_version = element.getIdentity().getVersion();
        parseElement( element );
    }

    protected void parseElement( IBasicElement element )
    {
        // Elements that are not IDeltaElement leave all three sets empty, so only the name and
        // version get printed.
        if ( element instanceof IDeltaElement )
        {
            Object obj = ( ( IDeltaElement )element ).getDeltaAttributes();
            if ( obj instanceof IDeltaAttributeSet )
            {
                parseDeltaAttributeSet( ( IDeltaAttributeSet )obj,
                    new ConfigPathImpl() );
            }
            else
            {
                // When the delta holds a plain attribute set, its top-level names are all counted
                // as modified without descending; any other non-delta type makes the cast throw
                // ClassCastException.
                System.err.println( "Delta element contains attribute set." );
                Iterator names = ( ( IAttributeSet )obj ).getAttributes()
                    .keySet().iterator();
                while ( names.hasNext() )
                {
                    m_modifiedAttributeNames
                        .add( new ConfigPathImpl( ( String )names.next() ) );
                }
            }
        }
    }

    /**
     * Deleted names are recorded as leaves only, while new and modified values that are themselves
     * delta sets are descended with the extended path, so each recorded path ends at a leaf.
     */
    protected void parseDeltaAttributeSet( IDeltaAttributeSet attrSet,
        IConfigPath path )
    {
        String[] attrNames;
        Object attrValue;

        // Handle deleted attributes
        attrNames = attrSet.getDeletedAttributesNames();
        for ( int i = 0; i < attrNames.length; i++ )
        {
            // Each child path starts from a new ConfigPathImpl built from path rather than
            // appending to path itself, keeping path as given for the next name.
            m_deletedAttributeNames.add( new ConfigPathImpl( path )
                .append( attrNames[ i ] ) );
        }

        // Handle new atttributes
        attrNames = attrSet.getNewAttributesNames();
        for ( int i = 0; i < attrNames.length; i++ )
        {
            attrValue = null;
            // If reading the value throws, the name is skipped and appears in none of the sets.
            try
            {
                attrValue = attrSet.getNewValue( attrNames[ i ] );
            }
            catch ( Exception e )
            {
                continue;
            }

            if ( attrValue instanceof IDeltaAttributeSet )
            {
                parseDeltaAttributeSet( ( IDeltaAttributeSet )attrValue,
                    new ConfigPathImpl( path ).append( attrNames[ i ] ) );
            }
            else
            {
                // Don't care if the new attribute was a standard attribute or indexed attribute
                m_newAttributeNames.add( new ConfigPathImpl( path ).append( attrNames[ i ] ) );
            }
        }

        // Handle modified atttributes
        attrNames = attrSet.getModifiedAttributesNames();
        for ( int i = 0; i < attrNames.length; i++ )
        {
            attrValue = null;
            try
            {
                // Modified values are read with getNewValue, the same accessor used for new
                // attributes.
                attrValue = attrSet.getNewValue( attrNames[ i ] );
            }
            catch ( Exception e )
            {
                continue;
            }

            if ( attrValue instanceof IDeltaAttributeSet )
            {
                parseDeltaAttributeSet( ( IDeltaAttributeSet )attrValue,
                    new ConfigPathImpl( path ).append( attrNames[ i ] ) );
            }
            else
            {
                // A delta list is recorded as one modified path at its own name, without per-index
                // entries.
                if ( attrValue instanceof IDeltaAttributeList )
                {
                    // TBD: need to add different path for indexed delta attribute lists
                    m_modifiedAttributeNames.add( new ConfigPathImpl( path )
                        .append( attrNames[ i ] ) );
                }
                else if ( attrValue instanceof IAttributeSet )
                {
                    // A modified attribute replaced by a whole attribute set is expanded leaf by
                    // leaf into the new set, not the modified one. For example, a modified db
                    // whose value holds host and port yields two new paths: db then host, and db
                    // then port.
                    parseAttributeSet( ( IAttributeSet )attrValue,
                        new ConfigPathImpl( path ).append( attrNames[ i ] ) );
                }
                else
                {
                    m_modifiedAttributeNames.add( new ConfigPathImpl( path )
                        .append( attrNames[ i ] ) );
                }
            }
        }
    }

    /**
     * Keys are cast to String; nested attribute sets extend the path, and every other value is
     * recorded as a leaf.
     */
    protected void parseAttributeSet( IAttributeSet attrSet, IConfigPath path )
    {
        Iterator it = attrSet.getAttributes().keySet().iterator();
        while ( it.hasNext() )
        {
            String attrName = ( String )it.next();
            Object attrValue = attrSet.getAttribute( attrName );
            if ( attrValue instanceof IAttributeSet )
            {
                // Recurse to get value elements
                parseAttributeSet( ( IAttributeSet )attrValue,
                    new ConfigPathImpl( path ).append( attrName ) );
            }
            else
            {
                // Don't care if the new attribute was a standard attribute or indexed attribute
                m_newAttributeNames.add( new ConfigPathImpl( path )
                    .append( attrName ) );
            }
        }
    }

    @Override
    public String toString()
    {
        // Output is a header, the name : version [type] line, then one braced block per set with
        // each path on its own four-space indented line; an empty set gives empty braces.
        StringBuffer buffer = new StringBuffer();

        buffer.append( "IBasicElement:\n" );
        buffer.append( "{\n" );
        buffer.append( m_name + " : " + m_version + "  [" + m_elementType
            + "] =\n" );
        buffer.append( "  NewAttributeNames:\n" );
        buffer.append( "  {\n" );
        Iterator it = m_newAttributeNames.iterator();
        while ( it.hasNext() )
        {
            buffer.append( "    " ).append( it.next() ).append( "\n" );
        }
        buffer.append( "  }\n" );
        buffer.append( "  ModifiedAttributeNames:\n" );
        buffer.append( "  {\n" );
        it = m_modifiedAttributeNames.iterator();
        while ( it.hasNext() )
        {
            buffer.append( "    " ).append( it.next() ).append( "\n" );
        }
        buffer.append( "  }\n" );
        buffer.append( "  DeletedAttributeNames:\n" );
        buffer.append( "  {\n" );
        it = m_deletedAttributeNames.iterator();
        while ( it.hasNext() )
        {
            buffer.append( "    " ).append( it.next() ).append( "\n" );
        }
        buffer.append( "  }\n" );
        buffer.append( "}\n" );

        return buffer.toString();
    }
}
