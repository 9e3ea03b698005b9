package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import com.ixravio.careaware.dataaccess.jdbc.ManagedConnection;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * This is a helper class to manage the buckets for a batch operation and returns the supported batch size for a given no of records
 **/
class BatchBucket
{
    // Default maximum number of records handled together in one batch
    private static final int MAX_BATCH_SIZE = 1000;
    // Predefined bucket sizes
    private static final int[] predefinedBucketSizes = {1, 10, 25, 50, 100, 500, MAX_BATCH_SIZE};

    // I18N logger
    private static final I18N I18N = I18NFactory.createI18N(BatchBucket.class);

    // Simple caching for reducing connection property parsing to avoid object creation
    private static Map<String, Object> parsedStrings = Collections.synchronizedMap(new HashMap<String, Object>());
    // Parsed maximum batch sizes, kept apart from the bucket sizes as the same text may appear in both
    private static Map<String, Integer> parsedMaxCounts = Collections.synchronizedMap(new HashMap<String, Integer>());

    private int[] collBucketSizes;
    private int maxBatchSize = MAX_BATCH_SIZE;

    // Constructors

    public BatchBucket(ManagedConnection connection)
    {
        this.setMaxSupportedBucket(connection);
        this.setBucketSizes(connection);
    }
    public BatchBucket(ManagedConnection connection, int maxBatchSize)
    {
        this.setMaxSupportedBucket(connection);
        // The argument can only lower the limit; zero, negatives and larger values are ignored.
        if (maxBatchSize > 0 && maxBatchSize < this.maxBatchSize)
        {
            this.maxBatchSize = maxBatchSize;
        }
        this.setBucketSizes(connection);
    }

    // Helper Methods

    /**
     * returns the max no of records supported in a batch
     * @return int - max no of records supported
     */
    public int getMaxBatchSize()
    {
        return this.maxBatchSize;
    }

    /**
     * Given the size of the data, returns the next bucket for batch insertion of the data
     * @param currentSubPartitonCount No of data element in a bucket to be determined
     * @return No of data elements which can be inserted in a batch query
     */
    public int getBatchSize(int currentSubPartitonCount)
    {
        if (currentSubPartitonCount <= 0)
        {
            return 0;
        }
        // Needs ascending sizes, so the smallest bucket that fits wins; 30 records give 50.
        for (int fBucketSize : this.collBucketSizes)
        {
            if (currentSubPartitonCount <= fBucketSize)
            {
                return fBucketSize;
            }
        }
        // Counts above the largest bucket get 0, as does every count when no bucket fits the
        // limit.
        return 0;
    }

    // Private Methods

    /**
     * Set the maximum batch size limit from the connection properties
     * @param connection ManagedConnection object
     */
    private void setMaxSupportedBucket(ManagedConnection connection)
    {
        try
        {
            String strMaxCount = connection.getConnection().getProperty("batchBucketMaxSize");
            if (strMaxCount != null)
            {
                // get the parsed count from cache or parse and save it
                Integer maxCount = BatchBucket.parsedMaxCounts.get(strMaxCount);
                if (maxCount == null)
                {
                    maxCount = Integer.parseInt(strMaxCount);
                    BatchBucket.parsedMaxCounts.put(strMaxCount, maxCount);
                }
                // Not range checked; a zero or negative limit removes every bucket.
                this.maxBatchSize = maxCount;
            }
        }
        catch (Exception e)
        {
            I18N.log("ERROR.errorReadingConnectionProperty", "Unexpected error reading connection property : {0}", e, new Object[]{"batchBucketMaxSize"});
        }
    }

    /**
     * Set the bucket sizes from the connection properties
     * @param connection ManagedConnection
     */
    private void setBucketSizes(ManagedConnection connection)
    {
        int[] buckets = null;
        // Outside the try, so a failure here propagates to the constructor.
        String strBucketSizes = connection.getConnection().getProperty("batchBucketSizes");

        // Try to get the bucket sizes from connection properties, default to predefined bucket sizes
        try
        {
            if (strBucketSizes != null)
            {
                // get the parsed bucket sizes from cache or parse and save it
                buckets = (int[]) BatchBucket.parsedStrings.get(strBucketSizes);
                // A key present with a null value marks a string that failed to parse earlier, so
                // it is not parsed again and the predefined sizes are used.
                if (buckets == null && BatchBucket.parsedStrings.containsKey(strBucketSizes) == false)
                {
                    // Brackets are removed and every run of non-digits splits, so "[5, 20,100]"
                    // becomes 5, 20 and 100; a minus sign also acts as a separator.
                    String[] strBatchBuckets = strBucketSizes.replaceAll("\\[", "").replaceAll("\\]", "").split("[^\\d]+");
                    buckets = new int[strBatchBuckets.length];
                    for (int i = 0; i < strBatchBuckets.length; i++)
                    {
                        buckets[i] = Integer.parseInt(strBatchBuckets[i]);
                    }
                    // Sort the buckets in ascending order
                    Arrays.sort(buckets);
                    // The sorted array is cached and shared by every instance built from the same
                    // string, so it must not be modified after this point.
                    BatchBucket.parsedStrings.put(strBucketSizes, buckets);
                }
            }
        }
        catch (Exception e)
        {
            // Discard any partially parsed buckets so the predefined sizes are used
            buckets = null;
            // Avoid reparsing the same invalid string if errors occur parsing the supplied string
            BatchBucket.parsedStrings.put(strBucketSizes, null);
            I18N.log("ERROR.errorReadingConnectionProperty", "Unexpected error reading connection property : {0}", e, new Object[]{"batchBucketSizes"});
        }
        if (buckets == null)
        {
            buckets = BatchBucket.predefinedBucketSizes;
        }

        // If the largest bucket exceeds the max batch size, keep only the buckets that fit
        if (buckets[buckets.length - 1] > this.maxBatchSize)
        {
            // Buckets are ascending, so the first bucket above the limit ends the copy; with a
            // limit of 200 the predefined sizes become 1, 10, 25, 50 and 100.
            LinkedList<Integer> collBatchValues = new LinkedList<Integer>();
            for (int fBucketSize : buckets)
            {
                if (fBucketSize > this.maxBatchSize)
                {
                    break;
                }
                collBatchValues.add(fBucketSize);
            }
            this.collBucketSizes = new int[collBatchValues.size()];
            for (int i = 0; i < collBatchValues.size(); i++)
            {
                this.collBucketSizes[i] = collBatchValues.get(i);
            }
        }
        else
        {
            // This can be the cached or the predefined array itself, never a copy.
            this.collBucketSizes = buckets;
        }
    }

}
