/*
 * Immutable description of adding one column, given as a Field definition, to the named table; it
 * holds only the table name and the field.
 */
package com.ixravio.careaware.core.dataaccess.schema.update;

import com.ixravio.careaware.core.dataaccess.schema.Field;

public class SchemaUpdateNewField implements SchemaUpdate {
        private final String tableName;
        private final Field newField;

        public SchemaUpdateNewField(String tableName, Field newField) {
                this.tableName = tableName;
                this.newField = newField;
        }

        public String getTableName() {
                return tableName;
        }

        public Field getNewField() {
                return newField;
        }
}
