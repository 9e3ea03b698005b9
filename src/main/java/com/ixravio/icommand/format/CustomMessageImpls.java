package com.ixravio.icommand.format;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;
import com.ixravio.icommand.event.EventContext;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;

public class CustomMessageImpls {

    private static final I18N i18n = I18NFactory.createI18N(CustomMessageImpls.class);

   /**
    * A simple string custom message class. This class just returns the string when {@link CustomMessage#format(com.ixravio.icommand.ContextData[])} is called.
    */
  public static class BasicStringMessage extends CustomMessage {
    public String string;

    public BasicStringMessage(String string) {
      this.string = string;
    }

    public String format(ContextData... contextData) {
      return string;
    }

    protected String toXML(int numberOfTabs) {
      // The tag name matches the STRING case in the parser.
      return this.buildTabs(numberOfTabs).append("<string>").append(string).append("</string>").toString();
    }
  }

  /**
   * A simple timestamp class. This class just returns the event's timestamp when {@link CustomMessage#format(com.ixravio.icommand.ContextData[])} is called.
   */
  public static class TimestampMessage extends CustomMessage {
    public String format;
    public transient SimpleDateFormat sdf; // set in the init method

    public TimestampMessage() {
      this(null);
    }

    public TimestampMessage(String format) {
      // A null pattern selects a 12-hour clock with an AM/PM marker.
      this.format = format == null ? "EEE MM/dd/yyyy hh:mm aa" : format;
    }

    @Override
    public void init() throws Exception {
      // sdf stays null until init runs, so calling format first throws NullPointerException.
      sdf = new SimpleDateFormat(this.format);
    }

    @Override
    public String format(ContextData... contextData) {
      // The first EventContext among the arguments is used. If there is none, the result is "".
      for (ContextData ctx : contextData) {
        if ((Object) ctx instanceof EventContext) {
          return sdf.format(((EventContext) (Object) ctx).getTimestamp().getTime());
        }
      }

      return "";
    }

    protected String toXML(int numberOfTabs) {
      return this.buildTabs(numberOfTabs).append("<timestamp>").append(format != null ? format : "").append("</timestamp>").toString();
    }
  }

  /**
   * Allows users to leverage the ability to reference the context data directly through the custom message. When {@link CustomMessage#format(com.ixravio.icommand.ContextData[])} is called,
   * this class will reference the key that this class was constructed with and will return the contents of the key.
   */
  public static class ContextKeyMessage extends CustomMessage {
    public ContextKey<?> key;

    public ContextKeyMessage(String key) {
      this(new ContextKey<String>(key));
    }

    public ContextKeyMessage(ContextKey<?> key) {
      this.key = key;
    }

    @Override
    public String format(ContextData... contextData) {
      Object ret = ContextData.searchGet(key, contextData);
      // A missing key gives "" rather than the text "null".
      return String.valueOf(ret != null ? ret : "");
    }

    protected String toXML(int numberOfTabs) {
      // The key is written as an "ID" attribute, the exact name the parser reads.
      return this.buildTabs(numberOfTabs).append("<key ID=\"").append(key.getID()).append("\" />").toString();
    }
  }

  /**
   * This is the class you're really here for! This will reflectively call an {@link EventContext}'s method and return the results as a
   * string. If invoking the method fails, the failure is logged and an empty string is returned.
   */
  public static class AttributeMessage extends CustomMessage {
    public enum MethodFormatType {

      /**
       * Each name must be a public no-argument method of EventContext, because init looks it up by
       * name.
       */
      ID("getID"),
      CAUSE_ID("getCauseID"),
      TYPE("getType"),
      PRIORITY("getPriority"),
      SUBJECT("getSubject"),
      MESSAGE("getMessage");
      private final String methodName;

      MethodFormatType(String method) {
        methodName = method;
      }
    }
    public String methodName;
    public CustomMessage defaultFormat;
    private transient Method method = null;

    public AttributeMessage(MethodFormatType methodType) {
      this(methodType, null);
    }

    public AttributeMessage(MethodFormatType methodType, CustomMessage defaultFormat) {
      methodName = methodType.methodName;
      this.defaultFormat = defaultFormat == null ? new BasicStringMessage("[??]") : defaultFormat;
    }

    @Override
    public void init() throws Exception {
      // getMethod finds public methods only. An unknown name makes init throw
      // NoSuchMethodException.
      method = EventContext.class.getMethod(methodName);
      // The fallback is formatted when the method returns null, so it is initialised too.
      defaultFormat.init();
    }

    @Override
    public String format(ContextData... contextData) {
      try {
        for (ContextData ctx : contextData) {
          if ((Object) ctx instanceof EventContext) {
            // A null return falls back to defaultFormat.
            Object result = method.invoke(ctx);
            return result != null ? String.valueOf(result) : defaultFormat.format(contextData);
          }
        }

        return "";
      } catch (Exception e) {
        i18n.log("log.invokeMethod", "Exception invoking the method", new Object[0]);
        return "";
      }
    }

    protected String toXML(int numberOfTabs) {
      // These element names are the lowercase forms of the tags the parser maps back to each
      // MethodFormatType.
      if (methodName.equals("getID")) {
        return this.buildTabs(numberOfTabs).append("<id />").toString();
      } else if (methodName.equals("getCauseID")) {
        return this.buildTabs(numberOfTabs).append("<causeid />").toString();
      } else if (methodName.equals("getType")) {
        return this.buildTabs(numberOfTabs).append("<type />").toString();
      } else if (methodName.equals("getPriority")) {
        return this.buildTabs(numberOfTabs).append("<priority />").toString();
      } else if (methodName.equals("getSubject")) {
        return this.buildTabs(numberOfTabs).append("<subject />").toString();
      } else if (methodName.equals("getMessage")) {
        return this.buildTabs(numberOfTabs).append("<message />").toString();
      }

      // A methodName that is not one of the enum's names writes no XML at all.
      return "";
    }
  }
}
