/*
 * Checks against the test MariaDB server that opening a managed write connection with a datadef
 * creates the tenant's database, named from the datadef's DatabaseName and the tenant's short name
 * (schematest plus t1 gives schematest_t1), with three management tables beside the declared ones.
 * A second connection with higher versions adds a column and a table and records the new versions.
 * A datadef whose table has no primary key is refused with no table left behind. Each test starts
 * from a dropped database under its own tenant key, and the previous key is restored afterwards.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.core.dataaccess.schema.DataSchemaException;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A write connection creates the tenant's database from a datadef, with the management tables, and
 * a newer datadef updates it.
 */
class CareAwareSchemaTest {

    /**
     * The four %s slots are, in order, the database version, the item table's version, extra item
     * fields placed after name, and extra tables placed after item; for example format(DATADEF,
     * "1.0.0", "1.0.0", "", "") yields item with only id and name, keyed on id.
     */
    private static final String DATADEF = "<DatabaseConfig><Database><DatabaseName>schematest</DatabaseName>"
            + "<DatabaseVersion>%s</DatabaseVersion><TABLES><Table><TableName>item</TableName><TableVersion>%s</TableVersion>"
            + "<Fields><Field><FieldName>id</FieldName><FieldType>14</FieldType><FieldNullAllowed>false</FieldNullAllowed></Field>"
            + "<Field><FieldName>name</FieldName><FieldType>0</FieldType><FieldCharSize>40</FieldCharSize><FieldNullAllowed>true</FieldNullAllowed></Field>"
            + "%s</Fields><Indexes><Index><IndexName>xpk_item</IndexName><IndexPrimaryKey>true</IndexPrimaryKey>"
            + "<IndexField>id</IndexField></Index></Indexes></Table>%s</TABLES></Database></DatabaseConfig>";

    /**
     * Not-null column with a default of 0, appended to item by the second datadef.
     */
    private static final String PRICE = "<Field><FieldName>price</FieldName><FieldType>13</FieldType>"
            + "<FieldDefaultValue>0</FieldDefaultValue><FieldNullAllowed>false</FieldNullAllowed></Field>";

    /**
     * Declares no Indexes element and gives its AUTOINC_PK field only a name; the datadef carrying
     * it is still accepted, unlike KEYLESS_TABLE, and its version stays 1.0.0 inside a 1.1.0
     * datadef.
     */
    private static final String TAG_TABLE = "<Table><TableName>tag</TableName><TableVersion>1.0.0</TableVersion><Fields>"
            + "<Field><FieldName>AUTOINC_PK</FieldName></Field><Field><FieldName>label</FieldName><FieldType>0</FieldType>"
            + "<FieldCharSize>20</FieldCharSize><FieldNullAllowed>true</FieldNullAllowed></Field></Fields></Table>";

    /**
     * A whole datadef whose only table, note, has one nullable column, no Indexes element and no
     * AUTOINC_PK field.
     */
    private static final String KEYLESS_TABLE = "<DatabaseConfig><Database><DatabaseName>schematest</DatabaseName>"
            + "<DatabaseVersion>1.0.0</DatabaseVersion><TABLES><Table><TableName>note</TableName><TableVersion>1.0.0</TableVersion>"
            + "<Fields><Field><FieldName>label</FieldName><FieldType>0</FieldType><FieldCharSize>20</FieldCharSize>"
            + "<FieldNullAllowed>true</FieldNullAllowed></Field></Fields></Table></TABLES></Database></DatabaseConfig>";

    /**
     * Tenant key in place before the test; setKey returns it and noTenant puts it back so later
     * tests see the key they had.
     */
    private String previousKey;

