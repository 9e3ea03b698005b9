package com.ixravio.edc.framework.client.messaging.ftransfer;

/**
  *
  * A representation of a file transfer request. This class is used in {@link FileTransfer#requestFile(FileRequest, String, boolean)}  and {@link FileRequestListener#onFileRequested(FileRequest)} to describe the desired file that
  * is being transferred.
  */
@Deprecated
public class FileRequest
{

  /**
   * A request identifier. A null identifier is stored as an empty string.
   */
  private final String m_requestId;

  /**
   * The name of the requested file.
   */
  private final String m_fileName;

  /**
   * A flag indicating whether the file name is a fully qualified path. 
   */
  private final boolean m_fullyQuallfied;

  /**
   * The channel on which the request is transferred.
   * Transfer channels are used by subscribers to filter out requests not intended for its subscription.
   * A subscriber will receive requests only from its configured channels.
   * See registerFileRequestListener.
   */
  private final String m_transferChannel;
  
  /**
   * Create an instance of <code>FileRequest</code>. Null strings are replaced by empty strings.
   * @param _reqId A request identifier. This is used to match the file transferred with the request.
   * @param _fileName The name of the requested file.
   * @param _fullyQuallfied A flag indicating whether the file name is a fully qualified file path or just the file name.
   * @param _transferChannel The channel on which the request is transferred. See
   * {@link FileTransfer#registerFileRequestListener(FileRequestListener)}.
   */
  public FileRequest(String _reqId, String _fileName, boolean _fullyQuallfied, String _transferChannel)
  {
    // A null id, file name or channel is stored as "", so the getters never return null. An empty
    // id therefore cannot be told apart from a null one.
    m_requestId = (_reqId == null) ? "" : _reqId;
    m_fileName = (_fileName == null) ? "" : _fileName;
    m_fullyQuallfied = _fullyQuallfied;
    // An empty channel comes from a null argument as well as from "", so callers filtering by
    // channel see both cases the same way.
    m_transferChannel = (_transferChannel == null) ? "" : _transferChannel;
  }
      
  /**
   * Get the request identifier.
   * @return A request identifier. This is used to match the file transferred with the request.
   */
  public String getRequestId()
  {
    // Never null, because the constructor replaces null with "".
    return m_requestId;
  }

  /**
   * Get the name of the requested file.
   * @return The file name, as provided by the requester, either fully qualified or just the file name.
   */
  public String getFileName()
  {
    return m_fileName;
  }

  /**
   * Get the flag indicating if the file name is a fully qualified file path or just the file name.
   * @return A boolean flag, indicating whether the file name is fully qualified or not.
   */
  public boolean isFullyQuallfied()
  {
    return m_fullyQuallfied;
  }

  /**
   * Get the channel on which the request is transferred.
   * Transfer channels are used by subscribers to filter out requests not intended for its subscription.
   * A subscriber will receive requests only from its configured channels.
   * See {@link FileTransfer#registerFileRequestListener(FileRequestListener)}.
   * @return A transfer channel.
   */
  public String getTransferChannel()
  {
    // Never null, because the constructor maps a null channel to "".
    return m_transferChannel;
  }
  
}
