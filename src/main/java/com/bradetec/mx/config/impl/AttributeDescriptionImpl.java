/*
 * Describes one configuration attribute: the Java class its values must have, a text description,
 * named properties, and nested attribute descriptions. It can also check values against an XML
 * Schema simple type, which it builds from the properties on first use and caches. init reads a
 * stored attribute set and toAttributeSet writes the same four keys back, so the two are inverses.
 * validate(Object) checks a value that is already typed, while validate(String) parses text and
 * converts the schema result to the declared Java class. Property changes mark the owning
 * ConfigTypeImpl as modified, and setOwner passes the owner down to the nested descriptions.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.ConfigServiceRuntimeException;
import com.bradetec.mx.config.ConfigTypeException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigPath;
import com.bradetec.mx.config.IConfigType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

import org.apache.xerces.impl.dv.InvalidDatatypeFacetException;
import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.SchemaDVFactory;
import org.apache.xerces.impl.dv.ValidatedInfo;
import org.apache.xerces.impl.dv.XSFacets;
import org.apache.xerces.impl.dv.XSSimpleType;
import org.apache.xerces.impl.dv.util.HexBin;
import org.apache.xerces.impl.validation.ValidationState;

/**
 * AttributeDescriptionImpl is the base implementation of a IAttributeDescription.
 *
 */

