package com.bradetec.mx.config;

/**
 * IConfigType
  *
  * Type of configuration data. An IConfigType defines a way of viewing a DS, for example as a module configuration.
 * All DS access must connect declaring the view it desires. If the configuration does not match the desired view,
 * it cannot be loaded. The IConfigType class defines a hierarchy of configuration data. Elements are assigned these
 * IDs accordingly. A Handler creates an instance of an IConfigType and loads it into the DS, using the DS api. 
 *
 */ 
public interface IConfigType extends IAttributeDescription
{
/**
 * Key under which a schema location hint is kept in a type's properties.
 */
public static final String SCHEMA_LOCATION_HINT = "mx.config.schemaLocationHint";


    /**
     * Declared again only to show that types are compared with equals; every class already
     * inherits Object.equals, so this does not force an override.
     */
    public abstract boolean equals(Object obj);

    /**
     * Returns the type name or class title.
     */ 
    public abstract String getName();

   
    /**
	* Return the super IConfigType or null if this is a root IConfigType.
	* @return Super IConfigType.
     */ 
    public abstract IConfigType getSuper();

    /**
     * Returns the type version.
     */ 
    public abstract String getVersion();

   /**
	* Returns the type description.
	* <p>The description is intended to have text that describes the ConfigType for
	* display to users.
	* @return Type description.
     */ 
    public abstract String getDescription();

    /**
     * The configuration server that this configuration type belongs to.
     */
    public abstract IConfigServer getConfigServer();
}
