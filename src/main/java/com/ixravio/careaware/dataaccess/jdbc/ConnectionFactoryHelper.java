package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.core.dataaccess.DefaultDataAccessConfigImpl;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * For internal use only.
 */
public class ConnectionFactoryHelper {
	private static final I18N i18n = I18NFactory.createI18N(ConnectionFactoryHelper.class);

	private static final String UNKNOWN = "unknown";
	/**
	 * The separator is an underscore, so every segment of a pool name, and every dot or colon
	 * replaced below, becomes '_'.
	 */
	private static final Character DASH = Character.valueOf('_');
	private static final String PREFIX = "ibus" + DASH;

	/**
	 * Builds the HikariCP pool name based on the parameters of the
	 * {@link DataAccessConfig}.
	 * 
	 * The pool name is built as follows: ibus_vendor_connectiontype_usernameAndHostInfo.
	 */
	public static String buildPoolName(DataAccessConfig dc, Class<? extends ManagedConnection> managedConnectionClass) {
		String connectionString = dc.getConnectionString();
		// A blank connection string gets no hash suffix, so all blank configurations share the
		// single name "ibus_unknown".
		if(IBusUtils.isBlank(connectionString)) return PREFIX+UNKNOWN;
		// The cast assumes the parameter is a String; any other type throws ClassCastException
		// here.
		String datasourceName = (String)dc.getParameters().get("ibus.container.jdbc.pool.datasourcename");
		// The string is trimmed and lower-cased before any parsing, so the vendor match, the host
		// text and the hash suffix ignore case and surrounding spaces.
		connectionString = connectionString.trim().toLowerCase();
		if(connectionString.startsWith("jdbc:")==false) {
			return PREFIX+UNKNOWN+DASH+Integer.toHexString(connectionString.hashCode());
		}
		// Searching from index 5 skips "jdbc:", so the vendor is the text between the first and
		// second colon. For example, "jdbc:oracle:thin:@h:1521/s" gives "oracle".
		int pos = connectionString.indexOf(':', 5);
		if(pos==-1) {
			return PREFIX+UNKNOWN+DASH+Integer.toHexString(connectionString.hashCode());
		}
		final String connectionType = getConnectionType(managedConnectionClass);
		final String vendor = connectionString.substring(5, pos);
		
		// This is true when the vendor is mysql, oracle or derby, or when a datasource name is
		// set. Any vendor with a datasource name is therefore named from it, e.g.
		// "ibus_postgresql_read_ds1".
		if((Stream.of("mysql","oracle","derby").noneMatch(Predicate.isEqual(vendor)) == false || !IBusUtils.isBlank(datasourceName))) {
			/*
			 * If a datasource name is configured, the pool name is based on
			 * the vendor and that name.
			 */
			if(!IBusUtils.isBlank(datasourceName)) {
				return PREFIX+vendor+DASH+connectionType+DASH+datasourceName.toLowerCase();
			}
			
			/*
			 * base the pool name off of information in the jdbc url
			 */
			return urlBasedPoolName(connectionString, vendor, connectionType, dc);
		} else {
			// An unrecognised vendor with no datasource name keeps only a hash of the URL, so
			// different URLs usually map to different pools.
			return PREFIX+UNKNOWN+DASH+connectionType+DASH+Integer.toHexString(connectionString.hashCode());
		}
	}
	
	/**
	 * Copy's HikariCP tunable pooling paramters from the source context data to
	 * the destination.  The datasource name is removed from the destination if
	 * the source does not specify it.
	 */
	public static void copyMilleniumHikariProperties(ContextData src, DefaultDataAccessConfigImpl dest) {
		// Only the datasource name is removed when the source omits it, since buildPoolName reads
		// it from these parameters. The other tunables keep any value dest already has.
		setOrRemoveParam("ibus.container.jdbc.pool.datasourcename", src, dest);
		setParam("ibus.container.jdbc.pool.size.max", src, dest);
		setParam("ibus.container.jdbc.pool.size.min", src, dest);
		setParam("ibus.container.jdbc.pool.aquire", src, dest);
		setParam("ibus.container.jdbc.pool.idle.timeout", src, dest);
		setParam("ibus.container.jdbc.pool.maxLifetime", src, dest);
		setParam("ibus.container.jdbc.pool.leak.timeout", src, dest);
	}
	
