package com.bradetec.mf.common.config;

/**
 * A full element of the directory: its identity and its attributes.
 */
public interface IElement extends IBasicElement
{
    IAttributeSet getAttributes();
}
