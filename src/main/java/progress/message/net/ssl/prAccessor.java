/*
 * Looks up localized messages for the SSL package, returning the key itself when the resource
 * bundle cannot be loaded or has no usable entry for it.
 */
package progress.message.net.ssl;

import java.util.ResourceBundle;

import progress.message.resources.ProgressResources;

public class prAccessor 
{
    static ProgressResources ProResBundle = null;
    static boolean loadFailure = false;

    public static ProgressResources getResource(String baseName)
    {
	Object bundle = null;

	/*
	 * Fall back to loading the bundle class directly if the
	 * resource bundle lookup fails
	 */
	try {
	    bundle = ResourceBundle.getBundle(baseName);
	}

	catch (Throwable e) {
	    try {

		// When the ResourceBundle lookup fails, the bundle class is instantiated directly; if that
		// also fails, the failure is remembered for good.
		bundle = Class.forName(baseName).newInstance();
	    }

	    catch (Exception f) {
		loadFailure = true;
	    }
	}
	return (ProgressResources) bundle;
    }

    public static final String getString(String key)
    {
	if (loadFailure) return key;
	if (ProResBundle == null) {
	    ProResBundle = prAccessor.getResource(
		"progress.message.net.ssl.prBundle");

	    if (loadFailure) {
		return key;
	    }
	}
	try {
	    return ProResBundle.getTranString(key);
	}
	catch (Exception ex) {
	    return key;
	}
    }
}
