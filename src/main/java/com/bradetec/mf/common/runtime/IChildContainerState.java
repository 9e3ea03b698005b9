package com.bradetec.mf.common.runtime;

/**
 * The state of a container that an agent runs. States are 0 to 3, indexes into STATE_TEXT.
 */
public interface IChildContainerState extends IState
{
    String[] STATE_TEXT = { "Offline", "Starting", "Online", "Stopping" };

    short getState();
}
