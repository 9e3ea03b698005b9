package com.ixravio.icommand.format;

import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;
import com.ixravio.icommand.format.CustomMessageImpls.AttributeMessage;
import com.ixravio.icommand.format.CustomMessageImpls.BasicStringMessage;
import com.ixravio.icommand.format.CustomMessageImpls.ContextKeyMessage;
import com.ixravio.icommand.format.CustomMessageImpls.TimestampMessage;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A custom message describes how the parts of a message are laid out. It is a tree of parts: each part formats itself from the given
 * {@link ContextData}, and a {@link GroupCustomMessage} joins the output of its children in order.
 *
 * For example,
 *
 * <pre>
{@code  CustomMessage customMessage = new GroupCustomMessage(
    new BasicStringMessage("["),
    new TimestampMessage(),
    new BasicStringMessage("] "),
    new AttributeMessage(AttributeMessage.MethodFormatType.ID),
    new BasicStringMessage(" - "),
    new AttributeMessage(AttributeMessage.MethodFormatType.SUBJECT)
);
customMessage.init();
String formattedString = customMessage.format(event);
}
 </pre>
 *
 * <code>init</code> has to be called before <code>format</code>, since parts such as {@link TimestampMessage} and
 * {@link AttributeMessage} prepare their formatter or reflection method there.
 *
 * Each part can also write itself out as XML through <code>toXML</code>, and {@link CustomMessage#parseMessage(java.lang.String)}
 * reads that XML back into a tree.
 *
 * @see GroupCustomMessage
 */
public abstract class CustomMessage {

  public static final ContextKey<String> FORMAT_SUBJECT = new ContextKey<String>("com.ixravio.icommand.alertlink.format.subject");
  public static final ContextKey<String> FORMAT_MESSAGE = new ContextKey<String>("com.ixravio.icommand.alertlink.format.message");

  /**
   * One factory is shared by all calls, and parseMessage sets its features again before creating
   * each parser.
   */
  private static final SAXParserFactory FACTORY = SAXParserFactory.newInstance();

  /**
   * Parses custom message XML into a tree of {@link CustomMessage} objects.
   *
   * @param customMessageXML The XML to read in.
   * @return The newly created CustomMessage abstract tree.
   */
  public static GroupCustomMessage parseMessage(String customMessageXML) throws Exception {
    MessageUnmarshaller unmarshaller = new MessageUnmarshaller();
    final SAXParserFactory factory = FACTORY;
    factory.setValidating(true);
    // DefaultHandler's error callback does nothing, so validity errors do not stop the parse. Only
    // well-formedness errors throw.
    factory.setFeature("http://xml.org/sax/features/validation", true);
    // External general and parameter entities are not resolved, so entity references cannot pull
    // outside content into the message.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    final SAXParser parser = factory.newSAXParser();

    parser.parse(new InputSource(new StringReader(customMessageXML)), unmarshaller);

    // This stays null if no custom-message element was closed.
    return unmarshaller.finalMessage;
  }

  /**
   * Initializes the CustomMessage. Useful for allowing a CustomMessage the initialize itself by caching an reflection method for later
   * usage
   */
  public void init() throws Exception {
  }

  /**
   * This will format the specified context data into the custom message
   *
   * @param contextData The context data used to formulate the string
   * @return A string in the form defined by the custom message
   */
  public abstract String format(ContextData... contextData);

  /**
   * numberOfTabs is the nesting depth used for indentation. Groups pass depth + 1 to their
   * children.
   */
  protected abstract String toXML(int numberOfTabs);

  /**
   * A simple custom message that kind of groups the things together. When the format method is called, it just loops through each child
   * of this custom message and then adds every known combined string and returns it
   */
  public static class GroupCustomMessage extends CustomMessage {

    /**
     * The list is public and mutable because the parser appends parts to it directly.
     */
    public final ArrayList<CustomMessage> children = new ArrayList<CustomMessage>();

    public GroupCustomMessage(CustomMessage... children) {
      for (CustomMessage child: children) {
        this.children.add(child);
      }
    }

    @Override
    public void init() throws Exception {
      // Each child must be initialised before format. An exception from one child stops the rest.
      for (CustomMessage msg: children) {
        msg.init();
      }
    }

    @Override
    public String format(ContextData... contextData) {
      StringBuilder builder = new StringBuilder();
      for (CustomMessage customMsg: children) {
        builder.append(customMsg.format(contextData));
      }
      return builder.toString();
    }

    protected String toXML(int numberOfTabs) {
      StringBuilder stringBuilder = buildTabs(numberOfTabs);
      stringBuilder.append("<custom-message>\n");

      for (CustomMessage customMsg: children) {
        // Each child goes on its own line one tab deeper. For example, a group holding the string
        // "x" gives "<custom-message>\n\t<string>x</string>\n</custom-message>".
        stringBuilder.append(customMsg.toXML(numberOfTabs + 1)).append("\n");
      }

      stringBuilder.append(buildTabs(numberOfTabs));
      stringBuilder.append("</custom-message>");
      return stringBuilder.toString();
    }

    public String toXML() {
      return toXML(0);
    }
  }

  /**
   * An XML parser for the custom message block
   */
  private static class MessageUnmarshaller extends DefaultHandler {

    private StringBuilder builder = null;
    private String currentKey = null;
    private GroupCustomMessage currentMessage = null;
    public GroupCustomMessage finalMessage = null;

    /**
     * Called when a tag is started
     */
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
      // The text buffer is reset at every start tag, so an element's text is only what follows the
      // most recent start tag.
      this.builder = new StringBuilder();

      // Only one group is ever created: the first start tag opens it, whatever its name. Every
      // later element adds to that same group, so nested tags do not form subgroups.
      if (currentMessage == null) {
        currentMessage = new GroupCustomMessage();
      } else if (name.equalsIgnoreCase("KEY")) {
        // The ID is read here because endElement receives no attributes. Attributes.getValue
        // matches the name exactly, so it must be "ID" as toXML writes it.
        currentKey = attributes.getValue("ID");
      }
    }

    /**
     * Called to retrieve the characters inside the opening and closing tag/
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
      // The parser may deliver one text run in several calls, so chunks are appended rather than
      // assigned.
      builder.append(ch, start, length);
    }

    /**
     * Called when a tag is closed. The parser very simply creates a new message based on the tag that was ended
     */
    public void endElement(String uri, String localName, String name) throws SAXException {
      // Tag names are compared ignoring case, so the lowercase names written by toXML match.
      if (name.equalsIgnoreCase("CUSTOM-MESSAGE")) {
        finalMessage = currentMessage;
      } else if (name.equalsIgnoreCase("STRING")) {
        currentMessage.children.add(new BasicStringMessage(builder.toString()));
      } else if (name.equalsIgnoreCase("TIMESTAMP")) {
        // The element text becomes the date pattern. An empty element gives an empty pattern, not
        // the default, since only null selects the default.
        currentMessage.children.add(new TimestampMessage(builder.toString()));
      } else if (name.equalsIgnoreCase("ID")) {
        currentMessage.children.add(new AttributeMessage(AttributeMessage.MethodFormatType.ID));
      } else if (name.equalsIgnoreCase("CAUSEID")) {
        currentMessage.children.add(new AttributeMessage(AttributeMessage.MethodFormatType.CAUSE_ID));
      } else if (name.equalsIgnoreCase("TYPE")) {
        currentMessage.children.add(new AttributeMessage(AttributeMessage.MethodFormatType.TYPE));
      } else if (name.equalsIgnoreCase("PRIORITY")) {
        currentMessage.children.add(new AttributeMessage(AttributeMessage.MethodFormatType.PRIORITY));
      } else if (name.equalsIgnoreCase("SUBJECT")) {
        currentMessage.children.add(new AttributeMessage(AttributeMessage.MethodFormatType.SUBJECT));
      } else if (name.equalsIgnoreCase("MESSAGE")) {
        currentMessage.children.add(new AttributeMessage(AttributeMessage.MethodFormatType.MESSAGE));
      } else if (name.equalsIgnoreCase("KEY")) {
        // The part uses the ID captured by the latest key start tag.
        currentMessage.children.add(new ContextKeyMessage(currentKey));
      } else {
        // Unknown tags are only reported on standard error, and parsing goes on.
        System.err.println("Unexpected tag: " + name);
      }
    }
  }

  /**
   * Builds a set of tabs. The result will be an output like this, with <code>number</code> being set:
   * <ul>
   * <li>0 would give you ""</li>
   * <li>1 would give you "\t"</li>
   * <li>5 would give you "\t\t\t\t\t"</li>
   * <li>10 would give you "\t\t\t\t\t\t\t\t\t\t"</li>
   * </ul>
   *
   * @param number The number of tabs that should be put into a string.
   */
  protected static StringBuilder buildTabs(int number) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < number; i++) {
      sb.append("\t");
    }

    return sb;
  }
}
