/*
 * Holds a binary literal both as its original hex text and as decoded bytes. The constructor turns
 * each pair of hex digits into one byte; getValue returns the text unchanged and getBytes a copy
 * of the bytes. toString builds its dotted display from the text rather than from the bytes.
 */
package com.ixravio.system.conf.tree;

public class BinaryValue extends Value {
    
    /*============================================================================
     * data
     *============================================================================*/
    
    private byte[] _value;

    /*============================================================================
     * constructors 
     *============================================================================*/
    
    public BinaryValue(String text) {
        super(text);
        
        // Two hex digits make one byte, so an odd final digit is left out, e.g. 'a1F' gives size 1
        // and only 'a1' is decoded, to 0xA1.
        int size = text.length() >> 1;
        _value = new byte[size];
        
        for (int i = 0, j = 0; i < size; ++i, j += 2) {
            // The first digit of each pair is the high nibble, e.g. '7f' gives (7 << 4) | 15 =
            // 0x7F.
            _value[i] = (byte)((hex(text.charAt(j)) << 4) | hex(text.charAt(j + 1)));
        }
    }
    
    /*============================================================================
     * main interface 
     *============================================================================*/
    
    public String getValue() {
        return getText();
    }
    
    public byte[] getBytes() {
        // A clone is returned so callers cannot alter the stored bytes.
        return _value.clone();
    }
    
    /*============================================================================
     * class interface 
     *============================================================================*/
    
    public String toString() {
        String text = getText();
        
        int length = text.length();
        // Room for the digits, up to one dot per pair, and the label and closing bracket.
        StringBuilder string = new StringBuilder(length + (length >> 1) + 16);
        string.append("[byte: ");
        // Pairs are joined by dots with none after the last, e.g. 'a1b2' prints '[byte: a1.b2]'.
        for (int i = 0; i + 1 < length; i += 2) {
            string.append(text.charAt(i)).append(text.charAt(i+1));
            if (i + 3 < length) {
                string.append('.');
            }
        }
        string.append(']');
        
        return string.toString();
    }
    
    /*============================================================================
     * private implementation
     *============================================================================*/
    
    private static int hex(char c) {
        int val;
        
        // Digits and both letter cases are accepted, with A-F and a-f each mapping to 10-15; any
        // other character throws AssertionError.
        if ((c >= '0') && (c <= '9')) {
            val = c - '0';
        }
        else if ((c >= 'A') && (c <= 'F')) {
            val = 0xA + (c - 'A');
        }
        else if ((c >= 'a') && (c <= 'f')) {
            val = 0xA + (c - 'a');
        }
        else {
            throw new AssertionError("unrecognized hex character: " + c);
        }
        
        return val;
    }
}
