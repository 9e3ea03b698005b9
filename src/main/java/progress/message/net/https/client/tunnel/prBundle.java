/*
 * Supplies a static message table to the ProgressResources base through getContents. It maps keys
 * STR001 to STR004 to TranslatableString entries, each carrying an English message and the further
 * fields passed to its constructor.
 */
package progress.message.net.https.client.tunnel;

import java.util.Locale;

import progress.message.resources.ProgressResources;
import progress.message.resources.TranslatableString;

public class prBundle extends ProgressResources 
{
    double versionNumber = 1.0;
    Locale theLocale;

    public Object[][] getContents() {
	return contents;
    }
    
    static final Object[][] contents = {
	{"STR001", 
	 new TranslatableString(
	 "Invalid broker response.",
	 "HttpClientSocket",
	 76.0,
	 "",
	 true)},

	{"STR002", new TranslatableString(
	 "Location already set!",
	 "HttpClientSocket",
	 52.0,
	 "",
	 true)},

	{"STR003", new TranslatableString(
	 "Socket has been closed",
	 "HttpClientSocket",
	 71.0,
	 "",
	 true)},

	{"STR004", new TranslatableString(
	 "Already connected!",
	 "HttpClientSocket",
	 30.0,
	 "",
	 true)}
    };
}
