package com.ixravio.edc.framework.client.persistence;

import com.ixravio.edc.core.DIException;

/**
  *
  * This exception is thrown on errors encountered during message persistence.
  */
@Deprecated
public class PersistentMessageStoreException extends DIException
{
  /** Constant to make the exception compatible with Serializable */
  private static final long serialVersionUID = 1L;

  /**
   * Each constructor passes its arguments straight to DIException. This class adds no state of its
   * own.
   */
  public PersistentMessageStoreException(){
    super();
  }

  /**
    *
    * @param _errorCode - the error code
    */
  public PersistentMessageStoreException(long _errorCode){
    super(_errorCode);
  }

  /**
    *
    * @param _message - the message for the exception
    */
  public PersistentMessageStoreException(String _message){
    super(_message);
  }

  /**
    *
    * @param _message - the message for the exception
    * @param _errorCode - the error code
    */
  public PersistentMessageStoreException(String _message, long _errorCode){
    super(_message,_errorCode);
  }

  /**
    *
    * @param _cause - the cause of the exception
    */
  public PersistentMessageStoreException(Throwable _cause){
    super(_cause);
  }

  /**
    *
    * @param _message - the message for the exception
    * @param _cause - the cause of the exception
    */
  public PersistentMessageStoreException(String _message, Throwable _cause){
    super(_message,_cause);
  }

  /**
    *
    * @param _message - the message for the exception
    * @param _cause - the cause of the exception
    * @param _errorCode - the error code
    */
  public PersistentMessageStoreException(String _message, Throwable _cause, long _errorCode){
    // The only form carrying message, cause and error code together, keeping the root cause
    // chained while reporting a code.
    super(_message,_cause,_errorCode);
  }
}
