/*
 * Parses a slash-separated name into an array of components once, then builds parent and child
 * names from fresh copies of that array rather than by editing strings. The private constructor
 * keeps the array it is given, and the only callers in the class pass newly built arrays. getName
 * joins the components back together, each behind a slash.
 */
package com.bradetec.mf.common.config.impl;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A name of the form "/a/b/c". Empty components are dropped, so "/a//b/" is "/a/b"; "/" is the
 * root and has no components.
 */
public final class EntityName
{
    private final String[] m_components;

    public EntityName(String name)
    {
        ArrayList components = new ArrayList();
        // StringTokenizer skips empty tokens, which is what drops doubled and trailing slashes.
        StringTokenizer tokens = new StringTokenizer(name, "/");
        while (tokens.hasMoreTokens())
        {
            components.add(tokens.nextToken());
        }
        m_components = (String[]) components.toArray(new String[components.size()]);
    }

    private EntityName(String[] components)
    {
        m_components = components;
    }

    public boolean isRoot()
    {
        return m_components.length == 0;
    }

    /**
     * @return the last component; "" for the root
     */
    public String getBaseName()
    {
        return isRoot() ? "" : m_components[m_components.length - 1];
    }

    public String[] getNameComponents()
    {
        return m_components.clone();
    }

    public String[] getParentComponents()
    {
        // Math.max keeps the root's parent at zero components; example: /a/b/c gives [a, b].
        String[] parent = new String[Math.max(0, m_components.length - 1)];
        System.arraycopy(m_components, 0, parent, 0, parent.length);
        return parent;
    }

    /**
     * @return the parent name; the root is its own parent
     */
    public EntityName getParentEntity()
    {
        return new EntityName(getParentComponents());
    }

    public EntityName createChild(String baseName)
    {
        String[] child = new String[m_components.length + 1];
        System.arraycopy(m_components, 0, child, 0, m_components.length);
        child[m_components.length] = baseName;
        return new EntityName(child);
    }

    public String getName()
    {
        if (isRoot())
        {
            return "/";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < m_components.length; i++)
        {
            // Example: components [a, b] give "/a/b".
            buffer.append('/').append(m_components[i]);
        }
        return buffer.toString();
    }

    public String toString()
    {
        return getName();
    }
}
