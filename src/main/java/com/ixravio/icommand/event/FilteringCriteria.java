/*
 * Holds filtering criteria as a map from context key to a set of accepted values. The nested
 * Builder checks each key and value pair as it is added, and the result is read back through
 * getCriteria or rendered for logging by toString.
 */
package com.ixravio.icommand.event;

import com.ixravio.icommand.ContextKey;
import com.ixravio.system.exception.Verifier;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FilteringCriteria
{
    private final Map<ContextKey<String>, Set<String>> criteria;

    private FilteringCriteria(final Map<ContextKey<String>, Set<String>> criteria)
    {
        this.criteria = criteria;
    }

    public Map<ContextKey<String>, Set<String>> getCriteria()
    {
        // Returns the stored map itself, not a copy, so callers see and can change this object's
        // entries.
        return criteria;
    }

    @Override
    public String toString()
    {
        StringBuilder criteriaStringBuilder = new StringBuilder();
        Iterator<Entry<ContextKey<String>, Set<String>>> criteriaIterator = criteria.entrySet().iterator();
        // Each entry appends " Key: ", the key's ID, " Values: ", then each value followed by a
        // space. For example, values A and B give " Key: id Values: A B ".
        while (criteriaIterator.hasNext())
        {
            Entry<ContextKey<String>, Set<String>> keyValue = criteriaIterator.next();
            criteriaStringBuilder.append(" Key: ");
            criteriaStringBuilder.append(keyValue.getKey().getID());
            criteriaStringBuilder.append(" Values: ");
            for(String value : keyValue.getValue())
            {
                criteriaStringBuilder.append(value);
                criteriaStringBuilder.append(" ");
            }
        }
        return criteriaStringBuilder.toString();
    }

    public static class Builder
    {
        private final Map<ContextKey<String>, Set<String>> criteria = new HashMap<ContextKey<String>, Set<String>>();

        public Builder withKeyAndValues(final ContextKey<String> key, final Set<String> values) throws IllegalArgumentException
        {
            // A null key skips the blank-ID check and is still stored, since HashMap accepts a
            // null key.
            if ( key != null)
                Verifier.verifyNotBlank(key.getID(), "Please make sure the filtering key passed is not empty");

            Verifier.verifyNotEmpty(values, "Please make sure the values passed for filtering key passed are not empty");
            // Adding an existing key again replaces its earlier values instead of merging them,
            // and the given set is stored as passed.
            criteria.put(key, values);
            return this;
        }

        public FilteringCriteria build()
        {
            // The built object gets its own copy of the builder's map, so later withKeyAndValues
            // calls do not add keys to criteria built earlier.
            return new FilteringCriteria(new HashMap<ContextKey<String>, Set<String>>(criteria));
        }
    }

}
