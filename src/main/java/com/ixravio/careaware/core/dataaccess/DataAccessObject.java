package com.ixravio.careaware.core.dataaccess;

/**
 * <p>
 * This is the base contract interface that is used by CareAware Classes that expose direct DataBase
 * Access to a datasource. It is used in conjunction with the DataAccessObjectFactory class, which
 * is responsible for instantiating instances of this type based on a configured data model
 * implementation.
 *
 *
 */
@Deprecated
public interface DataAccessObject { 

	/**
	 * Returns the name of the DataAccess object.
	 */
	public String getName();
	 
	/**
	 * Initializes an instance of the DataAccess to be used against the data source.
	 * 
	 * @param _config The DataAccessConfig configuration object used to configure the DataAccess.
	 *
	 * @throws CareAwareDataAccessException Any exception is the DataAccess can not be initialized.
	 * 
	 */
	@Deprecated
	public void initialize(DataAccessConfig _config) throws CareAwareDataAccessException;

	/**
	 * Closes the DataAccess for use.
	 * 
	 * @throws CareAwareDataAccessException Any exception if the DataAccess can not be closed.
	 */
	@Deprecated
	public void close() throws CareAwareDataAccessException;
}
