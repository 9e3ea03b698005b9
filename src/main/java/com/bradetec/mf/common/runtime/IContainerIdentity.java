/*
 * Marker type for identities of runtime containers; it adds no methods.
 */
package com.bradetec.mf.common.runtime;

public interface IContainerIdentity extends IIdentity
{
}
