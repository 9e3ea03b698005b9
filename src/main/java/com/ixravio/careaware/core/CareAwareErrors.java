/*
 * Defines the numeric error codes that a CareAwareException carries as a long, grouped in bands of
 * hundreds. Request execution and reply handling start at 0, configuration at 100, service binding
 * at 200, client binding at 300, persistence at 600 and device alias lookup at 700. The class is
 * final and holds only static constants, so callers pass the values straight into
 * CareAwareException(String, long) and read them back with getErrorCode. Exceptions built without
 * a code report 0, the same value as ERROR_SUCCESS. Codes from 65535 up are left for custom
 * errors.
 */
package com.ixravio.careaware.core;

/**
 * This class hosts all the error codes used by CareAware
 */
public final class CareAwareErrors {
	// framework execution request and reply processing errors
	public static final long	ERROR_SUCCESS = 0;
	/**
	 * CareAwareResourceLoader throws this code both when reading a resource fails and when a
	 * string resource yields no bytes.
	 */
	public static final long	ERROR_NO_DEFINED_REQUESTS = 1;
	public static final long	ERROR_EXECUTION_METHOD_NAME_EMPTY = 2;
	public static final long	ERROR_EXECUTION_REQUUEST_PAYLOAD_EMPTY = 3;
	public static final long	ERROR_NO_HANDLER_FOR_REQUEST = 4;
	public static final long	ERROR_INVALID_REQUEST_PAYLOAD_TYPE = 5;
	public static final long	ERROR_EXECUTION_INVOKE_NO_ACCESS = 6;
	public static final long	ERROR_EXECUTION_INVOCATION_TARGET = 7;
	public static final long	ERROR_EXECUTION_INVOKE_FAILURE_UNKOWN = 8;
	public static final long	ERROR_EXECUTION_REPLY_PAYLOAD_EMPTY = 9;
	public static final long	ERROR_INVALID_REPLY_PAYLOAD_TYPE = 10;

	// framework configuration management errors
	public static final long	ERROR_CONFIG_PARAM_NOT_FOUND = 100;
	/**
	 * The configuration band starts at 100, so these codes never overlap the execution codes 0 to
	 * 10.
	 */
	public static final long	ERROR_CONTAINER_ALREADY_EXISTS = 101;
	public static final long	ERROR_NO_CONTAINER_CREATED = 102;
	public static final long	ERROR_NULL_CONFIG = 103;
	public static final long	ERROR_SERVICE_CLASS_NAME_PARAM_EMPTY = 104;
	public static final long	ERROR_SERVICE_CLASS_NOT_FOUND = 105;
	public static final long	ERROR_SERVICE_CLASS_INSTANCIATE_NO_ACCESS = 106;
	public static final long	ERROR_SERVICE_CLASS_INSTANCIATE_UNKNOWN = 107;

	// framework service binding errors
	public static final long	ERROR_SERVICE_BINDING_CONNECTION_ESTABLISHMENT = 200;
	/**
	 * Service binding codes run from 200 up and cover connecting, registering requests,
	 * serialization and publishing.
	 */
	public static final long	ERROR_NO_DEFINED_SERVICE_HANDLERS = 201;
	public static final long	ERROR_CONNECT_SERVICE_TO_BINDING = 202;
	public static final long	ERROR_REGISTER_REQUESTS_TO_BINDING = 203;
	public static final long	ERROR_DISCONNECT_SERVICE_FROM_BINDING = 204;
	public static final long	ERROR_DESERIALIZATION_UNKNOWN = 204;
	public static final long	ERROR_SERIALIZATION_UNKNOWN = 205;
	public static final long	ERROR_BINDING_CONNECTION_NOT_INITIALIZED = 206;
	public static final long	ERROR_CREATE_BINDING_PUBLISHER = 207;
	public static final long	ERROR_PUBLISHER_NOT_INITIALIZED = 208;
	public static final long	ERROR_BIDNING_PUBLISH_INVOCATION = 209;
	public static final long	ERROR_PUBLISHER_CLOSE = 210;

	// framework client binding errors
	public static final long	ERROR_CLIENT_CONNECTION_ESTABLISHMENT = 300;
	/**
	 * The client binding band starts at 300 and covers the connection, proxy lookup and the reply
	 * message and its payload.
	 */
	public static final long	ERROR_SERVICE_PROXY_NOT_FOUND = 301;
	public static final long	ERROR_CLIENT_CONNECTION_NOT_INITIALIZED = 302;
	public static final long	ERROR_EXECUTE_REQUEST_REPLY = 303;
	public static final long	ERROR_EMPTY_REPLY_PAYLOAD = 304;
	public static final long	ERROR_NULL_REPLY_MESSAGE = 305;
	public static final long	ERROR_PAYLOAD_EXTRACT_FROM_REPLY_MESSAGE  = 306;

	// Persistence layer errors
	public static final long	ERROR_CREATE_DAO_IMLEMENTATION_OBJECT = 600;
	/**
	 * The persistence band starts at 600 and covers DAO creation, schema and database definition
	 * files, connections, queries and updates.
	 */
	public static final long	ERROR_SCHEMA_DEF_INVALID_FORMAT = 601;
	public static final long	ERROR_DB_CONNECTION_FAILURE = 602;
	public static final long	ERROR_LOCATATE_AND_READ_DATABASE_DEF_FILE = 603;
	public static final long	ERROR_PARSE_DATABASE_DEF_FILE = 604;
	public static final long	ERROR_UNKNOWN_FIELD_TYPE = 605;
	public static final long	ERROR_TABLE_CREATION_FAILURE = 606;
	public static final long	ERROR_MGMT_SCHEMA_CREATION_FAILURE = 607;
	public static final long	ERROR_MAINTAIN_MGMT_ROWS = 608;
	public static final long	ERROR_DATABASE_CREATION_FAILURE = 609;
	public static final long	ERROR_QUERY_EXUCTION = 610;
	public static final long	ERROR_UPDATE_EXUCTION = 611;
	public static final long	ERROR_CLOSE_DB_CONNECTION = 612;
	public static final long	ERROR_UPDATE_RECORD_OUT_OF_SYNCH = 613;
	public static final long 	ERROR_INVALID_DATA = 614;
	public static final long    ERROR_DB_CONNECTION_NOT_INITIALIZED = 615;
	/**
	 * This is the last persistence code, and the next band starts at 700.
	 */
	public static final long    ERROR_DAO_COULD_NOT_CONNECT_TO_DATASTORE = 616;

	// device alias translation error
    public static final long ERROR_DEVICE_ALIAS_NOT_FOUND_IN_HCIS_SYSTEM = 700;

    // Custom errors (the starting numbers of the custom errors)
	public static final long	ERROR_CUSTOM_ERROR_CODE_START = 65535;
}
