package com.ixravio.edc.framework.client.messaging.ftransfer;

import java.io.File;

/**
  * A callback interface to receive notification of various events associated with
  * a file transaction. Clients implement this interface and register themselves
  * with the {@link FileTransfer File Transfer}
  *
  * @see FileRequestListener
  * @see FileTransfer
  */
@Deprecated
public interface FileStatusListener
{

  /**
    * Notifies that the file transfer request has been processed successfully and a file
    * has been transferred.
    *
    * @param _requestId The identifier returned from call {@link FileTransfer#requestFile(FileRequest, String, boolean) requestFile}
    * @param _file The file transferred in response to the request. Its name and whether it is fully qualified is provided by the requester
    * and provider. It represents the same information as in {@link FileTransfer#requestFile(FileRequest, String, boolean)}.
    * @param _fullyQualified A flag to indicate whether _file is fully qualified or just its name.
    * @see #onError
    * @see #onUpdate
    */
  public void onComplete(String _requestId, File _file, boolean _fullyQualified);


  /**
    * Notifies that an error occurred during a file transfer.
    *
    * @param _requestId The identifier returned from call {@link FileTransfer#requestFile(FileRequest, String, boolean) requestFile}
    * @param _file The file and whether it is fully qualified or not as provided in the
    * request {@link FileRequestListener#onFileRequested(FileRequest) requested} by the listener.
    * @param _fullyQualified A flag to indicate whether _file is fully qualified or just its name.
    * @param _ex The error during processing.
    * @see #onComplete
    * @see #onUpdate
    */
  public void onError(String _requestId, File _file, boolean _fullyQualified, FileTransferException _ex);



  /**
    * Notification on the status of the file transfer. This may be called periodically to report
    * the progress of the file transfer.
    *
    * @param _requestId The identifier returned from call {@link FileTransfer#requestFile(FileRequest, String, boolean) requestFile}
    * @param _file The file transferred in response to the request. Its name and whether it is fully qualified is provided by the requester
    * and provider. It represents the same information as in {@link FileTransfer#requestFile(FileRequest, String, boolean)}.
    * @param _fullyQualified A flag to indicate whether _file is fully qualified or just its name.
    * @param _bytesTransferred The byte count of the data transferred up until now.
    * @param _totalBytesToTransfer the count of all bytes that are part of this transaction.
    * @see #onComplete
    * @see #onError
    */
  public void onUpdate(String _requestId, File _file, boolean _fullyQualified, long _bytesTransferred, long _totalBytesToTransfer);

}
