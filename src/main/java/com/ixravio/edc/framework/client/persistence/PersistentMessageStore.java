package com.ixravio.edc.framework.client.persistence;

import java.util.List;

/**
  * Interface for message persistence.
  * This interface provides operations on the message store used by persistent publication.
  */
@Deprecated
public interface PersistentMessageStore
{
  /**
   * Initialize the persistent store using the location passed in the config.
   *
   * @param _config A configuration for constructing the persistence store
   * @return The total amount of message payload found in the persistent store.
   * @throws PersistentMessageStoreException
   */
  public int init(PersistentMessageStoreConfig _config) throws PersistentMessageStoreException;


  /**
    * Closes the persistent store.
    */
  public void close();

  /**
    * @return the number of messages in the message store
    * @throws PersistentMessageStoreException
    */
  public int size() throws PersistentMessageStoreException;


  /**
    * Persists a message into the store.
    *
    * @param _message the message to persist
    * @throws PersistentMessageStoreException
    */
  public void put(PersistedMessage _message) throws PersistentMessageStoreException;


  /**
    * Gets a list of all persisted messages from the persisted store
    *
    * @return a list of persisted messages
    * @throws PersistentMessageStoreException
    */
  public List<PersistedMessage> get() throws PersistentMessageStoreException;


  /**
    * Gets a list of _count persisted messages from the persisted store.
    *
    * @param _count - the number of messages that should be returned, when there are fewer messages than the
    *                 _count value then all messages in the store are returned.
    * @return a list of persisted messages
    * @throws PersistentMessageStoreException
    */
  public List<PersistedMessage> get(int _count) throws PersistentMessageStoreException;


  /**
    * Purges the list of messages from the persisted store. The list of message ids corresponding to messages
    * that should be purged from the message store.
    *
    * @param _idList A list of message ids needing purging
    * @throws PersistentMessageStoreException
    */
  public void purge(List<String> _idList) throws PersistentMessageStoreException;


  /**
    * Purges all messages from the persisted store.
    *
    * @throws PersistentMessageStoreException
    */
  public void purgeAll() throws PersistentMessageStoreException;


  /**
    * Cleanup any files generated during operation of this instance of PersistentMessageStore
    */
  public void cleanup();
}
