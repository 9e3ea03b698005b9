package com.bradetec.mf.common.config.query;

import java.io.Serializable;

/**
 * The conditions of a query; an element must meet all of them.
 */
public class Where implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final BooleanExpression[] m_expressions;

    public Where(BooleanExpression[] expressions)
    {
        m_expressions = expressions;
    }

    public BooleanExpression[] getExpressions()
    {
        return m_expressions;
    }
}
