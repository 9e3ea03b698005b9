package com.bradetec.mf.common.config.query;

/**
 * True when the attribute's value, as a string, equals the given value.
 */
public class EqualExpression extends BooleanExpression
{
    private static final long serialVersionUID = 1L;

    private final AttributeName m_attributeName;

    private final String m_value;

    public EqualExpression(AttributeName attributeName, String value)
    {
        m_attributeName = attributeName;
        m_value = value;
    }

    public AttributeName getAttributeName()
    {
        return m_attributeName;
    }

    public String getValue()
    {
        return m_value;
    }
}
