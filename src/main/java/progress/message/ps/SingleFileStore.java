/*
 * Keeps a sequence of StoreElement records in one log stream file whose first 12 bytes are control
 * info (an int id and a long time). init must run first, since it opens the LogStreamFile that
 * every other call uses. beginRead places one shared reader at an offset, by default the oldest
 * offset still in use, and beginWrite opens the writer at wherever that reader stands. Each
 * element is addressed by its byte offset (FSN), which writeElement stamps on it just before
 * writing. readElement and readNextElement move the same reader, so a random read also moves the
 * sequential cursor, and m_minFSN sets the lowest offset that may be read.
 */
package progress.message.ps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.zclient.DebugObject;

@SuppressWarnings("unused")
public class  SingleFileStore extends DebugObject  implements IStoreOps
{
  private static final int DEFAULT_BLOCKSIZE = 4096;

  private static final int FILE_OVERHEAD = 12;

  private long m_maxFileSize;
  private String m_name;
  private LogStreamFile m_lsf;
  private LogInputStream m_lis;
  private LogOutputStream m_los;
  private DataInputStream m_dis;
  private DataOutputStream m_dos;
  private File m_file;
  private long m_minFSN;

  public SingleFileStore(String name,
                         long maxSize)  {
    super(DebugState.GLOBAL_DEBUG_ON ? "SingleFileStore" : null);
    m_name = name;
    m_file = new File(m_name);
    m_maxFileSize = maxSize;
    // The maximum is converted through LogStreamFile.logicalSize with the 4096-byte block size,
    // and writeElement checks every write against this converted value.
    m_maxFileSize = LogStreamFile.logicalSize(m_maxFileSize,
                                              DEFAULT_BLOCKSIZE);
    if (DEBUG) {debug("Created ");}
  }

  public void init()  throws IOException {
    m_lsf = new LogStreamFile(m_name, 
    DEFAULT_BLOCKSIZE, "rw");
    // Offsets below 12 hold control info, so readElement refuses them until setOldestInUse raises
    // the floor further.
    m_minFSN = FILE_OVERHEAD;
    if (DEBUG) {debug("init: m_minFSN= " + m_minFSN);}
  }

  /**
   * Read element at byte 'pos'.  Pos is relative to
   * start of file.  If the element is not in the file,
   * a NULL element is returned.  An element that has
   * already been deleted will not be retrieved.
   * @param pos the file offset (fsn) to seek to
   * @return the message element or null if it is not available
   * @throws IOException
   */
  public StoreElement readElement(long pos) throws IOException {
    // Offsets before the oldest one in use count as gone; a caller gets null instead of stale
    // data.
    if (pos < m_minFSN) {
      return null;
    }
    if (m_lis == null) {  // First read attempt
      m_lis = m_lsf.newInputStream();
      m_dis = new DataInputStream(m_lis);
    }

    StoreElement elt = null;
    // A reader opened just now has no position yet; it is kept out of the control info.
    long prevPos = Math.max(m_lis.getFilePointer(), FILE_OVERHEAD);
    try {
      // On success the reader is left just past the element it read, so a later readNextElement
      // continues from there. Marker elements (EOL/EOF) are returned as read, not turned into null
      // as in readNextElement.
      m_lis.seek(pos);
      elt = StoreElement.readFromStream(m_dis);
    } catch (IOException e) {m_lis.seek(prevPos);}
    return elt;
  }

  public StoreElement readNextElement() throws IOException {
    StoreElement elt = null;
    long pos = 0;;

    // The start position is kept so that a marker or a failed read can rewind the reader. The next
    // call then retries the same spot, which lets a reader wait at the end for new data.
    pos = m_lis.getFilePointer();
    try {
      if (DEBUG) {debug("readNextElement " + m_lis + " pos= " + pos);}
      elt = StoreElement.readFromStream(m_dis);
      if (elt instanceof EOFElement) {
        m_lis.seek(pos);
        elt = null;
        if (DEBUG) {
          debug("readNextElement: Reached EOF on file " +
          m_lis + " pos= " + pos);}
      }

      if (elt instanceof EOLElement) {
        m_lis.seek(pos);
        elt = null;
        if (DEBUG) {debug("readNextElement: Reached EOL on file " +
                m_lis + " pos= " + pos);
        }
      }
    } catch (IOException e) {m_lis.seek(pos);
      elt = null;
      if (DEBUG) {
          debug("readNextElement: IOException on " + m_lis + " pos= " + pos);}
      }
    return elt;
  }

