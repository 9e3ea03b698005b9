package com.bradetec.mf.common.runtime;

/**
 * The runtime state of something with a runtime identity.
 */
public interface IState
{
    IIdentity getRuntimeIdentity();
}