public class
AttributeDescriptionImpl
    implements IAttributeDescription
{
    /**
     * The config type that owns this description, or null. Only setOwner sets it, and clone clears
     * it. When it is set, property changes cast it to ConfigTypeImpl to call setModified.
     */
    protected IConfigType               m_owner                   = null;
    protected String                    m_description             = null;
    /**
     * Values must be instances of this class. IAttributeMap and IAttributeList mark compound
     * attributes, which neither validate method accepts.
     */
    protected Class                     m_type                    = null;
    protected PropertyMapImpl           m_properties              = null;
    /**
     * Nested descriptions, reachable by plain name or by IConfigPath through the delegating
     * methods below.
     */
    protected AttributeDescriptionMapImpl  m_attributeDescriptions   = null;
    /**
     * Built lazily by the first validate call and reused after that. Its facets reflect the
     * properties present when it was built. clone resets it to null so a copy rebuilds it from its
     * own properties.
     */
    protected XSSimpleType              m_xsSimpleType            = null;

    protected ConfigServer       m_configServer            = null;
    
    /**
     * These keys are read by init and written by toAttributeSet. Renaming one breaks round trips
     * of stored descriptions.
     */
    protected static final String ATTRIBUTE_DESCRIPTIONS_ATTRIBUTE = "attributeDescriptions";
    protected static final String TYPE_ATTRIBUTE = "type";
    protected static final String DESCRIPTION_ATTRIBUTE = "description";
    protected static final String PROPERTIES_ATTRIBUTE = "properties";

    /**
     * Leaves both maps null. getProperty, setProperty and removeProperty check for null, but the
     * other accessors use the maps directly, so init must run before they are called.
     */
    protected AttributeDescriptionImpl()
    {
    }

    /**
     * Starts with empty property and nested-description maps bound to the server, with no
     * description and no type.
     */
    protected AttributeDescriptionImpl(ConfigServer configServer)
    {
        m_configServer = configServer;
        m_attributeDescriptions = new AttributeDescriptionMapImpl(m_configServer);
        m_properties = new PropertyMapImpl(m_configServer);
    }

    protected AttributeDescriptionImpl(IAttributeSet description, ConfigServer configServer)
    {
        init(description, configServer);
    }

    /**
     * When a stored set has no "attributeDescriptions" or "properties" sub-set, one is created in
     * it, so both maps always wrap a real set. Any failure, such as a "type" value that names no
     * loadable class, becomes a ConfigServiceRuntimeException with key "ad-init-failed".
     */
    protected void init(IAttributeSet dsAttributeSet, ConfigServer configServer)
    {
        try
        {
            m_configServer = configServer;
            
            IAttributeSet attributeDescrs = (IAttributeSet) dsAttributeSet.getAttribute(ATTRIBUTE_DESCRIPTIONS_ATTRIBUTE);
            if (attributeDescrs == null)
            {
                attributeDescrs = dsAttributeSet.createAttributeSet(ATTRIBUTE_DESCRIPTIONS_ATTRIBUTE);
            }
            m_attributeDescriptions = new AttributeDescriptionMapImpl(attributeDescrs, m_configServer);
            
            IAttributeSet properties = (IAttributeSet) dsAttributeSet.getAttribute(PROPERTIES_ATTRIBUTE);
            if (properties == null)
            {
                properties = dsAttributeSet.createAttributeSet(PROPERTIES_ATTRIBUTE);
            }
            m_properties = new PropertyMapImpl(properties, m_configServer);
            
            m_description = (String) dsAttributeSet.getAttribute(DESCRIPTION_ATTRIBUTE);
            
            String typeValue = (String) dsAttributeSet.getAttribute(TYPE_ATTRIBUTE);
            if (typeValue != null)
            {
                // The stored value is a fully qualified class name; for example "java.lang.Long"
                // gives Long.class.
                m_type = Class.forName(typeValue);
            }
        }
        catch (Exception e)
        {
            throw new ConfigServiceRuntimeException("ad-init-failed", e);
        }
    }

    public String toString()
    {
        return this.toString(0);
    }

    /**
     * Each indent level is four spaces. Properties and nested descriptions are printed two levels
     * deeper, inside their own braces, and sections that are empty are left out.
     */
    public String toString(int indent)
    {
        StringBuffer buffer = new StringBuffer();

        StringBuffer indentBuf = new StringBuffer();
        for (int i = 0; i < indent; ++i)
        {
            indentBuf.append("    ");
        }
        String indentStr = indentBuf.toString();

        String className = this.getType().getName();
        // Keeps only the simple class name; for example "java.lang.String" is printed as "[String]
        // =".
        String typeName = className.substring(className.lastIndexOf(".") + 1);

        buffer.append("[" + typeName + "] =\n");
        buffer.append(indentStr).append("{\n");
        
        if (this.getDescription() != null)
        {
            buffer.append(indentStr).append("    ").append("description = " + this.getDescription() + "\n");
        }

        if (m_properties.size() > 0)
        {
            buffer.append(indentStr).append("    ").append("properties =\n");
            buffer.append(indentStr).append("    ").append("{\n");
            buffer.append(m_properties.toString(indent + 2));
            buffer.append(indentStr).append("    ").append("}\n");
        }

        if (this.getAttributeDescriptions().size() > 0)
        {
            buffer.append(indentStr).append("    ").append("attributes =\n");
            buffer.append(indentStr).append("    ").append("{\n");
            buffer.append(this.getAttributeDescriptions().toString(indent + 2));
            buffer.append(indentStr).append("    ").append("}\n");
        }

        buffer.append(indentStr).append("}\n");
        
        return (buffer.toString());
    }

    /**
     * super.clone copies the fields shallowly, so the description, type and server are shared. The
     * two maps are then cloned separately so the copy's changes do not reach this object.
     */
    public Object clone()
    {
        try
        {
            AttributeDescriptionImpl copy = (AttributeDescriptionImpl) super.clone();

            // With the owner cleared, the copy can be passed to setOwner for another type without
            // the "already owned" exception.
            copy.m_owner = null;
            copy.m_properties = (PropertyMapImpl) m_properties.clone();
            
            copy.m_attributeDescriptions = (AttributeDescriptionMapImpl) m_attributeDescriptions.clone();
            
            copy.m_xsSimpleType = null;

            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new ConfigServiceRuntimeException("ad-clone-failed", e);
        }
    }
    public String getDescription()
    {
        return (m_description);
    }
    
    public void setDescription(String description)
    {
        m_description = description;
    }

    public Class getType()
    {
        return (m_type);
    }

    public void setType(Class type)
    {
        if (type == null)
        {
            // A null type is refused here. init and the no-arg constructor, however, can leave
            // m_type null.
            throw new ConfigServiceRuntimeException("ad-set-type-is-null");
        }

        m_type = type;
    }

    public Object getProperty(String propertyName)
    {
        if (m_properties != null)
        {
            return (m_properties.getProperty(propertyName));
        }
        
        return (null);
    }

    /**
     * Each successful set marks the owner modified, even if the value did not change.
     * removeProperty does so only when something was actually removed.
     */
    public void setProperty(String propertyName, Object propertyValue)
        throws ConfigServiceException
    {
        if (m_properties != null)
        {
            m_properties.setProperty(propertyName, propertyValue);
           
            if (m_owner != null) {
                ((ConfigTypeImpl)m_owner).setModified();
            }
        }

    }

    public Object removeProperty(String propertyName)
        throws ConfigServiceException
    {
        if (m_properties != null)
        {
            Object obj = m_properties.removeProperty(propertyName); 
            
            if (m_owner != null && obj != null)
            {
                ((ConfigTypeImpl)m_owner).setModified();
            }
            
           return obj;
        }
        
        return (null);
    }

    public Set getPropertyNames()
    {
        return (m_properties.getPropertyNames());
    }

    public AttributeDescriptionMapImpl getAttributeDescriptions()
    {
        return (m_attributeDescriptions);
    }

    public IAttributeDescription getAttributeDescription(String attributeName)
    {
        return (m_attributeDescriptions.getAttributeDescription(attributeName));
    }

    public void setAttributeDescription(String attributeName, IAttributeDescription attributeValue)
        throws ConfigServiceException
    {
        m_attributeDescriptions.setAttributeDescription(attributeName, attributeValue);
    }

    public IAttributeDescription removeAttributeDescription(String attributeName)
        throws ConfigServiceException
    {
        return (m_attributeDescriptions.removeAttributeDescription(attributeName));
    }

    public Set getAttributeDescriptionNames()
    {
        return (m_attributeDescriptions.getAttributeDescriptionNames());
    }

    public IAttributeDescription getAttributeDescription(IConfigPath path)
    {
        return (m_attributeDescriptions.getAttributeDescription(path));
    }

    public void setAttributeDescription(IConfigPath path, IAttributeDescription attributeValue)
        throws ConfigServiceException
    {
        m_attributeDescriptions.setAttributeDescription(path, attributeValue);
    }

    public IAttributeDescription removeAttributeDescription(IConfigPath path)
        throws ConfigServiceException
    {
        return (m_attributeDescriptions.removeAttributeDescription(path));
    }
    
    /**
     * The steps run in a fixed order: build or reuse the schema type, reject null, reject compound
     * types, check the Java class, then run schema validation. Because the schema type is built
     * first, a description without "mx.config.simpleTypeName" fails with
     * "ad-build-simple-type-not-atomic" before the null check is reached.
     */
    public void validate(Object value) throws ConfigServiceException
    {
        if (m_xsSimpleType == null)
        {
            m_xsSimpleType = buildSimpleType();
        }

        if (value == null)
        {
            throw new ConfigAttributeException(null, "config-attr-val-is-null");
        }

        if ((m_type == IAttributeMap.class) || (m_type == IAttributeList.class))
        {
            throw new ConfigAttributeException(null, "config-attr-val-can-not-validate", new Object[] {value, m_type.getName()});
        }
        
        // A ConfigReference is not an instance of IConfigElement. It is therefore accepted only
        // when the declared type is exactly IConfigElement, in place of the isInstance check.
        if (value instanceof ConfigReference)
        {
            if (m_type != IConfigElement.class)
            {
                throw new ConfigAttributeException(null, "config-attr-val-incorrect-type", new Object[] {value, IConfigElement.class.getName(), m_type.getName()});
            }
        }
        else
        {          
	        if (!m_type.isInstance(value))        
	        {
	            throw new ConfigAttributeException(null, "config-attr-val-incorrect-type", new Object[] {value, value.getClass().getName(), m_type.getName()});
	        }
        }
        
        try
        {
            ValidatedInfo validatedInfo = new ValidatedInfo();
            // The value is checked in its text form from Util.toString. Xerces errors are rethrown
            // as ConfigTypeException with the validator's message key and arguments.
            m_xsSimpleType.validate(Util.toString(value), new ValidationState(), validatedInfo);
        }
        catch (InvalidDatatypeValueException e)
        {
            throw new ConfigTypeException(e.getKey(), e.getArgs(), e);
        }
    }

    /**
     * The schema validator returns its own representation of the text, and the branches below
     * convert it to the declared Java class. Any other declared type, such as String, gets the
     * validator's object back unchanged.
     */
    public Object validate(String content) throws ConfigServiceException
    {
        if (m_xsSimpleType == null)
        {
            m_xsSimpleType = buildSimpleType();
        }

        if (content == null)
        {
            throw new ConfigServiceException("ad-validate-content-is-null", new Object[] {content});
        }

        if ((m_type == IAttributeMap.class) || (m_type == IAttributeList.class))
        {
            throw new ConfigServiceException("ad-validate-content-invalid-type");
        }

        try
        {
            Object value = m_xsSimpleType.validate(content, new ValidationState(), new ValidatedInfo());

            // The value goes through BigDecimal because the validator's result is not an Integer.
            // For example "42" gives BigDecimal 42 and then Integer 42. intValue drops any
            // fraction and keeps only the low 32 bits, so the range has to be limited by the
            // schema facets.
            if (this.getType() == Integer.class)
            {
                BigDecimal converted = new BigDecimal(value.toString());
                
                value = new Integer(converted.intValue());
            }
            else if (this.getType() == Long.class)
            {
                BigDecimal converted = new BigDecimal(value.toString());
                
                value = new Long(converted.longValue());
            }
            else if (this.getType() == BigDecimal.class)
            {
                value = new BigDecimal(value.toString());
            }
            else if (this.getType() == IConfigElement.class)
            {
                // The validated text goes through Util.url2Name and is wrapped in a
                // ConfigReference bound to this server. The element is not loaded here.
                value = new ConfigReference(Util.url2Name((String)value), m_configServer);
            }
            else if (this.getType() == byte[].class) {
                // The text is treated as hexadecimal, two characters per byte; for example "0A1F"
                // gives the bytes 0x0A and 0x1F.
                value = HexBin.decode(value.toString());
            }
            else if (this.getType() == Date.class) {
                // the validator returns date values as an int array
                value = Util.convertToDate((int[])value);
            }

            return (value);
        }
        catch (InvalidDatatypeValueException e)
        {
            throw new ConfigTypeException(e.getKey(), e.getArgs(), e);
        }
    }
    
    /**
     * Mirrors init. The type is written only when it is set, and fresh "properties" and
     * "attributeDescriptions" sub-sets are created for the two maps to fill. Any failure becomes a
     * ConfigServiceRuntimeException with key "ad-to-attr-set-failed".
     */
    public void toAttributeSet(IAttributeSet attrSet)
    {
        try
        {
            attrSet.setStringAttribute(DESCRIPTION_ATTRIBUTE, this.getDescription());
		if (this.getType() != null) {
            	attrSet.setStringAttribute(TYPE_ATTRIBUTE, this.getType().getName());
        	}
            m_properties.toAttributeSet(attrSet.createAttributeSet(PROPERTIES_ATTRIBUTE));
            
            m_attributeDescriptions.toAttributeSet(attrSet.createAttributeSet(ATTRIBUTE_DESCRIPTIONS_ATTRIBUTE));
        }
        catch (Exception e)
        {
            throw new ConfigServiceRuntimeException("ad-to-attr-set-failed", e);
        }
    }

    /**
     * Needs the property "mx.config.simpleTypeName" to name an XML Schema built-in type such as
     * "int". It derives an anonymous restriction of that type and adds one facet for each optional
     * property present. Facet errors become ConfigTypeException; anything else, including a
     * property of an unexpected class, becomes "ad-build-simple-type-failed".
     */
    protected XSSimpleType buildSimpleType() throws ConfigServiceException
    {
        try
        {
            PropertyMapImpl properties = m_properties;

            Object simpleTypeNameProperty  = properties.getProperty("mx.config.simpleTypeName");

            if (simpleTypeNameProperty == null)
                // Only atomic defined AttributeDescriptions are allowed
            {
                throw new ConfigServiceException("ad-build-simple-type-not-atomic");
            }

            String simpleTypeName = (String) simpleTypeNameProperty;

            XSSimpleType baseType = SchemaDVFactory.getInstance().getBuiltInType(simpleTypeName);
            // Restricting an anonymous type, with null name and namespace, lets facets be applied
            // without changing the shared built-in type.
            XSSimpleType simpleType = SchemaDVFactory.getInstance().createTypeRestriction(null, null, (short) 0, baseType, null);

            Object property = null;

            XSFacets facets = new XSFacets();
            // Collects a FACET_ bit for each facet that is set, so that applyFacets reads only
            // those fields of the facets object.
            short presentFacets = 0;

            if ((property = properties.getProperty("mx.config.whiteSpace")) != null)
            {
                // Length, digit and whitespace properties must be stored as Long. Any other class
                // fails the cast and is reported as "ad-build-simple-type-failed".
                facets.whiteSpace = ((Long) property).shortValue();
                presentFacets |= XSSimpleType.FACET_WHITESPACE;
            }

            if ((property = properties.getProperty("mx.config.length")) != null)
            {
                facets.length = ((Long) property).intValue();
                presentFacets |= XSSimpleType.FACET_LENGTH;
            
            }

            if ((property = properties.getProperty("mx.config.minLength")) != null)
            {
                facets.minLength = ((Long) property).intValue();
                presentFacets |= XSSimpleType.FACET_MINLENGTH;
            }

            if ((property = properties.getProperty("mx.config.maxLength")) != null)
            {
                facets.maxLength = ((Long) property).intValue();
                presentFacets |= XSSimpleType.FACET_MAXLENGTH;
            }

            if ((property = properties.getProperty("mx.config.totalDigits")) != null)
            {
                facets.totalDigits = ((Long) property).intValue();
                presentFacets |= XSSimpleType.FACET_TOTALDIGITS;
            }

            if ((property = properties.getProperty("mx.config.fractionDigits")) != null)
            {
                facets.fractionDigits = ((Long) property).intValue();
                presentFacets |= XSSimpleType.FACET_FRACTIONDIGITS;
            }

            if ((property = properties.getProperty("mx.config.pattern")) != null)
                // Is a list of RegularExpressionDescriptions
            {
                // The list's entries are maps, each holding one expression under
                // "mx.config.regex.pattern". Entries with "a" and "b" give the single pattern
                // "a|b", so a value matching any one of them passes.
                AttributeListImpl enumerationDesc = (AttributeListImpl) property;

                ListIterator iterator = enumerationDesc.listIterator();

                // All patterns are joined into a single alternation
                while (iterator.hasNext())
                {
                    // Each entry is a map holding its expression under mx.config.regex.pattern;
                    // entries a and b become "a|b".
                    AttributeMapImpl regexDesc = (AttributeMapImpl) iterator.next();
                
                    if (facets.pattern == null)
                    {
                        facets.pattern = (String) regexDesc.getAttribute("mx.config.regex.pattern");
                    }
                    else
                    {
                        facets.pattern = facets.pattern + "|" + (String) regexDesc.getAttribute("mx.config.regex.pattern");
                    }
                }

                presentFacets |= XSSimpleType.FACET_PATTERN;
            }

            if ((property = properties.getProperty("mx.config.enumeration")) != null)
            {
                // Every entry must be a String. The collected strings are the only values the
                // built type accepts.
                AttributeListImpl enumerationDesc = (AttributeListImpl) property;
            
                ListIterator iterator = enumerationDesc.listIterator();
            
                while (iterator.hasNext())
                {
                    String enumeration = (String) iterator.next();

                    if (facets.enumeration == null)
                    {
                        facets.enumeration = new Vector();
                    }
                    
                    facets.enumeration.add(enumeration);
                }
                
                presentFacets |= XSSimpleType.FACET_ENUMERATION;
            }

            if ((property = properties.getProperty("mx.config.maxInclusive")) != null)
            {
                // Bounds are passed as text and parsed by the base type inside applyFacets; for
                // example a Long 10 becomes "10" and is then read as the built-in type's value.
                facets.maxInclusive = property.toString();
                presentFacets |= XSSimpleType.FACET_MAXINCLUSIVE;
            }

            if ((property = properties.getProperty("mx.config.maxExclusive")) != null)
            {
                facets.maxExclusive = property.toString();
                presentFacets |= XSSimpleType.FACET_MAXEXCLUSIVE;
            }

            if ((property = properties.getProperty("mx.config.minExclusive")) != null)
            {
                facets.minExclusive = property.toString();
                presentFacets |= XSSimpleType.FACET_MINEXCLUSIVE;
            }

            if ((property = properties.getProperty("mx.config.minInclusive")) != null)
            {
                facets.minInclusive = property.toString();
                presentFacets |= XSSimpleType.FACET_MININCLUSIVE;
            }

            // If no optional property was present, presentFacets is 0 and the restriction accepts
            // exactly what its base type accepts.
            simpleType.applyFacets(facets, presentFacets, (short) 0, new ValidationState());
            return simpleType;
        }
        catch (InvalidDatatypeFacetException e)
        {
            throw new ConfigTypeException(e.getKey(), e.getArgs(), e);
        }
        catch (Exception e)
        {
            throw new ConfigServiceException("ad-build-simple-type-failed", e);
        }
    }
        
    /**
     * A non-null owner can be set only while none is set; passing null clears the owner here and
     * in the nested map. The nested map is updated first, so if that call throws, m_owner stays
     * unchanged.
     */
    protected void setOwner(IConfigType configType) throws ConfigServiceException
    {
    	
        if (m_owner != null && configType != null)
        {
            throw new ConfigServiceException("ad-set-owner-already-owned", new Object[] {configType.getName(), m_owner.getName()});
        }

        m_attributeDescriptions.setOwner(configType);
        m_owner = configType;
    }
}
