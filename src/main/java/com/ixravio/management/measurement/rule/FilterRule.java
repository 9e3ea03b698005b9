package com.ixravio.management.measurement.rule;

/**
 * Interface for filter rule implementations. This interface is
 * used to determine if a call should be filter or not.
 *
 */
public interface FilterRule {
	/**
	 * Returns true if the input should be filtered.  False otherwise.
	 * 
	 * @param checkpoint for filtering
	 * @return boolean value (true = filtered out, aka block checkpoint from sending)
	 */
	public boolean isFiltered(Object checkpoint);
	
    /**
     * Returns true if the input should block writing to the queue.
     * 
     * @return boolean (true means writing should block when queue backs up)
     */
    public boolean isBlocking();
}
