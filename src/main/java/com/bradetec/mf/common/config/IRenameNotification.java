/*
 * A naming notice that also gives a new name through getNewName.
 */
package com.bradetec.mf.common.config;

public interface IRenameNotification extends INamingNotification
{
    String getNewName();
}
