package com.bradetec.ma.mgmtapi.config;

/**
 * A management bean over one configuration element of a config type.
 */
public interface IMgmtBeanBase extends IMgmtBase
{
    /** Property key of the config type of a bean, in the type registration and getProperty. */
    public static final String TYPE_PROPERTY = "_TYPE";

    /** Property key of the config type version. */
    public static final String C_VERSION_PROPERTY = "_C_VERSION";

    /** Property key of the product version. */
    public static final String P_VERSION_PROPERTY = "_P_VERSION";

    /** Property key of the bean class that stands for the config type. */
    public static final String CLASS_PROPERTY = "_CLASS";

    /** Property key of whether beans of the config type may be templates. */
    public static final String TEMPLATE_PROPERTY = "_CAN_TEMPLATE";

    /**
     * @param name one of the *_PROPERTY keys
     * @return the value that the bean's config type was registered with
     */
    public Object getProperty(String name);

    /**
     * @return the last component of the configuration element's name
     */
    public String getConfigBeanNameTail();

    public String getStringAttribute(String name) throws MgmtException;
}
