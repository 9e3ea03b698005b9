/*
 * Looks up translated strings for this package, loading the resource bundle once on first use;
 * when loading fails or a lookup throws, the key itself is returned.
 */
package progress.message.sf;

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
		// If the standard bundle lookup fails, the class named by baseName is instantiated
		// directly; if that fails too, loadFailure disables all later lookups.
		bundle = ResourceBundle.getBundle(baseName);
	}
	catch (Throwable e) {
		try {
			bundle = Class.forName(baseName).newInstance();
		}
		catch (Exception f) {
			loadFailure = true;
		}
	}

	return (ProgressResources)bundle;	
}

public final static String getString(String key)
{
	// Once a load has failed, every call returns the key without retrying the load.
	if (loadFailure)
		return key;

	if (ProResBundle == null)
	{
		ProResBundle = getResource("progress.message.sf.prBundle");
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
