/*
 * Supplies ManagedReadConnection, ManagedWriteConnection and DirectReadConnection instances to the
 * injection framework. lookup returns null for any other type, checks the monitoring annotation,
 * builds the connection, runs onInstantiate and then registers a monitor. Direct-read connections
 * take their database settings from ContextData, on top of a copy of the loaded DataAccessConfig
 * parameters. The other two types resolve a schema definition from the owner class, then from the
 * calling class found by a stack walk, and finally from a LiquibaseManaged database name. Pooled
 * connections get a pool monitor whenever a MonitorDelegate can be looked up; non-pooled ones are
 * monitored only when annotated.
 */
package com.ixravio.careaware.dataaccess.jdbc.bind;

import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.core.dataaccess.DefaultDataAccessConfigImpl;
import com.ixravio.careaware.dataaccess.jdbc.ConnectionFactory;
import com.ixravio.careaware.dataaccess.jdbc.ConnectionFactoryHelper;
import com.ixravio.careaware.dataaccess.jdbc.DirectReadConnection;
import com.ixravio.careaware.dataaccess.jdbc.JDBCMonitor;
import com.ixravio.careaware.dataaccess.jdbc.JDBCPoolMonitor;
import com.ixravio.careaware.dataaccess.jdbc.ManagedConnection;
import com.ixravio.careaware.dataaccess.jdbc.ManagedReadConnection;
import com.ixravio.careaware.dataaccess.jdbc.ManagedWriteConnection;
import com.ixravio.careaware.dataaccess.jdbc.PooledDirectReadConnection;
import com.ixravio.careaware.dataaccess.jdbc.PooledManagedReadConnection;
import com.ixravio.careaware.dataaccess.jdbc.PooledManagedWriteConnection;
import com.ixravio.careaware.dataaccess.jdbc.annotation.InjectMonitoredConnection;
import com.ixravio.careaware.dataaccess.jdbc.annotation.LiquibaseManaged;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.datamodel.monitoring.MonitorDelegate;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.CustomLoader;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;

/**
 * A loader used for looking up {@link ManagedReadConnection} and {@link ManagedWriteConnection}
 * implementations.
 */
public class ManagedConnectionLoader extends CustomLoader {
    
    private static final I18N I18N = I18NFactory.createI18N(ManagedConnectionLoader.class);
    
    /**
     * These are translated once when the class loads and are used only as display labels passed to
     * the monitors.
     */
    private static final String READ = I18N.translate("readConnection", "Read connection");
    private static final String WRITE = I18N.translate("writeConnection", "Write connection");
    private static final String DIRECT_READ = I18N.translate("directReadConnection", "Direct read connection");
    
    @Override
    protected <C> C lookup(Class<C> klass, ObjectLoader loader, LoaderContext context) throws Exception {
        if (klass != ManagedReadConnection.class && klass != ManagedWriteConnection.class
                && klass != DirectReadConnection.class) {
            return null;
        }
        
        InjectMonitoredConnection monitoredConnectionAnnotation =
                context.getAnnotatedElement().getAnnotation(InjectMonitoredConnection.class);
        // With SyncObject.THIS the owner object becomes the monitor mutex, so a missing owner is
        // rejected here before any connection is created.
        if (monitoredConnectionAnnotation != null
                && monitoredConnectionAnnotation.sync() == InjectMonitoredConnection.SyncObject.THIS
                && context.getOwnerObject() == null) {
            throw new Exception(I18N.translate("ERROR.ownerCannotBeResolved",
                    "An owner object cannot be resolved to use for monitoring."));
        }
        
        ManagedConnection connection = createConnection(klass, loader, context);
        onInstantiate(connection);
        registerMonitor(loader, context, monitoredConnectionAnnotation, connection);
        
        // The unchecked cast relies on klass being one of the three types checked above, with
        // createConnection choosing the factory method from klass.
        return (C) connection;
    }
    
    /**
     * @param loader the loader
     * @param context the context
     * @param monitoredConnectionAnnotation the monitored connection annotation
     * @param connection the connection
     * @throws Exception
     */
    private void registerMonitor(ObjectLoader loader, LoaderContext context,
            InjectMonitoredConnection monitoredConnectionAnnotation, ManagedConnection connection) throws Exception {
        // Pooled connections are recognised by their concrete class.
        boolean isPooled = connection instanceof PooledManagedWriteConnection
                || connection instanceof PooledManagedReadConnection
                || connection instanceof PooledDirectReadConnection;
        // Non-pooled connections are monitored only when annotated. Pooled ones are monitored
        // whether or not the annotation is present, and its sync setting is not used for them.
        if (monitoredConnectionAnnotation != null && !isPooled) {
            Object mutex;
            if (monitoredConnectionAnnotation.sync() == InjectMonitoredConnection.SyncObject.THIS) {
                mutex = context.getOwnerObject();
            } else {
                mutex = connection;
            }
            
            MonitorDelegate monitor = loader.lookup(MonitorDelegate.class);
            // If no MonitorDelegate is available, the connection is returned without any monitor.
            if (monitor != null) {
                JDBCMonitor.monitor(monitor, mutex, connection, getConnectionDescription(connection));
            }
            
        } else if (isPooled) {
            MonitorDelegate monitor = loader.lookup(MonitorDelegate.class);
            if (monitor != null) {
                JDBCPoolMonitor.monitor(monitor, connection, getConnectionDescription(connection));
            }
        }
    }
    
