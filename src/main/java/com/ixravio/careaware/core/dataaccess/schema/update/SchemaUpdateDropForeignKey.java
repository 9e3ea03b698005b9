/*
 * Immutable description of removing one named foreign key from a named table; it holds the two
 * names and nothing else.
 */
package com.ixravio.careaware.core.dataaccess.schema.update;

public class SchemaUpdateDropForeignKey implements SchemaUpdate {
        private final String tableName;
        private final String foreignKeyName;

        public SchemaUpdateDropForeignKey(String tableName, String foreignKeyName) {
                this.tableName = tableName;
                this.foreignKeyName = foreignKeyName;
        }

        public String getTableName() {
                return tableName;
        }

        public String getForeignKeyName() {
                return foreignKeyName;
        }
}
