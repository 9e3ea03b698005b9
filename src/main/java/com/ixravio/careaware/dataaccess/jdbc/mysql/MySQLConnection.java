package com.ixravio.careaware.dataaccess.jdbc.mysql;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.AbstractJDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.schemaManagement.DBSchemaManagerOrchestrator;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.Properties;

/**
 * This class is used to interact with MySQL on a JDBC level.  It supplies the
 * functionality to process queries in various ways.
 */
public class MySQLConnection extends AbstractJDBCConnection {
   
   /**
    * Internationalization object for translating log messages and errors
    */
   private static final I18N I18N = I18NFactory.createI18N(MySQLConnection.class);
   
   //Class initializer that attempts to load the database driver into
   //memory.
   static {
      try {
         // Driver loading happens once per class load. Any failure is only logged and leaves
         // driver null, so acceptsURL then returns false for every URL.
         Object instance = Class.forName( "com.mysql.jdbc.Driver" ).newInstance();
         
         // A loaded class that is not a JDBC Driver is not registered and leaves driver null.
         if (instance instanceof Driver) {
            driver = (Driver)instance;
            DriverManager.registerDriver(MySQLConnection.driver);
         } else {
            I18N.error("ERROR.unableToLoadDriver", "Unable to load MySQL JDBC Driver.");
         }
      } catch (Exception e) {
         I18N.error("ERROR.unableToLoadDriver", "Unable to load MySQL JDBC Driver.", e);
      }
   }
   
   /**
    * Gets a DB connection for the given URL.
    *
    * @param url connection string to use for connecting
    *
    * @return db connection
    *
    * @throws SQLException If the connection cannot be created.
    */
   @SuppressWarnings("deprecation")
   protected static synchronized Connection getConnection(String url) throws SQLException {
      // The properties are built on the first call and shared by every later connection.
      // setConnectionProperties therefore runs only once, and synchronized keeps two threads from
      // building them at the same time.
      if (props == null) {
         props = new Properties();
         // 1073741824 is 1024 * 1024 * 1024 bytes. connectTimeout is in milliseconds, so 5000 is 5
         // seconds. rewriteBatchedStatements lets the driver send batched statements as fewer,
         // larger statements.
         props.put("maxAllowedPacket", "1073741824"); // 1GB
         props.put("connectTimeout", "5000");
         props.put("rewriteBatchedStatements", "true");
         
         setConnectionProperties(props);
      }
      
      return DriverManager.getConnection(url, props);
   }
   
   /**
    * Any exception, including one from a null driver, counts as "not accepted".
    */
   private static synchronized boolean acceptsURL(String url) {
      try {
         return driver.acceptsURL(url);
      } catch (Exception e) {
         //just means not MySQL URL if we get an exception so catch and return false
         return false;
      }
   }
   
   /**
    * Default constructor for the class.  Sets up the MySQL schema manager
    * and the MySQLUtilities object.
    */
   public MySQLConnection() {
      schemaManager = new DBSchemaManagerOrchestrator(new MySQLDBSchemaManager());
      utilities = new MySQLUtilities();
   }
   
   /** {@inheritDoc} */
   public boolean validConnectionString(String connStr) {
      String[] connections = parseConnectionString(connStr);
      
      // A null string or one that parses to no URLs is invalid. Otherwise every single URL must be
      // accepted.
      if (connections != null && connections.length > 0) {
         for (String conn : connections) {
            if (!acceptsURL(conn)) {
               return false;
            }
         }
         
         return true;
      }
      
      return false;
   }
   
