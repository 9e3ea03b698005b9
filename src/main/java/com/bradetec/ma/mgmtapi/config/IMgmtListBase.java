package com.bradetec.ma.mgmtapi.config;

/**
 * A list in a management bean, whose items have a zero based index.
 */
public interface IMgmtListBase extends IMgmtBase
{
}
