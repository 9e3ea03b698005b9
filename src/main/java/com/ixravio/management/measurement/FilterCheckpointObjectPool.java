package com.ixravio.management.measurement;

import com.ixravio.management.measurement.file.MeasurementPropertyManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is used to return a <code>FilterCheckpoint</code> object to test
 * if the checkpoint event should be filtered in (record).
 * 
 * 
 */
public class FilterCheckpointObjectPool {
  /**
   * the index used for the cache
   */
  private static final AtomicInteger index = new AtomicInteger(0);

  /**
   * the capacity of the cache
   */
  private static int capacity;

  static {
    try {
      // Read once at class load. A missing or non-numeric property value throws
      // NumberFormatException, which selects 1000 slots.
      capacity = Integer.parseInt(MeasurementPropertyManager.getInstance().get(
          "rtms.filterkey.instances"));
    } catch (java.lang.NumberFormatException e) {
      capacity = Integer.parseInt("1000");
    }
  }

  /**
   * the cache of <code>FilterCheckpoint</code> objects
   */
  private FilterCheckpoint[] filterCheckpointCache = new FilterCheckpoint[capacity];

  /**
   * singleton instance
   */
  private static FilterCheckpointObjectPool instance = null;

  /**
   * hide the default constructor
   */
  private FilterCheckpointObjectPool() {
    super();
    // Every slot is filled up front, so checkOut never returns null.
    for (int i = 0; i < capacity; i++) {
      filterCheckpointCache[i] = new FilterCheckpoint();
    }
  }

  /**
   * Singleton implementation.
   * 
   * @return the FilterCheckpointObjectPool
   */
  public synchronized static FilterCheckpointObjectPool getInstance() {
    // Lazily created exactly once. The method is synchronized, so concurrent first calls cannot
    // build two pools.
    if (instance == null) {
      instance = new FilterCheckpointObjectPool();
    }
    return instance;
  }

  /**
   * Grabs and instance of the filter checkpoint
   * 
   * @return the filter checkpoint
   */
  public FilterCheckpoint checkOut() {
    // Slots are handed out round-robin, and the first call returns slot 1. With capacity 1000,
    // calls return slots 1 to 999, then 0, then 1 again. Two threads can receive the same slot, so
    // callers must lock it before use.
    int i = index.incrementAndGet();
    if (i >= capacity) {
      // wrap around to the start of the cache
      index.set(0);
      return filterCheckpointCache[0];
    } else {
      return filterCheckpointCache[i];
    }
  }
}
