/*
 * Immutable holder for the complete Table definition to be created; it carries nothing else.
 */
package com.ixravio.careaware.core.dataaccess.schema.update;

import com.ixravio.careaware.core.dataaccess.schema.Table;

public class SchemaUpdateNewTable implements SchemaUpdate {
        private final Table newTable;

        public Table getNewTable() {
                return newTable;
        }

        public SchemaUpdateNewTable(Table newTable) {
                this.newTable = newTable;

        }
}
