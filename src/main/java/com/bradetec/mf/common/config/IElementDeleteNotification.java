/*
 * A naming notice that reports a removed element, adding no members.
 */
package com.bradetec.mf.common.config;

public interface IElementDeleteNotification extends INamingNotification
{
}
