/*
 * A naming notice that reports a created folder, adding no members.
 */
package com.bradetec.mf.common.config;

public interface IFolderCreateNotification extends INamingNotification
{
}
