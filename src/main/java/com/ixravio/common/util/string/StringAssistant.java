package com.ixravio.common.util.string;

/**
 * Tests on strings.
 */
public final class StringAssistant {

    /**
     * @return true for null, the empty string and a string of whitespace only
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * @return true if the string holds at least one character and each is a digit
     */
    public static boolean isAllDigits(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private StringAssistant() {}
}
