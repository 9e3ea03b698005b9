package com.ixravio.careaware.dataaccess.jdbc.datamodel;

/**
* This class is used to represent memory stats for DB server
*/
public class MemoryStatus {

  private final long allocatedMemory;
  private final long usedMemory;
  private final long availableMemory;
  private final long averageRowSize;
  private final long dataSize;

  /**
   * The argument order is used, allocated, available, unlike the field order. Row size and data
   * size are set to -1.
   */
  public MemoryStatus(long usedMemory, long allocatedMemory, long availableMemory) {
    this(usedMemory, allocatedMemory, availableMemory, -1, -1);
  }

  public MemoryStatus(long usedMemory, long allocatedMemory, long availableMemory, long averageRowSize, long dataSize) {
    // Each value below -1 is clamped to -1, so -1 is the lowest value stored. For example, -5
    // becomes -1 and 0 stays 0.
    if (allocatedMemory < -1) {
      this.allocatedMemory = -1;
    }
    else {
      this.allocatedMemory = allocatedMemory;
    }
    if (usedMemory < -1) {
      this.usedMemory = -1;
    }
    else {
      this.usedMemory = usedMemory;
    }
    if (availableMemory < -1) {
      this.availableMemory = -1;
    }
    else {
      this.availableMemory = availableMemory;
    }
    if (averageRowSize < -1) {
      this.averageRowSize = -1;
    }
    else {
      this.averageRowSize = averageRowSize;
    }
    if (dataSize < -1) {
      this.dataSize = -1;
    }
    else {
      this.dataSize = dataSize;
    }
  }

  /*
   * Total memory allocated for database
   */
  public long getAllocatedMemory() {
    return allocatedMemory;
  }

  /*
   * Total memory used by database
   */
  public long getUsedMemory() {
    return usedMemory;
  }

  /*
   * Total memory available in memory file group(s) for database
   */
  public long getAvailableMemory() {
    return availableMemory;
  }

  /*
   * Database memory file group(s) data size (table data only) 
   */
  public long getDataSize() {
    return dataSize;
  }

  /*
   * Average in-memory row size for a given table/Index  
   */
  public long getAverageRowSize() {
    return averageRowSize;
  }

  @Override
  public String toString() {
    return "usedMemory=" + usedMemory + ",allocatedMemory=" + allocatedMemory + ",availableMemory=" + availableMemory + ",averageRowSize=" + averageRowSize
        + ",dataSize=" + dataSize;
  }

}
