package com.bradetec.mf.common.config;

import java.io.Serializable;

/**
 * The least an element of the directory carries: its identity.
 */
public interface IBasicElement extends Serializable
{
    IElementIdentity getIdentity();
}
