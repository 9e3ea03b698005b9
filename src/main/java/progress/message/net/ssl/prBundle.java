package progress.message.net.ssl;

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

	public Object[][] getContents() {
		return contents;
	}

	// Message keys and their translatable strings
	static final Object[][] contents =
	{
		// LOCALIZE THIS
		{"STR001", new TranslatableString("No trusted CA certificate is specified.","ProgressSslSocket", 1.0d, "", true)},
		{"STR002", new TranslatableString("SSL provider class not found: ","ProgressSslSocketFactory", 1.0d, "", true)},
		{"STR003", new TranslatableString("Unable to load the SSL provider: {0}","ProgressSslSocketFactory", 1.0d, "", true)},
		{"STR004", new TranslatableString("Unable to instantiate the SSL provider {0}","ProgressSslSocketFactory", 1.0d, "", true)},
		{"STR005", new TranslatableString("SSL provider {0} loaded","ProgressSslSocketFactory", 1.0d, "", true)},
		{"STR006", new TranslatableString("No trusted CA certificate is specified for client authentication.","ProgressSslServerSocket", 1.0d, "", true)},
		{"STR007", new TranslatableString("Unable to set the certificate chain and private key.","ProgressSslSocket", 1.0d, "", true)},
		{"STR008", new TranslatableString("Unsupported cipher suites: ","ProgressSslSocket", 1.0d, "", true)},
		{"STR009", new TranslatableString("Invalid tunneling proxy port: ","ProgressSslSocket", 1.0d, "", true)},
		{"STR010", new TranslatableString("Failed to accept a SSL connection: ","ProgressSslServerSocket", 1.0d, "", true)},
		{"LDAP_CONFIG_ERROR_NO_USER_PASSWORD", new TranslatableString("LDAP simple authentication needs a user and a password: ","LDAPCRLStore", 1.0d, "", true)},
		{"LDAP_SERVER_INFO_CONNECTING", new TranslatableString("Connecting to LDAP server ","LDAPCRLStore", 1.0d, "", true)},
		{"LDAP_SERVER_INFO_CONNECT_ERROR", new TranslatableString("Unable to connect to LDAP server ","LDAPCRLStore", 1.0d, "", true)},
		{"LDAP_SERVERS_UNREACHABLE_ERROR", new TranslatableString("None of the LDAP servers for CRLs can be reached.","LDAPCRLStore", 1.0d, "", true)}
	};
}
