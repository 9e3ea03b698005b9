package com.ixravio.careaware.datamodel.configuration.context.schema;

import java.io.Serializable;

/**
 * The schema of a configuration type, exchanged in its serialized form.
 */
public class ConfigurationSchema implements Serializable {

    private static final long serialVersionUID = 1L;
}