   /** {@inheritDoc} */
   public String[] parseConnectionString(String connectionString) {
      final String MYSQL_REP_PREFIX = "jdbc:mysql:replication://";
      final String MYSQL_PREFIX = "jdbc:mysql://";
      
      LinkedList<String> connections = new LinkedList<String>();
      
      if (connectionString == null) {
         return new String[0];
      }
      
      connectionString = connectionString.trim();
      
      if (connectionString.startsWith(MYSQL_REP_PREFIX)) {
         String afterPrefix = connectionString.substring(MYSQL_REP_PREFIX.length());
         
         //MySQL replication URLs have a /? separator before additional parameters
         //handle that as a comma separated host list with the param string at the end
         String regex = "/\\?";
         String[] backSplit = afterPrefix.split(regex);
         
         StringBuilder postfixBuffer = new StringBuilder();
         
         // Each part after the first is prefixed with "/?" again, so the tail is rebuilt as
         // written. A trailing "/?" with nothing after it is lost, because split drops trailing
         // empty parts.
         if (backSplit.length != 1) {
            //parameters exist if split results in more than one part
            for (int i = 1; i < backSplit.length; i++) {
               postfixBuffer.append("/?");
               postfixBuffer.append(backSplit[i]);
            }
         }
         
         String[] hostPortPairs = backSplit[0].split(",");
         
         for (int i = 0; i < hostPortPairs.length; i++) {
            connections.add(MYSQL_PREFIX + hostPortPairs[i] + postfixBuffer.toString());
         }
         
         return connections.toArray(new String[connections.size()]);
      }
      
      // Any other string is a ';' separated list. An empty string gives one empty element.
      return connectionString.split(";");
   }
      
   @SuppressWarnings("deprecation")
   @Override
   @Deprecated
   public String getValidityTestSQL() {
      return getConnectionAliveTestSQL();
   }
   
   @Override
   public String getConnectionAliveTestSQL() {
      return "SELECT now()";
   }
   
   @Override
   public void initialize(String userURL, String superURL) throws SQLException {
      super.initialize(userURL, superURL);
      // Only the user URL is opened here.
      connection = MySQLConnection.getConnection(userURL);
   }

   /**
    * This cast relies on utilities still being the MySQLUtilities set in the constructor.
    */
   @Override
   public void setStandalone(boolean standalone) {
      ((MySQLUtilities)utilities).setStandalone(standalone);
   }
   
   /** {@inheritDoc} */
   public String getDBUserURL(String dbUrl, String targetDB, DataAccessConfig dataAccessConfig)
         throws CareAwareDataAccessException {

      IBusUtils.requireNotEmpty(dbUrl, "url");
      String returnUrl = dbUrl.trim();

      // Any "user=" in any case, even inside a longer parameter name, leaves the URL unchanged and
      // skips the config check.
      if (returnUrl.toLowerCase().contains("user=")) {
         // User is already set in the URL, return it unchanged
         return returnUrl;
      } else {
         // Normal DB user
         IBusUtils.requireNotEmpty(dataAccessConfig, "config");

         String user = dataAccessConfig.getConnectionUsername();
         String password = dataAccessConfig.getConnectionPassword();

         // The user and password must both be non-blank. Otherwise an exception is thrown that
         // names the original URL.
         if (!IBusUtils.isBlank(user) && !IBusUtils.isBlank(password)) {
            String credString;
            try {
               credString = "user=" + URLEncoder.encode(user, "UTF-8") + "&password="
                     + URLEncoder.encode(password, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               throw new IllegalStateException(e);
            }

            int questionMarkIndex = returnUrl.indexOf('?');

            if (questionMarkIndex == -1) {
               credString = "?" + credString;

               // Jam the user/password strings on the end. Need to handle
               // differences if URL ends with a '/' or not
               if (returnUrl.endsWith("/")) {
                  returnUrl += credString;
               } else {
                  returnUrl += "/" + credString;
               }
            } else {
               // Already other URL params, just tack onto the end
               returnUrl += "&" + credString;
            }
         } else {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.noUserPassword",
                  "No user or password specified for URL: {0}", dbUrl));
         }
      }

      return returnUrl;
   }
   
   @Override
   public DBInfo getDBMgmtInfo() throws CareAwareDataAccessException {
      return utilities.getDBMgmtInfo(this);
   }

   public DBInfo getDBMgmtMgmtInfo() throws CareAwareDataAccessException {
      return utilities.getDBMgmtMgmtInfo(this);
   }

   @Override
   public MemoryStatus getTableMemoryStatus(String tableName) throws CareAwareDataAccessException {
      return utilities.getTableMemoryStatus(this, tableName);
   }
   
   @Override
   public int getDatabaseType() {
      return 1;
   }
   
   /**
    * MySQL JDBC driver for connecting to a MySQL database.
    */
   private static Driver driver;

   /**
    * Set of properties required for MySQL.
    */
   private static Properties props = null;
}
