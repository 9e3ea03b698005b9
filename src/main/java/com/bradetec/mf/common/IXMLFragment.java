package com.bradetec.mf.common;

/**
 * An object that can write itself as a fragment of XML.
 */
public interface IXMLFragment
{
    String toXMLFragment();
}
