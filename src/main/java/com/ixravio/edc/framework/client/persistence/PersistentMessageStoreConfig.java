package com.ixravio.edc.framework.client.persistence;

import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.io.File;

import org.apache.commons.io.FileSystemUtils;
import org.apache.commons.io.FileUtils;

/**
  *
  * Defines the configuration parameters for a persistent message store instance.
  */
@Deprecated
public class PersistentMessageStoreConfig
{
  /** Logging */
  private static final Tracer TRACER = TracerManager.getManager().getTracer(PersistentMessageStoreConfig.class);

  /**
   * The default number of messages retrieved into memory at one time from the persistence store.
   */
  public static final int DEFAULT_BATCH_SIZE = 20;

  /**
   * The unique name for the persistence store. This is required in case
   * multiple stores exist on the same machine so that their file persistence directories do not collide.
   */
  private final String name;

  /**
   * The directory where messages are persisted. If no value is set this will default
   * to the local directory of execution.
   */
  private final String location;

  /**
   * The maximum size, in Kbytes, of messages to be persisted to disk.
   * If no value is set this will default to 60% of available local disk space.
   */
  private final long maxSize;

  /**
   * The size of a batch of messages to be retrieved into memory at one time from the persistence store.
   * If no value is set this will default to DEFAULT_BATCH_SIZE.
   */
  private final int batchSize;

  /**
   * Creates an instance of <code>PersistentMessageStoreConfig</code>. This will use the default location,
   * default message store size, and default batch size.
   * @param _env The environment for which to create the persistent message store.
   * @param _name The name of the message store with which the client will interact.
   * The name should be unique to the client.
   */
  public PersistentMessageStoreConfig(String _env, String _name)
  {
    // All three defaults are read from the env's connection parameters at construction. Passing
    // null makes the max size follow the disk of the default location.
    this(_name, loadDefaultLocation(_env), loadDefaultMaxSize(_env, null), loadDefaultBatchSize(_env));
  }

  /**
   * Creates an instance of <code>PersistentMessageStoreConfig</code>. This will use the given location
   * and the default message store size.
   * @param _env The environment for which to create the persistent message store.
   * @param _name The name of the message store with which the client will interact.
   * The name should be unique to the client.
   * @param _location The location of the message store.
   */
  public PersistentMessageStoreConfig(String _env, String _name, String _location)
  {
    // Max size is computed against _location, falling back to the default location when _location
    // is null or empty.
    this(_name, _location, loadDefaultMaxSize(_env, _location), loadDefaultBatchSize(_env));
  }

  /**
   * Creates an instance of <code>PersistentMessageStoreConfig</code> with the given name, location, size and batch size.
   * @param _name The name of the message store with which the client will interact.
   * The name should be unique to the client.
   * @param _location The location of the message store.
   * @param _maxSize The max size of the message store.
   * @param _batchSize The size of a batch of messages to be retrieved into memory at one time from the
   * persistence store.
   */
  public PersistentMessageStoreConfig(String _name, String _location, long _maxSize, int _batchSize)
  {
    // Never null afterwards. A null name becomes "", so all stores with a null name share one
    // factory entry.
    this.name = (_name == null) ? "" : _name;
    // A null or empty location becomes ".", without the ClientPersistStore/env suffix that
    // loadDefaultLocation adds. maxSize and batchSize are kept unchecked, even when zero or
    // negative.
    this.location = (_location == null || _location.length() == 0) ? "." : _location;
    this.maxSize = _maxSize;
    this.batchSize = _batchSize;
  }

  /**
   * @return name - The unique name for the persistence store.
   */
  public String getName()
  {
    return name;
  }

  /**
   * @return location - The directory where messages are persisted. If there is no set location,
   * this will default to the local directory of execution.
   */
  public String getLocation()
  {
    return location;
  }

  /**
   * @return maxSize - The maximum size of messages to be persisted to disk.
   * If there is no set value, this will default to 60% of available local disk space.
   */
  public long getMaxSize()
  {
    return maxSize;
  }

  /**
   * @return batchSize - The size of a batch of messages to be retrieved from the persistent store into memory at one time.
   * If there is no set value, this will default to DEFAULT_BATCH_SIZE.
   */
  public int getBatchSize()
  {
    return batchSize;
  }

