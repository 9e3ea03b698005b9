/*
 * Builds a Database schema object from datadef XML as a SAX handler: text is buffered per element,
 * and endElement dispatches on the element name, ignoring case. Leaf elements such as FieldName or
 * IndexField store their trimmed text in pending fields. Closing ForeignKey, Index, Field, Table
 * and Database elements turn those pending values into objects and reset them for the next
 * sibling. Indexes are resolved against the table's fields only when the Table closes, so Index
 * elements may come before or after the Field elements. State is never cleared between documents,
 * so each instance serves one parse.
 */
package com.ixravio.careaware.core.dataaccess.schema.util;

import com.ixravio.careaware.core.dataaccess.schema.DataSchemaException;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.core.dataaccess.schema.Field;
import com.ixravio.careaware.core.dataaccess.schema.ForeignKey;
import com.ixravio.careaware.core.dataaccess.schema.Index;
import com.ixravio.careaware.core.dataaccess.schema.Table;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class provides a means of translating the datadef XML into the schema objects to be used by the ORM API
 * 
 *
 */
public class XMLToSchemaTranslator extends DefaultHandler {
        private static final I18N I18N = I18NFactory.createI18N(XMLToSchemaTranslator.class);

        /**
         * SAX may deliver one element's text across several characters calls, so text is appended
         * here rather than replaced.
         */
        private final StringBuilder data = new StringBuilder();
        private String foreignKeyName;
        private String foreignKeyLocalField;
        private String foreignKeyForeignField;
        private String foreignKeyDeleteBehavior;
        private String foreignKeyUpdateBehavior;
        /**
         * Foreign keys of the table being read; replaced by a new list when a Table closes, so
         * each Table keeps its own list.
         */
        private ArrayList<ForeignKey> foreignKeys = new ArrayList<ForeignKey>();
        private String indexName;
        /**
         * Column names of the index being read, in document order, which becomes the column order
         * of the built Index.
         */
        private ArrayList<String> indexFieldNames = new ArrayList<String>();
        private boolean indexPrimKey = false;
        private boolean indexUnique = false;
        private String fieldName;
        /**
         * Stays 0 when a Field has no FieldType element; isFieldTypeProvided records whether one
         * was seen, so that case can be logged.
         */
        private int fieldType = 0;
        private long fieldCharSize = 0;
        private String fieldDefaultValue;
        private boolean fieldNullAllowed = false;
        private ArrayList<Field> fields;
        private boolean isFieldTypeProvided;
        private String tableName;
        private String tableVersion;
        private ArrayList<Table> tables;
        private String databaseName;
        private String databaseVersion;
        private Database database;
        /**
         * Indexes are held as builders until the Table closes, because their columns are looked up
         * by name in fields, which may not all have been read yet.
         */
        private ArrayList<XMLToSchemaTranslator.IndexBuilder> indexBuilders = new ArrayList<XMLToSchemaTranslator.IndexBuilder>();
        
        /**
         * Gets the version of this translator
         */
        public static final int version = 1;

        @Override
        public void characters(char[] ch, int start, int length) {
                data.append(ch, start, length);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
                // Clearing at each start discards the whitespace between elements, so a leaf's
                // text holds only its own content.
                data.setLength(0);
        }

