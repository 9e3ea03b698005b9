package com.bradetec.mf.common.config.query;

import java.io.Serializable;

/**
 * Which elements a query looks at.
 */
public abstract class From implements Serializable
{
    private static final long serialVersionUID = 1L;
}
