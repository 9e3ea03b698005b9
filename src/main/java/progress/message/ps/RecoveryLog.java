package progress.message.ps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.zclient.DebugObject;

public class RecoveryLog extends DebugObject implements IWriter
{
  /**
   * Readers and writers share DEFAULT_SIZE. blockSize from the constructor does not change this
   * limit.
   */
  private static final int DEFAULT_SIZE =  10000000;	// Default maximum log stream file size
  private static final int DEFAULT_BLOCKSIZE = 4096;	// Default unit of allocation
  /**
   * This is 4 bytes of VERSION plus 8 bytes of creation time written by writeFileInfo. The first
   * element starts at offset 12.
   */
  private static final int FILE_OVERHEAD = 12;	// File header length
  private static final int VERSION = 1;

  private int m_blocksize;
  private File m_log1File;
  private File m_log2File;
  private String m_log1Name;
  private String m_log2Name;
  private LogStreamFile[] m_lsf = new LogStreamFile[2];
  private long [] m_timestamp;
  private int [] m_fileNo;
  private int m_currentFileNo = -1;
  private LogStreamFile m_currentFile;
  private LogEvt m_header;

  private boolean m_hasHeader;
  private LogInputStream m_lis;
  private LogOutputStream m_los;
  private DataInputStream m_dis;
  private DataOutputStream m_dos;
  /**
   * The first element gets timestamp 0. After setCurrentFile it continues from the newest event on
   * disk.
   */
  private long m_lastTimestamp = -1;

  private long m_maxFileSize = DEFAULT_SIZE;

  /**
   * Constructor - sets up the recovery log
   * @param logdir - directory for log
   * @param logprefix - log prefix name
   * @param blockSize block allocation size
   * @param hasHeader - if true, must set header
   */
  public RecoveryLog(String logdir, String logprefix, int blockSize,
      boolean hasHeader)  {
    super(DebugState.GLOBAL_DEBUG_ON ? ("RecoveryLog " + logdir) : null);
     // The two files are used in turn. For example, prefix "log" gives log1.bin and log2.bin
     // inside logdir.
     m_log1Name = logdir + File.separator + logprefix + "1" + ".bin";
     m_log2Name = logdir + File.separator + logprefix + "2" + ".bin";

     m_log1File = new File(m_log1Name);
     m_log2File = new File(m_log2Name);

     m_hasHeader = hasHeader;
     m_blocksize = blockSize;

     if (DEBUG) {debug("Created " + m_log1Name + " " + m_log2Name);}
  }

  /**
   * Determine if log file exists for reading
   * @return true if it exists, false otherwise
   */
  public synchronized boolean exists()  {
    // Only the first file is checked. A log holding just the second file reports false.
    if (m_log1File.exists()) {
      return true;
    } else return false;
  }

  /**
   * Begin reading from the log
   * @throws IOException
   */
  public synchronized void beginRead() throws IOException {
    if (m_lsf[0] == null) {
      createLog();
    }
    setCurrentFile();
    m_lis = m_lsf[m_currentFileNo].newInputStream();
    m_dis = new DataInputStream(m_lis);
     // Skip the 12-byte file info so the first read lands on an element.
     m_lis.seek(FILE_OVERHEAD);
     if (DEBUG) {
      debug("begin Read currentFile= " + m_currentFileNo);
    }
  }

  /**
   * Begin writing to the log
   * @throws IOException
   */
  public synchronized void beginWrite() throws IOException {
    if (m_lsf[0] == null) {
      createLog();
    }
    // Still -1 only if beginRead was never called. In that case file 0 is reset and started fresh.
    if (m_currentFileNo == -1) {
      if (DEBUG) {
        debug("beginWrite: Current file not set ");
      }
      startNewFile();

    } else {
      if (DEBUG) {
        debug("beginWrite: Current file= " + m_currentFileNo);
      }
      // Writing resumes where reading stopped. readNextEvent leaves that position on the end
      // marker, so new elements overwrite it. Without a prior read, writing starts right after the
      // file info.
      long pos = m_lis == null ? FILE_OVERHEAD : m_lis.getFilePointer();
      m_los = m_currentFile.newOutputStream(pos);
      m_dos = new DataOutputStream(m_los);
    }
    if (DEBUG) {
      debug("beginWrite " + m_los + " pos= " + m_los.getFilePointer());
    }
    m_lis = null;  // You cannot read and write at the same time
    m_dis = null;
  }

