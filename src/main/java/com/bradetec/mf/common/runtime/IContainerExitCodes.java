package com.bradetec.mf.common.runtime;

/**
 * Texts of the exit codes of a container, indexed by the code.
 */
public interface IContainerExitCodes
{
    String[] EXIT_CODE_TEXTS = { "Normal exit", "Shutdown requested", "Restart requested", "Failed to start", "Abnormal exit" };
}
