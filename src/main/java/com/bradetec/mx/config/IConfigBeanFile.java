package com.bradetec.mx.config;

import java.io.InputStream;

/**
 * Times are in milliseconds. The size is an int number of bytes, so it cannot exceed
 * Integer.MAX_VALUE.
 */
public interface IConfigBeanFile extends IConfigBean
{
	/**
	* Gets the file creation time value
	* @return long - the file creation time value in ms
	*/
	@Override
	public long getCreationTime();

	/**
	* Gets the file last modified time value
	* @return long - the file last modified time value in ms
	*/
	public long getLastModifiedTime();

	/**
	* Gets the file create by (user name)
	* @return String - the user name
	*/
	public String getCreateBy();

	/**
	* Gets the file size
	* @return int - the file size in bytes
	*/
	public int getFileSize();
	
	/**
	* sets the file contents 
	* @param InputSteam - the file content input stream
	*/
	public void setContents( InputStream io ) throws ConfigServiceException;
	
	/**
	* Gets the file contents as a input stream
	* @returns InputStream - file contents input stream
	*/
	public InputStream getContents() throws ConfigServiceException;
	
}
