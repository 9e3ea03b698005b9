package com.bradetec.mx.config.impl;

/**
 * Marks an attribute that a prototype instance removed, so that the prototype's value is hidden.
 */
public class RemovedAttribute
{
    public String toString()
    {
        return "<removed>";
    }
}
