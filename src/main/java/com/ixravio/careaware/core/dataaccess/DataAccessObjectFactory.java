package com.ixravio.careaware.core.dataaccess;

import com.ixravio.careaware.core.CareAwareErrors;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ServiceProviderLookupFacility;

import java.util.HashMap;

/**
 * <p>
 * Factory used to acquire an instance of the <code>DataAccessObject</code>. The implementation
 * class of a data model is looked up in the Registry.
 *
 *
 * @see com.ixravio.careaware.core.dataaccess.DataAccessObject
 * @see com.ixravio.careaware.core.dataaccess.DataAccessConfig
 *
 */
@Deprecated
public class DataAccessObjectFactory {

    /* The internal static I18N instance held by this class. */
    private static final I18N I18N = I18NFactory.createI18N(DataAccessObjectFactory.class);
    
    /* This is the default prefix for the Model Implementation Classes.  It is found in the
     * 'System/CareAware/Services/DataAccess/Models/DefaultModelImplPackagePrefix' registry entry
     * this default should probably never be used ever - it is just stored here as a simple fail safe when
     * older registry entries are being used.
     */
    private static final String DEFAULT_MODEL_IMPL_PACKAGE_PREFIX = "com.ixravio.careaware.dataaccess.model";
    
    /* This is the default mysql Implementation Package.  It is found in the
     * 'System/CareAware/Services/DataAccess/Models/DefaultModelImplPackage' registry entry
     * this default should probably never be used ever - it is just stored here as a simple fail safe when
     * older registy entries are being used.
     */
    private static final String DEFAULT_MODEL_IMPL_PACKAGE = "impl.mysql";

    /* This is the base registry folder for the DataAccess Model Class registry entries. */
    private static final String MODEL_REG =
        "System/CareAware/Services/DataAccess/Models";

    /* This is the registry folder for the DataAccess Model Class DefaultModelImplPackagePrefix registry entries. */
    private static final String DEFAULT_MODEL_IMPL_PACKAGE_PREFIX_REG =
    	"System/CareAware/Services/DataAccess/Models/DefaultModelImplPackagePrefix";

    /* This is the registry folder for the DataAccess Model Class DefaultModelImplPackage registry entries. */
    private static final String DEFAULT_MODEL_IMPL_PACKAGE_REG =
    	"System/CareAware/Services/DataAccess/Models/DefaultModelImplPackage";

    /**
     * This is a static cache of the factories, one per ClassLoader.
     */
    private static final HashMap<ClassLoader, DataAccessObjectFactory> fatories =
        new HashMap<ClassLoader, DataAccessObjectFactory>();

	/* This is the default prefix for the Model Implementation Classes. */
    private String modelImplPkgPrefix;

	/* This is the default mysql Implementation Package. */
    private String modelImplPkg;

// INTERNAL FIELDS

    /** The Registry that is used for looking up platform specific registry entries. */
    private final Registry registry;
    
    /** The ClassLoader this factory was created for. */
    private final ClassLoader classLoader;

    /**
     * This method is used to return the instances of this Factory that is associated with the
     * classLoader. If the classLoader is NULL, the ClassLoader of this class is used.
     *
     * @return The found or created and thus cached instance of the Factory associated with the given classLoader.
     */
    public static DataAccessObjectFactory getFactory(ClassLoader _classLoader) {
        // A null loader maps to this class's own loader, so both calls share one cached factory.
        if (_classLoader == null) {
            _classLoader = DataAccessObjectFactory.class.getClassLoader();
        }
        // One factory per ClassLoader; each one reads the registry of its own loader.
        synchronized (fatories) {
            DataAccessObjectFactory retVal = fatories.get(_classLoader);
            if (retVal == null) {
                retVal = new DataAccessObjectFactory(_classLoader);
                fatories.put(_classLoader, retVal);
            }
            return retVal;
        }
    }

	/**
	 * Private constructor intializing default immutable data and primarily registry entries since
	 * those will be accessed often.
	 */
	private DataAccessObjectFactory(ClassLoader _classLoader) {

		classLoader = _classLoader;
		registry = Registry.registry(_classLoader); 
		// init reads this.registry, so it must run after registry is assigned.
		init();
	}
	
