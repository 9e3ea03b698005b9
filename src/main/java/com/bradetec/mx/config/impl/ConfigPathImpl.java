/*
 * Holds a configuration path as an ordered list of string components. The list is filled by
 * parse() from a string or copied from another path, and toString() joins it back with '/'. The
 * append, insert and substitute methods change this path in place and return it, so calls can be
 * chained; clone() and subPath() build separate objects. equals() and hashCode() compare only the
 * component list, so the paths parsed from "/a/b" and "a/b" are equal, and both print as "a/b".
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mx.config.IConfigPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A configuration path: a list of components. The string form separates them with '/'; a '/'
 * inside the parameters of a component such as folder(name = 'a/b') does not separate, and empty
 * components are dropped, so "/a/b" and "a/b" are the same path.
 */
public class ConfigPathImpl implements IConfigPath
{
    /** The component that appendPlaceholder adds. */
    public static final String PLACEHOLDER = "{config-key}";

    private ArrayList m_components = new ArrayList();

    public ConfigPathImpl()
    {
    }

    public ConfigPathImpl(String path)
    {
        m_components.addAll(parse(path));
    }

    public ConfigPathImpl(IConfigPath path)
    {
        // The copy goes through the iterator, so any IConfigPath implementation can be copied, not
        // only this class.
        for (Iterator it = path.iterator(); it.hasNext();)
        {
            m_components.add(it.next());
        }
    }

    /**
     * Splits at each '/' that is outside quotes and parentheses. Inside quotes, \' stands for a
     * quote.
     */
    static List parse(String path)
    {
        ArrayList components = new ArrayList();
        StringBuffer current = new StringBuffer();
        boolean quoted = false;
        int depth = 0;
        for (int i = 0; i < path.length(); i++)
        {
            char c = path.charAt(i);
            // Inside quotes a backslash and the character after it are both kept, and the index
            // skips past that character. This way the quote in 'a\'b' does not end the quoted
            // part.
            if (quoted && c == '\\' && i + 1 < path.length())
            {
                current.append(c).append(path.charAt(++i));
                continue;
            }
            // A quote only toggles the quoted state and then falls through, so it is kept in the
            // component text. Quotes and parentheses are not stripped.
            if (c == '\'')
            {
                quoted = !quoted;
            }
            else if (!quoted && c == '(')
            {
                depth++;
            }
            else if (!quoted && c == ')')
            {
                depth--;
            }
            else if (!quoted && depth == 0 && c == '/')
            {
                // Empty components are dropped, so "a//b" and "/a/b/" both give [a, b]. Tracing
                // "folder(name = 'a/b')/x": the inner '/' is at depth 1, so it is kept, and the
                // result is ["folder(name = 'a/b')", "x"].
                if (current.length() > 0)
                {
                    components.add(current.toString());
                }
                current.setLength(0);
                continue;
            }
            current.append(c);
        }
        // The text after the last separator is added here because no '/' follows it.
        if (current.length() > 0)
        {
            components.add(current.toString());
        }
        return components;
    }

    public Object clone()
    {
        // The clone has its own component list, so changing the clone does not change this path.
        return new ConfigPathImpl(this);
    }

    public IConfigPath append(String[] components)
    {
        m_components.addAll(Arrays.asList(components));
        return this;
    }

    public IConfigPath append(String component)
    {
        m_components.add(component);
        return this;
    }

    public IConfigPath append(IConfigPath path)
    {
        // Delegates to insert(int, IConfigPath), which copies the components into a separate list
        // first. This makes path.append(path) work, and doubles the components.
        return insert(m_components.size(), path);
    }

    public IConfigPath appendPlaceholder()
    {
        return append(PLACEHOLDER);
    }

    public IConfigPath insert(int idx, String component)
    {
        m_components.add(idx, component);
        return this;
    }

    /**
     * components[0] ends up at idx, the others after it in their order.
     */
    public IConfigPath insert(int idx, String[] components)
    {
        m_components.addAll(idx, Arrays.asList(components));
        return this;
    }

    public IConfigPath insert(int idx, IConfigPath path)
    {
        // Copying before addAll keeps the iterator apart from m_components. If the argument is
        // this same path, iterating it while inserting into it would fail.
        ArrayList components = new ArrayList();
        for (Iterator it = path.iterator(); it.hasNext();)
        {
            components.add(it.next());
        }
        m_components.addAll(idx, components);
        return this;
    }

    public String getFirstComponent()
    {
        // Returns null on an empty path, while getComponent(0) would throw
        // IndexOutOfBoundsException.
        return m_components.isEmpty() ? null : (String) m_components.get(0);
    }

    public String getComponent(int idx)
    {
        return (String) m_components.get(idx);
    }

    public void setComponent(int idx, String component)
    {
        m_components.set(idx, component);
    }

    public void insertComponent(int idx, String component)
    {
        m_components.add(idx, component);
    }

    public void removeComponent(int idx)
    {
        m_components.remove(idx);
    }

    public String getLastComponent()
    {
        return m_components.isEmpty() ? null : (String) m_components.get(m_components.size() - 1);
    }

    public IConfigPath substitute(String component)
    {
        return substitute(new String[] {component});
    }

    /**
     * Replaces the last components.length components.
     */
    public IConfigPath substitute(String[] components)
    {
        // Example: for [a, b, c], substitute({x, y}) gives start 1, removes b and c, and yields
        // [a, x, y]. Passing more components than the path holds sets start to 0, so the result is
        // just the new components.
        int start = Math.max(0, m_components.size() - components.length);
        while (m_components.size() > start)
        {
            m_components.remove(m_components.size() - 1);
        }
        return append(components);
    }

    public IConfigPath subPath(int startIndex)
    {
        return subPath(startIndex, m_components.size());
    }

    public IConfigPath subPath(int startIndex, int endIndex)
    {
        ConfigPathImpl path = new ConfigPathImpl();
        // subList() is a view with an exclusive endIndex. Copying it into a new list keeps the new
        // path independent of this one.
        path.m_components.addAll(m_components.subList(startIndex, endIndex));
        return path;
    }

    /**
     * The iterator runs over the live list, so its remove() changes this path.
     */
    public Iterator iterator()
    {
        return m_components.iterator();
    }

    public int size()
    {
        return m_components.size();
    }

    public boolean equals(Object obj)
    {
        // Equality needs the same class. Another IConfigPath implementation with the same
        // components is not equal.
        return obj instanceof ConfigPathImpl && m_components.equals(((ConfigPathImpl) obj).m_components);
    }

    public int hashCode()
    {
        return m_components.hashCode();
    }

    public String toString()
    {
        // No leading '/' is written, so a path parsed from "/a/b" prints as "a/b".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < m_components.size(); i++)
        {
            if (i > 0)
            {
                buffer.append('/');
            }
            buffer.append(m_components.get(i));
        }
        return buffer.toString();
    }
}
