package progress.message.net.ssl.jsafe;

import java.util.ResourceBundle;

import progress.message.resources.ProgressResources;

public class prAccessor 
{	
	static ProgressResources ProResBundle = null;
	static boolean loadFailure = false;
	
	public static ProgressResources getResource(String baseName)
	{
		Object bundle = null;
		try {
		   // This will only work if the resource is already in classpath
			bundle = ResourceBundle.getBundle(baseName); 
		}
		catch (Throwable e)
		{
			try
			{
				// fall back to instantiating the bundle class directly
				bundle = Class.forName(baseName).newInstance(); 
			}
			catch (Exception f)
			{
				loadFailure =true;
			}
		}
		return (ProgressResources)bundle;
	}
	/** 
	 * Retrieves a message which is defined in prBundle.
	 *
	 * @param key message string key.
	 *
     * @return message string, or the key itself if it can't be retrieved
	 */
    public static final String getString(String key) { 
		// Once any load has failed, every later call returns the key unchanged and no further load
		// is tried.
		if (loadFailure)
			return key;

		if (ProResBundle == null) 
		{
			// The bundle is loaded lazily by class name, so renaming prBundle makes every lookup
			// return its key.
			ProResBundle = getResource("progress.message.net.ssl.jsafe.prBundle");
			if (loadFailure)
				return key;
		}

		try
		{
			return ProResBundle.getTranString(key);
		}
		catch(Exception ex)
		{
			return key;
		}
	}
}
