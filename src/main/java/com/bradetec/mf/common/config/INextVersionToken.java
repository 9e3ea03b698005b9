package com.bradetec.mf.common.config;

/**
 * Names the version of an element that a caller already holds.
 */
public interface INextVersionToken
{
}
