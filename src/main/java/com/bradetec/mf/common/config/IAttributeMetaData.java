package com.bradetec.mf.common.config;

/**
 * Tells whether an attribute of a subclassed element comes from its template.
 */
public interface IAttributeMetaData
{
    boolean isFromTemplate();
}