    @BeforeEach
    void tenant() throws Exception {
        // The assertions compare lower-case table names, so a server with another naming mode
        // fails here, before anything else runs.
        MariaDb.requireLowerCaseNames();
        // Without the drop, a database left by an earlier run would already be at 1.1.0 and the
        // first set of assertions would fail.
        MariaDb.query("DROP DATABASE IF EXISTS schematest_t1");
        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key("schema-tenant-1").shortName("t1").build());
        previousKey = TenantContext.Advanced.setKey("schema-tenant-1");
    }

    @AfterEach
    void noTenant() {
        TenantContext.Advanced.setKey(previousKey);
    }

    @Test
    void datadefCreatesTenantDatabaseAndNewerDatadefUpdatesIt() throws Exception {
        // The database is built while the connection is obtained, so it can be closed at once and
        // inspected over a separate connection.
        ManagedWriteConnection first = ConnectionFactory.getManagedWriteConnection(MariaDb.config(MariaDb.URL),
                String.format(DATADEF, "1.0.0", "1.0.0", "", ""));
        first.closeDB();

        assertThat(tables()).containsExactly("db_mgmt", "db_mgmt_mgmt", "item", "tbl_mgmt");
        // One row; the database name is stored upper-case and updt_cnt starts at 0.
        assertThat(MariaDb.query("SELECT database_name, version, updt_cnt FROM schematest_t1.db_mgmt"))
                .containsExactly(Arrays.asList("SCHEMATEST_T1", "1.0.0", "0"));
        // tbl_mgmt lists the management tables as well as item; lower() keeps the comparison
        // independent of the case table_name is stored in.
        assertThat(MariaDb.query("SELECT lower(table_name), version FROM schematest_t1.tbl_mgmt ORDER BY 1"))
                .containsExactly(Arrays.asList("db_mgmt", "1.1.0"), Arrays.asList("db_mgmt_mgmt", "1.0.0"),
                        Arrays.asList("item", "1.0.0"), Arrays.asList("tbl_mgmt", "1.0.0"));

        ManagedWriteConnection second = ConnectionFactory.getManagedWriteConnection(MariaDb.config(MariaDb.URL),
                String.format(DATADEF, "1.1.0", "1.1.0", PRICE, TAG_TABLE));
        second.closeDB();

        // The update adds tag and drops nothing.
        assertThat(tables()).containsExactly("db_mgmt", "db_mgmt_mgmt", "item", "tag", "tbl_mgmt");
        // price comes last in ordinal order, after the columns item already had.
        assertThat(MariaDb.query("SELECT column_name FROM information_schema.columns WHERE table_schema = ?"
                + " AND table_name = 'item' ORDER BY ordinal_position", "schematest_t1"))
                .extracting(row -> row.get(0).toLowerCase()).containsExactly("id", "name", "price");
        // One update moves updt_cnt from 0 to 1 and the database version to 1.1.0.
        assertThat(MariaDb.query("SELECT version, updt_cnt FROM schematest_t1.db_mgmt"))
                .containsExactly(Arrays.asList("1.1.0", "1"));
        // Ordered by version, not name, so the rows are tag's 1.0.0 then item's 1.1.0.
        assertThat(MariaDb.query("SELECT version FROM schematest_t1.tbl_mgmt WHERE table_name IN ('item', 'tag') ORDER BY 1"))
                .containsExactly(Arrays.asList("1.0.0"), Arrays.asList("1.1.0"));
    }

    @Test
    void datadefWithATableWithoutPrimaryKeyIsRefused() throws Exception {
        // The DataSchemaException reaches the caller wrapped, so the root of the cause chain is
        // what is checked.
        assertThatThrownBy(() -> ConnectionFactory.getManagedWriteConnection(MariaDb.config(MariaDb.URL), KEYLESS_TABLE))
                .hasRootCauseInstanceOf(DataSchemaException.class);

        // information_schema returns no rows whether the database was never created or created
        // empty.
        assertThat(tables()).isEmpty();
    }

    /**
     * Lower-cased table names of schematest_t1 sorted by name; an empty list when the database
     * does not exist.
     */
    private static List<String> tables() throws Exception {
        return MariaDb.query("SELECT table_name FROM information_schema.tables WHERE table_schema = ? ORDER BY 1",
                "schematest_t1").stream().map(row -> row.get(0).toLowerCase()).collect(java.util.stream.Collectors.toList());
    }
}
