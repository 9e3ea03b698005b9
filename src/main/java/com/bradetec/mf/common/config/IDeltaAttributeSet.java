package com.bradetec.mf.common.config;

/**
 * The changes of one attribute set.
 */
public interface IDeltaAttributeSet
{
    String[] getDeletedAttributesNames();

    String[] getNewAttributesNames();

    String[] getModifiedAttributesNames();

    Object getNewValue(String name) throws ConfigException;
}
