/*
 * Intercepts a socket drop on a delegate connection shared by a group of SFConnections. On the
 * first drop it tells each brethren connection, passes the drop on to the next handler in the
 * chain, then tells each brethren connection again, all while holding the delegate connection's
 * lock.
 */
package progress.message.sf;

import java.util.Enumeration;

import progress.message.util.AutoVec;
import progress.message.zclient.Connection;
import progress.message.zclient.ConnectionContext;
import progress.message.zclient.SocketDropHandler;

public class SFDelegateDropHandler extends SocketDropHandler
{
	private boolean _enteredOnce = false;
	private SFConnection _sfCon = null;
	private Connection _con = null;

	public SFDelegateDropHandler(SFConnection sfcon)
	{
	    super("SFDelegateDropHandler");
	    _sfCon = sfcon;
	    _con = _sfCon.getDelegate();
	}
	
	public void socketDropped(int errcode, int errinfo,
			ConnectionContext sockContext)
	{
		// Only the first call does any work; the flag is set under this handler's lock, so
		// repeated or concurrent drop reports return at once.
		synchronized (this) {
			if (_enteredOnce) {
				return;
			}
			_enteredOnce = true;
		}
		synchronized (_con)
		{
		    AutoVec brethren = _sfCon.cloneBrethren();
		    Enumeration entries = brethren.elements();
		    
		    while (entries.hasMoreElements()) {
		        SFConnection c = (SFConnection)entries.nextElement();
		        if (c != null) {
		            c.delegateConnectionDropInterceptor();
		        }
		    }
		    
		    forward(errcode, errinfo, sockContext);
		    
		    entries = brethren.elements();
		    while (entries.hasMoreElements()) {
                SFConnection c = (SFConnection)entries.nextElement();
                if (c != null) {
                    c.delegateConnectionPostDropInterceptor();
                }
            }
		}
	}
}
