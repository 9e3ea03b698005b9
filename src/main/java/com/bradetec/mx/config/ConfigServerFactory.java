package com.bradetec.mx.config;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mx.config.impl.ConfigServer;
import com.bradetec.mx.config.impl.TxnConfigServer;

/**
 *	Factory class for instantiating a configuration server object.
 */	
public class ConfigServerFactory {

	/**
	 * Returns a transacted proxy to the configuration server.
	 *
	 * @param IDirectoryFileSystemService dsProxy the directory service feature instance
	 * @return IConfigServer the configuration server
	 */
	public static IConfigServer connectTransactedConfigServer(IDirectoryFileSystemService dsProxy) throws ConfigServiceException {

		// Each call builds a new transacted server over the given directory service proxy.
		return new TxnConfigServer(dsProxy);
    }

	/**
	 * Returns a proxy to the configuration server.
	 * <p>
	 * In most cases, the first argument may be accessed using the
	 * ISonicMFConfiguration interface: 
	 * <pre class="snippet">
	 *    ISonicMFConfiguration config = microfeatureContext.getConfiguration();
	 *	  IFeatureInstance instance = config.getFeatureInstanceFeature(IDirectoryFileSystemService.DIRECTORY_FILE_SYSTEM_ID);	
	 *	  IConfigServer configServer = ConfigServerFactory.connectConfigServer (
	 *			(IDirectoryFileSystemService) instance.getProxy(), false
	 * 	  );																			
	 * </pre>
	 *
	 * @param IDirectoryFileSystemService dsProxy the directory service feature instance
	 * @param boolean allowUpdates true if the configuration server returned may allow updates
     * @return IConfigServer the configuration server
	 */

	public static IConfigServer connectConfigServer(IDirectoryFileSystemService dsProxy, boolean allowUpdates) throws ConfigServiceException {
		// Each call builds a new server. Whether updates are allowed is fixed here for that
		// instance's lifetime.
		return new ConfigServer(dsProxy, allowUpdates);
	}

	/**
	 * Returns a proxy to the configuration server.
	 * In most cases, the give arguments may be accessed using the
	 * ISonicMFConfiguration interface: 
	 * <pre class="snippet">
	 *    ISonicMFConfiguration config = microfeatureContext.getConfiguration();
	 *	  IFeatureInstance instance = config.getFeatureInstanceFeature(IDirectoryFileSystemService.DIRECTORY_FILE_SYSTEM_ID);	
	 *	  IConfigServer configServer = ConfigServerFactory.connectConfigServer (
	 *			(IDirectoryFileSystemService) instance.getProxy(), false, true
	 * 	  );
	 * </pre>
	 *
	 * @param IDirectoryFileSystemService dsProxy the directory service feature instance
	 * @param boolean allowUpdates true if this feature may perform updates to the configuration server
	 * @param boolean receiveChangeNotifications true if this feature is interested in receiving notifications of changes 
	 * 			to the configuation server
     * @return IConfigServer configuration server
	 */
	public static IConfigServer connectConfigServer(IDirectoryFileSystemService dsProxy, boolean allowUpdates, boolean receiveChangeNotifications) throws ConfigServiceException {
		// Same as the two-argument form, with change notification reception also chosen at
		// construction.
		return new ConfigServer(dsProxy, allowUpdates, receiveChangeNotifications);
	}

}
