package com.bradetec.mf.common.config;

/**
 * The changes of one attribute list.
 */
public interface IDeltaAttributeList
{
}
