package com.ixravio.careaware.core;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * Commonly used API for loading resources.
 */
public class CareAwareResourceLoader 
{
	/**
	 * Read and buffer a resource.
	 *
	 * @param	resourcePath String path to a resource.
	 * @param	loader ClassLoader to use for loading resource, if null will use this class's ClassLoader.
	 */			
	private static byte [] getBuffer(String _resourcePath,ClassLoader _loader)
		throws CareAwareException
	{
		// Size of the scratch buffer; each read returns at most this many bytes.
		final int BUF_GROW = 2048; //grow buffer in 2k chunks

		// declare buffers
		byte [] retVal  = null;
		byte [] tempBuf = null;

		// declare state variables
		int count = 0;
		// Once retVal is set, size always equals retVal.length and is the offset where the next
		// chunk is copied.
		int size = 0;

		// A null loader falls back to this class, whose getResourceAsStream resolves a path
		// without a leading '/' relative to this class's package. A ClassLoader treats every path
		// as absolute, so the same path can resolve differently depending on whether a loader is
		// passed.
		InputStream resourceStream =
				_loader == null ? //no loader specified use this class' loader
				   CareAwareResourceLoader.class.getResourceAsStream(_resourcePath) :
				   _loader.getResourceAsStream(_resourcePath);
		// A missing resource leaves imgStream null, so nothing is read and null is returned.
		BufferedInputStream imgStream = resourceStream == null ? null : new BufferedInputStream(resourceStream);

		if (imgStream != null)
		{
			// create scratch buffer to read page into 
			byte [] buf = new byte[BUF_GROW];

			// The loop ends when read returns -1, so an empty resource leaves retVal null.
			do
			{
				try 
				{
					// read in next batch
					count = imgStream.read(buf);

					// check for end or errors
					if (count >= 0)
					{
						// Each pass allocates an array of exactly size+count bytes and copies
						// everything read so far. For example, reads of 2048 and then 500 bytes
						// give a 2048-byte array, then a 2548-byte one with the new bytes at
						// offset 2048.
						if (retVal == null)
						{
							// first time thru, create page buffer 
							// with the size of what we were able to read		
							retVal = new byte[count];
						
							// copy buffer over to internal copy
							System.arraycopy(buf, 0, retVal, 0, count);
						}
						else
						{
							// copy existing buffer into temporary buffer
							tempBuf = retVal;

							// create new buffer to hold what we have read and the size of what we were just able to read 
							retVal = new byte[size+count];

							// copy the original buffer into the new buffer
							System.arraycopy (tempBuf, 0, retVal, 0, tempBuf.length);

							// copy buffer over to internal copy
							System.arraycopy(buf, 0, retVal, size, count);
						}
						
						// update size of buffer
						size += count;
					}
				} 
				catch (IOException ieo)
				{
					try { imgStream.close(); } catch (Throwable ce) {}
					// rethrow the exception
					throw new CareAwareException(resource(".error.loadResource",new String[]{_resourcePath,ieo.getMessage()}),CareAwareErrors.ERROR_NO_DEFINED_REQUESTS);
				} 
				catch (Throwable e)
				{
					try { imgStream.close(); } catch (Throwable ce) {}
					throw new CareAwareException(resource(".error.loadResource",new String[]{_resourcePath,e.getMessage()}),CareAwareErrors.ERROR_NO_DEFINED_REQUESTS);
				}
			} while (count >= 0); // loop until end or error

			// attempt to close stream
			try 
			{	
				// A failure to close is ignored, and the bytes already read are still returned.
				imgStream.close();
			} 
			catch (Throwable e) 
			{}

		} //end if we got something to read
		
		// return the resource bytes, null if nothing was read
		return retVal;
	}
	
	/**
	 * Load a resource and return it to caller as an array of bytes.
	 *
	 * @param	resourcePath String path to a resource.
	 * @param	loader ClassLoader to use for loading resource, if null will use this class's ClassLoader.
	 */
	public static byte[] getByteResource (String _resourcePath,ClassLoader _loader)
		throws CareAwareException
	{
		return getBuffer(_resourcePath, _loader);
	}
	
	/**
	 * Load a resource and return it to caller as an array of bytes.
	 *
	 * @param	resourcePath String path to a resource.
	 */
	public static byte [] getByteResource (String _resourcePath)
		throws CareAwareException
	{
		return getByteResource(_resourcePath,null);
	}
	
	/**
	 * Load a resource and return it to caller as a String.
	 *
	 * @param	resourcePath String path to a resource.
	 * @param	loader ClassLoader to use for loading resource, if null will use this class's ClassLoader.
	 */
	public static String getStringResource (String _resourcePath,ClassLoader _loader)
		throws CareAwareException
	{
		//read resource as a series of bytes
		byte [] byteBuf = getBuffer(_resourcePath, _loader);

		// A null buffer, which includes a zero-length resource, is reported as an exception rather
		// than as an empty string. The bytes are decoded with the platform default charset.
		if (byteBuf != null)
		{
			//convert to String and return to caller
			return new String(
				byteBuf);
		}
		else
		{
			//nothing was read from the resource
			throw new CareAwareException(resource(".error.nullResource",new String[]{_resourcePath}),CareAwareErrors.ERROR_NO_DEFINED_REQUESTS);
		}
	}
	
	/**
	 * Load a resource and return it to caller as a String.
	 *
	 * @param	resourcePath String path to a resource.
	 */
	public static String getStringResource (String _resourcePath)
		throws CareAwareException
	{
		return getStringResource(_resourcePath,null);
	}

	/**
	 * Convenience method for getting i18n resource.
	 *
	 * @param _key String	Resource key to use.
	 */
	private static String resource( String _key)
	{
		// The key is the fully qualified class name plus the suffix, e.g.
		// com.ixravio.careaware.core.CareAwareResourceLoader.error.loadResource.
		return ResourceAssistant.getString((CareAwareResourceLoader.class.getName()+_key));
	}
	
	/**
	 * Convenience method for getting i18n resource substituting parameters in.
     *
     * @param _key String    Resource key to use.
     * @param _args  Object[]    Array of values to substitute in resource.
	 */
	private static String resource( String _key, Object[] _args)
	{
		// MessageFormat fills {0}, {1}, ... from _args in order: here the resource path, then the
		// cause's message. A single quote in the resource text starts a quoted section, so a
		// literal apostrophe must be doubled.
		return MessageFormat.format(resource(_key),_args);
	}
}
