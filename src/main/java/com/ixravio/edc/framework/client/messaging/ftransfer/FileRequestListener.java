package com.ixravio.edc.framework.client.messaging.ftransfer;

import java.io.File;

/**
 * A listener interface for receiving file transfer requests events. A class that is interested in processing a file
 * request implements this interface, and the object created with that class is then registered with a component using
 * the {@link FileTransfer#registerFileRequestListener} method.
 *
 * Once the listener is setup, each time a file request is received, the {@link #onFileRequested} callback will be
 * invoked so that the client can find and provide the requested file.
 */
@Deprecated
public interface FileRequestListener
{  
  /**
   * Indicates whether this listener uses durable subscriptions
   * 
   * @return true for durable, false for non-durable
   */
  public boolean isDurable();
  
  /**
   * Gets the unique name for this durable subscription
   * 
   * Used only if isDurable() is true
   * 
   * @return subscription name
   */
  public String getSubscriptionName();
  
  
  /**
   * Gets the channel that this listener listens on
   * 
   * @return the channel name
   */
  public String getRequestChannel();
  
  
  /**
   * The callback asks the client to return the requested file. This file will then 
   * be transferred to the requester.
   *
   * @param _request The file transfer request.
   * @return returns a non-null, existing file or throws an exception if it is not found.
   * @throws FileTransferException when the file could not be found.
   * @see FileRequest
   */
  public File onFileRequested(FileRequest _request) throws FileTransferException;

}
