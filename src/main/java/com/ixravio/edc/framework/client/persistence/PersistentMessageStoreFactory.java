package com.ixravio.edc.framework.client.persistence;

import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.util.lang.ClassAssistant;

import java.util.Hashtable;

/**
  *
  * Factory class for {@link PersistentMessageStore}. Each persistent store is identified uniquely by name
  * so that a single client can have multiple instances of persistent stores.
  */
@Deprecated
public class PersistentMessageStoreFactory
{
  /** Error reporter for exceptions and errors */
  private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(PersistentMessageStoreFactory.class);

  /** A map containing various instances of a persistent stores retrieved using their corresponding names.*/
  private static final Hashtable<String, PersistentMessageStore> stores;

  /** A map containing the number of times each persistent store has been retrieved, by store name.*/
  private static final Hashtable<String, Integer> instanceCount;

  static
  {
    // Both tables are changed only inside the synchronized static methods, which keep them in
    // step: a name is in stores exactly when it has a count.
    stores = new Hashtable<String, PersistentMessageStore>();
    instanceCount = new Hashtable<String, Integer>();
  }

  /**
   * Retrieves a unique instance of a persistent store using a PersistentMessageStoreConfig for the store.
   * If an instance already exists then that instance is returned, otherwise a new instance is created.
   * If this method is called multiple times after the first time it is called, then the subsequent calls will not create a new
   * instance of the persistent store, they will remember each previous call to this method and only give out a counted copy.  That is,
   * if you call getPersistentMessageStore 3 times, then call closePersistentMessageStore 3 times, then the persistent store will be closed.
   * Multiple calls to closePersistentMessageStore will only close the store after the number of calls to this method is reached
   *
   * @param _config - configuration for the persistent store
   * @return An instance of {@link PersistentMessageStore}
   * @throws PersistentMessageStoreException on problems creating the store, e.g., could not instantiate the target
   * PersistentMessageStore implementation or initialize it.
   */
  public static synchronized PersistentMessageStore getPersistentMessageStore(PersistentMessageStoreConfig _config) throws PersistentMessageStoreException
  {
    // Stores are keyed by name only. A later call with the same name returns the existing store
    // and ignores that config's location and sizes.
    PersistentMessageStore retVal = stores.get(_config.getName());

    if(retVal != null)
    {
      // Each extra retrieval must be matched by one closePersistentMessageStore call before the
      // store is closed.
      instanceCount.put(_config.getName(), instanceCount.get(_config.getName()) + 1);
      return retVal;
    }

    try
    {
      // look up the store implementation independent of any connection type
      Class<PersistentMessageStore> impl = CoreClientUtils.lookupImplementation(
          PersistentMessageStore.class,
          PersistentMessageStore.class.getClassLoader(),
          EnvironmentUtils.ConnectionType.NONE);

      retVal = ClassAssistant.instantiateClass(impl);

    }
    catch(Throwable t) {
      ERROR.report(getKey(".error.createPersistentMessageStore"), t);
      // Unlike the null case below, the original throwable is chained as the cause.
      throw new PersistentMessageStoreException(resource(".error.createPersistentMessageStore"), t);
    }

    if(retVal == null)
    {
      ERROR.report(getKey(".error.createPersistentMessageStore"));
      throw new PersistentMessageStoreException(resource(".error.createPersistentMessageStore"));
    }

    try
    {
      // If init fails, nothing is registered, so the next call for this name creates a fresh
      // instance.
      retVal.init(_config);
    }
    catch(Throwable t) {
      ERROR.report(getKey(".error.initPersistentMessageStore"), t);
      throw new PersistentMessageStoreException(resource(".error.initPersistentMessageStore"), t);
    }

    // Registration happens only after a successful init, so a cached store has always been
    // initialized.
    stores.put(_config.getName(), retVal);
    instanceCount.put(_config.getName(), 1);

    return retVal;
  }

  /**
   *
   * Closes and unregisters the persistent store based on its store name. see {@link #getPersistentMessageStore(PersistentMessageStoreConfig)} to know how
   * the closes works in relation to the retrieves.
   *
   * @param _name - name of the message store to be closed
   */
  public static synchronized void closePersistentMessageStore(String _name)
  {
    // The count is removed first. An unknown name, or a close beyond the retrieval count, is a
    // no-op.
    Integer count = instanceCount.remove(_name);

    if(count == null)
    {
      return;
    }

    // The last outstanding retrieval closes the store and drops it, so the next get creates and
    // initializes a new one.
    if(count <= 1)
    {
      PersistentMessageStore store = stores.remove(_name);

      if(store != null)
      {
        store.close();
      }
    }
    else
    {
      // For example, 3 retrievals leave count 3. The first two closes reduce it to 2 and then 1,
      // and the third close shuts the store.
      instanceCount.put(_name, count-1);
    }
  }

  /**
   *
   * Gets the fully qualified resource key
   * @param _key - the extended key entry
   * @return - the fully extended key
   */
  private static String getKey(String _key){
    return PersistentMessageStoreFactory.class.getName()+_key;
  }

  /**
   * Gets the resource string
   * @param _key - the extended key entry
   * @return the associated resource value
   */
  private static String resource(String _key){
    return ResourceAssistant.getString(getKey(_key));
  }
}