  /**
   * Set the header for the file (only needed if the
   * log file is empty)
   * @param evt the header information
   */
  public void setHeader(LogEvt evt) {
    m_header = evt;
  }

  /**
   * Write a store element to the log
   * @throws IOException
   */
  public synchronized void writeElement(StoreElement elt) throws IOException {
    int len;
    long offset;

    if (m_los == null) {
      throw new IOException("No output stream");
    }
    len = elt.size();
    offset = m_los.getFilePointer();

    // 44 bytes (2 * BASELENGTH) are kept spare past the element. At offset 9,990,000 the largest
    // element accepted is 9,956 bytes.
    if ((offset + elt.size() +  2 * StoreElement.BASELENGTH) <= m_maxFileSize) {
      elt.setFSN(offset);
      // Timestamps rise by exactly 1 per element across both files. setCurrentFile relies on this
      // to find the newer file.
      elt.setTimestamp(getNextTimestamp());
      if (DEBUG) {debug("Writing " + elt.toString() + " currentFile= " +
          m_currentFileNo + " offset= " + offset);}
      elt.writeToStream(m_dos);
    } else {
      throw new EAssertFailure(
      "Element too long for file; len= " + elt.size() + " max file size= " +
      m_maxFileSize);
    }
  }

  /**
   * Add any outstanding flushed events to the end of the
   * log so the log is synced to the file; the writer is
   * left at the point where it originally was
   * @throws IOException
   */
  public synchronized void sync() throws IOException {
    long fsn = m_los.getFilePointer();

    // Write an EOLElement and then move back to the last written element

    new EOLElement().writeToStream(m_dos);
    m_dos.flush();
    m_los.seek(fsn);
  }

  /**
   * Read the next LogEvt object
   * @return the next event
   * @throws IOException
   */
  @SuppressWarnings("unused")
public synchronized LogEvt readNextEvent() throws IOException {
    StoreElement elt = null;
    long pos = 0;

    pos = m_lis.getFilePointer();
    try {
      if (DEBUG) {debug("readNextElement " + m_lis + " pos= " + pos);}
      elt = StoreElement.readFromStream(m_dis);
      if (DEBUG) {debug("readNextEvent " + elt.toString());}
      // On EOF, EOL or a read failure, the stream is moved back to where the element began. The
      // caller sees null and stays on the marker.
      if (elt instanceof EOFElement) {
        m_lis.seek(pos);
        elt = null;
        if (DEBUG) {
          debug("readNextElement: Reached EOF on file " +
          m_lis + " pos= " + pos);
        }
      }

      if (elt instanceof EOLElement) {
        m_lis.seek(pos);
        elt = null;
        if (DEBUG) {
          debug("readNextElement: Reached EOL on file " +
          m_lis + " pos= " + pos);
        }
      }
    } catch (IOException e) {m_lis.seek(pos);
    elt = null;
    if (DEBUG) {
      debug("readNextElement: IOException on " + m_lis + " pos= " + pos);}
    }
    return (LogEvt) elt;
  }

  /**
   * Closes the file
   * @throws IOException
   */
   public void close() throws IOException {
     if (m_lsf[0] != null) {
       m_lsf[0].close();
       m_lsf[0] = null;
     }

     if (m_lsf[1] != null) {
       m_lsf[1].close();
       m_lsf[1] = null;
     }

     m_lis = null;
     m_los = null;
     m_dis = null;
     m_dos = null;
     m_currentFile = null;
  }

  /**
   * Deletes an existing file
   */
  public void delete()  {
    try {
      close();
    } catch (IOException e) {};

    if (m_log1File.exists()) {
      m_log1File.delete();
    }
    
    if (m_log2File.exists()) {
      m_log2File.delete();
    }

    // Cleared, so setHeader must be called again before a log with a header is restarted.
    m_header = null;
  }

  /**
   * Opens both log stream files
   * @throws IOException
   */
  private void createLog() throws IOException {
    m_lsf[0] = new LogStreamFile(m_log1Name, m_blocksize, "rw");
    m_lsf[1] = new LogStreamFile(m_log2Name, m_blocksize, "rw");
  }

  private void writeFileInfo() throws IOException {
    // Offset 0 rewrites the file info, so everything after it becomes unreachable. The EOL at
    // offset 12 makes the file read as empty.
    m_los = m_lsf[m_currentFileNo].newOutputStream(0);
    m_dos = new DataOutputStream(m_los);
    m_dos.writeInt(VERSION);
    m_dos.writeLong(System.currentTimeMillis());
    new EOLElement().writeToStream(m_dos);
    m_dos.flush();
  }

