package com.ixravio.careaware.core.dataaccess.schema.util;

/**
 * Provides a basic set of utilities used in ensuring valid column, table, etc... names are used during data definition processing
 * 
 *
 */
public class SQLValidationUtils {   
        /**
         * Returns whether or another ASCII character is included (besides alphanumeric characters), which isn't allowed generally
         * in an Oracle table definition
         * 
         * @return True, if another character aside from the main ones is found, false otherwise
         */
        public static boolean hasInvalidIDCharacters(String stringToValidate){
                // Only ASCII letters, digits and $ _ - @ . pass. For example, "my_table$1" returns
                // false and "my table" returns true. An empty string returns false.
                boolean invalidCharacters = false;
                
                for( char x: stringToValidate.toCharArray() ){
                        if( "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789$_-@.".indexOf(x) == -1 ){
                                invalidCharacters = true;
                                break;
                        }
                }
                
                return invalidCharacters;
        }

        /**
         * Returns whether or not the character provided is an allowed quotation surrounding an Oracle name
         * 
         * @return True, if ', `, ‛, ´, ’, false if otherwise
         */
        public static boolean isQuoteCharacter(char x) {
                // Five characters count as quotes here. isQuotedString accepts only some of them
                // as opening quotes and others as closing ones.
                return x == '\'' || 
                          x == '`' ||  
                          x == '\u201B' || // Same as `
                          x == '\u00B4' || 
                          x == '\u2019';
        }
        
        /**
         * Gets a count of all the quotation characters in a string 
         * 
         * @return An int value representing all the quotation characters
         */
        public static int numberOfQuotes(String quotedString){
                int totalQuotes = 0;
                
                for( char x: quotedString.toCharArray() ){
                        // Counts every quote character anywhere in the string, not just at the
                        // ends; for example, "'a'b'" gives 3.
                        totalQuotes = isQuoteCharacter(x) ? totalQuotes+1 : totalQuotes;
                }
                
                return totalQuotes;
        }
        
        public static boolean isQuotedString(String stringToCheck){             
                String trimmed = stringToCheck.trim();
                // This is the index of the last character; a value below 1 means fewer than two
                // characters.
                int quoteLength = trimmed.length()-1;
                
                if( quoteLength < 1 ){
                        return false;
                }
                
                char fChar = trimmed.charAt(0);
                char lChar = trimmed.charAt(quoteLength);
                
                return (fChar == '\'' || fChar == '`' || fChar == '\u201B') &&
                          (lChar == '\'' || lChar == '\u00B4' || lChar == '\u2019');
        }
        
        /**
         * Strips the beginning and ending single quotes of a quoted Oracle name
         * 
         * @return A string without the beginning and ending quotes
         */
        public static String parseQuotedElement(String stringToParse){
                // Neither trims nor checks the quotes, so pass the trimmed string. Two or fewer
                // characters give ""; for example, "'ab'" gives "ab".
                if( stringToParse.length()>2 ){
                        return stringToParse.substring(1, stringToParse.length()-1);
                }
                else{
                        return "";
                }
        }
}
