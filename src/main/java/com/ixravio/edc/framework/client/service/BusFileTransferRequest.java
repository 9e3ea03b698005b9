package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.messaging.ftransfer.FileRequest;
import com.ixravio.system.i18n.util.ResourceAssistant;

/**
 * Represents a wrapper class for a file transfer request to be sent over the bus
 */
@Deprecated
public class BusFileTransferRequest
{					
	/**
	 * Stored as given; the FileRequest is not copied.
	 */
	private final FileRequest m_request;
	private final String m_requestChannel;
	private final boolean m_requestAsync;
	
	/**
	 * Initializes an instance of the class
	 * @param _request the file request
	 * @param _requestChannel the request channel to send the request over
	 * @param _requestAsync true, if async; otherwise false
	 * @throws IllegalArgumentException if the request is null or the channel is null or empty
	 */
	public BusFileTransferRequest(FileRequest _request, String _requestChannel, boolean _requestAsync) throws IllegalArgumentException
	{
		// Checked before any field is set. A null request or a null or empty channel throws; the
		// async flag is not checked.
		if(_request == null)
		{
			throw new IllegalArgumentException(ResourceAssistant.getString(BusFileTransferRequest.class.getName() +".error.nullRequest"));
		}
		if(_requestChannel == null || _requestChannel.length() == 0)
		{
			throw new IllegalArgumentException(ResourceAssistant.getString(BusFileTransferRequest.class.getName() +".error.invalidChannel"));
		}
		m_request = _request;
		m_requestChannel = _requestChannel;
		m_requestAsync = _requestAsync;
	}
	
	/**
	 * Returns the file request
	 * @return the file request
	 */
	public FileRequest getFileRequest()
	{
		return m_request;
	}
	
	/**
	 * Returns the request channel 
	 * @return the request channel
	 */
	public String getRequestChannel()
	{
		return m_requestChannel;
	}
	
	/**
	 * Returns whether this should be an async or sync request on the bus
	 * @return true, if async; otherwise false
	 */
	public boolean getRequstAsync()
	{
		return m_requestAsync;
	}
}