	/**
	 * Attempts to copy from the source context data the value of key. The key
	 * is suffixed with '.mill' to capture artifacts that have been specified
	 * for iBus Millenium implementations. If the copy operation copies a key
	 * from the source to the destination, this method returns <code>true</code>.
	 * Otherwise <code>false</code> is returned. This method will not remove any
	 * entry from the destination if the copy operation fails.
	 * 
	 * @param key the key of the value to copy from the <code>src</code> to the <code>dest</code>
	 * @param src the copy source
	 * @param dest the copy destination
	 * @return <code>true</code> if the copy operation copies a key to the 
	 * 			destination parameter list.
	 */
	private static boolean setParam(String key, ContextData src, DefaultDataAccessConfigImpl dest) {
		// Only the ".mill" key is read, and the value is stored under the plain key. For example,
		// "ibus.container.jdbc.pool.size.max.mill" is stored as
		// "ibus.container.jdbc.pool.size.max".
		String val = (String)src.get(new ContextKey(key+".mill"));
		if(val!=null) {
			dest.setParameter(key, val);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Attempts to copy from the source context data the value of key. The key
	 * is suffixed with '.mill' to capture artifacts that have been specified
	 * for iBus Millenium implementations.  If a key has been specified then it
	 * is copied over to the destination configuration otherwise if a value for
	 * the key exists in the destination configuration it is removed.
	 * 
	 * @param key if a value for the key exists in the <code>src</code> then
	 * 			the value is copied to the <code>dest</code> otherwise an entry
	 * 			for the <code>key</code> is removed from the destination
	 * @param src the copy source
	 * @param dest the paramter lists
	 */
	private static void setOrRemoveParam(String key, ContextData src, DefaultDataAccessConfigImpl dest) {
		if(setParam(key, src, dest)==false) {
			/*
			 * If this artifact was not specified on the source and it is
			 * found on the destination, then remove it.
			 */
			dest.getParameters().remove(key);
		}
	}

	
	/**
	 * The pool name is built on information found in the URL, using vendor
	 * specific parsing of the host and user or domain.
	 */
	private static String urlBasedPoolName(String connectionString, String vendor, String connectionType, DataAccessConfig dc) {
		String host = UNKNOWN;
		String userOrDomain = UNKNOWN;
		
		if(vendor.equals("mysql")) {
			int semicolonAt;
			// Everything from the first ';' onward is ignored for both host and user parsing.
			if((semicolonAt = connectionString.indexOf(';'))!=-1) {
				connectionString = connectionString.substring(0, semicolonAt);
			}
			host = extractMysqlHost(connectionString).replace('.', DASH);

			int pos = connectionString.indexOf("user=");
			if(pos!=-1) {
				pos+=5;
				// The user value ends at '&', failing that at ',', else at the end of the URL. For
				// example, "?user=app&ssl=true" and a trailing "?user=app" both give "app".
				int pos2 = connectionString.indexOf('&', pos);
				if(pos2==-1) pos2 = connectionString.indexOf(',', pos);
				if(pos2==-1) pos2 = connectionString.length();
				userOrDomain = connectionString.substring(pos, pos2);
			} else {
				// The configured username is used only when the URL carries no "user=" at all.
				userOrDomain = !IBusUtils.isBlank(dc.getConnectionUsername())?dc.getConnectionUsername():UNKNOWN;
			}
		} else if (vendor.equals("oracle")) {
			host = extractOracleHost(connectionString).replace('.', DASH);
			
			// The Oracle second segment comes from the MILLDOMAIN parameter with dots turned into
			// underscores. It stays "unknown" when that parameter is absent.
			userOrDomain = dc.getParameters().get("MILLDOMAIN")!=null?dc.getParameters().get("MILLDOMAIN").toString().replace('.', DASH):userOrDomain; 
		} else if (vendor.equals("derby")) {
			host = extractDerbyHost(connectionString).replace('.', DASH);
			userOrDomain = "none";
		}
		
		return PREFIX+vendor+DASH+connectionType+DASH+host+DASH+userOrDomain.toLowerCase();
	}
	
	/**
	 * Determines the connection type that is associated with the {@link ManagedConnection}
	 * subclass.
	 */
	private static String getConnectionType(Class<? extends ManagedConnection> managedConnectionClass) {
		// equals compares exact classes, so a subclass of any of these four yields "unknown".
		String connectionType = UNKNOWN;
		if(managedConnectionClass.equals(ManagedWriteConnection.class)) {
			connectionType = "write";
		} else if(managedConnectionClass.equals(ManagedReadConnection.class)) {
			connectionType = "read";
		} else if(managedConnectionClass.equals(DirectReadConnection.class)) {
			connectionType = "direct";
		} else if (managedConnectionClass.equals(ManagedInstanceConnection.class)) {
			connectionType = "instance";
		}
		return connectionType;
	}

	private static String extractMysqlHost(String connectionString) {
		// For the "host=" form, host and port each end at ',' or ')'. A missing port defaults to
		// 3306, but an unterminated host falls back to a hash.
		int pos = connectionString.indexOf("host=");
		if(pos!=-1) {
			String host = getProp(connectionString, "host");
			if(host==null) {
				return UNKNOWN+DASH+Integer.toHexString(connectionString.hashCode());
			}
			String port = getProp(connectionString, "port");
			if(port==null) {
				port = "3306";
			}			
			return host+DASH+port;
		} else {
			/*
			 * Attempt to parse the host infomation from the mysql url.
			 */
			pos = connectionString.indexOf("//");
			if(pos!=-1) {
				pos+=2;
				int pos2 = connectionString.indexOf('/', pos);
				if(pos2==-1) pos2 = connectionString.indexOf('?', pos);
				if(pos2==-1) pos2 = connectionString.length();
				return connectionString.substring(pos,pos2).replace(':', DASH);
			} else {
				return UNKNOWN+DASH+Integer.toHexString(connectionString.hashCode());
			}
		}
	}
	
	private static String getProp(String connectionString, String param) {
		param+="=";
		int pos = connectionString.indexOf(param);
		if(pos!=-1) {
			pos+=param.length();
			// A value ends at the next ',' or, failing that, the next ')'. With neither present,
			// the property counts as absent.
			int pos2 = connectionString.indexOf(',', pos);
			if(pos2==-1) {
				pos2 = connectionString.indexOf(')', pos);
				if(pos2==-1) {
					return null;
				} 
			}
			return connectionString.substring(pos,pos2);
		} else {
			return null;
		}
	}
	
	private static String extractOracleHost(String connectionString) {
		// The descriptor form is tried first: the text after the first '=' following "host" up to
		// ')', with spaces trimmed.
		int pos = connectionString.indexOf("host");
		if(pos!=-1) {
			pos = connectionString.indexOf('=', pos);
			if(pos!=-1) {
				pos++;
				int pos2 = connectionString.indexOf(')', pos);
				if(pos2!=-1) {
					return connectionString.substring(pos, pos2).trim();
				}
			}
		}
		
		pos = connectionString.indexOf('@');
		if(pos!=-1) {
			pos++;
			// At least two characters must follow '@', or substring throws
			// StringIndexOutOfBoundsException.
			if(connectionString.substring(pos, pos+2).equals("//")) { 
				pos+=2;
			}
			// The host ends at the port colon or, failing that, at '/'. For example, "@//h:1521/s"
			// gives "h".
			int pos2 = connectionString.indexOf(':', pos);
			if(pos2!=-1) {
				return connectionString.substring(pos,pos2);
			}
			pos2 = connectionString.indexOf('/', pos);
			if(pos2!=-1) {
				return connectionString.substring(pos,pos2);
			}
		}
		return UNKNOWN+DASH+Integer.toHexString(connectionString.hashCode());
	}
	
	private static String extractDerbyHost(String connectionString) {
		final int pos = connectionString.indexOf(';',11);
		if(pos!=-1) {
			return connectionString.substring(11, (pos>11?pos:connectionString.length())).replace(':', DASH);
		} else {
			return UNKNOWN+DASH+Integer.toHexString(connectionString.hashCode());
		}
	}
	
}
