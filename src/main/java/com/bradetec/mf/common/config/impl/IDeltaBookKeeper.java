package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.query.AttributeName;

/**
 * A node of an element tree that can tell whether it is new and what its compound name is, so
 * that its changes can be recorded.
 */
interface IDeltaBookKeeper
{
    boolean isNew();

    AttributeName getCompoundName();
}
