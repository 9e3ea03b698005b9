/*
 * A naming notice that also hands over a map of meta-attributes.
 */
package com.bradetec.mf.common.config;

import java.util.Map;

public interface IMetaAttributesChangeNotification extends INamingNotification
{
    Map getAttributes();
}
