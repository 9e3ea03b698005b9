package com.bradetec.mf.common.config;

/**
 * An element given as its changes only.
 */
public interface IDeltaElement extends IBasicElement
{
    /**
     * @return an IDeltaAttributeSet, or an IAttributeSet when the whole set changed.
     */
    Object getDeltaAttributes();
}