	/**
     * Initializes the default Model Implementation package prefix and package from the registry,
     * falling back to the built-in defaults.
     */ 
	private void init(){ 
		
		/* Initialize the Default Model Implementation Package Prefix. */
        if (  (this.modelImplPkgPrefix = getRegistryContextValue(this.registry, DEFAULT_MODEL_IMPL_PACKAGE_PREFIX_REG)) == null)
        {
        	// Each default is looked up in this factory's registry, then in the registry of the
        	// current thread's context loader, then taken from the built-in constant. Each lookup
        	// tries Config/ before Default/.
        	if((this.modelImplPkgPrefix = getRegistryContextValue(Registry.registry(Thread.currentThread().getContextClassLoader()), DEFAULT_MODEL_IMPL_PACKAGE_PREFIX_REG)) == null){
        		this.modelImplPkgPrefix = DEFAULT_MODEL_IMPL_PACKAGE_PREFIX;
        	}
        } 
		
		/* Initialize the Default Mysql Implementation Package. */
        if (  (this.modelImplPkg = getRegistryContextValue(this.registry, DEFAULT_MODEL_IMPL_PACKAGE_REG)) == null)
        {
        	if((this.modelImplPkg = getRegistryContextValue(Registry.registry(Thread.currentThread().getContextClassLoader()), DEFAULT_MODEL_IMPL_PACKAGE_REG)) == null){
        		this.modelImplPkg = DEFAULT_MODEL_IMPL_PACKAGE;
        	}
        } 
	}

    /**
     * This method is used to return an instance of the implementation of the DataAccessObject
     * denoted by the name parameter. The instance is not initialized - the initialize method is
     * separated from this one.
     *
     * @param _dataModel the name of the data model being used. It is used to find the
     *            implementation class in the registry or to build its default class name.
     *
     * @return A valid (non-null) reference to a DataAccessObject.
     *
     * @throws CareAwareDataAccessException If the implementation class for the dataModel can not
     *             be loaded or instantiated.
     */
    @Deprecated
    public DataAccessObject getDataAccessObject(String _dataModel) throws CareAwareDataAccessException {
        // Each call returns a new, uninitialized instance; the caller must call initialize before
        // use and close afterwards.
        return createDAOInstance(_dataModel);
    }
    
	/**
	 * Used to get decorated DataAccess instances.
	 * 
	 * @param _instanceToDecorate The instance that is being wrapped by the decorator classes.
	 *
	 * @return The decorated seed instance.
	 *
	 * @throws CareAwareDataAccessException If the decoration fails.
	 */
	@SuppressWarnings("unchecked")
	public <I extends DataAccessObject> I getDecoratedDataAccess(Class<I> forClass, I _instanceToDecorate) 
		throws CareAwareDataAccessException {

		// Decorators are the service providers registered for forClass in this factory's loader.
		// With none, the seed is returned unwrapped.
		Class<I>[] decorators = ServiceProviderLookupFacility.lookupServiceProviders(forClass, this.classLoader);
		if (decorators == null || decorators.length == 0) {
			return _instanceToDecorate;
		} else {
			// Index 0 becomes the outermost wrapper: with [A, B] the result is A wrapping B
			// wrapping the seed.
			return decorate(forClass, _instanceToDecorate, 0, decorators.length, decorators);
		}
	}
	
