package progress.message.ps;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A wrapper class to JDK RandomAccessFile which provides access to a file in
 * blocks. Seeks are done in block units.
 * <p> After a read, the file pointer is moved to the next block boundary.
 * If a write is done with a length that does not end on a block boundary,
 * the rest of the block is filled with zeros.
 *<p>A file can be opened for reading (r) or writing (rw)
 *<p> read/write operations work the same as in JDK RandomAccessFile except
 *that the file pointer is kept on block boundaries.
 */
public class WrappedRandomAccessFile
  {
    
    private RandomAccessFile file;
    private int blockSize;
    private byte[] buf;
    private String name; // name of the file accessed
    private String mode; // mode of the file

    /**
     * Creates a WrappedRandomAccessFile with a certain blocksize
     *
     * <b>mode</b> r or rw
     * <b>blockSize</b>
     */
    public WrappedRandomAccessFile(String name, String mode, int blockSize) throws IOException
    {
      file = new RandomAccessFile(name, mode);
      this.name = name;
      this.mode = mode;
      this.blockSize = blockSize;
      // Source of zero padding for write. It is never written into, so it stays all zeros.
      buf = new byte[blockSize];
    }
      
    /**
     * <pre>
     * Get the block pos of the current pointer
     * </pre>
     */
    public long getBlockNumber() throws IOException
    {	
      long pos = file.getFilePointer();
      if (pos % blockSize != 0)
	throw new IOException("BlockedRandomAccessFile pointer not on block boundary.");

      // The position is reported in whole blocks. A pointer between boundaries is an error, not
      // rounded.
      return pos/blockSize;
    }

    /**
     *<pre>
     * Sets the file pointer to some block pos. Only blockSize seeks are allowed
     *</pre>
     *
     * @param blockPos The blockpos to go to. Can be -1 for the end of the file
     */
    public void seek(long blockPos) throws IOException
    {
      // -1 seeks to the end of the file, whose length must itself be a block multiple. Any other
      // value is a block index; for example, block 3 with 512-byte blocks is byte 1536.
      if (blockPos == -1) {
	file.seek(file.length());
	if (file.getFilePointer() % blockSize != 0) {
	  throw new IOException("not on a block boundary (seek)");
	}
      } else 
	file.seek(blockPos*blockSize);
    }

    /**
     * Gets the length of this file, measured in blocks.
     *
     *<b>exception: </b>IOException see RandomAccessFIle.length()
     */
    public long length() throws IOException
    {
      long len = file.length();
      if (len % blockSize != 0)
	throw new IOException("BlockedRandomAccessFile pointer not on block boundary.");

      return len / blockSize;
    }

    /* Closes this random access file stream and releases any system
     * resources associated with the stream. 
     *
     *@exception  IOException  if an I/O error occurs.
     */
    public void close() throws IOException {
      file.close();
    }

    /**
     * Forces all system buffers for this fd to synchronize with the 
     * file system
     */
    public void sync() throws IOException {
      FileDescriptor fd = file.getFD();
      fd.sync();
    }
    
    /**
     * Truncates the file after the block at the current file position, by
     * copying the blocks up to and including that block to a temporary file
     * which then replaces this file.
     */
    public void truncate() throws IOException {
      if (file.getFilePointer() % blockSize != 0) {
	throw new IOException("not on a block boundary in truncate");
      }

      // A pointer already at end of file means there is nothing past it to drop.
      if (file.length() == file.getFilePointer()) //nothing to truncate
	return;

      //Use a temporary file
      String truncatedName = name + "x";

      // The temporary file is the file name with "x" appended. An existing file of that name is
      // overwritten.
      FileOutputStream truncateStream = new FileOutputStream(truncatedName);
      
      //determine where to EOF of our new file will be 
      long numberOfBlocks  = file.getFilePointer() / blockSize;

      //copy from the begining of our current file onto the temp file
      file.seek(0);
      byte[] buf = new byte[blockSize];

      for (; numberOfBlocks >= 0; numberOfBlocks--) {
	file.readFully(buf);
	truncateStream.write(buf);
      }

      // Both handles are closed before the swap. The reopened file starts with its pointer at
      // block 0, not where it was before.
      truncateStream.close();
      file.close();
      File pathFile = new File(name);
      File truncatedFile = new File(truncatedName);
      if (!pathFile.delete()) {
	file = new RandomAccessFile(name, mode);
	throw new IOException("could not delete " + name + " in truncate");
      }
      if (!truncatedFile.renameTo(pathFile))
	throw new IOException("could not rename " + truncatedName + " in truncate");

      //Create a RandomAccessFile pointing to the new file and use that
      //instead
      file = new RandomAccessFile(name, mode);
    }
    
    /**
     *Returns the block size of this random access file.
     */
    public int getBlockSize() {
      return blockSize;
    }
    
    /**
     * Reads up to b.length bytes from this file into an array of bytes and
     * moves the file pointer to the next block boundary.
     *
     * <b>returns</b> 	the number of bytes read, or -1 if the end of the file is reached.
     */
    public int read(byte[] b) throws IOException, NullPointerException {
      return read(b, 0, b.length);
    }

    /**
     * Reads up to len bytes of data from this file into an array of bytes,
     * starting at offset off, and moves the file pointer to the next block
     * boundary.
     *
     *<b>returns</b> the total number of bytes read into the buffer, or -1 if there is 
     *no more data because the end of the file has been reached.
     */
    public int read(byte[] b, int off, int len) throws IOException, NullPointerException, IndexOutOfBoundsException {
      if (off < 0 || off + len > b.length)
	throw new IndexOutOfBoundsException();
      
      if (b == null)
	throw new NullPointerException();
      
      // ret is -1 at end of file. The pointer is still rounded up below.
      int ret = file.read(b, off, len);

      long position = file.getFilePointer();
      //make the next read land on the next block
      long blockCount = (position + blockSize - 1) / blockSize; //round up to blockcount
      file.seek(blockCount * blockSize);

      if (file.getFilePointer() % blockSize != 0)
	throw new IOException("not on a block boundary after read");

      return ret;
    }

    /**
     * Writes b.length bytes from the specified byte array to this file, starting at the 
     * file point.
     */
    public void write(byte[] b) throws IOException, NullPointerException {
      write(b, 0, b.length);
    }
    
    /**
     * Writes len bytes from the specified byte array starting at offset off to this file. 
     * The remainder of the bytes in the block are filled with zeroes
     */
    public void write(byte[] b, int off, int len) throws IOException, NullPointerException, IndexOutOfBoundsException {
      if (off < 0 || off + len > b.length) 
	throw new IndexOutOfBoundsException();

      if (b == null) 
	throw new NullPointerException();

      // Writing starts at the current pointer, which the other methods keep on a block boundary.
      file.write(b, off, len);

      //get the number of bytes within this block that were written to
      int remainder = (int)(file.getFilePointer() % blockSize); 

      if (remainder > 0) {
	//pad the rest of this block with zeroes
	int extra = blockSize - remainder;
	file.write(buf, 0, extra);
      }

      if (file.getFilePointer() % blockSize != 0)
	throw new IOException("not on a block boundary after write");
     }
  }
