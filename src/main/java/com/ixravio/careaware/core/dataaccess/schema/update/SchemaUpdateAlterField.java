/*
 * Describes a change to one column of a table: the replacement field definition and, when
 * supplied, the definition it replaces.
 */
package com.ixravio.careaware.core.dataaccess.schema.update;

import com.ixravio.careaware.core.dataaccess.schema.Field;

public class SchemaUpdateAlterField implements SchemaUpdate {
        private final String tableName;
        private final Field newField;
        private Field currentField;

        /**
         * Leaves the old field null, so getOldField returns null for updates built this way.
         */
        public SchemaUpdateAlterField(String tableName, Field newField) {
                this.tableName = tableName;
                this.newField = newField;
                currentField = null;
        }
        
        public SchemaUpdateAlterField(String tableName, Field currentField, Field newField) {
                // Delegates first so the final fields are set once; only the mutable current field
                // is filled in afterwards.
                this(tableName, newField);
                this.currentField = currentField;
        }

        public String getTableName() {
                return tableName;
        }

        public Field getNewField() {
                return newField;
        }
        
        public Field getOldField() {
                return currentField;
        }
}
