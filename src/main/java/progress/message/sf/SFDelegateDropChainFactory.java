package progress.message.sf;

import progress.message.zclient.Connection;
import progress.message.zclient.DefaultDropHandler;
import progress.message.zclient.DefaultSocketDropHandlerChainFactory;
import progress.message.zclient.ISocketDropHandlerChainFactory;
import progress.message.zclient.SocketDropHandler;

// Builds the standard socket drop handler chain and inserts an
// SFDelegateDropHandler directly in front of the default drop handler, so
// the SFConnection gets notified before the default handling takes place.

public class SFDelegateDropChainFactory extends DefaultSocketDropHandlerChainFactory
        implements ISocketDropHandlerChainFactory
{
    /**
     * The connection passed to each SFDelegateDropHandler this factory builds.
     */
    private SFConnection _sfcon = null;
    private SFDelegateDropHandler _dropHandler = null;

    SFDelegateDropChainFactory(SFConnection sfcon)
    {
        _sfcon = sfcon;
    }
    
    /**
     * Returns the head of the chain, which is the interceptor itself when the default handler was
     * at the head.
     */
    public SocketDropHandler create(Connection con)
    {
        SocketDropHandler standard = null;
        SocketDropHandler previous = null;
        
        SocketDropHandler front = super.create(con);
        SFDelegateDropHandler interceptor = new SFDelegateDropHandler(_sfcon);
        
        // Stops at the first DefaultDropHandler; previous is left as the handler just before it,
        // or null when the head itself is the default handler.
        for (standard = front; ((standard != null) && !(standard instanceof DefaultDropHandler));) {
            previous = standard;
            standard = previous.getSuccessor();
        }
        
        // if no default drop handler was found, only the interceptor is returned
        if (standard == null) {
            return interceptor;
        } else {
            // insert the interceptor in front of the default drop handler
            interceptor.setSuccessor(standard);
            if (previous != null) {
                previous.setSuccessor(interceptor);
            } else {
                // The default handler was the head, so the interceptor becomes the new head and
                // nothing is lost from the chain.
                front = interceptor;
            }
            return front;
        }
    }
}