	/**
	 * This method is used to decorate an existing instance of a DataAccess with an Array of
	 * DataAccess decorator classes.
	 * 
	 * @param forClass The Class type being decorated.
	 * @param _instanceToDecorate The seed instance that for the decorator to simply wrap a
	 *            onverride.
	 * @param _decoratorInstances The Array of decorator classes that are used in succession to
	 *            decorate the seed.
	 * @param i The integer used to get the current needed decorator - an increment of the counter.
	 * @param j The integer used to determine when 'i' has reached the end of the internal recursive call.
	 * @return The decorated seed instance.
     * @throws CareAwareDataAccessException If the decoration fails.
	 */
	@SuppressWarnings("unchecked")
    private <I extends DataAccessObject, D extends DataAccessDecorator<I>> I decorate(Class<I> forClass, I _instanceToDecorate, int i, int j, Class<I>[] _decoratorInstances) 
	throws CareAwareDataAccessException {
		
		// The recursion ends when i reaches j; the innermost decorator then wraps the seed itself.
		if(i == j){
			return _instanceToDecorate;
		}
		
		D retVal = null;
		try {
			Class<I> clazz = _decoratorInstances[i];
			// Each decorator class needs an accessible no-argument constructor.
			retVal = (D)clazz.newInstance();
			i++;
			// The inner chain is built first and then handed to this decorator as its seed.
			retVal.configureSeed(decorate(forClass, _instanceToDecorate, i, j, _decoratorInstances));
		} catch (Exception n) {
			I18N.error("ERROR.decorator", "An error occurred trying to decorate instance at index {0}." , n , i);
			if(retVal != null){
				i++;
				retVal.configureSeed(decorate(forClass, _instanceToDecorate, i, j, _decoratorInstances));
			} else {
				return decorate(forClass, _instanceToDecorate, i + 1, j, _decoratorInstances);
			}
		}
		return (I)retVal;
	}
	/**
	 * This is used to create a DataAccessObject instance of the class configured for the data
	 * model. The instance is not configured.
	 *
	 * @return An Instance of the class represented by the _dataModel name imported.
	 */
	private DataAccessObject createDAOInstance(String _dataModel) throws CareAwareDataAccessException {
		
		String className;
		// For model "Foo" the registry path is
		// System/CareAware/Services/DataAccess/Models/Foo/Class.
		String modelClassReg = MODEL_REG + "/" + _dataModel + "/Class";
		/* Try getting the Data Model Implementation Class from the registry. */
        if (  (className = getRegistryContextValue(this.registry, modelClassReg)) == null)
        {
	    	if((className = getRegistryContextValue(Registry.registry(Thread.currentThread().getContextClassLoader()), modelClassReg)) == null){
	    		// Built name: prefix, lowercased model, package, then model plus "DataAccessImpl".
	    		// With the built-in defaults and model "Foo" this gives
	    		// com.ixravio.careaware.dataaccess.model.foo.impl.mysql.FooDataAccessImpl. A null
	    		// _dataModel throws NullPointerException here, outside the catch below.
	    		className = this.modelImplPkgPrefix + "." +
                                   _dataModel.toLowerCase() + "." +
                                   this.modelImplPkg + "." +
                                   _dataModel + "DataAccessImpl";
	    	}
        }
        
		try {
			Class<?> clazz = null;
			try {
				clazz = this.classLoader.loadClass(className);
			} catch(ClassNotFoundException e) {
				// Classes not visible to this factory's loader are retried through the current
				// thread's context loader.
				clazz = Thread.currentThread().getContextClassLoader().loadClass(className);
			}
			return (DataAccessObject)clazz.newInstance();
		} catch (Throwable e) { 
			throw new CareAwareDataAccessException(I18N.translate("ERROR.failedDataModelCreation", 
			        "Could not create an instance of the data model {0}: {1}", _dataModel, e.getMessage()), e, CareAwareErrors.ERROR_CREATE_DAO_IMLEMENTATION_OBJECT);
		}  
	}
	
    /**
     * Returns the value of the registry entry at the given location, looked up first under
     * "Config/" and then under "Default/".
     * 
     * @param registry The instance of the Registry to use for lookup ('null' returns null).
     * @param _registryLocation The path of the registry entry.
     */
	private static String getRegistryContextValue(final Registry registry, final String _registryLocation) {
		
		/* Return nothing if the registry is null. */
		if (registry == null) {
			return null;
		}
		Registry.Context ctx;
		// A Config/ entry overrides the Default/ entry at the same path.
		if ((ctx = registry.lookup("Config/" + _registryLocation)) == null) {
			ctx = registry.lookup("Default/" + _registryLocation);
		}
		return (ctx != null) ? ctx.value().get() : null;
    }
}