    /**
     * Get the textual description of the connection for display purposes.
     * 
     * @param connection - the connection to describe
     * @return textual description of the connection for display purposes
     */
    private static String getConnectionDescription(ManagedConnection connection) {
        // A ManagedReadConnection gets READ and a ManagedWriteConnection gets WRITE; every other
        // connection gets DIRECT_READ.
        if (connection instanceof ManagedReadConnection) {
            return READ;
        } else if (connection instanceof ManagedWriteConnection) {
            return WRITE;
        } else {
            return DIRECT_READ;
        }
    }
    
    /**
     * Construct a new ManagedConnection object based of klass.
     * @throws Exception 
     */
    private static ManagedConnection createConnection(Class<?> klass, ObjectLoader loader, LoaderContext context)
            throws Exception {
        if (klass == DirectReadConnection.class) {
            ContextData config = loader.get(ContextData.class);
            DefaultDataAccessConfigImpl dac = new DefaultDataAccessConfigImpl();
            // The parameters are copied into a new config, so the connection settings set below
            // apply only to this direct-read connection and leave the loaded DataAccessConfig
            // unchanged.
            dac.getParameters().putAll(loader.get(DataAccessConfig.class).getParameters());
            // When ContextData lacks these keys, the connection string defaults to "." and the
            // username and password default to empty.
            dac.setConnectionString(
                    config.get(ServiceConstants.MILLENNIUM_DB_CONNECTION_STRING, "."));
            dac.setConnectionUsername(config.get(ServiceConstants.MILLENNIUM_DB_USERNAME, ""));
            dac.setConnectionPassword(config.get(ServiceConstants.MILLENNIUM_DB_PASSWORD, ""));
            ConnectionFactoryHelper.copyMilleniumHikariProperties(config, dac);
            return ConnectionFactory.getDirectReadConnection(dac);
        }
        
        DBSchemaDef.Builder schema = new DBSchemaDef.Builder();
        LiquibaseManaged liquibaseManaged = context.getAnnotatedElement().getAnnotation(LiquibaseManaged.class);
        // The Liquibase flag is set before any tryDataDef attempt, so each of the three build
        // calls below carries it.
        schema.liquibaseManaged(liquibaseManaged != null);
        
        // Resolution order is the owner class first, then the calling class, and finally the
        // annotation's database name. The first tryDataDef that returns true wins.
        if (context.getOwnerClass() != null) {
            if (schema.tryDataDef(context.getOwnerClass())) {
                return newConnection(klass, loader, schema.build());
            }
        }

        // This covers injections that have no owner class, or whose owner class has no datadef.
        if (schema.tryDataDef(new ClassGetter().getCallingClass())) {
            return newConnection(klass, loader, schema.build());
        }
        
        // Without a datadef or a LiquibaseManaged annotation there is no way to name the database.
        if (liquibaseManaged == null) {
            throw new IllegalArgumentException("No data definition found.");
        }

        // An annotation left at its empty default databaseName reaches the requireNotEmpty check
        // in newConnection.
        schema.databaseName(liquibaseManaged.databaseName());
        return newConnection(klass, loader, schema.build());
    }

    private static ManagedConnection newConnection(Class<?> klass, ObjectLoader loader, DBSchemaDef dbSchemaDef)
            throws Exception {
        // Every path through createConnection, except the direct-read path, ends here, so the
        // database name is checked in one place.
        IBusUtils.requireNotEmpty(dbSchemaDef.getDatabaseName(), "databaseName");
        DataAccessConfig config = loader.get(DataAccessConfig.class);
        
        // Any klass other than ManagedReadConnection gets a write connection. DirectReadConnection
        // is handled before this method is called, so only ManagedWriteConnection arrives here.
        if (klass == ManagedReadConnection.class) {
            return ConnectionFactory.getManagedReadConnection(config, dbSchemaDef);
        } else {
            return ConnectionFactory.getManagedWriteConnection(config, dbSchemaDef);
        }
    }
    
    /**
     * Extends SecurityManager only to reach its protected getClassContext, which returns the
     * classes on the current call stack with the executing class first.
     */
    private static class ClassGetter extends SecurityManager {
        
        /**
         * The first four stack entries are skipped. Of the rest, the first class outside
         * com.ixravio.careaware.ibus.core.bind counts as the caller. It throws if every entry is in
         * that package.
         */
        private Class<?> getCallingClass() throws Exception {
            Class<?>[] stack = getClassContext();
            
            for (int i = 4; i < stack.length; i++) {
                // The package name is compared exactly, so classes in subpackages of bind count as
                // callers.
                if (!"com.ixravio.careaware.ibus.core.bind".equals(stack[i].getPackage().getName())) {
                    return stack[i];
                }
            }
            throw new Exception(I18N.translate("ERROR.unableToResolveDatadefClass", "Unable to resolve datadef class"));
        }
    }
}
