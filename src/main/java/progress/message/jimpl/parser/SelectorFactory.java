package progress.message.jimpl.parser;

import java.io.StringReader;

import javax.jms.InvalidSelectorException;

import progress.message.jimpl.IMessageSelector;
import progress.message.jimpl.ISelectorFactory;

/**
 * Factory that parses a selector string into an IMessageSelector
 * using the JJTree-generated parser.
 * @see SimpleNode
 */
public class SelectorFactory implements ISelectorFactory {

    /**
     * @see ISelectorFactory#createMessageSelector
     *
     * @param selector String
     * @return IMessageSelector
     */
    public IMessageSelector createMessageSelector(String selector) throws InvalidSelectorException {
        IMessageSelector ims = null;
        try {
            StringReader reader = new StringReader(selector);
            // Each call builds a new parser over its own reader.
            Selector parser = new Selector(reader);
            ims = parser.MessageSelector();
        } catch (ParseException pe) {
            InvalidSelectorException exc = new InvalidSelectorException(pe.getMessage());
            // Linking the ParseException keeps the parser's detail available to callers.
            exc.setLinkedException(pe);
            throw exc;
        } catch (TokenMgrError tme) {
            // TokenMgrError is an Error, not an Exception, so it cannot be linked; only its
            // message is kept.
            throw new InvalidSelectorException(tme.getMessage());
        }
        return ims;
    }
}
