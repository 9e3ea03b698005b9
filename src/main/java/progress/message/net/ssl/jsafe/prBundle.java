/*
 * Supplies the message table that prAccessor.getString loads by the class name
 * progress.message.net.ssl.jsafe.prBundle, then queries through getTranString. Each row pairs a
 * key such as "STR002" with a TranslatableString, whose text may hold {0} and {1} placeholders.
 * The same text can appear under different keys; for example, STR001 and STR010 differ only in the
 * class name passed to their TranslatableString.
 */
package progress.message.net.ssl.jsafe;

import java.util.Locale;

import progress.message.resources.ProgressResources;
import progress.message.resources.TranslatableString;

// A Progress ResourceBundle Class.
//
public class prBundle extends ProgressResources
{
	// Version indicator of the entry format
	double versionNumber = 1.0;
	Locale theLocale;
	

	/**
	 * Hands back the static table itself, not a copy, so a caller that edits a row changes it for
	 * every instance and every later lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	// Message keys and their translatable strings
	static final Object[][] contents =
	{
		// LOCALIZE THIS
		{"STR001", new TranslatableString("No trusted CA certificate is specified.","jsafeSSLClientControl", 77.0d, "", true)},
		{"STR002", new TranslatableString("Unable to load CA certificate {0}: {1}","jsafeSSLClientControl", 71.0d, "", true)},
		{"STR003", new TranslatableString("Unable to load CA certificate {0}: {1}","jsafeSSLServerControl", 71.0d, "", true)},
		{"STR004", new TranslatableString("Unable to install trust decider {0}: {1}","jsafeSSLClientControl", 84.0d, "", true)},
		{"STR005", new TranslatableString("Failed to instantiate a SSL ServerSocket: unknown host ","jsafeSSLImpl", 79.0d, "", true)},
		{"STR006", new TranslatableString("Failed to instantiate a SSL Socket: ","jsafeSSLImpl", 60.0d, "", true)},
		{"STR007", new TranslatableString("Failed to instantiate a SSL ServerSocket: ","jsafeSSLImpl", 70.0d, "", true)},
		{"STR008", new TranslatableString("Unable to set RSA server certificate or private key: ","jsafeSSLServerControl", 77.0d, "", true)},
		{"STR009", new TranslatableString("RSA cipher-suites can not be used.","jsafeSSLServerControl", 57.0d, "", true)},
		{"STR010", new TranslatableString("No trusted CA certificate is specified.","jsafeSSLServerControl", 77.0d, "", true)}

	};

}
