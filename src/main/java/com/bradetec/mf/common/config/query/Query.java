package com.bradetec.mf.common.config.query;

import java.io.Serializable;

/**
 * A query for directory elements. Without a From it looks at all elements, and without a Where it
 * takes all that it looks at.
 */
public class Query implements Serializable
{
    private static final long serialVersionUID = 1L;

    private From m_from;

    private Where m_where;

    public Query setFrom(From from)
    {
        m_from = from;
        return this;
    }

    public Query setWhere(Where where)
    {
        m_where = where;
        return this;
    }

    public From getFrom()
    {
        return m_from;
    }

    public Where getWhere()
    {
        return m_where;
    }
}
