package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import com.ixravio.careaware.core.dataaccess.schema.DataSchemaException;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.core.dataaccess.schema.util.DataDefParser;
import com.ixravio.careaware.ibus.core.IBusUtils;

/**
 * Describes how a database schema is defined: a parsed data def, Liquibase management, or both.
 * Equality and hash cover all four fields.
 */
public class DBSchemaDef {

  private final String databaseName;
  private final String dataDef;
  private final Database database;
  private final boolean liquibaseManaged;

  private DBSchemaDef(final Builder builder) {
    this.databaseName = builder.databaseName;
    this.dataDef = builder.dataDef;
    this.database = builder.database;
    this.liquibaseManaged = builder.liquibaseManaged;
  }

  /**
   * Get the database name, which is null if not defined otherwise.
   */
  public String getDatabaseName() {
    return databaseName;
  }

  /**
   * @return The data def string or null.
   */
  public String getDataDef() {
    return dataDef;
  }

  /**
   * @return The parsed data def database or null.
   */
  public Database getDatabase() {
    return database;
  }

  /**
   * @return If this uses liquibase for db management.
   */
  public boolean isLiquibaseManaged() {
    return liquibaseManaged;
  }

  @Override
  public String toString() {
    return "DBSchemaDef [databaseName=" + databaseName + ", dataDef=" + dataDef + ", database=" + database + ", liquibaseManaged=" + liquibaseManaged + "]";
  }

  @Override
  public int hashCode() {
    return IBusUtils.hashCode(databaseName, dataDef, database, liquibaseManaged);
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }

    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }

    final DBSchemaDef o = (DBSchemaDef) object;

    return IBusUtils.equal(this.databaseName, o.databaseName) && IBusUtils.equal(this.dataDef, o.dataDef) && IBusUtils.equal(this.database, o.database)
        && IBusUtils.equal(this.liquibaseManaged, o.liquibaseManaged);
  }

  public static class Builder {
    private String databaseName;
    private String dataDef;
    private Database database;
    private boolean liquibaseManaged;

    public Builder() {
    }

    public Builder(final DBSchemaDef copy) {
      this.databaseName = copy.databaseName;
      this.dataDef = copy.dataDef;
      this.database = copy.database;
      this.liquibaseManaged = copy.liquibaseManaged;
    }

    /**
     * Only applicable for Liquibase managed databases. For data-def managed databases, the database name is determined by the data def at the root of the definition.
     * 
     * @param databaseName The database name.
     */
    public Builder databaseName(final String databaseName) {
      this.databaseName = databaseName;

      return this;
    }

    /**
     * @param dataDef Use the given data def.
     * @throws IllegalArgumentException If the data def does not parse.
     */
    public Builder dataDef(final String dataDef) {
      try {
        // Parsing runs before any field is set, so a def that fails to parse leaves the builder as
        // it was.
        this.database = DataDefParser.parseDataDef(dataDef);
      }
      catch (final DataSchemaException e) {
        throw new IllegalArgumentException("Failed to parse data definition.", e);
      }

      // Overwrites any name set earlier by databaseName(). A databaseName() call made after this
      // overwrites the parsed name, so call order decides the result.
      this.databaseName = database.getName();
      this.dataDef = dataDef;

      return this;
    }

    /**
     * @param dataAccessClass The DataAccess class with the annotated data definition.
     * @throws IllegalArgumentException If a data def was not found.
     */
    public Builder dataDef(final Class<?> dataAccessClass) {
      final String dataDef = DataDefParser.findDataDef(dataAccessClass);

      if (dataDef == null) {
        throw new IllegalArgumentException("Failed to find data definition.");
      }

      return dataDef(dataDef);
    }

    /**
     * Try to grab the data def off of the given class. Does not do anything if it is not found.
     * 
     * @param dataAccessClass The DataAccess class with the annotated data definition.
     * @return True if a data def was found and used, otherwise false.
     * @throws IllegalArgumentException If the found data def does not parse.
     */
    public boolean tryDataDef(final Class<?> dataAccessClass) {
      // Unlike dataDef(Class), a missing def returns false instead of throwing. A def that is
      // found but does not parse still throws.
      final String dataDef = DataDefParser.findDataDef(dataAccessClass);

      if (dataDef == null) {
        return false;
      }

      dataDef(dataDef);

      return true;
    }

    /**
     * @param liquibaseManaged If the DB is managed by Liquibase.
     */
    public Builder liquibaseManaged(final boolean liquibaseManaged) {
      this.liquibaseManaged = liquibaseManaged;

      return this;
    }

    /**
     * No validation: an empty builder yields null name, def and database, with liquibaseManaged
     * false.
     */
    public DBSchemaDef build() {
      return new DBSchemaDef(this);
    }
  }

}
