package com.ixravio.careaware.encryption;

import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

/**
 * 
 * A Base64 Encoder/Decoder. <br>
 * 
 * This class is used to encode data using the base64 encoding scheme
 * described in RFC 1521: MIME (Multipurpose Internet Mail Extensions) Part One.
 *
 * 
 */
public class Base64 {
    /**
     *  Resource key for error message indicating a problem decoding a specific character.
     */
    private static final String ERROR_DECODE_CHAR = "ERROR.decodeChar";
    /**
     * Resource key for error message indicating a problem encoding a null byte array.
     */
    private static final String ERROR_ENCODE_NULL = "ERROR.encodeNull";
    /**
     * Resource key for error message indicating a problem decoding a null String.
     */
    private static final String ERROR_DECODE_NULL = "ERROR.decodeNull";
    /**
     * Resource key for error message indicating a problem decoding a String whose length is not a multiple of 4.	
     */
    private static final String ERROR_DECODE_MULTIPLE = "ERROR.decodeMultiple";
    
    /**
     * Report all errors thrown.
     */
    private static final ErrorReporter ERROR_REPORTER = ErrorReporterManager.getManager().getErrorReporter(Base64.class);

    /**
     * Private constructor to prevent instantiation
     */
    private Base64() {
        // Prevents instantiation
    }

    /**
     * This array is a lookup table that translates 6-bit positive integer values into the 64 characters of the Base64 alphabet.
     */
    private static final char[] forward = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Used to quickly convert Base64 characters to their 6bit numerical mapping
     */
    private static final byte[] backward = new byte[128];
    /**
     * Constructs the base64 index mapping for converting characters back to their 6-bit values.
     */
    static {
        // Fill the array with the illegals
        for (int i = 0; i < backward.length; i++) {
            backward[i] = -1;
        }
        // Set legal characters to their base64 value
        for (int i = 0; i < 64; i++) {
            backward[forward[i]] = (byte) i;
        }
    }

    /**
     * Base64 encodes a byte[] to a String. This is a Java platform safe, thread safe encoding method.
     * 
     * @param dataToEncode the bytes which will be Base64 encoded to a string
     * @return a Base64 encode String
     */
    public static String encode(byte[] dataToEncode) {
        // Check to make sure we have something to encode
    	if (dataToEncode == null) {
            IllegalArgumentException error = new IllegalArgumentException(resource(ERROR_ENCODE_NULL));
            ERROR_REPORTER.report(getFullkey(ERROR_ENCODE_NULL), error);
            throw error;

        }

        StringBuffer buff = new StringBuffer();
        
        int inputCount = 0;
        int outputCount = 0;
        
        // Iterate through all charactors to be encoded
        while (inputCount < dataToEncode.length) {
        	// using 255 here ensures when we convert the char to an int NOT to sign extend.
            final int byte1 = dataToEncode[inputCount++] & 255;
            final char char1 = forward[byte1 >>> 2];
            buff.append(char1);
            outputCount++;

            int byte2 = 0;
            boolean byte2Padding = true;

            if (inputCount < dataToEncode.length) {
                byte2 = dataToEncode[inputCount++] & 255;
                byte2Padding = false;
            }

            final char char2 = forward[((byte1 & 3) << 4) | (byte2 >>> 4)];
            buff.append(char2);
            outputCount++;

            int byte3 = 0;
            boolean byte3Padding = true;

            if (inputCount < dataToEncode.length) {
                byte3 = dataToEncode[inputCount++] & 255;
                byte3Padding = false;
            }

            char char3 = '=';
            if (!byte2Padding){
            	char3 = forward[((byte2 & 15) << 2) | (byte3 >>> 6)];
            } 
            buff.append(char3);
            outputCount++;

            char char4 = '=';
            if (!byte3Padding){
            	char4 = forward[byte3 & 63];
            } 
            buff.append(char4);
            outputCount++;
            
            // Add the linfeed/carrage return every 76 charactors.
            if ((outputCount % 76) == 0) {
                if (inputCount < dataToEncode.length) {
                    buff.append("\r\n");
                }
            }
        }
        return buff.toString();
    }
    
    /**
     * Base64 decode a string.
     * 
     * @param dataToDecode the charactors to be decoded
     * @return the decoded bytes
     */
    public static byte[] decode(String dataToDecode) {
      
    	if (dataToDecode == null) {
            IllegalArgumentException error = new IllegalArgumentException(resource(ERROR_DECODE_NULL));
            ERROR_REPORTER.report(getFullkey(ERROR_DECODE_NULL), error);
            throw error;
        }

        dataToDecode = dataToDecode.replaceAll("\r\n", "");
        dataToDecode = dataToDecode.replaceAll("\n", "");
        dataToDecode = dataToDecode.replaceAll("\r", "");

        int iLen = dataToDecode.length();
        if (iLen % 4 != 0) {
            IllegalArgumentException error = new IllegalArgumentException(resource(ERROR_DECODE_MULTIPLE));
            ERROR_REPORTER.report(getFullkey(ERROR_DECODE_MULTIPLE), error);
            throw error;
        }
        while (iLen > 0 && dataToDecode.charAt(iLen - 1) == '=') {
            iLen--;
        }
        final int oLen = (iLen * 3) / 4;
        final byte[] out = new byte[oLen];

        int inputPosition = 0;
        int outputPosition = 0;

        // Iterate through all the encoded charactors
        while (inputPosition < iLen) {
            final char char1 = dataToDecode.charAt(inputPosition++);
            final char char2 = dataToDecode.charAt(inputPosition++);
            
            char char3 = 'A';
            if (inputPosition < iLen) {
                char3 = dataToDecode.charAt(inputPosition++);
            }
            char char4 = 'A';
            if (inputPosition < iLen) {
                char4 = dataToDecode.charAt(inputPosition++);
            }

            if ((char1 > 127) || (char2 > 127) || (char3 > 127) || (char4 > 127)) {
                IllegalArgumentException error = new IllegalArgumentException(resource(ERROR_DECODE_CHAR));
                ERROR_REPORTER.report(getFullkey(ERROR_DECODE_CHAR), error);
                throw error;
            }
            // Set all the incoming charactors to their decoded values 
            final int b0 = backward[char1];
            final int b1 = backward[char2];
            final int b2 = backward[char3];
            final int b3 = backward[char4];
            if ((b0 < 0) || (b1 < 0) || (b2 < 0) || (b3 < 0)) {
                IllegalArgumentException error = new IllegalArgumentException(resource(ERROR_DECODE_CHAR));
                ERROR_REPORTER.report(getFullkey(ERROR_DECODE_CHAR), error);
                throw error;
            }

            final int out1 = (b0 << 2) | (b1 >>> 4);
            final int out2 = ((b1 & 15) << 4) | (b2 >>> 2);
            final int out3 = ((b2 & 3) << 6) | b3;

            out[outputPosition++] = (byte) out1;
            if (outputPosition < oLen){
            	out[outputPosition++] = (byte) out2;
            }
            if (outputPosition < oLen){
            	out[outputPosition++] = (byte) out3;
            }
        }
        return out;
    }
    
    /**
     * Do the Resource Bundle lookup
     * 
     * @param key Resource bundle key
     * @return Descriptive message
     */
    private static String resource(String key){
    	return ResourceAssistant.getString(getFullkey(key));
    }
    
    /**
     * Get the Resource Bundle Full key
     * 
     * @param key Resource bundle key
     * @return Resource bundle Full key
     */
	private static String getFullkey(String key){
		return Base64.class.getName() + "." + key;
	}
}
