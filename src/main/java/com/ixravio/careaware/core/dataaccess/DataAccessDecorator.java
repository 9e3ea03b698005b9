package com.ixravio.careaware.core.dataaccess;

/**
 * This is a specialized decorator type used to decorate the instances of the DataAccessObject
 * interface when it is created. This is done to give additional functionality to an existing Data
 * Access Implementation.
 * 
 *
 * @param <C> Own templated Class representing the Type of DataAccess that can be decorated.
 */
@Deprecated
public abstract class DataAccessDecorator<C extends DataAccessObject> implements DataAccessObject {

    /* Protected Instance Variable referencing the single instance of DataAccess we are wrapping. */
    protected C dataAccess = null;
    
    /**
     * Returns the trigger of this decorator.
     */
    public abstract String getTrigger();

	/**
	 * Returns the same name as the dataAccess that is being decorated (Can not change the name).
	 * 
	 */
	@Override
	public String getName() {
		// dataAccess stays null until configureSeed runs, so any delegating call before that
		// throws NullPointerException.
		return dataAccess.getName();
	}

	/**
     * Initializes the wrapped DataAccess instance.
     * 
     * 
     * @param _config The Configuration used to setup the wrapped DataAccess instance.
     *
     * @throws CareAwareDataAccessException If the initialization of the wrapped DataAccess instance fails.
	 */
	@Override
	public void initialize(DataAccessConfig _config) throws CareAwareDataAccessException {
		// Only the wrapped instance is initialized; a decorator that needs its own setup must
		// override this and still pass the call on.
		dataAccess.initialize(_config);
	}

	/**
     * Closes the wrapped DataAccess instance. 
     * 
     * 
     * @throws CareAwareDataAccessException If the close method of the wrapped DataAccess instance fails.
	 */
	@Override
	public void close() throws CareAwareDataAccessException {
		dataAccess.close();
	}
	
	/**
	 * This method is used by the DataAccessObjectFactory ONLY to decorate an existing instance(s) of
	 * a DataAccess.
	 *
	 * @param _seedInstance The instance of the DataAccess that is being decorated.
	*/
	final void configureSeed(C _seedInstance) {
		// Package-private and final, so only this package, such as the factory, sets the wrapped
		// instance, and subclasses cannot change how it is set.
		dataAccess = _seedInstance;
	}

}
