/*
 * Marker type for identities of runtime components; it adds no methods.
 */
package com.bradetec.mf.common.runtime;

public interface IComponentIdentity extends IIdentity
{
}
