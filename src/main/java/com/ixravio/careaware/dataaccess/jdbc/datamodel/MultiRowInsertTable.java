package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to build a collection of values to use within a single insert statement.
 */
public class MultiRowInsertTable {

  public static final I18N I18N = I18NFactory.createI18N(MultiRowInsertTable.class);

  /**
   * FAIL is the default until onDuplicateKey is called.
   */
  public enum DuplicateKeyAction {
    FAIL, UPDATE, IGNORE
  }

  private final String tableName;
  private final String[] columnNames;
  private final List<Object[]> columnValues;
  private String duplicateKeyIndex;
  private DuplicateKeyAction duplicateKeyAction = DuplicateKeyAction.FAIL;

  public MultiRowInsertTable(String tableName, String... columnNames) {
    if (tableName == null || tableName.length() == 0) {
      throw new IllegalArgumentException(I18N.translate("error.tableName","A table name must be specified."));
    }

    if (columnNames == null || columnNames.length == 0) {
      throw new IllegalArgumentException(I18N.translate("error.columns","1 or more columns must be specified."));
    }

    for (String column : columnNames) {
      if (column == null || column.length() == 0) {
        throw new IllegalArgumentException(I18N.translate("error.columnName","Invalid column name."));
      }
    }
    this.tableName = tableName;
    // The array is kept and returned as given, so later changes by the caller show through.
    this.columnNames = columnNames;
    this.columnValues = new ArrayList<Object[]>();
  }

  /**
   * Neither argument is checked. A null index is allowed, and a null action replaces the FAIL
   * default.
   */
  public MultiRowInsertTable onDuplicateKey(String index, DuplicateKeyAction action) {
    this.duplicateKeyIndex = index;
    this.duplicateKeyAction = action;
    return this;
  }

  /**
   * Gets the name of the table to insert into.
   */
  public String getTableName() {
    return this.tableName;
  }

  /**
   * Gets the table column names.
   */
  public String[] getColumnNames() {
    return columnNames;
  }

  /**
   * Gets the table column values.
   */
  public List<Object[]> getColumnValues() {
    return columnValues;
  }

  /**
   * Gets the unique key to use for detecting a duplicate exception during inserts.
   * This value can be null if one is not being used.
   */
  public String getDuplicateKeyIndex() {
    return duplicateKeyIndex;
  }

  /**
   * Gets the action to take when a duplicate exception occurs during inserts.
   */
  public DuplicateKeyAction getDuplicateKeyAction() {
    return duplicateKeyAction;
  }

  /**
   * Adds a collection of column values to the table.
   * 
   * @param columnValues column values.
   */
  public void addRow(Object... columnValues) {
    // Each row needs exactly one value per column, so three columns need three values. Individual
    // values may be null.
    if (columnValues == null || columnValues.length != columnNames.length) {
      throw new IllegalArgumentException(I18N.translate("error.values","Invalid number of values. Does not match number of columns."));
    }
    // The array is stored as passed, so changing it afterwards changes the queued row.
    this.columnValues.add(columnValues);
  }
}
