package com.bradetec.mf.common.runtime;

/**
 * The state of a backup; times are in milliseconds, -1 when not set.
 */
public interface IBackupStatus
{
    boolean isInProgress();

    long getStartTime();

    long getCompletionTime();

    String getLocation();
}
