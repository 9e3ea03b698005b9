/*
 * Describes adding an index to a named table and refuses, at construction, any unique index that
 * is not a primary key unless it is being recreated.
 */
package com.ixravio.careaware.core.dataaccess.schema.update;

import com.ixravio.careaware.core.dataaccess.schema.Index;

public class SchemaUpdateNewIndex implements SchemaUpdate {
        private final String tableName;
        private final Index newIndex;

        public SchemaUpdateNewIndex(String tableName, Index newIndex, boolean recreate) {
                this.tableName = tableName;
                // A unique non-primary index throws unless recreate is true; primary keys and
                // non-unique indexes always pass. A null index throws NullPointerException here.
                if (!recreate && newIndex.isUnique() && !newIndex.isPrimaryKey()) {
                        throw new IllegalArgumentException("Adding unique keys is not supported");
                } else {
                        this.newIndex = newIndex;
                }
        }

        public SchemaUpdateNewIndex(String tableName, Index newIndex) {
                this(tableName, newIndex, false);
        }

        public String getTableName() {
                return tableName;
        }

        public Index getNewIndex() {
                return newIndex;
        }
}
