package com.bradetec.mx.config;

import java.util.Set;

/**
 * Values for the property and facet keys below are read through getProperty. Boolean and numeric
 * settings are held as objects, not primitives.
 */
public interface IAttributeDescription extends Cloneable
{
	public final static String UNENUM_MAP_PROPERTY	=	"mx.config.unenumMap";

	// Constants for descriptions of bean attributes

	/** IType property */
	public final static String	NILLABLE_PROPERTY = "mx.config.nillable";			// works for any value

	/** IType property */
	public final static String	FIXED_PROPERTY = "mx.config.fixed";				// works for any value

	/** IType property */
	public final static String	DEFAULT_PROPERTY = "mx.config.default";		// works for any value

	/** IType property */
	public final static String	MIN_OCCURS_PROPERTY = "mx.config.minOccurs";	// works for list types

	/** IType property */
	public final static String	MAX_OCCURS_PROPERTY = "mx.config.maxOccurs";	// works for list types

	/**
	 * -1 is the unbounded marker. Because it is a Long object, compare it with equals rather than
	 * ==, since values read back need not be this instance.
	 */
	public final static Long	LENGTH_UNBOUNDED = new Long( -1L );

	/** IType property */
	public final static String	SCHEMA_TYPE_NAME = "mx.config.schemaTypeName";

	/** IType property */
	public final static String	SCHEMA_SUPER_TYPE_NAME = "mx.config.schemaSuperTypeName";

	/** IType property - URI of namespace */
	public final static String	SCHEMA_NAMESPACE = "mx.config.schemaNamespace";

    /** IType property */
    public final static String	SCHEMA_ANNOTATION = "mx.config.schemaAnnotation";

    /** IType property */
    public final static String	TO0LTIP_ANNOTATION = "mx.config.tooltipAnnotation";

    /** IType property - flag indicating that this is a simple type and would need the value in a element xml */    
    public final static String	SIMPLE_TYPE_NAME = "mx.config.simpleTypeName";


	//==============================================================
	// Facets for this attribute type

	/** facet name. The Whitespace facet is set to Replace for String subtypes */
	public final static String WHITESPACE_FACET = "mx.config.whiteSpace";

		/**
		 * The whitespace modes are Long objects as well, so compare with equals. For example,
		 * REPLACE turns "a\tb" into "a b", and COLLAPSE turns "  a \t b  " into "a b".
		 */
		public final static Long	WHITESPACE_PRESERVE = new Long( 0L );	// leave the whitespace alone
		public final static Long	WHITESPACE_REPLACE = new Long( 1L );	// replace tab, carriage return, lf, and space with (#x20) space
		public final static Long	WHITESPACE_COLLAPSE = new Long( 2L );	// replace tab, carriage return, lf, and space with (#x20) space, then:  Collapse contiguous sequences of spaces into a single space, and remove leading and trailing spaces.

	/** facet name */
	public final static String LENGTH_FACET = "mx.config.length";

	/** facet name */
	public final static String MIN_LENGTH_FACET = "mx.config.minLength";

	/** facet name */
	public final static String MAX_LENGTH_FACET = "mx.config.maxLength";

	/** facet name - the total number of digits, ignoring the decimal point and the leading and trailing zeros */
	public final static String TOTAL_DIGITS_FACET = "mx.config.totalDigits";

	/** facet name  - the total number of digits to the right of the decimal point */
	public final static String FRACTION_DIGITS_FACET = "mx.config.fractionDigits";

	/** facet name.  The name and subproperties should be assigned only to String subtypes */
	public final static String PATTERN_FACETS = "mx.config.pattern";
		/**
		 * Sub-properties of PATTERN_FACETS: the regular expression and its options.
		 */
		public final static String PATTERN_REGEX = "mx.config.regex.pattern";
		public final static String PATTERN_OPTION = "mx.config.regex.options";

	public final static String EMUMERATION_FACET = "mx.config.enumeration";

	/** facet name.  Types that can take the maxInclusive facet are  integer, positiveInteger, negativeInteger, non-negativeInteger, non-positiveInteger, long, unsignedLong, int, unsignedInt, float, double, decimal, binary, string, time, instant, and timePeriod.   See the schema specification for details. */
	public final static String MAX_INCLUSIVE_FACET = "mx.config.maxInclusive";

	/** property name.  Types that can take the maxExclusive facet are integer, positiveInteger, negativeInteger, non-negativeInteger, non-positiveInteger, long, unsignedLong, int, unsignedInt, float, double, decimal, time, instant, and timePeriod.   See the schema specification for details. */
	public final static String MAX_EXCLUSIVE_FACET = "mx.config.maxExclusive";

	/** property name.  Types that can take the minExclusive facet are integer, positiveInteger, negativeInteger, non-negativeInteger, non-positiveInteger, long, unsigedLong, int, unsignedInt, float, double, decimal, time, instant, and timePeriod.   See the schema specification for details. */
	public final static String MIN_EXCLUSIVE_FACET = "mx.config.minExclusive";

	/** property name.  Types that can take the minInclusive facet are integer, positiveInteger, negativeInteger, non-negativeInteger, non-positiveInteger, long, signedLong, int, unsignedInt, float, double, decimal, timeDuration, recurringDuration, binary, time, timeInstant, timePeriod, year, recurringDate, and recurringDay.   See the schema specification for details. */
	public final static String MIN_INCLUSIVE_FACET = "mx.config.minInclusive";


	//==============================================================
	// Public methods

	/** short description of this config type  */
	public String getDescription( );

	/** Get the attribute type class (String, Long, Double, BigInteger, BigDecimal, DateTime) */
	public Class getType( );

	/** get the valueDescription of a property value */
	public Object getProperty( String propName );

	/** Get the set of property names */
	public Set getPropertyNames( );	

	/** Get a single attribute description */
	public IAttributeDescription getAttributeDescription( String name );

	/** Get an attribute description corresponding to the attribute in a config-path (relative to this attr description) */ 
	public IAttributeDescription getAttributeDescription( IConfigPath path );

	/** Get the set of names of attribute descriptions */
	public Set getAttributeDescriptionNames( );	

	/** Validates a string that includes only the actual value.  Supports only simple or datatypes */
	public Object validate( String value) throws ConfigServiceException;

	/** Validates a value for type and range supported.  All facet properties, for example maximum list length, minimum string length, pattern values, enumerated values, and minimum maximum number range are checked here. 
	 *@param newValue  the value to be validated.  Can be of any type.  No effect if it is a subcontainer (Map or List) with the correct type as indicated by valueType. */
	public void validate( Object newValue ) throws ConfigServiceException;


	/**
	 * Returns Object; callers must cast the copy back to IAttributeDescription.
	 */
	public Object clone( );

}