        @Override
        public void endElement(String uri, String localName, String qname) {
                // Trimming drops the indentation and line breaks around a value; for a container
                // element only whitespace after its last child remains, so its value is normally
                // empty.
                String trimmedData = data.toString().trim();
                if (qname.equalsIgnoreCase("ForeignKeyName")) {
                        this.foreignKeyName = trimmedData;
                }
                else if (qname.equalsIgnoreCase("ForeignKeyLocalField")) {
                        this.foreignKeyLocalField = trimmedData;
                }                
                else if (qname.equalsIgnoreCase("ForeignKeyForeignField")) {
                        this.foreignKeyForeignField = trimmedData;
                }
                else if (qname.equalsIgnoreCase("ForeignKeyOnUpdate")) {
                        this.foreignKeyUpdateBehavior = trimmedData;
                }
                else if (qname.equalsIgnoreCase("ForeignKeyOnDelete")) {
                        this.foreignKeyDeleteBehavior = trimmedData;
                }
                else if (qname.equalsIgnoreCase("ForeignKey")) {
                        try {
                                // Uses the name, fields and behaviours gathered since the previous
                                // ForeignKey closed; behaviours not given are passed as null.
                                this.foreignKeys.add(new ForeignKey(this.foreignKeyName, foreignKeyLocalField, foreignKeyForeignField, foreignKeyDeleteBehavior, foreignKeyUpdateBehavior));
                        } catch (DataSchemaException exception) {
                                // A key the ForeignKey constructor rejects is logged and left out,
                                // and parsing carries on with the rest of the table.
                                I18N.error("ERROR.foreignKey", "DataSchemaException exception while adding foreign-key {0} for {1}.{2}", exception, foreignKeyName, databaseName, tableName);
                        }
                        // Reset so that a following ForeignKey which omits an element does not
                        // inherit this key's values.
                        this.foreignKeyName = "";
                        this.foreignKeyLocalField = "";
                        this.foreignKeyForeignField = "";
                        this.foreignKeyDeleteBehavior = null;
                        this.foreignKeyUpdateBehavior = null;
                }
                else if (qname.equalsIgnoreCase("IndexName")) {
                        this.indexName = trimmedData;
                }
                else if (qname.equalsIgnoreCase("IndexField")) {
                        this.indexFieldNames.add(trimmedData);
                }
                else if (qname.equalsIgnoreCase("IndexPrimaryKey")) {
                        // Only the text true, in any letter case, sets the flag; values such as 1
                        // or yes give false.
                        this.indexPrimKey = trimmedData.equalsIgnoreCase("true");
                }
                else if (qname.equalsIgnoreCase("Unique")) {
                        this.indexUnique = trimmedData.equalsIgnoreCase("true");
                }
                else if (qname.equalsIgnoreCase("Index")) {
                        // The IndexBuilder constructor throws IllegalArgumentException when no
                        // IndexField was read; that leaves the parse, and DataDefParser wraps it
                        // in a DataSchemaException.
                        this.indexBuilders.add(new IndexBuilder(indexName, indexFieldNames, indexPrimKey, indexUnique));
                        this.indexName = "";
                        // A fresh list is needed rather than clear(), because the builder just
                        // created keeps a reference to the old one.
                        this.indexFieldNames = new ArrayList<String>();
                        this.indexPrimKey = false;
                        this.indexUnique = false;

                }
                else if (qname.equalsIgnoreCase("FieldName")) {
                        this.fieldName = trimmedData;
                }
                else if (qname.equalsIgnoreCase("FieldType")) {
                        isFieldTypeProvided = true;
                        try {
                                // Numeric text is used directly as the type code; any other text
                                // goes to Field.deAlias upper-cased with Locale.US, so varchar and
                                // VARCHAR resolve alike.
                                this.fieldType = Integer.parseInt(trimmedData);
                        }
                        catch (NumberFormatException exception) {
                                // we were given a string instead of an int, process the alias
                                fieldType = Field.deAlias(trimmedData.toUpperCase(Locale.US));
                        }
                        catch (IllegalArgumentException exception) {
                                I18N.error("ERROR.illegalFieldType", "IllegalArgumentException while adding field-type for {0}.{1}.{2}", exception, databaseName, tableName, fieldName);
                                
                                // mark the field type as invalid
                                fieldType = Field.FIELD_TYPE_UNKNOWN;
                        }
                }
                else if (qname.equalsIgnoreCase("FieldCharSize")) {
                        try {
                                // An empty element throws NumberFormatException and is accepted
                                // silently, leaving the size at its current value, which is 0
                                // after the last Field reset.
                                this.fieldCharSize = Long.parseLong(trimmedData);
                        }
                        catch (NumberFormatException exception) {
                                // only error out if there was text in the <FieldCharSize></FieldCharSize> element as it is an optional attribute
                                if (trimmedData.length() > 0) {
                                        I18N.error("ERROR.fieldSize", "NumberFormatException exception while adding field-charsize for {0}.{1}.{2}", exception, databaseName, tableName, fieldName);
                                }
                        }
                        // For example, a FieldCharSize of -5 is logged and stored as 0.
                        if (this.fieldCharSize < 0) {
                                I18N.log("LOG.negativeFieldSize", "Negative char-size provided for {0}.{1}.{2}; Defaulting to 0.", databaseName, tableName, fieldName);
                                this.fieldCharSize = 0;
                        }
                }
                else if (qname.equalsIgnoreCase("FieldDefaultValue")) {
                        this.fieldDefaultValue = trimmedData;
                }
                else if (qname.equalsIgnoreCase("FieldNullAllowed")) {
                        this.fieldNullAllowed = trimmedData.equalsIgnoreCase("true");
                }
                else if (qname.equalsIgnoreCase("Field")) {
                        // Created lazily, so a table with no Field elements passes null as its
                        // field list.
                        if (this.fields == null) {
                                this.fields = new ArrayList<Field>();
                        }
                        if (!isFieldTypeProvided) {
                                I18N.log("LOG.noFieldType", "FieldType not provided for {0}.{1}.{2}; Defaulting to VARCHAR.", databaseName, tableName, fieldName);                                
                        }
                        // The Field gets whatever was gathered since the previous Field closed,
                        // including the default type and size of 0 when those elements were
                        // absent.
                        fields.add(new Field(fieldName, fieldType, fieldCharSize, fieldDefaultValue, fieldNullAllowed));
                        // Reset so the next Field starts from defaults; a missing
                        // FieldDefaultValue then gives null, not the previous field's value.
                        this.fieldName = "";
                        this.fieldType = 0;
                        this.fieldCharSize = 0;
                        this.fieldDefaultValue = null;
                        this.fieldNullAllowed = false;
                        this.isFieldTypeProvided = false;
                }
                else if (qname.equalsIgnoreCase("TableName")) {
                        this.tableName = trimmedData;
                }
                else if (qname.equalsIgnoreCase("TableVersion")) {
                        this.tableVersion = trimmedData;
                }
                else if (qname.equalsIgnoreCase("Table")) {
                        if (this.tables == null) {
                                this.tables = new ArrayList<Table>();
                        }
                        ArrayList<Index> indexes = new ArrayList<Index>();
                        // Each builder resolves its column names against this table's fields only;
                        // an unknown name throws IllegalArgumentException and ends the parse.
                        for (XMLToSchemaTranslator.IndexBuilder builder : indexBuilders) {
                                indexes.add(builder.build(fields));
                        }
                        // The Table takes the current field, index and foreign-key lists; the
                        // handler then swaps in new ones instead of clearing them, so it never
                        // touches the built Table's lists again.
                        tables.add(new Table(tableName, tableVersion, fields, indexes, foreignKeys));
                        this.tableName = "";
                        this.tableVersion = "";
                        this.fields = null;
                        this.indexBuilders = new ArrayList<XMLToSchemaTranslator.IndexBuilder>();
                        this.foreignKeys = new ArrayList<ForeignKey>();
                }
                else if (qname.equalsIgnoreCase("DatabaseName")) {
                        this.databaseName = trimmedData;
                }
                else if (qname.equalsIgnoreCase("DatabaseVersion")) {
                        this.databaseVersion = trimmedData;
                }
                else if (qname.equalsIgnoreCase("Database")) {
                        // The tables list is passed as gathered; it is null if the document had no
                        // Table element.
                        this.database = new Database(databaseName, databaseVersion, tables);
                }
                // Without this, a container's text would still hold its last child's value: the
                // TableVersion text, for example, would be read again when Table closes.
                this.data.setLength(0);
        }