  /**
   * Gets the default, operating-system-correct location of the persistent message store.  This value is
   * read from the connection parameters of the specified environment.
   * If no value is stored there, the default location will be the relative current directory.
   * In either case, the path will be concatenated with "ClientPersistStore" followed by the _env
   * parameter and escaped for the local operating system.
   *
   * @param _env The environment which is used in the path of the default file location and used to find
   * the location paramater.
   * @return String representing an operating-system-correct location of the persistent message store.
   */
  public static final String loadDefaultLocation(String _env)
  {
    String loc = ConnectionClient.getConnectionParemeters(_env, "BUSCON_PARAM_CLIENT_PERSIST_LOC");

    if (loc == null || loc.length() == 0)
    {
      loc = ".";
    }

    // Example: with no parameter and _env "dev", "." is joined with "ClientPersistStore" +
    // separator + "dev" before escaping.
    return CoreClientUtils.concatPathsAndEscape(loc, "ClientPersistStore" + File.separator + _env);
  }

  /**
   * Gets the default message store size. This value is read from the connection parameters
   * of the specified environment.  If no value is stored there, then calculate this
   * value based on _loc or, if that doesn't exist, the default location.
   *
   * @param _env The environment which is used to find the size parameter.
   * @param _loc An optional message store location from which to determine the default size.
   * @return The default maximum store size in Kbytes.
   */
  public static final long loadDefaultMaxSize(String _env, String _loc)
  {
    // Values up to 1 are a fraction of available space, so .60 means 60%. Values above 1 are a
    // byte count.
    double size = .60;

    String param = ConnectionClient.getConnectionParemeters(_env, "BUSCON_PARAM_CLIENT_PERSIST_SIZE");

    if(param != null && param.length() > 0)
    {
      try
      {
        size = Double.parseDouble(param);

        // Zero or negative falls back to .60. An unparsable value also leaves .60, because the
        // assignment never happened.
        if(size <= 0)
        {
          size = .60;
        }
      }
      catch(NumberFormatException e)
      {
        TRACER.trace("Error parsing client persist size param. Using default value.", e);
      }
    }

    // Byte counts are truncated to whole KB. For example, "2048000" gives 2000 KB, and "1500.9"
    // gives 1500/1024 = 1 KB.
    if(size > 1)
    {
      //if configured size is greater than 1 then we will assume we were given a size in bytes
      return ((long)size)/1024;
    }


    try
    {
      // A null or empty _loc uses the default location for _env.
      String persistLoc = (_loc == null || _loc.length() <= 0) ? loadDefaultLocation(_env) : _loc;

      File persistDir = new File(persistLoc);
      // Any exception here, for example while querying free space, leads to the 512000 KB fallback
      // below.
      long freeSpace = FileSystemUtils.freeSpaceKb(persistLoc);
      long dirSize =  0;

      // Existing store data counts toward the budget, so a store is not shrunk by its own usage.
      // For example, 1,000,000 KB free plus 200,000 KB used at .60 gives 720,000 KB.
      if(persistDir.isDirectory())
      {
        // size of the current persist data
        dirSize = FileUtils.sizeOfDirectory(persistDir)/1024;
      }

      //return available disk space plus any space currently used for persist data
      return ((long)((freeSpace+dirSize)*size));
    }
    catch(Exception e)
    {
      TRACER.trace("Error determing free space and calculating client persist size. Using default value.", e);
    }

    // fall back to 500 MB
    return 512000;
  }

  /**
   * Gets the default message batch size. This value is read from the connection parameters
   * of the specified environment.  If no valid value is stored there, the default message batch size is
   * PersistentMessageStoreConfig.DEFAULT_BATCH_SIZE
   *
   * @param _env The environment which is used to find the batch size parameter.
   * @return The default size of a batch of messages to be retrieved into memory at one time from the persistent store.
   */
  public static final int loadDefaultBatchSize(String _env)
  {
    // Any failure, including a non-integer like "20.5" or a value beyond int range, falls back to
    // DEFAULT_BATCH_SIZE.
    try
    {
      String param = ConnectionClient.getConnectionParemeters(_env, "BUSCON_PARAM_CLIENT_PERSIST_MESSAGE_BATCH_SIZE");

      if(param != null && param.length() > 0)
      {
        int batchSize = Integer.parseInt(param);

        // Zero or negative batch sizes also fall back to DEFAULT_BATCH_SIZE (20).
        if(batchSize <=0)
        {
          batchSize = DEFAULT_BATCH_SIZE;
        }

        return batchSize;
      }
    }
    catch(Exception e)
    {
      TRACER.trace("Error parsing client persist default batch size. Using default value.", e);
    }

    return DEFAULT_BATCH_SIZE;
  }
}
