package progress.message.resources;

import java.util.ListResourceBundle;

/**
 * Base of the message bundles (the prBundle classes). A bundle lists key and
 * TranslatableString pairs in getContents(); getTranString returns the text for a key.
 */
public abstract class ProgressResources extends ListResourceBundle
{
    /**
     * @throws java.util.MissingResourceException when the key is not in the bundle
     */
    public String getTranString(String key)
    {
        return getObject(key).toString();
    }
}
