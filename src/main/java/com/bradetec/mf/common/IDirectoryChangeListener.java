package com.bradetec.mf.common;

import com.bradetec.mf.common.config.IElementChange;
import com.bradetec.mf.common.config.INamingNotification;

/**
 * Hears the changes that the directory service applies.
 */
public interface IDirectoryChangeListener
{
    void elementChanged(IElementChange change);

    void namingChanged(INamingNotification notification);
}
