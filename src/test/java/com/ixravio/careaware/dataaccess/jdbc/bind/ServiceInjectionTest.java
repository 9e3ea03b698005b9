/*
 * Builds an ObjectLoader whose ContextData holds the connection settings and a pool size, and lets
 * it create OrdersService, whose fields receive an OrdersDataAccess backed by OrdersDataAccessImpl
 * with its own write connection, and a read connection. The test inserts 250 orders in one batch,
 * reads single customers over the read connection, and runs an IN query over 252 values in batches
 * of 100. The tenant short name t2 places the rows in orders_t2, which is dropped before each run.
 */
package com.ixravio.careaware.dataaccess.jdbc.bind;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.core.dataaccess.DataAccessObject;
import com.ixravio.careaware.dataaccess.jdbc.ManagedReadConnection;
import com.ixravio.careaware.dataaccess.jdbc.ManagedWriteConnection;
import com.ixravio.careaware.dataaccess.jdbc.MariaDb;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.PreparedInStatement;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedLong;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A hosted service gets its DAO (DataAccessLoader, named in the test registry) and a read connection
 * (ManagedConnectionLoader) injected; the DAO writes and reads its tenant's rows with prepared
 * parameters, and an IN query over more values than a batch holds returns every row.
 */
class ServiceInjectionTest {

    /**
     * Key in place before the test, restored by noTenant.
     */
    private String previousKey;

    @BeforeEach
    void tenant() throws Exception {
        MariaDb.requireLowerCaseNames();
        // Rows from an earlier run would otherwise remain, and the count of 250 at the end would
        // not hold.
        MariaDb.query("DROP DATABASE IF EXISTS orders_t2");
        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key("orders-tenant-2").shortName("t2").build());
        previousKey = TenantContext.Advanced.setKey("orders-tenant-2");
    }

    @AfterEach
    void noTenant() {
        TenantContext.Advanced.setKey(previousKey);
    }

    @Test
    void injectedDaoWritesAndReadsRowsAndInQuerySpansBatches() throws Exception {
        ObjectLoader loader = ObjectLoader.init("data-test").newChild();
        // Connection string, user, password and a pool maximum of 3, read by the loader when it
        // builds the injected connections.
        loader.bind(ContextData.class, new ContextData()
                .put(ServiceConstants.DB_CONNECTION_STRING, MariaDb.URL)
                .put(ServiceConstants.DB_CONNECTION_USERNAME, MariaDb.USER)
                .put(ServiceConstants.DB_CONNECTION_PASSWORD, MariaDb.PASSWORD)
                .put(ContextKey.<String>of("ibus.container.jdbc.pool.size.max"), "3"));

        // newInstance fills both @InjectValue fields of the service.
        OrdersService service = loader.newInstance(OrdersService.class);
        // Ids 1 to 250.
        List<Long> ids = LongStream.rangeClosed(1, 250).boxed().collect(Collectors.toList());
        // The apostrophe in the customer is bound with setString, so it does not have to be
        // escaped in the SQL.
        service.orders.add(ids, "ann's");

        // The read connection sees the rows because add committed them on the write connection.
        assertThat(service.customerOf(42)).isEqualTo("ann's");
        // the injected pooled connection serves again after closeDB gave its connection back
        assertThat(service.customerOf(7)).isEqualTo("ann's");
        // 252 values: all 250 ids, 999 which has no row, and 7 a second time.
        List<Long> asked = new ArrayList<>(ids);
        asked.add(999L);
        asked.add(7L);
        // Each id comes back once: 999 matches nothing and the repeated 7 adds no second row,
        // although with batches of 100 the two 7s fall in the first and third batch.
        assertThat(service.orders.find(asked, 100)).containsExactlyElementsOf(ids);
        // Counted over a separate plain connection.
        assertThat(MariaDb.query("SELECT count(*) FROM orders_t2.orders").get(0)).containsExactly("250");
        // Returns the DAO's write connection.
        service.orders.close();
    }

    /** The hosted service. */
    static class OrdersService {
        @InjectValue
        OrdersDataAccess orders;

        @InjectValue
        ManagedReadConnection read;

        /**
         * Looks up one order's customer over the injected read connection, returning null when no
         * row matches.
         */
        String customerOf(long id) throws SQLException {
            PreparedStatement statement = read.getPreparedStatement("SELECT customer FROM orders WHERE id = ?");
            statement.setLong(1, id);
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            } finally {
                // In finally, after the result set is closed, so the connection is given back even
                // when the query fails.
                read.closeDB();
            }
        }
    }

    /** The DAO that the service asks for. */
    public interface OrdersDataAccess extends DataAccessObject {
        /**
         * Inserts one row per id, all with the same customer.
         */
        void add(Collection<Long> ids, String customer) throws SQLException;

        /**
         * Returns the ids that have rows, in ascending order, querying at most maxBatchSize values
         * at a time.
         */
        List<Long> find(Collection<Long> ids, int maxBatchSize) throws SQLException;
    }

    /** Its implementation, named in the registry; the loader injects its write connection. */
    public static class OrdersDataAccessImpl implements OrdersDataAccess {
        /**
         * Filled by the loader; no connection is made by this class itself.
         */
        @InjectValue
        private ManagedWriteConnection connection;

        @Override
        public String getName() {
            return "Orders";
        }

        @Override
        public void initialize(DataAccessConfig config) {
        }

        @Override
        public void close() throws CareAwareDataAccessException {
            try {
                // close may only throw CareAwareDataAccessException, so an SQLException from
                // closeDB is wrapped in one.
                connection.closeDB();
            } catch (SQLException e) {
                throw new CareAwareDataAccessException(e);
            }
        }

        @Override
        public void add(Collection<Long> ids, String customer) throws SQLException {
            // Every id is added to one batch that runs in a single executeBatch call.
            PreparedStatement statement = connection.getPreparedStatement("INSERT INTO orders (id, customer) VALUES (?, ?)");
            for (long id : ids) {
                statement.setLong(1, id);
                statement.setString(2, customer);
                statement.addBatch();
            }
            statement.executeBatch();
            // Makes the inserted rows visible to the separate read connection used by
            // OrdersService.
            connection.commit();
        }

        @Override
        public List<Long> find(Collection<Long> ids, int maxBatchSize) throws SQLException {
            // {in} marks where the generated IN clause goes.
            PreparedInStatement statement = connection.getPreparedInStatement("SELECT id FROM orders WHERE {in} ORDER BY id");
            statement.setMaxBatchSize(maxBatchSize);
            // Parameter index 1 is the position of the {in} placeholder.
            statement.setInClause(1, PreparedLong.getInClause("id", ids));
            List<Long> found = new ArrayList<>();
            // Each next() runs one batch and returns its result set.
            while (statement.hasNext()) {
                ResultSet rs = statement.next();
                while (rs.next()) {
                    found.add(rs.getLong(1));
                }
            }
            statement.clear();
            // ORDER BY sorts only within one batch, so the combined list is sorted again here.
            found.sort(null);
            return found;
        }
    }
}
