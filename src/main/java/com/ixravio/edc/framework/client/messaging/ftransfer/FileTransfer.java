package com.ixravio.edc.framework.client.messaging.ftransfer;

/**
 * An interface for registering/providing files.
 * <p>
 * A file can either be provided on request or sent off to the connection.
 * <p>
 * In the first case, when serving requested files, an instance of FileTransfer should get a
 * listener for file requests registered. In the second case an instance of FileTransfer should
 * be used to send the requested file off the client.
 */
@Deprecated
public interface FileTransfer
{
  /**
   * To be called with the env name as the first call on the instance of
   * the bean.
   * 
   * @param _env The env name.
   * @throws FileTransferException
   */
  public void setEnv(String _env) throws FileTransferException;
  
  /**
   * Gets the env name.
   *
   * @return The env name.
   */
  public String getEnv();
  
  /**
   * Registers a client with the publish /subscribe framework to receive file requests. 
   *
   * @param _listener An instance of a callback implementation
   * @throws FileTransferException error during registering listener
   */
  public void registerFileRequestListener(FileRequestListener _listener) throws FileTransferException;


  /**
   * De-registers a client from the publish /subscribe framework.
   *
   * @param _listener An instance of a callback implementation.
   * @throws FileTransferException error during deregistering listener
   */
  public void deregisterFileRequestListener(FileRequestListener _listener) throws FileTransferException;


  /**
   * Adds a listener to be notified of the status of file transfers.
   *
   * @param _listener An instance of a status callback implementation.
   * @throws FileTransferException error during adding listener
   */
  public void addFileStatusListener(FileStatusListener _listener) throws FileTransferException;


  /**
   * Removes a previously added file status listener.
   *
   * @param _listener An instance of a status callback implementation.
   * @throws FileTransferException error during removing listener
   */
  public void removeFileStatusListener(FileStatusListener _listener) throws FileTransferException;


  /**
   * Notifies the publication of the request for a file that is being received. Upon receiving the file,
   * the caller can optionally be notified through a {@link FileStatusListener listener}.
   *
   * @param _request A representation of the request for a file.
   * @param _requestReplyChannel A channel on which this request is returned. Transfer channels are used by publishers to filter out requests not intended for
   * its subscription.
   * @param _autoAccept If true, then our framework will auto-receive the file.
   * @return returns an id identifying this file receive (and file). This is only provided if an interface of type
   * {@link FileStatusListener} is installed.
   * @throws FileTransferException when the call could not be served.
   */
  public String requestFile(FileRequest _request, String _requestReplyChannel, boolean _autoAccept) throws FileTransferException;

  /**
   * Notifies that the file associated to the provided request is available to be consumed. Upon transferring the file,
   * the caller can optionally be notified through a {@link FileStatusListener listener}.
   *
   * @param _request A representation of the request for a file.
   * @param _autoSend If true, the file will be sent immediately; if false, it will be queued up.
   * @return returns an id identifying this file send. This is only provided if an interface of type {@link FileStatusListener} is installed.
   * @throws FileTransferException when the call could not be served.
   */
  public String sendFile(FileRequest _request, boolean _autoSend) throws FileTransferException;


}
