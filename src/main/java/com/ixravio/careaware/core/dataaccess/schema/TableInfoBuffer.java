/*
 * Collects an ordered, in-memory record of table name and version pairs in tableSummaries, each
 * flagged as newly created or updated. Callers append through newTable or updateTable and empty
 * the record with flushBuffer. Entries are never merged, so adding the same name twice gives two
 * summaries.
 */
package com.ixravio.careaware.core.dataaccess.schema;

import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

public class TableInfoBuffer {
        /**
         * Immutable record of one buffered table; the creation time is null except for entries
         * made by the three-argument newTable.
         */
        protected static class TableSummary {
                private final String name;
                private final String version;
                private final boolean update;
                private final GregorianCalendar createDttm;

                private TableSummary(String name, String version, boolean update) {
                        this.name = name;
                        this.version = version;
                        this.update = update;
                        this.createDttm = null;
                }
                private TableSummary(String name, String version, boolean update, GregorianCalendar createDttm) {
                        this.name = name;
                        this.version = version;
                        this.update = update;
                        this.createDttm = createDttm;

                }
                
                public String getName() {
                        return name;
                }
                public String getVersion() {
                        return version;
                }
                public boolean isUpdate() {
                        return update;
                }
                public GregorianCalendar getCreatedDateTime(){
                        return createDttm;
                }
        }
        
        /**
         * Protected, so subclasses and this package read it directly; a plain LinkedList with no
         * synchronization that keeps entries in call order.
         */
        protected List<TableSummary> tableSummaries = new LinkedList<TableSummary>();
        
        public void newTable(String name, String version){
                tableSummaries.add(new TableSummary(name, version, false));
        }
        public void newTable(String name, String version, GregorianCalendar createDttm){
                tableSummaries.add(new TableSummary(name, version, false, createDttm));
        }
        /**
         * Records an existing table whose version changed; unlike newTable it never carries a
         * creation time.
         */
        public void updateTable(String name, String version){
                tableSummaries.add(new TableSummary(name, version, true));
        }
        
        public void flushBuffer() {
                tableSummaries.clear();
        }
}
