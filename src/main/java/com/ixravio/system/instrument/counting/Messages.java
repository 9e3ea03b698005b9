package com.ixravio.system.instrument.counting;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for retrieving locale sensitive messages from a {@link ResourceBundle}.
 * 
 */
final class Messages {

   static final String BUNDLE_NAME = "com.ixravio.system.instrument.counting.messages";

   /**
    * Retrieve a message from the default {@link ResourceBundle} that is associated with the provided key
    * 
    * @param key
    *           the key to retrieve the message
    * @param args
    *           the parameters to format the messages with
    * @return the message associated with the key
    */
   static String get(String key, Object... args) {
      // The bundle is looked up on every call. Every failure below falls back to the "!key!" form
      // instead of throwing, so building an exception message cannot itself throw from here.
      ResourceBundle rb = getResourceBundle();
      if (rb == null) {
         return toErrorString(key, args);
      }
      String message;
      try {
         message = rb.getString(key);
      }
      catch (Exception e) {
         Logger logger = Logger.getLogger(Messages.class.getName());
         logger.log(Level.FINEST, e.toString(), e);
         return toErrorString(key, args);
      }
      // Without args the raw pattern is returned unformatted, so any quotes or braces in it appear
      // literally.
      if (args != null && args.length != 0) {
         try {
            return MessageFormat.format(message, args);
         }
         catch (Exception e) {
            Logger logger = Logger.getLogger(Messages.class.getName());
            logger.log(Level.FINEST, e.toString(), e);
            // Here the raw pattern, not the key, goes between the exclamation marks.
            return toErrorString(message, args);
         }
      }
      return message;
   }

   private static ResourceBundle getResourceBundle() {
      try {
         return ResourceBundle.getBundle(BUNDLE_NAME);
      }
      catch (Exception e) {
         Logger logger = Logger.getLogger(Messages.class.getName());
         logger.log(Level.FINEST, e.toString(), e);
         return null;
      }
   }

   /**
    * Create the failure message that will be returned
    * 
    * @param key
    *           the key used to retrieve the message
    * @param args
    *           the arguments the message would have been formatted with
    * @return the error message
    */
   private static String toErrorString(String key, Object... args) {
      // Example: key "nullParameterName" with no args gives "!nullParameterName!"; the same key
      // with args "a", 1 gives "!nullParameterName! [a, 1]".
      StringBuilder buffer = new StringBuilder();
      buffer.append('!');
      buffer.append(key);
      buffer.append('!');
      if (args != null && args.length > 0) {
         buffer.append(' ');
         buffer.append(Arrays.toString(args));
      }
      return buffer.toString();
   }
}
