package progress.message.ps;

import java.io.IOException;

import progress.message.util.DebugState;
import progress.message.zclient.DebugObject;

/** 
 * A simple buffer with a data portion followed by a trailer
 * holding either a control number (8 bytes) or a checksum (4 bytes).
 */

public class LogBlockBuffer extends DebugObject {
	
    /** the buffer */
    private byte[] m_buffer;

    /** total buffer size */
    private int m_blockSize;

    /** size of data chunk */
    private int m_dataSize;

    public LogBlockBuffer(int blockSize, int dataSize) {
	super(DebugState.GLOBAL_DEBUG_ON ? "LogBlockBuffer" : null);
	// The block must hold the trailer: at least dataSize + 8 bytes for a control number, or
	// dataSize + 4 for a checksum. This is not checked.
	m_buffer=new byte[blockSize];
	m_blockSize=blockSize;
	m_dataSize=dataSize;
    }

    /** 
     * Returns total size of buffer. 
     */
    
    public int getBlockSize() {
	return m_blockSize;
    }

    /**
     * Returns size of data chunk.
     */
    
    public int getDataSize() {
	return m_dataSize;
    }

    /** direct access to internal buffer */
    
    public byte[] getBuffer() {
	return m_buffer;
    }

    /** read from buffer, returns value from 0 to 255, throws on an invalid offset */

    public synchronized int read(int off) throws IOException {
	
	// Byte reads and writes reach only the data portion. The trailer is reached only through
	// readInt, readLong and the control and checksum methods.
	if (off < 0 || off >= m_dataSize) {
	    throw new EInvalidBufferOffset(off);
	}
	
	return ((m_buffer[off]) & 0xff);
    }
	
    /** read from buffer, returns length read, throws on an invalid offset */

    public synchronized int read(int bufoff, byte[] b, int off, int len) throws IOException {
	if (len == 0) {
	    return 0;
	}

	// touch both ends of the target range to check its bounds
	byte x = b[off];
	// An out-of-range target throws here, before anything is copied.
	x = b[off + len - 1];

	if (bufoff < 0 || bufoff >= m_dataSize) {
	    throw new EInvalidBufferOffset(bufoff);
	}
	
	if (bufoff + len > m_dataSize) {
	    // A short read is clamped. With dataSize 100, bufoff 90 and len 20, only 10 bytes are
	    // copied and returned.
	    len = m_dataSize - bufoff;
	}
	
	System.arraycopy(m_buffer, bufoff, b, off, len);
	return len;
    }

    /** read from buffer, returns length read, throws on an invalid offset */

    public synchronized int read(int bufoff, byte[] b) throws IOException {
	return read(bufoff, b, 0, b.length);
    }

    /** write a byte to buffer, throws on an invalid offset */

    public synchronized void write(int off, int b) throws IOException {
	if (DEBUG) {
	    debug("writing offset " + off);
	}

	if (off < 0 || off >= m_dataSize) {
	    throw new EInvalidBufferOffset(off);
	}

	m_buffer[off] = ((byte)(b));
    }
	
    /** write to buffer, returns length written, throws on an invalid offset */

    public synchronized int write(int bufoff, byte[] b, int off, int len) throws IOException {

	if (len == 0) {
	    return 0;
	}

	// touch both ends of the source range to check its bounds
	byte x = b[off];
	x = b[off + len - 1];

	// Unlike read, bufoff equal to dataSize is accepted and then writes 0 bytes.
	if (bufoff < 0 || bufoff > m_dataSize) {
	    throw new EInvalidBufferOffset(bufoff);
	}
		
	if (bufoff + len > m_dataSize) {
	    len = m_dataSize - bufoff;
	}
	
	System.arraycopy(b, off, m_buffer, bufoff, len);
	return len;
    }
	
    /** write to buffer, returns length written, throws on an invalid offset */

    public synchronized int write(int bufoff, byte[] b) throws IOException {
	return write(bufoff, b, 0, b.length);
    }

    /** read an int */

    public synchronized int readInt(int off) {
	// Big-endian. The offset is not checked against the data size, so this can reach the trailer.
	return ((m_buffer[off++] & 0xFF) << 24) | 
	       ((m_buffer[off++] & 0xFF) << 16) | 
	       ((m_buffer[off++] & 0xFF) << 8)  | 
	       (m_buffer[off] & 0xFF);
    }
	
    /** write an int */
	
    public synchronized void writeInt(int off, int i) {
	m_buffer[off++]= (byte)(i >>> 24  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 16  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 8   & 0xFF);
	m_buffer[off  ]= (byte)(i         & 0xFF);
    }

    /** read a long */

    public synchronized long readLong(int off) {
	// Big-endian, most significant byte first.
	return     (((long)m_buffer[off++] & 0xFF) << 56) | 
		   (((long)m_buffer[off++] & 0xFF) << 48) |  
		   (((long)m_buffer[off++] & 0xFF) << 40) |
		   (((long)m_buffer[off++] & 0xFF) << 32) | 
		  
		   (((long)m_buffer[off++] & 0xFF) << 24) |  
		   (((long)m_buffer[off++] & 0xFF) << 16) |
		   (((long)m_buffer[off++] & 0xFF) << 8)  | 
		   ((long)m_buffer[off] & 0xFF);
    }
	
    /** write a long */
	
    public synchronized void writeLong(int off, long i) {
	m_buffer[off++]= (byte)(i >>> 56  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 48  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 40  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 32  & 0xFF);

	m_buffer[off++]= (byte)(i >>> 24  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 16  & 0xFF);
	m_buffer[off++]= (byte)(i >>> 8   & 0xFF);
	m_buffer[off  ]= (byte)(i         & 0xFF);
    }

    /** 
     * record control number for this block, used
     * to check atomicity of the block write.
     *
     * @param	value	control number
     */

    public synchronized void writeControlNum(long value) {
	// The control number uses the same trailer bytes as the checksum, so a block holds one or the
	// other.
	writeLong(m_dataSize, value);
    }
    
    /** check the stored control number is at least the given one, verifying block was written */

    public synchronized boolean checkControlNumOk(long control) {	
	// A larger stored number also passes, so a later write of the block still counts as complete.
	return (readLong(m_dataSize) >= control);
    }

    /**
     * return control number, used to check atomicity of block write.
     */

    public synchronized long getControlNum() {
	return readLong(m_dataSize);
    }

    /** write checksum immediately after the data portion */

    public synchronized void writeChecksum() {
	int cs = calcChecksum();
	writeInt(m_dataSize, cs);
    }

    /** verify the checksum */

    public synchronized boolean checksumOk() {

	    return (calcChecksum() == readInt(m_dataSize));
    }

    /** 
     * calculate a checksum as the sum of the ints in the data portion
     */

    private int calcChecksum() {

	int sum = 0;

	// Only whole ints are summed and overflow wraps. With dataSize 10, offsets 0 and 4 are added,
	// and bytes 8 and 9 are not covered.
	for (int off = 0; off <= m_dataSize - 4; off += 4) {

	    sum += readInt(off);
	}

	return sum;
    }
}
