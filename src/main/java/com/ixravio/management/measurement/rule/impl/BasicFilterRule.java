package com.ixravio.management.measurement.rule.impl;

import com.ixravio.management.measurement.rule.FilterRule;

import java.io.Serializable;

/**
 * BasicFilterRule is a blocking rule that filters every object it is given.
 */
public class BasicFilterRule
    implements FilterRule, Serializable
{
    private static final long serialVersionUID = -3128246290932354263L;

    public boolean isBlocking()
    {
        return true;
    }

    /**
     * Every object, including null, is reported as filtered, so nothing passes this rule.
     */
    public boolean isFiltered(Object result)
    {
        return true;
    }
}
