/*
 * A naming notice that reports a deleted folder, adding no members.
 */
package com.bradetec.mf.common.config;

public interface IFolderDeleteNotification extends INamingNotification
{
}
