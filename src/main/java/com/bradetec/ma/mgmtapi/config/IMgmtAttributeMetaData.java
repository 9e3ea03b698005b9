package com.bradetec.ma.mgmtapi.config;

import com.bradetec.mx.config.IAttributeMetaData;

/**
 * Where the value of an attribute of a management bean comes from: the bean itself, its
 * template, or the default of its config type.
 */
public interface IMgmtAttributeMetaData extends IAttributeMetaData
{
}
