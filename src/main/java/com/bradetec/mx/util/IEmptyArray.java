package com.bradetec.mx.util;

/**
 * Shared empty arrays.
 */
public interface IEmptyArray
{
    String[] EMPTY_STRING_ARRAY = new String[0];
}