        /**
         * Gets the database object to be used by the ORM
         */
        public Database getDatabase() {
                // Null until a Database element has closed.
                return database;
        }

        /**
         * This class is used to capture the state of an index as it passes through the datadef parsing logic.
         */
        private class IndexBuilder {
                private final List<String> indexFieldNames;
                private final String name;
                private final boolean primaryKey;
                private final boolean unique;

                /**
                 * Rejects a null or empty column list, so every built Index has at least one
                 * column.
                 */
                IndexBuilder(String indexName, List<String> indexFieldName, boolean indexPrimKey, boolean indexUniq) {
                        if (indexFieldName == null || indexFieldName.isEmpty()) {
                                throw new IllegalArgumentException(I18N.translate("TRAN.illegalIndex", "An index must have columns."));
                        }
                        this.name = indexName;
                        this.indexFieldNames = indexFieldName;
                        this.primaryKey = indexPrimKey;
                        this.unique = indexUniq;
                }

                /**
                 * For each column name, takes the first field whose name matches ignoring case, so
                 * an IndexField of id matches a field named ID; a name listed twice adds the same
                 * field twice.
                 */
                public Index build(Collection<Field> fields) {

                        List<Field> indexFields = new ArrayList<Field>();

                        for (String indexFieldName : indexFieldNames) {
                                Field foundField = null;
                                for (Field field : fields) {
                                        if (field.getName().equalsIgnoreCase(indexFieldName)) {
                                                foundField = field;
                                                break;
                                        }
                                }
                                // The message lists the table's fields to show what was available;
                                // a null fields collection fails earlier, in the loop, with a
                                // NullPointerException.
                                if (foundField == null) {
                                        throw new IllegalArgumentException(I18N.translate("ERROR.missingField", "Could not find the field:{0} for index. From {1}.", indexFieldName,
                                                        fields));

                                }
                                indexFields.add(foundField);
                        }

                        return new Index(name, primaryKey, unique, indexFields);
                }

        }
}
