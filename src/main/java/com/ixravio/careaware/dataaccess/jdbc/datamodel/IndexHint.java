/*
 * Describes an index hint for one table in a query: the table name, an optional alias, whether the
 * listed indexes are to be used, forced or ignored, and the indexes themselves. Hints are built by
 * chaining the add methods, which append indexes in call order. Duplicate names are not checked.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.List;

public class IndexHint {
    private static final I18N I18N = I18NFactory.createI18N(IndexHint.class);
    public enum HintType { USE, FORCE, IGNORE }
    /**
     * Names one index; a primary index is always treated as unique.
     */
    public static class Index {
        private final String indexName;
        private final boolean isPrimary;
        private final boolean isUnique;

        /**
         * Passes isPrimary as the unique flag too, so (name, true) is primary and unique, while
         * (name, false) is neither.
         */
        public Index(final String indexName, boolean isPrimary) {
            this(indexName, isPrimary, isPrimary);
        }

        public Index(final String indexName, boolean isPrimary, boolean isUnique) {
            if (indexName == null) {
                throw new IllegalArgumentException(I18N.translate("ERROR.NullIndexName", "Index name cannot be null."));
            }
            this.indexName = indexName;
            this.isPrimary = isPrimary;
            // Keeps the rule that primary implies unique: (name, true, false) still yields
            // isUnique true.
            this.isUnique = isPrimary || isUnique;
        }
        public String getIndexName() {
            return this.indexName;
        }
        public boolean isPrimaryKey() {
            return this.isPrimary;
        }
        /**
         * When indicating that a index is unique, there is no checking that this is true, since it would require a very likely expensive query.
         * Ensure you've correctly indicated that the index is unique, otherwise, the query will suffer great performance loss. 
         */
        public boolean isUniqueKey() {
            return this.isUnique;
        }
        public boolean isUniqueOrPrimaryKey() {
            // Equals isUniqueKey, since the constructor already folds the primary flag into
            // isUnique.
            return this.isPrimary || this.isUnique;
        }
    }

    private final String tableName;
    private final String tableAliasName;
    private final HintType hintType;
    private final List<Index> indexes = new ArrayList<>();

    /**
     * The alias may be null; the table name must be non-empty and the hint type non-null.
     */
    public IndexHint(final String tableName, final String tableAliasName, final HintType hintType) {
        if (tableName == null || tableName.length() == 0) {
            throw new IllegalArgumentException(I18N.translate("ERROR.nullTableName", "Table name cannot be null or empty."));
        }
        if (hintType == null) {
            throw new IllegalArgumentException(I18N.translate("ERROR.nullHintType", "Hint type cannot be null."));
        }
        this.tableName = tableName;
        this.tableAliasName = tableAliasName;
        this.hintType = hintType;
    }

    public IndexHint addPrimaryIndex(final String indexName) {
        this.indexes.add(new Index(indexName, true));
        return this;
    }

    public IndexHint addUniqueIndex(final String indexName) {
        this.indexes.add(new Index(indexName, false, true));
        return this;
    }

    /**
     * Adds an index that is neither primary nor unique.
     */
    public IndexHint addNonPrimaryIndex(final String indexName) {
        this.indexes.add(new Index(indexName, false));
        return this;
    }

    public String getTableName() {
        return this.tableName;
    }
    public String getTableAliasName() {
        return this.tableAliasName;
    }

    public HintType getHintType() {
        return this.hintType;
    }

    /**
     * Returns the live list, so changes made by a caller alter this hint.
     */
    public List<Index> getIndexes() {
        return this.indexes;
    }
}
