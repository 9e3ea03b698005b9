package com.ixravio.edc.framework.client.messaging.ftransfer;

import com.ixravio.edc.core.DIException;

/**
 * This exception is thrown on errors encountered during file transfer.
 */
@Deprecated
public class FileTransferException extends DIException
{


  /**
   * Fixed value. Changing it makes instances serialized under the old value fail to deserialize.
   */
  private static final long serialVersionUID = -9157245397860988729L;

  /**
   * Every constructor hands its arguments straight to DIException. This class adds no state, so
   * message, cause and error-code handling are all DIException's.
   */
  public FileTransferException()
  {
    super();
  }

  /**
   * @param _errorCode - the error code
   */
  public FileTransferException(long _errorCode)
  {
    super(_errorCode);
  }

  /**
   *
   * @param _message - the message for the exception
   */
  public FileTransferException(String _message)
  {
    super(_message);
  }

  /**
   *
   * @param _message - the message for the exception
   * @param _errorCode - the error code
   */
  public FileTransferException(String _message, long _errorCode)
  {
    super(_message, _errorCode);
  }

  /**
   *
   * @param _cause - the cause of the exception
   */
  public FileTransferException(Throwable _cause)
  {
    super(_cause);
  }

  /**
   *
   * @param _message - the message for the exception
   * @param _cause - the cause of the exception
   */
  public FileTransferException(String _message, Throwable _cause)
  {
    super(_message, _cause);
  }

  /**
   *
   * @param _message - the message for the exception
   * @param _cause - the cause of the exception
   * @param _errorCode - the error code
   */
  public FileTransferException(String _message, Throwable _cause, long _errorCode)
  {
    super(_message, _cause, _errorCode);
  }


}