  private long getNextTimestamp() {
    long ts = m_lastTimestamp + 1;
    m_lastTimestamp = ts;
    return ts;
  }

  /**
   * Start a new file after the old one is no longer needed
   * @throws IOException
   */
  void startNewFile() throws IOException {
    m_lis = null;
    m_dis = null;

    // Cycles -1 to 0, 0 to 1, and 1 back to 0.
    if (m_currentFileNo == -1) {
      setCurrentFile(0);
    } else if (m_currentFileNo == 0) {
      setCurrentFile(1);
    } else if (m_currentFileNo == 1) {
      setCurrentFile(0);
    }

    writeFileInfo();
    m_los.seek(FILE_OVERHEAD);
    if (m_hasHeader) {
      // This fires after writeFileInfo has already emptied the file. The header must be set before
      // beginWrite.
      if (m_header == null) {
        throw new EAssertFailure("No header event supplied");}
      if (m_header != null) {
        writeElement(m_header);
      }  
    }
    m_dos.flush();
    if (DEBUG) {debug("Started new file " + m_currentFileNo);}
  }

  /**
   * Determines which file is current, the one holding the latest event
   * @throws IOException
   *
   */
  private void setCurrentFile() throws IOException {
    m_los = null;
    m_lis = null;
    m_dos = null;
    m_dis = null;

    // Last events are compared, not file info times. Equal timestamps pick file 1. If neither file
    // has events, file 0 is used and m_lastTimestamp stays as it was.
    LogEvt[] lastEvt = new LogEvt[2];
    lastEvt[0] = getLastEvt(0);
    lastEvt[1] = getLastEvt(1);
    if ((lastEvt[0] != null) && (lastEvt[1] != null)) {
      if (DEBUG) {debug("File " + m_lsf[0] + " timeStamp= " +
          lastEvt[0].getTimestamp());}
      if (DEBUG) {debug("File " + m_lsf[1] + " timeStamp= " +
          lastEvt[1].getTimestamp());}
      if (lastEvt[0].getTimestamp() > lastEvt[1].getTimestamp()) {
        setCurrentFile(0);
        m_lastTimestamp = lastEvt[0].getTimestamp();
      } else {
        setCurrentFile(1);
        m_lastTimestamp = lastEvt[1].getTimestamp();
      }
    } else {
      if (lastEvt[1] != null){
        setCurrentFile(1);
        m_lastTimestamp = lastEvt[1].getTimestamp();
      } else if (lastEvt[0] != null) {
        setCurrentFile(0);
        m_lastTimestamp = lastEvt[0].getTimestamp();
      } else {
        setCurrentFile(0);
      }
    }
  }

  /**
   * Read the file information
   * @param  fileno
   * @throws IOException
   */
  private void getFileInfo(int fileno) throws IOException {
    LogInputStream lis = m_lsf[fileno].newInputStream();
    DataInputStream dis = new DataInputStream(lis);
    m_fileNo[fileno] = dis.readInt();
    m_timestamp[fileno] = dis.readLong();
  }

  private LogEvt getLastEvt(int fileno) {
    LogEvt lastEvt = null;
    // readNextEvent works on m_lis and m_dis, so they are borrowed here and reset afterwards.
    m_lis = null;
    m_dis = null;
    try {
      m_lis = m_lsf[fileno].newInputStream();
      m_dis = new DataInputStream(m_lis);
      m_lis.seek(FILE_OVERHEAD);
      // The header is not counted as the last event.
      if (m_hasHeader) {    // Skip the header evt
        readNextEvent();
      }
      LogEvt evt = null;
      int ct = 0;
      while ((evt = readNextEvent()) != null) {
        if (DEBUG) {debug("GetLastEvent: gotEvent " + evt.toString());}
        ++ct;
        lastEvt = evt;
      }
      if (DEBUG) {debug("Read log Events; count= " + ct);}
    } catch (IOException e) {};
    try {m_dis.close();} catch (IOException e) {};
    m_lis = null;
    m_dis = null;
    return lastEvt;
  }


  private void setCurrentFile(int fileno) {
    m_currentFileNo = fileno;
    m_currentFile = m_lsf[m_currentFileNo];
  }
}
