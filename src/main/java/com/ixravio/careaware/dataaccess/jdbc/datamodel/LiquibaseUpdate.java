package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Represents a liquibase update to run on the database.
 */
public class LiquibaseUpdate {

  private final String changeLogFile;
  private final Map<String, String> changeLogParameters;
  private final Collection<String> contexts;

  private LiquibaseUpdate(final Builder builder) {
    this.changeLogFile = builder.changeLogFile;
    this.changeLogParameters = IBusUtils.copyMapOrNullIfEmpty(builder.changeLogParameters);
    this.contexts = IBusUtils.copyListOrNullIfEmpty(builder.contexts);
  }

  /**
   * @return The liquibase changelog file to run.
   */
  public String getChangeLogFile() {
    return changeLogFile;
  }

  /**
   * Get the change log file parameters. These are the variables that are substituted in the changelog file.
   * 
   * @return OPTIONAL. The variable names and values to substitute in the change log file or null if none.
   */
  public Map<String, String> getChangeLogParameters() {
    return IBusUtils.unmodifiable(changeLogParameters);
  }

  /**
   * @return OPTIONAL. The contexts to include when running the liquibase changelog or null if none.
   */
  public Collection<String> getContexts() {
    return IBusUtils.unmodifiable((List<String>) contexts);
  }

  @Override
  public String toString() {
    return "LiquibaseUpdate [changeLogFile=" + changeLogFile + ", changeLogParameters=" + changeLogParameters + ", contexts=" + contexts + "]";
  }

  @Override
  public int hashCode() {
    return IBusUtils.hashCode(changeLogFile, changeLogParameters, contexts);
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }

    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }

    final LiquibaseUpdate o = (LiquibaseUpdate) object;

    return IBusUtils.equal(this.changeLogFile, o.changeLogFile) && IBusUtils.equal(this.changeLogParameters, o.changeLogParameters)
        && IBusUtils.equal(this.contexts, o.contexts);
  }

  public static class Builder {
    private String changeLogFile;
    private Map<String, String> changeLogParameters;
    private Collection<String> contexts;

    public Builder() {
    }

    public Builder(final LiquibaseUpdate copy) {
      changeLogFile(copy.changeLogFile);
      changeLogParameters(IBusUtils.copyMapOrNullIfEmpty(copy.changeLogParameters));
      contexts(copy.contexts);
    }

    /**
     * @param changeLogFile The liquibase changelog file to run.
     * @return This builder.
     */
    public Builder changeLogFile(final String changeLogFile) {
      this.changeLogFile = changeLogFile;
      return this;
    }

    /**
     * Set the change log file parameters. These are the variables that are substituted in the changelog file.
     * 
     * @param changeLogParameters The variable names and values to substitute in the change log file or null if none.
     * @return This builder.
     */
    public Builder changeLogParameters(final Map<String, String> changeLogParameters) {
      // The map is kept as given. addChangeLogParameters later puts into it, so it must be
      // mutable.
      this.changeLogParameters = changeLogParameters;
      return this;
    }

    /**
     * Add more change log file parameters. These are additional variable names and values to be substituted in the change log file or null if none.
     * 
     * @param changeLogParameters Additional variable names and values to substitute in the change log file or null.
     * @return This builder.
     */
    public Builder addChangeLogParameters(final Map<String, String> changeLogParameters) {
      // With nothing set yet, the given map becomes the builder's own map instead of being merged.
      // Later adds write into it.
      if (this.changeLogParameters == null) {
        return changeLogParameters(changeLogParameters);
      }

      if (changeLogParameters != null) {
        // Later entries overwrite earlier ones with the same key.
        this.changeLogParameters.putAll(changeLogParameters);
      }

      return this;
    }

    /**
     * @param contexts An array of contexts to include when running the liquibase changelog.
     * @return This builder.
     */
    public Builder contexts(final String... contexts) {
      // Calling with no arguments gives an empty list. A null array throws NullPointerException.
      return contexts(Arrays.asList(contexts));
    }

    /**
     * @param contexts A list of contexts to include when running the liquibase changelog.
     * @return This builder.
     */
    public Builder contexts(final Collection<String> contexts) {
      // Replaces any contexts set or added earlier.
      this.contexts = IBusUtils.copyListOrNullIfEmpty(contexts);
      return this;
    }

    /**
     * Add additional contexts to include when running the liquibase changelog.
     * 
     * @param contexts An array of additional contexts to add.
     * @return This builder.
     */
    public Builder addContexts(final String... contexts) {
      return addContexts(Arrays.asList(contexts));
    }

    /**
     * Add additional contexts to include when running the liquibase changelog.
     * 
     * @param contexts A list of additional contexts to add.
     * @return This builder.
     */
    public Builder addContexts(final Collection<String> contexts) {
      // The first add behaves like contexts() and later adds append. Duplicate contexts are kept.
      if (this.contexts == null) {
        return contexts(contexts);
      }

      if (contexts != null) {
        this.contexts.addAll(contexts);
      }

      return this;
    }

    /**
     * No validation: changeLogFile may still be null.
     */
    public LiquibaseUpdate build() {
      return new LiquibaseUpdate(this);
    }
  }

}