  /**
   * Write an element to the end of the store.  An element too
   * large to fit in the store file raises an assertion failure.
   */
  public void writeElement(StoreElement elt)
  throws IOException {
    long offset;
    int len;

    if (m_los == null) {
      throw new IOException("No current write file");
    }
    len = elt.size();
    offset = m_los.getFilePointer();
    long fsn = 0;
    // The check reserves room for two element headers beyond the element itself. With a 22-byte
    // BASELENGTH, a 100-byte element at offset 12 needs 12 + 100 + 44 = 156 bytes within the
    // maximum.
    if ((offset + elt.size() +  2 * StoreElement.BASELENGTH) <= m_maxFileSize) {
      elt.setFSN(offset);
      if (DEBUG) {debug("Writing " + elt.toString() + " file= " + m_los +
          " offset= " + offset);}
      elt.writeToStream(m_dos);
    } else {
      throw new EAssertFailure(
      "Element too long for file; len= " + elt.size() + " max file size= " +
      m_maxFileSize);
    }
  }

  public void sync() throws IOException {
    long fsn = m_los.getFilePointer();

    // Write an EOLElement and then move back to the last written element

    new EOLElement().writeToStream(m_dos);
    m_dos.flush();
    m_los.seek(fsn);
  }

  public boolean isEmpty() throws IOException {
    boolean empty = false;
    if (m_lis == null) {
    } else if (m_los == null) {
      // No write file
    } else if (m_lis.getFilePointer() == m_los.getFilePointer()) {
      empty = true;
    }
    return empty;
  }

  public void setOldestInUse() throws IOException {
    // Marks everything before the reader's current position as no longer needed.
    setOldestInUse(m_lis.getFilePointer());
  }

  public void setOldestInUse(long fsn) throws IOException  {
    if (DEBUG) {debug("setOldestInUse " + fsn);}
    m_minFSN = fsn;
  }

  public long getOldestInUse() throws IOException {
    return m_minFSN;
  }

  public long getNextWriteId() {
    throw new EAssertFailure("Not implemented Yet");
   }

  public long getMaxElementSize() {
    throw new EAssertFailure("Not implemented Yet");
  }

  public void beginRead(long fsn) throws IOException {
    if (DEBUG) {debug("beginRead(fsn): fsn= " + fsn);}
    if (m_lis == null) {
      m_lis = m_lsf.newInputStream();
      m_dis = new DataInputStream(m_lis);
    }
    m_lis.seek(fsn);
  }

  public void beginRead() throws IOException {
    if (DEBUG) {debug("beginRead()");}
    // A floor of 0 would point into the control info, so the 12-byte header is skipped.
    if (m_minFSN == 0) {
      m_minFSN = FILE_OVERHEAD;
    }
    beginRead(m_minFSN);
  }

  public void beginWrite() throws IOException {
    if (m_lis == null) {
      beginRead();
    }
    // Writing starts at the reader's position, so the reader should first be moved to the end of
    // the valid data. Any elements beyond that point get overwritten.
    m_los = m_lsf.newOutputStream(m_lis.getFilePointer());
    m_dos = new DataOutputStream(m_los);
    if (DEBUG) {debug("beginWrite " + m_los + " pos= " + m_lis.getFilePointer()

    );}
  }

  public void close() {
    try {
      m_lsf.close();
    } catch (IOException e) {}
  }

  public void delete() {
    if (m_file.exists()) {
      m_file.delete();
    }
  }

  public int compare(long id1, long id2) {
    int value = 0;

    // Returns -1, 0 or 1 by plain numeric order of the two ids.
    if (id1 < id2) {
      value = -1;
    }else if (id1 == id2) {
      value = 0;
    }else if (id1 > id2)  {
      value = 1;
    }

    return value;
  }

  public long getPhysicalSize() {
    return m_file.length();
  }

  void setControlInfo(int controlId)  throws IOException {
    LogOutputStream los = m_lsf.newOutputStream(0);
    DataOutputStream dos = new DataOutputStream(los);

    dos.writeInt(controlId);
    // The int and the long together take 4 + 8 = 12 bytes, which matches FILE_OVERHEAD, so the
    // first element starts right after them.
    dos.writeLong(System.currentTimeMillis());

    // Write an EOLElement to mark the end of the log

    new EOLElement().writeToStream(dos);
    dos.flush();
  }

  int getControlInfo() throws IOException{
    LogInputStream lis = m_lsf.newInputStream();
    DataInputStream dis = new DataInputStream(lis);

    int controlId = dis.readInt();
    // The time is read only to consume it and is then dropped.
    long timestamp = dis.readLong();
    return controlId;
  }

  public void validateEnd(long pos) throws FileNotFoundException,
                                           IOException {
    throw new EAssertFailure("Not implemented");
  }
}
