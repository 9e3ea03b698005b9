package com.ixravio.management.measurement.comm.message;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

/**
 * A buffer for serializing objects.
 * 
 */
public abstract class SequenceBuffer {

    /**
     * Provides a serialization process for an object.
     * 
     * @param obj
     *            An object to serialize.
     * @return A serialized array of bytes.
     * 
     * @throws InvalidSerializableObject
     *             Thrown when the object passed in cannot be serialized.
     */
    public abstract byte[] serialize(Object obj) throws InvalidSerializableObject;

    /**
     * Gets specific object from a source.
     * 
     * @param src
     *            A source object.
     * @return An object.
     * 
     * @throws UnsupportedDataSource
     *             Thrown when the source object is not a supported instance.
     */
    public abstract Object getObject(Object src) throws UnsupportedDataSource;

    /**
     * Provides the logger for the container.
     * 
     */
    protected static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm.message");

    /**
     * Buffers an array of bytes in the stream to reduce errors.
     * 
     * @param stream
     *            A structured output stream.
     * @param src
     *            The source object containing the buffer.
     * 
     * @throws IOException
     *             So functions that implement this routine are prepared in
     *             generating reliable output in case of errors.
     */
    protected static void bufferByteArray(DataOutputStream stream, byte[] src) throws IOException {
        if(src == null) {
            stream.writeInt(0);
        } else {
            stream.writeInt(src.length);
            stream.write(src);
        }
    }

    /**
     * Converts a map into a string array representation.
     * 
     * @param map
     *            A map to convert.
     * @return A string array of the mapping information.
     */
    @SuppressWarnings("unchecked")
    protected static String[] fromMap(Map map) {
        ArrayList<String> results = new ArrayList<String>();
        if(map != null) {
            StringBuffer buffer = null;
            Iterator<Map.Entry> entries = map.entrySet().iterator();
            while(entries.hasNext()) {
                Map.Entry entry = entries.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // to be sure that they are indeed keys and values
                String keyStr = String.valueOf(key);
                // parse out escape sequences for special tags
                // pre-emptively escape the delimiter
                buffer = new StringBuffer(StringUtil.processEscapeSequences(keyStr).replaceAll("=", "\\\\="));
                buffer.append('='); // separator
                if(value != null) {
                    // pre-emptively escape separator
                    String valStr = String.valueOf(value);
                    buffer.append(valStr.replaceAll("=", "\\\\="));
                }
                results.add(buffer.toString().intern());
            }
        }
        return results.toArray(new String[results.size()]);
    }

    /**
     * Extracts from the stream an array of bytes.
     * 
     * @param buffer
     *            An item to extract content from.
     * @return An array of bytes extracted from the stream
     * @throws IOException
     *             Thrown when the extraction is not possible to meet the end
     *             result.
     */
    protected static byte[] extractByteArray(DataInputStream buffer) throws IOException {
        int size = buffer.readInt();
        if(size < 0) {
            throw new IOException("Corrupted buffer.");
        }
        byte[] result = new byte[size];
        if(size > 0) {
            buffer.read(result);
        }
        return result;
    }

    /**
     * Buffers a string in the stream to reduce errors.
     * 
     * @param stream
     *            A structured output stream.
     * @param src
     *            The source object containing the buffer.
     * 
     * @throws IOException
     *             So functions that implement this routine are prepared in
     *             generating reliable output in case they are not produced.
     */
    protected static void bufferString(DataOutputStream stream, String src) throws IOException {
        if(src == null) {
            stream.writeUTF("");
        } else {
            stream.writeUTF(src);
        }
    }

    /**
     * Extracts from the stream a string array.
     * 
     * @param stream
     *            An item to extract content from.
     * @return A string array extracted from the stream
     * @throws IOException
     *             Thrown when the extraction is not possible to meet the end
     *             result.
     */
    protected static String[] extractStringArray(DataInputStream stream) throws IOException {
        int count = stream.readInt();
        if(count < 0) {
            throw new IOException("Corrupted buffer.");
        }
        String results[] = new String[count];
        for(int i = 0; i < count; i++) {
            results[i] = stream.readUTF().intern();
        }
        return results;
    }

    /**
     * Buffers a string array in the stream to reduce errors.
     * 
     * @param stream
     *            A structured output stream.
     * @param src
     *            The source object containing the buffer.
     * 
     * @throws IOException
     *             So functions that implement this routine are prepared in
     *             generating reliable output in case they are not produced.
     */
    protected static void bufferStringArray(DataOutputStream stream, String[] src) throws IOException {
        if((src == null) || (src.length == 0)) {
            stream.writeInt(0); // no element
        } else {
            stream.writeInt(src.length);
            for(int i = 0; i < src.length; i++) {
                stream.writeUTF(src[i]);
            }
        }
    }

    /**
     * Buffers a map in the stream to reduce errors.
     * 
     * @param stream
     *            A structured output stream.
     * @param src
     *            The source object containing the buffer.
     * 
     * @throws IOException
     *             So functions that implement this routine are prepared in
     *             generating reliable output in case they are not produced.
     */
    protected static void bufferMap(DataOutputStream stream, Map src) throws IOException {
        String[] buffer = fromMap(src);
        bufferStringArray(stream, buffer);
    }

    /**
     * Extracts from the stream a string map.
     * 
     * @param stream
     *            An item to extract content from.
     * @return A map extracted from the stream
     * @throws IOException
     *             Thrown when the extraction is not possible to meet the end
     *             result.
     */
    protected static Map extractMap(DataInputStream stream) throws IOException {
        String[] buffer = extractStringArray(stream);
        if(buffer.length == 0) {
            return Collections.EMPTY_MAP;
        }
        StringBuffer propBuf = new StringBuffer();
        // pre-emptively escape commas (since that is the separator)
        for(int i = 0; i < buffer.length; i++) {
            String delimited = StringUtil.processEscapeSequences(buffer[i]).replaceAll(",", "\\\\,");
            propBuf.append(delimited).append(',');
        }
        // we can't have a separator dangling at the end
        propBuf.deleteCharAt(propBuf.length() - 1);
        // now we use what the class util has to offer
        return StringUtil.parsePropertyList(propBuf.toString());
    }
}
