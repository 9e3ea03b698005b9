package com.bradetec.mf.common.config;

/**
 * The directory's notice that an element was added, updated, deleted or replaced.
 */
public interface IElementChange
{
    short ELEMENT_ADDED = 0;
    short ELEMENT_UPDATED = 1;
    short ELEMENT_DELETED = 2;
    short ELEMENT_REPLACED = 3;

    IBasicElement getElement();

    short getChangeType();
}
