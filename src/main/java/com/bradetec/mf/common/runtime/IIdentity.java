package com.bradetec.mf.common.runtime;

import java.io.Serializable;

/**
 * The runtime identity of a container or a component.
 */
public interface IIdentity extends Serializable
{
}
