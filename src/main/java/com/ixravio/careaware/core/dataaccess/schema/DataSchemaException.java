package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.CareAwareException;

/**
 * DataSchemaException is thrown when there is an issue during the creation of the representaiton of a schema.
 */
public class DataSchemaException extends CareAwareException {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles; changing it
     * makes earlier serialized forms fail to deserialize.
     */
    static final long serialVersionUID = 7102696642624899911L;

    /**
     * Default Constructor.
     */
    public DataSchemaException() {
        super();
    }

    /**
     * Constructor with string for message.
     *
     * @param message
     */
    public DataSchemaException(String message) {
        super(message);
    }

    /**
     * Constructor 
     * Pass along error code for fault reporting.
     *
     * @param errorCode
     */
    public DataSchemaException(long errorCode) {
        super(errorCode);
    }

    /**
     * Constructor 
     * Pass along with message and error code for fault reporting.
     *
     * @param message
     * @param errorCode
     */
    public DataSchemaException(String message, long errorCode) {
        super(message, errorCode);
    }

    /**
     * Contructor with throwable.
     *
     * @param cause
     */
    public DataSchemaException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor with string message and throwable.
     *
     * @param message
     * @param cause
     */
    public DataSchemaException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with pass along error code.
     *
     * @param message
     * @param cause
     * @param errorCode
     */
    public DataSchemaException(String message, Throwable cause, long errorCode) {
        super(message, cause, errorCode);
    }
}
