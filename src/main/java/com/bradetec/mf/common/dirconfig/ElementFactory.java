/*
 * Builds new directory elements through Element's constructor, whose last two arguments are the
 * template flag and the prototype name. Plain elements get no prototype, while instance elements
 * are never templates and carry the name of the template they derive from.
 */
package com.bradetec.mf.common.dirconfig;

import com.bradetec.mf.common.config.impl.Element;

/**
 * Creates new, writable directory elements.
 */
public final class ElementFactory
{
    private ElementFactory()
    {
    }

    public static IDirElement createElement(String name, String type, String releaseVersion, boolean isTemplate)
    {
        return new Element(name, type, releaseVersion, isTemplate, null);
    }

    public static IDirElement createElement(String name, String type, String releaseVersion)
    {
        // Defaults to an element that is not a template.
        return createElement(name, type, releaseVersion, false);
    }

    /**
     * Creates an element that subclasses the template of the given name.
     */
    public static IDirElement createInstanceElement(String name, String type, String releaseVersion, String prototypeName)
    {
        return new Element(name, type, releaseVersion, false, prototypeName);
    }
}
