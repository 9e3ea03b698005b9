/*
 * Holds naming, sizing and timing defaults for the store and forward layer, and maps local store
 * error ids to job status codes.
 */
package progress.message.sf;

/**
 * Constants used in the forwarder
 */
public class SFConstants {

	public static final int ZCON_DIR_NAMELEN_INTEGER_PART = 6;
	public static final String ZCON_DIR_PREFIX = "Conn";

	public static final int NUM_FILEWRITER_THREADS = 1;
	
	public final static String RLOG_PREFIX = "ClientRecoveryLog";
	
	public final static int RLOG_BLOCKSIZE = 4096;

	public final static String SF_FILE_PREFIX = "F";
	public final static String ERROR_FILE_PREFIX = "E";

	public final static long MAX_STORE_SIZE_DEFAULT = 10000;
	
	public final static int DEFAULT_WINDOW_SIZE = 100;
	
	public final static long DEFAULT_RECONNECT_INTERVAL = 30000;
	
	public final static long DEFAULT_RECONNECT_TIMEOUT = 0;

	
	// maps a store error id to a job status code
	public static int mapStoreErrorToJobError(int storeErrorCode) {
		
		// Store errors 2500, 2502 and 2501 map to -19, -20 and -21. Any other id falls back to
		// -19, the same status as 2500.
		switch(storeErrorCode) {
			case 2500:
				return -19;
			
			case 2501:
				return -21;
		
			case 2502:
				return -20;
			
			default:
				return -19;		
		}
	}

}
