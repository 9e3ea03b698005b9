/*
 * Describes removing a named index from a table, with a flag for whether the index is unique or a
 * primary key and, through the four-argument constructor, the full Index definition.
 */
package com.ixravio.careaware.core.dataaccess.schema.update;

import com.ixravio.careaware.core.dataaccess.schema.Index;

public class SchemaUpdateDropIndex implements SchemaUpdate {
        private final String tableName;
        private final String indexName;
        private final boolean uniqueOrPrimary;
        private final Index index;

        public SchemaUpdateDropIndex(String tableName, String indexName, boolean uniqueOrPrimary, Index index) {
                this.tableName = tableName;
                this.indexName = indexName;
                this.uniqueOrPrimary = uniqueOrPrimary;
                this.index = index;
        }

        /**
         * @deprecated Use {@link #SchemaUpdateDropIndex(String, String, boolean, Index)}
         */
        @Deprecated
        public SchemaUpdateDropIndex(String tableName, String indexName, boolean uniqueOrPrimary) {
                // The older constructors chain down here, so updates built without an Index return
                // null from getIndex.
                this(tableName, indexName, uniqueOrPrimary, null);
        }

        /**
         * @deprecated Use {@link #SchemaUpdateDropIndex(String, String, boolean, Index)}
         */
        @Deprecated
        public SchemaUpdateDropIndex(String tableName, String indexName) {
                // Defaults the flag to false, so an index dropped this way is reported as neither
                // unique nor primary.
                this(tableName, indexName, false);
        }

        public String getTableName() {
                return tableName;
        }

        public String getIndexName() {
                return indexName;
        }
        
        public boolean getUniqueOrPrimary(){
                return uniqueOrPrimary;
        }
        
        public Index getIndex(){
            return index;
        }
}
