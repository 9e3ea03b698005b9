package com.bradetec.mf.common.runtime;

/**
 * The state of a sub-component of a container component. States are 0 to 4, indexes into
 * STATE_TEXT.
 */
public interface ISubComponentState extends IState
{
    String[] STATE_TEXT = { "Unknown", "Offline", "Starting", "Online", "Stopping" };

    short getState();

    String getSubComponentName();
}
