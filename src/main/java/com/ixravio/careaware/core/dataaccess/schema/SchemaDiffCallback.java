package com.ixravio.careaware.core.dataaccess.schema;

/**
 * A callback used by the schema differencing code which provides relevant information used to determine if attributes should be rebuilt or not.
 */
public interface SchemaDiffCallback
{
    /**
     * Queries if the specified <code>index</code> item should be treated as changed even though its definition did not change. This is done in case it is not possible to accurately detect the
     * difference between items; given the old generator version, an implementation can identify indexes that came from earlier versions of the code. If we return true, we will create an update for
     * the index.
     *
     * @param indexInstance - the current index
     * @param previousGeneratorVersion - the latest generator version the application used
     * @return true if we should force treat the index as changed, false otherwise.
     */
    boolean rebuildIndex(Index indexInstance, int previousGeneratorVersion);

    /**
     * Queries if the specified <code>field</code> item should be treated as changed even though its definition did not change. This is done in case it is not possible to accurately detect the
     * difference between items; given the old generator version, an implementation can identify fields that came from earlier versions of the code. If we return true, we will create an update for
     * the field.
     *
     * @param fieldInstance - the current field
     * @param previousGeneratorVersion - the latest generator version the application used
     * @return true if we should force treat the field as changed, false otherwise.
     */
    boolean rebuildField(Field fieldInstance, int previousGeneratorVersion);
}
