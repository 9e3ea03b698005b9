/*
 * Selects, as the From of a Query, every element whose type equals the type string it holds.
 */
package com.bradetec.mf.common.config.query;

/**
 * All elements of one type.
 */
public class FromElementType extends From
{
    private static final long serialVersionUID = 1L;

    private final String m_type;

    public FromElementType(String type)
    {
        m_type = type;
    }

    public String getType()
    {
        return m_type;
    }
}
