/*
 * Holds the default-locale text for this package's messages as a key-to-TranslatableString table,
 * read by prAccessor.getString().
 */
package progress.message.sf;

import java.util.Locale;

import progress.message.resources.ProgressResources;
import progress.message.resources.TranslatableString;

public class prBundle extends ProgressResources
{
	double versionNumber = 1.0;
	Locale theLocale;

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

/**
 * Entries whose text contains {0}, such as STORE_ERROR and STORE_INIT_ERROR, are filled in by
 * prMessageFormat.format; in StoreHelper the argument is the exception text, e.g. "Cannot
 * initialize store: " followed by the IOException string.
 */
static final Object[][] contents =
		{{"STORE_SIZE_EXCEEDED",
				new TranslatableString(
						"The store size limit has been reached",
						"StoreHelper",
						80.0,
						"",
						true)},
				{"STORE_ERROR",
					new TranslatableString(
					"Store Error: {0}",
					"StoreHelper",
					95.0,
					"",
					true)},
					{"CLIENTID_REQUIRED",
						new TranslatableString(
						"ClientId must be set when using persistent Store",
						"SaveAndRestoreSupportManager",
						95.0,
						"",
						true)},
						{"STORE_INIT_ERROR",
							new TranslatableString(
							"Cannot initialize store: {0}",
							"SaveAndRestoreSupportManager",
							95.0,
							"",
							true)},
							{"DIRECTORY_NOT_FOUND",
								new TranslatableString(
								"Store directory not found: {0}",
								"SaveAndRestoreSupportManager",
								95.0,
								"",
								true)},
								{"CANT_CREATE_DIR",
									new TranslatableString(
									"Cannot create: {0}; make sure the directory is not in use",
									"SaveAndRestoreSupportManager",
									95.0,
									"",
									true)},
									{"CONNECTID_REQUIRED",
										new TranslatableString(
										"ConnectId must be set to use persistent store when fault tolerance is enabled",
										"SaveAndRestoreSupportManager",
										95.0,
										"",
										true)}
		};
}
